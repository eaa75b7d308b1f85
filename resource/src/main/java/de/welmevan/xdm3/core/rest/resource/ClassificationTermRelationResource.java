/*
 * Describes one relation between two classification terms as a REST resource. Each side names an
 * application model and a classification term by URL, plus the table columns involved, alongside a
 * display name, optional extra columns and a condition expression. Jakarta validation annotations
 * bound sizes and emptiness, while the custom markers tag fields as required at creation, excluded
 * from filtering and sorting, or revalidated when another field changes. Visitors reach it through
 * acceptVisitor, and the nested Page type wraps lists of it for paged responses.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.annotation.Sortable;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.Size;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper=false)
public class ClassificationTermRelationResource extends AbstractTaggableAbilityResource {

    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 256)
    private String displayName;

    /**
     * Serialized as "applicationModelFrom" rather than by the field name; the revalidation marker
     * below refers to this JSON name.
     */
    @JsonProperty("applicationModelFrom")
    @OfType(ApplicationModelResource.class)
    private String applicationModelFromUrl;

    /**
     * The dependsOn entry uses the JSON name of the from-side application model, tying the from
     * term to that model; the to side repeats the same pairing.
     */
    @JsonProperty("classificationTermFrom")
    @Revalidation(dependsOn = {"applicationModelFrom"})
    @OfType(ClassificationTermResource.class)
    @Required(level = RequirementLevel.INITIALLY)
    private String classificationTermFromUrl;

    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 128)
    private String table;

    @NotEmpty
    @Required(level = RequirementLevel.INITIALLY)
    @Filterable(false)
    @Sortable(false)
    private List<String> columnsFrom;

    @JsonProperty("applicationModelTo")
    @OfType(ApplicationModelResource.class)
    private String applicationModelToUrl;

    @JsonProperty("classificationTermTo")
    @Revalidation(dependsOn = {"applicationModelTo"})
    @OfType(ClassificationTermResource.class)
    @Required(level = RequirementLevel.INITIALLY)
    private String classificationTermToUrl;

    @NotEmpty
    @Required(level = RequirementLevel.INITIALLY)
    @Filterable(false)
    @Sortable(false)
    private List<String> columnsTo;

    @Filterable(false)
    @Sortable(false)
    private List<String> additionalColumns;

    /**
     * The bound 1048576 is 2^20, so the expression may hold up to that many characters.
     */
    @Size(max = 1048576)
    private String conditionExpression;

    @Required
    private boolean columnsMatchDefinition;

    @Override
    public void acceptVisitor(AbilityResourceVisitor visitor) {
        visitor.visitClassificationTermRelationResource(this);
    }

    public static class Page extends PagedModel<ClassificationTermRelationResource> {
    }

}
