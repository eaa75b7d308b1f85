/*
 * Code kinds; toString yields labels such as "Java script" for JAVA_SCRIPT, but
 * EnumConverter.stringToCodeType needs the constant name.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum CodeType {

    ANT {

	@Override
	public String toString() {
	    return "Ant";
	}
    },
    JAVA_SCRIPT {
	@Override
	public String toString() {
	    return "Java script";
	}
    },
    GROOVY {
	@Override
	public String toString() {
	    return "Groovy";
	}
    }
}
