/*
 * Sort directions; toString gives "Ascending" or "Descending" for ASC and DESC.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum Ordering {
    ASC {
	@Override
	public String toString() {
	    return "Ascending";
	}
    },
    DESC {
	@Override
	public String toString() {
	    return "Descending";
	}
    }

}
