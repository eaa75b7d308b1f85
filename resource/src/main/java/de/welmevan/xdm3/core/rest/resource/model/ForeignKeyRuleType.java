/*
 * Foreign key rule kinds named after the SQL referential actions NO ACTION, CASCADE, SET NULL, SET
 * DEFAULT and RESTRICT, each with a capitalised display label.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum ForeignKeyRuleType {
    NO_ACTION {
	@Override
	public String toString() {
	    return "No action";
	}
    },
    CASCADE {
	@Override
	public String toString() {
	    return "Cascade";
	}
    },
    SET_NULL {
	@Override
	public String toString() {
	    return "Set null";
	}
    },
    SET_DEFAULT {
	@Override
	public String toString() {
	    return "Set default";
	}
    },
    RESTRICT {
	@Override
	public String toString() {
	    return "Restrict";
	}
    }
}
