package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.FileResource;

/**
 * Operations on stored files, their data and permissions.
 */
public interface FileOperations extends SimpleObjectOperations<FileResource> {

	/**
	 * Provides operations that allow getting and editing a file's permission
	 */
	PermissionOperations permissionOperations(FileResource file);

	/**
	 * Downloads the file data as a byte array
	 */
	byte[] download(FileResource file);

	/**
	 * Uploads the file data (overwrites any existing file data)
	 */
	void upload(FileResource resource, String content);
}
