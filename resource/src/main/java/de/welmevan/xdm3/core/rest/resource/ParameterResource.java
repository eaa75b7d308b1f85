package de.welmevan.xdm3.core.rest.resource;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Named value of a parameter list; the value is a String or a list of Strings. A single
 * setValue(Object) serves both, since two overloads would leave Jackson unable to pick one.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ParameterResource {

	/**
	 * Matched exactly and case-sensitively by ExecutionResource.getParameterValue.
	 */
	private String name;

	private Object value;
}
