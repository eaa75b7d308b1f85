/*
 * Acts as the entry point of the REST client. Each constructor builds or accepts an authenticated
 * RestTemplate and immediately reads the root representation at the given URI; the links in that
 * representation locate the resource collections. The factory methods each take one link from the
 * cached root model and wrap it in a new, specialised template that shares this object and the
 * same RestTemplate. Registered interceptors are kept here and run after single-resource reads in
 * find and findById. Permission checks and lookups by id go to fixed paths below the base URI
 * instead of following links.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.AccessType;
import de.welmevan.xdm3.core.rest.client.RestTemplateFactory;
import de.welmevan.xdm3.core.rest.client.api.ApplicationModelOperations;
import de.welmevan.xdm3.core.rest.client.api.AuthorizationMethod;
import de.welmevan.xdm3.core.rest.client.api.ClassificationTermOperations;
import de.welmevan.xdm3.core.rest.client.api.ComparableFieldOperations;
import de.welmevan.xdm3.core.rest.client.api.ConnectionOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.CredentialOperations;
import de.welmevan.xdm3.core.rest.client.api.CustomParameterDefinitionOperations;
import de.welmevan.xdm3.core.rest.client.api.DataRequestFormOperations;
import de.welmevan.xdm3.core.rest.client.api.DataReservationOperations;
import de.welmevan.xdm3.core.rest.client.api.EnvironmentOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionOperations;
import de.welmevan.xdm3.core.rest.client.api.ExternalToolOperations;
import de.welmevan.xdm3.core.rest.client.api.FileOperations;
import de.welmevan.xdm3.core.rest.client.api.GlobalPermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.MatcherOperations;
import de.welmevan.xdm3.core.rest.client.api.ModificationMethodOperations;
import de.welmevan.xdm3.core.rest.client.api.ModificationSetOperations;
import de.welmevan.xdm3.core.rest.client.api.ResourceInterceptor;
import de.welmevan.xdm3.core.rest.client.api.ScheduledExecutionOperations;
import de.welmevan.xdm3.core.rest.client.api.StorageLocationOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskExecutionReportOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskStageHookOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskTemplateOperations;
import de.welmevan.xdm3.core.rest.client.api.WorkflowTemplateOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.AbstractEntityModel;
import de.welmevan.xdm3.core.rest.resource.ApplicationModelResource;
import de.welmevan.xdm3.core.rest.resource.ClassificationTermResource;
import de.welmevan.xdm3.core.rest.resource.ComparableFieldResource;
import de.welmevan.xdm3.core.rest.resource.ConnectionResource;
import de.welmevan.xdm3.core.rest.resource.CredentialResource;
import de.welmevan.xdm3.core.rest.resource.CustomParameterDefinitionResource;
import de.welmevan.xdm3.core.rest.resource.DataRequestFormResource;
import de.welmevan.xdm3.core.rest.resource.DataReservationResource;
import de.welmevan.xdm3.core.rest.resource.EnvironmentResource;
import de.welmevan.xdm3.core.rest.resource.ExternalToolResource;
import de.welmevan.xdm3.core.rest.resource.FileResource;
import de.welmevan.xdm3.core.rest.resource.MatcherResource;
import de.welmevan.xdm3.core.rest.resource.ModificationMethodResource;
import de.welmevan.xdm3.core.rest.resource.ModificationSetResource;
import de.welmevan.xdm3.core.rest.resource.QueuedTaskExecutionResource;
import de.welmevan.xdm3.core.rest.resource.StorageLocationResource;
import de.welmevan.xdm3.core.rest.resource.TaskExecutionReportResource;
import de.welmevan.xdm3.core.rest.resource.TaskStageHookResource;
import de.welmevan.xdm3.core.rest.resource.TaskTemplateResource;
import de.welmevan.xdm3.core.rest.resource.ValidationReason;
import de.welmevan.xdm3.core.rest.resource.ValidationResultResource;
import de.welmevan.xdm3.core.rest.resource.WorkflowTemplateResource;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.RepresentationModel;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * Root Template performing access based on the REST protocol.
 */
public class CoreTemplate implements CoreOperations {

	/**
	 * Handed to every template created here, so all of them send requests with the same
	 * authentication setup.
	 */
	private final RestTemplate restTemplate;
	/**
	 * Root representation, read once during construction and only assigned in constructors.
	 * Templates created later still use the links the server returned at that moment.
	 */
	private final RepresentationModel resourceSupport;
	/**
	 * A live, unordered set. An interceptor equal to one already added is not registered twice,
	 * and callers of getInterceptors can change the set directly.
	 */
	private final Set<ResourceInterceptor> interceptors = new HashSet<>();
	/**
	 * The base URI, used for the root read and as the prefix for the login, check-permissions and
	 * find-by-id endpoints.
	 */
	private final String uri;

