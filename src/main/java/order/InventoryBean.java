package order;

import com.ejbhome.Constants;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.XAConnection;
import javax.sql.XADataSource;

/** InventoryBean is a session bean for searching a product
 * inventory. It provides methods to search the product inventory by
 * SKU or description.
 */
public class InventoryBean implements javax.ejb.SessionBean {

    SessionContext ctx;
    Properties environment;
    XADataSource dataSource;

    /**
     * Looks up the Order data source once per instance. A missing binding or a naming failure
     * becomes RemoteException.
     */
    public void setSessionContext(SessionContext ctx) throws java.rmi.RemoteException {
        this.ctx = ctx;		
        try {
            // This is the live system properties table, so the factory entry put here stays set
            // for the whole JVM.
            Hashtable env = System.getProperties();
            env.put(Context.INITIAL_CONTEXT_FACTORY,
                    Constants.DEFAULT_NAMING_FACTORY);
            Context initialContext = new InitialContext(env);
            dataSource = (javax.sql.XADataSource) initialContext.lookup("Order");
            if (dataSource == null)
                throw new RemoteException("Could not get datasource for Order");	
        } catch (NamingException e) {
            throw new RemoteException ("Could not create JNDI context",e);
        }
    }

    /** find a product with the given SKU.
     * @throw ObjectNotFoundException if no product has the SKU
     * @throw SQLException if any other database error occurs
     */
    public Product findProductBySKU(String sku) 
      throws SQLException, FinderException {
        XAConnection xaConn=dataSource.getXAConnection(null,null);
        Connection conn=xaConn.getConnection();	
        try {
            PreparedStatement stmt = conn.prepareStatement("select * from product where sku = ?");
            // Bound as a parameter, so the SKU is compared as a literal value and never parsed as SQL.
            stmt.setString(1, sku);
            ResultSet rs = stmt.executeQuery();
            if (!rs.next())
                throw new ObjectNotFoundException("Could not find product with sku "+sku);
            // read the row before closing the statement, which closes the result set
            Product product = new Product(rs.getString("sku"), rs.getString("description"),
                               rs.getDouble("price"), rs.getString("taxcode").charAt(0));
            stmt.close();
	    return product;
        } finally {
            conn.close();
            xaConn.close();
        }
    }

    /** find all products whose description contains the given fragment. 
     * The fragment is matched case-insensitively. There is no guarantee as to
     * the order of the enumeration.
     * If no matches are found, then return an empty enumeration (not null)
     * @throw SQLException if any database error occurs
     */
    public Enumeration  findProductsByDescription(String description) 
      throws SQLException, FinderException {

        Vector products = new Vector();
        XAConnection xaConn=dataSource.getXAConnection(null,null);
        Connection conn=xaConn.getConnection();	
        try {
            PreparedStatement stmt = conn.prepareStatement(
               "select * from product where upper(description) like upper(?)");
            // The % on each side allows the text to match anywhere, e.g. "mug" finds "Blue Mug". A %
            // or _ typed in the text still acts as a wildcard.
            stmt.setString(1, "%"+description+"%");
            ResultSet s = stmt.executeQuery();
            while (s.next())
              products.addElement(
                new Product(s.getString("sku"),
                            s.getString("description"),
                            s.getDouble("price"),
                            s.getString("taxcode").charAt(0) ));
            stmt.close();
	    return new VectorEnumeration(products);
        } finally {
            conn.close();
            xaConn.close();
        }
    }

    public void ejbActivate() throws java.rmi.RemoteException {
    }

    public void ejbPassivate() throws java.rmi.RemoteException {
    }

    public void ejbRemove() throws java.rmi.RemoteException {
    }

    public void ejbCreate() {
    }
}
