/*
 * Gives a client for version resources and, from any version it is handed, builds clients for the
 * rule, permission, attribute, key and classification collections attached to that version. The
 * constructor hands the shared core operations, REST template and root link to the generic base,
 * along with the version resource and page types, so plain reads and writes of versions come from
 * the base. Each accessor reads a link from the given version, looked up by the resource class of
 * the collection, and wraps it in a new template that shares this object's core operations and
 * REST template. Nothing is cached, so each call yields a fresh client bound to that version.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.AttributeOperations;
import de.welmevan.xdm3.core.rest.client.api.ClassificationTermRelationOperations;
import de.welmevan.xdm3.core.rest.client.api.ClassificationTermUsageOperations;
import de.welmevan.xdm3.core.rest.client.api.ColumnExcludeRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.ColumnSpecificationRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.DataApplyRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.DataRelationRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.ReductionRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.UserDefinedPrimaryKeyOperations;
import de.welmevan.xdm3.core.rest.client.api.VersionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.AttributeResource;
import de.welmevan.xdm3.core.rest.resource.ClassificationTermRelationResource;
import de.welmevan.xdm3.core.rest.resource.ClassificationTermUsageResource;
import de.welmevan.xdm3.core.rest.resource.ColumnExcludeRuleResource;
import de.welmevan.xdm3.core.rest.resource.ColumnSpecificationRuleResource;
import de.welmevan.xdm3.core.rest.resource.DataApplyRuleResource;
import de.welmevan.xdm3.core.rest.resource.DataRelationRuleResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.ReductionRuleResource;
import de.welmevan.xdm3.core.rest.resource.UserDefinedPrimaryKeyResource;
import de.welmevan.xdm3.core.rest.resource.VersionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class VersionTemplate extends AbstractSimpleObjectOperations<VersionResource> implements VersionOperations {

	/**
	 * The root link is where the base sends its own requests; the two classes are the types the
	 * base is given for a single version and for a page of versions.
	 */
	public VersionTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link root) {
		super(coreOperations, restTemplate, root, VersionResource.class, VersionResource.Page.class);
	}
	

	@Override
	public DataRelationRuleOperations dataRelationRuleOperations(VersionResource version) {
		// The link is looked up on the version argument by the rule resource class, not taken from
		// this template's root, so the new client works on that one version's collection.
		return new DataRelationRuleTemplate(this.coreOperations, 
				this.restTemplate, 
				LinkUtility.getLink(version, DataRelationRuleResource.class));
	}	

	@Override
	public ReductionRuleOperations reductionRuleOperations(VersionResource version) {
		return new ReductionRuleTemplate(this.coreOperations, 
				this.restTemplate, 
				LinkUtility.getLink(version, ReductionRuleResource.class));
	}	

	/**
	 * The permissions are those of the given version, not of this template's root link.
	 */
	@Override
	public PermissionOperations permissionOperations(VersionResource version) {
		return new PermissionTemplate(this.coreOperations, 
				this.restTemplate, 
				LinkUtility.getLink(version, PermissionResource.class));
	}

	@Override
	public ColumnExcludeRuleOperations columnExcludeRuleOperations(VersionResource version) {
		return new ColumnExcludeRuleTemplate(this.coreOperations, 
				this.restTemplate, 
				LinkUtility.getLink(version, ColumnExcludeRuleResource.class));
	}

	@Override
	public ColumnSpecificationRuleOperations columnSpecificationRuleOperations(VersionResource version) {
		return new ColumnSpecificationRuleTemplate(this.coreOperations, 
				this.restTemplate, 
				LinkUtility.getLink(version, ColumnSpecificationRuleResource.class));
	}

	@Override
	public DataApplyRuleOperations dataApplyRuleOperations(VersionResource version) {
		return new DataApplyRuleTemplate(this.coreOperations, 
				this.restTemplate, 
				LinkUtility.getLink(version, DataApplyRuleResource.class));
	}

	@Override
	public ClassificationTermUsageOperations classificationTermUsageOperations(VersionResource version) {
		return new ClassificationTermUsageTemplate(this.coreOperations, 
				this.restTemplate, 
				LinkUtility.getLink(version, ClassificationTermUsageResource.class));
	}	

	@Override
	public AttributeOperations attributeOperations(VersionResource version) {
		// Attributes follow the same pattern of one new client per call. All these child clients
		// share the same REST template instance, so whatever is configured on that template
		// applies to them as well.
		return new AttributeTemplate(this.coreOperations, 
				this.restTemplate, 
				LinkUtility.getLink(version, AttributeResource.class));
    }

	@Override
	public UserDefinedPrimaryKeyOperations userDefinedPrimaryKeyOperations(VersionResource version) {
		return new UserDefinedPrimaryKeyTemplate(this.coreOperations, 
				this.restTemplate, 
				LinkUtility.getLink(version, UserDefinedPrimaryKeyResource.class));
	}

	@Override
	public ClassificationTermRelationOperations classificationTermRelationOperations(VersionResource version) {
		return new ClassificationTermRelationTemplate(this.coreOperations, 
				this.restTemplate, 
				LinkUtility.getLink(version, ClassificationTermRelationResource.class));
	}

}
