/*
 * Attribute resources get only the inherited generic object operations.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.AttributeResource;

public interface AttributeOperations extends SimpleObjectOperations<AttributeResource> {
}
