package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ExcludeRuleResource;

/**
 * Operations on exclude rules of a connection and their permissions.
 */
public interface ExcludeRuleOperations extends SimpleObjectOperations<ExcludeRuleResource> {

	/**
	 * Provides operations that allow getting and editing an exclude rule's permission
	 */
	PermissionOperations permissionOperations(ExcludeRuleResource excludeRule);
}
