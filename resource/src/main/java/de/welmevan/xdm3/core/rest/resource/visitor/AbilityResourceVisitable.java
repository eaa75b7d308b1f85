/*
 * Single method through which a resource receives an AbilityResourceVisitor.
 */
package de.welmevan.xdm3.core.rest.resource.visitor;

public interface AbilityResourceVisitable {
	void acceptVisitor(AbilityResourceVisitor visitor);
}
