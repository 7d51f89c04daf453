/*
 * Entity bean state for one order line: item code, quantity, unit price, a VAT code string and a
 * stored total, with the owning order header held only as its primary-key id. The container calls
 * setEntityContext first, which looks up the header home under the JNDI name "orderhdr".
 * getOrderhdr depends on that home to turn the stored id back into a remote header, so it cannot
 * work before the context is set. Both ejbCreate and setOrderhdr copy the id out of the header's
 * primary key instead of keeping the header reference.
 */
package order;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class OrderlineBean implements EntityBean {

    // --- state -------------------------------------------------------------
    public double id;
    /**
     * Holds the header's OrderhdrPK.id; getOrderhdr looks the header up again from it on each
     * call.
     */
    public double orderhdr; // id of the owning orderhdr
    public String sku;
    public double qty;
    public double unitprice;
    public String vat;
    public double total;

    // --- transient state ---------------------------------------------------
    private OrderhdrHome orderhdrHome;
    protected EntityContext ctx;

    // --- entity methods ----------------------------------------------------
    public void ejbCreate(Orderhdr orderhdr) throws CreateException, RemoteException {
        // Assumes the header's primary key is an OrderhdrPK, otherwise a ClassCastException is
        // thrown; the numeric fields stay at 0 until their setters run.
        this.orderhdr = ((OrderhdrPK) orderhdr.getPrimaryKey()).id;
        sku = new String();
        vat = new String();
    }

    public void ejbPostCreate(Orderhdr orderhdr) throws CreateException, RemoteException {
    }

    public Orderhdr getOrderhdr() throws RemoteException {
        try {
            return orderhdrHome.findByPrimaryKey(new OrderhdrPK(this.orderhdr));
        } catch (FinderException e) {
            // A lookup failure, such as no header existing for the stored id, reaches callers as a
            // RemoteException with an empty message and the FinderException as its cause.
            throw new RemoteException("", e);
        }
    }

    public void setOrderhdr(Orderhdr orderhdr) throws RemoteException {
        this.orderhdr = ((OrderhdrPK) orderhdr.getPrimaryKey()).id;
    }

    public String getSku() throws RemoteException {
        return sku;
    }

    public void setSku(String sku) throws RemoteException {
        this.sku = sku;
    }

    public double getQty() throws RemoteException {
        return qty;
    }

    public void setQty(double qty) throws RemoteException {
        this.qty = qty;
    }

    public double getUnitprice() throws RemoteException {
        return unitprice;
    }

    public void setUnitprice(double unitprice) throws RemoteException {
        this.unitprice = unitprice;
    }

    public String getVat() throws RemoteException {
        return vat;
    }

    public void setVat(String vat) throws RemoteException {
        this.vat = vat;
    }

    public double getTotal() throws RemoteException {
        return total;
    }

    public void setTotal(double total) throws RemoteException {
        this.total = total;
    }

    public void setEntityContext(EntityContext ctx) throws RemoteException {
        this.ctx = ctx;
        try {
            // Uses the system properties as the JNDI environment; a failed lookup aborts context
            // setup with a RemoteException.
            orderhdrHome = (OrderhdrHome) new InitialContext(System.getProperties()).lookup("orderhdr");
        } catch (NamingException e) {
            throw new RemoteException("could not create JNDI ctx", e);
        }
    }

    public void unsetEntityContext() {
        this.ctx = null;
    }

    public void ejbRemove() throws RemoveException {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbLoad() throws NoSuchObjectException {
    }

    public void ejbStore() {
    }

}
