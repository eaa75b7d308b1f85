/*
 * describes one entry of a data reservation: a classification term, referenced by url, and the
 * values given for it, each validated as a resource of its own.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.EmbeddedParameters;
import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;

import jakarta.validation.Valid;

import java.util.LinkedList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.hateoas.PagedModel;

/**
 * callSuper is false, so two entries are equal when their values and classification term url
 * match, whatever the inherited fields hold
 */
@EqualsAndHashCode(callSuper = false)
@ToString
@Getter
@Setter
public class DataReservationEntryResource extends AbstractEntityModel {

	/**
	 * the value list is neither filterable nor sortable and is checked again whenever the
	 * classification term changes
	 */
	@Filterable(false)
	@Sortable(false)
	@EmbeddedParameters
	@OfType(ClassificationTermValueResource.class)
	@Revalidation(dependsOn = "classificationTerm")
	private List<@Valid ClassificationTermValueResource> values = new LinkedList<>();

	@Required(level = RequirementLevel.INITIALLY)
	@JsonProperty("classificationTerm")
	@OfType(ClassificationTermResource.class)
	private String classificationTermUrl;

	public static class Page extends PagedModel<DataReservationEntryResource> {
	}

}
