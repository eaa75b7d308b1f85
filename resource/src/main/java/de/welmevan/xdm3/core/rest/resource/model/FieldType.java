/*
 * Field kinds converted from strings by EnumConverter.stringToFieldType, which matches constant
 * names such as AUTHORIZATION_ID, never labels like "Authorization ID" that toString returns.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum FieldType {
    AUTHORIZATION_ID {
	@Override
	public String toString() {
	    return "Authorization ID";
	}
    },
    GRANTEE {
	@Override
	public String toString() {
	    return "Grantee";
	}
    },
    GRANTOR {
	@Override
	public String toString() {
	    return "Grantor";
	}
    },
    NAME {
	@Override
	public String toString() {
	    return "Name";
	}
    },
    SCHEMA {
	@Override
	public String toString() {
	    return "Schema";
	}
    };
}
