/*
 * Defines a rule that excludes columns, selected by schema, table-name and column patterns plus a
 * column SQL type, and dispatches to visitors through acceptVisitor. Lombok's Getter and Setter
 * are used instead of Data, so no toString is generated, while equals and hashCode ignore
 * superclass fields.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.model.ColumnSqlType;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.springframework.hateoas.PagedModel;

@EqualsAndHashCode(callSuper=false)
@Getter
@Setter
public class ColumnExcludeRuleResource extends AbstractTaggableAbilityResource {

    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 128)
    @NotModifiable(when = "#item.parent.class.simpleName == 'Version'", overwriteValue = "#item.parent.modellingSchema")
    private String schemaPattern;

    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 128)
    private String namePattern;

    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 128)
    private String columnPattern = "%";

    @Required(level = RequirementLevel.INITIALLY)
    @NotNull(message = "Column Sql Type must be specified")
    private ColumnSqlType columnSqlType = ColumnSqlType.ALL;

    @Override
    public void acceptVisitor(AbilityResourceVisitor visitor) {
        visitor.visitColumnExcludeRuleResource(this);
    }

    public static class Page extends PagedModel<ColumnExcludeRuleResource> {
    }

}
