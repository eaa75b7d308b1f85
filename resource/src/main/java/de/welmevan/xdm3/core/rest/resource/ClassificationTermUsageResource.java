/*
 * Represents a use of a classification term on database objects matched by a schema pattern and a
 * name pattern, with the columns concerned. The term is held only as a URL. getClassificationTerm
 * resolves that URL over HTTP with the inherited restTemplate and hands the template on, so the
 * fetched term can make its own calls. acceptVisitor dispatches to the visitor, and the nested
 * Page type wraps lists of these resources for paged responses.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.Size;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.hateoas.PagedModel;

@Data
@EqualsAndHashCode(callSuper=false)
public class ClassificationTermUsageResource extends AbstractTaggableAbilityResource {

    @Required(level = RequirementLevel.INITIALLY)
    @JsonProperty(value = "classificationTerm")
    @OfType(ClassificationTermResource.class)
    private String classificationTermUrl;

    @Size(min = 1, max = 128)
    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.parent.class.simpleName == 'Version'", overwriteValue = "#item.parent.modellingSchema")
    private String schemaPattern; //e.g.: MY_SCHEMA

    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 128)
    private String namePattern; //e.g.: table1

    @NotEmpty
    @Required(level = RequirementLevel.INITIALLY)
    private List<String> columns;

    /**
     * JsonIgnore keeps this getter out of serialization, so writing the resource as JSON does not
     * trigger a remote fetch. The method returns null when no URL is set or when the GET yields no
     * body.
     */
    @JsonIgnore
    public ClassificationTermResource getClassificationTerm() {
        if (this.classificationTermUrl != null) {
            final var result = this.restTemplate.getForObject(this.classificationTermUrl, ClassificationTermResource.class);
            if (result != null) {
                result.setRestTemplate(this.restTemplate);
            }
            return result;
        }
        return null;
    }

    @Override
    public void acceptVisitor(AbilityResourceVisitor visitor) {
        visitor.visitClassificationTermUsageResource(this);
    }

    public static class Page extends PagedModel<ClassificationTermUsageResource> {
    }

}
