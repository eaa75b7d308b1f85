/*
 * Client operations for external tool resources. The variation-object behaviour comes from the
 * base class, and this class adds access to a tool's custom parameter usages.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.CustomParameterUsageOperations;
import de.welmevan.xdm3.core.rest.client.api.ExternalToolOperations;
import de.welmevan.xdm3.core.rest.resource.ExternalToolResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ExternalToolTemplate extends AbstractVariationObjectOperations<ExternalToolResource> implements ExternalToolOperations {

	public ExternalToolTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, ExternalToolResource.class, ExternalToolResource.Page.class);
	}

	@Override
	public CustomParameterUsageOperations customParameterUsageOperations(ExternalToolResource externalToolResource) {
		// CustomParameterUsageTemplate takes the link and the RestTemplate only, without
		// coreOperations. getRequiredLink throws IllegalArgumentException if the tool has no
		// "custom-parameter-list" link.
		return new CustomParameterUsageTemplate(externalToolResource.getRequiredLink("custom-parameter-list"), restTemplate);
	}
}
