/*
 * Concrete default permission resource whose only own state is the URL of the owning user settings
 * resource, exchanged in JSON as owner.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Owner;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;

import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Equality and hash code cover ownerUrl only; fields of the superclass, including any links, are
 * not compared.
 */
@EqualsAndHashCode(callSuper = false)
public class UserDefaultPermissionResource extends AbstractUserDefaultPermissionResource {

    @NotModifiable
    @JsonProperty("owner")
    @Owner
    @OfType(value = UserSettingsResource.class, provideDataSourceUrls = false)
    @Filterable(false)
    @Sortable(false)
    private String ownerUrl;

    @JsonProperty("owner")
    public void setOwnerUrl(final String ownerUrl) {
        this.ownerUrl = ownerUrl;
    }

    public String getOwnerUrl() {
        return this.ownerUrl;
    }

    /**
     * Concrete subtype so that a page of these resources has a non-generic type.
     */
    public static class Page extends PagedModel<UserDefaultPermissionResource> {
    }
}
