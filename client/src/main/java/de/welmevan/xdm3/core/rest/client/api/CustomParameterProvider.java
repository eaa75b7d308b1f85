package de.welmevan.xdm3.core.rest.client.api;

/**
 * Marks an API that allows operations involving {@link de.welmevan.xdm3.core.rest.resource.CustomParameterUsageResource}
 * 
 * @param <T> The type of the resource used to define this API
 */
public interface CustomParameterProvider<T> {

	/**
	 * Provides operations on {@link de.welmevan.xdm3.core.rest.resource.CustomParameterUsageResource}
	 */
	CustomParameterUsageOperations customParameterUsageOperations(T resource);
}
