/*
 * Two start-model choices whose toString gives a capitalised display label, e.g. "Static".
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum StartModelSelection {
	STATIC {
		@Override
		public String toString() {
			return "Static";
		}
	},
	DYNAMIC {
		@Override
		public String toString() {
			return "Dynamic";
		}
	}
}
