/*
 * Describes a relation rule over the REST API, with the same pattern, column and referenced-table
 * fields as an apply rule. It adds a traversal setting and three scripts of up to 1048576
 * characters each. The referenced application model is kept as a URL that the getter fetches on
 * each call through the inherited rest template. acceptVisitor dispatches to the visitor's
 * relation-rule method.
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
 * Represents a stored relation rule entity in the RESTful API
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DataRelationRuleResource extends AbstractTaggableAbilityResource {

  @Required(level = RequirementLevel.INITIALLY)
  @Size(min = 1, max = 256)
  private String displayName;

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
   * May be empty, but a Version parent forces it to the referenced modelling version's schema when
   * that URL is given, and otherwise to the parent's schema.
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
   * Defaults to -1 when a client omits it; no validation annotation limits its range.
   */
  private Integer traversal = -1;

  /**
   * Jackson reads and writes this URL under the name referencedApplicationModel, which the ignored
   * getter below would otherwise also claim.
   */
  @JsonProperty("referencedApplicationModel")
  @OfType(ApplicationModelResource.class)
  private String referencedApplicationModelUrl;

  /**
   * Cannot be set by clients, is excluded from filtering and sorting, and is marked for
   * revalidation when referencedApplicationModel changes.
   */
  @NotModifiable
  @Revalidation(dependsOn = { "referencedApplicationModel" })
  @Filterable(false)
  @Sortable(false)
  private String referencedModellingVersion;

  @Size(max = 1048576)
  private String lookupScript;

  @Size(max = 1048576)
  private String conditionScript;

  @Size(max = 1048576)
  private String sqlLookupExpression;

  @JsonIgnore
  public ApplicationModelResource getReferencedApplicationModel() {
    // Without a URL no request is made; otherwise every call performs a new GET rather than
    // reusing an earlier result.
    if(referencedApplicationModelUrl != null) {
      final ApplicationModelResource result = restTemplate.getForObject(referencedApplicationModelUrl, ApplicationModelResource.class);
      if(result != null) {
        // The fetched resource gets this template only when the response body was non-null, so a
        // missing body still returns null.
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
    // Double dispatch: the visitor's overload is chosen by calling the method named for this
    // concrete type.
    visitor.visitDataRelationRuleResource(this);
  }


  /**
   * HATEOAS compatible representation of paged results
   */
  public static class Page extends PagedModel<DataRelationRuleResource> {}

}
