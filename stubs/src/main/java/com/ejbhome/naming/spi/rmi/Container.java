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
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringJoiner;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.ObjectNotFoundException;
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
                Home home = new Home(name, loader.loadClass(classes[1]),
                    classes.length > 2 ? loader.loadClass(classes[2]) : null);
                names.put(name, Proxy.newProxyInstance(loader, new Class[] {loader.loadClass(classes[0])}, home));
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

        private final String table;
        private final Class<?> beanClass;
        private final Field[] fields;
        private final Class<?> keyClass; // null for a session bean
        private final Field[] keyFields;

        Home(String table, Class<?> beanClass, Class<?> keyClass) {
            this.table = table;
            this.beanClass = beanClass;
            this.fields = beanClass.getFields();
            this.keyClass = keyClass;
            this.keyFields = keyClass == null ? null : keyClass.getFields();
        }

        Object dispatch(Method method, Object[] args) throws Exception {
            if (keyClass != null && method.getName().equals("findByPrimaryKey")) {
                EntityBean bean = newEntity();
                load(bean, args[0]);
                return remote(method, new EntityObject(args[0], bean));
            }
            // In this stub a home serves only create, plus findByPrimaryKey for entity beans;
            // other home methods such as remove, getEJBMetaData or further finders fail with
            // RemoteException, whereas an EJB container serves them.
            if (!method.getName().equals("create"))
                throw new RemoteException(method.getName() + " is not supported by the stand-in container");
            if (keyClass == null) {
                SessionBean bean = (SessionBean) beanClass.getConstructor().newInstance();
                bean.setSessionContext(context(SessionContext.class));
                call(method, bean, "ejbCreate", args);
                return remote(method, new SessionObject(bean));
            }
            EntityBean bean = newEntity();
            call(method, bean, "ejbCreate", args);
            Object key = keyClass.getConstructor().newInstance();
            try (Connection c = dataSource.getConnection()) {
                keyClass.getMethod("beforeInsert", Connection.class).invoke(key, c);
            }
            for (Field f : keyFields) beanClass.getField(f.getName()).set(bean, f.get(key));
            // This stub stores every public field of the bean in a column of the same name, rather
            // than only the container-managed fields that a deployment descriptor names.
            update("insert into " + table + " set " + assignments(fields, ", "), values(bean, fields));
            call(method, bean, "ejbPostCreate", args);
            return remote(method, new EntityObject(key, bean));
        }

        private EntityBean newEntity() throws Exception {
            EntityBean bean = (EntityBean) beanClass.getConstructor().newInstance();
            bean.setEntityContext(context(EntityContext.class));
            return bean;
        }

        /** Reads the key's row into the bean's public fields. */
        private void load(Object bean, Object key) throws Exception {
            List<Object> keyValues = values(key, keyFields);
            String sql = "select * from " + table + " where " + assignments(keyFields, " and ");
            try (Connection c = dataSource.getConnection(); PreparedStatement s = prepare(c, sql, keyValues)) {
                ResultSet row = s.executeQuery();
                if (!row.next()) throw new ObjectNotFoundException("no " + table + " row for " + keyValues);
                for (Field f : fields) f.set(bean, row.getObject(f.getName()));
            }
        }

        private void store(Object bean, Object key) throws Exception {
            List<Object> values = values(bean, fields);
            values.addAll(values(key, keyFields));
            update("update " + table + " set " + assignments(fields, ", ")
                + " where " + assignments(keyFields, " and "), values);
        }

        private class EntityObject extends Handler {

            private final Object key;
            private final EntityBean bean;

            EntityObject(Object key, EntityBean bean) {
                this.key = key;
                this.bean = bean;
            }

            Object dispatch(Method method, Object[] args) throws Exception {
                // Only getPrimaryKey is answered by this stub itself; other EJBObject methods such
                // as isIdentical, getEJBHome or remove are looked up on the bean and fail when it
                // has no such method, whereas an EJB container answers them itself.
                if (method.getName().equals("getPrimaryKey")) return key;
                load(bean, key);
                bean.ejbLoad();
                Object result = call(method, bean, method.getName(), args);
                bean.ejbStore();
                store(bean, key);
                return result;
            }
        }
    }

    /** "a = ?" for each field, joined by the separator. */
    private static String assignments(Field[] fields, String separator) {
        StringJoiner names = new StringJoiner(separator);
        for (Field f : fields) names.add(f.getName() + " = ?");
        return names.toString();
    }

    private static List<Object> values(Object object, Field[] fields) throws IllegalAccessException {
        List<Object> values = new ArrayList<>();
        for (Field f : fields) values.add(f.get(object));
        return values;
    }

    private static PreparedStatement prepare(Connection c, String sql, List<Object> values) throws SQLException {
        PreparedStatement s = c.prepareStatement(sql);
        for (int i = 0; i < values.size(); i++) s.setObject(i + 1, values.get(i));
        return s;
    }

    private void update(String sql, List<Object> values) throws SQLException {
        try (Connection c = dataSource.getConnection(); PreparedStatement s = prepare(c, sql, values)) {
            s.executeUpdate();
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
