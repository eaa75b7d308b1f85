/*
 * Client for the stage executions in the list the given link points to. For each stage execution
 * it builds an output client from that execution's own link, sharing this client's core operations
 * and RestTemplate.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionOutputOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionStepOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ExecutionOutputResource;
import de.welmevan.xdm3.core.rest.resource.ExecutionStepResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

/**
 * Client for stage executions; the outputs of a stage execution are reached through its
 * "execution-output-list" link.
 */
public class ExecutionStepTemplate extends AbstractSimpleObjectOperations<ExecutionStepResource> implements ExecutionStepOperations {

	public ExecutionStepTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, ExecutionStepResource.class, ExecutionStepResource.Page.class);
	}

	@Override
	public ExecutionOutputOperations executionOutputOperations(ExecutionStepResource stepExecution) {
		// Outputs are found through the link to the ExecutionOutputResource list, looked up by
		// resource class rather than by the named rel used for the statement-to-step link.
		return new ExecutionOutputTemplate(coreOperations, restTemplate, LinkUtility.getLink(stepExecution, ExecutionOutputResource.class));
	}
}
