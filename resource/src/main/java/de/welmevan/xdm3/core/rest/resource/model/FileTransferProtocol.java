/*
 * Transfer protocols; toString spells out FTPS and SFTP for display, while FTP's label equals its
 * name.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum FileTransferProtocol {
    FTP {
	@Override
	public String toString() {
	    return "FTP";
	}
    },
    FTPS {
	@Override
	public String toString() {
	    return "FTP over SSL (FTPS)";
	}
    },
    SFTP {
	@Override
	public String toString() {
	    return "Secure File transfer (SFTP)";
	}
    }
}
