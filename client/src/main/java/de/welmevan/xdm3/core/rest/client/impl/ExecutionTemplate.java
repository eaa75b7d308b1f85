/*
 * Client-side operations on execution resources, driven by hypermedia links carried on each
 * ExecutionResource instead of URLs built by hand. Each action method reads a named link from the
 * given execution and makes one RestTemplate call on its href. Cancel, progress clearing and
 * cleanup use DELETE; restart, resume and progress updates use POST; stage definitions and export
 * use GET. The sub-operation factories wrap one of the execution's links in a new template that
 * shares this instance's coreOperations and restTemplate. The execution passed in must therefore
 * carry its links, as it does when fetched from the server.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionReportOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionStatementOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionStepOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ExecutionInfo;
import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.TaskStageDefinitionResource;

import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.RepresentationModel;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class ExecutionTemplate extends AbstractSimpleObjectOperations<ExecutionResource> implements ExecutionOperations {
	private final RepresentationModel resourceSupport;
	
	public ExecutionTemplate(CoreOperations core, RestTemplate restTemplate, Link link, RepresentationModel resourceSupport) {
		super(core, restTemplate, link, ExecutionResource.class, ExecutionResource.Page.class);
		this.resourceSupport = resourceSupport;
	}
	
	/**
	 * The three factories below differ only in the link relation they read and the template type
	 * they build. Each child template reuses this instance's coreOperations and restTemplate, so
	 * it talks to the same server with the same client configuration.
	 */
	@Override
	public ExecutionStepOperations stageExecutionOperations(ExecutionResource execution) {
		return new ExecutionStepTemplate(coreOperations, restTemplate, LinkUtility.getLink(execution, "stage-execution-list"));
	}

	@Override
	public ExecutionStatementOperations executionStatementOperations(ExecutionResource executionResource) {
		return new ExecutionStatementTemplate(coreOperations, restTemplate, LinkUtility.getLink(executionResource, "statement-execution-list"));
	}
	
	@Override
	public ExecutionReportOperations executionReportOperations(ExecutionResource executionResource) {
		return new ExecutionReportTemplate(coreOperations, restTemplate, LinkUtility.getLink(executionResource, "report-list"));
	}

	@Override
	public void cancelExecution(ExecutionResource execution) {
		// Cancelling is expressed as an HTTP DELETE on the execution's "cancel" link, not as a
		// POST with a body.
		Link cancelLink = LinkUtility.getLink(execution, "cancel");
		restTemplate.delete(cancelLink.getHref());
	}

	@Override
	public ExecutionResource restartExecution(ExecutionResource execution) {
		// The whole execution is sent as the request body. The server's reply is returned as a new
		// ExecutionResource, and the argument itself is left unchanged.
		String href = execution.getHref("restart");
		return restTemplate.postForObject(href, execution, ExecutionResource.class);
	}

	@Override
	public ExecutionResource resumeExecution(ExecutionResource execution, List<String> completedTasks) {
		Link resumeLink = LinkUtility.getLink(execution, "resume");

		// Only completedTasks carries data; the other ExecutionInfo constructor slots are filled
		// with null and an empty list.
		ExecutionInfo executionInfo = new ExecutionInfo(completedTasks, null, Collections.emptyList(), null, null);

		return restTemplate.postForObject(resumeLink.getHref(), executionInfo, ExecutionResource.class);
	}
	
	@Override
	public PermissionOperations permissionOperations(ExecutionResource execution) {
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(execution, PermissionResource.class));
	}

	@Override
	public void updateProgress(ExecutionResource execution, Integer progress, String message) {
		// progress is unboxed into ProgressPayload's int field, so a null progress throws
		// NullPointerException here, before any request is made.
		ProgressPayload progressPayload = new ProgressPayload(progress, message);
		HttpHeaders httpHeaders = new HttpHeaders();
		// The content type is set explicitly so the payload is written by a JSON converter.
		// Void.class below means any response body is ignored.
		httpHeaders.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<ProgressPayload> httpEntity = new HttpEntity<>(progressPayload, httpHeaders);
		
		Link progressLink = LinkUtility.getLink(execution, "progress");
		restTemplate.postForEntity(progressLink.getHref(), httpEntity, Void.class);
	}

	@Override
	public void clearProgress(ExecutionResource execution) {
		// This uses the same "progress" link as updateProgress, with DELETE instead of POST.
		Link progressLink = LinkUtility.getLink(execution, "progress");
		restTemplate.delete(progressLink.getHref());
	}

	@Override
	public TaskStageDefinitionResource stages(ExecutionResource execution) {
		Link link = LinkUtility.getLink(execution, "stages");
		return restTemplate.getForObject(link.getHref(), TaskStageDefinitionResource.class);
	}

	@Override
	public byte[] export(ExecutionResource execution) {
		HttpHeaders httpHeaders = new HttpHeaders();
		// The entity carries empty headers and no body; it exists only to satisfy exchange's
		// signature.
		HttpEntity<String> entity = new HttpEntity<>(httpHeaders);
		// getRequiredLink throws IllegalArgumentException when the execution has no "export" link.
		Link exportLink = execution.getRequiredLink("export");
		ResponseEntity<byte[]> response = restTemplate.exchange(exportLink.getHref(), HttpMethod.GET, entity, byte[].class);
		// The raw response bytes are returned undecoded; this is null when the response has no
		// body.
		return response.getBody();
	}

	@Override
	public void cleanupExecution(ExecutionResource execution) {
		Link cleanupLink = LinkUtility.getLink(execution, "cleanup");
		restTemplate.delete(cleanupLink.getHref());
	}

	/**
	 * Body of the progress POST. Lombok generates accessors, a no-argument constructor and the
	 * (int, String) constructor used by updateProgress.
	 */
	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	public static class ProgressPayload {
		private int progress;
		private String message;
	}
}
