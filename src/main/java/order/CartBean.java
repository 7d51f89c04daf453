/*
 * Server-side shopping cart session that keeps chosen products as rows of a Swing table model and
 * turns them into an order header plus order lines on purchase. setSessionContext must run first,
 * because it resolves the order header and order line homes that purchase needs. add appends rows,
 * remove deletes one by row position, getTable hands back the model, and purchase empties it once
 * every line has been created.
 */
package order;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class CartBean implements javax.ejb.SessionBean {

    SessionContext ctx;

    /**
     * Set only in setSessionContext and read only by purchase.
     */
    OrderhdrHome orderHome;
    OrderlineHome orderlineHome;

    /**
     * Owner of the orders that purchase creates; null when the cart came from the no-argument
     * create.
     */
    public Customer customer;

    /**
     * Seven columns, indexed 0 (SKU) to 6 (Total); add writes rows by position and purchase reads
     * columns 0, 2, 3 and 6 by position, so both depend on this layout.
     */
    public DefaultTableModel table;

    /**
     * Creates one order header for the cart's customer, then one order line per table row, reading
     * its SKU, qty, price each and total columns, and then empties the cart. The rows hold no tax
     * code, so every line gets VAT code E. An empty cart still creates a header with no lines.
     */
    public void purchase() throws CreateException, java.rmi.RemoteException {
        Orderhdr oh = orderHome.create(customer);
        Enumeration e = table.getDataVector().elements();
        while (e.hasMoreElements()) {
            Vector v = (Vector) e.nextElement();
            // The casts below need the types add stores: String at index 0, Integer at 2, and
            // Double at 3 and 6.
            Orderline ol = orderlineHome.create(oh); 
            ol.setVat("E");
            ol.setUnitprice(((Double) v.elementAt(3)).doubleValue());
            ol.setQty(((Integer) v.elementAt(2)).intValue());
            ol.setTotal(((Double) v.elementAt(6)).doubleValue());
            ol.setSku((String) v.elementAt(0));
        }
        // Reached only after every line was created; if a create throws, the rows stay in the
        // cart.
        table.setRowCount(0);
    }

    /**
     * Builds a row and scales subtotal, VAT and total by qty: price ex VAT 10.0 with qty 3 gives
     * price each 10.0 and subtotal 30.0, with VAT and total being getVat and getPriceIncVat times
     * 3.
     */
    public void add(Product product, int qty) {
        Vector row = new Vector();
        row.addElement(product.getSKU());
        row.addElement(product.getDescription());
        row.addElement(new Integer(qty));
        row.addElement(new Double(product.getPriceExVat()));
        row.addElement(new Double(product.getPriceExVat()*qty));
        row.addElement(new Double(product.getVat()*qty));
        row.addElement(new Double(product.getPriceIncVat()*qty));
        table.addRow(row);
    }

    /**
     * Index is the row's current position, so later rows shift down by one; an index outside 0 to
     * rowCount-1 makes removeRow throw.
     */
    public void remove(int index) {
        table.removeRow(index);
    }

    public TableModel getTable() {
        return table;
    }

    public void ejbCreate(Customer customer) {
        this.customer = customer;
        String[] columnNames = new String[] {
            "SKU", "Description", "Qty", "Price each",
            "Subtotal", "VAT", "Total" };
        table = new DefaultTableModel(columnNames, 0);
    }

    /**
     * Same empty seven-column table as the customer version, with no owner set.
     */
    public void ejbCreate() {
        this.customer = null;
        String[] columnNames = new String[] {
            "SKU", "Description", "Qty", "Price each",
            "Subtotal", "VAT", "Total" };
        table = new DefaultTableModel(columnNames, 0);
    }

    public void ejbActivate() throws java.rmi.RemoteException {}

    public void ejbPassivate() throws java.rmi.RemoteException {}

    /**
     * Drops the customer and table references when the container removes the session.
     */
    public void ejbRemove() throws java.rmi.RemoteException {
        customer = null;
        table = null;
    }

    /**
     * Builds the JNDI context from system properties and looks up both order homes; a
     * NamingException is rethrown as RemoteException.
     */
    public void setSessionContext(SessionContext ctx) throws java.rmi.RemoteException {
        this.ctx = ctx;
            try {
            InitialContext initialContext = new InitialContext(System.getProperties());
            orderHome = (OrderhdrHome) initialContext.lookup("orderhdr");
            orderlineHome = (OrderlineHome) initialContext.lookup("orderline");
        } catch (NamingException e) {
            throw new RemoteException ("Could not create JNDI context", e);
        }
    }
}
