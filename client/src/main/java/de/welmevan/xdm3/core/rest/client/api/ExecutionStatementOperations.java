package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ExecutionStatementResource;

/**
 * Operations on the statement executions of one execution.
 */
public interface ExecutionStatementOperations extends SimpleObjectOperations<ExecutionStatementResource> {

	/**
	 * Provides access to stage executions inside of the given statement execution.
	 */
	ExecutionStepOperations executionStepOperations(ExecutionStatementResource statement);
}
