/*
 * Runs the client end to end against an in-process CoreServer, started once for the whole class
 * with an admin account and one further account. Each test builds objects through the shared
 * CoreTemplate and checks results by comparing self hrefs, which serve as object identity
 * throughout. Names come from a static counter shared by all tests, so name searches in one test
 * never match objects left on the server by another. The helpers cycle, assertChild and saveNew
 * drive the create, save, list, update and delete sequence for any operations type, and mark picks
 * the name property by reflection.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.welmevan.stubs.coreserver.CoreServer;
import de.welmevan.xdm3.core.rest.client.AccessType;
import de.welmevan.xdm3.core.rest.client.RestTemplateFactory;
import de.welmevan.xdm3.core.rest.client.api.ApplicationModelOperations;
import de.welmevan.xdm3.core.rest.client.api.AuthorizationMethod;
import de.welmevan.xdm3.core.rest.client.api.BackupOperations;
import de.welmevan.xdm3.core.rest.client.api.CredentialOperations;
import de.welmevan.xdm3.core.rest.client.api.DataReservationOperations;
import de.welmevan.xdm3.core.rest.client.api.EnvironmentOperations;
import de.welmevan.xdm3.core.rest.client.api.GlobalPermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.ModificationSetOperations;
import de.welmevan.xdm3.core.rest.client.api.Operations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.PreconditionFailedException;
import de.welmevan.xdm3.core.rest.client.api.ReferenceOperations;
import de.welmevan.xdm3.core.rest.client.api.ResourceInterceptor;
import de.welmevan.xdm3.core.rest.client.api.SimpleObjectOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskTemplateOperations;
import de.welmevan.xdm3.core.rest.client.api.VariationObjectOperations;
import de.welmevan.xdm3.core.rest.client.api.VersionOperations;
import de.welmevan.xdm3.core.rest.client.util.RequestResponseLoggingInterceptor;
import de.welmevan.xdm3.core.rest.resource.AbstractEntityModel;
import de.welmevan.xdm3.core.rest.resource.ApplicationModelResource;
import de.welmevan.xdm3.core.rest.resource.BackupResource;
import de.welmevan.xdm3.core.rest.resource.ConnectionResource;
import de.welmevan.xdm3.core.rest.resource.CredentialResource;
import de.welmevan.xdm3.core.rest.resource.CustomParameterDefinitionResource;
import de.welmevan.xdm3.core.rest.resource.CustomParameterUsageResource;
import de.welmevan.xdm3.core.rest.resource.DataRequestFormResource;
import de.welmevan.xdm3.core.rest.resource.DataReservationResource;
import de.welmevan.xdm3.core.rest.resource.EnvironmentResource;
import de.welmevan.xdm3.core.rest.resource.ExternalToolResource;
import de.welmevan.xdm3.core.rest.resource.GlobalPermissionResource;
import de.welmevan.xdm3.core.rest.resource.ModificationSetResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.ReferenceResource;
import de.welmevan.xdm3.core.rest.resource.TaskResource;
import de.welmevan.xdm3.core.rest.resource.TaskTemplateResource;
import de.welmevan.xdm3.core.rest.resource.ValidationReason;
import de.welmevan.xdm3.core.rest.resource.ValidationResultResource;
import de.welmevan.xdm3.core.rest.resource.VersionResource;
import de.welmevan.xdm3.core.rest.resource.WorkflowTemplateResource;
import de.welmevan.xdm3.core.rest.resource.model.GranteeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * Jobs of the client against the server stand-in: connect, manage objects of every kind, nested
 * objects, permissions, find, interceptors, stale updates and request logging.
 */
class ObjectJobsTest {

	/** The first of these a resource has is the one the tests name objects by. */
	private static final List<String> NAMES = List.of("displayName", "grantee", "orderedBy", "executableName");

