// Stand-in for the vendor JDBC driver class: hands each thin URL on to an HSQLDB database, so no host is contacted.
package oracle.jdbc.driver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleResultSetMetaData;

/**
 * {@code jdbc:oracle:thin:@host:port:sid} goes to the HSQLDB URL in the system property {@value #TARGET_PROPERTY},
 * or else to the in-memory database {@code jdbc:hsqldb:mem:host:port:sid}. User and password are passed on.
 */
public class OracleDriver implements Driver {
    public static final String TARGET_PROPERTY = "essbasedcrt.jdbc.url";
    private static final String PREFIX = "jdbc:oracle:thin:@";

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        String target = System.getProperty(TARGET_PROPERTY, "jdbc:hsqldb:mem:" + url.substring(PREFIX.length()));
        return (Connection) wrap(DriverManager.getConnection(target, info), Connection.class);
    }

    /** Every java.sql object handed out is wrapped, so result sets and their metadata are the vendor types. */
    private static Object wrap(Object target, Class<?> type) {
        Class<?> as = type == ResultSet.class ? OracleResultSet.class
                : type == ResultSetMetaData.class ? OracleResultSetMetaData.class : type;
        return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { as }, (proxy, method, args) -> {
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Class<?> rt = method.getReturnType();
            return result != null && rt.isInterface() && rt.getPackageName().equals("java.sql") ? wrap(result, rt) : result;
        });
    }

    public boolean acceptsURL(String url) {
        return url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        // Always 1 here, not the vendor driver's release number.
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() {
        return Logger.getLogger(OracleDriver.class.getName());
    }
}
