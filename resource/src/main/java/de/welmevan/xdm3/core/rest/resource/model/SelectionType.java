/*
 * Selection kinds; APPLICATION_MODEL displays as "Application Model", with both words capitalised.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum SelectionType {
    PATTERN {
	@Override
	public String toString() {
	    return "Pattern";
	}
    },
    APPLICATION_MODEL {
	@Override
	public String toString() {
	    return "Application Model";
	}
    }
}
