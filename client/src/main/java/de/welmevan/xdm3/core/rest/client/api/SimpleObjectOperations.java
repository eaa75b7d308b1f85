package de.welmevan.xdm3.core.rest.client.api;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.hateoas.PagedModel;

/**
 * The Interface SimpleObjectOperations.
 *
 * @param <T> the generic type of the object to be managed.
 */
public interface SimpleObjectOperations<T> extends Operations<T> {

	/**
	 * List all objects.
	 *
	 * @return the list of all obtained objects
	 */
	List<T> list();

	/**
	 * Lists all objects on a single page with the given pageable.
	 *
	 * @param pageable the pageable
	 * @return the paged model
	 */
	PagedModel<T> list(Pageable pageable);

	/**
	 * Lists all objects matching the given filter query.
	 * 
	 * @param filter the filter query
	 * @return the list of matching objects
	 */
	List<T> list(String filter);

	/**
	 * Creates a new instance of the specified type.
	 *
	 * @return the object
	 */
	T create();
	
	/**
	 * Inner permission operations.
	 *
	 * @return the permission operations
	 */
	PermissionOperations permissionOperations();
}
