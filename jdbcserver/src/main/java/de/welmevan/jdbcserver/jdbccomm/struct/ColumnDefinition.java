package de.welmevan.jdbcserver.jdbccomm.struct;

import java.sql.JDBCType;

/**
 * One column of a table definition: a result column, or a parameter marker of a prepared
 * statement.
 */
public class ColumnDefinition {

    private final String name;
    /**
     * May be null; the result set metadata then falls back to the name.
     */
    private final String label;
    /**
     * A java.sql.Types code.
     */
    private final int type;
    /**
     * Used as the precision; it is 0 when the server sent no length.
     */
    private final int length;
    private final int scale;
    private final boolean nullable;

    public ColumnDefinition(String name, String label, int type, int length, int scale, boolean nullable) {
        this.name = name;
        this.label = label;
        this.type = type;
        this.length = length;
        this.scale = scale;
        this.nullable = nullable;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    /**
     * The JDBC name of the type, e.g. VARCHAR.
     */
    public String getTypeName() {
        // JDBCType.valueOf(int) throws IllegalArgumentException for a code that is not a JDBC
        // type.
        return JDBCType.valueOf(type).getName();
    }

    public int getLength() {
        return length;
    }

    public int getScale() {
        return scale;
    }

    public boolean isNullable() {
        return nullable;
    }
}
