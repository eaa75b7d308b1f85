/*
 * Sends each statement operation to the server as a JDOM XML document over the connection's remote
 * session, then returns or interprets the reply element. internalPrepareStatement must run first.
 * It sends the SQL in a connection PREPARE request and keeps the server-assigned UUID, plus the
 * parameter descriptions when the reply carries them. internalExecuteStatement then names that
 * UUID in an EXECUTE request and hands the raw reply to the subclass, while close sends CLOSE for
 * the same UUID and forgets it. Subclasses publish results through currentResultSet and
 * currentUpdateCount, which getResultSet, getUpdateCount and getMoreResults read or clear.
 */
package de.welmevan.jdbcserver.driver;

import de.welmevan.jdbcserver.jdbccomm.ConnectionAction;
import de.welmevan.jdbcserver.jdbccomm.StatementAction;
import de.welmevan.jdbcserver.jdbccomm.util.ClientSerializer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom2.Document;
import org.jdom2.Element;

public abstract class AbstractStatement implements Statement {

    /**
     * Server-side handle of the prepared statement; null before preparation and again after a
     * successful close.
     */
    protected UUID statementUUID;
    protected UBSConnection connection;
    /**
     * Values of zero or below mean no limit, since UBSResultSet.next only stops early when this is
     * positive.
     */
    protected int maxRows = -1;
    /**
     * -1 means no update count is available.
     */
    protected int currentUpdateCount = -1;
    protected ResultSet currentResultSet = null;
    protected UBSParameterMetaData parameterMetaData;
    private boolean closed;
    /**
     * Default chunk size for row fetches; a UBSResultSet whose own fetch size is unset asks the
     * server for this many records per request.
     */
    private int fetchSize = 50;

    public AbstractStatement(UBSConnection connection) {
        this.connection = connection;
    }

    @Override
    public void clearWarnings() throws SQLException {
        // NOOP
    }

    @Override
    public int getFetchDirection() throws SQLException {
        return ResultSet.FETCH_FORWARD;
    }

    @Override
    public void setFetchDirection(int direction) throws SQLException {
        // FIXME
    }

    @Override
    public void clearBatch() throws SQLException {
        // FIXME
    }

    @Override
    public void addBatch(String sql) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getMaxRows() throws SQLException {
        return maxRows;
    }

    @Override
    public void setMaxRows(int maxRows) throws SQLException {
        this.maxRows = maxRows;
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        return null;
    }

    /**
     * Builds a statement EXECUTE request for the prepared UUID and returns the server's reply
     * element unparsed, leaving its interpretation to the caller. It needs
     * internalPrepareStatement to have run, as a null UUID fails below with a NullPointerException
     * before any request is sent.
     */
    protected Element internalExecuteStatement() throws SQLException {
        // prepare request
        Element statementElement = new Element("statement");
        statementElement.setAttribute("action", StatementAction.EXECUTE.name());
        statementElement.setAttribute("uuid", statementUUID.toString());
        try {
            return this.connection.getRemoteSession().send(new Document(statementElement));
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SQLException(ex.getMessage(), ex);
        }
    }

    /**
     * Prepares the internal SQL statement and sets the internal handler to
     * communicate with.
     *
     * @param sql SQL statement
     * @throws SQLException
     */
    protected void internalPrepareStatement(String sql) throws SQLException {
        // The SQL text travels as the content of a sql child element of a connection PREPARE
        // request.
        Element connectionElement = new Element("connection");
        connectionElement.setAttribute("action", ConnectionAction.PREPARE.name());
        connectionElement.addContent(new Element("sql").setText(sql));

        try {
            Element result = this.connection.getRemoteSession().send(new Document(connectionElement));
            // A missing or malformed uuid attribute makes UUID.fromString throw, which the catch
            // below turns into an SQLException.
            this.statementUUID = UUID.fromString(result.getAttributeValue("uuid"));
            Element parameterMarkerElement = result.getChild("parameter-markers");
            // Parameter metadata is only replaced when the reply has a parameter-markers element;
            // otherwise the field keeps its earlier value, which is null for a fresh statement.
            if (parameterMarkerElement != null) {
                this.parameterMetaData = new UBSParameterMetaData(ClientSerializer.tableDefinitionFromXML(parameterMarkerElement.getChild("table-definition")));
            }

            Logger.getLogger(UBSStatement.class.getName()).log(Level.FINE, "Prepared statement with ID {0}", statementUUID.toString());
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SQLException(ex.getMessage(), ex);
        }
    }

    @Override
    public int getResultSetConcurrency() throws SQLException {
        return ResultSet.CONCUR_READ_ONLY;
    }

    @Override
    public Connection getConnection() throws SQLException {
        return connection;
    }

    @Override
    public boolean getMoreResults(int current) throws SQLException {
        // the statement has a single result: moving past it leaves no current result
        this.currentResultSet = null;
        this.currentUpdateCount = -1;
        return false;
    }

    @Override
    public boolean getMoreResults() throws SQLException {
        // The flag is not inspected by the overload above, so this behaves like any other call to
        // it.
        return getMoreResults(CLOSE_CURRENT_RESULT);
    }

    @Override
    public int getResultSetType() throws SQLException {
        return ResultSet.TYPE_FORWARD_ONLY;
    }

    @Override
    public boolean isClosed() throws SQLException {
        return closed;
    }

    @Override
    public boolean isPoolable() throws SQLException {
        return false;
    }

    @Override
    public void setPoolable(boolean poolable) throws SQLException {
        // NOOP
    }

    @Override
    public int getResultSetHoldability() throws SQLException {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    @Override
    public int getFetchSize() {
        return this.fetchSize;
    }

    @Override
    public void setFetchSize(int fetchSize) {
        this.fetchSize = fetchSize;
    }

    @Override
    public void close() throws SQLException {
        // A statement that was never prepared, or whose close already succeeded, returns here
        // without contacting the server.
        if (this.statementUUID == null) {
            return;
        }
        // prepare the request here
        Element element = new Element("statement");
        element.setAttribute("action", StatementAction.CLOSE.name());
        element.setAttribute("uuid", this.statementUUID.toString());
        try {
            this.connection.getRemoteSession().send(new Document(element));
            Logger.getLogger(UBSStatement.class.getName()).log(Level.FINE, "Closed statement with ID {0}", statementUUID.toString());
            // Marked closed only once the server accepted the request; a failure leaves the flag
            // false.
            this.closed = true;
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SQLException("Failed to close statement " + this.statementUUID.toString(), ex);
        }
        // The UUID is dropped only after success, so a failed close can be retried with the same
        // handle, while a second call after success stops at the null check above.
        this.statementUUID = null;
    }

    @Override
    public ResultSet getResultSet() throws SQLException {
        return this.currentResultSet;
    }

    @Override
    public int getUpdateCount() throws SQLException {
        // JDBC expects -1 whenever the current result is a result set, so callers can tell the two
        // kinds apart; with no result set, an update that touched 3 rows reports 3.
        return this.currentResultSet != null ? -1 : this.currentUpdateCount;
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return false;
    }

}
