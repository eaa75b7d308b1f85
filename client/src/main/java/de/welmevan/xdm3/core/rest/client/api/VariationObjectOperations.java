package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.VariationResource;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.hateoas.PagedModel;

/**
 * The Interface VariationObjectOperations.
 *
 * @param <T> the generic type
 */
public interface VariationObjectOperations<T> extends Operations<T> {

	/**
	 * Gets the variation types.
	 *
	 * @return the variation
	 */
	VariationResource types();

	/**
	 * List all objects for the given type.
	 *
	 * @param type the type
	 * @return the list
	 */
	List<T> list(String type);

	/**
	 * Lists all objects of the given type on a single page.
	 *
	 * @param type the type
	 * @param pageable the pageable
	 * @return the paged model
	 */
	PagedModel<T> list(String type, Pageable pageable);
	
	/**
	 * Inner permission operations.
	 *
	 * @param type the type
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations(String type);

	/**
	 * Creates a new instance of the specified type.
	 *
	 * @param type the type
	 * @return the object
	 */
	T create(String type);

}
