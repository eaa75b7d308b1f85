/*
 * Combines variation-object operations with custom parameter usage access for external tool
 * resources.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ExternalToolResource;

public interface ExternalToolOperations extends VariationObjectOperations<ExternalToolResource>, CustomParameterProvider<ExternalToolResource>  {

}