	/**
	 * Started once in start() and shared by every test, so objects saved by one test stay on the
	 * server for the others.
	 */
	private static CoreServer server;
	private static String uri;
	/**
	 * Logged in as the admin account. Tests that need another login or their own interceptors
	 * build a separate CoreTemplate.
	 */
	private static CoreTemplate core;
	/**
	 * Pre-incremented at each use, so the first name is n1x. It only grows, so every name made in
	 * one run differs.
	 */
	private static int counter;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 is passed and the real address is read back through getBaseUri. The remaining
		// strings set up the accounts that later logins use.
		server = CoreServer.start(0, "admin:admin", "bob:pw:DELETE");
		uri = server.getBaseUri();
		core = new CoreTemplate(uri, "admin", "admin");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	@Test
	void connectsEveryWay() {
		// A plain RestTemplate posts the login form itself and keeps only the Authorization
		// response header, which the token constructor then takes as it is.
		String token = new RestTemplate().postForEntity(uri + "/login", Map.of("username", "admin", "password", "admin"), String.class)
			.getHeaders().getFirst("Authorization");
		// Four clients built four ways (bearer login, stored token, ready-made RestTemplate and
		// the shared basic-login client) must all see the same credential list.
		List<CoreTemplate> cores = List.of(new CoreTemplate(uri, "admin", "admin", AuthorizationMethod.BEARER), new CoreTemplate(uri, token),
			new CoreTemplate(RestTemplateFactory.createRestTemplate(uri, "admin", "admin"), uri), core);
		// Saved once through the shared client, so each other client has to find this self href in
		// its own listing.
		String self = saveNew(core.credentialOperations()).getSelfHref();
		for (CoreTemplate c : cores) {
			assertTrue(selfs(c.credentialOperations().list()).contains(self));
		}
		// A wrong password already fails with 401 inside the constructor, not at the first call.
		assertThrows(HttpClientErrorException.Unauthorized.class, () -> new CoreTemplate(uri, "admin", "wrong"));
	}

	@Test
	void managesObjectsOfEveryKind() {
		// Nineteen top-level kinds, each run through simpleCycle on a fresh object of its own.
		List<SimpleObjectOperations<? extends AbstractEntityModel>> kinds = List.of(core.credentialOperations(), core.fileOperations(),
			core.storageLocationOperations(), core.environmentOperations(), core.applicationModelOperations(),
			core.classificationTermOperations(), core.comparableFieldOperations(), core.matcherOperations(),
			core.modificationSetOperations(), core.modificationMethodOperations(), core.workflowTemplateOperations(),
			core.taskStageHookOperations(), core.dataRequestFormOperations(), core.dataReservationOperations(),
			core.taskExecutionReportOperations(), core.customParameterDefinitionOperations(),
			core.queuedTaskExecutionOperations(), core.scheduledExecutionOperations(), core.listAccessPermissionOperations());
		kinds.forEach(this::simpleCycle);
		// list() gives every object, not the first page of them
		List<String> matchers = new ArrayList<>();
		// Twenty-five self hrefs are collected so that a single list() call can be checked against
		// each of them with containsAll.
		for (int i = 0; i < 25; i++) {
			matchers.add(saveNew(core.matcherOperations()).getSelfHref());
		}
		assertTrue(selfs(core.matcherOperations().list()).containsAll(matchers));
		// search text reaches the server as one value, whatever characters it holds
		CredentialOperations credentials = core.credentialOperations();
		CredentialResource odd = credentials.create();
		// The name holds &, =, # and braces, each of which would split or cut a query string, or
		// act as a URI template variable, if sent unescaped.
		odd.setDisplayName("R&D=#1 {x}");
		String self = credentials.save(odd).getSelfHref();
		// Exactly one match is expected: the search must neither fail nor return other
		// credentials.
		assertEquals(List.of(self), selfs(credentials.list("R&D=#1 {x}")));
	}

	@Test
	void managesVariationKinds() {
		// Typed kinds are cycled with a create and list bound to the given type, plus a typed page
		// of size one.
		variationCycle(core.connectionOperations(), "oracle");
		variationCycle(core.externalToolOperations(), "script");
		variationCycle(core.taskTemplateOperations(), "copy");
		// Apart from self, the types resource must carry exactly the copy-list and compare-list
		// links, in that order.
		assertEquals(List.of("copy-list", "compare-list"), core.taskTemplateOperations().types().getLinks().stream()
			.map(l -> l.getRel().value()).filter(r -> !r.equals("self")).collect(Collectors.toList()));

		CredentialOperations credentials = core.credentialOperations();
		CredentialResource credential = saveNew(credentials);
		// A type other than the one cycled above, so the check below shows the database type
		// survives save and update.
		ConnectionResource connection = core.connectionOperations().create("h2");
		connection.setDisplayName("uses credential");
		connection.setCredentialUrl(credential.getSelfHref());
		// getCredential follows a URL that was only set locally, before the connection is saved.
		assertEquals(credential.getSelfHref(), connection.getCredential().getSelfHref());
		// Save followed by update, so the credential link is checked after both a create and a
		// change round trip.
		connection = core.connectionOperations().update(core.connectionOperations().save(connection));
		assertEquals("h2", connection.getDatabaseType());
		assertEquals(credential.getSelfHref(), connection.getCredential().getSelfHref());
		// The credential now reports the connection as an entity referring to it, identified here
		// by display name.
		assertEquals(List.of("uses credential"), credentials.getReferencedEntities(credential).stream()
			.map(r -> r.getDisplayName()).collect(Collectors.toList()));
	}

