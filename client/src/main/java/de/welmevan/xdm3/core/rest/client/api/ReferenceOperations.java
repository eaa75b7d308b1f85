package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ReferenceResource;

/**
 * The ReferenceOperations interface provides the operations for the reference requests to the server.
 */
public interface ReferenceOperations extends SimpleObjectOperations<ReferenceResource>,
		CustomParameterProvider<ReferenceResource> {

	/**
	 * Returns the scoped permission operations for the given reference.
	 * @return the scoped permission operations
	 */
	PermissionOperations permissionOperations(ReferenceResource resource);
}
