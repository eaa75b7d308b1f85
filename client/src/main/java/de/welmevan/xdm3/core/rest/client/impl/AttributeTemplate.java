/*
 * Operations for attributes, adding nothing to the inherited list, create, save, update and
 * delete. The constructor fixes the resource class and page class used to read responses.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.AttributeOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.resource.AttributeResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class AttributeTemplate extends AbstractSimpleObjectOperations<AttributeResource>
    implements AttributeOperations {

    public AttributeTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link listLink) {
        super(coreOperations,restTemplate, listLink, AttributeResource.class, AttributeResource.Page.class);
    }
}
