/*
 * Builds one JDBC connection in a fixed order: it loads the Transportable class, then opens the
 * RemoteSession socket, then authenticates. Only when the server's reply yields a UUID does it
 * keep the session; any failure closes the socket again and surfaces as an SQLException.
 * Statements from createStatement and prepareStatement receive this object and reach the shared
 * session, the UUID and the transportable through the three getters. close shuts the socket and
 * sets the flag that isClosed and isValid report. Most optional JDBC features throw an
 * SQLException with the message "Not supported yet."
 */
package de.welmevan.jdbcserver.driver;

import de.welmevan.jdbcserver.jdbccomm.Constants;
import de.welmevan.jdbcserver.jdbccomm.transport.SimpleTransportable;
import de.welmevan.jdbcserver.jdbccomm.transport.Transportable;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Connection over one RemoteSession. Opening it sends an authenticate message with user,
 * password and the Transportable class; the reply's uuid identifies the connection on the server.
 * Every statement commits on its own; transactions are not supported.
 */
public class UBSConnection implements Connection {

    /**
     * The single socket that every statement of this connection sends through; RemoteSession.send
     * is synchronized, so requests from several statements go out one request and reply pair at a
     * time.
     */
    private final RemoteSession remoteSession;
    private final UUID connectionUUID;
    /**
     * A fresh instance per connection, created from the same class name that is sent to the
     * server.
     */
    private final Transportable<Serializable> transportable;
    /**
     * False until close has closed the socket without an IOException; nothing else changes it.
     */
    private boolean closed;

    /**
     * The cast only checks the raw Transportable type, so an instance of another class fails here
     * with a ClassCastException, which the catch below wraps.
     */
    @SuppressWarnings("unchecked")
    public UBSConnection(String host, int port, Properties info) throws SQLException {
        // When the property is absent, SimpleTransportable is used, and that name is also what the
        // server is told.
        String transportableName = info.getProperty(Constants.ATTRIBUTE_TRANSPORTABLE, SimpleTransportable.class.getName());
        Element authenticate = new Element(Constants.ELEMENT_AUTHENTICATE);
        // A missing user or password is still sent as an attribute, holding the default given
        // here.
        authenticate.setAttribute(Constants.ATTRIBUTE_USER, info.getProperty("user", ""));
        authenticate.setAttribute(Constants.ATTRIBUTE_PASSWORD, info.getProperty("password", ""));
        authenticate.setAttribute(Constants.ATTRIBUTE_TRANSPORTABLE, transportableName);
        // Declared outside the try so the catch block can close a socket that was opened before
        // the failure.
        RemoteSession session = null;
        try {
            // The class is created before the socket opens, so a wrong class name or one without
            // an accessible no-argument constructor fails without touching the network.
            this.transportable = (Transportable<Serializable>) Class.forName(transportableName).getDeclaredConstructor().newInstance();
            session = new RemoteSession(host, port);
            // send throws when the reply has exception status. A reply without a uuid attribute,
            // or with a malformed one, makes UUID.fromString throw, and that is caught below like
            // any other failure.
            this.connectionUUID = UUID.fromString(session.send(new Document(authenticate)).getAttributeValue(Constants.ATTRIBUTE_UUID));
            // Assigned only after authentication succeeded; the catch always throws, so no
            // half-built connection escapes.
            this.remoteSession = session;
        } catch (Exception ex) {
            // Closes the socket if it was already open, so a rejected login or a bad reply does
            // not leave it connected.
            try {
                if (session != null) {
                    session.close();
                }
            } catch (IOException ignored) {
                // the failure below is the one to report
            }
            // An SQLException from the server passes through unchanged, keeping its sqlstate and
            // sqlcode; anything else, such as ClassNotFoundException, IOException or
            // IllegalArgumentException, is wrapped with the original as cause.
            throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex.getMessage(), ex);
        }
        // Logged at FINE and only after every step succeeded, so a logged ID always belongs to an
        // authenticated connection.
        Logger.getLogger(UBSConnection.class.getName()).log(Level.FINE, "Opened connection with ID {0}", connectionUUID.toString());
    }

    public RemoteSession getRemoteSession() {
        return remoteSession;
    }

    public UUID getConnectionUUID() {
        return connectionUUID;
    }

    public Transportable<Serializable> getTransportable() {
        return transportable;
    }

    @Override
    public void abort(Executor executor) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * Nothing to clear, since getWarnings never holds any.
     */
    @Override
    public void clearWarnings() throws SQLException {
        // NOOP
    }

    @Override
    public void close() throws SQLException {
        // If closing the socket throws, closed stays false. A second close closes an already
        // closed socket, which has no effect, then logs again.
        try {
            remoteSession.close();
        } catch (IOException ex) {
            throw new SQLException(ex.getMessage(), ex);
        }
        Logger.getLogger(UBSConnection.class.getName()).log(Level.FINE, "Closed connection with ID {0}", connectionUUID.toString());
        closed = true;
    }

    /**
     * Commit, rollback and setAutoCommit all throw, which matches getAutoCommit always reporting
     * true.
     */
    @Override
    public void commit() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Blob createBlob() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Clob createClob() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public NClob createNClob() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public SQLXML createSQLXML() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * Only the default form is supported; the overloads that take result set type, concurrency or
     * holdability throw.
     */
    @Override
    public Statement createStatement() throws SQLException {
        return new UBSStatement(this);
    }

    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean getAutoCommit() throws SQLException {
        // every statement commits on its own
        return true;
    }

    @Override
    public String getCatalog() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Properties getClientInfo() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public String getClientInfo(String name) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * Reports HOLD_CURSORS_OVER_COMMIT as a fixed value, while setHoldability refuses any change.
     */
    @Override
    public int getHoldability() throws SQLException {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    @Override
    public DatabaseMetaData getMetaData() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public int getNetworkTimeout() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public String getSchema() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public int getTransactionIsolation() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Map<String, Class<?>> getTypeMap() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * Always null, since no warnings are ever collected.
     */
    @Override
    public SQLWarning getWarnings() throws SQLException {
        return null;
    }

    @Override
    public boolean isClosed() throws SQLException {
        return closed;
    }

    /**
     * Fixed at false; setReadOnly throws, so this never changes.
     */
    @Override
    public boolean isReadOnly() throws SQLException {
        return false;
    }

    /**
     * Answers from the local flag only: the timeout is ignored and no message goes to the server.
     */
    @Override
    public boolean isValid(int timeout) throws SQLException {
        return !closed;
    }

    /**
     * Reports no wrapped interfaces, and unwrap below throws for any class.
     */
    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return false;
    }

    @Override
    public String nativeSQL(String sql) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public CallableStatement prepareCall(String sql) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * The constructor of UBSPreparedStatement prepares the SQL at once, so a server error for bad
     * SQL is thrown from this call rather than at execution.
     */
    @Override
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return new UBSPreparedStatement(this, sql);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void rollback() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void rollback(Savepoint savepoint) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setCatalog(String catalog) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    /**
     * SQLClientInfoException is required by the interface here; null is passed for the map of
     * properties that could not be set.
     */
    @Override
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        throw new SQLClientInfoException("Not supported yet.", null);
    }

    @Override
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        throw new SQLClientInfoException("Not supported yet.", null);
    }

    @Override
    public void setHoldability(int holdability) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setReadOnly(boolean readOnly) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Savepoint setSavepoint() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Savepoint setSavepoint(String name) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setSchema(String schema) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setTransactionIsolation(int level) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("Not supported yet.");
    }
}
