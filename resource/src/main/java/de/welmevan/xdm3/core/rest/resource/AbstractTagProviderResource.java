package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.model.TaggableResource;

import java.util.LinkedList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Base for tagged resources that declare their own parameters, if any.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
public abstract class AbstractTagProviderResource extends AbstractEntityModel implements TaggableResource {

	/**
	 * Equality and hash code use only this tag list; callSuper = false leaves out the inherited
	 * links and fields.
	 */
	private List<String> tags = new LinkedList<>();
}
