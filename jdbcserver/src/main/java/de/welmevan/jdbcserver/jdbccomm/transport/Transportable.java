package de.welmevan.jdbcserver.jdbccomm.transport;

import java.io.IOException;

/**
 * Turns an object into the text carried in a message body and back; both ends of a connection
 * must use the same implementation.
 */
public interface Transportable<T> {

	/**
	 * Both ends must pair these as exact inverses for every type sent.
	 */
	String serialize(T object) throws IOException;

	T deserialize(String serialized) throws IOException;

}
