/*
 * Gives a client for workflow resources that adds running, scheduling, permission access and
 * execution history on top of the generic object operations of the base. Execute and schedule hand
 * the resource to a shared utility. The permission and task-execution clients are built from links
 * that the given workflow carries. The extra representation model given to the constructor is kept
 * only so it can be passed on to each execution client.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.WorkflowOperations;
import de.welmevan.xdm3.core.rest.client.util.ExecuteUtility;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.WorkflowResource;

import java.time.LocalDateTime;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.RepresentationModel;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

public class WorkflowTemplate extends AbstractSimpleObjectOperations<WorkflowResource> implements WorkflowOperations {
    private final RepresentationModel resourceSupport;

    public WorkflowTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link, RepresentationModel resourceSupport) {
        super(coreOperations, restTemplate, link, WorkflowResource.class, WorkflowResource.Page.class);
        this.resourceSupport = resourceSupport;
	}

    @Override
    public ExecutionResource execute(WorkflowResource resource) {
        return ExecuteUtility.executeResource(restTemplate, resource);
    }

    @Override
    public PermissionOperations permissionOperations(WorkflowResource resource) {
        return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
    }

    @Override
    public void schedule(WorkflowResource resource, LocalDateTime startAt, String cronExpression) {
        ExecuteUtility.scheduleResource(restTemplate, resource, startAt, cronExpression);
    }
    
    @Override
    public ExecutionOperations taskExecutionOperations(WorkflowResource resource) {
        // The link is found by the relation name task-execution-list rather than by a resource
        // class, and the stored representation model is passed on unchanged.
        return new ExecutionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, "task-execution-list"), resourceSupport);
    }
    
    @Override
    public void updateLastExecutionTime(WorkflowResource resource) {
    	Link link = LinkUtility.getLink(resource, "update-last-execution-time");
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);

		// The PUT carries an empty string body with a JSON content type. The response type is
		// Void, so nothing is read back, and the call has its effect only on the server side.
		HttpEntity<String> entity = new HttpEntity<String>("", headers);

        restTemplate.exchange(link.getHref(),
		                HttpMethod.PUT,
		                entity,
		                Void.class);        
    }
}