	@Test
	void managesNestedObjectsOfModelsAndTaskTemplates() {
		ApplicationModelOperations models = core.applicationModelOperations();
		// versionOperations is built from the saved model, whose links lead to that model's
		// version list.
		VersionOperations versions = models.versionOperations(saveNew(models));
		VersionResource version = saveNew(versions);
		assertEquals(List.of(version.getSelfHref()), selfs(versions.list()));
		// Every one of these child lists belongs to the new version, so assertChild expects its
		// single saved object to be the list's only member.
		List.of(versions.dataRelationRuleOperations(version), versions.reductionRuleOperations(version),
			versions.columnExcludeRuleOperations(version), versions.columnSpecificationRuleOperations(version),
			versions.dataApplyRuleOperations(version), versions.classificationTermUsageOperations(version),
			versions.attributeOperations(version), versions.userDefinedPrimaryKeyOperations(version),
			versions.classificationTermRelationOperations(version)).forEach(this::assertChild);

		TaskTemplateOperations templates = core.taskTemplateOperations();
		// A compare template, unlike the copy templates used in the other tests.
		TaskTemplateResource template = templates.save(templates.create("compare"));
		TaskOperations tasks = templates.taskOperations(template);
		TaskResource task = assertChild(tasks);
		BackupOperations backups = templates.backupOperations(template);
		BackupResource backup = assertChild(backups);
		// Two levels deep: the installed application backups of one backup of the template.
		assertChild(backups.installedApplicationBackupOperations(backup));
		List.of(templates.selectionRuleOperations(template), templates.excludeRuleOperations(template),
			templates.mappingRuleOperations(template), templates.extractDataRuleOperations(template),
			templates.pathMappingRuleOperations(template), templates.reductionRuleOperations(template),
			templates.ignoreDifferenceRuleResourceOperations(template), templates.columnExcludeRuleOperations(template),
			templates.columnSpecificationRuleOperations(template), templates.taskStageHookUsageOperations(template),
			templates.userDefinedPrimaryKeyOperations(template)).forEach(this::assertChild);
		// The same eleven rule and hook kinds again, this time on a task rather than on the
		// template.
		List.of(tasks.selectionRuleOperations(task), tasks.excludeRuleOperations(task), tasks.mappingRuleOperations(task),
			tasks.extractDataRuleOperations(task), tasks.pathMappingRuleOperations(task), tasks.reductionRuleOperations(task),
			tasks.ignoreDifferenceRuleResourceOperations(task), tasks.columnExcludeRuleOperations(task),
			tasks.columnSpecificationRuleOperations(task), tasks.taskStageHookUsageOperations(task),
			tasks.userDefinedPrimaryKeyOperations(task)).forEach(this::assertChild);
	}

