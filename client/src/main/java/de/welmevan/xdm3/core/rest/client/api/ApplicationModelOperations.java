package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ApplicationModelResource;

/**
 * Operations on application models, plus their versions and permissions.
 */
public interface ApplicationModelOperations extends SimpleObjectOperations<ApplicationModelResource> {

	/**
	 * Provides access to operations with ApplicationModelVersion resources
	 */
	VersionOperations versionOperations(ApplicationModelResource applicationModel);

	/**
	 * Provides access to operations that allow getting and editing a model permission
	 */
	PermissionOperations permissionOperations(ApplicationModelResource model);
}
