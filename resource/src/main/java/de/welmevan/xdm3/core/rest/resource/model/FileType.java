/*
 * File kinds with descriptive labels, some naming an abbreviation, such as "Comma separated values
 * (CSV)". JAVA's label is "Java libraries"; JAVA_SCRIPT and GROOVY reuse the labels found in
 * CodeType and ScriptLanguage.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum FileType {

	TEXT {
		@Override
		public String toString() {
			return "Simple text";
		}
	},
	CSV {
		@Override
		public String toString() {
			return "Comma separated values (CSV)";
		}
	},
	JAVA_SCRIPT {
		@Override
		public String toString() {
			return "Java script";
		}
	},
	SQL {
		@Override
		public String toString() {
			return "Structured query language (SQL)";
		}
	},
	GROOVY {
		@Override
		public String toString() {
			return "Groovy";
		}
	},
	JAVA {
		@Override
		public String toString() {
			return "Java libraries";
		}
	}

}
