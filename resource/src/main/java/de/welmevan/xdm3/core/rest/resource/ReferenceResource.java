/*
 * Represents a reference as a REST resource whose links to its application model, version, owning
 * environment and modification sets are held as URL strings. Getters for the linked objects
 * resolve those URLs on demand through the inherited restTemplate and are not serialized. Each
 * fetched object is handed that same template so it can resolve its own links in turn. The
 * restTemplate must be set before any of these getters is called.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.DependsOn;
import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Owner;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.AbilityProviderResource;
import de.welmevan.xdm3.core.rest.resource.model.ModificationSetResourceSupport;
import de.welmevan.xdm3.core.rest.resource.util.ModificationSetFetcher;

import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class ReferenceResource extends AbstractTaggableParameterizableResource implements ModificationSetResourceSupport, AbilityProviderResource {

    /**
     * Gives a non-generic subclass that fixes the element type of a paged list of references.
     */
    public static class Page extends PagedModel<ReferenceResource> { }
    
    @Size(max = 4000)
    private String description;
    
    /**
     * Application model and version are required only at the INITIALLY level and are serialized
     * without the Url suffix.
     */
    @Required(level = RequirementLevel.INITIALLY)
    @JsonProperty("applicationModel")
    @OfType(ApplicationModelResource.class)
    private String applicationModelUrl;

    @Required(level = RequirementLevel.INITIALLY)
    @JsonProperty("version")
    @DependsOn("applicationModel")
    @Revalidation(dependsOn = "applicationModel", expression = "applicationModelUrl != null")
    @OfType(VersionResource.class)
    private String versionUrl;
    
    @NotNull
    @NotModifiable
    @JsonProperty("owner")
    @Owner
    @Sortable(false)
    @Filterable(false)
    @OfType(value = EnvironmentResource.class, provideDataSourceUrls = false)
    private String ownerUrl;
        
    @NotModifiable
    @Sortable(false)
	@Filterable(false)
    private String entityIdentifier;
    
    /**
     * Starts as an empty list, so getModificationSets gets a non-null list when no sets were given
     * and the setter is not used.
     */
    @JsonProperty("modificationSets")
    @OfType(ModificationSetResource.class)
    private List<String> modificationSetUrls = new LinkedList<>();

    /**
     * A Boolean wrapper, so active can stay null until a value is set.
     */
    @Required(level = RequirementLevel.INITIALLY)
    private Boolean active;
    
    @Override
    @JsonIgnore
    public List<ModificationSetResource> getModificationSets() {
    	// Resolving every URL in the list is delegated to ModificationSetFetcher with the same
    	// restTemplate.
    	return ModificationSetFetcher.getModificationSets(restTemplate, modificationSetUrls);
    }
    
    @JsonIgnore
    public VersionResource getVersion() {
    	// getForObject returns null when the response has no body; the null check keeps such a
    	// result from failing on setRestTemplate.
    	VersionResource result = restTemplate.getForObject(versionUrl, VersionResource.class);
    	if (result != null) {
    		result.setRestTemplate(restTemplate);
    	}
    	return result;
    }
    
    @JsonIgnore
    public ApplicationModelResource getApplicationModel() {
    	ApplicationModelResource result = restTemplate.getForObject(applicationModelUrl, ApplicationModelResource.class);
    	if (result != null) {
    		result.setRestTemplate(restTemplate);
    	}
    	return result;
    }
    
    @JsonIgnore
    public EnvironmentResource getOwner() {
    	EnvironmentResource result = restTemplate.getForObject(ownerUrl, EnvironmentResource.class);
    	if (result != null) {
    		result.setRestTemplate(restTemplate);
    	}
    	return result;
    }
}
