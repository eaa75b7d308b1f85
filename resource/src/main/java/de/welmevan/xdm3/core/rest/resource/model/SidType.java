/*
 * SidType values USER and ROLE, read by EnumConverter.stringToSidType from their names.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum SidType {
    USER {
	@Override
	public String toString() {
	    return "User";
	}
    },
    ROLE {
	@Override
	public String toString() {
	    return "Role";
	}
    }
}
