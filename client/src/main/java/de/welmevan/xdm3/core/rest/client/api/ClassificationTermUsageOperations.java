package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ClassificationTermUsageResource;

/**
 * Operations on classification term usages and their permissions.
 */
public interface ClassificationTermUsageOperations extends SimpleObjectOperations<ClassificationTermUsageResource> {

	/**
	 * Provides operations that allow getting and editing a classification term usage's permission
	 */
	PermissionOperations permissionOperations(ClassificationTermUsageResource usage);

}
