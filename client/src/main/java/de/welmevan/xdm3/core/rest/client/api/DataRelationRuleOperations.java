package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.DataRelationRuleResource;

/**
 * Operations on data relation rules and their permissions.
 */
public interface DataRelationRuleOperations extends SimpleObjectOperations<DataRelationRuleResource> {

	/**
	 * Provides operations that allow getting and editing a data relation rule's permission
	 */
	PermissionOperations permissionOperations(DataRelationRuleResource rule);

}
