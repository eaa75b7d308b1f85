/*
 * Builds a TableDefinition from the XML element the server sends, one ColumnDefinition per
 * column-definition child, in document order. The type name is turned back into a java.sql.Types
 * code, the reverse of ColumnDefinition.getTypeName.
 */
package de.welmevan.jdbcserver.jdbccomm.util;

import de.welmevan.jdbcserver.jdbccomm.Constants;
import de.welmevan.jdbcserver.jdbccomm.struct.ColumnDefinition;
import de.welmevan.jdbcserver.jdbccomm.struct.TableDefinition;

import java.sql.JDBCType;

import org.jdom2.Element;

/**
 * Reads the structures the server sends.
 */
public class ClientSerializer {

    /**
     * Reads a table-definition element: one column-definition child a column, its type given by
     * JDBC type name (e.g. VARCHAR).
     */
    public static TableDefinition tableDefinitionFromXML(Element element) {
        TableDefinition tableDefinition = new TableDefinition();
        for (Element column : element.getChildren(Constants.ELEMENT_COLUMN_DEFINITION)) {
            // A missing length or scale reads as 0 and a missing nullable reads as false. An
            // unknown or missing type name makes JDBCType.valueOf throw, and a non-numeric length
            // or scale makes parseInt throw.
            tableDefinition.getColumns().add(new ColumnDefinition(
                    column.getAttributeValue(Constants.ATTRIBUTE_NAME),
                    column.getAttributeValue(Constants.ATTRIBUTE_LABEL),
                    JDBCType.valueOf(column.getAttributeValue(Constants.ATTRIBUTE_TYPE)).getVendorTypeNumber(),
                    Integer.parseInt(column.getAttributeValue(Constants.ATTRIBUTE_LENGTH, "0")),
                    Integer.parseInt(column.getAttributeValue(Constants.ATTRIBUTE_SCALE, "0")),
                    Boolean.parseBoolean(column.getAttributeValue(Constants.ATTRIBUTE_NULLABLE))));
        }
        return tableDefinition;
    }
}
