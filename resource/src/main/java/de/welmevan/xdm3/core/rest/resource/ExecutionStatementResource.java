/*
 * Execution statement resource with no fields of its own, carrying only inherited state; Page
 * types a paged list of statements.
 */
package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Statement run within an execution.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ExecutionStatementResource extends AbstractEntityModel {
	public static class Page extends PagedModel<ExecutionStatementResource> {
	}
}
