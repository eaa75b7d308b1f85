/*
 * Client for task stage hook usages: the generic operations are inherited, and a factory creates a
 * permission client scoped to a single usage.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskStageHookUsageOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.TaskStageHookUsageResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class TaskStageHookUsageTemplate extends AbstractSimpleObjectOperations<TaskStageHookUsageResource> implements TaskStageHookUsageOperations {

	public TaskStageHookUsageTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link  link) {
		super(coreOperations, restTemplate,link,TaskStageHookUsageResource.class,TaskStageHookUsageResource.Page.class);
	}

	@Override
	public PermissionOperations permissionOperations(TaskStageHookUsageResource resource) {
		// Each call creates a new PermissionTemplate that shares this template's coreOperations
		// and restTemplate and points at the usage's permission link, so permission changes affect
		// only that usage.
		return new PermissionTemplate(coreOperations,restTemplate,LinkUtility.getLink(resource, PermissionResource.class));
	}
	
}
