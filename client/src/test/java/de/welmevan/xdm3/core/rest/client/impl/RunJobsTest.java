/*
 * Runs task templates, tasks, workflow templates, workflows and data request forms through one
 * CoreTemplate, then follows the executions they produce, uploads a file and checks a storage
 * location. All tests share the server started in start and the client built from its base URI, so
 * lists filtered by the helpers can also hold entries saved by other tests. The helpers fit
 * together: save posts a freshly created object and returns the server's copy with its self link,
 * and reread, parameters and scheduledFor take such objects or their links to read state back.
 * Most tests make their own template or object first, so counts on per-object lists start from
 * zero.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.welmevan.stubs.coreserver.CoreServer;
import de.welmevan.xdm3.core.rest.client.api.ExecutionOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionOutputOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionReportOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionStatementOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionStepOperations;
import de.welmevan.xdm3.core.rest.client.api.FileOperations;
import de.welmevan.xdm3.core.rest.client.api.SimpleObjectOperations;
import de.welmevan.xdm3.core.rest.client.api.TaskOperations;
import de.welmevan.xdm3.core.rest.client.api.WorkflowOperations;
import de.welmevan.xdm3.core.rest.client.api.WorkflowTemplateOperations;
import de.welmevan.xdm3.core.rest.resource.AbstractEntityModel;
import de.welmevan.xdm3.core.rest.resource.AttributeComparisonResource;
import de.welmevan.xdm3.core.rest.resource.DataRequestFormResource;
import de.welmevan.xdm3.core.rest.resource.EnvironmentResource;
import de.welmevan.xdm3.core.rest.resource.ExecutionOutputResource;
import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.ExecutionStepResource;
import de.welmevan.xdm3.core.rest.resource.FileResource;
import de.welmevan.xdm3.core.rest.resource.ModificationSetResource;
import de.welmevan.xdm3.core.rest.resource.ParameterResource;
import de.welmevan.xdm3.core.rest.resource.QueuedTaskExecutionResource;
import de.welmevan.xdm3.core.rest.resource.ScheduledTaskExecutionResource;
import de.welmevan.xdm3.core.rest.resource.StorageLocationResource;
import de.welmevan.xdm3.core.rest.resource.ValidationReason;
import de.welmevan.xdm3.core.rest.resource.TaskResource;
import de.welmevan.xdm3.core.rest.resource.TaskTemplateResource;
import de.welmevan.xdm3.core.rest.resource.TestDataLookupResultResource;
import de.welmevan.xdm3.core.rest.resource.WorkflowResource;
import de.welmevan.xdm3.core.rest.resource.WorkflowTemplateResource;
import de.welmevan.xdm3.core.rest.resource.model.ExecutionStatus;
import de.welmevan.xdm3.core.rest.resource.model.QueuedExecutionStatus;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Running tasks and workflows, following their executions, data request forms, files and checks,
 * through CoreTemplate against the core server stand-in.
 */
class RunJobsTest {

	/**
	 * Fixed start time given to schedule calls and compared back exactly against getStartTime, so
	 * it must survive the round trip unchanged.
	 */
	private static final LocalDateTime AT = LocalDateTime.of(2030, 1, 2, 3, 4, 5);

	/**
	 * Set once in start and read by every test and helper; static because JUnit runs the BeforeAll
	 * and AfterAll methods without an instance.
	 */
	private static CoreServer server;
	private static CoreTemplate core;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 is passed, and the client takes its address from getBaseUri rather than from a
		// fixed number.
		server = CoreServer.start(0);
		core = new CoreTemplate(server.getBaseUri(), "admin", "admin");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/**
	 * Returns the object given back by save, not the one that was set up, because only the saved
	 * copy carries the self link that later calls and comparisons use.
	 */
	private static <T extends AbstractEntityModel> T save(SimpleObjectOperations<T> operations, Consumer<T> setup) {
		T object = operations.create();
		setup.accept(object);
		return operations.save(object);
	}

	/**
	 * Each call saves a new template of type copy, so the executions and tasks listed under it
	 * belong to the calling test alone.
	 */
	private static TaskTemplateResource taskTemplate() {
		TaskTemplateResource taskTemplate = core.taskTemplateOperations().create("copy");
		taskTemplate.setDisplayName("copy them");
		return core.taskTemplateOperations().save(taskTemplate);
	}

