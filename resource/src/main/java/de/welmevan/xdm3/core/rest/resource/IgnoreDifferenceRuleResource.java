/*
 * Models a rule that ignores differences matching valuePattern in one comparable field, within a
 * scope defaulting to SOURCE. The field travels as a URL under the JSON key comparableField.
 * getComparableField fetches it through the inherited restTemplate on each call and returns null
 * when no URL is set. acceptVisitor hands the resource to its visit method.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.model.Scope;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.Size;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.hateoas.PagedModel;

@Getter @Setter @EqualsAndHashCode(callSuper = false) @ToString(callSuper = false)
public class IgnoreDifferenceRuleResource extends AbstractTaggableAbilityResource {

    @Required(level = RequirementLevel.INITIALLY)
    private Scope scope = Scope.SOURCE;
    
    /**
     * The JSON key comparableField carries only the URL string; the fetching getter is hidden from
     * Jackson so it is never called during serialization.
     */
    @JsonProperty("comparableField")
    @OfType(ComparableFieldResource.class)
    @Required(level = RequirementLevel.INITIALLY)
    private String comparableFieldUrl;
    
    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 1024)
    private String valuePattern;
    
    @JsonIgnore
    public ComparableFieldResource getComparableField() {
        if (comparableFieldUrl != null) {
            // Performs a GET on every call with nothing cached, and getForObject may return null
            // for an empty body.
            final ComparableFieldResource result = restTemplate.getForObject(comparableFieldUrl, ComparableFieldResource.class);
            if (result != null) {
                // Shares this resource's restTemplate with the fetched field for its own later
                // calls.
                result.setRestTemplate(restTemplate);
            }
            
            return result;
        }
        
        return null;
    }
    
    /**
     * Annotated like the field, so incoming JSON under comparableField sets the URL.
     */
    @JsonProperty("comparableField")
    public void setComparableFieldUrl(final String comparableFieldUrl) {
        this.comparableFieldUrl = comparableFieldUrl;
    }
    
    @Override
    public void acceptVisitor(AbilityResourceVisitor visitor) {
        visitor.visitIgnoreDifferenceRuleResource(this);
    }

    public static class Page extends PagedModel<IgnoreDifferenceRuleResource> {}
}
