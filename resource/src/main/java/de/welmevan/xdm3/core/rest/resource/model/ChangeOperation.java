package de.welmevan.xdm3.core.rest.resource.model;

/**
 * Kind of change recorded in an entity's history and in the activity stream.
 */
public enum ChangeOperation {
	/**
	 * Read from JSON by exact constant name, so renaming a constant breaks parsing of the old
	 * name.
	 */
	CREATE, UPDATE, DELETE
}
