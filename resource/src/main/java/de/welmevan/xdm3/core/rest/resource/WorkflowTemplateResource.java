/*
 * Represents a workflow template: display name, description, script language (JAVA_SCRIPT by
 * default), the script text, library file URLs and embedded call entries. getLibraries turns the
 * URLs into FileResource objects through the inherited restTemplate on first use and caches the
 * result. getDataSourceUrl, called from the @DataSourceUrl expression on libraryUrls, builds the
 * file search that matches the current script language. restTemplate has to be set before
 * getLibraries is first called.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.DataSourceUrl;
import de.welmevan.xdm3.core.rest.resource.annotation.EmbeddedParameters;
import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.FileType;
import de.welmevan.xdm3.core.rest.resource.model.ScriptLanguage;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Size;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class WorkflowTemplateResource extends AbstractTaggableParameterizableResource {

	@Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 256)
	private String displayName;

	@Size(max = 4_000)
	private String description;

	@Required(level = RequirementLevel.INITIALLY)
	private ScriptLanguage scriptLanguage = ScriptLanguage.JAVA_SCRIPT;

	@Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 1_048_576)
	@Revalidation(dependsOn = "scriptLanguage")
	private String workflow;

	@JsonProperty("libraries")
	@OfType(FileResource.class)
	@Revalidation(dependsOn = "scriptLanguage")
	@DataSourceUrl(expression = "#object.getDataSourceUrl(#serverUrl)")
	private List<String> libraryUrls = new LinkedList<>();

	/**
	 * This field is left out of equals, hashCode and toString, so filling the cache does not
	 * change equality or output.
	 */
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	@JsonIgnore
	private List<FileResource> libraries;

	@Filterable(false)
	@Sortable(false)
	@EmbeddedParameters
	@OfType(WorkflowCallEntryResource.class)
	private List<@Valid WorkflowCallEntryResource> workflowCallEntries = new LinkedList<>();

	// Lazily fetches the library files behind the stored URLs
	@JsonIgnore
	public List<FileResource> getLibraries() {
		// The fetch runs once. Later edits to libraryUrls are not reflected until the cache is
		// reset with setLibraries(null).
		if (libraries == null) {
			// Each fetched file gets the same restTemplate, and what setRestTemplate returns
			// becomes the list element.
			libraries = libraryUrls.stream()
					.map(url -> restTemplate.getForObject(url, FileResource.class))
					.map(obj -> obj.setRestTemplate(restTemplate))
					.collect(Collectors.toList());
		}
		return libraries;
	}

	public String getDataSourceUrl(String serverUri) {
		Set<String> fileTypes;
		// scriptLanguage must be non-null for this switch.
		switch (scriptLanguage) {
		case GROOVY:
			fileTypes = Set.of(FileType.GROOVY.name(), FileType.JAVA.name());
			break;
		case JAVA_SCRIPT:
			fileTypes = Set.of(FileType.JAVA_SCRIPT.name(), FileType.JAVA.name());
			break;
		default:
			// Other languages search for the FileType whose name equals the language constant.
			fileTypes = Set.of(scriptLanguage.name());
		}
		// For JAVA_SCRIPT and server S, this gives
		// "S/file?preview=true&search=fileType(JAVA_SCRIPT,JAVA)". Set.of fixes no order, so the
		// two names may appear swapped.
		return String.format("%s/file?preview=true&search=fileType(%s)", serverUri,
				StringUtils.join(fileTypes, ','));
	}

	/**
	 * Fixes the generic type so a page of templates has a concrete, non-generic class.
	 */
	public static class Page extends PagedModel<WorkflowTemplateResource> {
	}

}
