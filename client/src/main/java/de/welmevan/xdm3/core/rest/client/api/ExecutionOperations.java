package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.TaskStageDefinitionResource;

import java.util.List;

/**
 * Control of task executions: cancel, restart, resume, cleanup, export, progress and access to
 * nested steps.
 */
public interface ExecutionOperations extends SimpleObjectOperations<ExecutionResource> {

	/**
	 * Provides access to stage executions inside of the given task execution.
	 */
	ExecutionStepOperations stageExecutionOperations(ExecutionResource execution);

	/**
	 * Provides access to statement executions inside of the given task execution.
	 */
	ExecutionStatementOperations executionStatementOperations(ExecutionResource execution);

	/**
	 * Provides access to execution reports inside of the given task execution.
	 */
	ExecutionReportOperations executionReportOperations(ExecutionResource execution);

	/**
	 * Cancels the currently running execution
	 */
	void cancelExecution(ExecutionResource execution);

	/**
	 * Restarts this execution and starts it over from the beginning with the same parameters
	 */
	ExecutionResource restartExecution(ExecutionResource execution);

	/**
	 * Resumes a canceled execution from its last stage and uses otherParameters as parameters, if given
	 */
	ExecutionResource resumeExecution(ExecutionResource execution, List<String> otherParameters);

	/**
	 * Resets all parameters and stage attributes to their original values. This can be used to ensure a specified execution can be restarted.
	 */
	void cleanupExecution(ExecutionResource execution);

	/**
	 * Exports all available information about this execution as a ZIP file
	 */
	byte[] export(ExecutionResource execution);

	/**
	 * Provides operations that allow getting and editing an execution's permission
	 */
	PermissionOperations permissionOperations(ExecutionResource execution);

	/**
	 * Updates the progress of this execution.
	 * This requires an ITERATION_PROGRESS statement output with the provided currentRecord and totalRecords as progress to have been written for some stage in this execution.
	 *
	 * Example output (for currentRecord = 2 and totalRecords = 10):
	 * <!--{"type": "ITERATION_PROGRESS", "content": "{\"recordsProcessed\": 2, \"recordsTotal\": 10}"}-->
	 */
    void updateProgress(ExecutionResource execution, Integer currentRecord, String totalRecords);

	/**
	 * Clears all progress information associated with this execution
	 */
	void clearProgress(ExecutionResource execution);

	/**
	 * Returns information about the next stages to be executed in this execution
	 */
	TaskStageDefinitionResource stages(ExecutionResource execution);
}
