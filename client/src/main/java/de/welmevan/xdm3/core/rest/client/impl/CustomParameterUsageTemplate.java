/*
 * Updates a single custom parameter usage by sending it with an HTTP PUT to one fixed link,
 * through the client it was constructed with. It offers no read or list operations.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CustomParameterUsageOperations;
import de.welmevan.xdm3.core.rest.resource.CustomParameterUsageResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class CustomParameterUsageTemplate implements CustomParameterUsageOperations {

    private Link link;
    private RestTemplate restTemplate;

    @Override
    public void update(CustomParameterUsageResource customParameterUsageResource) {
        // The link's href is used unchanged as the target, and the resource object itself is the
        // request body.
        restTemplate.put(link.getHref(), customParameterUsageResource);
    }

    public CustomParameterUsageTemplate(Link link, RestTemplate restTemplate) {
        this.link = link;
        this.restTemplate = restTemplate;
    }
}
