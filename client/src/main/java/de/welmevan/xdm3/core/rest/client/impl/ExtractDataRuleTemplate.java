/*
 * Binds the inherited simple-object operations to extract data rule resources. It passes the
 * single-resource and page classes to the base class and adds no behaviour of its own.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ExtractDataRuleOperations;
import de.welmevan.xdm3.core.rest.resource.ExtractDataRuleResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ExtractDataRuleTemplate extends AbstractSimpleObjectOperations<ExtractDataRuleResource> implements ExtractDataRuleOperations {
	public ExtractDataRuleTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, ExtractDataRuleResource.class, ExtractDataRuleResource.Page.class);
	}
}
