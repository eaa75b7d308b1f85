/*
 * Client for permissions, where granting and revoking map onto the generic save and delete
 * inherited from AbstractSimpleObjectOperations. Other templates in this package build instances
 * pointed at one resource's permission link.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class PermissionTemplate extends AbstractSimpleObjectOperations<PermissionResource> implements PermissionOperations {

	/**
	 * The link given here is the collection the inherited operations act on, such as a rule's or
	 * reference's permission link.
	 */
	public PermissionTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link  foreignResourceLink) {
		super(coreOperations, restTemplate,foreignResourceLink,PermissionResource.class, PermissionResource.Page.class);
	}
	@Override
	public PermissionResource grant(PermissionResource item) {
		return save(item);
	}

	@Override
	public void revoke(PermissionResource item) {
		delete(item);
	}

}
