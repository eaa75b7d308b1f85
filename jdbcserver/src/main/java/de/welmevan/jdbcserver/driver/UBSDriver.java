package de.welmevan.jdbcserver.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Entry point registered in META-INF/services/java.sql.Driver. Accepts URLs of the form
 * jdbc:jdbcserver://host:port; the properties user and password are sent to the server, and
 * transportable names the Transportable class used for rows (SimpleTransportable by default).
 */
public class UBSDriver implements Driver {

    public static final String URL_PREFIX = "jdbc:jdbcserver://";

    static {
        // DriverManager offers URLs only to registered drivers; loading the class through the
        // service file registers it
        try {
            DriverManager.registerDriver(new UBSDriver());
        } catch (SQLException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            // Returning null instead of throwing lets DriverManager offer the URL to the next
            // registered driver.
            return null;
        }
        String hostAndPort = url.substring(URL_PREFIX.length());
        int colon = hostAndPort.lastIndexOf(':');
        return new UBSConnection(hostAndPort.substring(0, colon), Integer.parseInt(hostAndPort.substring(colon + 1)), info);
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        return url != null && url.startsWith(URL_PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        // No properties are described here, though user, password and transportable are read from
        // info.
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() {
        return Logger.getLogger(UBSDriver.class.getPackage().getName());
    }
}
