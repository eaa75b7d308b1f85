package de.welmevan.xdm3.core.rest.resource;

/**
 * Reason attached to a ValidationResultResource; the uncommented values go by their names.
 */
public enum ValidationReason {

    DUPLICATE,
    EMPTY,
    INCOMPATIBLE,
    /** Validation of entity succeeded */
    VALID,
    /** Validation of entity failed */
    INVALID,
    /** Validation result could not be determined */
    UNKNOWN,
    NOT_FOUND,
    NOT_EXIST,
    NOT_SET,
    /** User performing validation lacks the required privileges */
    INSUFFICIENT_PRIVILEGE
}
