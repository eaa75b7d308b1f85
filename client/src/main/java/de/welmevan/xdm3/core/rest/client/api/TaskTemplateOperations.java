package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.client.impl.CheckResult;
import de.welmevan.xdm3.core.rest.resource.EnvironmentResource;
import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.TaskTemplateResource;

import java.util.List;
import java.util.Map;

/**
 * Task templates support variations; they run with chosen stages and give access to their tasks,
 * backups, rules, hooks and permissions.
 */
public interface TaskTemplateOperations extends VariationObjectOperations<TaskTemplateResource>, CustomParameterProvider<TaskTemplateResource> {

	/**
	 * Returns operations for the backups of the given task template.
	 */
	BackupOperations backupOperations(TaskTemplateResource resource);

	/**
	 * Returns operations for the tasks of the given task template.
	 */
	TaskOperations taskOperations(TaskTemplateResource resource);

	/**
	 * Runs the given stages of the task template with the given properties and credentials and
	 * returns the resulting execution.
	 */
	ExecutionResource execute(TaskTemplateResource resource, List<String> stages, Map<String, Object> properties, Map<String, String> credentialMap);

	/**
	 * Returns operations for the selection rules of the given task template.
	 */
	SelectionRuleOperations selectionRuleOperations(TaskTemplateResource resource);

	/**
	 * Returns operations for the exclude rules of the given task template.
	 */
	ExcludeRuleOperations excludeRuleOperations(TaskTemplateResource resource);

	/**
	 * Returns operations for the mapping rules of the given task template.
	 */
	MappingRuleOperations mappingRuleOperations(TaskTemplateResource resource);

	/**
	 * Returns operations for the extract data rules of the given task template.
	 */
	ExtractDataRuleOperations extractDataRuleOperations(TaskTemplateResource resource);

	/**
	 * Returns operations for the path mapping rules of the given task template.
	 */
	PathMappingRuleOperations pathMappingRuleOperations(TaskTemplateResource resource);

	/**
	 * Checks whether the given task template can be started in the given environment.
	 */
	CheckResult checkStartCondition(TaskTemplateResource taskTemplate, EnvironmentResource environment);

	/**
	 * Provides operations that allow getting and editing a task template's permission
	 */
	PermissionOperations permissionOperations(TaskTemplateResource resource);

	/**
	 * Returns operations for the reduction rules of the given task template.
	 */
	ReductionRuleOperations reductionRuleOperations(TaskTemplateResource resource);

	/**
	 * Returns operations for the ignore difference rules of the given task template.
	 */
	IgnoreDifferenceRuleOperations ignoreDifferenceRuleResourceOperations(TaskTemplateResource resource);

	/**
	 * Returns operations for the column exclude rules of the given task template.
	 */
	ColumnExcludeRuleOperations columnExcludeRuleOperations(TaskTemplateResource resource);

	/**
	 * Returns operations for the column specification rules of the given task template.
	 */
	ColumnSpecificationRuleOperations columnSpecificationRuleOperations(TaskTemplateResource resource);

	/**
	 * Returns operations for the task stage hook usages of the given task template.
	 */
	TaskStageHookUsageOperations taskStageHookUsageOperations(TaskTemplateResource resource);

	/**
	 * Returns operations for the user defined primary keys of the given task template.
	 */
	UserDefinedPrimaryKeyOperations userDefinedPrimaryKeyOperations(TaskTemplateResource resource);
}
