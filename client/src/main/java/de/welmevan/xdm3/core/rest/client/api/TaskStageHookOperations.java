package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.TaskStageHookResource;

/**
 * The Interface TaskStageHookOperations.
 */
public interface TaskStageHookOperations extends SimpleObjectOperations<TaskStageHookResource> {

	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(TaskStageHookResource taskStageHookResource);

}
