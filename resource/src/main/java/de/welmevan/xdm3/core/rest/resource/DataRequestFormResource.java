/*
 * describes a data request form as a REST resource: display text, the task or workflow template it
 * runs, credential, environment, form parameters, an optional weekly time window, scripts and
 * script libraries. Linked resources are held as url strings under shorter JSON names. Validation
 * annotations tie fields together, so changing executableType, timeWindow or scriptLanguage gets
 * the dependent fields checked again. getLibraries and getCredential resolve the stored urls into
 * full resources through the rest template, and getDataSourceUrl supplies the file search url the
 * libraries field offers.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.DataSourceUrl;
import de.welmevan.xdm3.core.rest.resource.annotation.EmbeddedParameters;
import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.ExecutableType;
import de.welmevan.xdm3.core.rest.resource.model.FileType;
import de.welmevan.xdm3.core.rest.resource.model.ScriptLanguage;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Size;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.springframework.hateoas.PagedModel;

/**
 * with onlyExplicitlyIncluded set and no field marked for inclusion here, equality and hash code
 * come only from the superclass part
 */
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@ToString
@Getter
@Setter
public class DataRequestFormResource extends AbstractTaggableParameterizableResource {

	@Size(min = 1, max = 256)
	@Required(level = RequirementLevel.INITIALLY)
	private String displayName;

	@Size(max = 4000)
	private String description;

	@Size(max = 128)
	private String category;

	/**
	 * holds the template url but is read and written as "taskTemplate"; it is required and
	 * rechecked only while executableType is TASK_TEMPLATE, and the workflow field below follows
	 * the same rule for WORKFLOW_TEMPLATE
	 */
	@JsonProperty("taskTemplate")
	@OfType(TaskTemplateResource.class)
	@Revalidation(dependsOn = "executableType", expression = "executableType.name() == 'TASK_TEMPLATE'")
	@Required(expression = "executableType.name() == 'TASK_TEMPLATE'")
	private String taskTemplateUrl;

	@JsonProperty("workflowTemplate")
	@OfType(WorkflowTemplateResource.class)
	@Revalidation(dependsOn = "executableType", expression = "executableType.name() == 'WORKFLOW_TEMPLATE'")
	@Required(expression = "executableType.name() == 'WORKFLOW_TEMPLATE'")
	private String workflowTemplateUrl;

	@Required(level = RequirementLevel.INITIALLY)
	private ExecutableType executableType;

	@JsonProperty("credential")
	@OfType(CredentialResource.class)
	private String credentialUrl;

	/**
	 * each entry is validated on its own, and the list is checked again whenever the task or
	 * workflow template changes
	 */
	@EmbeddedParameters
	@OfType(FormParameterResource.class)
	@Revalidation(dependsOn = {"taskTemplate", "workflowTemplate"})
	private List<@Valid FormParameterResource> formParameters = new LinkedList<>();

	@Size(min = 1, max = 1024)
	private String taskNamePattern;

	@Required(level = RequirementLevel.INITIALLY)
	private boolean timeWindow = false;

	/**
	 * the three schedule fields below cannot be changed while timeWindow is false and are
	 * rechecked when it changes
	 */
	@NotModifiable(when = "#item.timeWindow == false")
	@Required
	@Revalidation(dependsOn = "timeWindow")
	@Sortable(false)
	@Filterable(false)
	private List<DayOfWeek> weekDays;

	@NotModifiable(when = "#item.timeWindow == false")
	@Required
	@Revalidation(dependsOn = "timeWindow")
	private LocalTime startTime;

	@NotModifiable(when = "#item.timeWindow == false")
	@Required
	@Revalidation(dependsOn = "timeWindow")
	private LocalTime endTime;

	@Required(level = RequirementLevel.INITIALLY)
	private ScriptLanguage scriptLanguage = ScriptLanguage.JAVA_SCRIPT;

	@Size(max = 1024 * 1024)
	private String validationScript;

	@Size(max = 1024 * 1024)
	private String revalidationScript;

	@Size(max = 1024 * 1024)
	private String initOrderScript;

	/**
	 * rechecked when scriptLanguage changes, because the file types on offer come from
	 * getDataSourceUrl for the current language
	 */
	@JsonProperty("libraries")
	@OfType(FileResource.class)
	@Revalidation(dependsOn = "scriptLanguage")
	@DataSourceUrl(expression = "#object.getDataSourceUrl(#serverUrl)")
	private List<String> libraryUrls = new LinkedList<>();

	/**
	 * cache filled lazily by getLibraries, kept out of JSON and toString so only the urls are
	 * exchanged
	 */
	@ToString.Exclude
	@JsonIgnore
	private List<FileResource> libraries;

	@JsonProperty("environment")
	@OfType(EnvironmentResource.class)
	private String environmentUrl;

	@JsonProperty("classificationTerm")
	@OfType(ClassificationTermResource.class)
	private String classificationTermUrl;

	@JsonIgnore
	public List<FileResource> getLibraries() {
		// every library url is resolved on the first call and the list is reused afterwards; later
		// changes to libraryUrls are not picked up while the cache is set
		if (libraries == null) {
			libraries = libraryUrls.stream()
					.map(url -> restTemplate.getForObject(url, FileResource.class))
					.map(obj -> obj.setRestTemplate(restTemplate))
					.collect(Collectors.toList());
		}

		return libraries;
	}

	@JsonIgnore
	private TaskTemplateResource getTaskTemplate() {
		TaskTemplateResource result = restTemplate.getForObject(taskTemplateUrl, TaskTemplateResource.class);
		if (result != null) {
			result.setRestTemplate(restTemplate);
		}
		return result;
	}

	@JsonIgnore
	public CredentialResource getCredential() {
		// no credential url means no request and a null result; a fetched credential is handed the
		// same rest template
		if (credentialUrl != null) {
			CredentialResource result = restTemplate.getForObject(credentialUrl, CredentialResource.class);
			if (result != null) {
				result.setRestTemplate(restTemplate);
			}
			return result;
		}
		return null;
	}

	// builds the file lookup url offering the library file types usable with the selected script language
	public String getDataSourceUrl(String serverUri) {
		Set<String> fileTypes;
		// scriptLanguage must be non-null here, since a switch on null throws; Groovy and
		// JavaScript also offer JAVA files, and any other language searches for the file type
		// named like the language
		switch (scriptLanguage) {
			case GROOVY: {
				fileTypes = Set.of(FileType.GROOVY.name(), FileType.JAVA.name());
				break;
			}
			case JAVA_SCRIPT: {
				fileTypes = Set.of(FileType.JAVA_SCRIPT.name(), FileType.JAVA.name());
				break;
			}
			default: {
				fileTypes = Set.of(scriptLanguage.name());
				break;
			}
		}

		return String.format("%s/file?preview=true&search=fileType(%s)", serverUri, StringUtils.join(fileTypes, ','));
	}

	public static class Page extends PagedModel<DataRequestFormResource> {
	}

}
