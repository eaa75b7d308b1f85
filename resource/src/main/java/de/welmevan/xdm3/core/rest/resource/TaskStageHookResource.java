package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.DataSourceUrl;
import de.welmevan.xdm3.core.rest.resource.annotation.EmbeddedParameters;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.model.CodeType;
import de.welmevan.xdm3.core.rest.resource.model.FileType;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Size;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;
import org.springframework.hateoas.PagedModel;

/**
 * A hook that attaches code to stages of a task.
 * The hook holds code of a given {@link CodeType}, its parameters and
 * the libraries the code uses.
 */
@Getter
@Setter
@EqualsAndHashCode
public class TaskStageHookResource extends AbstractTagProviderResource {
	public static class Page extends PagedModel<TaskStageHookResource> {};
	
	/**
	 * The displayed name of the hook
	 */
	@Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 64)
	private String displayName;
	
	/**
	 * The description of the hook
	 */
	@Size(max = 4000)
	private String description;

	/**
	 * The code of the hook
	 */
	@Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 1048576)
	@Revalidation(dependsOn = "codeType")
	private String code;
	
	/**
	 * The type of code used by hook
	 */
	@Required(level = RequirementLevel.INITIALLY)
	private CodeType codeType = CodeType.ANT;
	
	/**
	 * The parameters for the hook
	 */
	@EmbeddedParameters
	@OfType(TaskStageHookParameterResource.class)
	private List<@Valid TaskStageHookParameterResource> parameters = new LinkedList<>();
	

	/**
	 * List of URL's to all libraries for this hook.
	 */
	@OfType(FileResource.class)
	@Required
	@Revalidation(dependsOn = "codeType")
	@NotModifiable(when = "#item.codeType.name() == 'ANT'")
	@JsonProperty(value = "libraries")
	@DataSourceUrl(expression = "#object.getDataSourceUrl(#serverUrl)")
	private List<String> libraryUrls = new LinkedList<>();

	
	@EqualsAndHashCode.Exclude
	@JsonIgnore
	private List<FileResource> libraries;
	
	/**
	 * Builds the file search URL offered as the data source for the libraries list, or null for
	 * ANT hooks, where libraries are not modifiable.
	 */
	public String getDataSourceUrl(String serverUri) {
		if (codeType != CodeType.ANT) {
			Set<String> fileTypes;
			// GROOVY and JAVA_SCRIPT hooks may also use JAVA files, so their search covers two
			// file types; e.g. GROOVY gives "fileType(GROOVY,JAVA)" in some order, since Set.of
			// has no fixed order.
			switch(codeType) {
			case GROOVY:
				fileTypes = Set.of(FileType.GROOVY.name(), FileType.JAVA.name());
				break;
			case JAVA_SCRIPT:
				fileTypes = Set.of(FileType.JAVA_SCRIPT.name(), FileType.JAVA.name());
				break;
			default:
				// the CodeType name is used as FileType name
				fileTypes = Set.of(codeType.name());
				break;
			}
			return String.format("%s/file?preview=true&search=fileType(%s)", serverUri, StringUtils.join(fileTypes, ','));
		}
		return null;
	}
	

	/**
	 * @return The libraries representing the URLs of {@link TaskStageHookResource#getLibraryUrls()}.
	 */
	@JsonIgnore
	public List<FileResource> getLibraries() {
		// Loaded lazily once per instance; setting new libraryUrls does not clear this cache, so a
		// later call still returns the old list unless setLibraries resets it.
		if (libraries == null) {
			// URLs that fetch to null are dropped, so the result can be shorter than libraryUrls
			// and its positions need not match.
			libraries = libraryUrls
					.stream()
					.map(url -> restTemplate.getForObject(url, FileResource.class))
					.filter(Objects::nonNull)
					.map(f -> f.setRestTemplate(restTemplate))
					.collect(Collectors.toList());
		}
		return libraries;
	}
	
	/**
	 * Maps the JSON "libraries" property to the URL list, while the FileResource list stays out of
	 * JSON.
	 */
	@JsonProperty(value = "libraries")
	public void setLibraryUrls(List<String> libraryUrls) {
		this.libraryUrls = libraryUrls;
	}

	@JsonIgnore
	public void setLibraries(List<FileResource> libraries) {
		this.libraries = libraries;
	}
}
