/*
 * Lists the actions CoreOperations.checkPermissions can test against an entity.
 */
package de.welmevan.xdm3.core.rest.client;

public enum AccessType {
  CREATE, READ, WRITE, DELETE, EXECUTE, ADMINISTRATION, SOURCE_USAGE, TARGET_USAGE, BROWSE, APPLY_SQL, SCRIPT, DIAGNOSE, MODIFY_DATA
}
