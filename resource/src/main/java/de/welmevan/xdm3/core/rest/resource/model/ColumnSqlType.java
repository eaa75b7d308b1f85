/*
 * Column SQL type categories, each with a plural display label from toString. Ordinals follow
 * declaration order, STRING 0 through ALL 8, so inserting a constant shifts the ordinals and
 * compareTo order of those after it.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum ColumnSqlType {

    STRING {
	@Override
	public String toString() {
	    return "Text columns";
	}
    },

    INTEGER {
	@Override
	public String toString() {
	    return "Integer numbers";
	}
    },

    FLOAT {
	@Override
	public String toString() {
	    return "Floating point numbers";
	}
    },

    TIME {
	@Override
	public String toString() {
	    return "Time values";
	}
    },

    DATE {
	@Override
	public String toString() {
	    return "Date values";
	}
    },

    TIMESTAMP {
	@Override
	public String toString() {
	    return "Timestamp values";
	}
    },

    LOB {
	@Override
	public String toString() {
	    return "Large Objects";
	}
    },

    OTHER {
	@Override
	public String toString() {
	    return "Other values";
	}
    },
    /**
     * ALL is declared last, after OTHER, and displays as "All columns".
     */
    ALL {
	@Override
	public String toString() {
	    return "All columns";
	}
    }
}
