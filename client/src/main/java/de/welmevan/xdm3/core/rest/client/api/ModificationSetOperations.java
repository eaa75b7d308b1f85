/*
 * Client operations for ModificationSetResource objects, plus factories for permission and
 * modification rule operations bound to one given set.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ModificationSetResource;

public interface ModificationSetOperations extends SimpleObjectOperations<ModificationSetResource> {

	PermissionOperations permissionOperations(ModificationSetResource resource);

	ModificationRuleOperations modificationRuleOperations(ModificationSetResource resource);

}
