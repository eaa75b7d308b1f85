package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.model.ColumnSqlType;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.springframework.hateoas.PagedModel;

/**
 * Rule that selects columns by schema, table name, column name and Sql type.
 * 
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
public class ColumnSpecificationRuleResource extends AbstractTaggableAbilityResource {

	/**
	 * Resolved schema pattern
	 */
	@Size(min = 1, max = 128)
	@Required(level = RequirementLevel.INITIALLY)
	@NotModifiable(when = "#item.parent.class.simpleName == 'Version'", overwriteValue = "#item.parent.modellingSchema")
	private String schemaPattern;

	/**
	 * Pattern of a table name (wildcards) that must match, if a column should be considered
	 */
	@Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 128)
	private String namePattern;

	/**
	 * Pattern of a column name (wildcards) that must match, if a column should be considered
	 */
	@Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 128)
	private String columnPattern = "%";

	/**
	 * Pattern of a Sql Type that must match, if a column should be considered
	 */
	@Required(level = RequirementLevel.INITIALLY)
	@NotNull(message = "Column Sql Type must be specified")
	private ColumnSqlType columnSqlType = ColumnSqlType.ALL;

	/**
	 * Dispatches to the visitor method specific to column specification rules, so a visitor can
	 * treat this rule type apart from other ability resources.
	 */
	@Override
	public void acceptVisitor(final AbilityResourceVisitor visitor) {
		visitor.visitColumnSpecificationRuleResource(this);
	}

	/**
	 * Concrete subtype of the paged model, giving a non-generic class that a paged list of rules
	 * can be deserialized into.
	 */
	public static class Page extends PagedModel<ColumnSpecificationRuleResource> {}

}
