/*
 * Output kinds with display labels; BATCHREPORT shows as "Batchreport", and
 * EnumConverter.stringToOutputType matches the upper-case names.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum OutputType {

    TABLE {
	@Override
	public String toString() {
	    return "Table";
	}
    },

    FILE {
	@Override
	public String toString() {
	    return "File";
	}
    },
    
    BATCHREPORT {
    	@Override
    	public String toString() {
    	    return "Batchreport";
    	}
        }
}
