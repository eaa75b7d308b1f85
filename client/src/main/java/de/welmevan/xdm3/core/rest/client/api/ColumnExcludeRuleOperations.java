package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ColumnExcludeRuleResource;

/**
 * Operations on column exclusion rules and their permissions.
 */
public interface ColumnExcludeRuleOperations extends SimpleObjectOperations<ColumnExcludeRuleResource> {

	/**
	 * Provides operations that allow getting and editing a column exclusion rule's permission
	 */
	PermissionOperations permissionOperations(ColumnExcludeRuleResource rule);
}
