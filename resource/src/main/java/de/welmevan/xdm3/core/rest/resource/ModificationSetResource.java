/*
 * A REST resource for a named modification set, holding an activation script, its script language
 * and a list of library file URLs. The library URLs are serialized as "libraries". getLibraries
 * fetches the file resources behind those URLs through the inherited restTemplate on its first
 * call and keeps them. getDataSourceUrl builds the file search URL for the library picker, and the
 * file types it searches for depend on scriptLanguage.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.DataSourceUrl;
import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.AbilityProviderResource;
import de.welmevan.xdm3.core.rest.resource.model.FileType;
import de.welmevan.xdm3.core.rest.resource.model.ScriptLanguage;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.Size;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;
import org.springframework.hateoas.PagedModel;

@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
public class ModificationSetResource extends AbstractTaggableParameterizableResource
		implements AbilityProviderResource {

	@NotEmpty
	@Size(min = 1, max = 64)
	@Required(level = RequirementLevel.INITIALLY)
	private String displayName;

	@Size(max = 4000)
	private String description;

	/**
	 * Optional identifier string for external usage.
	 */
	@NotModifiable
	@Sortable(false)
	@Filterable(false)
	private String entityIdentifier;

	/**
	 * Flag to indicate, whether the modification set is active or not.
	 */
	@Required(level = RequirementLevel.INITIALLY)
	private Boolean active = true;

	@Size(max = 1048576)
	private String activationScript;

	@Required(level = RequirementLevel.INITIALLY)
	private ScriptLanguage scriptLanguage = ScriptLanguage.JAVA_SCRIPT;

	/**
	 * The data source expression calls getDataSourceUrl. Revalidation depends on scriptLanguage
	 * because the permitted file types change with the language.
	 */
	@JsonProperty("libraries")
	@OfType(FileResource.class)
	@Revalidation(dependsOn = "scriptLanguage")
	@DataSourceUrl(expression = "#object.getDataSourceUrl(#serverUrl)")
	private List<String> libraryUrls = new LinkedList<>();

	/**
	 * Excluded from equality, so two sets with the same URLs are equal whether or not their
	 * libraries have been loaded.
	 */
	@EqualsAndHashCode.Exclude
	@JsonIgnore
	private List<FileResource> libraries;


	@JsonIgnore
	public List<FileResource> getLibraries() {
		// The list is fetched only once per instance. Once it exists, later changes to libraryUrls
		// are not reflected here.
		if (this.libraries == null) {
			this.libraries = libraryUrls.stream()//
					.map(url -> restTemplate.getForObject(url, FileResource.class))//
					.map(obj -> obj.setRestTemplate(restTemplate))//
					.collect(Collectors.toList());
		}
		return this.libraries;
	}

	public String getDataSourceUrl(String serverUri) {
		Set<String> fileTypes;

		// A null scriptLanguage makes this switch throw NullPointerException. Groovy and
		// JavaScript each also allow JAVA files, and any other language uses its own enum name as
		// the only type.
		switch (scriptLanguage) {
		case GROOVY:
			fileTypes = Set.of(FileType.GROOVY.name(), FileType.JAVA.name());
			break;
		case JAVA_SCRIPT:
			fileTypes = Set.of(FileType.JAVA_SCRIPT.name(), FileType.JAVA.name());
			break;
		default:
			fileTypes = Set.of(scriptLanguage.name());
		}

		// For example, serverUri "/api" with GROOVY gives
		// "/api/file?preview=true&search=fileType(GROOVY,JAVA)". Set.of has no fixed iteration
		// order, so the two types can appear in either order.
		return String.format("%s/file?preview=true&search=fileType(%s)", serverUri, StringUtils.join(fileTypes, ','));
	}

	public static class Page extends PagedModel<ModificationSetResource> {
	}

}
