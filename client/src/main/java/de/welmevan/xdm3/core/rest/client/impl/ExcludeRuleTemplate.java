/*
 * Gives access to the exclude rules in the list the given link points to. It inherits the
 * simple-object calls and adds only a permission client per rule, built from that rule's own
 * permission link.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ExcludeRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ExcludeRuleResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

/**
 * Client for exclude rules bound to the link it is given; each rule also exposes its own permission
 * operations.
 */
public class ExcludeRuleTemplate extends AbstractSimpleObjectOperations<ExcludeRuleResource> implements ExcludeRuleOperations {

	public ExcludeRuleTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, ExcludeRuleResource.class, ExcludeRuleResource.Page.class);
	}

	@Override
	public PermissionOperations permissionOperations(ExcludeRuleResource resource) {
		// Each call makes a fresh PermissionTemplate scoped to this one rule's permissions,
		// sharing this client's RestTemplate.
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
	}
}
