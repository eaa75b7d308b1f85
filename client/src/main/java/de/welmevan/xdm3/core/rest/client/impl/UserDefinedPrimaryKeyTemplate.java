/*
 * Client-side operations for user-defined primary keys, created by TaskTemplate and
 * TaskTemplateTemplate from the link their owning task or template exposes. Beyond what the base
 * class provides, it only opens permission operations for a single key.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.UserDefinedPrimaryKeyOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.UserDefinedPrimaryKeyResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

/**
 * The class UserDefinedPrimaryKeyTemplate.
 */
public class UserDefinedPrimaryKeyTemplate extends AbstractSimpleObjectOperations<UserDefinedPrimaryKeyResource>
		implements UserDefinedPrimaryKeyOperations {

	/**
	 * Instantiates a new user defined primary key template.
	 *
	 * @param coreOperations
	 *            the core operations
	 * @param restTemplate
	 *            the rest template
	 * @param link
	 *            the link
	 */
	public UserDefinedPrimaryKeyTemplate(final CoreOperations coreOperations, final RestTemplate restTemplate,
			final Link link) {
		// Passes the owner's link together with the single-resource and page types for keys to the
		// base class.
		super(coreOperations, restTemplate, link, UserDefinedPrimaryKeyResource.class,
				UserDefinedPrimaryKeyResource.Page.class);
	}

	@Override
	public PermissionOperations permissionOperations(final UserDefinedPrimaryKeyResource resource) {
		// Creates a new PermissionTemplate on each call, rooted at the key's own link for
		// PermissionResource and sharing this template's coreOperations and restTemplate.
		return new PermissionTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, PermissionResource.class));
	}

}
