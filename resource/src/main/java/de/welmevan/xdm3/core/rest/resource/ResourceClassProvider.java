/*
 * Lets an implementer report which entity model class it handles.
 */
package de.welmevan.xdm3.core.rest.resource;

public interface ResourceClassProvider {
	Class<? extends AbstractEntityModel> getResourceClass();
}
