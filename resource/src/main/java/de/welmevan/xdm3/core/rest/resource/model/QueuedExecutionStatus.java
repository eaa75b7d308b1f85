/*
 * Two status values with sentence-case labels; WAITING_FOR_APPROVAL displays as "Waiting for
 * approval" and REJECTED as "Rejected".
 */
package de.welmevan.xdm3.core.rest.resource.model;

/**
 * Status values for queued workflow executions.
 *
 */
public enum QueuedExecutionStatus {

    REJECTED {
	@Override
	public String toString() {
	    return "Rejected";
	}
    },
    WAITING_FOR_APPROVAL {
	@Override
	public String toString() {
	    return "Waiting for approval";
	}
    }
}
