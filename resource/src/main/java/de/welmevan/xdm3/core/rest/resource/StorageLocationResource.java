package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Storage location of a connection; the link "check" tests it.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class StorageLocationResource extends AbstractEntityModel {
	/**
	 * Concrete page type for reading paged lists of storage locations without generic type tokens.
	 */
	public static class Page extends PagedModel<StorageLocationResource> {
	}

	private String displayName;
}
