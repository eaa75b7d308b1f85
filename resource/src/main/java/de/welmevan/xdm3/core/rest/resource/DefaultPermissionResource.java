/*
 * adds a grantor and its type to the inherited default permission, both required on creation;
 * getters cover the whole class, but setters exist only for these two fields.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.model.GrantorType;

import jakarta.validation.constraints.Size;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.springframework.hateoas.PagedModel;

@Getter
@EqualsAndHashCode(callSuper = false)
public class DefaultPermissionResource extends AbstractUserDefaultPermissionResource {

	@Setter
    @Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 64)
    private String grantor;

	@Setter
	@Required(level = RequirementLevel.INITIALLY)
    private GrantorType grantorType;

    public static class Page extends PagedModel<DefaultPermissionResource> {
    }

}
