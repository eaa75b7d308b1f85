/*
 * Client for references. Besides the inherited generic operations, it gives out two child clients,
 * one for permissions and one for custom parameter usages. Each is bound to a link carried by the
 * given reference.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.CustomParameterUsageOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.ReferenceOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.ReferenceResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ReferenceTemplate extends AbstractSimpleObjectOperations<ReferenceResource> implements ReferenceOperations {

	public ReferenceTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link  link) {
		super(coreOperations, restTemplate,link,ReferenceResource.class,ReferenceResource.Page.class);
	}

	@Override
	public PermissionOperations permissionOperations(ReferenceResource resource) {
		// A new permission client on each call, sharing coreOperations and restTemplate and
		// targeting this reference's permission link.
		return new PermissionTemplate(coreOperations,restTemplate,LinkUtility.getLink(resource, PermissionResource.class));
	}
	@Override
	public CustomParameterUsageOperations customParameterUsageOperations(ReferenceResource resource) {
		// getRequiredLink throws IllegalArgumentException if the reference has no
		// custom-parameter-list link. The child receives the link and restTemplate but not
		// coreOperations.
		return new CustomParameterUsageTemplate(resource.getRequiredLink("custom-parameter-list"),restTemplate);
	}
	
}
