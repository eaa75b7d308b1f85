/*
 * Revalidates resources of supported classes; per-property revalidation does nothing unless
 * overridden.
 */
package de.welmevan.xdm3.core.rest.resource;

public interface ResourceRevalidator<R extends AbstractEntityModel> {
	boolean supports(Class<AbstractEntityModel> resourceClass);
	
	void revalidate(R resource);
	
	default void revalidate(R resource, String propertyName) {
	}
}
