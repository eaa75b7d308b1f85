package de.welmevan.xdm3.core.rest.client.api;

import de.welmevan.xdm3.core.rest.resource.AbstractEntityModel;

import java.util.stream.Collectors;

/**
 * 
 * The Class PreconditionFailedException indicates that the given object failed its validations. The message lists
 * every validation result by property.
 *
 */
public class PreconditionFailedException extends RuntimeException {

	/**
	 * The object, excluded from serialization of this exception.
	 */
	private final transient AbstractEntityModel object;

	/**
	 * Instantiates a new precondition failed exception.
	 *
	 * @param message the message
	 * @param object the object
	 */
	public PreconditionFailedException(String message, AbstractEntityModel object) {
		// The message is built before the field is assigned, because super must be the first
		// statement of the constructor.
		super(formatMessage(message, object));
		// The field is transient, so after deserialization getObject returns null.
		this.object = object;
	}

	/**
	 * Format message.
	 *
	 * @param message the message
	 * @param object the object
	 * @return the string
	 */
	private static String formatMessage(String message, AbstractEntityModel object) {
		// Each validation becomes one line, as "- property: message", and the lines are joined
		// with newlines; with no validations the result is the message followed by ": ". A null
		// object throws a NullPointerException here, so the constructor needs a non-null object.
		return message + ": " + object.getValidations().stream()
				.map(v -> "- " + v.getProperty() + ": " + v.getMessage())
				.collect(Collectors.joining("\n"));
	}

	/**
	 * Gets the object.
	 *
	 * @return the object
	 */
	public AbstractEntityModel getObject() {
		// May be null once the exception has been deserialized, since the field is transient.
		return object;
	}

}
