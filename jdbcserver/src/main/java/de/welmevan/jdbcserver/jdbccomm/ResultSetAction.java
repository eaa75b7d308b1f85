package de.welmevan.jdbcserver.jdbccomm;

/**
 * Actions on a result-set element.
 */
public enum ResultSetAction {
    /**
     * Sent by name() as the action attribute; renaming a constant changes the request.
     */
    NEXT, CLOSE
}
