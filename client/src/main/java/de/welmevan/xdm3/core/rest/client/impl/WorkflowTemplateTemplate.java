/*
 * Gives a client for workflow template resources, adding to the base's generic operations. It runs
 * templates with or without parameters, schedules them and searches test data through a template.
 * It also builds clients for permissions, task executions, the workflows made from a template and
 * custom parameter usages. Running and scheduling go through a shared utility, and the search
 * posts to the template's find link. The other clients are built from links the given template
 * carries. The representation model from the constructor is passed on unchanged to the execution
 * and workflow clients this class creates.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.CustomParameterUsageOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.WorkflowOperations;
import de.welmevan.xdm3.core.rest.client.api.WorkflowTemplateOperations;
import de.welmevan.xdm3.core.rest.client.util.ExecuteUtility;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.AttributeComparisonResource;
import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.ParameterResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.TestDataLookupResultResource;
import de.welmevan.xdm3.core.rest.resource.WorkflowResource;
import de.welmevan.xdm3.core.rest.resource.WorkflowTemplateResource;

import java.net.URI;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.RepresentationModel;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

public class WorkflowTemplateTemplate extends AbstractSimpleObjectOperations<WorkflowTemplateResource> implements WorkflowTemplateOperations {

	private final RepresentationModel resourceSupport;

	public WorkflowTemplateTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link, RepresentationModel resourceSupport) {
        super(coreOperations, restTemplate, link, WorkflowTemplateResource.class, WorkflowTemplateResource.Page.class);
        this.resourceSupport = resourceSupport;
	}

	@Override
	public ExecutionResource execute(WorkflowTemplateResource resource) {
        return ExecuteUtility.executeResource(restTemplate, resource);
	}

	@Override
	public ExecutionResource execute(WorkflowTemplateResource resource, Map<String, Object> properties) {
		// Each map entry becomes one parameter resource built from its key and value, in the map's
		// iteration order; an empty map gives an empty parameter list.
		List<ParameterResource> parameters = properties.entrySet().stream()
				.map(e -> new ParameterResource(e.getKey(), e.getValue()))
				.collect(Collectors.toList());
        // Unlike the single-argument execute, this passes a one-element list holding "*", the
        // built parameter list and null as the last argument.
        return ExecuteUtility.executeResource(restTemplate, resource, Collections.singletonList("*"), parameters, null);
	}

	@Override
	public PermissionOperations permissionOperations(WorkflowTemplateResource resource) {
        return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
	}

	@Override
	public List<TestDataLookupResultResource> findData(WorkflowTemplateResource resource,
			List<AttributeComparisonResource> attributeComparisonResources, Map<String, Object> requestParameter) {
		Link link = LinkUtility.getLink(resource, "find");

		// Parameters become query parameters, e.g. {a=1, b=x} gives "a=1&b=x", in the map's
		// iteration order; keys and values are encoded, so "&", "#" or "{" stay part of a value.
		UriComponentsBuilder uriBuilder = UriComponentsBuilder.fromUriString(link.getHref());
		requestParameter.forEach(uriBuilder::queryParam);

		URI url = uriBuilder.build().encode().toUri();
		
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);

		// The comparison list is sent as the JSON body of a POST, while the request parameters
		// travel only in the URL built above.
		HttpEntity<List<AttributeComparisonResource>> entity = new HttpEntity<>(attributeComparisonResources, headers);
				
		ResponseEntity<TestDataLookupResultResource.Page> testDataLookUpResources = restTemplate.exchange(url, HttpMethod.POST, entity,
				TestDataLookupResultResource.Page.class);		

		// Only the page's content is returned, copied into a new LinkedList that the caller may
		// change; the rest of the page body is dropped.
		return new LinkedList<>(testDataLookUpResources.getBody().getContent());
	}

    @Override
    public ExecutionOperations taskExecutionOperations(WorkflowTemplateResource workflowTemplateResource) {
        return new ExecutionTemplate(coreOperations, restTemplate, LinkUtility.getLink(workflowTemplateResource, "task-execution-list"), resourceSupport);
    }
	
    @Override
    public WorkflowOperations workflowOperations(WorkflowTemplateResource resource) {
        return new WorkflowTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, WorkflowResource.class), resourceSupport);
    }

	@Override
	public CustomParameterUsageOperations customParameterUsageOperations(WorkflowTemplateResource workflowTemplateResource) {
		// Unlike the other child clients, this reads the link with the Spring HATEOAS
		// getRequiredLink, which throws when the template has no custom-parameter-list link. The
		// new client gets only that link and the REST template, without the core operations.
		return new CustomParameterUsageTemplate(workflowTemplateResource.getRequiredLink("custom-parameter-list"), restTemplate);
	}
	
	@Override
	public void schedule(WorkflowTemplateResource resource, LocalDateTime startAt, String cronExpression) {
        ExecuteUtility.scheduleResource(restTemplate, resource, startAt, cronExpression);
	}
}
