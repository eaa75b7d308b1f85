/*
 * Base class for HATEOAS resource models read from a REST service, holding links plus
 * server-maintained metadata: history, validation results, meta-info entries, edit and list flags,
 * and last update time. A RestTemplate is attached after deserialization, either through
 * setRestTemplate or by fetchList, which reads a collection from a link and then loads each
 * element again through its own self link. getHref and getSelfHref turn link relations into URLs
 * and throw LinkNotFoundException when no usable link exists. equals and hashCode depend only on
 * the inherited links, so none of the metadata fields declared here affects them.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.ChangeOperation;
import de.welmevan.xdm3.core.rest.resource.util.LinkNotFoundException;

import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import lombok.Getter;
import lombok.Setter;

import org.springframework.hateoas.CollectionModel;
import org.springframework.hateoas.IanaLinkRelations;
import org.springframework.hateoas.Link;
import org.springframework.hateoas.RepresentationModel;
import org.springframework.web.client.RestTemplate;

public abstract class AbstractEntityModel extends RepresentationModel<RepresentationModel<?>> implements MetaInfoEntryProvider
{

    /**
     * Kept out of JSON, so the client handle is neither written nor read; it stays null until
     * setRestTemplate is called.
     */
    @JsonIgnore
    protected RestTemplate restTemplate;

    /**
     * Bound from the "_history" JSON property through setHistoryInfo.
     */
    @NotModifiable
    private HistoryInfo historyInfo;

    @NotModifiable
    private List<MetaInfoEntry> metaInfoEntries = new LinkedList<>();

    @NotModifiable
    private boolean editMode = false;

    @NotModifiable
    private boolean isList = false;

    /**
     * Marked as neither filterable nor sortable, besides not modifiable.
     */
    @NotModifiable
    @Filterable(false)
    @Sortable(false)
    private LocalDateTime lastUpdated;

    /**
     * Bound from the "_validation" JSON property through setValidations; an empty list until then.
     */
    @NotModifiable
    private List<ValidationResultResource> validations = new LinkedList<>();

    /**
     * Fetches a list of {@link AbstractEntityModel}
     * based on the given {@link Link} and {@link Class}.
     *
     * @return a list of {@link AbstractEntityModel}
     * of type {@link T}. Never NULL.
     */
    public static <T extends AbstractEntityModel> List<T> fetchList(
        RestTemplate restTemplate,
        Link link,
        Class<T> clazz,
        Class<? extends CollectionModel> pagingClass) {
        // pagingClass must be a concrete collection type, such as a Page subclass, so Jackson
        // knows the element type; the collection is only used to find the elements.
        CollectionModel<T> result = restTemplate.getForObject(link.getHref(), pagingClass);

        List<T> list = new LinkedList<>();

        for (var resource : result) {
            Optional<Link> selfOptional = resource.getLink(IanaLinkRelations.SELF);
            // Elements without a self link are skipped, and so are fetches that return null, so
            // the list can be shorter than the collection.
            if (selfOptional.isPresent()) {
                T object = restTemplate.getForObject(selfOptional.get().getHref(), clazz);

                if (object != null) {
                    // Each loaded element gets the same RestTemplate, so it can follow its own
                    // links later.
                    object.setRestTemplate(restTemplate);
                    list.add(object);
                }
            }
        }
        return list;
    }

    @Override
    public List<MetaInfoEntry> getMetaInfoEntries() {
        return this.metaInfoEntries;
    }

    @Override
    public void setMetaInfoEntries(List<MetaInfoEntry> metaInfoEntries) {
        this.metaInfoEntries = metaInfoEntries;
    }

    @Override
    public boolean getEditMode() {
        return this.editMode;
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public boolean getIsList() {
        return this.isList;
    }

    @Override
    public void setIsList(boolean isList) {
        this.isList = isList;
    }

    @JsonIgnore
    public String getHref(String relname) {
        // Throws LinkNotFoundException carrying the relation name when no link with that relation
        // exists.
        return getLink(relname)
            .map(Link::getHref)
            .orElseThrow(() -> new LinkNotFoundException(relname));
    }

    /**
     * Returns the href to the self link of this resource.
     * If the only self link is templated, the template parameters will be resolved.
     */
    @JsonIgnore
    public String getSelfHref() {
        List<Link> selfLinks = getLinks(IanaLinkRelations.SELF);
        // Only exactly one self link takes this branch. A templated href ending in "}", e.g. one
        // ending in "{?projection}", is expanded with no arguments first; a templated link not
        // ending in "}" is returned unchanged.
        if (!selfLinks.isEmpty() && selfLinks.size() == 1) {
            Link selfLink = selfLinks.get(0);
            if (selfLink.isTemplated() && selfLink.getHref().endsWith("}")) {
                return selfLink.expand().getHref();
            }
            return selfLink.getHref();
        }
        // With zero or several self links, the first non-templated one wins; if none qualifies,
        // LinkNotFoundException is thrown.
        return selfLinks.stream()
            .filter(link -> !link.isTemplated())
            .findFirst()
            .map(Link::getHref)
            .orElseThrow(() -> new LinkNotFoundException("Only templated self link found"));
    }

    /**
     * Adds a rest template to the resource, which is used for communication.
     *
     * @param restTemplate the rest template to use.
     */
    public AbstractEntityModel setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
        // Returns this so the call can be chained, for example right after deserialization.
        return this;
    }

    /**
     * Returns the {@link List} of {@link ValidationResultResource}
     * of this {@link AbstractEntityModel}.
     */
    public List<ValidationResultResource> getValidations() {
        return validations;
    }

    /**
     * Returns the {@link HistoryInfo} of this model.
     */
    public HistoryInfo getHistoryInfo() {
        return historyInfo;
    }

    @JsonProperty("_history")
    public void setHistoryInfo(HistoryInfo historyInfo) {
        this.historyInfo = historyInfo;
    }

    @JsonProperty("_validation")
    public void setValidations(List<ValidationResultResource> validations) {
        this.validations = validations;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AbstractEntityModel)) return false;
        final AbstractEntityModel other = (AbstractEntityModel) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass narrows what
        // it compares against.
        if (!other.canEqual(this)) return false;
        // Only the inherited link state decides equality from here on.
        if (!super.equals(o)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AbstractEntityModel;
    }

    @Override
    public int hashCode() {
        // Uses the same inherited state as equals, so equal objects hash alike.
        return super.hashCode();
    }

    public LocalDateTime getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(LocalDateTime lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Class representing the information about the last- or current
     * state of the represented entity.
     */
    @Getter
    @Setter
    public static class HistoryInfo {
        @NotModifiable
        private Integer revision;

        @NotModifiable
        private LocalDateTime timestamp;

        @NotModifiable
        private String user;

        @NotModifiable
        private ChangeOperation operation;

        @NotModifiable
        private String latestVersionUrl;
    }
}
