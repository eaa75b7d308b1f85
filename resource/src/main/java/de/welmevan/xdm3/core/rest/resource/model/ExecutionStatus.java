/*
 * Execution states without toString overrides, so toString returns each constant name unchanged.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum ExecutionStatus {
    CANCELED,
    UNKNOWN,
    RUNNING,
    WAITING,
    STARTING,
    ERROR,
    COMPLETE,
    REJECTED,
    CANCELING;
}
