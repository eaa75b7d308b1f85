/*
 * Outcomes of a scheduled task; NOT_TRIGGERED displays as "Not yet triggered", and FAILED and
 * SUCCESS as capitalised words.
 */
package de.welmevan.xdm3.core.rest.resource.model;

/**
 * Status of a scheduled task.
 *
 */
public enum SchedulingStatus {
    FAILED {

	@Override
	public String toString() {
	    return "Failed";
	}
    },
    SUCCESS {

	@Override
	public String toString() {
	    return "Success";
	}
    },
    NOT_TRIGGERED {
	@Override
	public String toString() {
	    return "Not yet triggered";
	}
    }
}
