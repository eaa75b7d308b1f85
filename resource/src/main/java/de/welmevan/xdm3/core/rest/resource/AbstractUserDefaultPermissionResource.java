/*
 * Default permission entry for a grantee, a role or user as chosen by granteeType, holding one
 * boolean flag per permission kind plus a list of type names. Lombok generates getters, setters,
 * equals and hashCode; the last two leave out superclass state, so entries compare by these fields
 * alone. read starts true and is marked not modifiable, while every other flag starts false. Page
 * binds paged JSON collections of this type, for example as the pagingClass argument of fetchList.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.PossibleOptions;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.model.GranteeType;

import jakarta.validation.constraints.Size;

import java.util.LinkedList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.springframework.hateoas.PagedModel;

@EqualsAndHashCode(callSuper = false)
@Getter
@Setter
public class AbstractUserDefaultPermissionResource extends AbstractEntityModel
{
    /**
     * Must be 1 to 64 characters long when validated; under Jakarta validation a null value passes
     * the Size check.
     */
    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 64)
    private String grantee;

    @Required(level = RequirementLevel.INITIALLY)
    @PossibleOptions({"ROLE", "USER"})
    private GranteeType granteeType;

    /**
     * The only flag that starts true, and it is marked not modifiable.
     */
    @NotModifiable
    @Required(level = RequirementLevel.INITIALLY)
    private boolean read = true;

    @Required(level = RequirementLevel.INITIALLY)
    private boolean write = false;

    @Required(level = RequirementLevel.INITIALLY)
    private boolean delete = false;

    @Required(level = RequirementLevel.INITIALLY)
    private boolean administration = false;

    @Required(level = RequirementLevel.INITIALLY)
    private boolean execute = false;

    @Required(level = RequirementLevel.INITIALLY)
    private boolean sourceUsage = false;

    @Required(level = RequirementLevel.INITIALLY)
    private boolean targetUsage = false;

    @Required(level = RequirementLevel.INITIALLY)
    private boolean create = false;

    @Required(level = RequirementLevel.INITIALLY)
    private boolean browse = false;

    @Required(level = RequirementLevel.INITIALLY)
    private boolean applySql = false;

    @Required(level = RequirementLevel.INITIALLY)
    private boolean script = false;

    @Required(level = RequirementLevel.INITIALLY)
    private boolean diagnose = false;

    @Required(level = RequirementLevel.INITIALLY)
    private boolean modifyData = false;

    /**
     * Read and written under the JSON name "types"; it starts as an empty list.
     */
    @JsonProperty("types")
    @Required(level = RequirementLevel.INITIALLY)
    private List<String> types = new LinkedList<>();

    /**
     * Because this setter is written explicitly, Lombok does not generate one for types.
     */
    @JsonProperty("types")
    public void setTypes(List<String> types) {
        this.types = types;
    }

    /**
     * Concrete paged type that gives Jackson the element type when reading a page of permissions.
     */
    public static class Page extends PagedModel<AbstractUserDefaultPermissionResource> {
    }
}