	/**
	 * Use simple HTTP basic authentication as login mechanism.
	 * @param uri {@link String} URI of XDM3 Core Instance
	 * @param user {@link String} User name
	 * @param password {@link String} User password
	 */
	public CoreTemplate(String uri, String user, String password) {
		// Defaults to BASIC, which skips the login request and passes the user and password
		// straight to the factory.
		this(uri, user, password, AuthorizationMethod.BASIC);
	}

	/**
	 * Use the given {@link RestTemplate} for access.
	 * @param restTemplate {@link RestTemplate} Template for access
	 * @param uri {@link String} URI of XDM3 Core Instance
	 */
	public CoreTemplate(RestTemplate restTemplate, String uri) {
		this.restTemplate = restTemplate;
		// The root GET happens inside the constructor, so connection or HTTP errors raised by the
		// given client surface from the constructor itself.
		resourceSupport = restTemplate.getForObject(uri, RepresentationModel.class);
		this.uri = uri;
	}

	/**
	 * Use a bearer token as login mechanism.
	 * @param uri {@link String} URI of XDM3 Core Instance
	 * @param token {@link String} Users token for use a {@link AuthorizationMethod#BEARER}
	 */
	public CoreTemplate(String uri, String token) {
		// Takes an existing token and skips the login request that the BEARER branch of the
		// four-argument constructor performs.
		this.restTemplate = RestTemplateFactory.createRestTemplate(uri, token);
		resourceSupport = restTemplate.getForObject(uri, RepresentationModel.class);
		this.uri = uri;
	}

	/**
	 * Constructor to use a selected login mechanism.
	 * @param uri {@link String} URI of XDM3 Core Instance
	 * @param user {@link String} User name
	 * @param password {@link String} User password
	 * @param authorizationMethod {@link AuthorizationMethod} select authorization method to use {@link AuthorizationMethod#BASIC} or {@link AuthorizationMethod#BEARER} are supported.
	 * @throws UnsupportedOperationException if {@link AuthorizationMethod} is not supported.
	 */
	public CoreTemplate(String uri, String user, String password, AuthorizationMethod authorizationMethod) {
		// Every branch that does not throw must assign the final restTemplate before the root read
		// below. A null method fails here with a NullPointerException.
		switch (authorizationMethod) {
			case BASIC: {
				this.restTemplate = RestTemplateFactory.createRestTemplate(uri, user, password);
				break;
			}
			case BEARER: {
				// For BEARER, the credentials are exchanged once for a token. Afterwards only the
				// token is used, and the password is not stored in any field.
				final String token = doLogin(uri, user, password);
				this.restTemplate = RestTemplateFactory.createRestTemplate(uri, token);
				break;
			}
			default: {
				// Reached for any authorization method other than BASIC and BEARER, before any
				// root request is made.
				throw new UnsupportedOperationException(authorizationMethod + " not supported");
			}
		}
		// Uses the client chosen above, so the root read is already authenticated.
		resourceSupport = this.restTemplate.getForObject(uri, RepresentationModel.class);
		this.uri = uri;
	}

	private String doLogin(String uri, String user, String password) {
		// A separate, temporary client is needed because the configured one can only be built once
		// the token is known. This client reuses the factory's SSL request factory.
		final RestTemplate tempRestTemplate = new RestTemplate(RestTemplateFactory.createSslFactory());
		// Posts the credentials object as the body to the base URI with /login appended. The
		// response body is ignored.
		final ResponseEntity<String> response = tempRestTemplate.postForEntity(uri+"/login", new Credentials(user, password), String.class);
		// The token is the first Authorization response header value. If the server sends no such
		// header, getFirst yields null, and that null is what gets passed to the factory.
		return response.getHeaders().getFirst("Authorization");
	}

	public RestTemplate getRestTemplate() {
		return restTemplate;
	}

	@Override
	public Set<ResourceInterceptor> getInterceptors() {
		// Returns the internal set itself rather than a copy, so additions made through it are
		// seen by find and findById.
		return interceptors;
	}

	@Override
	public CustomParameterDefinitionOperations customParameterDefinitionOperations() {
		// Like the other class-based factory methods, this builds a new template on every call and
		// finds its collection by resource class among the cached root links.
		Link link = LinkUtility.getLink(resourceSupport, CustomParameterDefinitionResource.class);
		return new CustomParameterDefinitionTemplate(this, restTemplate, link);
	}

