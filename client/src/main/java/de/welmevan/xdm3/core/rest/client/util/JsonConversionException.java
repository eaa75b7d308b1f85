package de.welmevan.xdm3.core.rest.client.util;

/**
 * Unchecked, so a response body that cannot be read as JSON fails the call directly.
 */
public class JsonConversionException extends RuntimeException {

    /**
     * The cause keeps the original parse failure, so its detail reaches the caller's stack trace.
     */
    public JsonConversionException(String message, Throwable cause) {
        super(message, cause);
    }

}
