package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.MappingRuleResource;

/**
 * The Interface MappingRuleOperations.
 */
public interface MappingRuleOperations extends SimpleObjectOperations<MappingRuleResource> {

	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(MappingRuleResource mappingRule);

}
