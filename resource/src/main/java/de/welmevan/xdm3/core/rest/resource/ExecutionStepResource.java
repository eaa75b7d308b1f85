/*
 * Execution step resource without fields of its own; Page is the typed container for a paged list
 * of steps.
 */
package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Stage run within an execution.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ExecutionStepResource extends AbstractEntityModel {
	public static class Page extends PagedModel<ExecutionStepResource> {
	}
}
