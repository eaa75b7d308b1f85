/*
 * Job states with no toString overrides, so their labels equal the constant names.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum ScheduledJobResourceStatus {
    ACTIVE,
    PAUSED,
    ERROR,
    FINISHED;
}
