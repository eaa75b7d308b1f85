/*
 * Client operations for WorkflowResource objects: inherited listing, creation, update and
 * deletion, scheduling through Schedulable, execution, and factories for execution and permission
 * operations scoped to one workflow.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.WorkflowResource;

public interface WorkflowOperations extends SimpleObjectOperations<WorkflowResource>, Schedulable<WorkflowResource> {

	ExecutionOperations taskExecutionOperations(WorkflowResource workflow);

	void updateLastExecutionTime(WorkflowResource resource);

	ExecutionResource execute(WorkflowResource resource);
	
	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(WorkflowResource resource);
}
