package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Task created from a task template; its properties are carried as parameters.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TaskResource extends AbstractTaggableParameterizableResource {
	/**
	 * Non-generic page type for reading paged task lists as one class.
	 */
	public static class Page extends PagedModel<TaskResource> {
	}

	private String displayName;
}
