/*
 * Field selection modes; toString returns a display label such as "Database specific", and valueOf
 * needs names like DATABASE_SPECIFIC.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum FieldSelectionMode {
    SIMPLE {
	@Override
	public String toString() {
	    return "Simple";
	}
    },
    DATABASE_SPECIFIC {
	@Override
	public String toString() {
	    return "Database specific";
	}
    },
    GENERIC {
	@Override
	public String toString() {
	    return "Generic";
	}
    }
}
