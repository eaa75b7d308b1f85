package de.welmevan.jdbcserver.jdbccomm.struct;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a result set, or the parameter markers of a prepared statement, in order.
 */
public class TableDefinition {

    /**
     * Column n of the metadata is element n - 1 of this list.
     */
    private final List<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();

    public List<ColumnDefinition> getColumns() {
        return columns;
    }
}
