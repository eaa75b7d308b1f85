package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.ModificationSetResource;
import de.welmevan.xdm3.core.rest.resource.SourceTargetReferencePairResource;
import de.welmevan.xdm3.core.rest.resource.TaskResource;
import de.welmevan.xdm3.core.rest.resource.model.ModificationSetResourceSupport;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Operations for tasks: execution, scheduling and access to the rules and hooks each task owns.
 */
public interface TaskOperations extends SimpleObjectOperations<TaskResource>, Schedulable<TaskResource> {

	/**
	 * Returns operations for the executions of the given task.
	 */
	ExecutionOperations taskExecutionOperations(TaskResource task);

	/**
	 * Starts the given task and returns the resulting execution.
	 */
	ExecutionResource execute(TaskResource resource);

	/**
	 * Starts the task with the given migration identifiers and environment variables passed to the
	 * execution.
	 */
	ExecutionResource execute(TaskResource resource, List<String> migrationIdentifiers, Map<String, String> environmentVariables);
	
	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(TaskResource resource);
	
	/**
	 * Inner selection rule operations.
	 *
	 * @param resource the task
	 * @return the selection rule operations
	 */
	SelectionRuleOperations selectionRuleOperations(TaskResource resource);
	
	/**
	 * Inner exclude rule operations.
	 *
	 * @param resource the task
	 * @return the exclude rule operations
	 */
	ExcludeRuleOperations excludeRuleOperations(TaskResource resource);
	
	/**
	 * Inner mapping rule operations.
	 *
	 * @param resource the task
	 * @return the mapping rule operations
	 */
	MappingRuleOperations mappingRuleOperations(TaskResource resource);
	
	/**
	 * Returns operations for the extract data rules of the given task.
	 */
	ExtractDataRuleOperations extractDataRuleOperations(TaskResource resource);

	/**
	 * Inner path mapping rule operations.
	 *
	 * @param resource the task
	 * @return the path mapping rule operations
	 */
	PathMappingRuleOperations pathMappingRuleOperations(TaskResource resource);
	
	/**
	 * Inner column exclude rule operations.
	 *
	 * @param resource the task
	 * @return the column exclude rule operations
	 */
	ColumnExcludeRuleOperations columnExcludeRuleOperations(TaskResource resource);
	
	/**
	 * Inner column specification rule operations.
	 *
	 * @param resource the task
	 * @return the column specification rule operations
	 */
	ColumnSpecificationRuleOperations columnSpecificationRuleOperations(TaskResource resource);
	
	/**
	 * Inner reduction rule operations.
	 *
	 * @param resource the task
	 * @return the reduction rule operations
	 */
	ReductionRuleOperations reductionRuleOperations(TaskResource resource);


	/**
	 * Inner ignoreDifference rule operations.
	 *
	 * @param resource the task
	 * @return the ignore difference rule operations
	 */
	IgnoreDifferenceRuleOperations ignoreDifferenceRuleResourceOperations(TaskResource resource);
	
	/**
	 * Update properties.
	 *
	 * @param resource the resource
	 * @param properties the properties
	 * @return the task resource
	 */
	TaskResource updateProperties(TaskResource resource, Map<String, Object> properties);
	
	/**
	 * Update last execution time.
	 *
	 * @param resource the resource
	 */
	void updateLastExecutionTime(TaskResource resource);
	
	/**
	 * Inner task stage hook usage operations.
	 *
	 * @param resource the resource
	 * @return the task stage hook usage operations
	 */
	TaskStageHookUsageOperations taskStageHookUsageOperations(TaskResource resource);

	/**
	 * Gets the source target reference pairs.
	 *
	 * @param resource the resource
	 * @return the source target reference pairs
	 */
	Collection<SourceTargetReferencePairResource> getSourceTargetReferencePairs(TaskResource resource);

	/**
	 * Gets the active modification sets.
	 *
	 * @param resource the resource
	 * @param support additional information to be obtained
	 * 
	 * @return the active modification sets
	 */
	Collection<ModificationSetResource> getActiveModificationSets(TaskResource resource,
			ModificationSetResourceSupport support);
	
	/**
	 * Returns operations for the user defined primary keys of the given task.
	 */
	UserDefinedPrimaryKeyOperations userDefinedPrimaryKeyOperations(TaskResource resource);
}
