/*
 * Home for cart sessions, created either for a given customer or with none.
 */
package order;

public interface CartHome extends javax.ejb.EJBHome {



    Cart create(Customer customer)
        throws javax.ejb.CreateException,
               java.rmi.RemoteException;

    Cart create()
        throws javax.ejb.CreateException,
               java.rmi.RemoteException;
}
