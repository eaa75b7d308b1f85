/*
 * Client operations for global permissions. They are stored and removed through the inherited save
 * and delete, exposed under the names grant and revoke.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.GlobalPermissionOperations;
import de.welmevan.xdm3.core.rest.resource.GlobalPermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class GlobalPermissionTemplate extends AbstractSimpleObjectOperations<GlobalPermissionResource> implements GlobalPermissionOperations {
	public GlobalPermissionTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, GlobalPermissionResource.class, GlobalPermissionResource.Page.class);
	}
	
	@Override
	public GlobalPermissionResource grant(GlobalPermissionResource globalPermissionResource) {
		// Granting is exactly the inherited save; whatever the server returns is passed back as
		// the granted permission.
		return super.save(globalPermissionResource);
	}
	
	@Override
	public void revoke(GlobalPermissionResource globalPermissionResource) {
		// Revoking is exactly the inherited delete of the given permission resource.
		super.delete(globalPermissionResource);
	}
}
