package order;

/** InventoryHome defines the home interface for InventoryBean.
 * There are no named finders -- there is a single no-argument create
 * method to instantiate the bean.
 */


public interface InventoryHome extends javax.ejb.EJBHome{

    /**
     * Every call creates a separate inventory session.
     */
    Inventory create()
        throws javax.ejb.CreateException,
                java.rmi.RemoteException;
}
