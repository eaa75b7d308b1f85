/*
 * Answers result set metadata from one TableDefinition. Each per-column method turns the 1-based
 * JDBC index into a list index through getColumn, then reads one ColumnDefinition property. The
 * other methods return a fixed answer: empty schema, table and catalog names, and read-only
 * columns. Type codes are passed through as the server sent them, and Utilities turns them into
 * class names and display sizes.
 */
package de.welmevan.jdbcserver.driver;

import de.welmevan.jdbcserver.driver.util.Utilities;
import de.welmevan.jdbcserver.jdbccomm.struct.ColumnDefinition;
import de.welmevan.jdbcserver.jdbccomm.struct.TableDefinition;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Result set metadata taken from the table definition the server sends with the EXECUTE reply.
 * Class names and display sizes come from Utilities.
 */
public class UBSResultSetMetaData implements ResultSetMetaData {

    private final TableDefinition tableDefinition;

    public UBSResultSetMetaData(TableDefinition tableDefinition) {
        this.tableDefinition = tableDefinition;
    }

    /**
     * Maps JDBC column 1 to list index 0. Nothing checks the range, so a column outside 1 to
     * getColumnCount fails in getColumns().get rather than with an SQLException.
     */
    private ColumnDefinition getColumn(int column) {
        return tableDefinition.getColumns().get(column - 1);
    }

    @Override
    public int getColumnCount() throws SQLException {
        return tableDefinition.getColumns().size();
    }

    @Override
    public boolean isAutoIncrement(int column) throws SQLException {
        return false;
    }

    @Override
    public boolean isCaseSensitive(int column) throws SQLException {
        return false;
    }

    @Override
    public boolean isSearchable(int column) throws SQLException {
        return true;
    }

    @Override
    public boolean isCurrency(int column) throws SQLException {
        return false;
    }

    @Override
    public int isNullable(int column) throws SQLException {
        // Only two answers are possible; columnNullableUnknown is never returned.
        return getColumn(column).isNullable() ? ResultSetMetaData.columnNullable : ResultSetMetaData.columnNoNulls;
    }

    @Override
    public boolean isSigned(int column) throws SQLException {
        return false;
    }

    @Override
    public int getColumnDisplaySize(int column) throws SQLException {
        return Utilities.getColumnDisplaySize(getColumn(column));
    }

    /**
     * The label the server sent, or the name where it sent none.
     */
    @Override
    public String getColumnLabel(int column) throws SQLException {
        ColumnDefinition columnDefinition = getColumn(column);
        return columnDefinition.getLabel() != null ? columnDefinition.getLabel() : columnDefinition.getName();
    }

    @Override
    public String getColumnName(int column) throws SQLException {
        return getColumn(column).getName();
    }

    @Override
    public String getSchemaName(int column) throws SQLException {
        return "";
    }

    /**
     * Precision is the column's length as sent, so a character column of length 20 reports 20.
     */
    @Override
    public int getPrecision(int column) throws SQLException {
        return getColumn(column).getLength();
    }

    @Override
    public int getScale(int column) throws SQLException {
        return getColumn(column).getScale();
    }

    @Override
    public String getTableName(int column) throws SQLException {
        return "";
    }

    @Override
    public String getCatalogName(int column) throws SQLException {
        return "";
    }

    /**
     * The code is returned unchanged; getColumnClassName derives its answer from this same code.
     */
    @Override
    public int getColumnType(int column) throws SQLException {
        return getColumn(column).getType();
    }

    @Override
    public String getColumnTypeName(int column) throws SQLException {
        return getColumn(column).getTypeName();
    }

    /**
     * Every column is read-only and never writable, which agrees with the two methods below.
     */
    @Override
    public boolean isReadOnly(int column) throws SQLException {
        return true;
    }

    @Override
    public boolean isWritable(int column) throws SQLException {
        return false;
    }

    @Override
    public boolean isDefinitelyWritable(int column) throws SQLException {
        return false;
    }

    @Override
    public String getColumnClassName(int column) throws SQLException {
        return Utilities.getColumnClassName(getColumn(column).getType());
    }

    /**
     * Throws the unchecked UnsupportedOperationException rather than an SQLException, so callers
     * catching only SQLException will not catch it.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return false;
    }
}
