/*
 * Describes the referencing side of a foreign key: the schema, table and columns that point at it.
 * All three are excluded from sorting, and the column list is also excluded from filtering.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ReferencedByResource extends AbstractForeignKeyResource {

    @Sortable(false)
    private String referencedBySchemaName;
    
    @Sortable(false)
    private String referencedByTableName;

    @Sortable(false)
    @Filterable(false)
    private List<String> referencedByColumns = new LinkedList<>();
}
