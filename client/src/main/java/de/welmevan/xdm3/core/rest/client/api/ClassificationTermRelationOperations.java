/*
 * Classification term relations use only the generic operations inherited from
 * SimpleObjectOperations.
 */
package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ClassificationTermRelationResource;

public interface ClassificationTermRelationOperations extends SimpleObjectOperations<ClassificationTermRelationResource> {

}
