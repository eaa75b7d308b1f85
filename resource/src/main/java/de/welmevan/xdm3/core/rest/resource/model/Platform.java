/*
 * Task platforms with display labels; UNIX shows as "Aix/Unix/Linux" and ZOS as "z/OS", while
 * valueOf wants the names.
 */
package de.welmevan.xdm3.core.rest.resource.model;

/**
 * Target platform of a task.
 *
 */
public enum Platform {
    UNIX {
	@Override
	public String toString() {
	    return "Aix/Unix/Linux";
	}
    },
    WINDOWS {
	@Override
	public String toString() {
	    return "Windows";
	}
    },
    ZOS {
	@Override
	public String toString() {
	    return "z/OS";
	}
    }
}
