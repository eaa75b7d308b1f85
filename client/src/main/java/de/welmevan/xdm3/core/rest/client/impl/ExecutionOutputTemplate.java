package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ExecutionOutputOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ExecutionOutputResource;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.springframework.hateoas.Link;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

/**
 * Client for the outputs of one stage execution; the file content is read and replaced through
 * the output's "content" link (GET / PUT) and extended through its "append" link (POST), sent
 * as UTF-8 plain text.
 */
public class ExecutionOutputTemplate extends AbstractSimpleObjectOperations<ExecutionOutputResource> implements ExecutionOutputOperations {

	public ExecutionOutputTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, ExecutionOutputResource.class, ExecutionOutputResource.Page.class);
	}

	@Override
	public void append(ExecutionOutputResource output, String content) {
		// Appending is a POST to the output's "append" link. The text goes through send, so it
		// travels as UTF-8 plain text and any response body is dropped.
		send(LinkUtility.getLink(output, "append"), HttpMethod.POST, content);
	}

	/**
	 * The lines are joined with "\n" and appended as one text.
	 */
	@Override
	public void append(ExecutionOutputResource output, List<String> lines) {
		// Example: ["a", "b"] is sent as "a\nb". No trailing "\n" is added, and an empty list
		// sends "".
		append(output, String.join("\n", lines));
	}

	@Override
	public String content(ExecutionOutputResource output) {
		// The content is read as one String from the "content" link; an empty response body gives
		// null.
		return restTemplate.getForObject(LinkUtility.getLink(output, "content").getHref(), String.class);
	}

	@Override
	public void content(ExecutionOutputResource output, String content) {
		send(LinkUtility.getLink(output, "content"), HttpMethod.PUT, content);
	}

	/**
	 * The charset is named in the content type so that non-ASCII text is encoded as UTF-8. The
	 * response is read as Void, so nothing is returned to the caller.
	 */
	private void send(Link link, HttpMethod method, String content) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(new MediaType("text", "plain", StandardCharsets.UTF_8));
		restTemplate.exchange(link.getHref(), method, new HttpEntity<>(content, headers), Void.class);
	}
}
