/*
 * Gives access to the data relation rules in whatever list the given link points to. Create, list,
 * save, update and delete come from the simple-object base class. The only call added here builds
 * a permission client from the link that one rule carries to its PermissionResource list, and that
 * client shares this client's core operations and RestTemplate.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.DataRelationRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.DataRelationRuleResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

/**
 * Client for data relation rules bound to the link it is given; each rule also exposes its own permission
 * operations.
 */
public class DataRelationRuleTemplate extends AbstractSimpleObjectOperations<DataRelationRuleResource> implements DataRelationRuleOperations {

	public DataRelationRuleTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, DataRelationRuleResource.class, DataRelationRuleResource.Page.class);
	}

	@Override
	public PermissionOperations permissionOperations(DataRelationRuleResource resource) {
		// A new PermissionTemplate is made on each call and bound to the permission link of this
		// one rule, not to the rule list.
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
	}
}
