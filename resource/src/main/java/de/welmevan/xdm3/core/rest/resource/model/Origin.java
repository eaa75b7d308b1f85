/*
 * Two origins, PRE and POST, displayed as "Pre" and "Post".
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum Origin {
    PRE {
	@Override
	public String toString() {
	    return "Pre";
	}
    },
    POST {
	@Override
	public String toString() {
	    return "Post";
	}
    }
}
