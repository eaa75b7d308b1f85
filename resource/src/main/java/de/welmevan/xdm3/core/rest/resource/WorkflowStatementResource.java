/*
 * Holds a workflow statement as a runner, a free-form attribute map and a preview string, with
 * runner and preview annotated @NotModifiable.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;

import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class WorkflowStatementResource extends AbstractEntityModel {

	@NotModifiable
	private String runner;

	private Map<String, Object> attributes;

	@NotModifiable
	private String preview;

}
