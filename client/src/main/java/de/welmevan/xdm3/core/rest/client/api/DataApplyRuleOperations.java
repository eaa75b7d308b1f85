package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.DataApplyRuleResource;

/**
 * Operations on data applying rules and their permissions.
 */
public interface DataApplyRuleOperations extends SimpleObjectOperations<DataApplyRuleResource> {

	/**
	 * Provides operations that allow getting and editing a data applying rule's permission
	 */
	PermissionOperations permissionOperations(DataApplyRuleResource dataApplyRule);

}
