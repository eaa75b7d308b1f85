/*
 * Bean describing one validation finding: the property concerned, a message, a reason from
 * ValidationReason, and the URL and display name of a related object. Accessors are written out by
 * hand rather than generated.
 */
package de.welmevan.xdm3.core.rest.resource;

import lombok.EqualsAndHashCode;

import org.springframework.hateoas.RepresentationModel;

/**
 * Equals and hash code compare only the five fields declared here; links inherited from
 * RepresentationModel do not take part, so two results with different links but equal fields are
 * equal.
 */
@EqualsAndHashCode(callSuper = false)
public class ValidationResultResource extends RepresentationModel<ValidationResultResource> {

    private String property;

    private String message;

    private ValidationReason reason;

    private String relatedObjectUrl;

    private String relatedObjectDisplayName;

    public String getProperty() {
        return property;
    }

    public String getMessage() {
        return message;
    }

    public ValidationReason getReason() {
        return reason;
    }

    public String getRelatedObjectUrl() {
        return relatedObjectUrl;
    }

    public String getRelatedObjectDisplayName() {
        return relatedObjectDisplayName;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReason(ValidationReason reason) {
        this.reason = reason;
    }

    public void setRelatedObjectUrl(String relatedObjectUrl) {
        this.relatedObjectUrl = relatedObjectUrl;
    }

    public void setRelatedObjectDisplayName(String relatedObjectDisplayName) {
        this.relatedObjectDisplayName = relatedObjectDisplayName;
    }
}
