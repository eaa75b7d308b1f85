/*
 * Model of a reduction rule matched by schema, name and column patterns and carrying an expression
 * of up to 4096 characters. acceptVisitor lets AbilityResourceVisitor implementations dispatch on
 * this concrete type.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

/**
 * Resource representing a Reduction Rule.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ReductionRuleResource extends AbstractTaggableAbilityResource {

    /**
     * When the parent's simple class name is Version, the field is marked not modifiable and
     * overwriteValue points at the parent's modellingSchema.
     */
    @Size(min = 1, max = 128)
    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.parent.class.simpleName == 'Version'", overwriteValue = "#item.parent.modellingSchema")
    private String schemaPattern;

    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 128)
    private String namePattern;

    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 128)
    private String columnPattern = "%";

    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 4096)
    private String expression;

    public static class Page extends PagedModel<ReductionRuleResource> {

    }

    /**
     * Double dispatch: calls the visitor method specific to this class.
     */
    @Override
    public void acceptVisitor(AbilityResourceVisitor visitor) {
        visitor.visitReductionRuleResource(this);
    }
}
