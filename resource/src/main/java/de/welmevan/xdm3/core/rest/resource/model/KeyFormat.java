/*
 * Key formats without toString overrides; toString and name() return the same text.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum KeyFormat {
    PKCS12,
    PKCS7,
    JKS,
    ID_RSA
}
