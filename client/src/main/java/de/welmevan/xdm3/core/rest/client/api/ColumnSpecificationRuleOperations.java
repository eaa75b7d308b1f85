package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ColumnSpecificationRuleResource;

/**
 * Operations on column specification rules and their permissions.
 */
public interface ColumnSpecificationRuleOperations extends SimpleObjectOperations<ColumnSpecificationRuleResource> {

	/**
	 * Provides operations that allow getting and editing a column specification rule's permission
	 */
	PermissionOperations permissionOperations(ColumnSpecificationRuleResource rule);

}
