/*
 * Models a rule that matches database objects by schema pattern, name pattern and object type,
 * with invert and scope settings, as a pageable REST resource. Both patterns are rechecked
 * whenever objectType changes.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.model.ObjectType;
import de.welmevan.xdm3.core.rest.resource.model.Scope;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper = false)
public class ExcludeRuleResource extends AbstractTaggableAbilityResource {
    public static class Page extends PagedModel<ExcludeRuleResource> {
    }

    @Size(min = 1, max = 128)
    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.parent.class.simpleName == 'Version'", overwriteValue = "#item.parent.modellingSchema")
    @Revalidation(dependsOn = "objectType")
    private String schemaPattern;
    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 128)
    @Revalidation(dependsOn = "objectType")
    private String namePattern;
    @Required(level = RequirementLevel.INITIALLY)
    private ObjectType objectType = ObjectType.TABLE;
    /**
     * A boxed Boolean, so it can be null if explicitly set, though it starts as false.
     */
    @Required(level = RequirementLevel.INITIALLY)
    private Boolean invert = false;
    @Required(level = RequirementLevel.INITIALLY)
    private Scope scope = Scope.SOURCE;

    /**
     * Double dispatch: lets a visitor handle this rule type without casting.
     */
    @Override
    public void acceptVisitor(final AbilityResourceVisitor visitor) {
        visitor.visitExcludeRuleResource(this);
    }
}
