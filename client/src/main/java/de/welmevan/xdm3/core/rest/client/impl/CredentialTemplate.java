/*
 * Gives REST access to credential resources through the generic simple-object base, which is given
 * the credential and page types for reading. It also builds a permission template for any single
 * credential from the permission link on that credential.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.CredentialOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.CredentialResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import java.util.logging.Logger;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class CredentialTemplate extends AbstractSimpleObjectOperations<CredentialResource> implements CredentialOperations {

    private static final Logger log = Logger.getLogger(CredentialTemplate.class.getName());

	public CredentialTemplate(CoreOperations coreOperations, RestTemplate client, Link link) {
		super(coreOperations, client, link, CredentialResource.class, CredentialResource.Page.class);
	}

    @Override
    public PermissionOperations permissionOperations(CredentialResource resource) {
        // A fresh permission template is created on each call. It shares the core operations and
        // HTTP client inherited from the base.
        return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
    }

}
