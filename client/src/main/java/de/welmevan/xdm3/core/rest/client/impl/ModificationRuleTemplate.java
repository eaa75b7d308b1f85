/*
 * Client operations for modification rule resources. The base class provides the standard
 * operations, and this class adds permission access; ModificationSetTemplate also creates
 * instances scoped to one set's rules.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ModificationRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ModificationRuleResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ModificationRuleTemplate extends AbstractSimpleObjectOperations<ModificationRuleResource> implements ModificationRuleOperations {
	public ModificationRuleTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, ModificationRuleResource.class, ModificationRuleResource.Page.class);
	}

	/**
	 * The permission template is rooted at the rule's link for PermissionResource and shares this
	 * instance's coreOperations and restTemplate.
	 */
	@Override
	public PermissionOperations permissionOperations(ModificationRuleResource resource) {
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
	}
}
