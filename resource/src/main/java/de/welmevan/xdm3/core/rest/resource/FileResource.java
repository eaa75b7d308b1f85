package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.model.FileType;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;
import org.springframework.web.client.RestTemplate;

/**
 * File held by the server (libraries, scripts); its content is read and written through the links
 * "download" and "upload".
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class FileResource extends AbstractEntityModel {
	public static class Page extends PagedModel<FileResource> {
	}

	private String displayName;

	/**
	 * Matched by the fileType(...) search in the library data source URLs.
	 */
	private FileType fileType;

	/**
	 * Returns this file, so fetched libraries can be collected as FileResource.
	 */
	@Override
	public FileResource setRestTemplate(RestTemplate restTemplate) {
		// The superclass stores the template before this is returned for chaining.
		super.setRestTemplate(restTemplate);
		return this;
	}
}
