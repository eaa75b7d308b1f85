/*
 * Output kinds of an execution with display labels; XML_LOG shows as "XML Log" while its name
 * keeps the underscore.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum ExecutionOutputType {

    LOG {
	@Override
	public String toString() {
	    return "Log";
	}
    },
    REPORT {
	@Override
	public String toString() {
	    return "Report";
	}
    },

    XML_LOG {
	@Override
	public String toString() {
	    return "XML Log";
	}

    }
}
