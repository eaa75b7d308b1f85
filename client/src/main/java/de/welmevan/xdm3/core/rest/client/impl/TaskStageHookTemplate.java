/*
 * Client for task stage hooks: the generic operations are inherited, and a factory creates a
 * permission client scoped to one hook.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskStageHookOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.TaskStageHookResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class TaskStageHookTemplate extends AbstractSimpleObjectOperations<TaskStageHookResource> implements TaskStageHookOperations {

	public TaskStageHookTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link  link) {
		super(coreOperations, restTemplate,link,TaskStageHookResource.class,TaskStageHookResource.Page.class);
	}

	@Override
	public PermissionOperations permissionOperations(TaskStageHookResource resource) {
		// Each call creates a new PermissionTemplate that shares this template's coreOperations
		// and restTemplate and targets the hook's permission link, so grants and revokes apply to
		// that hook alone.
		return new PermissionTemplate(coreOperations,restTemplate,LinkUtility.getLink(resource, PermissionResource.class));
	}
	
}
