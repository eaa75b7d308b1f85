/*
 * Represents one side of a source/target pair, holding links to an application model, a version, a
 * connection and modification sets as URL strings. The link getters turn those URLs into resources
 * through GET requests on this object's restTemplate. That restTemplate must be set before they
 * are called.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.OfType;
import de.welmevan.xdm3.core.rest.resource.model.ModificationSetResourceSupport;
import de.welmevan.xdm3.core.rest.resource.util.ModificationSetFetcher;

import jakarta.validation.constraints.Size;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class SourceTargetPairEntryResource extends AbstractEntityModel
		implements
			ModificationSetResourceSupport {

	@JsonProperty("applicationModel")
	@OfType(value = ApplicationModelResource.class, provideDataSourceUrls = false)
	private String applicationModelUrl;

	@JsonProperty("version")
	@OfType(value = VersionResource.class, provideDataSourceUrls = false)
	private String versionUrl;

	@JsonProperty("connection")
	@OfType(value = ConnectionResource.class, provideDataSourceUrls = false)
	private String connectionUrl;

	private boolean startModel;

	@Size(max = 4000)
	private String description;

	private String tableSchema;

	/**
	 * Starts as an empty list, so a fresh entry serializes with no modification sets rather than
	 * null.
	 */
	@JsonProperty("modificationSets")
	@OfType(ModificationSetResource.class)
	private List<String> modificationSetUrls = new LinkedList<>();

	@JsonIgnore
	public ApplicationModelResource getApplicationModel() {
		// A null URL returns null without a request. Otherwise the fetched result gets the same
		// restTemplate so its own link getters can follow further links. The result is null if the
		// response has no body.
		if (applicationModelUrl != null) {
			ApplicationModelResource result = restTemplate
					.getForObject(applicationModelUrl, ApplicationModelResource.class);
			if (result != null) {
				result.setRestTemplate(restTemplate);
			}
			return result;
		}
		return null;
	}

	@JsonIgnore
	public VersionResource getVersion() {
		if (versionUrl != null) {
			VersionResource result = restTemplate.getForObject(versionUrl, VersionResource.class);
			if (result != null) {
				result.setRestTemplate(restTemplate);
			}
			return result;
		}
		return null;
	}

	@JsonIgnore
	public ConnectionResource getConnection() {
		if (connectionUrl != null) {
			ConnectionResource result = restTemplate.getForObject(connectionUrl, ConnectionResource.class);
			if (result != null) {
				result.setRestTemplate(restTemplate);
			}
			return result;
		}
		return null;
	}

	@Override
	@JsonIgnore
	public List<ModificationSetResource> getModificationSets() {
		// Resolving the URL list is handed to ModificationSetFetcher with the same restTemplate.
		return ModificationSetFetcher.getModificationSets(restTemplate, modificationSetUrls);
	}
}
