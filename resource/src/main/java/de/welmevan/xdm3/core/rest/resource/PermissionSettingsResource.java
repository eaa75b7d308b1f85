package de.welmevan.xdm3.core.rest.resource;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Resource representing the properties of the Permission Settings.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
public class PermissionSettingsResource extends AbstractEntityModel {

    /**
     * Defaults to true, so settings propagate to child objects unless a client clears this.
     */
    private boolean passToChildren = true;

}
