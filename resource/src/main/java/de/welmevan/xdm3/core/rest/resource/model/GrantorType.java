/*
 * Grantor kinds; the same ROLE and USER constants and labels as GranteeType, minus OWNER.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum GrantorType {
    ROLE {
	@Override
	public String toString() {
	    return "Role";
	}
    },
    USER {
	@Override
	public String toString() {
	    return "User";
	}
    }
}
