package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.TaskExecutionReportResource;

/**
 * Operations for interacting with {@link TaskExecutionReportResource}s on the server side.
 *
 */
public interface TaskExecutionReportOperations extends SimpleObjectOperations<TaskExecutionReportResource> {

	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(TaskExecutionReportResource resource);

}
