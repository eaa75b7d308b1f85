package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Entity that refers to another one, as listed by the link "referenced-by-list".
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ReferencedEntityResource extends AbstractEntityModel {
	/**
	 * Non-generic page type, so paged responses of these can be read as one class.
	 */
	public static class Page extends PagedModel<ReferencedEntityResource> {
	}

	private String displayName;
}
