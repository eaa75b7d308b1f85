/*
 * Models one run of an executable as a REST resource: start and end times, status, who started or
 * requested it, stages, progress, exit code, error message, cancellation flag and parameters.
 * Lombok generates accessors and toString, and builds equals and hashCode from this class's fields
 * only, not the superclass's. Most fields carry the not-modifiable, sortable and filterable
 * markers.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.ExecutionStatus;

import jakarta.validation.constraints.NotNull;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.hateoas.PagedModel;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class ExecutionResource extends AbstractTagProviderResource {

    @NotNull
    @NotModifiable
    private LocalDateTime startTime;

    @NotNull
    @NotModifiable
    private ExecutionStatus status;

    @NotNull
    @NotModifiable
    private String startedBy;

    @NotModifiable
    private String requestedBy;

    @NotNull
    @NotModifiable
    private String executableName;

    /**
     * This field is read from and written to JSON under the name "executablePath", not under its
     * field name.
     */
    @NotModifiable
    @Sortable(false)
    @Filterable(false)
    @JsonProperty("executablePath")
    private String executableUrl;

    @Sortable(false)
    @Filterable(false)
    @NotModifiable
    private String resumedExecutionUrl;

    @Sortable(false)
    @Filterable(false)
    @NotModifiable
    private List<String> stages;

    @NotNull
    @NotModifiable
    private int workingDirectorySize;

    /**
     * Any JSON property that matches no declared field is stored here as a name-to-value pair. The
     * map starts empty so those properties have somewhere to go, and the getter below writes them
     * back out.
     */
    @Sortable(false)
    @Filterable(false)
    @JsonAnySetter
    private Map<String, String> relatedObjectUrls = new HashMap<>();

    @NotModifiable
    private LocalDateTime endTime;

    @NotNull
    @NotModifiable
    private long duration;

    @NotModifiable
    private Integer exitCode;

    @NotModifiable
    @Sortable(false)
    @Filterable(false)
    private String errorMessage;

    @NotModifiable
    private Integer currentProgress;

    @NotModifiable
    private String currentProgressMessage;

    @NotModifiable
    @Sortable(false)
    @Filterable(false)
    private boolean cancelRequested;

    /**
     * Starts as an empty list; getParameterValue searches it in list order.
     */
    private List<ParameterResource> parameters = new LinkedList<>();

    // Related object URLs are serialized as top-level properties of the resource.
    @JsonAnyGetter
    public Map<String, String> getRelatedObjectUrls() {
        return relatedObjectUrls;
    }

    /**
     * Returns the value of the first parameter whose name equals the argument. Later duplicates
     * are ignored. The result is null when nothing matches, and also when the match's value is
     * null, because Optional.map turns a null into an empty result. Example: with parameters a=1
     * and a=2, "a" yields 1 and "b" yields null.
     */
    public Object getParameterValue(String name) {
        return this.getParameters().stream().filter(p -> p.getName().equals(name)).findFirst()
                .map(ParameterResource::getValue).orElse(null);
    }

    /**
     * Gives a page of execution resources its own non-generic class name.
     */
    public static class Page extends PagedModel<ExecutionResource> {
    }
}
