/*
 * Client operations for ModificationRuleResource objects; adds one method returning permission
 * operations scoped to a given rule.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ModificationRuleResource;

public interface ModificationRuleOperations extends SimpleObjectOperations<ModificationRuleResource> {

	PermissionOperations permissionOperations(ModificationRuleResource resource);

}
