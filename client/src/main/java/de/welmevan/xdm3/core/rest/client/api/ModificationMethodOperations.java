/*
 * Client operations for ModificationMethodResource objects; adds one method returning permission
 * operations scoped to a given object.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ModificationMethodResource;

public interface ModificationMethodOperations extends SimpleObjectOperations<ModificationMethodResource> {

	PermissionOperations permissionOperations(ModificationMethodResource resource);

}
