package de.welmevan.xdm3.core.rest.client.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of a "check" link. No field of it is read by the client, so whatever the server sends
 * is ignored; the call itself fails on an error status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckResult {
}
