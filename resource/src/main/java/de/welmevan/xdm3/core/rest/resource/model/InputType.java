/*
 * Input orientation, column or row, with capitalised display labels from toString.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum InputType {
    COLUMN {
	@Override
	public String toString() {
	    return "Column";
	}
    },
    ROW {
	@Override
	public String toString() {
	    return "Row";
	}
    }
}
