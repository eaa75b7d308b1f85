/*
 * Client for reduction rules: the generic operations are inherited, and a factory creates a
 * permission client scoped to a single rule.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.ReductionRuleOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.ReductionRuleResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ReductionRuleTemplate extends AbstractSimpleObjectOperations<ReductionRuleResource> implements ReductionRuleOperations {

	public ReductionRuleTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link  link) {
		super(coreOperations, restTemplate,link,ReductionRuleResource.class,ReductionRuleResource.Page.class);
	}

	@Override
	public PermissionOperations permissionOperations(ReductionRuleResource resource) {
		// Each call creates a new PermissionTemplate that shares this template's coreOperations
		// and restTemplate and targets the rule's permission link, so its grants and revokes touch
		// that rule only.
		return new PermissionTemplate(coreOperations,restTemplate,LinkUtility.getLink(resource, PermissionResource.class));
	}


}
