package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.TaskStageHookUsageResource;

/**
 * The Interface TaskStageHookUsageOperations.
 */
public interface TaskStageHookUsageOperations extends SimpleObjectOperations<TaskStageHookUsageResource> {

	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(TaskStageHookUsageResource taskStageHookUsage);

}
