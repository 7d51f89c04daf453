/*
 * Remote view of one order line: its header, SKU, quantity, unit price, VAT code and total.
 * Quantity is a double here, while carts count items as integers. CartBean.purchase creates each
 * line from its header and then fills every other field through these setters.
 */
package order;

public interface Orderline extends javax.ejb.EJBObject {

    public Orderhdr getOrderhdr() throws java.rmi.RemoteException ;

    public void setOrderhdr(Orderhdr orderhdr) throws java.rmi.RemoteException ;

    public String getSku() throws java.rmi.RemoteException ;

    public void setSku(String sku) throws java.rmi.RemoteException ;

    public double getQty() throws java.rmi.RemoteException ;

    public void setQty(double qty) throws java.rmi.RemoteException ;

    public double getUnitprice() throws java.rmi.RemoteException ;

    public void setUnitprice(double unitprice) throws java.rmi.RemoteException ;

    public String getVat() throws java.rmi.RemoteException ;

    public void setVat(String vat) throws java.rmi.RemoteException ;

    public double getTotal() throws java.rmi.RemoteException ;

    public void setTotal(double total) throws java.rmi.RemoteException ;

}
