/*
 * Describes one call entry of a workflow: a call type, which defaults to TASK_TEMPLATE, a parent
 * URL serialized as "parent" and an object URL serialized as "object". The two data-source methods
 * build lookup URLs from the type, and the @DataSourceUrl expressions call them through #object.
 * For TASK and WORKFLOW the object list sits under the chosen parent, so the parent has to be set
 * before objects can be offered.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.DataSourceUrl;
import de.welmevan.xdm3.core.rest.resource.annotation.DependsOn;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.model.WorkflowCallType;

import jakarta.validation.constraints.NotEmpty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class WorkflowCallEntryResource extends AbstractEntityModel {

	@Required(level = RequirementLevel.NONE)
	private WorkflowCallType type = WorkflowCallType.TASK_TEMPLATE;

	@JsonProperty("parent")
	@Required(level = RequirementLevel.NONE)
	@NotModifiable(when = "(#meta.type.name() != 'TASK' and #meta.type.name() != 'WORKFLOW')"
			+ " and #meta.type.name() != 'INDEX_LOOKUP'")
	@Revalidation(dependsOn = "type",
			expression = "type.name() == 'TASK' or type.name() == 'WORKFLOW' or type.name() == 'INDEX_LOOKUP'")
	@DependsOn("type")
	@DataSourceUrl(expression = "#object.getParentDataSourceUrl(#serverUrl)")
	@OfType(AbstractEntityModel.class)
	private String parentUrl;

	@NotEmpty
	@DependsOn("parent")
	@Required(level = RequirementLevel.NONE)
	@DataSourceUrl(expression = "#object.getObjectDataSourceUrl(#serverUrl)")
	@JsonProperty("object")
	@NotModifiable(when = "(#meta.type.name() == 'TASK' or #meta.type.name() == 'WORKFLOW')"
			+ " and #meta.parentUrl == null")
	@Revalidation(dependsOn = { "type", "parent" })
	@OfType(AbstractEntityModel.class)
	private String objectUrl;

	public String getObjectDataSourceUrl(String serverUri) {
		if (type != null) {
			switch (type) {
			case TASK_TEMPLATE:
				return String.format("%s/task-template?preview=true", serverUri);
			case WORKFLOW_TEMPLATE:
				return String.format("%s/workflow-template?preview=true", serverUri);
			case TASK_STAGE_HOOK:
				return String.format("%s/task-stage-hook?preview=true", serverUri);
			case TASK:
				// The list is nested under the parent, so a parent value P yields
				// "P/task?preview=true". With no parent, there is nothing to list and the method
				// returns null.
				return parentUrl != null ? String.format("%s/task?preview=true", parentUrl) : null;
			case WORKFLOW:
				return parentUrl != null ? String.format("%s/workflow?preview=true", parentUrl) : null;
			case INDEX_LOOKUP:
				return String.format("%s/classification-term?preview=true", serverUri);
			// Any constant not handled above leaves the switch and falls through to the null
			// return.
			default:
			}
		}
		return null;
	}

	/**
	 * Parents can only be task templates for TASK, workflow templates for WORKFLOW and
	 * environments for INDEX_LOOKUP. A null or other type returns null.
	 */
	public String getParentDataSourceUrl(String serverUri) {
		if (type != null) {
			switch (type) {
			case TASK:
				return String.format("%s/task-template?preview=true", serverUri);
			case WORKFLOW:
				return String.format("%s/workflow-template?preview=true", serverUri);
			case INDEX_LOOKUP:
				return String.format("%s/environment?preview=true", serverUri);
			default:
			}
		}
		return null;
	}

}
