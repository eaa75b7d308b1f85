package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;

/**
 * Parameter of a data request form, filled in when the form is ordered or requested.
 */
@Data
public class FormParameterResource {

	private String name;

	/**
	 * Untyped; it holds whatever Jackson maps the JSON value to.
	 */
	private Object value;
}
