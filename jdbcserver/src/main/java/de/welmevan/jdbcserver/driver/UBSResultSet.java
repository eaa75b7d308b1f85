/*
 * Reads the rows of a server-side cursor, named by a UUID, in chunks and hands them out one at a
 * time in forward order. next serves rows from cachedRecords. When that list is absent or used up
 * and the server has not yet reported the end, it sends a result-set NEXT request for getFetchSize
 * records and deserializes the reply text into a list of Object arrays. The row just served
 * becomes currentRow, which the column getters read. The owning statement's maxRows caps how many
 * rows next returns, and preCacheAndSort can drain the cursor into the cache and sort it on the
 * client so later next calls return sorted rows.
 */
package de.welmevan.jdbcserver.driver;

import de.welmevan.jdbcserver.jdbccomm.RecordFormat;
import de.welmevan.jdbcserver.jdbccomm.ResultSetAction;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom2.Document;
import org.jdom2.Element;

public class UBSResultSet extends AbstractResultSet {

    private final UUID resultSetUUID;
    private final UBSConnection connection;
    private final AbstractStatement statement;
    /**
     * -1 means unset, in which case the statement's fetch size applies.
     */
    private int fetchSize = -1;

    /**
     * Rows of the current chunk, or of the whole drained cursor after preCacheAndSort; null until
     * the first fetch.
     */
    private List<Object[]> cachedRecords;
    /**
     * Index in cachedRecords of the row that the next call to next returns.
     */
    private int currentCacheIndex = 0;
    /**
     * Set from the reply of each fetch; true once the server reports that no rows follow the
     * current chunk.
     */
    private boolean eof = false;
    private Object[] currentRow;
    private boolean closed = false;
    /**
     * Rows handed out by next, compared against the statement's maxRows.
     */
    private long rowsReturned = 0;

    public UBSResultSet(UUID resultSetUUID, AbstractStatement statement, ResultSetMetaData metaData) throws SQLException {
        super(metaData);
        this.resultSetUUID = resultSetUUID;
        this.statement = statement;
        // The cast requires the statement's connection to be a UBSConnection; it supplies the
        // remote session, the connection UUID and the deserializer used by next.
        this.connection = (UBSConnection) statement.getConnection();
    }

