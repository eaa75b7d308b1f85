/*
 * Client operations for modification set resources. Besides the inherited simple-object
 * operations, a set leads to two nested templates: one for the modification rules it contains and
 * one for its permissions. Both are built from links carried by the set and share this instance's
 * coreOperations and restTemplate.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ModificationRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.ModificationSetOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ModificationRuleResource;
import de.welmevan.xdm3.core.rest.resource.ModificationSetResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ModificationSetTemplate extends AbstractSimpleObjectOperations<ModificationSetResource> implements ModificationSetOperations {
	public ModificationSetTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, ModificationSetResource.class, ModificationSetResource.Page.class);
	}

	@Override
	public ModificationRuleOperations modificationRuleOperations(ModificationSetResource modificationSetResource) {
		// Rules are reached through the set. The ModificationRuleTemplate is rooted at the set's
		// link for ModificationRuleResource, so its operations act on that set's rules rather than
		// on a global rule list.
		return new ModificationRuleTemplate(coreOperations, restTemplate, LinkUtility.getLink(modificationSetResource, ModificationRuleResource.class));
	}

	@Override
	public PermissionOperations permissionOperations(ModificationSetResource resource) {
		// This works the same way as the rule factory above, but looks up the link for
		// PermissionResource and builds a PermissionTemplate.
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
	}
}
