/*
 * Home for order headers: creates one for a customer or finds one by its OrderhdrPK.
 */
package order;

public interface OrderhdrHome extends javax.ejb.EJBHome {

    Orderhdr create(Customer customer)
        throws javax.ejb.CreateException,
               java.rmi.RemoteException;

    Orderhdr findByPrimaryKey(OrderhdrPK orderhdrPK)
        throws javax.ejb.FinderException,
               java.rmi.RemoteException;
}
