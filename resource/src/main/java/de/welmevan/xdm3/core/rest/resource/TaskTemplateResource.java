package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.AbilityProviderResource;
import de.welmevan.xdm3.core.rest.resource.model.ModificationSetResourceSupport;
import de.welmevan.xdm3.core.rest.resource.util.ModificationSetFetcher;

import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

import lombok.Data;

import org.springframework.hateoas.PagedModel;

/**
 * Template for tasks.
 * A template contains (default) properties/parameters and other settings of a task.
 * 
 * Task Templates can have a variation.
 *
 */
@Data
public class TaskTemplateResource 
extends AbstractTaggableParameterizableResource
implements 	ModificationSetResourceSupport,
			AbilityProviderResource,
			VariationProviderResource {
	
	public static class Page extends PagedModel<TaskTemplateResource> {};
	
	private static final String PARAMETER_MODIFICATION_SET = "modificationSet";
	
	/**
	 * The displayed name of this template
	 */
	@Size(min = 1, max = 256)
	@Required(level = RequirementLevel.INITIALLY)
	private String displayName;
	
	/**
	 * A description of the template's function
	 */
	@Size(max = 4000)
	private String description;	
	
	/**
	 * The type of this template, also used as its variation.
	 */
	
	@NotModifiable
	@Size(min = 1, max = 64)
	@Sortable(false)
	@Filterable(false)
	private String taskTemplateType;
	
	/**
	 * The user who created this template
	 */
	@NotModifiable
	@Size(min = 1, max = 64)
	@Sortable(false)
	@Filterable(false)
	private String createdBy;
	
	/**
	 * The date/time of creation of this template
	 */
	@NotModifiable
	private LocalDateTime createdOn;

	/**
	 * Fetches the modification sets referenced by the modification set parameter.
	 */
	@Override
	@JsonIgnore
	public List<ModificationSetResource> getModificationSets() {
		// Each call fetches afresh through the rest template using the URLs stored in the
		// parameter.
		return ModificationSetFetcher.getModificationSets(restTemplate, getModificationSetUrls());
	}
	
	@Override
	@JsonIgnore
	public List<String> getModificationSetUrls() {
		// The parameter value is cast to a list of strings unchecked; a value of another type
		// fails only when its elements are used. With no such parameter an empty immutable list is
		// returned.
		return getParameterOptional(PARAMETER_MODIFICATION_SET)
				.map(p -> (List<String>) p.getValue())
				.orElse(Collections.emptyList());
	}
	
	@Override
	@JsonIgnore
	public void setModificationSetUrls(List<String> modificationSetUrls) {
		// When the template has no modification set parameter the URLs are dropped silently, so a
		// following get still returns an empty list.
		getParameterOptional(PARAMETER_MODIFICATION_SET).ifPresent(p -> p.setValue(modificationSetUrls));
	}
	
	@Override
	public String getVariation() {
		// The variation and the task template type are the same field, so setting one changes the
		// other.
		return taskTemplateType;
	}

	@Override
	public void setVariation(String variation) {
		this.taskTemplateType = variation;
	}

	
	/**
	 * The entity identifier of the task template.
	 * */
	@NotModifiable
	@Sortable(false)
	@Filterable(false)
	private String entityIdentifier;
}
