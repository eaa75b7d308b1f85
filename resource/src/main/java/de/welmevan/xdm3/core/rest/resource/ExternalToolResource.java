/*
 * Models an external tool as a REST resource: a display name and description, plus a tool type and
 * entity identifier marked not modifiable. It also serves as a variation provider whose variation
 * is the tool type. Lombok generates accessors, equals and hashCode without superclass fields.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.AbilityProviderResource;

import jakarta.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class ExternalToolResource extends AbstractTaggableParameterizableResource implements AbilityProviderResource, VariationProviderResource {

    @Size(min = 1, max = 256)
    @Required(level = RequirementLevel.INITIALLY)
    private String displayName;

    @Size(max = 4000)
    private String description;

    @NotModifiable
    @Size(min = 1, max = 64)
    @Sortable(false)
    @Filterable(false)
    private String externalToolType;

    @NotModifiable
    @Sortable(false)
    @Filterable(false)
    private String entityIdentifier;

    // The variation of an external tool is its type.
    @Override
    public String getVariation() {
        return externalToolType;
    }

    @Override
    public void setVariation(String variation) {
        // This writes the type field directly, so after setVariation("x"), getExternalToolType()
        // returns "x".
        this.externalToolType = variation;
    }

    public static class Page extends PagedModel<ExternalToolResource> {
    }
}
