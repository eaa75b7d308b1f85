package de.welmevan.xdm3.core.rest.resource.annotation;

/**
 * Indicates the time at which a property is required.
 *
 */
public enum RequirementLevel {

    /**
     * Property is not required and has to be initialized with a default value
     * by the server.
     */
    NONE,
    /**
     * Entity can be created initially, the property can be set at run time.
     */
    RUNTIME,
    /**
     * Entity can not be created initially without this property.
     */
    INITIALLY
}
