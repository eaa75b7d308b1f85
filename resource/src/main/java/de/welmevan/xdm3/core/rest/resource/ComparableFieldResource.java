/*
 * REST resource that names a field by database system type, entity name and field name, with a
 * display name to show; the nested Page type carries lists of it in paged responses.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;

import jakarta.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class ComparableFieldResource extends AbstractEntityModel {

	/**
	 * Each of the four fields is required when the resource is first created, holds 1 to 128
	 * characters and is marked not modifiable afterwards.
	 */
	@Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 128)
	@NotModifiable
	private String databaseSystemType;

	@Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 128)
	@NotModifiable
	private String entityName;

	@Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 128)
	@NotModifiable
	private String fieldName;

	@Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 128)
	@NotModifiable
	private String displayName;

	public static class Page extends PagedModel<ComparableFieldResource> {}

}
