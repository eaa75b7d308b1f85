package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.model.TaggableResource;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitable;

import java.util.LinkedList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Base for tagged resources that a task or version provides as abilities (rules, hooks, keys);
 * each subclass dispatches to its own visit method.
 */
@Getter
@Setter
public abstract class AbstractTaggableAbilityResource extends AbstractEntityModel
		implements TaggableResource, AbilityResourceVisitable {

	/**
	 * No equals is generated here, so equality stays the inherited link comparison and tags are
	 * not compared.
	 */
	private List<String> tags = new LinkedList<>();
}
