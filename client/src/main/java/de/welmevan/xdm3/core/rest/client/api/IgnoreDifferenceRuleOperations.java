package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.IgnoreDifferenceRuleResource;

/**
 * The Interface IgnoreDifferenceRuleOperations.
 */
public interface IgnoreDifferenceRuleOperations extends SimpleObjectOperations<IgnoreDifferenceRuleResource> {

	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(IgnoreDifferenceRuleResource resource);

}
