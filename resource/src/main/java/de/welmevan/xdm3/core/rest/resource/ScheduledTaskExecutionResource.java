/*
 * Describes one scheduled task execution as a REST resource: when and by whom it started, which
 * executable and cron expression it ran, and the outcome of its latest run. Every field carries
 * @NotNull and @NotModifiable.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.model.SchedulingStatus;

import jakarta.validation.constraints.NotNull;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class ScheduledTaskExecutionResource extends AbstractEntityModel {

	@NotNull
	@NotModifiable
	private LocalDateTime startTime;

	@NotNull
	@NotModifiable
	private String startedBy;

	@NotNull
	@NotModifiable
	private String executableName;

	/**
	 * Jackson reads and writes this field under the key executablePath rather than executableUrl.
	 */
	@NotNull
	@NotModifiable
	@JsonProperty("executablePath")
	@Sortable(false)
	@Filterable(false)
	private String executableUrl;

	@NotNull
	@NotModifiable
	private String cronExpression;

	/**
	 * Exposed in JSON under the key lastSchedulingStatus.
	 */
	@NotNull
	@NotModifiable
	@JsonProperty("lastSchedulingStatus")
	private SchedulingStatus lastExecutionStatus;

	@NotNull
	@NotModifiable
	private String lastFailedExecutionReason;

	@NotNull
	@NotModifiable
	@Filterable(false)
	private int lastFailedExecutionReasonStatus;

	/**
	 * A concrete subclass, so Page.class carries the element type when a paged response is read.
	 */
	public static class Page extends PagedModel<ScheduledTaskExecutionResource> {
	}

}
