/*
 * Client for storage locations. It adds a check that posts a location to that location's own check
 * link and reads back a CheckResult, and it creates permission clients scoped to one location. The
 * remaining operations are inherited.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.StorageLocationOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.StorageLocationResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class StorageLocationTemplate extends AbstractSimpleObjectOperations<StorageLocationResource> implements StorageLocationOperations {

	public StorageLocationTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate,link, StorageLocationResource.class, StorageLocationResource.Page.class);
	}
 
	@Override
	public CheckResult check(StorageLocationResource storageLocationResource) {
		// The resource must already carry a check link.
		Link checkLink = LinkUtility.getLink(storageLocationResource, "check");
		// The whole resource is sent as the request body, so the check sees its fields as passed
		// in, including changes not yet saved.
		return restTemplate.postForObject(checkLink.getHref(), storageLocationResource, CheckResult.class);
	}
	 
	@Override
	public PermissionOperations permissionOperations(StorageLocationResource resource) {
		// A new permission client on each call, sharing coreOperations and restTemplate and aimed
		// at this location's permission link.
		return new PermissionTemplate(coreOperations,restTemplate,LinkUtility.getLink(resource, PermissionResource.class));
	}

}
