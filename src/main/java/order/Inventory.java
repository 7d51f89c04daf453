/*
 * Remote inventory search: fetch one Product by exact SKU, or an Enumeration of Products whose
 * description matches the given text.
 */
package order;

import java.sql.SQLException;
import java.util.Enumeration;

import javax.ejb.FinderException;

public interface Inventory extends javax.ejb.EJBObject {

    // main API -- find product by SKU or description
    Product findProductBySKU(String sku)
        throws FinderException,
               SQLException,
               java.rmi.RemoteException; 

    Enumeration findProductsByDescription(String description)
        throws FinderException,
               SQLException,
               java.rmi.RemoteException; 
}
