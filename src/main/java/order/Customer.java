/*
 * Remote view of a customer record: name, four address lines, country, postcode, email, telephone
 * and fax, each with a getter and a setter. Every call can throw RemoteException because it goes
 * through the container to the entity bean. CartBean keeps one as the owner of its orders, and
 * OrderhdrBean stores its primary key id and finds it again through CustomerHome.
 */
package order;

public interface Customer extends javax.ejb.EJBObject {

    public String getName() throws java.rmi.RemoteException ;

    public void setName(String name) throws java.rmi.RemoteException ;

    public String getAddr1() throws java.rmi.RemoteException ;

    public void setAddr1(String addr1) throws java.rmi.RemoteException ;

    public String getAddr2() throws java.rmi.RemoteException ;

    public void setAddr2(String addr2) throws java.rmi.RemoteException ;

    public String getAddr3() throws java.rmi.RemoteException ;

    public void setAddr3(String addr3) throws java.rmi.RemoteException ;

    public String getAddr4() throws java.rmi.RemoteException ;

    public void setAddr4(String addr4) throws java.rmi.RemoteException ;

    public String getCountry() throws java.rmi.RemoteException ;

    public void setCountry(String country) throws java.rmi.RemoteException ;

    public String getPostcode() throws java.rmi.RemoteException ;

    public void setPostcode(String postcode) throws java.rmi.RemoteException ;

    public String getEmail() throws java.rmi.RemoteException ;

    public void setEmail(String email) throws java.rmi.RemoteException ;

    public String getTel() throws java.rmi.RemoteException ;

    public void setTel(String tel) throws java.rmi.RemoteException ;

    public String getFax() throws java.rmi.RemoteException ;

    public void setFax(String fax) throws java.rmi.RemoteException ;

}
