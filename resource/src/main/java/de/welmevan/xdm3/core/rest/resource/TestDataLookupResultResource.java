/*
 * Read-only REST representation of a test data lookup result: a classification term reference with
 * its values, plus one entry per attribute holding that attribute's values. Related resources are
 * carried as URL strings, and the Page subclass gives paged responses a concrete element type.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class TestDataLookupResultResource extends AbstractEntityModel {

    /**
     * Serialized and read under the JSON name classificationTerm. The explicit setter below
     * carries the same name, so deserialization fills this field.
     */
    @NotModifiable
    @JsonProperty("classificationTerm")
    @OfType(ClassificationTermResource.class)
    private String classificationTermUrl;

    @NotModifiable
    private List<String> classificationTermValues;

    @NotModifiable
    private List<Entry> attributeEntries;

    @Data
    public static class Entry {

        @NotModifiable
        @JsonProperty("attribute")
        @OfType(AttributeResource.class)
        private String attributeUrl;

        @NotModifiable
        private List<String> values;

        @JsonProperty("attribute")
        public void setAttributeUrl(final String attributeUrl) {
            this.attributeUrl = attributeUrl;
        }
    }

    @JsonProperty("classificationTerm")
    public void setClassificationTermUrl(final String classificationTermUrl) {
        this.classificationTermUrl = classificationTermUrl;
    }

    public static class Page extends PagedModel<TestDataLookupResultResource> {
    }
}
