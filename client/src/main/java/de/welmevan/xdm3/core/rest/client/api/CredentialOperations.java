package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.CredentialResource;

/**
 * Operations on credentials and their permissions.
 */
public interface CredentialOperations extends SimpleObjectOperations<CredentialResource> {

	/**
	 * Provides operations that allow getting and editing a credential's permission
	 */
	PermissionOperations permissionOperations(CredentialResource credential);
}
