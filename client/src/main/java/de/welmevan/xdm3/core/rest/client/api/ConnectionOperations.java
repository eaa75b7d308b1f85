package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ConnectionResource;

/**
 * Connections support variations and give access to their exclude rules, reduction rules and
 * permissions.
 */
public interface ConnectionOperations extends VariationObjectOperations<ConnectionResource> {

	/**
	 * Provides access to exclude rule operations for this connection.
	 */
	ExcludeRuleOperations excludeRuleOperations(ConnectionResource connection);

	/**
	 * Provides access to reduction rule operations for this connection.
	 */
	ReductionRuleOperations reductionRuleOperations(ConnectionResource connection);

	/**
	 * Provides access to operations that allow getting and editing a connection's permission
	 */
	PermissionOperations permissionOperations(ConnectionResource connection);
}
