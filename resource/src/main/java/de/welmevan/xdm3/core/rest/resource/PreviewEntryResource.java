/*
 * Preview row model whose arbitrary column values are flattened into the JSON object beside
 * displayName and the self link.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonAnyGetter;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.springframework.hateoas.Link;

/**
 * Resource for a preview entry. It only contains its own url as link.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
public class PreviewEntryResource extends AbstractEntityModel {

    private Map<String, Object> propertyMap = new HashMap<>();

    private String displayName;

    public PreviewEntryResource(String displayName, Link self) {
        this.displayName = displayName;
        this.add(self);
    }

    /**
     * JsonAnyGetter makes Jackson write each map entry as a top-level property instead of a nested
     * propertyMap object; an empty map adds none.
     */
    @JsonAnyGetter
    public Map<String, Object> getPropertyMap() {
        return propertyMap;
    }
}
