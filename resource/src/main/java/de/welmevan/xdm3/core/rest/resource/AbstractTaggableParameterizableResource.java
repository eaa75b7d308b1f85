package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.model.TaggableResource;

import java.util.LinkedList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Base for tagged resources whose values are carried in a named parameter list.
 */
@Getter
@Setter
public abstract class AbstractTaggableParameterizableResource extends AbstractParameterizableResource
		implements TaggableResource {

	/**
	 * Tags take no part in equality; equals and hashCode come from the parameter list alone.
	 */
	private List<String> tags = new LinkedList<>();
}
