package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.model.ExecutionOutputType;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Output (log or report) of an execution step; its text is read through the link "content".
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ExecutionOutputResource extends AbstractEntityModel {
	/**
	 * Concrete page class, so a page of execution outputs can be read by passing a class.
	 */
	public static class Page extends PagedModel<ExecutionOutputResource> {
	}

	private ExecutionOutputType type;
}
