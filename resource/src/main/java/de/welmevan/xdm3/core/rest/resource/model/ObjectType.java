/*
 * Database object kinds, converted from strings by EnumConverter.stringToObjectType using the
 * upper-case names; toString gives the capitalised label, so BUFFERPOOL shows as "Bufferpool".
 * Declaration order is alphabetical by name, so ordinal and compareTo order match the alphabetical
 * order of the names.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum ObjectType {
    ALIAS {
	@Override
	public String toString() {
	    return "Alias";
	}
    },

    ANY {
	@Override
	public String toString() {
	    return "Any";
	}
    },

    BUFFERPOOL {
	@Override
	public String toString() {
	    return "Bufferpool";
	}
    },

    COLUMN {
	@Override
	public String toString() {
	    return "Column";
	}
    },

    CONSTRAINT {
	@Override
	public String toString() {
	    return "Constraint";
	}
    },

    DATABASE {
	@Override
	public String toString() {
	    return "Database";
	}
    },

    GRANT {
	@Override
	public String toString() {
	    return "Grant";
	}
    },

    INDEX {
	@Override
	public String toString() {
	    return "Index";
	}
    },

    SEQUENCE {
	@Override
	public String toString() {
	    return "Sequence";
	}
    },

    /**
     * TABLE precedes TABLESPACE, which keeps the alphabetical order.
     */
    TABLE {
	@Override
	public String toString() {
	    return "Table";
	}
    },

    TABLESPACE {
	@Override
	public String toString() {
	    return "Tablespace";
	}
    },

    VIEW {
	@Override
	public String toString() {
	    return "View";
	}
    }
}
