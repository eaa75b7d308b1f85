/*
 * Client operations for modification method resources. The base class supplies the standard
 * operations, and this class adds a way to reach a method's permissions through the method's own
 * link.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ModificationMethodOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ModificationMethodResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ModificationMethodTemplate extends AbstractSimpleObjectOperations<ModificationMethodResource> implements ModificationMethodOperations {
	public ModificationMethodTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, ModificationMethodResource.class, ModificationMethodResource.Page.class);
	}

	/**
	 * The permission link is looked up on the given resource by PermissionResource's class, not by
	 * relation name. The new template reuses this instance's client objects.
	 */
	@Override
	public PermissionOperations permissionOperations(ModificationMethodResource resource) {
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
	}
}