	@Test
	void managesNestedObjectsOfEnvironmentsSetsReservationsAndForms() {
		EnvironmentOperations environments = core.environmentOperations();
		EnvironmentResource environment = saveNew(environments);
		ReferenceOperations references = environments.referenceOperations(environment);
		ReferenceResource reference = assertChild(references);
		// The start model is set by URL only, and getStartModel must give back the same reference
		// after the update round trip.
		environment.setStartModelUrl(reference.getSelfHref());
		assertEquals(reference.getSelfHref(), environments.getStartModel(environments.update(environment)).getSelfHref());

		ModificationSetOperations sets = core.modificationSetOperations();
		assertChild(sets.modificationRuleOperations(saveNew(sets)));
		DataReservationOperations reservations = core.dataReservationOperations();
		DataReservationResource reservation = saveNew(reservations);
		assertChild(reservations.dataReservationEntryOperations(reservation));
		// findAll is checked on its own because it is a separate method on the reservation
		// operations.
		assertTrue(selfs(reservations.findAll()).contains(reservation.getSelfHref()));
		DataRequestFormResource form = saveNew(core.dataRequestFormOperations());
		assertChild(core.dataRequestFormOperations().attributeComparisonFilterOperations(form));

		// One definition is shared by four owners of different kinds.
		String definition = saveNew(core.customParameterDefinitionOperations()).getSelfHref();
		TaskTemplateResource template = core.taskTemplateOperations().save(core.taskTemplateOperations().create("copy"));
		WorkflowTemplateResource workflow = saveNew(core.workflowTemplateOperations());
		ExternalToolResource tool = core.externalToolOperations().save(core.externalToolOperations().create("command"));
		// Each owner kind reaches its usages through its own operations. The usage names owner and
		// definition by URL and is sent with update, not save.
		List<Runnable> updates = List.of(
			() -> core.taskTemplateOperations().customParameterUsageOperations(template).update(usage(template, definition)),
			() -> core.workflowTemplateOperations().customParameterUsageOperations(workflow).update(usage(workflow, definition)),
			() -> references.customParameterUsageOperations(reference).update(usage(reference, definition)),
			() -> core.externalToolOperations().customParameterUsageOperations(tool).update(usage(tool, definition)));
		updates.forEach(Runnable::run);
		for (AbstractEntityModel owner : List.of(template, workflow, reference, tool)) {
			// Checked on the raw JSON of each owner's custom-parameter-list link, so only the
			// definition URL has to appear somewhere in it.
			assertTrue(core.getRestTemplate().getForObject(owner.getHref("custom-parameter-list"), String.class).contains(definition));
		}
	}

	@Test
	void grantsRevokesAndChecksPermissions() {
		CredentialOperations credentials = core.credentialOperations();
		CredentialResource credential = saveNew(credentials);
		PermissionOperations permissions = credentials.permissionOperations(credential);
		PermissionResource permission = permissions.create();
		permission.setGrantee("bob");
		permission.setGranteeType(GranteeType.USER);
		permission.setWrite(true);
		// grant returns the stored permission, which revoke needs later to address it.
		permission = permissions.grant(permission);
		// The credential had no permissions before, so the new grant must be the only entry, with
		// its write flag kept.
		assertEquals(List.of("bob"), permissions.list().stream().map(PermissionResource::getGrantee).collect(Collectors.toList()));
		assertTrue(permissions.list().get(0).isWrite());
		permissions.revoke(permission);
		assertTrue(permissions.list().isEmpty());
		CustomParameterDefinitionResource definition = saveNew(core.customParameterDefinitionOperations());
		PermissionOperations definitionPermissions = core.customParameterDefinitionOperations().permissionOperations(definition);
		// An empty permission is granted on a different object; the credential's list must stay
		// empty, so grants do not spill over between objects.
		definitionPermissions.grant(definitionPermissions.create());
		assertEquals(1, definitionPermissions.list().size());
		assertTrue(permissions.list().isEmpty());

		GlobalPermissionOperations global = core.listAccessPermissionOperations();
		GlobalPermissionResource listPermission = global.create();
		listPermission.setGrantee("bob");
		listPermission.setLists(List.of("credential-list"));
		global.grant(listPermission);
		// Global permissions are looked up by grantee name, then revoked through the object the
		// server returned.
		GlobalPermissionResource granted = global.list("bob").get(0);
		assertEquals(List.of("credential-list"), granted.getLists());
		global.revoke(granted);
		assertTrue(global.list("bob").isEmpty());

		// checkPermissions answers with a status instead of throwing: 200 for the admin, and 403
		// with a ValidationResultResource body for the other account.
		assertEquals(HttpStatus.OK, core.checkPermissions(credential, AccessType.READ, AccessType.DELETE).getStatusCode());
		ResponseEntity<ValidationResultResource> denied = new CoreTemplate(uri, "bob", "pw")
			.checkPermissions(credential, AccessType.READ, AccessType.DELETE);
		assertEquals(HttpStatus.FORBIDDEN, denied.getStatusCode());
		assertEquals(ValidationReason.INSUFFICIENT_PRIVILEGE, denied.getBody().getReason());
		assertEquals("DELETE", denied.getBody().getProperty());
	}

	@Test
	void findsByUrlAndById() {
		CredentialResource credential = saveNew(core.credentialOperations());
		String self = credential.getSelfHref();
		assertEquals(credential.getDisplayName(), core.find(self, CredentialResource.class).getDisplayName());
		// The id is the last path segment of the self href; for example, ".../17" gives 17.
		long id = Long.parseLong(self.substring(self.lastIndexOf('/') + 1));
		assertEquals(self, core.findById(id, CredentialResource.class).getSelfHref());
		// An id far beyond any saved so far gives null rather than an exception.
		assertNull(core.findById(id + 100000, CredentialResource.class));
	}

