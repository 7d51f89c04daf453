/*
 * Home for customer entities: creates one from a name or finds one by its CustomerPK.
 */
package order;

public interface CustomerHome extends javax.ejb.EJBHome {

    Customer create(String name)
        throws javax.ejb.CreateException,
               java.rmi.RemoteException;

    Customer findByPrimaryKey(CustomerPK customerPK)
        throws javax.ejb.FinderException,
               java.rmi.RemoteException;
}
