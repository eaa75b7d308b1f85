/*
 * Sends the calls of a data request form to the URLs the form itself carries. Order and request
 * POST the parameter map as the JSON body built by getPayload. The two schedule variants post a
 * start time, and findData reads the "find" link as one page of attribute comparisons. Filter and
 * permission clients are made per call, bound to links of the given form, and share this client's
 * core operations and RestTemplate.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.AttributeComparisonFilterOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.DataRequestFormOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.ExecuteUtility;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.AttributeComparisonFilterResource;
import de.welmevan.xdm3.core.rest.resource.AttributeComparisonResource;
import de.welmevan.xdm3.core.rest.resource.DataRequestFormResource;
import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.ParameterResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.QueuedTaskExecutionResource;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

/**
 * Client for data request forms; ordering, requesting, scheduling and finding data follow the
 * form's "order", "request", "schedule" and "find" links.
 */
public class DataRequestFormTemplate extends AbstractSimpleObjectOperations<DataRequestFormResource> implements DataRequestFormOperations {

	public DataRequestFormTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, DataRequestFormResource.class, DataRequestFormResource.Page.class);
	}

	/**
	 * JSON body for form parameters, also used by QueuedTaskExecutionTemplate.approve: each map
	 * entry becomes one parameter, e.g. {a=1} gives {"parameters":[{"name":"a","value":"1"}]}.
	 */
	static Map<String, List<ParameterResource>> getPayload(Map<String, String> parameters) {
		// Entries follow the map's iteration order, so a LinkedHashMap keeps the caller's order,
		// and an empty map gives a "parameters" entry with an empty list.
		List<ParameterResource> parameterResources = parameters.entrySet().stream()
				.map(e -> new ParameterResource(e.getKey(), e.getValue())).collect(Collectors.toList());
		return Collections.singletonMap("parameters", parameterResources);
	}

	@Override
	public ExecutionResource order(DataRequestFormResource form, Map<String, String> parameters) {
		Link link = LinkUtility.getLink(form, "order");
		// The answer is read as the resulting ExecutionResource, and unlike request() no
		// RestTemplate is attached to it.
		return restTemplate.postForObject(link.getHref(), getPayload(parameters), ExecutionResource.class);
	}

	@Override
	public QueuedTaskExecutionResource request(DataRequestFormResource form, Map<String, String> parameters) {
		Link link = LinkUtility.getLink(form, "request");
		QueuedTaskExecutionResource queued = restTemplate.postForObject(link.getHref(), getPayload(parameters), QueuedTaskExecutionResource.class);
		// RestTemplate.postForObject returns null when the response has no body, so the check
		// skips the attach step in that case, and null is handed on to the caller.
		if (queued != null) {
			// As for saved entities, so that getDataRequestForm() can follow its URL.
			queued.setRestTemplate(restTemplate);
		}
		return queued;
	}

	@Override
	public void schedule(DataRequestFormResource form, LocalDateTime startAt, String cronExpression) {
		// The variant with a cron expression goes through ExecuteUtility.scheduleResource with
		// this client's RestTemplate instead of building the URL here.
		ExecuteUtility.scheduleResource(restTemplate, form, startAt, cronExpression);
	}

	/**
	 * Like the other schedule calls, the start time travels in the query string, here with the
	 * parameters as the body.
	 */
	@Override
	public void schedule(DataRequestFormResource form, LocalDateTime scheduledTime, Map<String, String> parameters) {
		Link link = LinkUtility.getLink(form, "schedule");
		// ISO_LOCAL_DATE_TIME writes the time with a 'T' between date and time and no zone or
		// offset. A null scheduledTime makes format throw before any request is sent.
		String url = String.format("%s?startAt=%s", link.getHref(), scheduledTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
		// Void.class means any response body is discarded.
		restTemplate.postForObject(url, getPayload(parameters), Void.class);
	}

	@Override
	public List<AttributeComparisonResource> findData(DataRequestFormResource form) {
		Link link = LinkUtility.getLink(form, "find");
		// Only the one page that the "find" link returns is read, and no further pages are
		// requested.
		AttributeComparisonResource.Page page = restTemplate.getForObject(link.getHref(), AttributeComparisonResource.Page.class);
		// The content is copied into a new LinkedList, so changes to the returned list do not
		// touch the page object.
		return new LinkedList<>(page.getContent());
	}

	@Override
	public AttributeComparisonFilterOperations attributeComparisonFilterOperations(DataRequestFormResource form) {
		// The filters of this form are reached through the form's link to the
		// AttributeComparisonFilterResource list.
		return new AttributeComparisonFilterTemplate(coreOperations, restTemplate, LinkUtility.getLink(form, AttributeComparisonFilterResource.class));
	}

	@Override
	public PermissionOperations permissionOperations(DataRequestFormResource form) {
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(form, PermissionResource.class));
	}
}
