/*
 * Entity bean holding one customer's record in public fields, from id through fax. ejbCreate sets
 * the name and gives every other text field an empty, non-null value, and the getters and setters
 * then read and write those fields directly with no checks. The lifecycle callbacks do nothing,
 * and the entity context is only stored and cleared.
 */
package order;

import javax.ejb.EntityContext;

public class CustomerBean implements javax.ejb.EntityBean {

    /**
     * Key value matching CustomerPK.id; nothing in this class assigns it.
     */
    public double id;
    public String name;
    public String addr1;
    public String addr2;
    public String addr3;
    public String addr4;
    public String country;
    public String postcode;
    public String email;
    public String tel;
    public String fax;

    public void ejbCreate(String name)
        throws javax.ejb.CreateException,
               java.rmi.RemoteException {
        // A null name is stored as given; only the fields below are forced to non-null values.
        this.name = name;
        addr1 = new String();
        addr2 = new String();
        addr3 = new String();
        addr4 = new String();
        country = new String();
        postcode = new String();
        email = new String();
        tel = new String();
        fax = new String();
    }

    /**
     * Empty, but it has to exist with the same argument list as ejbCreate(String) to pair with it.
     */
    public void ejbPostCreate(String name) throws javax.ejb.CreateException,
                                                  java.rmi.RemoteException {
    }

    public String getName()
        throws java.rmi.RemoteException {
        return (name);
    }

    /**
     * Setters accept null, so a field set to null reads back as null until it is set again.
     */
    public void setName(String name) throws java.rmi.RemoteException {
        this.name = name;
    }

    public String getAddr1() throws java.rmi.RemoteException {
        return (addr1);
    }

    public void setAddr1(String addr1) throws java.rmi.RemoteException {
        this.addr1 = addr1;
    }

    public String getAddr2() throws java.rmi.RemoteException {
        return (addr2);
    }

    public void setAddr2(String addr2) throws java.rmi.RemoteException {
        this.addr2 = addr2;
    }

    public String getAddr3() throws java.rmi.RemoteException {
        return (addr3);
    }

    public void setAddr3(String addr3) throws java.rmi.RemoteException {
        this.addr3 = addr3;
    }

    public String getAddr4() throws java.rmi.RemoteException {
        return (addr4);
    }

    public void setAddr4(String addr4) throws java.rmi.RemoteException {
        this.addr4 = addr4;
    }

    public String getCountry() throws java.rmi.RemoteException {
        return (country);
    }

    public void setCountry(String country) throws java.rmi.RemoteException {
        this.country = country;
    }

    public String getPostcode() throws java.rmi.RemoteException {
        return (postcode);
    }

    public void setPostcode(String postcode) throws java.rmi.RemoteException {
        this.postcode = postcode;
    }

    public String getEmail() throws java.rmi.RemoteException {
        return (email);
    }

    public void setEmail(String email) throws java.rmi.RemoteException {
        this.email = email;
    }

    public String getTel() throws java.rmi.RemoteException {
        return (tel);
    }

    public void setTel(String tel) throws java.rmi.RemoteException {
        this.tel = tel;
    }

    public String getFax() throws java.rmi.RemoteException {
        return (fax);
    }

    public void setFax(String fax) throws java.rmi.RemoteException {
        this.fax = fax;
    }

    /**
     * Held from setEntityContext until unsetEntityContext clears it.
     */
    protected EntityContext ctx;

    public void setEntityContext(EntityContext c) throws java.rmi.RemoteException {
        ctx = c;
    }

    public void unsetEntityContext() {
        ctx = null;
    }

    public void ejbRemove() throws javax.ejb.RemoveException {}

    public void ejbActivate() {}

    public void ejbPassivate() {}

    /**
     * Loading and storing callbacks do nothing in this class.
     */
    public void ejbLoad() throws java.rmi.NoSuchObjectException {}

    public void ejbStore() {}

}
