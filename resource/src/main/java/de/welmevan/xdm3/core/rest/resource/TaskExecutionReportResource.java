/*
 * Task execution report resource with a display name; Page is the typed container for paged lists,
 * and equality uses only displayName.
 */
package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Report over task executions.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TaskExecutionReportResource extends AbstractEntityModel {
	public static class Page extends PagedModel<TaskExecutionReportResource> {
	}

	private String displayName;
}
