package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.CustomParameterUsageResource;

/**
 * Changes the values of a custom parameter usage.
 */
public interface CustomParameterUsageOperations {

	/**
	 * Updates this custom parameter usage with the provided custom parameter usage's values
	 */
	void update(CustomParameterUsageResource usage);
}