	@Test
	void interceptorsSeeReadsUpdatesAndDeletes() {
		CoreTemplate intercepted = new CoreTemplate(uri, "admin", "admin");
		// Events are kept as strings so that one equals check covers both their order and their
		// contents.
		List<String> events = new ArrayList<>();
		intercepted.addInterceptors(new ResourceInterceptor() {
			public void afterRead(AbstractEntityModel o) { events.add("afterRead " + name(o)); }
			public void beforeUpdate(AbstractEntityModel o) { events.add("beforeUpdate " + name(o)); }
			public void afterUpdate(AbstractEntityModel o) { events.add("afterUpdate " + name(o)); }
			public void beforeDelete(AbstractEntityModel o) {
				// Asks the server, through the plain shared client, whether the object is still
				// stored. The " stored" suffix shows that beforeDelete runs before the delete
				// request.
				events.add("beforeDelete " + name(o) + (selfs(core.credentialOperations().list()).contains(o.getSelfHref()) ? " stored" : ""));
			}
			public void afterDelete(AbstractEntityModel o) { events.add("afterDelete " + name(o)); }
		});
		CredentialOperations credentials = intercepted.credentialOperations();
		CredentialResource credential = credentials.create();
		credential.setDisplayName("seen");
		credential = credentials.save(credential);
		// Events from create and save are dropped, so only the find, update and delete below are
		// checked.
		events.clear();
		CredentialResource read = intercepted.find(credential.getSelfHref(), CredentialResource.class);
		read.setDisplayName("seen2");
		credentials.delete(credentials.update(read));
		// find gives afterRead with the old name, update is seen before and after with the new
		// name, and delete likewise.
		assertEquals(List.of("afterRead seen", "beforeUpdate seen2", "afterUpdate seen2", "beforeDelete seen2 stored", "afterDelete seen2"), events);
	}

	@Test
	void staleUpdateGivesServersCopy() {
		CredentialOperations credentials = core.credentialOperations();
		CredentialResource stale = saveNew(credentials);
		String name = stale.getDisplayName();
		// stale keeps the copy as first saved, while fresh is a second copy of the same object
		// that gets updated first.
		CredentialResource fresh = core.find(stale.getSelfHref(), CredentialResource.class);
		fresh.setDisplayName(name + "-new");
		credentials.update(fresh);
		stale.setDisplayName(name + "-stale");
		// stale still carries the earlier lastUpdated, so the server rejects it and the exception
		// carries the server's current copy.
		PreconditionFailedException e = assertThrows(PreconditionFailedException.class, () -> credentials.update(stale));
		assertEquals(name + "-new", ((CredentialResource) e.getObject()).getDisplayName());
		// The returned copy's first validation points at lastUpdated, and the message lists it as
		// a "- property: text" line.
		assertEquals("lastUpdated", e.getObject().getValidations().get(0).getProperty());
		assertTrue(e.getMessage().contains("- lastUpdated: changed on the server"), e.getMessage());
	}

