/*
 * Client-side operations for task resources on a hypermedia REST server: it starts and schedules
 * task runs, updates task properties and the last-execution time, reads source/target pairs and
 * active modification sets, and hands out child operation objects for the rules, permissions,
 * hooks, keys and executions attached to a task. Each child accessor builds a new object on every
 * call from a link found on the given TaskResource and shares this object's coreOperations and
 * restTemplate. The lists read by getSourceTargetReferencePairs and getActiveModificationSets get
 * the restTemplate injected and are passed to each interceptor's afterRead before they are
 * returned.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.ColumnExcludeRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.ColumnSpecificationRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ExcludeRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionOperations;
import de.welmevan.xdm3.core.rest.client.api.ExtractDataRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.IgnoreDifferenceRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.MappingRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PathMappingRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.ReductionRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.SelectionRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskStageHookUsageOperations;
import de.welmevan.xdm3.core.rest.client.api.UserDefinedPrimaryKeyOperations;
import de.welmevan.xdm3.core.rest.client.util.ExecuteUtility;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.AbstractParameterizableResource;
import de.welmevan.xdm3.core.rest.resource.ColumnExcludeRuleResource;
import de.welmevan.xdm3.core.rest.resource.ColumnSpecificationRuleResource;
import de.welmevan.xdm3.core.rest.resource.ExcludeRuleResource;
import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.ExtractDataRuleResource;
import de.welmevan.xdm3.core.rest.resource.IgnoreDifferenceRuleResource;
import de.welmevan.xdm3.core.rest.resource.MappingRuleResource;
import de.welmevan.xdm3.core.rest.resource.ModificationSetResource;
import de.welmevan.xdm3.core.rest.resource.ParameterResource;
import de.welmevan.xdm3.core.rest.resource.PathMappingRuleResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.ReductionRuleResource;
import de.welmevan.xdm3.core.rest.resource.SelectionRuleResource;
import de.welmevan.xdm3.core.rest.resource.SourceTargetReferencePairResource;
import de.welmevan.xdm3.core.rest.resource.TaskResource;
import de.welmevan.xdm3.core.rest.resource.TaskStageHookUsageResource;
import de.welmevan.xdm3.core.rest.resource.UserDefinedPrimaryKeyResource;
import de.welmevan.xdm3.core.rest.resource.model.ModificationSetResourceSupport;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.PagedModel;
import org.springframework.hateoas.RepresentationModel;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * The class TaskTemplate.
 */
public class TaskTemplate extends AbstractSimpleObjectOperations<TaskResource> implements TaskOperations {

	/**
	 * Not used by this class's own requests; it is kept only to be handed to each
	 * ExecutionTemplate built in taskExecutionOperations.
	 */
	private final RepresentationModel resourceSupport;

	/**
	 * Instantiates a new task template.
	 *
	 * @param coreOperations
	 *            the core operations
	 * @param restTemplate
	 *            the rest template
	 * @param link
	 *            the link
	 * @param resourceSupport
	 *            the resource support
	 */
	public TaskTemplate(final CoreOperations coreOperations, final RestTemplate restTemplate, final Link link,
			RepresentationModel resourceSupport) {
		// Passes the collection link together with the single-resource and page types for tasks to
		// the base class.
		super(coreOperations, restTemplate, link, TaskResource.class, TaskResource.Page.class);
		this.resourceSupport = resourceSupport;
	}

	@Override
	public ExecutionResource execute(TaskResource resource) {
		// Convenience overload that runs with the one-element stage list ["*"] and a null
		// credential map, so callers that need particular stages or credentials must use the
		// three-argument form.
		return execute(resource, Collections.singletonList("*"), null);
	}

	@Override
	public ExecutionResource execute(TaskResource resource, List<String> stages, Map<String, String> credentialMap) {
		// A task run sends no parameters, because the parameter list is always empty here, whereas
		// TaskTemplateTemplate.execute turns its properties map into parameters; stages and
		// credentialMap are forwarded unchanged, null included.
		return ExecuteUtility.executeResource(restTemplate, resource, stages, Collections.emptyList(), credentialMap);
	}

