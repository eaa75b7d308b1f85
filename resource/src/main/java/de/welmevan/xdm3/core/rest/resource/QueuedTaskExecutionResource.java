/*
 * Model of a queued task execution that references a data request form by URL and is exchanged
 * over REST. Most fields are marked required initially and not modifiable, while startTime carries
 * no constraints. getDataRequestForm resolves the stored form URL into a full resource by a GET
 * through the inherited restTemplate.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.model.QueuedExecutionStatus;

import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class QueuedTaskExecutionResource extends AbstractParameterizableResource {

    /**
     * Serialized under the key dataRequestForm, holding a URL rather than the embedded form.
     */
    @JsonProperty("dataRequestForm")
    @OfType(DataRequestFormResource.class)
    @NotModifiable
    @Required(level = RequirementLevel.INITIALLY)
    private String dataRequestFormUrl;

    private LocalDateTime startTime;

    @NotModifiable
    @Required(level = RequirementLevel.INITIALLY)
    private LocalDateTime orderTime;

    @NotModifiable
    @Required(level = RequirementLevel.INITIALLY)
    private QueuedExecutionStatus status;

    @Size(max = 128)
    @NotModifiable
    @Required(level = RequirementLevel.INITIALLY)
    private String orderedBy;

    /**
     * Caps the exit message at 4000 characters; unlike the fields above it carries no Required
     * annotation.
     */
    @Size(max = 4000)
    @NotModifiable
    private String exitMessage;

    /**
     * Returns the DataRequestForm associated with the QueuedTaskExecution.
     *
     * @return the DataRequestForm of the QueuedTaskExecution.
     */
    @JsonIgnore
    public DataRequestFormResource getDataRequestForm() {
        // Without a URL no request is made and null is returned; otherwise the fetched form gets
        // this restTemplate so its own lazy getters can continue.
        if (this.dataRequestFormUrl != null) {
            DataRequestFormResource result = restTemplate.getForObject(this.dataRequestFormUrl, DataRequestFormResource.class);
            if (result != null) {
                result.setRestTemplate(this.restTemplate);
            }
            return result;
        }
        return null;
    }

    public static class Page extends PagedModel<QueuedTaskExecutionResource> {}
}
