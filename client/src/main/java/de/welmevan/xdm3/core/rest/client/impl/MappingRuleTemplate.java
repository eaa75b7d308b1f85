/*
 * Client operations for mapping rule resources. The simple-object operations come from the base
 * class, and this class adds access to a mapping rule's permissions.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.MappingRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.MappingRuleResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class MappingRuleTemplate extends AbstractSimpleObjectOperations<MappingRuleResource> implements MappingRuleOperations {

	public MappingRuleTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, MappingRuleResource.class, MappingRuleResource.Page.class);
	}

	/**
	 * The rule's own link for PermissionResource is used as the root of the permission template.
	 * That template shares this instance's coreOperations and restTemplate, so the same client
	 * configuration applies.
	 */
	@Override
	public PermissionOperations permissionOperations(MappingRuleResource mappingRule) {
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(mappingRule, PermissionResource.class));
	}
}
