/*
 * Client-side operations for task templates: it runs a template with stages, property parameters
 * and credentials, asks the server whether a template may start in a given environment, and
 * creates operation objects for the tasks, backups, rules, permissions, custom parameters, hooks
 * and keys that hang off a template. Each accessor builds a new child object on every call from a
 * link on the given TaskTemplateResource and shares this object's restTemplate, and all but
 * customParameterUsageOperations also share coreOperations. resourceSupport is passed down through
 * taskOperations to TaskTemplate, which forwards it to its execution operations.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.BackupOperations;
import de.welmevan.xdm3.core.rest.client.api.ColumnExcludeRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.ColumnSpecificationRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.CustomParameterUsageOperations;
import de.welmevan.xdm3.core.rest.client.api.ExcludeRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.ExtractDataRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.IgnoreDifferenceRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.MappingRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PathMappingRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.ReductionRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.SelectionRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskStageHookUsageOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskTemplateOperations;
import de.welmevan.xdm3.core.rest.client.api.UserDefinedPrimaryKeyOperations;
import de.welmevan.xdm3.core.rest.client.util.ExecuteUtility;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.BackupResource;
import de.welmevan.xdm3.core.rest.resource.ColumnExcludeRuleResource;
import de.welmevan.xdm3.core.rest.resource.ColumnSpecificationRuleResource;
import de.welmevan.xdm3.core.rest.resource.EnvironmentResource;
import de.welmevan.xdm3.core.rest.resource.ExcludeRuleResource;
import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.ExtractDataRuleResource;
import de.welmevan.xdm3.core.rest.resource.IgnoreDifferenceRuleResource;
import de.welmevan.xdm3.core.rest.resource.MappingRuleResource;
import de.welmevan.xdm3.core.rest.resource.ParameterResource;
import de.welmevan.xdm3.core.rest.resource.PathMappingRuleResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.ReductionRuleResource;
import de.welmevan.xdm3.core.rest.resource.SelectionRuleResource;
import de.welmevan.xdm3.core.rest.resource.TaskResource;
import de.welmevan.xdm3.core.rest.resource.TaskStageHookUsageResource;
import de.welmevan.xdm3.core.rest.resource.TaskTemplateResource;
import de.welmevan.xdm3.core.rest.resource.UserDefinedPrimaryKeyResource;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.RepresentationModel;
import org.springframework.web.client.RestTemplate;

/**
 * The class TaskTemplateTemplate.
 */
