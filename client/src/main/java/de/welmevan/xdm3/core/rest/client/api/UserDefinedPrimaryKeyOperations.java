package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.UserDefinedPrimaryKeyResource;

/**
 * The Interface UserDefinedPrimaryKeyOperations.
 *
 */
public interface UserDefinedPrimaryKeyOperations extends SimpleObjectOperations<UserDefinedPrimaryKeyResource> {

	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(UserDefinedPrimaryKeyResource resource);

}
