package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.DependsOn;
import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.annotation.ParameterCollection;
import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;
import de.welmevan.xdm3.core.rest.resource.annotation.Revalidation;
import de.welmevan.xdm3.core.rest.resource.model.Scope;
import de.welmevan.xdm3.core.rest.resource.visitor.AbilityResourceVisitor;

import jakarta.validation.constraints.Size;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springframework.hateoas.PagedModel;

/**
 * Rule to identify data elements (tables and columns) by a combination of
 * patterns and the modification method to apply to them.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = false)
public class ModificationRuleResource extends AbstractTaggableAbilityResource implements ParameterizableResource {

	/**
	 * Filter for the schema of the data elements that the method shall be applied
	 * upon.
	 */
	@Size(min = 1, max = 128)
	private String schemaPattern;

	/**
	 * Filter for the name of the data elements that the method shall be applied
	 * upon.
	 */
	@Required(level = RequirementLevel.INITIALLY)
	@Size(min = 1, max = 128)
	private String namePattern;

	/**
	 * Filter for the column of the data elements that the method shall be
	 * applied upon.
	 */
	@Size(min = 1, max = 128)
	@Required(level = RequirementLevel.INITIALLY)
	private String columnPattern;


	/**
	 * Which side of the data the rule targets; defaults to SOURCE when the client sends nothing.
	 */
	@Required(level = RequirementLevel.INITIALLY)
	private Scope scope = Scope.SOURCE;

	/**
	 * URL of the modification method to be applied to the data elements.
	 */
	@Required(level = RequirementLevel.INITIALLY)
	@JsonProperty("modificationMethod")
	@OfType(ModificationMethodResource.class)
	private String modificationMethodUrl;

	/**
	 * Modification method loaded lazily from the modification method URL.
	 */
	@JsonIgnore
	private ModificationMethodResource modificationMethodResource;


	/**
	 * Fetches the method once over REST and caches it in the resource field; later calls return
	 * the cached object without a new request. A null URL yields null, and a fetch that returns
	 * null is retried on the next call.
	 */
	@JsonIgnore
	public ModificationMethodResource getModificationMethod() {
		if (this.getModificationMethodUrl() != null && this.getModificationMethodResource() == null) {

			// The fetched method gets this resource's RestTemplate so it can resolve its own links
			// lazily the same way.
			this.setModificationMethodResource(restTemplate.getForObject(this.getModificationMethodUrl(),
					ModificationMethodResource.class));
			if (this.getModificationMethodResource() != null) {
				this.getModificationMethodResource().setRestTemplate(restTemplate);
			}

		}
		return this.getModificationMethodResource();
	}

	/**
	 * Specifies whether the modification is propagated.
	 */
	private boolean modificationPropagation = false;

	/**
	 * Flag to enable or disable automatic datatype conversion per row.
	 */
	private boolean automaticDatatypeConversionPerRow = false;

	/**
	 * A script that evaluates to boolean and decides whether the adaption script
	 * is executed.
	 */
	@Size(max = 1048576)
	private String conditionScript;

	/**
	 * A modification script that modifies a source value.
	 */
	@Size(max = 1048576)
	private String adaptionScript;

	/* Parameters */
	@ParameterCollection
	@DependsOn("modificationMethod")
	@Revalidation(dependsOn = "modificationMethod", expression = "modificationMethodUrl != null")
	@OfType(ParameterResource.class)
	private List<ParameterResource> parameters = new LinkedList<>();

	/**
	 * Double dispatch so visitors handle modification rules without type checks.
	 */
	@Override
	public void acceptVisitor(AbilityResourceVisitor visitor) {
		visitor.visitModificationRuleResource(this);
	}


	/**
	 * Sets the value only if a parameter with this name exists; an unknown name is silently
	 * ignored rather than added.
	 */
	@Override
	public void setParameter(String name, String value) {
		getParameterOptional(name).ifPresent(parameter -> parameter.setValue(value));
	}

	/**
	 * Returns null when no parameter has this name; use getParameterOptional to avoid null checks.
	 */
	@Override
	public ParameterResource getParameter(String name) {
		return getParameterOptional(name).orElse(null);
	}

	@Override
	public void setParameter(String name, List<String> values) {
		getParameterOptional(name).ifPresent(parameter -> parameter.setValue(values));
	}

	/**
	 * Matches names exactly and case-sensitively; with duplicate names only the first in list
	 * order is used. A parameter with a null name makes this throw.
	 */
	@Override
	public Optional<ParameterResource> getParameterOptional(String name) {
		return parameters.stream().filter(p -> p.getName().equals(name)).findFirst();
	}

	/**
	 * Concrete subclass so the paged type survives generic erasure when deserializing.
	 */
	public static class Page extends PagedModel<ModificationRuleResource> {
	}
}
