/*
 * Describes a custom parameter as a REST resource: its names, requirement level, data type,
 * default value, validation, and either static option entries or options found dynamically through
 * a connection and expression. Field annotations set length limits and required fields, lock
 * fields under conditions evaluated against the item and the edit mode, and name the fields whose
 * change calls for revalidation. The default value is held as one string: the setter joins
 * collections with commas, and the public getter splits the string back into an array for
 * COLLECTION parameters.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.EmbeddedParameters;
import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.PossibleOptions;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.DataType;
import de.welmevan.xdm3.core.rest.resource.model.ValidationType;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Positive;
import jakarta.validation.constraints.Size;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.hateoas.PagedModel;

/**
 * Represents a custom parameter definition.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class CustomParameterDefinitionResource extends AbstractTagProviderResource {
    /**
     * The display name of the parameter.
     */
    @Size(min = 1, max = 128)
    @Required(level = RequirementLevel.INITIALLY)
    private String displayName;
    /**
     * The variable name of the parameter.
     */
    @Size(min = 1, max = 128)
    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.variableName != null && !#item.variableName.isEmpty() && #meta.editMode == true")
    private String variableName;
    /**
     * Only NONE and RUNTIME are offered, and the field is locked once the definition is in edit
     * mode.
     */
    @NotModifiable(when = "#meta.editMode == true")
    @Required(level = RequirementLevel.INITIALLY)
    @PossibleOptions({"NONE", "RUNTIME"})
    private RequirementLevel requirementLevel;

    /**
     * A description of the parameter.
     */
    @Size(max = 4000)
    private String description;
    /**
     * The default value of the parameter, can be empty.
     */
    @Sortable(false)
    @Filterable(false)
    @Size(max = 256)
    // Depends on the parameter type.
    @Revalidation(dependsOn = "parameterType")
    private String defaultValue;
    /**
     * The specific data type of the parameter.
     */
    @NotModifiable(when = "#meta.editMode == true")
    @Required(level = RequirementLevel.INITIALLY)
    @PossibleOptions({"BOOLEAN", "DATE", "STRING", "TIMESTAMP", "NUMBER", "CONNECTION", "ENVIRONMENT", "FILE", "COLLECTION"})
    private DataType parameterType = DataType.STRING;
    /**
     * Revalidation is tied to validationType, under the condition that the type is REGEX.
     */
    @Size(max = 2048)
    @Revalidation(expression = "validationType.name() == 'REGEX'", dependsOn = "validationType")
    private String validationExpression;
    /**
     * Starts as NONE and is revalidated when parameterType changes, under the condition that the
     * type is STRING.
     */
    @Required(level = RequirementLevel.INITIALLY)
    @Revalidation(expression = "parameterType.name() == 'STRING'", dependsOn = "parameterType")
    private ValidationType validationType = ValidationType.NONE;

    /**
     * Static options for this parameter.
     */
    @EmbeddedParameters
    @OfType(CustomOptionEntryResource.class)
    @NotModifiable(when = "#item.dynamicOptionEntry == true")
    private List<@Valid CustomOptionEntryResource> options = new LinkedList<>();

    /**
     * Whether the options are determined dynamically.
     */
    @NotModifiable(when = "{'CONNECTION', 'ENVIRONMENT', 'FILE'}.contains(#item.parameterType.name())")
    @Required(level = RequirementLevel.INITIALLY)
    private boolean dynamicOptionEntry;
    /**
     * Connection used to determine dynamic options.
     */
    @NotModifiable(when = "{'CONNECTION', 'ENVIRONMENT', 'FILE'}.contains(#item.parameterType.name())")
    @Required
    @JsonProperty("optionEntryConnection")
    @OfType(ConnectionResource.class)
    private String optionEntryConnectionUrl;

    /**
     * Expression to extract value(s) from incoming data.
     */
    @NotModifiable(when = "{'CONNECTION', 'ENVIRONMENT', 'FILE'}.contains(#item.parameterType.name())")
    @Required
    @Size(max = 2048)
    private String optionEntryExpression;
    /**
     * Limit to the number of dynamically determined options.
     */
    @NotModifiable(when = "{'CONNECTION', 'ENVIRONMENT', 'FILE'}.contains(#item.parameterType.name())")
    @Required
    @Positive
    @Sortable(false)
    @Filterable(false)
    private Integer optionEntryResultLimit = 100;

    /**
     * A named subclass keeps the element type at runtime, which a bare generic PagedModel would
     * lose to erasure.
     */
    public static class Page extends PagedModel<CustomParameterDefinitionResource> {
    }

    /**
     * Hidden from JSON so only the typed getDefaultValue is serialized; it gives callers the
     * stored comma-joined text unchanged.
     */
    @JsonIgnore
    public String getDefaultValueStr() {
        return defaultValue;
    }

    public Object getDefaultValue() {
        // Only COLLECTION parameters are split; for example "a,b,c" becomes ["a","b","c"], and
        // String.split drops trailing empty entries, so "a,b," gives ["a","b"].
        if (defaultValue != null && parameterType == DataType.COLLECTION) {
            return defaultValue.split(",");
        }
        // Null, or any non-collection type, returns the stored string as is.
        return defaultValue;
    }

    // Collection values are stored comma-separated.
    public void setDefaultValue(Object defaultValue) {
        // Collection elements are joined with commas, so List.of(1, 2) is stored as "1,2"; null
        // elements become "null" through Objects.toString.
        if (defaultValue instanceof Collection) {
            // The element type is never used, since each element is only turned into a string.
            Collection<Object> collection = (Collection<Object>) defaultValue;
            this.defaultValue = collection.stream().map(Objects::toString).collect(Collectors.joining(","));
        } else {
            // Null stays null through the null fallback; any other value is stored through its
            // toString, so Boolean.TRUE becomes "true".
            this.defaultValue = Objects.toString(defaultValue, null);
        }
    }

}
