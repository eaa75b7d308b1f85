/*
 * Execution report resource with no fields of its own; Page is the type that a paged list of
 * reports deserializes into.
 */
package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Report written by an execution.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ExecutionReportResource extends AbstractEntityModel {
	public static class Page extends PagedModel<ExecutionReportResource> {
	}
}
