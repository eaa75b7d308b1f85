/*
 * Client for environments, read from the list link it is given. For each environment it builds
 * reference and permission clients from that environment's links. It loads the start model from
 * the URL stored on the environment object. The returned clients and the loaded reference all use
 * this client's RestTemplate.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.EnvironmentOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.ReferenceOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.EnvironmentResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.ReferenceResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

/**
 * Client for environments; references and permissions are reached through links on an
 * environment, the start model through its "startModel" URL.
 */
public class EnvironmentTemplate extends AbstractSimpleObjectOperations<EnvironmentResource> implements EnvironmentOperations {

	public EnvironmentTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, EnvironmentResource.class, EnvironmentResource.Page.class);
	}

	@Override
	public ReferenceOperations referenceOperations(EnvironmentResource environment) {
		return new ReferenceTemplate(coreOperations, restTemplate, LinkUtility.getLink(environment, ReferenceResource.class));
	}

	@Override
	public ReferenceResource getStartModel(EnvironmentResource environment) {
		// The URL is taken from the given object, not fetched from the server, so a start model
		// URL that was set but not yet saved is followed as well.
		ReferenceResource reference = restTemplate.getForObject(environment.getStartModelUrl(), ReferenceResource.class);
		if (reference != null) {
			// The RestTemplate is attached as for other loaded entities, so the reference can
			// follow its own links afterwards. postForObject and getForObject give null without a
			// body, hence the check.
			reference.setRestTemplate(restTemplate);
		}
		return reference;
	}

	@Override
	public PermissionOperations permissionOperations(EnvironmentResource environment) {
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(environment, PermissionResource.class));
	}
}
