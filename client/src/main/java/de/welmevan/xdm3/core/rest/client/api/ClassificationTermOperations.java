package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ClassificationTermResource;

/**
 * Operations on classification terms and their permissions.
 */
public interface ClassificationTermOperations extends SimpleObjectOperations<ClassificationTermResource> {

	/**
	 * Provides operations that allow getting and editing a classification term's permission
	 */
	PermissionOperations permissionOperations(ClassificationTermResource term);
}
