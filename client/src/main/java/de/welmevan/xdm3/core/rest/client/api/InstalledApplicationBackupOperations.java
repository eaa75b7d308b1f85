/*
 * Client operations for InstalledApplicationBackupResource objects, adding nothing to the
 * inherited SimpleObjectOperations methods.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.InstalledApplicationBackupResource;

public interface InstalledApplicationBackupOperations extends SimpleObjectOperations<InstalledApplicationBackupResource> {

}
