/*
 * Ways a target value is given; toString yields labels such as "Java script", while name() keeps
 * "JAVA_SCRIPT".
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum TargetValueMode {
	SIMPLE_PATTERN {
		@Override
		public String toString() {
			return "Pattern";
		}
	},
	JAVA_SCRIPT {
		@Override
		public String toString() {
			return "Java script";
		}
	},
}