public class TaskTemplateTemplate extends AbstractVariationObjectOperations<TaskTemplateResource>
		implements TaskTemplateOperations {

	/**
	 * Held only for taskOperations, which passes it to every TaskTemplate it creates.
	 */
	private final RepresentationModel resourceSupport;

	/**
	 * Instantiates a new task template template.
	 *
	 * @param coreOperations
	 *            the core operations
	 * @param restTemplate
	 *            the rest template
	 */
	public TaskTemplateTemplate(final CoreOperations coreOperations, final RestTemplate restTemplate, final Link link,
			final RepresentationModel resourceSupport) {
		// Passes the template collection link together with the single-resource and page types for
		// TaskTemplateResource to the base class.
		super(coreOperations, restTemplate, link, TaskTemplateResource.class, TaskTemplateResource.Page.class);
		this.resourceSupport = resourceSupport;
	}

	@Override
	public BackupOperations backupOperations(final TaskTemplateResource resource) {
		return new BackupTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, BackupResource.class));
	}

	@Override
	public TaskOperations taskOperations(TaskTemplateResource resource) {
		// The tasks of a template are reached through the link the template exposes for
		// TaskResource; the new TaskTemplate takes that link as its collection link together with
		// resourceSupport.
		return new TaskTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, TaskResource.class),
				resourceSupport);
	}

	@Override
	public ExecutionResource execute(final TaskTemplateResource resource, final List<String> stages,
			final Map<String, Object> properties, Map<String, String> credentialMap) {

		// Each property entry becomes one ParameterResource, so {"limit": 100} is sent as a single
		// parameter named limit with value 100; an empty map sends no parameters, and a null map
		// throws NullPointerException before the request. This differs from TaskTemplate.execute,
		// which always sends an empty list.
		List<ParameterResource> parameters = properties.entrySet().stream()
				.map(entry -> new ParameterResource(entry.getKey(), entry.getValue())).collect(Collectors.toList());

		return ExecuteUtility.executeResource(restTemplate, resource, stages, parameters, credentialMap);
	}

	@Override
	public SelectionRuleOperations selectionRuleOperations(final TaskTemplateResource resource) {

		// Like the other rule accessors, this creates a fresh operations object on each call,
		// rooted at the template's link for the rule's resource class.
		return new SelectionRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, SelectionRuleResource.class));
	}

	@Override
	public ExcludeRuleOperations excludeRuleOperations(final TaskTemplateResource resource) {

		return new ExcludeRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, ExcludeRuleResource.class));
	}

	@Override
	public MappingRuleOperations mappingRuleOperations(final TaskTemplateResource resource) {

		return new MappingRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, MappingRuleResource.class));
	}

	@Override
	public ExtractDataRuleOperations extractDataRuleOperations(final TaskTemplateResource resource) {
		return new ExtractDataRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, ExtractDataRuleResource.class));
	}

	@Override
	public PathMappingRuleOperations pathMappingRuleOperations(final TaskTemplateResource resource) {
		return new PathMappingRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, PathMappingRuleResource.class));
	}

	@Override
	public CheckResult checkStartCondition(TaskTemplateResource taskTemplateResource,
			EnvironmentResource environmentResource) {
		Link link = LinkUtility.getLink(taskTemplateResource, "check");
		// The check URL is the template's "check" href with an environment query parameter holding
		// the environment's self href appended by String.format; for hrefs H and E the request
		// goes to H?environment=E.
		String url = String.format("%s?environment=%s", link.getHref(), environmentResource.getSelfHref());
		// The whole template resource is posted as the body and the server's answer is read as a
		// CheckResult; a null environmentResource fails on the line above before any request is
		// made.
		return restTemplate.postForObject(url, taskTemplateResource, CheckResult.class);
	}

	@Override
	public PermissionOperations permissionOperations(final TaskTemplateResource resource) {
		return new PermissionTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, PermissionResource.class));
	}

	@Override
	public ReductionRuleOperations reductionRuleOperations(final TaskTemplateResource resource) {
		return new ReductionRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, ReductionRuleResource.class));
	}

	@Override
	public IgnoreDifferenceRuleOperations ignoreDifferenceRuleResourceOperations(final TaskTemplateResource resource) {
		return new IgnoreDifferenceRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, IgnoreDifferenceRuleResource.class));
	}

	@Override
	public CustomParameterUsageOperations customParameterUsageOperations(TaskTemplateResource resource) {
		// Unlike the other accessors, the link is taken by relation name through getRequiredLink
		// instead of LinkUtility, and CustomParameterUsageTemplate is built from just that link
		// and the restTemplate, without coreOperations.
		return new CustomParameterUsageTemplate(resource.getRequiredLink("custom-parameter-list"), restTemplate);
	}

	@Override
	public ColumnExcludeRuleOperations columnExcludeRuleOperations(final TaskTemplateResource resource) {
		return new ColumnExcludeRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, ColumnExcludeRuleResource.class));
	}

	@Override
	public ColumnSpecificationRuleOperations columnSpecificationRuleOperations(final TaskTemplateResource resource) {
		return new ColumnSpecificationRuleTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, ColumnSpecificationRuleResource.class));
	}

	@Override
	public TaskStageHookUsageOperations taskStageHookUsageOperations(TaskTemplateResource resource) {
		// Hook usages and user-defined keys use the same class-keyed link lookup as the rule
		// accessors above.
		return new TaskStageHookUsageTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, TaskStageHookUsageResource.class));
	}

	@Override
	public UserDefinedPrimaryKeyOperations userDefinedPrimaryKeyOperations(final TaskTemplateResource resource) {
		return new UserDefinedPrimaryKeyTemplate(coreOperations, restTemplate,
				LinkUtility.getLink(resource, UserDefinedPrimaryKeyResource.class));
	}

}
