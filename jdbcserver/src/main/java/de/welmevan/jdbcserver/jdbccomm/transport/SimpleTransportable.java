/*
 * Encodes a Serializable object as Base64 text of its Java-serialized bytes, with no compression,
 * and decodes such text back into an object.
 */
package de.welmevan.jdbcserver.jdbccomm.transport;

import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.SerializationUtils;

public class SimpleTransportable<T extends Serializable> implements Transportable<T> {

	@Override
	public String serialize(T object) throws IOException {
		byte[] serializedBytes = SerializationUtils.serialize(object);
		return Base64.encodeBase64String(serializedBytes);
	}

	@Override
	public T deserialize(String serialized) throws IOException {
		byte[] serializedBytes = Base64.decodeBase64(serialized);
		return (T) SerializationUtils.deserialize(serializedBytes);
	}

}