	@Override
	public void addInterceptors(ResourceInterceptor... interceptors) {
		// The set drops duplicates, and calling with no arguments adds nothing.
		Collections.addAll(this.interceptors, interceptors);
	}

	 @Override
	 public ExecutionOperations latestTaskExecutionOperations() {
		// Some collections, such as this one, are found by relation name instead of resource
		// class, so the string must match the root's link name.
		Link link = LinkUtility.getLink(resourceSupport, "task-execution-list");
		// Besides its own link, this template also receives the cached root model.
		return new ExecutionTemplate(this, restTemplate, link, resourceSupport);
	 }

    @Override
    public ModificationMethodOperations modificationMethodOperations() {
		Link link = LinkUtility.getLink(resourceSupport, ModificationMethodResource.class);
		return new ModificationMethodTemplate(this, restTemplate, link);
	}

	@Override
	public ModificationSetOperations modificationSetOperations() {
		Link link = LinkUtility.getLink(resourceSupport, ModificationSetResource.class);
		return new ModificationSetTemplate(this, restTemplate, link);
	}

	@Override
	public CredentialOperations credentialOperations() {
		Link link = LinkUtility.getLink(resourceSupport, CredentialResource.class);
		return new CredentialTemplate(this, restTemplate, link);
	}

	@Override
	public FileOperations fileOperations() {
		Link link = LinkUtility.getLink(resourceSupport, FileResource.class);
		return new FileTemplate(this, restTemplate, link);
	}

	@Override
	public StorageLocationOperations storageLocationOperations() {
		Link link = LinkUtility.getLink(resourceSupport, StorageLocationResource.class);
		return new StorageLocationTemplate(this, restTemplate, link);
	}

	@Override
	public ComparableFieldOperations comparableFieldOperations() {
		Link link = LinkUtility.getLink(resourceSupport, ComparableFieldResource.class);
		return new ComparableFieldTemplate(this, restTemplate, link);
	}

	@Override
	public MatcherOperations matcherOperations() {
		Link link = LinkUtility.getLink(resourceSupport, MatcherResource.class);
		return new MatcherTemplate(this, restTemplate, link);
	}

	@Override
	public TaskTemplateOperations taskTemplateOperations() {
		Link link = LinkUtility.getLink(resourceSupport, TaskTemplateResource.class);
		// Also passes the root model, as the task execution and workflow template factories do.
		return new TaskTemplateTemplate(this, restTemplate, link, resourceSupport);
	}

    @Override
    public ConnectionOperations connectionOperations() {
        Link link = LinkUtility.getLink(resourceSupport, ConnectionResource.class);
        return new ConnectionTemplate(this, restTemplate, link);
    }

	@Override
	public EnvironmentOperations environmentOperations() {
		Link link = LinkUtility.getLink(resourceSupport, EnvironmentResource.class);
		return new EnvironmentTemplate(this, restTemplate, link);
	}

	@Override
	public ApplicationModelOperations applicationModelOperations() {
		Link link = LinkUtility.getLink(resourceSupport, ApplicationModelResource.class);
		return new ApplicationModelTemplate(this, restTemplate, link);
	}

	@Override
	public WorkflowTemplateOperations workflowTemplateOperations() {
		Link link = LinkUtility.getLink(resourceSupport, WorkflowTemplateResource.class);
		return new WorkflowTemplateTemplate(this, restTemplate, link, resourceSupport);
	}

	@Override
	public TaskStageHookOperations taskStageHookOperations() {
		Link link = LinkUtility.getLink(resourceSupport, TaskStageHookResource.class);
		return new TaskStageHookTemplate(this, restTemplate, link);
	}

	@Override
	public DataRequestFormOperations dataRequestFormOperations() {
		Link link = LinkUtility.getLink(resourceSupport, DataRequestFormResource.class);
		return new DataRequestFormTemplate(this, restTemplate, link);
	}

	@Override
	public ClassificationTermOperations classificationTermOperations() {
		Link link = LinkUtility.getLink(resourceSupport, ClassificationTermResource.class);
		return new ClassificationTermTemplate(this, restTemplate, link);
	}

	@Override
	public ExternalToolOperations externalToolOperations() {
		Link link = LinkUtility.getLink(resourceSupport, ExternalToolResource.class);
		return new ExternalToolTemplate(this, restTemplate, link);
	}

	@Override
	public DataReservationOperations dataReservationOperations() {
		Link link = LinkUtility.getLink(resourceSupport, DataReservationResource.class);
		return new DataReservationTemplate(this, restTemplate, link);
	}

