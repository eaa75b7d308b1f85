/*
 * Grantee kinds: role, user or owner; GrantorType has the same ROLE and USER but no OWNER.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum GranteeType {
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
    },
    
    OWNER {
	@Override
	public String toString() {
	    return "Owner";
	}
    };
}
