/*
 * Home interface for order lines: create ties a new line to its owning header, and
 * findByPrimaryKey locates a line by its OrderlinePK.
 */
package order;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface OrderlineHome extends EJBHome {

    Orderline create(Orderhdr orderhdr) throws CreateException, RemoteException;

    Orderline findByPrimaryKey(OrderlinePK pk) throws FinderException, RemoteException;
}
