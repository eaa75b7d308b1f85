/*
 * Classification term as carried over REST; Page wraps a paged list of them, and equality compares
 * only displayName, not the inherited state.
 */
package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Term that classifies data (attributes, reservations, lookups).
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ClassificationTermResource extends AbstractEntityModel {
	public static class Page extends PagedModel<ClassificationTermResource> {
	}

	private String displayName;
}
