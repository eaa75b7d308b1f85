/*
 * Client operations for matcher resources. The simple-object operations come from the base class,
 * and this class adds permission access through a link carried by each matcher.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.MatcherOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.MatcherResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class MatcherTemplate extends AbstractSimpleObjectOperations<MatcherResource> implements MatcherOperations {
	public MatcherTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, MatcherResource.class, MatcherResource.Page.class);
	}

	/**
	 * The link is located by the PermissionResource class and wrapped in a PermissionTemplate
	 * using the same coreOperations and restTemplate.
	 */
	@Override
	public PermissionOperations permissionOperations(MatcherResource resource) {
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
	}
}
