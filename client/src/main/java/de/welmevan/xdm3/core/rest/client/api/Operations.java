package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.ReferencedEntityResource;

import java.util.Collection;

/**
 * Base operations for managing the CRUD and custom actions of an arbitrary context object.
 *
 * @param <T> the generic type
 */
public interface Operations<T> {

	/**
	 * Delete the given object.
	 *
	 * @param object the object
	 */
	void delete(T object);

	/**
	 * Update the given object.
	 *
	 * @param object the object
	 * @return the updated object
	 */
	T update(T object);

	/**
	 * Save the given object.
	 *
	 * @param object the object as a new entity
	 * @return the saved object
	 */
	T save(T object);

	/**
	 * Export the object with the given references and dependencies.
	 *
	 * @param object the object
	 * @param withReferences the with references
	 * @param withDependencies the with dependencies
	 * @param withData the with data
	 * @param schemaIdentifier schema identifier
	 * @return the exported object as a byte array
	 */
	byte[] exportObject(T object, boolean withReferences, boolean withDependencies, boolean withData,
			String schemaIdentifier);
	
	/**
	 * Gets the referenced entities.
	 *
	 * @param object the object
	 * @return the referenced entities
	 */
	Collection<ReferencedEntityResource> getReferencedEntities(T object);

	/**
	 * Serialize the given object.
	 *
	 * @param object the object
	 * @return the object as a {@link String}
	 */
	String serialize(T object);
}
