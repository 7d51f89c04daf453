// Stand-in for the missing EJB server: one plain in-process container per JVM. It deploys the beans
// that deployment.properties lists, binds their homes and the "Order" data source by name, runs
// session beans, and keeps container-managed entity beans in the table named as their JNDI name.
package com.ejbhome.naming.spi.rmi;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.mariadb.jdbc.MariaDbDataSource;

class Container {

    static final String DEFAULT_URL =
        "jdbc:mariadb://localhost:3306/orders?user=root&sessionVariables=sql_mode=ORACLE";

    private static Container container;

    static synchronized Container get() throws NamingException {
        if (container == null) container = new Container();
        return container;
    }

    private final ClassLoader loader = Container.class.getClassLoader();
    private final Map<String, Object> names = new HashMap<>();
    private final MariaDbDataSource dataSource;

    private Container() throws NamingException {
        try {
            dataSource = new MariaDbDataSource(System.getProperty("order.db.url", DEFAULT_URL));
            names.put("Order", dataSource);
            Properties deployment = new Properties();
            try (InputStream in = loader.getResourceAsStream("deployment.properties")) {
                deployment.load(in);
            }
            for (String name : deployment.stringPropertyNames()) {
                String[] classes = deployment.getProperty(name).trim().split("\\s+");
                names.put(name, Proxy.newProxyInstance(loader, new Class[] {loader.loadClass(classes[0])},
                    new Home(loader.loadClass(classes[1]))));
            }
        } catch (Exception e) {
            NamingException ne = new NamingException("could not deploy the beans");
            ne.setRootCause(e);
            throw ne;
        }
    }

    Object lookup(String name) throws NamingException {
        Object bound = names.get(name);
        if (bound == null) throw new NameNotFoundException(name);
        return bound;
    }

    /** The bean method of the given name with the interface method's parameters. */
    static Object call(Method method, Object bean, String name, Object[] args) throws Exception {
        return bean.getClass().getMethod(name, method.getParameterTypes()).invoke(bean, args);
    }

    /** Nothing calls the contexts handed to the beans; any call on one is refused. */
    private <T> T context(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(loader, new Class[] {type}, (proxy, method, args) -> {
            throw new IllegalStateException(method.getName() + " is not supported by the stand-in container");
        }));
    }

    private Object remote(Method create, Handler handler) {
        return Proxy.newProxyInstance(loader, new Class[] {create.getReturnType()}, handler);
    }

    /**
     * Passes on what the interface method declares as it is; anything else thrown becomes
     * RemoteException.
     */
    abstract static class Handler implements InvocationHandler {

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return getClass().getSimpleName() + "@" + System.identityHashCode(proxy);
                }
            }
            try {
                return dispatch(method, args);
            } catch (Throwable t) {
                Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
                for (Class<?> declared : method.getExceptionTypes())
                    if (declared.isInstance(cause)) throw cause;
                throw new RemoteException(cause.toString(), cause);
            }
        }

        abstract Object dispatch(Method method, Object[] args) throws Exception;
    }

    private class Home extends Handler {

        private final Class<?> beanClass;

        Home(Class<?> beanClass) {
            this.beanClass = beanClass;
        }

        Object dispatch(Method method, Object[] args) throws Exception {
            if (!method.getName().equals("create"))
                throw new RemoteException(method.getName() + " is not supported by the stand-in container");
            SessionBean bean = (SessionBean) beanClass.getConstructor().newInstance();
            bean.setSessionContext(context(SessionContext.class));
            call(method, bean, "ejbCreate", args);
            return remote(method, new SessionObject(bean));
        }
    }

    private static class SessionObject extends Handler {

        private final Object bean;

        SessionObject(Object bean) {
            this.bean = bean;
        }

        Object dispatch(Method method, Object[] args) throws Exception {
            return call(method, bean, method.getName(), args);
        }
    }
}
