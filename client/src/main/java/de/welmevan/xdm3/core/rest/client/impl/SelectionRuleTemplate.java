/*
 * Client for selection rules: the generic operations are inherited, and a factory creates a
 * permission client scoped to one rule.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.SelectionRuleOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.SelectionRuleResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class SelectionRuleTemplate extends AbstractSimpleObjectOperations<SelectionRuleResource> implements SelectionRuleOperations {

	public SelectionRuleTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link  link) {
		super(coreOperations, restTemplate,link,SelectionRuleResource.class,SelectionRuleResource.Page.class);
	}

	@Override
	public PermissionOperations permissionOperations(SelectionRuleResource resource) {
		// Each call creates a new PermissionTemplate that shares this template's coreOperations
		// and restTemplate and targets the rule's permission link, so grants and revokes apply to
		// that rule alone.
		return new PermissionTemplate(coreOperations,restTemplate,LinkUtility.getLink(resource, PermissionResource.class));
	}
	
}
