/*
 * Describes a rule that selects objects in one of two modes, chosen by selectionType. In one mode
 * it matches schema, name and object type patterns. In the other it uses an application model and
 * a version. The @Revalidation markers tie each mode's fields to selectionType, and acceptVisitor
 * lets an AbilityResourceVisitor handle this type.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.DependsOn;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.model.ObjectType;
import de.welmevan.xdm3.core.rest.resource.model.SelectionType;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class SelectionRuleResource extends AbstractTaggableAbilityResource {

	/**
	 * Defaults to PATTERN, so a new rule starts in pattern mode.
	 */
	@Required(level = RequirementLevel.INITIALLY)
	private SelectionType selectionType = SelectionType.PATTERN;

	/**
	 * The condition holds when the parent's simple class name is Version. The parent's
	 * modellingSchema is then named as the value to write instead.
	 */
	@Size(min = 1, max = 128)
	@Required(level = RequirementLevel.INITIALLY)
	@NotModifiable(when = "#item.parent.class.simpleName == 'Version'", overwriteValue = "#item.parent.modellingSchema")
	private String schemaPattern;

	@Revalidation(dependsOn = "selectionType", expression = "selectionType.name() == 'PATTERN'")
	@Required(level = RequirementLevel.INITIALLY)
	private String namePattern;

	/**
	 * Defaults to TABLE; like namePattern, its expression checks for PATTERN mode.
	 */
	@Required(level = RequirementLevel.INITIALLY)
	@Revalidation(dependsOn = "selectionType", expression = "selectionType.name() == 'PATTERN'")
	private ObjectType objectType = ObjectType.TABLE;

	@JsonProperty("applicationModel")
	@OfType(ApplicationModelResource.class)
	@Revalidation(dependsOn = "selectionType", expression = "selectionType.name() == 'APPLICATION_MODEL'")
	private String applicationModelUrl;

	@JsonProperty("version")
	@DependsOn(value = "applicationModel")
	@OfType(VersionResource.class)
	@Revalidation(dependsOn = "selectionType", expression = "selectionType.name() == 'APPLICATION_MODEL'")
	private String versionUrl;

	/**
	 * Double dispatch: the visitor receives this object through its SelectionRuleResource-specific
	 * method.
	 */
	@Override
	public void acceptVisitor(AbilityResourceVisitor visitor) {
		visitor.visitSelectionRuleResource(this);
	}

	public static class Page extends PagedModel<SelectionRuleResource> {
	}
}
