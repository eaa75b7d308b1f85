package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.SelectionRuleResource;

/**
 * The Interface SelectionRuleOperations.
 */
public interface SelectionRuleOperations extends SimpleObjectOperations<SelectionRuleResource> {

	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(SelectionRuleResource selectionRule);
	
}
