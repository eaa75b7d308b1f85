/*
 * Static helpers that trigger server-side actions on a HATEOAS resource by following its links.
 * executeResource looks up the "execute" relation, POSTs an ExecutionInfo built from the given
 * stages, parameters and credentials, and returns the server's ExecutionResource. scheduleResource
 * looks up "schedule" and POSTs an empty JSON object, passing the timing as a query parameter.
 * Both use LinkUtility.getLink, so a resource without the relation raises LinkNotFoundException
 * before any request is sent.
 */
package de.welmevan.xdm3.core.rest.client.util;

import de.welmevan.xdm3.core.rest.resource.ExecutionInfo;
import de.welmevan.xdm3.core.rest.resource.ExecutionResource;
import de.welmevan.xdm3.core.rest.resource.ParameterResource;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.RepresentationModel;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

public class ExecuteUtility {

	public static ExecutionResource executeResource(RestTemplate restTemplate, RepresentationModel resource, List<String> stages, List<ParameterResource> parameterResources, Map<String, String> credentialMap) {
		Link link = LinkUtility.getLink(resource, "execute");
		// The second and fourth ExecutionInfo arguments are left null; only stages, parameters and
		// the credential map come from the caller.
		ExecutionInfo executionInfo = new ExecutionInfo(stages, null, parameterResources, null, credentialMap);
		return restTemplate.postForObject(link.getHref(), executionInfo, ExecutionResource.class);
	}

	public static ExecutionResource executeResource(RestTemplate restTemplate, RepresentationModel resource) {
		// Shorthand for running with no stages, no parameters and a null credential map.
		return executeResource(restTemplate, resource, Collections.emptyList(), Collections.emptyList(), null);
	}

	public static void scheduleResource(RestTemplate restTemplate, RepresentationModel resource, LocalDateTime startAt, String cronExpression) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<String> entity = new HttpEntity<String>("{}", headers);
		Link link = LinkUtility.getLink(resource, "schedule");
		String url = null;
		// startAt takes precedence, so when both values are given only startAt, formatted as an
		// ISO local date-time, is sent and the cron expression is ignored.
		if (startAt != null) {
			url = String.format("%s?startAt=%s", link.getHref(), startAt.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
		} else if (cronExpression != null) {
			url = String.format("%s?cronExpression=%s", link.getHref(), cronExpression);
		}

		restTemplate.exchange(url, HttpMethod.POST, entity, Void.class);
	}

	private ExecuteUtility() {
	}
}
