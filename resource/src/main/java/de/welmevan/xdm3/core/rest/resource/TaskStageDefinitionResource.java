package de.welmevan.xdm3.core.rest.resource;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stages an execution can run, read through the execution's link "stages".
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TaskStageDefinitionResource extends AbstractEntityModel {

	/**
	 * Starts empty, so JSON without stages leaves a list, not null.
	 */
	private List<String> stages = new LinkedList<>();
}
