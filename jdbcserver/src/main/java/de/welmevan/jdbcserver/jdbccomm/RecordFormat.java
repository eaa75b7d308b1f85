package de.welmevan.jdbcserver.jdbccomm;

/**
 * Forms in which NEXT returns records; OBJECTS is a list of Object[], one array a row.
 */
public enum RecordFormat {
    /**
     * Sent by name() as record-format, so renaming it changes the request.
     */
    OBJECTS
}
