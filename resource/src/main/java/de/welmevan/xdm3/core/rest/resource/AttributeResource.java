/*
 * REST resource model for an attribute: naming patterns, a script language with a condition
 * script, library files referenced by URL, a classification term and a column expression.
 * getLibraries turns the library URLs into FileResource objects through the inherited restTemplate
 * and caches the result. getDataSourceUrl builds the file search URL that the @DataSourceUrl
 * expression on libraryUrls calls, so the offered libraries follow the chosen script language.
 * acceptVisitor does double dispatch into the visitor's attribute-specific method.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.DataSourceUrl;
import de.welmevan.xdm3.core.rest.resource.annotation.NotModifiable;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.model.FileType;
import de.welmevan.xdm3.core.rest.resource.model.ScriptLanguage;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.Size;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.springframework.hateoas.PagedModel;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class AttributeResource extends AbstractTaggableAbilityResource {

    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 256)
    private String displayName;
    
    @Size(max = 128)
    @Required(level = RequirementLevel.INITIALLY)
    @NotModifiable(when = "#item.parent.class.simpleName == 'Version'", overwriteValue = "#item.parent.modellingSchema")
    private String schemaPattern;
    
    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 128)
    private String namePattern;
    
    @Required(level = RequirementLevel.INITIALLY)
    private ScriptLanguage scriptLanguage = ScriptLanguage.JAVA_SCRIPT;
    
    @Size(max = 1048576)
    private String conditionScript;

    @JsonProperty("libraries")
    @OfType(FileResource.class)
    @Revalidation(dependsOn = "scriptLanguage")
    @DataSourceUrl(expression = "#object.getDataSourceUrl(#serverUrl)")
    private List<String> libraryUrls = new LinkedList<>();
    
    /**
     * Cache derived from libraryUrls, so it is left out of equality, toString and JSON.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    @JsonIgnore
    private List<FileResource> libraries;

    private boolean enumeratedValues = false;

    @JsonProperty("classificationTerm")
    @OfType(ClassificationTermResource.class)
    @Required(level = RequirementLevel.INITIALLY)
    private String classificationTermUrl;

    @Required(level = RequirementLevel.INITIALLY)
    @Size(max = 4096)
    private String columnExpression;

    @JsonIgnore
    public List<FileResource> getLibraries() {
        // The list is built only on the first call, and later changes to libraryUrls are not
        // reflected. restTemplate must already be set at that point.
        if (libraries == null) {
            // Sends one GET per URL, in list order. Each fetched FileResource is handed the same
            // restTemplate, and setRestTemplate's return value is what gets collected.
            libraries = libraryUrls
                    .stream()
                    .map(url -> restTemplate.getForObject(url, FileResource.class))
                    .map(obj -> obj.setRestTemplate(restTemplate))
                    .collect(Collectors.toList());
        }
        return libraries;
    }
    
    public String getDataSourceUrl(String serverUri) {
        // Picks the file type names to search for. For example, GROOVY gives GROOVY and JAVA, and
        // any language without its own case searches only for its own name.
        final var fileTypes = switch (scriptLanguage) {
            case GROOVY -> Set.of(FileType.GROOVY.name(), FileType.JAVA.name());
            case JAVA_SCRIPT -> Set.of(FileType.JAVA_SCRIPT.name(), FileType.JAVA.name());
            default -> Set.of(scriptLanguage.name());
        };
        
        // For server S and GROOVY this yields S/file?preview=true&search=fileType(GROOVY,JAVA).
        // Set.of has no fixed iteration order, so the two names may appear either way round.
        return String.format("%s/file?preview=true&search=fileType(%s)", serverUri, StringUtils.join(fileTypes, ','));
    }
    
    @Override
    public void acceptVisitor(AbilityResourceVisitor visitor) {
        // Double dispatch: the visitor learns the concrete type without instanceof checks.
        visitor.visitAttributeResource(this);
    }
    
    /**
     * Concrete paged type for attribute collections.
     */
    public static class Page extends PagedModel<AttributeResource> { }

}
