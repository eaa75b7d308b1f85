/*
 * Unchecked exception thrown by LinkUtility when a resource lacks a requested link relation. It
 * carries that relation and the resource's self href, which is null when the resource has no self
 * link.
 */
package de.welmevan.xdm3.core.rest.client.util;

public class LinkNotFoundException extends RuntimeException {

    private final String rel;
    private final String selfLink;


    public LinkNotFoundException(String message, String rel, String selfLink) {
        super(message);
        this.rel = rel;
        this.selfLink = selfLink;
    }



    public String getRel() {
        return rel;
    }

    public String getSelfLink() {
        return selfLink;
    }

}
