package de.welmevan.jdbcserver.jdbccomm;

/**
 * Actions on a statement element.
 */
public enum StatementAction {
    /**
     * The statement counterparts of the result-set actions.
     */
    EXECUTE, CLOSE
}