	/**
	 * Progress, cancel and clear calls do not touch the resource in hand, so status and progress
	 * are checked on a copy fetched again by its self link.
	 */
	private static ExecutionResource reread(ExecutionResource execution) {
		return core.find(execution.getSelfHref(), ExecutionResource.class);
	}

	/**
	 * Collectors.toMap throws on two parameters with the same name or on a null value; for example
	 * a single parameter rows with value 10 becomes the map {rows=10}.
	 */
	private static Map<String, Object> parameters(List<ParameterResource> parameters) {
		return parameters.stream().collect(Collectors.toMap(ParameterResource::getName, ParameterResource::getValue));
	}

	/**
	 * Keeps the server's list order and drops every schedule whose executable URL differs from the
	 * object's self link, including those with a null URL.
	 */
	private static List<ScheduledTaskExecutionResource> scheduledFor(AbstractEntityModel executable) {
		return core.scheduledExecutionOperations().list().stream()
				.filter(s -> executable.getSelfHref().equals(s.getExecutableUrl())).collect(Collectors.toList());
	}

	@Test
	void taskTemplateExecutesAndChecksItsStartCondition() {
		TaskTemplateResource taskTemplate = taskTemplate();
		// The third map is not among the returned parameters, as the check on the parameters map
		// shows; only the second map comes back.
		ExecutionResource execution = core.taskTemplateOperations().execute(taskTemplate, List.of("extract", "load"),
				Map.of("rows", "10"), Map.of("source", "secret"));
		assertEquals(List.of("extract", "load"), execution.getStages());
		assertEquals(Map.of("rows", "10"), parameters(execution.getParameters()));
		assertEquals(ExecutionStatus.RUNNING, execution.getStatus());

		EnvironmentResource environment = save(core.environmentOperations(), e -> e.setDisplayName("test"));
		assertEquals(ValidationReason.VALID, core.taskTemplateOperations().checkStartCondition(taskTemplate, environment).getReason());
		core.environmentOperations().delete(environment);
		// The deleted environment resource still holds its old self link, and the check on it now
		// reports NOT_FOUND instead of VALID.
		assertEquals(ValidationReason.NOT_FOUND, core.taskTemplateOperations().checkStartCondition(taskTemplate, environment).getReason());
	}

	@Test
	void taskRunsSchedulesAndUpdates() {
		// Task operations scoped to one template, so the list of executions under the task holds
		// only the two started here.
		TaskOperations tasks = core.taskTemplateOperations().taskOperations(taskTemplate());
		TaskResource task = save(tasks, t -> t.setDisplayName("nightly"));

		ExecutionResource plain = tasks.execute(task);
		// With no stages given, the execution reports the single stage *.
		assertEquals(List.of("*"), plain.getStages());
		ExecutionResource staged = tasks.execute(task, List.of("load"), Map.of("HOME", "/tmp"));
		assertEquals(List.of("load"), staged.getStages());
		assertEquals(List.of(plain.getSelfHref(), staged.getSelfHref()), tasks.taskExecutionOperations(task).list().stream()
				.map(ExecutionResource::getSelfHref).collect(Collectors.toList()));

		// Both a start time and a cron expression are given; the assertions below expect the start
		// time kept and the cron expression dropped.
		tasks.schedule(task, AT, "0 0 1 * * ?");
		tasks.schedule(task, null, "0 0 3 * * ?");
		List<ScheduledTaskExecutionResource> scheduled = scheduledFor(task);
		assertEquals(2, scheduled.size());
		// Index 0 and 1 rely on the schedule list returning entries in the order they were
		// scheduled.
		assertEquals(AT, scheduled.get(0).getStartTime());
		assertNull(scheduled.get(0).getCronExpression(), "startAt wins over the cron expression");
		assertEquals("0 0 3 * * ?", scheduled.get(1).getCronExpression());

		TaskResource updated = tasks.updateProperties(task, Map.of("batchSize", "500"));
		assertEquals(Map.of("batchSize", "500"), parameters(updated.getParameters()));
		// No result is checked here; the call only has to complete without an exception.
		tasks.updateLastExecutionTime(updated);

		assertTrue(tasks.getSourceTargetReferencePairs(task).isEmpty());
		ModificationSetResource set = save(core.modificationSetOperations(), m -> m.setDisplayName("mask"));
		// The environment is created but never saved; only its modification set URLs are set
		// locally before it is passed in.
		EnvironmentResource environment = core.environmentOperations().create();
		environment.setModificationSetUrls(List.of(set.getSelfHref()));
		assertEquals(List.of("mask"), tasks.getActiveModificationSets(task, environment).stream()
				.map(ModificationSetResource::getDisplayName).collect(Collectors.toList()));
	}

