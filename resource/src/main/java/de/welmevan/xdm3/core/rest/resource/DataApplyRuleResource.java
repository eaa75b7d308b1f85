/*
 * Describes an apply rule as exchanged over the REST API, with Bean Validation and custom
 * annotations constraining each field and Lombok generating accessors. The referenced application
 * model travels as a URL string. The getter below resolves that URL on demand through the
 * inherited rest template, and acceptVisitor hands the resource to its type-specific visitor
 * method.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Filterable;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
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

/**
 * Represents a stored apply rule entity in the RESTful API
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DataApplyRuleResource extends AbstractTaggableAbilityResource {

  @Required(level = RequirementLevel.INITIALLY)
  @Size(min = 1, max = 256)
  private String displayName;

  /**
   * When the owning item's parent is a Version, the annotation's expression supplies the parent's
   * modelling schema in place of a client value.
   */
  @Size(min = 1, max = 128)
  @Required(level = RequirementLevel.INITIALLY)
  @NotModifiable(
    when = "#item.parent.class.simpleName == 'Version'",
    overwriteValue = "#item.parent.modellingSchema"
  )
  private String schemaPattern;

  @Required(level = RequirementLevel.INITIALLY)
  @Size(min = 1, max = 128)
  private String namePattern;

  @NotEmpty
  @Required(level = RequirementLevel.INITIALLY)
  private List<String> columns;

  /**
   * Unlike schemaPattern, this has no minimum size. Under a Version parent, the value comes from
   * the referenced modelling version's schema if that URL is set, and otherwise from the parent's
   * schema.
   */
  @Size(max = 128)
  @NotModifiable(
    when = "#item.parent.class.simpleName == 'Version'",
    overwriteValue = "#meta.referencedModellingVersion != null ? @defaultResourceLinkHelper.findObjectForUrl(#meta.referencedModellingVersion).modellingSchema : #item.parent.modellingSchema"
  )
  private String referencedTableSchema;

  @Required(level = RequirementLevel.INITIALLY)
  @Size(min = 1, max = 128)
  private String referencedTableName;

  @NotEmpty
  @Required(level = RequirementLevel.INITIALLY)
  private List<String> referencedColumns;

  /**
   * Stored as a URL but serialized as referencedApplicationModel; the JsonIgnore on the derived
   * getter keeps the resolved object from clashing with that JSON name.
   */
  @JsonProperty("referencedApplicationModel")
  @OfType(ApplicationModelResource.class)
  private String referencedApplicationModelUrl;


  @NotModifiable
  @Revalidation(dependsOn = { "referencedApplicationModel" })
  @Filterable(false)
  @Sortable(false)
  private String referencedModellingVersion;

  @JsonIgnore
  public ApplicationModelResource getReferencedApplicationModel() {
    // Each call issues a fresh HTTP GET with no caching, and a null URL returns null without any
    // request.
    if(referencedApplicationModelUrl != null) {
      final ApplicationModelResource result = restTemplate.getForObject(referencedApplicationModelUrl, ApplicationModelResource.class);
      if(result != null) {
        // getForObject may yield null for an empty body, so only a real result receives the
        // template.
        result.setRestTemplate(restTemplate);
      }
      return result;
    } else {
      return null;
    }
  }

  /**
   * Apply the visitor pattern to this api resource
   *
   * @param visitor the visitor operating on this resource
   */
  @Override
  public void acceptVisitor(AbilityResourceVisitor visitor) {
    visitor.visitDataApplyRuleResource(this);
  }


  /**
   * HATEOAS compatible representation of paged results
   */
  public static class Page extends PagedModel<DataApplyRuleResource> {}

}