	@Override
	public ResponseEntity<ValidationResultResource> checkPermissions(AbstractEntityModel entityModel, AccessType... accessTypes) {
		final Map<String, Object> payload = new HashMap<>();
		// The object is identified to the server by its self link, not by an id.
		payload.put("objectUrl", entityModel.getSelfHref());
		// The varargs array goes into the payload unchanged, so calling with no access types sends
		// an empty array.
		payload.put("accessTypes", accessTypes);

		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		final HttpEntity<Map<String, Object>> entity = new HttpEntity<>(payload, headers);

		// A fixed path below the base URI, not a link taken from the root model.
		final String url = String.format("%s/check-permissions", uri);

		final ResponseEntity<ValidationResultResource> responseEntity = restTemplate.exchange(url, HttpMethod.POST, entity, ValidationResultResource.class);

		final ValidationResultResource validationResultResource = responseEntity.getBody();
		// Any reason other than VALID becomes a 403 response carrying the server's body, whatever
		// status the server actually returned. For example, a 200 answer with a non-VALID reason
		// reaches the caller as FORBIDDEN.
		if (validationResultResource != null && !validationResultResource.getReason().equals(ValidationReason.VALID)) {
			return ResponseEntity.status(HttpStatus.FORBIDDEN).body(validationResultResource);
		}
		// A VALID result, or an empty body, is returned with the server's original status and
		// headers.
		return responseEntity;
	}

	@Override
	public TaskExecutionReportOperations taskExecutionReportOperations() {
		final Link link = LinkUtility.getLink(resourceSupport, TaskExecutionReportResource.class);
		return new TaskExecutionReportTemplate(this, restTemplate, link);
	}

	@Override
	public QueuedTaskExecutionTemplate queuedTaskExecutionOperations() {
		final Link link = LinkUtility.getLink(resourceSupport, QueuedTaskExecutionResource.class);
		return new QueuedTaskExecutionTemplate(this, restTemplate, link);
	}

	@Override
	public GlobalPermissionOperations listAccessPermissionOperations() {
		// The global permission list is located by its relation name, not by a resource class.
		final Link link = LinkUtility.getLink(resourceSupport, "permission-list");
		return new GlobalPermissionTemplate(this, restTemplate, link);
	}

	@Override
	public <T extends AbstractEntityModel> T find(String url, Class<T> resourceClass) {
		// An empty response body gives null here; in that case no interceptor runs and the method
		// returns null.
		final T resource = restTemplate.getForObject(url, resourceClass);
		if (resource != null) {
			// The client is attached before the interceptors run, so every interceptor already
			// sees the resource with its client set.
			resource.setRestTemplate(restTemplate);
			getInterceptors().forEach(i -> i.afterRead(resource));
			return resource;
		}
		return null;
	}

    @Override
    public <T extends RepresentationModel<?>> T findById(Long id, Class<T> resourceClass) {
        try {
            // The lookup uses the numeric id and the fully qualified class name of the expected
            // type. For example, id 42 with FileResource gives the base URI followed by
            // /find-by-id?id=42&className=de.welmevan.xdm3.core.rest.resource.FileResource.
            final String url = String.format("%s/find-by-id?id=%d&className=%s", uri, id, resourceClass.getName());
            T response = restTemplate.getForObject(url, resourceClass);
            // Only entity models get the client set and the interceptor pass; other representation
            // types are returned exactly as read.
            if (response instanceof AbstractEntityModel) {
                AbstractEntityModel abstractEntityModel = (AbstractEntityModel) response;
                abstractEntityModel.setRestTemplate(restTemplate);
                getInterceptors().forEach(i -> i.afterRead(abstractEntityModel));
            }
            return response;
        } catch(HttpClientErrorException.NotFound e) {
            return null;
        }
    }

    @Override
	public ScheduledExecutionOperations scheduledExecutionOperations() {
		// Found by relation name, like the task execution and permission lists.
		final Link link = LinkUtility.getLink(resourceSupport, "scheduled-task-execution-list");
		return new ScheduledExecutionTemplate(this, restTemplate, link);
	}

	/**
	 * Request body for the login call. Its public getters are what a bean-based message converter
	 * reads to write the username and password fields.
	 */
	private static class Credentials {
		private final String username;
		private final String password;

		/**
		 * Constructor requiring username and password parameter
		 */
		public Credentials(String username, String password) {
			this.username = username;
			this.password = password;
		}

		/**
		 * Gets the username.
		 */
		public String getUsername() {
			return username;
		}

		/**
		 * Gets the password.
		 */
		public String getPassword() {
			return password;
		}
	}
}
