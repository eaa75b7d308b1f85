/*
 * Client operations for ignore-difference rule resources. The simple-object operations come from
 * the base class, and this class adds access to each rule's permissions through a link on the
 * rule.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.IgnoreDifferenceRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.IgnoreDifferenceRuleResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class IgnoreDifferenceRuleTemplate extends AbstractSimpleObjectOperations<IgnoreDifferenceRuleResource> implements IgnoreDifferenceRuleOperations {
	public IgnoreDifferenceRuleTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, IgnoreDifferenceRuleResource.class, IgnoreDifferenceRuleResource.Page.class);
	}

	/**
	 * The permission link is found by passing PermissionResource's class rather than a relation
	 * name. The resulting PermissionTemplate shares this template's coreOperations and
	 * restTemplate.
	 */
	@Override
	public PermissionOperations permissionOperations(IgnoreDifferenceRuleResource resource) {
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
	}
}
