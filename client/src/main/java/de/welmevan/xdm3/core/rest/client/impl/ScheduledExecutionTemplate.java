/*
 * Client for scheduled task executions that adds no methods. Every operation is inherited from
 * AbstractSimpleObjectOperations, set up through the constructor with this resource type and its
 * page type.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ScheduledExecutionOperations;
import de.welmevan.xdm3.core.rest.resource.ScheduledTaskExecutionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ScheduledExecutionTemplate extends AbstractSimpleObjectOperations<ScheduledTaskExecutionResource> implements ScheduledExecutionOperations {

	public ScheduledExecutionTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		// The link is the collection that all inherited operations work against.
		super(coreOperations, restTemplate, link, ScheduledTaskExecutionResource.class, ScheduledTaskExecutionResource.Page.class);
	}

}
