/*
 * Describes the target of a foreign key: the schema, table and columns it references. All three
 * are unsortable, and the column list is also unfilterable.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.CollectionModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class ReferencesResource extends AbstractForeignKeyResource {

    /**
     * Unlike the paged types, this wraps an unpaged CollectionModel of references.
     */
    public static class Page extends CollectionModel<ReferencesResource> { }

	@Sortable(false)
    private String referencesSchemaName;
    
    @Sortable(false)
    private String referencesTableName;

    @Sortable(false)
    @Filterable(false)
    private List<String> referencesColumns = new LinkedList<>();
}
