/*
 * Describes an environment as a REST resource whose validation annotations declare which fields
 * are required, under which condition, and which field changes trigger revalidation, while related
 * resources are held only as URLs. The fetch methods resolve those URLs through the inherited
 * restTemplate, so it must be set before any of them is called. getLibraries caches its result,
 * and getDataSourceUrl builds the file search URL that the annotation on libraryUrls evaluates.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.DataSourceUrl;
import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.FileType;
import de.welmevan.xdm3.core.rest.resource.model.ModificationSetResourceSupport;
import de.welmevan.xdm3.core.rest.resource.model.ScriptLanguage;
import de.welmevan.xdm3.core.rest.resource.model.StartModelSelection;
import de.welmevan.xdm3.core.rest.resource.model.TolerationMode;
import de.welmevan.xdm3.core.rest.resource.util.ModificationSetFetcher;

import jakarta.validation.constraints.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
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
public class EnvironmentResource extends AbstractTaggableParameterizableResource implements ModificationSetResourceSupport {
    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 256)
    private String displayName;

    @Size(max = 4000)
    private String description;

    /**
     * Required at runtime only while startModelSelection is STATIC, and rechecked whenever that
     * selection changes; startModelScript below covers the DYNAMIC case, so exactly one of the two
     * is demanded at a time.
     */
    @Required(level = RequirementLevel.RUNTIME, expression = "startModelSelection.name() == 'STATIC'")
    @Revalidation(dependsOn = "startModelSelection", expression = "startModelSelection.name() == 'STATIC'")
    @OfType(ReferenceResource.class)
    @DataSourceUrl(expression = "#object.getSelfHref() + '/reference'")
    @Sortable(false)
    @Filterable(false)
    @JsonProperty("startModel")
    private String startModelUrl;

    private boolean automaticDataReservation = false;

    /**
     * This pattern and the duration below are demanded only when automaticDataReservation is true,
     * and toggling that flag triggers their revalidation.
     */
    @Size(min = 1, max = 1024)
    @Required(level = RequirementLevel.INITIALLY, expression = "automaticDataReservation == true")
    @Revalidation(dependsOn = "automaticDataReservation", expression = "automaticDataReservation == true")
    private String dataReservationNamePattern;

    @Size(max = 16)
    @Required(level = RequirementLevel.INITIALLY, expression = "automaticDataReservation == true")
    @Revalidation(dependsOn = "automaticDataReservation", expression = "automaticDataReservation == true")
    private String dataReservationDuration;

    @Required(level = RequirementLevel.INITIALLY)
    private TolerationMode tolerationMode = TolerationMode.STRICT;

    /**
     * Holds URLs, not objects, serialized as "modificationSets"; getModificationSets resolves them
     * on each call without caching.
     */
    @OfType(ModificationSetResource.class)
    @JsonProperty("modificationSets")
    private List<String> modificationSetUrls = new LinkedList<>();

    @Required(level = RequirementLevel.INITIALLY)
    private ScriptLanguage scriptLanguage = ScriptLanguage.JAVA_SCRIPT;

    @Size(max = 1024 * 1024)
    private String activationScript;

    @Required(level = RequirementLevel.INITIALLY)
    private StartModelSelection startModelSelection = StartModelSelection.STATIC;

    @Size(max = 1024 * 1024)
    @Revalidation(dependsOn = "startModelSelection", expression = "startModelSelection.name() == 'DYNAMIC'")
    @Required(level = RequirementLevel.INITIALLY, expression = "startModelSelection.name() == 'DYNAMIC'")
    private String startModelScript;

    /**
     * Revalidated when scriptLanguage changes because the allowed file types offered by
     * getDataSourceUrl depend on it.
     */
    @OfType(FileResource.class)
    @Revalidation(dependsOn = "scriptLanguage")
    @DataSourceUrl(expression = "#object.getDataSourceUrl(#serverUrl)")
    @JsonProperty("libraries")
    private List<String> libraryUrls = new LinkedList<>();

    /**
     * Lazy cache filled by getLibraries; kept out of equality, toString and JSON so that a loaded
     * cache never changes comparisons or payloads.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    @JsonIgnore
    private List<FileResource> libraries;

    public static class Page extends PagedModel<EnvironmentResource> {
    }

    @Override
    @JsonIgnore
    public List<ModificationSetResource> getModificationSets() {
        return ModificationSetFetcher.getModificationSets(restTemplate, modificationSetUrls);
    }

    /**
     * Once filled, the cache is returned even if libraryUrls changes later; set libraries back to
     * null to force a reload.
     */
    @JsonIgnore
    public List<FileResource> getLibraries() {
        if (libraries == null) {
            // Issues one request per URL; a null response would fail in the next map step because
            // setRestTemplate is called on it.
            libraries = libraryUrls.stream()
                    .map(url -> restTemplate.getForObject(url, FileResource.class))
                    .map(obj -> obj.setRestTemplate(restTemplate))
                    .collect(Collectors.toList());
        }

        return libraries;
    }

    @JsonIgnore
    public ReferenceResource getReferences() {
        // May be null, and the caller must handle that, since null is passed through unchanged.
        var result = restTemplate.getForObject(startModelUrl, ReferenceResource.class);

        if (result != null) {
            result.setRestTemplate(restTemplate);
        }

        return result;
    }

    /**
     * This method and the two that follow only delegate to getReferencesList, so each call issues
     * a new request.
     */
    @JsonIgnore
    public List<ReferenceResource> getInstalledApplicationList() {
        return getReferencesList();
    }

    @JsonIgnore
    public List<ReferenceResource> getInstalledApplications() {
        return getReferencesList();
    }

    @JsonIgnore
    @Deprecated
    public Collection<ReferenceResource> getResourceList() {
        return getReferencesList();
    }

    @JsonIgnore
    public List<ReferenceResource> getReferencesList() {
        // Follows the resource's "reference-list" link rather than startModelUrl.
        var page = restTemplate.getForObject(getRequiredLink("reference-list").expand().getHref(), ReferenceResource.Page.class);

        if (page != null) {
            page.getContent().forEach(r -> r.setRestTemplate(restTemplate));

            // Copies the page content into a new list, so changes to the returned list do not
            // touch the page.
            return new ArrayList<>(page.getContent());
        }

        return Collections.emptyList();
    }

    /**
     * For GROOVY with serverUri S this yields "S/file?preview=true&search=fileType(GROOVY,JAVA)",
     * though the two names may appear in either order because Set.of fixes no iteration order; a
     * null scriptLanguage makes the switch throw NullPointerException.
     */
    public String getDataSourceUrl(final String serverUri) {
        final Set<String> fileTypes;
        switch (scriptLanguage) {
            case GROOVY:
                fileTypes = Set.of(FileType.GROOVY.name(), FileType.JAVA.name());
                break;
            case JAVA_SCRIPT:
                fileTypes = Set.of(FileType.JAVA_SCRIPT.name(), FileType.JAVA.name());
                break;
            // Any other language filters on a file type with the same name as the language.
            default:
                fileTypes = Set.of(scriptLanguage.name());
                break;
        }

        return String.format("%s/file?preview=true&search=fileType(%s)", serverUri, StringUtils.join(fileTypes, ','));
    }

}
