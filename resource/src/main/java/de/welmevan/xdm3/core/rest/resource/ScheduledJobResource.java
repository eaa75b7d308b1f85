/*
 * Exposes a scheduled job as a resource with its display name, status, output, next and last
 * execution times, and a link to an entity model. Every field except lastExecutionTime is marked
 * NotModifiable.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.ScheduledJobResourceStatus;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class ScheduledJobResource extends AbstractParameterizableResource {
	
	public static class Page extends PagedModel<ScheduledJobResource> { }
	
	@NotModifiable
	private String displayName;
	
	@NotModifiable
    private ScheduledJobResourceStatus status;
    
    /**
     * Output is excluded from sorting and filtering.
     */
    @NotModifiable
    @Sortable(false)
    @Filterable(false)
    private String output;
    
    @NotModifiable
    private LocalDateTime nextExecutionTime;
    
    /**
     * lastExecutionTime is the only field here without the NotModifiable marker.
     */
    private LocalDateTime lastExecutionTime;
    
    @NotModifiable
    @Sortable(false)
    @Filterable(false)
    @OfType(AbstractEntityModel.class)
    @JsonProperty("identifiable")
    private String identifiableUrl;
}
