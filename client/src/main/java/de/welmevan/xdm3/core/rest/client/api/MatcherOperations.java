package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.MatcherResource;

/**
 * The Interface MatcherOperations.
 */
public interface MatcherOperations extends SimpleObjectOperations<MatcherResource> {

	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(MatcherResource resource);
	
}
