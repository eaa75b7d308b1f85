/*
 * Filter operations for a data request form, using only inherited generic methods.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.AttributeComparisonFilterResource;

public interface AttributeComparisonFilterOperations extends SimpleObjectOperations<AttributeComparisonFilterResource> {

}
