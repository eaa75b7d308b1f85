/*
 * Represents one use of a stage hook: it points to the hook by URL, carries an origin that
 * defaults to PRE, a stage name and its own parameter values. Every parameter accessor goes
 * through getParameterOptional, which searches the parameters list by name. Setters do nothing
 * when no parameter has that name. getTaskStageHook loads the hook through the inherited
 * restTemplate and hands that template on, so the hook can fetch its libraries later.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.DependsOn;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.ParameterCollection;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.model.Origin;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.Size;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import lombok.Data;

import org.springframework.hateoas.PagedModel;

@Data
public class TaskStageHookUsageResource extends AbstractTaggableAbilityResource implements ParameterizableResource {
	public static class Page extends PagedModel<TaskStageHookUsageResource> {};
	
	@Required(level = RequirementLevel.INITIALLY)
	@JsonProperty(value = "taskStageHook")
	@OfType(TaskStageHookResource.class)
	private String taskStageHookUrl;

	@Required(level = RequirementLevel.INITIALLY)
	private Origin origin = Origin.PRE;

	@Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 64)
	private String stage;

	@ParameterCollection
	@DependsOn("taskStageHook")
	@Revalidation(dependsOn = "taskStageHook", expression = "taskStageHookUrl != null")
	private List<ParameterResource> parameters = new LinkedList<>();
	
	@JsonIgnore
	public TaskStageHookResource getTaskStageHook() {
		// A null URL yields null without a request. Each call sends a new GET, so results are not
		// cached between calls.
		if (taskStageHookUrl != null) {
			TaskStageHookResource result = restTemplate.getForObject(taskStageHookUrl, TaskStageHookResource.class);
			if (result != null) result.setRestTemplate(restTemplate);
			return result;
		}
		return null;
	}

	@Override
	public void setParameter(String name, String value) {
		getParameterOptional(name).ifPresent(parameter -> parameter.setValue(value));
	}

	@Override
	public ParameterResource getParameter(String name) {
		return getParameterOptional(name).orElse(null);
	}

	@Override
	public void setParameter(String name, List<String> values) {
		getParameterOptional(name).ifPresent(parameter -> parameter.setValue(values));
	}

	@Override
	public Optional<ParameterResource> getParameterOptional(String name) {
		// If two parameters share a name, the first one in list order wins. Later ones are never
		// read or set.
		return parameters.stream().filter(p -> p.getName().equals(name)).findFirst();
	}

	@Override
	public void acceptVisitor(AbilityResourceVisitor visitor) {
		// Double dispatch: the visitor picks its handling by calling back the method meant for
		// this type.
		visitor.visitTaskStageHookUsageResource(this);
	}
}
