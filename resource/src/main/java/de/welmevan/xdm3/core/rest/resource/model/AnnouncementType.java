/*
 * Announcement kinds; toString gives a display label such as "Maintenance", while valueOf still
 * expects the constant name.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum AnnouncementType {
    MAINTENANCE {

	@Override
	public String toString() {
	    return "Maintenance";
	}
    },

    INFO {

	@Override
	public String toString() {
	    return "Info";
	}
    },

    ERROR {

	@Override
	public String toString() {
	    return "Error";
	}
    }

}
