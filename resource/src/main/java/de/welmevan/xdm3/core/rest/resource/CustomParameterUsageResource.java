/*
 * Links a parameterizable item, by URL, to the URLs of the custom parameter definitions it uses.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;

import java.util.LinkedList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@EqualsAndHashCode(callSuper = false)
@Getter
@Setter
public class CustomParameterUsageResource extends AbstractEntityModel {
    /**
     * Has no condition, so it is never modifiable.
     */
    @NotModifiable
    private String parameterizableUrl;
    /**
     * Serialized as customParameterDefinition; each entry refers to a
     * CustomParameterDefinitionResource, and the list starts empty.
     */
    @JsonProperty("customParameterDefinition")
    @OfType(CustomParameterDefinitionResource.class)
    private List<String> customParameterDefinitionUrls = new LinkedList<>();
}
