package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ReductionRuleResource;

/**
 * The Interface ReductionRuleOperations.
 */
public interface ReductionRuleOperations extends SimpleObjectOperations<ReductionRuleResource> {

	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(ReductionRuleResource resource);
	
}
