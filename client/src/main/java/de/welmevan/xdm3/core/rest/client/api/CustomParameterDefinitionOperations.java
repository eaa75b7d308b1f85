package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.CustomParameterDefinitionResource;

/**
 * Operations on custom parameter definitions.
 */
public interface CustomParameterDefinitionOperations extends SimpleObjectOperations<CustomParameterDefinitionResource>  {

	/**
	 * Provides operations that allow getting and editing a custom parameter definition's permission
	 */
	PermissionOperations permissionOperations(CustomParameterDefinitionResource definition);
}