	@Override
	public IgnoreDifferenceRuleOperations ignoreDifferenceRuleResourceOperations(final TaskResource resource) {
		// Like the other rule and permission accessors below, this builds a new operations object
		// on each call, rooted at the link the task exposes for that resource class; nothing is
		// cached, so repeated calls yield distinct instances.
		return new IgnoreDifferenceRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, IgnoreDifferenceRuleResource.class));
	}

	@Override
	public PermissionOperations permissionOperations(final TaskResource resource) {
		return new PermissionTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, PermissionResource.class));
	}

	@Override
	public SelectionRuleOperations selectionRuleOperations(final TaskResource resource) {
		return new SelectionRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, SelectionRuleResource.class));
	}

	@Override
	public ExcludeRuleOperations excludeRuleOperations(final TaskResource resource) {
		return new ExcludeRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, ExcludeRuleResource.class));
	}

	@Override
	public MappingRuleOperations mappingRuleOperations(final TaskResource resource) {
		return new MappingRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, MappingRuleResource.class));
	}

	@Override
	public ExtractDataRuleOperations extractDataRuleOperations(final TaskResource resource) {
		return new ExtractDataRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, ExtractDataRuleResource.class));
	}

	@Override
	public PathMappingRuleOperations pathMappingRuleOperations(final TaskResource resource) {
		return new PathMappingRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, PathMappingRuleResource.class));
	}

	@Override
	public ColumnExcludeRuleOperations columnExcludeRuleOperations(final TaskResource resource) {
		return new ColumnExcludeRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, ColumnExcludeRuleResource.class));
	}

	@Override
	public ColumnSpecificationRuleOperations columnSpecificationRuleOperations(final TaskResource resource) {
		return new ColumnSpecificationRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, ColumnSpecificationRuleResource.class));
	}

	@Override
	public ReductionRuleOperations reductionRuleOperations(final TaskResource resource) {
		return new ReductionRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, ReductionRuleResource.class));
	}

	@Override
	public void schedule(TaskResource resource, LocalDateTime startAt, String cronExpression) {
		ExecuteUtility.scheduleResource(restTemplate, resource, startAt, cronExpression);
	}

	@Override
	public ExecutionOperations taskExecutionOperations(TaskResource taskResource) {
		// Unlike the class-keyed lookups, the execution list is found by the relation name
		// "task-execution-list", and resourceSupport is forwarded so the ExecutionTemplate gets
		// the same model this template was created with.
		return new ExecutionTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(taskResource, "task-execution-list"), resourceSupport);
	}

	@Override
	public TaskResource updateProperties(TaskResource taskResource, Map<String, Object> properties) {
		Link link = LinkUtility.getLink(taskResource, "update-properties");

		TaskPropertyResource taskPropertyResource = new TaskPropertyResource();

		// Each map entry becomes one ParameterResource with the same key and value, in the map's
		// iteration order; e.g. {"name": "x", "prio": 3} yields two parameters, and an empty map
		// posts an empty parameter list. A null map throws NullPointerException before any request
		// is sent.
		List<ParameterResource> parameters = properties.entrySet().stream()
				.map(p -> new ParameterResource(p.getKey(), p.getValue())).collect(Collectors.toList());

		taskPropertyResource.setParameters(parameters);

		// The reply is deserialized as the updated TaskResource and returned as is; unlike the
		// list readers below, it is not given the restTemplate and not passed to interceptors.
		return restTemplate.postForObject(link.getHref(), taskPropertyResource, TaskResource.class);
	}

	@Override
	public void updateLastExecutionTime(TaskResource resource) {
		Link updateLink = LinkUtility.getLink(resource, "update-last-execution-time");

		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);

		// The PUT carries an empty string body while still declaring JSON as content type; reading
		// the response as Void discards any body, so the method reports nothing back.
		HttpEntity<String> entity = new HttpEntity<String>("", headers);

		restTemplate.exchange(updateLink.getHref(), HttpMethod.PUT, entity, Void.class);
	}

	@Override
	public TaskStageHookUsageOperations taskStageHookUsageOperations(TaskResource resource) {
		// Hook usages and user-defined keys use the same class-keyed link lookup as the rule
		// accessors above.
		return new TaskStageHookUsageTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, TaskStageHookUsageResource.class));
	}

	@Override
	public UserDefinedPrimaryKeyOperations userDefinedPrimaryKeyOperations(final TaskResource resource) {
		return new UserDefinedPrimaryKeyTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, UserDefinedPrimaryKeyResource.class));
	}

	@Override
	public Collection<SourceTargetReferencePairResource> getSourceTargetReferencePairs(TaskResource taskResource) {
		// Only the items of the one page returned by the "source-target-pair-list" link are read;
		// further pages, if any, are not fetched.
		Link link = LinkUtility.getLink(taskResource, "source-target-pair-list");

		PagedModel<SourceTargetReferencePairResource> resources = restTemplate.getForObject(link.getHref(),
				SourceTargetReferencePairResource.Page.class);

		// getForObject yields null when the response has no body; in that case the method returns
		// an empty collection instead of failing.
		if (resources != null) {
			resources.getContent().forEach(t -> {
				// Each pair and each non-null source and target entry receives the shared
				// restTemplate before the interceptors run, so afterRead already sees these
				// objects with it set; a pair may lack either side, hence the null checks.
				t.setRestTemplate(restTemplate);
				if (t.getSourceEntry() != null) {
					t.getSourceEntry().setRestTemplate(restTemplate);
				}
				if (t.getTargetEntry() != null) {
					t.getTargetEntry().setRestTemplate(restTemplate);
				}
				// Every interceptor's afterRead is called once per pair, in the order
				// getInterceptors returns them.
				coreOperations.getInterceptors().forEach(i -> i.afterRead(t));
			});
		}

		return resources != null ? resources.getContent() : Collections.emptyList();
	}

	@Override
	public Collection<ModificationSetResource> getActiveModificationSets(TaskResource taskResource,
			ModificationSetResourceSupport modificationSetResourceSupport) {
		Map<String, Object> payload = new HashMap<>();

		// The request body is a JSON object with a single "modificationSets" key holding the URLs
		// from the given support object, e.g. {"modificationSets": [url1, url2]}.
		payload.put("modificationSets", modificationSetResourceSupport.getModificationSetUrls());

		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);

		HttpEntity<Map<String, Object>> entity = new HttpEntity<Map<String, Object>>(payload, headers);

		Link link = LinkUtility.getLink(taskResource, "active-modification-sets-list");
		// The URLs travel in the POST body to the task's "active-modification-sets-list" link, and
		// the reply is read as one page of ModificationSetResource whose content is what the
		// method returns.
		ResponseEntity<ModificationSetResource.Page> responseEntity = restTemplate.exchange(link.getHref(),
				HttpMethod.POST, entity, ModificationSetResource.Page.class);

		if (responseEntity != null) {
			// Each returned modification set receives the restTemplate and then goes through every
			// interceptor's afterRead, as in getSourceTargetReferencePairs.
			responseEntity.getBody().getContent().forEach(t -> {
				t.setRestTemplate(restTemplate);
				coreOperations.getInterceptors().forEach(i -> i.afterRead(t));
			});
		}
		return responseEntity.getBody().getContent();
	}

	/**
	 * Carrier for the parameter list posted by updateProperties; it adds nothing to
	 * AbstractParameterizableResource and, being a non-static inner class, each instance holds a
	 * reference to its TaskTemplate.
	 */
	class TaskPropertyResource extends AbstractParameterizableResource {
	}

}
