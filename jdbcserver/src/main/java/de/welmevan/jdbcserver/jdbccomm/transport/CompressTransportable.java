/*
 * Turns a Serializable object into text and back by Java-serializing it, gzip-compressing the
 * bytes and Base64-encoding the result, and deserialize runs the same steps in reverse. A single
 * byte buffer is kept in an instance field and reused across serialize calls, so one instance must
 * not serve concurrent calls.
 */
package de.welmevan.jdbcserver.jdbccomm.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.SerializationUtils;

/**
 * Transfers an object by serializing, gzip compressing and then base64 encoding it.
 */
public class CompressTransportable<T extends Serializable> implements Transportable<T> {

	/**
	 * Not thread-safe. 
	 */
	private ByteArrayOutputStream byteArrayOutputStream;

	@Override
	public String serialize(T object) throws IOException {
		// The buffer is created on the first call and then kept for later calls.
		if (byteArrayOutputStream == null) {
			byteArrayOutputStream = new ByteArrayOutputStream();
		}
		GZIPOutputStream zipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
		byte[] serializedBytes = SerializationUtils.serialize(object);
		zipOutputStream.write(serializedBytes);
		// Closing writes the gzip trailer, so the buffer is complete only after this call.
		zipOutputStream.close();
		byte[] compressedBytes = byteArrayOutputStream.toByteArray();
		String compressedObjectAsByteString = Base64.encodeBase64String(compressedBytes);
		// Empties the reused buffer so the next call does not append to this result.
		byteArrayOutputStream.reset();
		// For example, 2048 serialized bytes packed into 512 log as 2.0 kb to 0.5 kb, 75 %.
		if (Logger.getLogger(CompressTransportable.class.getName()).isLoggable(Level.FINEST)) {
			Logger.getLogger(CompressTransportable.class.getName())
					.log(Level.FINEST,
							"Compressed {0} kb to {1} kb. Compression rate is {2} %",
							new Object[] { serializedBytes.length / 1024.0, compressedBytes.length / 1024.0,
							100.0 - compressedBytes.length * 100.0 / serializedBytes.length });
		}
		return compressedObjectAsByteString;
	}

	@Override
	public T deserialize(String serialized) throws IOException {
		byte[] compressedBytes = Base64.decodeBase64(serialized);
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(compressedBytes));
		return (T) SerializationUtils.deserialize(in);
	}

}
