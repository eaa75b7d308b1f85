/*
 * Client for task execution reports: the generic operations are inherited, and a factory creates a
 * permission client scoped to a single report.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskExecutionReportOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.TaskExecutionReportResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class TaskExecutionReportTemplate extends AbstractSimpleObjectOperations<TaskExecutionReportResource> implements TaskExecutionReportOperations {

	public TaskExecutionReportTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, TaskExecutionReportResource.class,
				TaskExecutionReportResource.Page.class);
	}
	
	@Override
	public PermissionOperations permissionOperations(TaskExecutionReportResource resource) {
		// Each call creates a new PermissionTemplate that shares this template's coreOperations
		// and restTemplate and targets the report's permission link, so permission changes affect
		// that report only.
		return new PermissionTemplate(coreOperations,restTemplate,LinkUtility.getLink(resource, PermissionResource.class));
	}

}
