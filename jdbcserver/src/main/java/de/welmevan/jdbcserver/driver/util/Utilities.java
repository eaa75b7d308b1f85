/*
 * Translates a java.sql.Types code into what result set metadata reports for a column: the Java
 * class name of its values and its display width. Both switches group the same codes. Numeric
 * codes map to BigDecimal and width 10, character codes to String and the stored length, and date
 * and time codes to Timestamp and width 26. Any other code, such as Types.BOOLEAN, is logged at
 * FINE and thrown as an SQLException.
 */
package de.welmevan.jdbcserver.driver.util;

import de.welmevan.jdbcserver.driver.AbstractResultSet;
import de.welmevan.jdbcserver.jdbccomm.struct.ColumnDefinition;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Utilities {

    
    /**
     * SQLXML values are reported as String, and BINARY as byte[].class.getName(), which is "[B".
     */
    public static String getColumnClassName(int columnType) throws SQLException {
        switch (columnType) {
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.FLOAT:
            case Types.REAL:
            case Types.DOUBLE:
            case Types.DECIMAL:
                return BigDecimal.class.getName();
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.LONGNVARCHAR:
            case Types.SQLXML:
                return String.class.getName();
            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
                return Timestamp.class.getName();
            case Types.BINARY:
                return byte[].class.getName();
            default:
                // The exception is logged before it is thrown, under the AbstractResultSet logger
                // rather than one for this class.
                SQLException ex = new SQLException("-060 Invalid type specification: " + columnType);
                Logger.getLogger(AbstractResultSet.class.getName()).log(Level.FINE, ex.getMessage(), ex);
                throw ex;
        }
    }
    
    public static int getColumnDisplaySize(ColumnDefinition coldef) throws SQLException {
        switch (coldef.getType()) {
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.FLOAT:
            case Types.REAL:
            case Types.DOUBLE:
            case Types.DECIMAL:
                return 10;
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.LONGNVARCHAR:
            case Types.BINARY:
                // The width comes from the column definition here, so a column whose definition
                // length is 40 reports 40.
                return coldef.getLength();
            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
                return 26;
            // SQLXML has no length-based width and gets a fixed 256.
            case Types.SQLXML:
                return 256;
            default:
                SQLException ex = new SQLException("-060 Invalid type specification: " + coldef.getType());
                Logger.getLogger(AbstractResultSet.class.getName()).log(Level.FINE, ex.getMessage(), ex);
                throw ex;
        }
    }
}
