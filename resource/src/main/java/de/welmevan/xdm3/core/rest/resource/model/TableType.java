/*
 * Seven table kinds; with no override, toString returns the constant name, e.g. "VIEW".
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum TableType {
	TABLE, VIEW, SYSTEM_TABLE, GLOBAL_TEMPORARY, LOCAL_TEMPORARY, ALIAS, SYNONYM;
}
