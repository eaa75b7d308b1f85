package de.welmevan.jdbcserver.jdbccomm;

/**
 * Actions on a connection element.
 */
public enum ConnectionAction {
    /**
     * The only connection action; statements and result sets use their own enums.
     */
    PREPARE
}
