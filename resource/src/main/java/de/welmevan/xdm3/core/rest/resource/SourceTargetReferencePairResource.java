/*
 * Pairs a source entry with a target entry, each embedded as a full SourceTargetPairEntryResource
 * object instead of a URL link. Both are marked required at RequirementLevel.INITIALLY.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class SourceTargetReferencePairResource extends AbstractEntityModel {

	@Required(level = RequirementLevel.INITIALLY)
	@JsonProperty("sourceEntry")
	private SourceTargetPairEntryResource sourceEntry;

	@Required(level = RequirementLevel.INITIALLY)
	@JsonProperty("targetEntry")
	private SourceTargetPairEntryResource targetEntry;

	/**
	 * A concrete subclass, so Page.class carries the element type for paged responses.
	 */
	public static class Page extends PagedModel<SourceTargetReferencePairResource> {
	}
}
