/*
 * Path mapping rule resource, tagged through its base class; acceptVisitor hands it to the
 * visitor's path-mapping method.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Rule of a task template that maps paths.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class PathMappingRuleResource extends AbstractTaggableAbilityResource {
	public static class Page extends PagedModel<PathMappingRuleResource> {
	}

	@Override
	public void acceptVisitor(AbilityResourceVisitor visitor) {
		// Each ability type calls its own visit method, which is what the dispatch test checks.
		visitor.visitPathMappingRuleResource(this);
	}
}
