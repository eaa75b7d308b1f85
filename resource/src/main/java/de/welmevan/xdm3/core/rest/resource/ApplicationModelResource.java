package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Application model; its versions are reached through the link "version-list".
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ApplicationModelResource extends AbstractEntityModel {
	/**
	 * A concrete subclass provides a Class object for the paged type, e.g. as pagingClass in
	 * fetchList.
	 */
	public static class Page extends PagedModel<ApplicationModelResource> {
	}

	private String displayName;
}
