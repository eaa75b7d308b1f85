/*
 * Kinds of executable templates; toString gives "Task template" or "Workflow template", and
 * valueOf takes the constant names.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum ExecutableType {
    TASK_TEMPLATE {

	@Override
	public String toString() {
	    return "Task template";
	}
    },
    WORKFLOW_TEMPLATE {

	@Override
	public String toString() {
	    return "Workflow template";
	}
    }

}
