// Stand-in for the missing EJB server's naming factory: its contexts look names up in the one
// in-process Container of this JVM. There is no RMI and no server process.
package com.ejbhome.naming.spi.rmi;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class RMIInitCtxFactory implements InitialContextFactory {

    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        Container container = Container.get();
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "lookup": return container.lookup(args[0].toString());
                    case "close": return null;
                    default: throw new OperationNotSupportedException(method.getName());
                }
            });
    }
}
