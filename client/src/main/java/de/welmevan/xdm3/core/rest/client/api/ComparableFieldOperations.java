/*
 * Reached through CoreOperations, with no methods beyond the generic object operations.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ComparableFieldResource;

public interface ComparableFieldOperations extends SimpleObjectOperations<ComparableFieldResource> {

}
