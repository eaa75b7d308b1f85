/*
 * Client operations for WorkflowTemplateResource objects, combining inherited listing and editing
 * with Schedulable, the CustomParameterProvider contract, execution and data lookup. A template
 * yields operations scoped to its own workflows and executions.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.AttributeComparisonResource;
import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.TestDataLookupResultResource;
import de.welmevan.xdm3.core.rest.resource.WorkflowTemplateResource;

import java.util.List;
import java.util.Map;

public interface WorkflowTemplateOperations extends SimpleObjectOperations<WorkflowTemplateResource>,
		Schedulable<WorkflowTemplateResource>, CustomParameterProvider<WorkflowTemplateResource> {

	WorkflowOperations workflowOperations(WorkflowTemplateResource template);
	
	ExecutionOperations taskExecutionOperations(WorkflowTemplateResource template);

	ExecutionResource execute(WorkflowTemplateResource resource);
	
	/**
	 * Parameters here map names to Object values, whereas QueuedTaskExecutionOperations.approve
	 * accepts only String values.
	 */
	ExecutionResource execute(WorkflowTemplateResource resource, Map<String, Object> parameters);
	
	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(WorkflowTemplateResource resource);

	/**
	 * Returns lookup results for the given attribute comparisons and parameters.
	 */
	List<TestDataLookupResultResource> findData(WorkflowTemplateResource resource,
			List<AttributeComparisonResource> attributePairs, Map<String, Object> parameters);

}
