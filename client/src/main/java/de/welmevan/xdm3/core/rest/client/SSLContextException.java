/*
 * Unchecked wrapper that carries the cause when REST client setup fails.
 */
package de.welmevan.xdm3.core.rest.client;

public class SSLContextException extends RuntimeException {

	public SSLContextException(Throwable cause) {
		super(cause);
	}
}
