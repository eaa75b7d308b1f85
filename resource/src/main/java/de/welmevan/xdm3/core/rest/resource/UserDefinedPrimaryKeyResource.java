/*
 * Request and response model for a user-defined primary key: schema and name patterns, the key's
 * columns and the scope it applies to. It takes part in visitor dispatch through acceptVisitor,
 * which calls back the visitor method for this type.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.model.Scope;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.Size;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class UserDefinedPrimaryKeyResource extends AbstractTaggableAbilityResource {

    @Size(min = 1, max = 128)
    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.parent.class.simpleName == 'Version'", overwriteValue = "#item.parent.modellingSchema")
    private String schemaPattern;

    @Size(min = 1, max = 128)
    @Required(level = RequirementLevel.INITIALLY)
    private String namePattern;

    /**
     * Rejects both null and an empty list.
     */
    @NotEmpty
    @Required(level = RequirementLevel.INITIALLY)
    private List<String> columns;

    /**
     * Stays SOURCE when the value is never set, for example when incoming JSON omits it.
     */
    @Required(level = RequirementLevel.INITIALLY)
    private Scope scope = Scope.SOURCE;

    @Override
    public void acceptVisitor(final AbilityResourceVisitor visitor) {
        visitor.visitUserDefinedPrimaryKeyResource(this);
    }

    public static class Page extends PagedModel<UserDefinedPrimaryKeyResource> {
    }
}
