/*
 * Version resource belonging to an application model, holding a display name, description,
 * identifier and references to its owner and modification sets as URLs. Getters annotated with
 * JsonIgnore resolve those URLs over HTTP through the inherited restTemplate and stay out of
 * serialized JSON. The explicit setters keep the JSON names owner and modificationSets when
 * reading.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Owner;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.AbilityProviderResource;
import de.welmevan.xdm3.core.rest.resource.model.ModificationSetResourceSupport;
import de.welmevan.xdm3.core.rest.resource.util.ModificationSetFetcher;

import jakarta.validation.constraints.Size;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class VersionResource extends AbstractTaggableParameterizableResource
        implements ModificationSetResourceSupport, AbilityProviderResource {

    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 256)
    private String displayName;

    @Size(max = 4000)
    private String description;

    @NotModifiable
    @JsonProperty("owner")
    @Owner
    @OfType(value = ApplicationModelResource.class, provideDataSourceUrls = false)
    @Sortable(false)
    @Filterable(false)
    private String ownerUrl;

    @NotModifiable
    @Sortable(false)
    @Filterable(false)
    private String entityIdentifier;

    /**
     * Starts as an empty list, so a new version has no modification sets until the setter replaces
     * the list.
     */
    @JsonProperty("modificationSets")
    @OfType(ModificationSetResource.class)
    private List<String> modificationSetUrls = new LinkedList<>();

    @JsonIgnore
    public ApplicationModelResource getOwner() {
        // Each call issues a fresh GET to ownerUrl and nothing is cached. A non-null owner
        // receives this resource's restTemplate, so its own URL-based getters can fetch further
        // resources.
        final ApplicationModelResource result = restTemplate.getForObject(this.ownerUrl, ApplicationModelResource.class);
        if (result != null) {
            result.setRestTemplate(this.restTemplate);
        }
        return result;
    }

    @Override
    @JsonIgnore
    public List<ModificationSetResource> getModificationSets() {
        return ModificationSetFetcher.getModificationSets(this.restTemplate, this.modificationSetUrls);
    }

    @JsonProperty("owner")
    public void setOwnerUrl(final String ownerUrl) {
        this.ownerUrl = ownerUrl;
    }

    @Override
    @JsonProperty("modificationSets")
    public void setModificationSetUrls(final List<String> modificationSetUrls) {
        this.modificationSetUrls = modificationSetUrls;
    }

    public static class Page extends PagedModel<VersionResource> {
    }
}
