/*
 * Carries one permission entry over REST: the grantee and its type, a set of boolean rights and
 * the URL of the owning entity. Field annotations declare size, requirement and modifiability
 * rules, many of them conditioned on expressions over #item or #meta. getOwner turns the owner URL
 * into a model by a GET through the inherited restTemplate.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Owner;
import de.welmevan.xdm3.core.rest.resource.annotation.PossibleOptions;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.GranteeType;

import jakarta.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Resource representing a permission.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class PermissionResource extends AbstractEntityModel {

    /**
     * Grantee is limited to 1..64 characters and, like granteeType, is marked not modifiable when
     * #meta.editMode is true.
     */
    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 64)
    @NotModifiable(when = "#meta.editMode == true")
    private String grantee;

    @Required(level = RequirementLevel.INITIALLY)
    @PossibleOptions({"USER", "ROLE"})
    @NotModifiable(when = "#meta.editMode == true")
    private GranteeType granteeType;

    /**
     * Appears in JSON under the key owner; getOwner is JsonIgnore'd, so serializing this resource
     * never triggers its remote fetch.
     */
    @NotModifiable
    @JsonProperty("owner")
    @Owner
    @OfType(AbstractEntityModel.class)
    @Sortable(false)
    @Filterable(false)
    private String ownerUrl;
    
    /**
     * Read defaults to true and is unconditionally not modifiable; the other rights default to
     * false and depend on #item.inherited.
     */
    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable
    private boolean read = true;

    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.inherited")
    private boolean write = false;

    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.inherited")
    private boolean delete = false;

    /**
     * This condition additionally checks whether the name of granteeType equals OWNER.
     */
    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.inherited  || #item.granteeType.name() == 'OWNER'")
    private boolean administration = false;

    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.inherited")
    private boolean execute = false;

    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.inherited")
    private boolean sourceUsage = false;

    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.inherited")
    private boolean targetUsage = false;

    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.inherited")
    private boolean create = false;

    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.inherited")
    private boolean browse = false;

    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.inherited")
    private boolean applySql = false;

    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.inherited")
    private boolean script = false;
    
    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.inherited")
    private boolean diagnose = false;

    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.inherited")
    private boolean modifyData = false;

    /**
     * The flag read by the #item.inherited conditions on the rights above.
     */
    @NotModifiable
    @Sortable(false)
    @Filterable(false)
    private boolean inherited = false;

    /**
     * A concrete subclass fixes the element type, so Page.class keeps the generic content type for
     * deserialization despite erasure.
     */
    public static class Page extends PagedModel<PermissionResource> {}

    /**
     * Returns the Owner for the PermissionResource.
     *
     * @return the Owner resource.
     */
    @JsonIgnore
    public AbstractEntityModel getOwner() {
        // Maps the response to DefaultEntityModel because OfType allows any AbstractEntityModel as
        // owner.
        AbstractEntityModel result = restTemplate.getForObject(this.ownerUrl, EntityCover.DefaultEntityModel.class);
        if (result != null) {
            // Passes on restTemplate so the owner's own getters can make follow-up requests; a
            // null response is returned unchanged.
            result.setRestTemplate(this.restTemplate);
        }
        return result;
    }

}
