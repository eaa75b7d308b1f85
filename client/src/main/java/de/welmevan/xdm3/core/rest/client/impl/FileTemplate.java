/*
 * Client operations for file resources: access to their permissions, downloading content as raw
 * bytes, and uploading text content as a multipart form. Both transfers take their URL from a link
 * on the FileResource itself. getRequiredLink throws IllegalArgumentException when the "download"
 * or "upload" link is missing.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.FileOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.FileResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.logging.Logger;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.hateoas.Link;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class FileTemplate extends AbstractSimpleObjectOperations<FileResource> implements FileOperations {
	private static final Logger log = Logger.getLogger(FileTemplate.class.getName());

	public FileTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link link) {
		super(coreOperations, restTemplate, link, FileResource.class, FileResource.Page.class);
	}

	@Override
	public PermissionOperations permissionOperations(FileResource fileResource) {
		// Permissions are reached through the file's link for PermissionResource; the new template
		// shares this instance's client objects.
		return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(fileResource, PermissionResource.class));
	}
	
	@Override
	public byte[] download(FileResource file) {
		HttpHeaders httpHeaders = new HttpHeaders();
		// The request asks for UTF-8 plain text, but the bytes are returned exactly as received,
		// so the caller must decode them.
		httpHeaders.setAccept(Collections.singletonList(new MediaType("text", "plain", StandardCharsets.UTF_8)));
		HttpEntity<String> entity = new HttpEntity<>(httpHeaders);
		Link downloadLink = file.getRequiredLink("download");
		ResponseEntity<byte[]> response = restTemplate.exchange(downloadLink.getHref(), HttpMethod.GET, entity, byte[].class);
		return response.getBody();
	}
	
	@Override
	public void upload(FileResource file, String content) {
		HttpHeaders bodyHeaders = new HttpHeaders();
		bodyHeaders.setContentType(MediaType.TEXT_PLAIN);
		// A null content throws NullPointerException here. The anonymous subclass supplies a
		// filename because ByteArrayResource reports none by default. Spring's multipart writer
		// only puts a filename into the part's Content-Disposition when the resource returns one,
		// so the file's display name becomes that filename.
		ByteArrayResource byteArrayResource = new ByteArrayResource(content.getBytes(StandardCharsets.UTF_8)) {
			@Override
			public String getFilename() {
				return file.getDisplayName();
			}
		};

		HttpEntity<ByteArrayResource> fileBody = new HttpEntity<>(byteArrayResource, bodyHeaders);

		MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
		// The "file" part carries the text/plain bytes. The "encoding" field names UTF-8, matching
		// the charset used to encode content above.
		body.add("file", fileBody);
		body.add("encoding", StandardCharsets.UTF_8.name());

		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);

		// expand() with no arguments resolves the link's URI template, leaving a concrete href
		// without unfilled template variables.
		Link uploadLink = file.getRequiredLink("upload").expand();

		HttpEntity<MultiValueMap<String, Object>> requestEntity = new HttpEntity<>(body, httpHeaders);
		// The response body is read as a String and discarded.
		restTemplate.exchange(uploadLink.getHref(), HttpMethod.POST, requestEntity, String.class);
	}
}
