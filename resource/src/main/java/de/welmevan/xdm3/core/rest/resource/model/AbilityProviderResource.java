package de.welmevan.xdm3.core.rest.resource.model;

/**
 * Indicates that a resource object is providing abilities.
 *
 */
public interface AbilityProviderResource {

    /**
     * Identifier of the entity whose abilities this resource provides.
     */
    String getEntityIdentifier();

    void setEntityIdentifier(String entityIdentifier);

}