    /**
     * Sorts the records cached via the <code>cachedRecords</code> field by
     * the passed column labels.
     *
     * @param labels Column labels to be sorted by
     * @param meta Necessary for the method getColumnLabel
     * @throws SQLException
     */
    private void sortCacheBy(List<String> labels, UBSResultSetMetaData meta) throws SQLException {
        // the sort is stable, so sorting by the last label first leaves the first label primary
        for (int l = labels.size() - 1; l >= 0; l--) {
            // Each label is compared with every column label. A label matching no column is
            // skipped, and one matching several columns sorts by each in turn, so the last match
            // ends up primary among them.
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                if (meta.getColumnLabel(i).equals(labels.get(l))) {
                    final int index = i - 1;
                    cachedRecords.sort(new Comparator<Object[]>() {
                        @Override
                        public int compare(Object[] o1, Object[] o2) {
                            // Values are compared as text, so 10 sorts before 9 because "1"
                            // precedes "9", and a null value compares as the string null.
                            return String.valueOf(o1[index]).
                                    compareTo(String.valueOf(o2[index]));
                        }
                    });
                }
            }
        }
    }

    /**
     * Caches all records and sorts them by the passed column labels. If this
     * fails, a warning is logged.
     *
     * @param orderBy
     * @param meta
     */
    public void preCacheAndSort(List<String> orderBy, UBSResultSetMetaData meta) {
        try {
            // fetch all records from result set and store them in cachedRecords
            List<Object[]> allRecords = new ArrayList<Object[]>();
            // Draining goes through next, so each fetched chunk replaces the cache while
            // currentRow is copied out, and at most maxRows rows are collected when the statement
            // sets a positive limit.
            while (this.next())
                allRecords.add(currentRow);
            this.cachedRecords = allRecords;

            // reset variables (in case they are used later on)
            this.rowsReturned = 0;
            // Resetting the index lets the cache be read again from its first row, even when the
            // sort fails. eof is already true at this point, so no further fetch will replace the cache.
            this.currentCacheIndex = 0;

            this.sortCacheBy(orderBy, meta); // sorted by the passed column labels
        } catch (Exception e) {
            // Any failure, including a failed fetch, is only logged, and the caller gets no
            // exception.
            Logger.getLogger(getClass().getName()).
                    log(Level.WARNING, "preCacheAndSort failed: " + e.getMessage());
        }

    }

    @Override
    public boolean next() throws SQLException {
        // With maxRows 2, the third call returns false here without contacting the server, even if
        // cached rows remain.
        if (statement.getMaxRows() > 0 && this.rowsReturned >= statement.getMaxRows()) {
            return false;
        }

        boolean cacheConsumed = cachedRecords != null && this.currentCacheIndex >= cachedRecords.size();
        // Ending needs both conditions; a used-up cache without the eof flag triggers another
        // fetch below instead.
        if (this.eof && cacheConsumed)
                return false;
        // check if there is no cached data and try to fetch the next record
        if (cachedRecords == null || cacheConsumed) {
            // prepare the chunk message
            Element element = new Element("result-set");
            element.setAttribute("action", ResultSetAction.NEXT.name());
            element.setAttribute("uuid", this.resultSetUUID.toString());
            // The request names both the result set and its connection, and record-count asks for
            // one chunk, for example 50 rows when only the statement default applies.
            element.setAttribute("connection-uuid", this.connection.getConnectionUUID().toString());
            element.setAttribute("record-count", String.valueOf(getFetchSize())); // take defined fetch size
            element.setAttribute("record-format", RecordFormat.OBJECTS.name());
            Logger.getLogger(UBSResultSet.class.getName()).log(Level.FINEST,
                    "element result-set:\n    {0} = {1}\n    {2} = {3}\n    {4} = {5}\n    {6} = {7}\n    {8} = {9}", new Object[]{
                        "action", ResultSetAction.NEXT.name(), "uuid", this.resultSetUUID.toString(), "connection-uuid", this.connection.
                        getConnectionUUID().toString(), "record-count", String.valueOf(getFetchSize()), "record-format", RecordFormat.OBJECTS.name()});
            // send it
            try {
                Element reply = connection.getRemoteSession().send(new Document(element));
                // retrieve and process the results

                this.eof = Boolean.parseBoolean(reply.getAttributeValue("eof", "false"));
                // An eof reply with no body ends iteration and leaves the previous cache in place.
                // An eof reply that still carries rows is cached and served, and the check above
                // stops once those are used.
                if (this.eof && reply.getText().isEmpty())
                        return false;
                // The reply text is turned back into row arrays by the connection's transportable,
                // and reading restarts at the first row of the new chunk.
                this.cachedRecords = (List<Object[]>) connection.getTransportable().deserialize(reply.getText());
                this.currentCacheIndex = 0;
            } catch (SQLException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new SQLException("Failed to fetch data: " + ex.getMessage(), ex);
            }
        }

        // The row is taken before the index and counter advance, so currentCacheIndex points at
        // the next row to serve.
        currentRow = cachedRecords.get(currentCacheIndex);
        this.currentCacheIndex++;
        this.rowsReturned++;
        return true;
    }

    @Override
    public void close() throws SQLException {
        // prepare the request here
        Element element = new Element("result-set");
        element.setAttribute("action", ResultSetAction.CLOSE.name());
        element.setAttribute("uuid", this.resultSetUUID.toString());
        try {
            this.connection.getRemoteSession().send(new Document(element));
            Logger.getLogger(UBSStatement.class.getName()).log(Level.FINE, "Closed result set with ID {0}", resultSetUUID.toString());
            // Marked closed only after the server accepted the request.
            this.closed = true;
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SQLException("Failed to close result set " + this.resultSetUUID.toString(), ex);
        }
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        return null;
    }

    @Override
    public void clearWarnings() throws SQLException {
        // NOOP
    }

    @Override
    public String getCursorName() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Object getObject(int columnIndex) throws SQLException {
        Object value = null;
        // The column's SQL type from the metadata chooses the accessor. BINARY values go through
        // getBytes, and BOOLEAN values go through getBoolean, where an SQL NULL reported by
        // wasNull becomes null instead of false.
        switch (this.getMetaData().getColumnType(columnIndex)) {
            case Types.BINARY:
                value = this.getBytes(columnIndex);
                break;
            case Types.BOOLEAN:
                value = this.getBoolean(columnIndex);
                value = this.wasNull() ? null : value;
                break;
            default:
                value = getObjectInternal(columnIndex);
                break;
        }
        return value;
    }

    @Override
    protected Object getObjectInternal(int columnIndex) throws SQLException {
        // Column 1 reads currentRow[0]; currentRow is only set once next has returned true.
        return checkForNullValue(currentRow[columnIndex - 1]);
    }

    /**
     * Only forward traversal through next is provided; position queries and cursor moves such as
     * this one throw SQLException.
     */
    @Override
    public boolean isBeforeFirst() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean isFirst() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean isLast() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void beforeFirst() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void afterLast() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean first() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean last() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public int getRow() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean absolute(int row) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean relative(int rows) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean previous() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public int getFetchDirection() throws SQLException {
        return ResultSet.FETCH_FORWARD;
    }

    @Override
    public void setFetchDirection(int direction) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public int getFetchSize() throws SQLException {
        // While this result set's fetch size is unset, the statement's value is read on every
        // fetch, so a statement default of 50 applies until this result set is given its own size,
        // for example 200.
        return this.fetchSize != -1 ? fetchSize : statement.getFetchSize();
    }

    @Override
    public void setFetchSize(int rows) throws SQLException {
        // Passing -1 restores the statement's fetch size; any other value, zero included, goes
        // unchanged into the record-count attribute of later fetches.
        this.fetchSize = rows;
    }

    @Override
    public int getType() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public int getConcurrency() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean rowUpdated() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean rowInserted() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean rowDeleted() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void insertRow() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void updateRow() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void deleteRow() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void refreshRow() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void cancelRowUpdates() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void moveToInsertRow() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public void moveToCurrentRow() throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public Statement getStatement() throws SQLException {
        return this.statement;
    }

    @Override
    public int getHoldability() throws SQLException {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    @Override
    public boolean isClosed() throws SQLException {
        return closed;
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new SQLException("Not supported yet.");
    }

}
