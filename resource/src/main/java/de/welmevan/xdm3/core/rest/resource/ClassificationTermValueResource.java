package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;

/**
 * Value of a data reservation entry for the classification term it names.
 */
@Data
public class ClassificationTermValueResource {

	private String name;

	/**
	 * Untyped, so Jackson fills it with the JSON value's own form: string, number, boolean, list
	 * or map.
	 */
	private Object value;
}
