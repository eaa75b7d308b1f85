/*
 * REST resource model for comparing one attribute, under one classification term, with a value
 * using an operator. Referenced resources are held as URL strings and published under the JSON
 * keys named in the @JsonProperty annotations. Lombok generates accessors, toString, and equality
 * that includes the superclass fields.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.hateoas.PagedModel;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
public class AttributeComparisonResource extends AbstractEntityModel {

    /**
     * Comparison operators available to a comparison; new instances start with EQUALS.
     */
    public enum Operator {
        EQUALS, NOT_EQUALS, GREATER, LESS, IN, LIKE
    }
    
    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable
    private String displayName;
    
    @JsonProperty("attribute")
    @Required
    @OfType(AttributeResource.class)
    @NotModifiable
    private String attributeUrl;
    
    @JsonProperty("classificationTerm")
    @Required
    @OfType(ClassificationTermResource.class)
    @NotModifiable
    private String classificationTermUrl;

    /**
     * A flat list of relation URLs under the key "classificationTermRelation". It is kept apart
     * from the nested list below, which uses a different JSON key.
     */
    @JsonProperty("classificationTermRelation")
    @OfType(ClassificationTermRelationResource.class)
    private List<String> classificationTermRelationUrls = new LinkedList<>();

    /**
     * Each inner list groups several relation URLs; the outer list starts empty, not null.
     */
    @JsonProperty("classificationTermRelations")
    @OfType(ClassificationTermRelationResource.class)
    @NotModifiable
    private List<List<String>> classificationTermRelationsUrls = new LinkedList<>();

    private String value;
    private Operator operator = Operator.EQUALS;
    
    /**
     * Starts as an empty map, so readers get an empty map rather than null unless a setter
     * replaces it.
     */
    @NotModifiable
    private Map<String, Object> statistics = new HashMap<>();
    
    public static class Page extends PagedModel<AttributeComparisonResource> {
        
    }
}
