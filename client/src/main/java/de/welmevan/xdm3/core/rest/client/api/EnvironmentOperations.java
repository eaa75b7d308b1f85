package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.EnvironmentResource;
import de.welmevan.xdm3.core.rest.resource.ReferenceResource;

/**
 * Operations on environments, their references, start model and permissions.
 */
public interface EnvironmentOperations extends SimpleObjectOperations<EnvironmentResource> {

	/**
	 * Provides operations on Reference resources for the given environment
	 */
	ReferenceOperations referenceOperations(EnvironmentResource environment);

	/**
	 * Provides access to the entry point model ("root node") of the application model inside the given environment
	 */
	ReferenceResource getStartModel(EnvironmentResource environment);

	/**
	 * Provides operations that allow getting and editing an environment's permission
	 */
	PermissionOperations permissionOperations(EnvironmentResource environment);
}
