/*
 * Source or target scope, matched by EnumConverter.stringToScope on the upper-case names.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum Scope {
    SOURCE {
	@Override
	public String toString() {
	    return "Source";
	}
    },
    TARGET {
	@Override
	public String toString() {
	    return "Target";
	}
    }
}