	@Test
	void workflowTemplateAndWorkflowRun() {
		WorkflowTemplateOperations templates = core.workflowTemplateOperations();
		WorkflowTemplateResource template = save(templates, w -> w.setDisplayName("flow"));
		ExecutionResource plain = templates.execute(template);
		// Unlike a task run without stages, which reports *, a workflow template run without
		// stages reports an empty stage list.
		assertTrue(plain.getStages().isEmpty());
		ExecutionResource withParameters = templates.execute(template, Map.of("region", "EU"));
		assertEquals(Map.of("region", "EU"), parameters(withParameters.getParameters()));
		assertEquals(2, templates.taskExecutionOperations(template).list().size());
		// Start time with a null cron expression, so one schedule entry is expected for this
		// template.
		templates.schedule(template, AT, null);
		assertEquals(1, scheduledFor(template).size());

		AttributeComparisonResource comparison = new AttributeComparisonResource();
		comparison.setAttributeUrl("http://attr/1");
		comparison.setValue("42");
		// One attribute comparison and a limit of 1; the first result echoes the attribute URL,
		// and the comparison value comes back as a one-element value list.
		List<TestDataLookupResultResource> found = templates.findData(template, List.of(comparison), Map.of("limit", "1"));
		assertEquals("http://attr/1", found.get(0).getAttributeEntries().get(0).getAttributeUrl());
		assertEquals(List.of("42"), found.get(0).getAttributeEntries().get(0).getValues());
		// A parameter value holding &, = and #{...} still yields exactly one result, so it reaches
		// the server as one value rather than being split or expanded.
		assertEquals(1, templates.findData(template, List.of(comparison), Map.of("filter", "a&b=#{c}")).size());

		WorkflowOperations workflows = templates.workflowOperations(template);
		WorkflowResource workflow = save(workflows, w -> w.setDisplayName("run 1"));
		assertEquals(List.of(workflow.getSelfHref()), workflows.list().stream().map(WorkflowResource::getSelfHref).collect(Collectors.toList()));
		ExecutionResource execution = workflows.execute(workflow);
		assertEquals(List.of(execution.getSelfHref()), workflows.taskExecutionOperations(workflow).list().stream()
				.map(ExecutionResource::getSelfHref).collect(Collectors.toList()));
		workflows.schedule(workflow, null, "0 15 * * * ?");
		// get(0) works because this workflow is scheduled only once; a null start time keeps the
		// cron expression.
		assertEquals("0 15 * * * ?", scheduledFor(workflow).get(0).getCronExpression());
		workflows.updateLastExecutionTime(workflow);
	}

	@Test
	void executionsAreFollowedAndControlled() {
		// No parameters and a null fourth argument; the two stages given here decide the two step
		// entries listed further down.
		ExecutionResource execution = core.taskTemplateOperations().execute(taskTemplate(), List.of("extract", "load"), Map.of(), null);
		ExecutionOperations executions = core.latestTaskExecutionOperations();
		assertTrue(executions.list().stream().anyMatch(e -> e.getSelfHref().equals(execution.getSelfHref())));

		executions.updateProgress(execution, 50, "half way");
		// Progress 50 is read from a fresh copy, and after clearProgress the same field reads null
		// rather than zero.
		assertEquals(50, reread(execution).getCurrentProgress());
		executions.clearProgress(execution);
		assertNull(reread(execution).getCurrentProgress());
		assertEquals(List.of("extract", "load"), executions.stages(execution).getStages());

		executions.cancelExecution(execution);
		assertEquals(ExecutionStatus.CANCELED, reread(execution).getStatus());
		// Restart is given the reread copy, whose status is CANCELED; the returned execution is
		// RUNNING again.
		assertEquals(ExecutionStatus.RUNNING, executions.restartExecution(reread(execution)).getStatus());
		executions.cancelExecution(execution);
		// Resume takes the stage list to continue from and, like restart, brings a canceled
		// execution back to RUNNING.
		assertEquals(ExecutionStatus.RUNNING, executions.resumeExecution(execution, List.of("extract")).getStatus());
		executions.cleanupExecution(execution);
		// The exported bytes are decoded as UTF-8 and must contain the execution's self link.
		assertTrue(new String(executions.export(execution), StandardCharsets.UTF_8).contains(execution.getSelfHref()));

		ExecutionStepOperations steps = executions.stageExecutionOperations(execution);
		// One step per stage given at start, so two for extract and load.
		assertEquals(2, steps.list().size());
		ExecutionStatementOperations statements = executions.executionStatementOperations(execution);
		statements.save(statements.create());
		assertEquals(1, statements.list().size());
		// A statement saved without setup has no steps of its own.
		assertTrue(statements.executionStepOperations(statements.list().get(0)).list().isEmpty());
		ExecutionReportOperations reports = executions.executionReportOperations(execution);
		assertNotNull(reports.browse(reports.save(reports.create())));

		ExecutionStepResource step = steps.list().get(0);
		ExecutionOutputOperations outputs = steps.executionOutputOperations(step);
		ExecutionOutputResource output = outputs.save(outputs.create());
		// The appended string keeps its own newline, while the list entries are joined by newlines
		// with no trailing one, giving first, second and third on three lines.
		outputs.append(output, "first\n");
		outputs.append(output, List.of("second", "third"));
		assertEquals("first\nsecond\nthird", outputs.content(output));
		outputs.content(output, "replaced");
		// The replaced content is read through the listed output, not the one in hand, so the
		// change is shown to reach the server.
		assertEquals("replaced", outputs.content(outputs.list().get(0)));
	}

