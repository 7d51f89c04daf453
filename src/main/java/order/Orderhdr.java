/*
 * Remote view of an order header: the owning customer and the amount paid, both settable.
 */
package order;

public interface Orderhdr extends javax.ejb.EJBObject {

    public Customer getCustomer() throws java.rmi.RemoteException ;

    public void setCustomer(Customer customer) throws java.rmi.RemoteException ;

    public double getPaid() throws java.rmi.RemoteException ;

    public void setPaid(double paid) throws java.rmi.RemoteException ;

}
