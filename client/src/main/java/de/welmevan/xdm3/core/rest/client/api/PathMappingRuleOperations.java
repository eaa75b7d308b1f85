package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.PathMappingRuleResource;

/**
 * The Interface PathMappingRuleOperations.
 */
public interface PathMappingRuleOperations extends SimpleObjectOperations<PathMappingRuleResource> {

	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(PathMappingRuleResource pathMappingRule);

}
