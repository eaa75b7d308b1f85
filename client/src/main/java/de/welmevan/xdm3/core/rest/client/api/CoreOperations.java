package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.client.AccessType;
import de.welmevan.xdm3.core.rest.client.impl.QueuedTaskExecutionTemplate;
import de.welmevan.xdm3.core.rest.resource.AbstractEntityModel;
import de.welmevan.xdm3.core.rest.resource.ValidationResultResource;

import java.util.Set;

import org.springframework.hateoas.RepresentationModel;
import org.springframework.http.ResponseEntity;

/**
 * Entry point to every resource API of the client, plus interceptors, permission checks and
 * lookups.
 */
public interface CoreOperations {

	/**
	 * Interceptors are kept in a Set, so adding the same instance twice has no extra effect.
	 */
	@SuppressWarnings("rawtypes")
	void addInterceptors(ResourceInterceptor... interceptors);

	@SuppressWarnings("rawtypes")
	Set<ResourceInterceptor> getInterceptors();

	/**
	 * Provides access to operations on CustomParameterDefinition resources
	 */
	CustomParameterDefinitionOperations customParameterDefinitionOperations();

	/**
	 * Provides access to operations involving the execution of tasks and task templates
	 */
	ExecutionOperations latestTaskExecutionOperations();

	/**
	 * Provides access to operations on Credential resources
	 */
	CredentialOperations credentialOperations();

	/**
	 * Provides access to operations on File resources
	 */
	FileOperations fileOperations();

	/**
	 * Provides access to operations on StorageLocation resources
	 */
	StorageLocationOperations storageLocationOperations();

	/**
	 * Provides access to operations on TaskTemplate resources
	 */
	TaskTemplateOperations taskTemplateOperations();

	/**
	 * Provides access to operations on Connection resources
	 */
	ConnectionOperations connectionOperations();

	/**
	 * Provides access to operations on Environment resources
	 */
	EnvironmentOperations environmentOperations();

	/**
	 * Provides access to operations on ApplicationModel resources
	 */
	ApplicationModelOperations applicationModelOperations();

	/**
	 * Provides access to operations on ClassificationTerm resources
	 */
	ClassificationTermOperations classificationTermOperations();

	/**
	 * Provides access to operations on ComparableField resources
	 */
	ComparableFieldOperations comparableFieldOperations();

	/**
	 * Provides access to operations on Matcher resources
	 */
	MatcherOperations matcherOperations();

	/**
	 * Provides access to operations on ModificationSet resources
	 */
	ModificationSetOperations modificationSetOperations();

	/**
	 * Provides access to operations on ModificationMethod resources
	 */
	ModificationMethodOperations modificationMethodOperations();

	/**
	 * Provides access to operations on WorkflowTemplate resources
	 */
	WorkflowTemplateOperations workflowTemplateOperations();

	/**
	 * Provides access to operations on TaskStageHook resources
	 */
	TaskStageHookOperations taskStageHookOperations();

	/**
	 * Provides access to operations on DataRequestForm resources
	 */
	DataRequestFormOperations dataRequestFormOperations();

	/**
	 * Provides access to operations on ExternalTool resources
	 */
	ExternalToolOperations externalToolOperations();

	/**
	 * Provides access to operations on DataReservation resources
	 */
	DataReservationOperations dataReservationOperations();

	/**
	 * Provides access to operations on TaskExecutionReport resources
	 */
	TaskExecutionReportOperations taskExecutionReportOperations();

	/**
	 * Allows the simultaneous checking if the current user is allowed to perform all the given actions on the given entity
	 */
	ResponseEntity<ValidationResultResource> checkPermissions(AbstractEntityModel entity, AccessType... actions);

	/**
	 * Provides access to operations that involve executing tasks and workflows inside a task execution queue
	 */
	QueuedTaskExecutionTemplate queuedTaskExecutionOperations();

	/**
	 * Provides operations that allow accessing global permission information and editing global permission lists
	 */
	GlobalPermissionOperations listAccessPermissionOperations();

	/**
	 * Finds by name the resource of the specified type
	 */
	<T extends AbstractEntityModel> T find(String entityName, Class<T> type);

	/**
	 * Finds by id the resource of the specified type
	 */
	<T extends RepresentationModel<?>> T findById(Long entityId, Class<T> type);

	/**
	 * Provides access to scheduled executions (e.g. for TaskTemplate and WorkflowTemplate resources)
	 */
	ScheduledExecutionOperations scheduledExecutionOperations();
}
