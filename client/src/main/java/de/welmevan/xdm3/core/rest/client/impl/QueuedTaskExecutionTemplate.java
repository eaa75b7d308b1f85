/*
 * Client for queued task executions. The generic operations are inherited, and approve follows a
 * queued item's own approve link to start an execution from it. It returns that execution, not the
 * queued item.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.QueuedTaskExecutionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.QueuedTaskExecutionResource;

import java.util.Map;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class QueuedTaskExecutionTemplate extends AbstractSimpleObjectOperations<QueuedTaskExecutionResource> implements QueuedTaskExecutionOperations {

	public QueuedTaskExecutionTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link,QueuedTaskExecutionResource.class, QueuedTaskExecutionResource.Page.class);
	}

	@Override
	public ExecutionResource approve(QueuedTaskExecutionResource queuedTaskExecutionResource,
			Map<String, String> properties) {
		// The link is read from the resource passed in, so that resource must already carry an
		// approve link.
		Link link = LinkUtility.getLink(queuedTaskExecutionResource, "approve");
		// DataRequestFormTemplate turns the properties into the request body. The response body is
		// mapped to an ExecutionResource.
		return restTemplate.postForObject(link.getHref(), DataRequestFormTemplate.getPayload(properties), ExecutionResource.class);
	}

}
