/*
 * Supplies visit for all subclasses by calling acceptVisitor(this) on the given resource.
 */
package de.welmevan.xdm3.core.rest.resource.visitor;

public abstract class AbstractAbilityResourceVisitor implements AbilityResourceVisitor {
	@Override
	public void visit(AbilityResourceVisitable abilityResourceVisitable) {
		abilityResourceVisitable.acceptVisitor(this);
	}
}
