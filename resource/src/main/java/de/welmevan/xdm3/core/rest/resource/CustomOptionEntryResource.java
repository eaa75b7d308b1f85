package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;

/**
 * Static option of a custom parameter definition.
 */
@Data
public class CustomOptionEntryResource {

	/**
	 * Lombok equality compares value and displayName; either may be null.
	 */
	private String value;

	private String displayName;
}