	@Test
	void dataRequestFormOrdersRequestsSchedulesAndFinds() {
		DataRequestFormResource form = save(core.dataRequestFormOperations(), f -> f.setDisplayName("order form"));
		ExecutionResource ordered = core.dataRequestFormOperations().order(form, Map.of("customer", "7"));
		assertEquals(Map.of("customer", "7"), parameters(ordered.getParameters()));

		QueuedTaskExecutionResource queued = core.dataRequestFormOperations().request(form, Map.of("customer", "8"));
		// A request does not run at once; it is queued with status WAITING_FOR_APPROVAL and
		// carries the form it came from.
		assertEquals(QueuedExecutionStatus.WAITING_FOR_APPROVAL, queued.getStatus());
		assertEquals("order form", queued.getDataRequestForm().getDisplayName());
		// get(0) assumes this request is the only queued execution on the server.
		QueuedTaskExecutionResource listed = core.queuedTaskExecutionOperations().list().get(0);
		assertEquals(queued.getSelfHref(), listed.getSelfHref());
		// The parameters passed on approval win: the execution carries customer 9, not the 8 from
		// the request.
		ExecutionResource approved = core.queuedTaskExecutionOperations().approve(listed, Map.of("customer", "9"));
		assertEquals(Map.of("customer", "9"), parameters(approved.getParameters()));

		core.dataRequestFormOperations().schedule(form, AT, Map.of("customer", "10"));
		assertEquals(AT, scheduledFor(form).get(0).getStartTime());

		AttributeComparisonResource comparison = new AttributeComparisonResource();
		comparison.setDisplayName("id");
		comparison.setValue("7");
		// The filter is saved under the form with one comparison on id equal to 7, which findData
		// then returns.
		save(core.dataRequestFormOperations().attributeComparisonFilterOperations(form),
				f -> f.setAttributeComparisons(List.of(comparison)));
		List<AttributeComparisonResource> found = core.dataRequestFormOperations().findData(form);
		assertEquals("7", found.get(0).getValue());
	}

	@Test
	void fileUploadIsDownloadedAndStorageLocationChecked() {
		FileOperations files = core.fileOperations();
		FileResource file = save(files, f -> f.setDisplayName("lib.js"));
		files.upload(file, "var ä = 1;\n");
		// The download must equal the UTF-8 bytes of the text, so the non-ASCII letter shows the
		// upload is encoded as UTF-8.
		assertArrayEquals("var ä = 1;\n".getBytes(StandardCharsets.UTF_8), files.download(file));

		StorageLocationResource location = save(core.storageLocationOperations(), s -> s.setDisplayName("share"));
		assertEquals(ValidationReason.VALID, core.storageLocationOperations().check(location).getReason());
		// the check judges the posted copy, unsaved edits included
		location.setDisplayName(" ");
		CheckResult blank = core.storageLocationOperations().check(location);
		// A display name of a single space is reported as EMPTY on the property displayName, so
		// blank names count as empty.
		assertEquals(List.of(ValidationReason.EMPTY, "displayName"), List.of(blank.getReason(), blank.getProperty()));
	}
}
