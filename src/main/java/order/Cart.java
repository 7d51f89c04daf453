package order;

/**
 * Remote view of one cart session. Every call crosses RMI and can throw RemoteException.
 */
public interface Cart extends javax.ejb.EJBObject {

  // main API -- add, remove, purchase and a graphical table view

    void add(Product product, int qty)
        throws java.rmi.RemoteException;

    void remove(int index)
        throws java.rmi.RemoteException;

    javax.swing.table.TableModel getTable()
        throws java.rmi.RemoteException;

    void purchase()
        throws javax.ejb.CreateException,
               java.rmi.RemoteException;
}
