package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.BackupResource;

/**
 * Operations on backups, their permissions and the application backups they contain.
 */
public interface BackupOperations extends SimpleObjectOperations<BackupResource> {

	/**
	 * Provides operations that allow getting and editing a backup's permission
	 */
	PermissionOperations permissionOperations(BackupResource backup);

	/**
	 * Provides operations that allow accessing the application backups contained within a backup
	 */
	InstalledApplicationBackupOperations installedApplicationBackupOperations(BackupResource backup);
}
