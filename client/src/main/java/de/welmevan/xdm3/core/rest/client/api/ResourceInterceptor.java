package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.AbstractEntityModel;

/**
 * 
 * Callbacks reacting to certain events of the remote resource handling.
 * 
 * It can be used for example to perform certain actions after receiving resource representations from the server
 * ({@link ResourceInterceptor#afterRead(AbstractEntityModel)}).
 *
 */
public interface ResourceInterceptor {

	/**
	 * Callback for actions to be performed on the object directly after reading it from the server.
	 *
	 * @param object the object
	 */
	void afterRead(AbstractEntityModel object);

	/**
	 * Callback for actions to be performed before updating an existing object on the server.
	 *
	 * @param object the object
	 */
	void beforeUpdate(AbstractEntityModel object);

	/**
	 * Callback for actions to be performed on the object directly after updating it on the server.
	 *
	 * @param object the object
	 */
	void afterUpdate(AbstractEntityModel object);

	/**
	 * Callback for actions to be performed before deleting an existing object on the server.
	 *
	 * @param object the object
	 */
	void beforeDelete(AbstractEntityModel object);

	/**
	 * Callback for actions to be performed directly after deleting an existing object on the server.
	 *
	 * @param object the object
	 */
	void afterDelete(AbstractEntityModel object);
}
