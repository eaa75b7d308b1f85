package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.PermissionResource;

/**
 * The Interface PermissionOperations.
 */
public interface PermissionOperations extends SimpleObjectOperations<PermissionResource> {

	/**
	 * Revokes the given permission; the counterpart of grant.
	 */
	void revoke(PermissionResource permission);
	
	/**
	 * Grant the given permission.
	 * 
	 * @param permission the permission to be granted
	 * @return the granted permission
	 */
	PermissionResource grant(PermissionResource permission);

}