	@Test
	void loggingInterceptorLogsRequestsAndResponses() {
		Logger logger = Logger.getLogger(RequestResponseLoggingInterceptor.class.getName());
		List<String> lines = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord r) { lines.add(r.getMessage()); }
			public void flush() { }
			public void close() { }
		};
		// Raised to FINER so that the interceptor's detail lines reach the handler.
		logger.setLevel(Level.FINER);
		logger.addHandler(handler);
		try {
			core.credentialOperations().list();
			TaskTemplateOperations templates = core.taskTemplateOperations();
			// An execute call with a credential map, whose value must not show up in any logged
			// request body.
			templates.execute(templates.save(templates.create("copy")), List.of(), Map.of(), Map.of("source", "s3cret"));
		} finally {
			// Handler and level are reset even if a call fails, so later tests do not log through
			// this handler.
			logger.removeHandler(handler);
			// A null level makes the logger inherit its parent's level again.
			logger.setLevel(null);
		}
		assertTrue(lines.contains("URI         : " + uri + "/credential-list"), lines.toString());
		assertTrue(lines.contains("Method      : GET"), lines.toString());
		// The Authorization header must be logged masked as *** instead of with its value.
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("Headers     : ") && l.contains("Authorization:\"***\"")), lines.toString());
		assertTrue(lines.contains("Status code  : 200 OK"), lines.toString());
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("Response body: {") && l.contains("credential-list")), lines.toString());
		assertTrue(lines.stream().noneMatch(l -> l.startsWith("Request body") && l.contains("s3cret")), lines.toString());
	}

	private <T extends AbstractEntityModel> void simpleCycle(SimpleObjectOperations<T> ops) {
		// For plain kinds, a search by the unique name must return exactly this object, and a page
		// of size one must hold one object.
		cycle(ops, ops::create, ops::list, (name, self) -> {
			assertEquals(List.of(self), selfs(ops.list(name)));
			assertEquals(1, ops.list(PageRequest.of(0, 1)).getContent().size());
		});
	}

	private <T extends AbstractEntityModel> void variationCycle(VariationObjectOperations<T> ops, String type) {
		// For typed kinds, the listing and the page are both limited to the type, and no name
		// search is checked.
		cycle(ops, () -> ops.create(type), () -> ops.list(type), (name, self) ->
			assertEquals(1, ops.list(type, PageRequest.of(0, 1)).getContent().size()));
	}

	/**
	 * Create, save, list (checked by the given check), update, serialize, export, referenced
	 * entities and delete of one object.
	 */
	private <T extends AbstractEntityModel> void cycle(Operations<T> ops, Supplier<T> create, Supplier<List<T>> all,
		BiConsumer<String, String> listCheck) {
		// Pre-increment: with counter at 4 the name is n5x, and it later becomes n5xy.
		String name = "n" + ++counter + "x";
		T object = create.get();
		// The property name also serves as the assertion message below, so a failed list check
		// names the property that was set.
		String property = mark(object, name);
		T saved = ops.save(object);
		String self = saved.getSelfHref();
		// all.get() runs the listing anew on each call, so the check sees the server state after
		// the save.
		assertTrue(selfs(all.get()).contains(self), property);
		listCheck.accept(name, self);
		mark(saved, name + "y");
		// The returned object, not saved, is checked, so the new value must have come back from
		// the server.
		T updated = ops.update(saved);
		assertEquals(name + "y", new BeanWrapperImpl(updated).getPropertyValue(property));
		assertTrue(ops.serialize(updated).contains(name + "y"));
		// The JSON export must include the object's own self href.
		assertTrue(new String(ops.exportObject(updated, true, false, false, "json")).contains(self));
		// A fresh object is referenced by nothing.
		assertTrue(ops.getReferencedEntities(updated).isEmpty());
		ops.delete(updated);
		// After delete, the self href must be gone from a fresh listing.
		assertFalse(selfs(all.get()).contains(self));
	}

	/** Saves a new object in the list and checks it is the list's only one. */
	private <T extends AbstractEntityModel> T assertChild(SimpleObjectOperations<T> ops) {
		T child = saveNew(ops);
		// This only holds on a fresh parent, since any earlier child in the same list would break
		// the equality.
		assertEquals(List.of(child.getSelfHref()), selfs(ops.list()));
		return child;
	}

	private <T extends AbstractEntityModel> T saveNew(SimpleObjectOperations<T> ops) {
		T object = ops.create();
		mark(object, "n" + ++counter + "x");
		return ops.save(object);
	}

	private static CustomParameterUsageResource usage(AbstractEntityModel owner, String definition) {
		CustomParameterUsageResource usage = new CustomParameterUsageResource();
		usage.setParameterizableUrl(owner.getSelfHref());
		usage.setCustomParameterDefinitionUrls(List.of(definition));
		return usage;
	}

	/** Sets the object's name property, if it has one, to the value; returns the property's name. */
	private static String mark(Object object, String value) {
		BeanWrapperImpl bean = new BeanWrapperImpl(object);
		// The first entry of NAMES that the bean can write wins; when none applies the result is
		// null and nothing is set.
		String property = NAMES.stream().filter(bean::isWritableProperty).findFirst().orElse(null);
		if (property != null) {
			bean.setPropertyValue(property, value);
		}
		return property;
	}

	private static Object name(AbstractEntityModel object) {
		// Interceptor events name objects by displayName only, which is the property set on
		// credentials in that test.
		return new BeanWrapperImpl(object).getPropertyValue("displayName");
	}

	private static List<String> selfs(java.util.Collection<? extends AbstractEntityModel> objects) {
		// Tests compare these lists because each saved object's self href identifies it.
		return objects.stream().map(AbstractEntityModel::getSelfHref).collect(Collectors.toList());
	}
}
