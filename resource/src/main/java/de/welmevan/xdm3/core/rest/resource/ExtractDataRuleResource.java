/*
 * Models an extract-data rule as a REST resource. Schema, name and column patterns select the
 * data, and outputType chooses a table, file or batch report target. The output fields carry
 * @Revalidation expressions keyed on outputType. The output connection travels as a URL string
 * under the JSON key outputConnection and is fetched on demand through the inherited restTemplate,
 * while acceptVisitor routes the resource to its own visit method.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.PossibleOptions;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.model.OutputType;
import de.welmevan.xdm3.core.rest.resource.model.Scope;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.Size;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.hateoas.PagedModel;

/**
 * With callSuper false, equals, hashCode and toString use only the fields declared here and ignore
 * inherited ones.
 */
@Getter @Setter @EqualsAndHashCode(callSuper = false) @ToString(callSuper = false)
public class ExtractDataRuleResource extends AbstractTaggableAbilityResource {
    
    @Size(min = 1, max = 128)
    @Required(level = RequirementLevel.INITIALLY)
    private String schemaPattern;
    
    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 128)
    private String namePattern;
    
    @Required(level = RequirementLevel.INITIALLY)
    @Size(min = 1, max = 128)
    private String columnPattern;
    
    /**
     * Starts as BATCHREPORT, so a new rule targets a report until changed; the fields below
     * declare a dependency on this value.
     */
    @Required(level = RequirementLevel.INITIALLY)
    private OutputType outputType = OutputType.BATCHREPORT;
    
    /**
     * The expression holds only when outputType is TABLE, as for the other table-target fields.
     */
    @Size(max = 128)
    @Revalidation(dependsOn = "outputType", expression = "outputType.name() == 'TABLE'")
    private String outputSchemaName;
    
    @Size(max = 128)
    @Revalidation(dependsOn = "outputType", expression = "outputType.name() == 'TABLE'")
    private String outputTableName;
    
    @Size(max = 256)
    @Revalidation(dependsOn = "outputType", expression = "outputType.name() == 'FILE'")
    private String fileName;
    
    /**
     * The options expression is a SpEL projection that collects the name of every charset that
     * Charset.availableCharsets() reports on the running JVM.
     */
    @PossibleOptions(expression = "T(java.nio.charset.Charset).availableCharsets().values().![name()]")
    @Size(max = 64)
    @Revalidation(dependsOn = "outputType", expression = "outputType.name() == 'FILE'")
    private String fileEncoding;
    
    @NotEmpty
    @Required(level = RequirementLevel.INITIALLY)
    private List<String> columns;
    
    /**
     * The field and the setter both map the JSON key outputConnection to this URL string, so the
     * body carries the link rather than a nested connection.
     */
    @JsonProperty("outputConnection")
    @OfType(ConnectionResource.class)
    @Revalidation(dependsOn = "outputType", expression = "outputType.name() == 'TABLE'")
    private String outputConnectionUrl;
    
    /**
     * A boxed Boolean defaulting to false, though the setter can still store null; its expression
     * holds for both TABLE and FILE.
     */
    @Required(level = RequirementLevel.INITIALLY)
    @Revalidation(dependsOn = "outputType", expression = "outputType.name() == 'TABLE' or outputType.name() == 'FILE'")
    private Boolean append = false;
    
    @Revalidation(dependsOn = "outputType", expression = "outputType.name() == 'TABLE'")
    private Boolean createTable = false;
    
    @Revalidation(dependsOn = "outputType", expression = "outputType.name() == 'TABLE'")
    private Boolean addMetaData = false;
    
    @Size(max = 256)
    @Revalidation(dependsOn = "outputType", expression = "outputType.name() == 'BATCHREPORT'")
    private String reportName;
    
    @Required(level = RequirementLevel.INITIALLY)
    private Scope scope = Scope.SOURCE;

    /**
     * Kept out of JSON so that serializing never fetches the connection. Every call performs a GET
     * on outputConnectionUrl; with no URL set there is no connection, and null is returned.
     */
    @JsonIgnore
    public ConnectionResource getOutputConnection() {
        if (outputConnectionUrl == null) {
            return null;
        }
        // getForObject can yield null for an empty response body, hence the check below.
        final ConnectionResource result = restTemplate.getForObject(outputConnectionUrl, ConnectionResource.class);
        if (result != null) {
            // Hands this resource's restTemplate to the fetched connection so it can make its own
            // calls the same way.
            result.setRestTemplate(restTemplate);
        }
        return result;
    }
    
    @JsonProperty("outputConnection")
    public void setOutputConnectionUrl(final String outputConnectionUrl) {
        this.outputConnectionUrl = outputConnectionUrl;
    }
    
    @Override
    public void acceptVisitor(final AbilityResourceVisitor visitor) {
        // Double dispatch: the visitor chooses its handling by the method called here, with no
        // instanceof test.
        visitor.visitExtractDataRuleResource(this);
    }

    /**
     * A concrete, non-generic page type lets a paged list be read by class, since PagedModel's
     * type argument is erased at runtime.
     */
    public static class Page extends PagedModel<ExtractDataRuleResource> {}
}
