/*
 * Exposes the column list of a TableDefinition, received when a statement is prepared, as JDBC
 * parameter metadata, with one column for each parameter marker in order. Each method looks its
 * parameter up through getColumn and reads one property of that column, except isSigned and
 * getParameterMode, which return fixed values.
 */
package de.welmevan.jdbcserver.driver;

import de.welmevan.jdbcserver.driver.util.Utilities;
import de.welmevan.jdbcserver.jdbccomm.struct.ColumnDefinition;
import de.welmevan.jdbcserver.jdbccomm.struct.TableDefinition;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

public class UBSParameterMetaData implements ParameterMetaData {

    private final TableDefinition tableDefinition;

    public UBSParameterMetaData(TableDefinition tableDefinition) {
        this.tableDefinition = tableDefinition;
    }

    @Override
    public int getParameterCount() throws SQLException {
        return tableDefinition.getColumns().size();
    }

    /**
     * JDBC parameter indexes start at 1 while the column list starts at 0, so parameter 1 reads
     * element 0; the index is not range-checked here.
     */
    private ColumnDefinition getColumn(int param) {
        return tableDefinition.getColumns().get(param - 1);
    }

    @Override
    public int isNullable(int param) throws SQLException {
        return getColumn(param).isNullable() ? ParameterMetaData.parameterNullable : ParameterMetaData.parameterNoNulls;
    }

    @Override
    public boolean isSigned(int param) throws SQLException {
        return false;
    }

    @Override
    public int getPrecision(int param) throws SQLException {
        // Precision is taken from the column length.
        return getColumn(param).getLength();
    }

    @Override
    public int getScale(int param) throws SQLException {
        return getColumn(param).getScale();
    }

    @Override
    public int getParameterType(int param) throws SQLException {
        return getColumn(param).getType();
    }

    @Override
    public String getParameterTypeName(int param) throws SQLException {
        return getColumn(param).getTypeName();
    }

    @Override
    public String getParameterClassName(int param) throws SQLException {
        // The Java class name is derived from the SQL type code through Utilities rather than read
        // from the column definition.
        return Utilities.getColumnClassName(getColumn(param).getType());
    }

    @Override
    public int getParameterMode(int param) throws SQLException {
        return ParameterMetaData.parameterModeIn;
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
