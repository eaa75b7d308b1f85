/*
 * Contract for resources holding a variation value, which Jackson skips because its getter is
 * ignored.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;

public interface VariationProviderResource {

    @JsonIgnore
    String getVariation();

    void setVariation(String variation);
}
