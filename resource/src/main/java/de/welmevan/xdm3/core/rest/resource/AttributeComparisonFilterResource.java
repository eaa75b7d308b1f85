/*
 * Filter made of a list of attribute comparisons, with a display name and the URL of the data
 * request form that owns it. Lombok equality and hashing include the superclass state as well as
 * these fields.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.EmbeddedParameters;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Owner;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@EqualsAndHashCode(callSuper = true)
@Data
public class AttributeComparisonFilterResource extends AbstractTagProviderResource {
    private String displayName;

    /**
     * Comparisons start as an empty list, and each entry has the type AttributeComparisonResource.
     */
    @EmbeddedParameters
    @OfType(AttributeComparisonResource.class)
    private List<AttributeComparisonResource> attributeComparisons = new LinkedList<>();

    /**
     * Written and read in JSON as "owner", holding a URL string of a DataRequestFormResource, with
     * provideDataSourceUrls set to false.
     */
    @NotModifiable
    @JsonProperty("owner")
    @Owner
    @OfType(value = DataRequestFormResource.class, provideDataSourceUrls = false)
    private String ownerUrl;

    /**
     * Concrete paged type so Jackson can bind a page of these filters.
     */
    public static class Page extends PagedModel<AttributeComparisonFilterResource> {
    }
}
