/*
 * Entity bean for an order header that keeps its customer as a numeric id rather than as a
 * reference. ejbCreate and setCustomer take that id from the customer's CustomerPK, and
 * getCustomer turns it back into a Customer through the customer home looked up in
 * setEntityContext. paid is a plain field with a getter and a setter.
 */
package order;

import java.rmi.RemoteException;

import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class OrderhdrBean implements javax.ejb.EntityBean {

    public double id;
    /**
     * Customer key id, not a Customer reference.
     */
    public double customer;
    /**
     * Starts at 0.0, since ejbCreate leaves it unset.
     */
    public double paid;

    public void ejbCreate(Customer customer) throws javax.ejb.CreateException,
                                                    java.rmi.RemoteException {
        // The cast needs the customer's primary key to be a CustomerPK, otherwise it throws
        // ClassCastException.
        this.customer = ((CustomerPK) customer.getPrimaryKey()).id;
    }

    public void ejbPostCreate(Customer customer) throws javax.ejb.CreateException,
                                                        java.rmi.RemoteException {
    }

    private CustomerHome customerHome;

    /**
     * Needs setEntityContext to have run so that customerHome is set; a FinderException is
     * rethrown as a RemoteException with an empty message.
     */
    public Customer getCustomer() throws java.rmi.RemoteException {
        try {
            return
                customerHome.findByPrimaryKey(new CustomerPK(customer));
        } catch (FinderException e) {
            throw new RemoteException("", e);
        }
    }

    public void setCustomer(Customer customer) throws java.rmi.RemoteException {
        this.customer = ((CustomerPK) customer.getPrimaryKey()).id;
    }

    public double getPaid() throws java.rmi.RemoteException {
        return (paid);
    }

    public void setPaid(double paid) throws java.rmi.RemoteException {
        this.paid = paid;
    }

    protected EntityContext ctx;

    public void setEntityContext(EntityContext c) throws java.rmi.RemoteException {
        ctx = c;
	try {
	    // The JNDI environment comes from system properties; a failed lookup is rethrown as
	    // RemoteException.
	    InitialContext ictx = new InitialContext(System.getProperties());
	    customerHome = (CustomerHome) ictx.lookup("customer");
	} catch (NamingException e) {
            throw new RemoteException("could not create JNDI ctx", e);
	}
    }

    public void unsetEntityContext() {
        ctx = null;
    }

    public void ejbRemove() throws javax.ejb.RemoveException {}

    public void ejbActivate() {}

    public void ejbPassivate() {}

    public void ejbLoad() throws java.rmi.NoSuchObjectException {}

    public void ejbStore() {}

}
