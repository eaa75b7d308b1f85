/*
 * Strict or intersection toleration; toString gives "Strict" or "Intersection" instead of the
 * constant name.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum TolerationMode {
	STRICT {
		@Override
		public String toString() {
			return "Strict";
		}
	},
	INTERSECTION {
		@Override
		public String toString() {
			return "Intersection";
		}
	}
}
