/*
 * Matcher resource holding a display name; Page types paged lists, and Lombok's equality ignores
 * inherited fields.
 */
package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Matcher used by attribute comparisons.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MatcherResource extends AbstractEntityModel {
	public static class Page extends PagedModel<MatcherResource> {
	}

	private String displayName;
}
