/*
 * Client operations for QueuedTaskExecutionResource objects, adding approval of a queued
 * execution.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.QueuedTaskExecutionResource;

import java.util.Map;

public interface QueuedTaskExecutionOperations extends SimpleObjectOperations<QueuedTaskExecutionResource> {

	/**
	 * Approval takes string-valued parameters and returns the resulting ExecutionResource.
	 */
	ExecutionResource approve(QueuedTaskExecutionResource resource, Map<String, String> parameters);

}
