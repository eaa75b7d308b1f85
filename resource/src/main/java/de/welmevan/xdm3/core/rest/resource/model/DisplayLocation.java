/*
 * Display places; BOTH stands for dashboard and headbar together, as its label "Dashboard and
 * Headbar" states.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum DisplayLocation {
    DASHBOARD {
	@Override
	public String toString() {
	    return "Dashboard";
	}
    },

    HEADBAR {
	@Override
	public String toString() {
	    return "Headbar";
	}
    },

    BOTH {
	@Override
	public String toString() {
	    return "Dashboard and Headbar";
	}
    }

}
