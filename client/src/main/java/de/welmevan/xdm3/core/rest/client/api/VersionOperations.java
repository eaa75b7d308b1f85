package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.VersionResource;

/**
 * Operations for versions and the many kinds of rule, term and attribute that belong to a version.
 * Each accessor is scoped to the version it receives, so objects reached through it belong to that
 * version and not to a task. Column exclude, column specification, reduction and user defined
 * primary key operations exist on both versions and tasks, so the same rule type can be reached
 * through either owner, and a maintainer should pick the owner the rule is meant to belong to.
 */
public interface VersionOperations extends SimpleObjectOperations<VersionResource> {

	/**
	 * Gets the remote inner data relation rule operations.
	 * @param version the version
	 * @return the data relation rule operations
	 */
	DataRelationRuleOperations dataRelationRuleOperations(VersionResource version);

	/**
	 * Inner reduction rule operations.
	 *
	 * @param version the version
	 * @return the reduction rule operations
	 */
	ReductionRuleOperations reductionRuleOperations(VersionResource version);

	/**
	 * Inner permission operations.
	 *
	 * @param version the version
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(VersionResource version);
	
	/**
	 * Inner column exclude rule operations.
	 *
	 * @param resource the version
	 * @return the column exclude rule operations
	 */
	ColumnExcludeRuleOperations columnExcludeRuleOperations(VersionResource resource);

	/**
	 * Inner column specification rule operations.
	 *
	 * @param resource the version
	 * @return the column specification rule operations
	 */
	ColumnSpecificationRuleOperations columnSpecificationRuleOperations(VersionResource resource);

	/**
	 * Inner data apply rule operations.
	 *
	 * @param resource the resource
	 * @return the data apply rule operations
	 */
	DataApplyRuleOperations dataApplyRuleOperations(VersionResource resource);

	/**
	 * Gets the remote inner classification term usage operations.
	 *
	 * @param version the version
	 * @return the classification term usage operations
	 */
	ClassificationTermUsageOperations classificationTermUsageOperations(VersionResource version);
	
	/**
	 * Gets the remote attribute operations.
	 *
	 * @param version the version
	 * @return the attribute operations
	 */
	AttributeOperations attributeOperations(VersionResource version);

	/**
	 * Gets the remote user defined primary key operations.
	 *
	 * @param version the version
	 * @return the user defined primary key operations
	 */
	UserDefinedPrimaryKeyOperations userDefinedPrimaryKeyOperations(VersionResource version);

	/**
	 * Gets the remote inner classification term relation operations.
	 *
	 * @param version the version
	 * @return the classification term relation operations
	 */
	ClassificationTermRelationOperations classificationTermRelationOperations(VersionResource version);
}
