package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Workflow created from a workflow template; it can be executed and scheduled.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class WorkflowResource extends AbstractEntityModel {
	/**
	 * Non-generic page type, so paged workflow lists can be deserialized directly.
	 */
	public static class Page extends PagedModel<WorkflowResource> {
	}

	private String displayName;
}
