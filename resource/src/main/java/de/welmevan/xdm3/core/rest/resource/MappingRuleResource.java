/*
 * Describes a mapping rule: which objects and fields it selects by pattern and what target value
 * it produces. Its defaults give a rule in the simple selection mode over table schemas with the
 * pattern "%". acceptVisitor lets visitors handle it by its concrete type.
 */
package de.welmevan.xdm3.core.rest.resource;

import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.model.FieldSelectionMode;
import de.welmevan.xdm3.core.rest.resource.model.FieldType;
import de.welmevan.xdm3.core.rest.resource.model.ObjectType;
import de.welmevan.xdm3.core.rest.resource.model.TargetValueMode;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.Size;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.hateoas.PagedModel;

@ToString(callSuper = false)
@EqualsAndHashCode(callSuper = false)
public class MappingRuleResource extends AbstractTaggableAbilityResource {
    /**
     * Double dispatch: this override selects the visitor's mapping-rule method.
     */
    @Override
    public void acceptVisitor(AbilityResourceVisitor visitor) {
        visitor.visitMappingRuleResource(this);
    }

    @Getter
    @Setter
    @Required(level = RequirementLevel.INITIALLY)
    private FieldSelectionMode fieldSelectionMode = FieldSelectionMode.SIMPLE;

    /**
     * Held as the enum constant's name rather than the enum, so the default is the string "TABLE";
     * it is declared to depend on fieldSelectionMode.
     */
    @Getter
    @Setter
    @Revalidation(dependsOn="fieldSelectionMode")
    @Required(level = RequirementLevel.INITIALLY)
    private String objectType = ObjectType.TABLE.name();

    /**
     * Likewise a string, defaulting to "SCHEMA", and declared to depend on both fields above.
     */
    @Getter
    @Setter
    @Required(level = RequirementLevel.INITIALLY)
    @Revalidation(dependsOn={"fieldSelectionMode", "objectType"})
    private String fieldType = FieldType.SCHEMA.name();

    /**
     * The pattern must be 1 to 1024 characters long, so an empty string fails validation.
     */
    @Getter
    @Setter
    @Required(level = RequirementLevel.INITIALLY)
    @Size(min=1, max=1024)
    private String sourceSelectionPattern = "%";

    /**
     * Up to 5242880 characters, that is 5 × 1024 × 1024; there is no default, so it starts null.
     */
    @Getter
    @Setter
    @Required(level = RequirementLevel.INITIALLY)
    @Size(max=5242880)
    private String targetValue;

    @Getter
    @Setter
    @Required(level = RequirementLevel.INITIALLY)
    private TargetValueMode targetValueMode = TargetValueMode.SIMPLE_PATTERN;

    public static class Page extends PagedModel<MappingRuleResource> { }
}
