package de.welmevan.xdm3.core.rest.client.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.welmevan.xdm3.core.rest.resource.ValidationResultResource;

/**
 * Answer of a "check" link: the verdict (reason, message and the property it refers to) in the
 * form of a validation finding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckResult extends ValidationResultResource {
}
