/*
 * Data kinds of properties with display labels from toString. EnumConverter.stringToDataType maps
 * the constant name back, so "STORAGE_LOCATION" gives STORAGE_LOCATION, while the label "Storage
 * Location" is rejected by valueOf. Because each constant has its own body, each is an anonymous
 * subclass, so getClass() differs from DataType.class; getDeclaringClass() returns DataType.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum DataType {

    STRING {
	@Override
	public String toString() {
	    return "String";
	}
    },
    NUMBER {
	@Override
	public String toString() {
	    return "Number";
	}
    },
    BOOLEAN {
	@Override
	public String toString() {
	    return "Boolean";
	}
    },
    OBJECT {
	@Override
	public String toString() {
	    return "Object";
	}
    },

    COLLECTION {
	@Override
	public String toString() {
	    return "Collection";
	}
    },

    PASSWORD {
	@Override
	public String toString() {
	    return "Password";
	}
    },

    DATE {
	@Override
	public String toString() {
	    return "Date";
	}
    },

    TIMESTAMP {
	@Override
	public String toString() {
	    return "Timestamp";
	}
    },

    COLUMN {
	@Override
	public String toString() {
	    return "Column";
	}
    },

    CONNECTION {
	@Override
	public String toString() {
	    return "Connection";
	}
    },

    ENVIRONMENT {
	@Override
	public String toString() {
	    return "Environment";
	}
    },

    FILE {
	@Override
	public String toString() {
	    return "File";
	}
    },
    
    CREDENTIAL {
	@Override
	public String toString() {
	    return "Credential";
	}
    },
    
    STORAGE_LOCATION {
    	@Override
    	public String toString() {
    	    return "Storage Location";
    	}
    },
    
    /**
     * TIME ends the list of fifteen constants; the trailing semicolon is optional since the enum
     * declares no further members.
     */
    TIME {
    	@Override
    	public String toString() {
    	    return "Time";
    	}
    };

}
