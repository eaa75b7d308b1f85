/*
 * Carries the outcome of an SQL query as a read-only resource: the query text, the column count
 * and column descriptions, the rows as lists of values, and an error message.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
public class ResultSetDataResource extends AbstractEntityModel {
    
    @NotModifiable
    @Sortable(false)
    private String sqlQuery;
    
    @NotModifiable
    @Sortable(false)
    private int columnNumbers;
    
    @NotModifiable
    @Sortable(false)
    private List<ColumnInfo> columnInformation;
    
    @NotModifiable
    @Sortable(false)
    @Filterable(false)
    private List<List<Object>> data = new ArrayList<>();
    
    @NotModifiable
    @Sortable(false)
    private String errorMessage;
    
    @Getter
    @Setter
    public static class ColumnInfo {
        private String columnName;
        private String columnType;
        
        /**
         * The no-argument constructor allows an instance to be built through its setters.
         */
        public ColumnInfo() {
        }
        
        public ColumnInfo(String columnName, String columnType) {
            this.columnName = columnName;
            this.columnType = columnType;
        }
    }
}
