package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.client.impl.CheckResult;
import de.welmevan.xdm3.core.rest.resource.StorageLocationResource;

/**
 * Operations on storage locations, their check and permissions.
 */
public interface StorageLocationOperations extends SimpleObjectOperations<StorageLocationResource> {

	/**
	 * Checks the given storage location (including unsaved changes)
	 */
	CheckResult check(StorageLocationResource storageLocation);

	/**
	 * Provides operations that allow getting and editing a storage location's permission
	 */
	PermissionOperations permissionOperations(StorageLocationResource storageLocation);
}
