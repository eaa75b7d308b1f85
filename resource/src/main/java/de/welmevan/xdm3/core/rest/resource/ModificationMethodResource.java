package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Method that modification rules apply to the data elements they select.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ModificationMethodResource extends AbstractEntityModel {
	/**
	 * Concrete page class for reading a page of modification methods by class.
	 */
	public static class Page extends PagedModel<ModificationMethodResource> {
	}

	private String displayName;
}
