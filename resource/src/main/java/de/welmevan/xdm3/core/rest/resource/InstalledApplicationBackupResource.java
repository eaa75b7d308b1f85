/*
 * Client-side representation of an installed application backup: plain fields carry its
 * description, table schema and a start flag, while four URL fields hold links to the related
 * application model, version, connection and owning backup. Each typed getter resolves one of
 * these links with a GET through the inherited restTemplate. It then passes that restTemplate on,
 * so the returned resource can resolve its own links in turn. Each getter needs its matching URL
 * field set first.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Owner;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;

import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.hateoas.PagedModel;

/**
 * Equality and hash code use only the fields declared here, not inherited state.
 */
@EqualsAndHashCode(callSuper = false)
@ToString
public class InstalledApplicationBackupResource extends AbstractEntityModel {
    @Getter
    @Setter
    @NotModifiable
    @Size(max = 4000)
    private String description;

    @Getter
    @Setter
    @NotModifiable
    @Size(min = 1, max = 128)
    private String tableSchema;

    /**
     * Kept out of JSON so that serializing the resource never triggers a remote call; when
     * getForObject yields null, null is returned without wiring a restTemplate.
     */
    @JsonIgnore
    public ApplicationModelResource getApplicationModel() {
        ApplicationModelResource result = restTemplate.getForObject(applicationModelUrl,
                ApplicationModelResource.class);
        if (result != null) {
            result.setRestTemplate(restTemplate);
        }
        return result;
    }

    @JsonIgnore
    public VersionResource getVersion() {
        VersionResource result = restTemplate.getForObject(versionUrl, VersionResource.class);
        if (result != null) {
            result.setRestTemplate(restTemplate);
        }
        return result;
    }

    @JsonIgnore
    public ConnectionResource getConnection() {
        ConnectionResource result = restTemplate.getForObject(connectionUrl, ConnectionResource.class);
        if (result != null) {
            result.setRestTemplate(restTemplate);
        }
        return result;
    }

    @JsonIgnore
    public BackupResource getOwner() {
        BackupResource result = restTemplate.getForObject(ownerUrl, BackupResource.class);
        if (result != null) {
            result.setRestTemplate(restTemplate);
        }
        return result;
    }

    /**
     * Serialized as "applicationModel" and read by getApplicationModel; the other URL fields
     * follow the same pattern under their own JSON names.
     */
    @Getter
    @Setter
    @NotModifiable
    @JsonProperty("applicationModel")
    @OfType(value=ApplicationModelResource.class, provideDataSourceUrls=false)
    private String applicationModelUrl;

    @Getter
    @Setter
    @NotModifiable
    @JsonProperty("version")
    @OfType(value=VersionResource.class, provideDataSourceUrls=false)
    private String versionUrl;

    @Getter
    @Setter
    @NotModifiable
    @JsonProperty("connection")
    @OfType(value=ConnectionResource.class, provideDataSourceUrls=false)
    private String connectionUrl;

    /**
     * The link to the owning backup; validation rejects the resource when it is null.
     */
    @NotNull
    @Getter
    @Setter
    @NotModifiable
    @JsonProperty("owner")
    @Owner
    @Sortable(false)
    @Filterable(false)
    @OfType(value=BackupResource.class, provideDataSourceUrls=false)
    private String ownerUrl;

    @Getter
    @Setter
    @NotModifiable
    private boolean startModel = false;

    /**
     * Concrete subclass that fixes the generic argument, so a paged list of these resources can be
     * named as a single response type.
     */
    public static class Page extends PagedModel<InstalledApplicationBackupResource> { }

}
