package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionStatementOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionStepOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ExecutionStatementResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

/**
 * Client for the statement executions of one execution; the stage executions of a statement are
 * reached through its "stage-execution-list" link, as for an execution.
 */
public class ExecutionStatementTemplate extends AbstractSimpleObjectOperations<ExecutionStatementResource> implements ExecutionStatementOperations {

	public ExecutionStatementTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, ExecutionStatementResource.class, ExecutionStatementResource.Page.class);
	}

	@Override
	public ExecutionStepOperations executionStepOperations(ExecutionStatementResource statement) {
		// A new sub-client is built on every call, bound to this statement's own link. It uses the
		// same client type that ExecutionTemplate returns for an execution's stage executions.
		return new ExecutionStepTemplate(coreOperations, restTemplate, LinkUtility.getLink(statement, "stage-execution-list"));
	}
}
