package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ExecutionStepResource;

/**
 * Operations on the step executions of one statement.
 */
public interface ExecutionStepOperations extends SimpleObjectOperations<ExecutionStepResource> {

	/**
	 * Provides access to output (file) resources in this stage execution
	 */
	ExecutionOutputOperations executionOutputOperations(ExecutionStepResource stepExecution);
}
