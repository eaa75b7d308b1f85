/*
 * Script languages with the same labels as the matching CodeType constants.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum ScriptLanguage {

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
