package de.welmevan.xdm3.core.rest.resource;

import lombok.Data;

/**
 * Parameter that a task stage hook declares; its value is the default a hook usage starts with.
 */
@Data
public class TaskStageHookParameterResource {

	private String name;

	/**
	 * Typed Object so a default may be any JSON value, not only text.
	 */
	private Object value;
}
