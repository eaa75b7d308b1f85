/*
 * One activity stream entry recording which entity was changed, by whom, how and when. Every field
 * is marked not modifiable, and Lombok supplies accessors plus equals and hashCode over these
 * fields only, ignoring inherited links.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.ChangeOperation;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class ActivityStreamResource extends AbstractEntityModel {

    /**
     * The display name can be neither sorted nor filtered on.
     */
    @Sortable(false)
    @Filterable(false)
    @NotModifiable
    private String displayName;

    @NotModifiable
    private String entityType;

    @NotModifiable
    private String changeUser;

    @NotModifiable
    private ChangeOperation changeType;

    @NotModifiable
    private LocalDateTime changeDate;
}
