/*
 * Client operations for path mapping rule resources. The standard operations come from the base
 * class, and this class adds access to a rule's permissions through a link on that rule.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PathMappingRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.PathMappingRuleResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class PathMappingRuleTemplate extends AbstractSimpleObjectOperations<PathMappingRuleResource> implements PathMappingRuleOperations {

	public PathMappingRuleTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, PathMappingRuleResource.class, PathMappingRuleResource.Page.class);
	}

	/**
	 * The PermissionResource link is looked up on the given rule and wrapped in a
	 * PermissionTemplate using this template's coreOperations and restTemplate.
	 */
	@Override
	public PermissionOperations permissionOperations(PathMappingRuleResource resource) {
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
	}
}
