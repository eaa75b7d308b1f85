/*
 * Binds the inherited simple-object operations to installed application backup resources. It
 * supplies only the resource and page classes and adds no methods.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.InstalledApplicationBackupOperations;
import de.welmevan.xdm3.core.rest.resource.InstalledApplicationBackupResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class InstalledApplicationBackupTemplate extends AbstractSimpleObjectOperations<InstalledApplicationBackupResource> implements InstalledApplicationBackupOperations {
	public InstalledApplicationBackupTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, InstalledApplicationBackupResource.class, InstalledApplicationBackupResource.Page.class);
	}	
}
