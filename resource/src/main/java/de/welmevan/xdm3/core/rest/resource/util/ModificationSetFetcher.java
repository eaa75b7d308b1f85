/*
 * Loads modification sets with one GET per URL, in the order of the list, then hands the same
 * RestTemplate to every fetched resource; an empty URL list yields an empty list.
 */
package de.welmevan.xdm3.core.rest.resource.util;

import de.welmevan.xdm3.core.rest.resource.ModificationSetResource;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.client.RestTemplate;

public class ModificationSetFetcher {

	public static List<ModificationSetResource> getModificationSets(RestTemplate restTemplate,
			List<String> modificationSetUrls) {
		List<ModificationSetResource> modificationSetResources = modificationSetUrls.stream()
				.map(url -> restTemplate.getForObject(url, ModificationSetResource.class))
				.collect(Collectors.toList());
		// Runs only after every GET has returned, so an exception from any request means no list
		// is returned at all.
		modificationSetResources.forEach(ms -> ms.setRestTemplate(restTemplate));
		return modificationSetResources;
	}

	private ModificationSetFetcher() {
	}
}
