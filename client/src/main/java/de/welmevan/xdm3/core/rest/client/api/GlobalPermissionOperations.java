package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.GlobalPermissionResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

/**
 * The Interface GlobalPermissionOperations.
 */
public interface GlobalPermissionOperations extends SimpleObjectOperations<GlobalPermissionResource> {

	/**
	 * Revokes the given global permission; the counterpart of grant for permissions not scoped to
	 * a single object.
	 */
	void revoke(GlobalPermissionResource permission);
	
	/**
	 * Grant the given global permission.
	 *
	 * @param permission the permission
	 * @return the permission
	 */
	PermissionResource grant(GlobalPermissionResource permission);

}
