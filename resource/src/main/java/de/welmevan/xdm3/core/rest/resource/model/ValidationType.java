/*
 * No validation or regular-expression validation; toString returns readable labels, e.g. "Regular
 * expression" for REGEX.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum ValidationType {
	NONE {
		@Override
		public String toString() {
			return "None";
		}
	},
	REGEX {
		@Override
		public String toString() {
			return "Regular expression";
		}
	}
}
