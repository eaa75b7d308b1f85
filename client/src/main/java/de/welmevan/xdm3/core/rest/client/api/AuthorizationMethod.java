/*
 * Names two authorization schemes: basic credentials or a bearer token.
 */
package de.welmevan.xdm3.core.rest.client.api;

public enum AuthorizationMethod {
	BASIC,
	BEARER;
}
