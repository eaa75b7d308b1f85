/*
 * Operations for attribute comparison filters, adding nothing to the inherited list, create, save,
 * update and delete. The constructor fixes the entity class and page class used to read JSON
 * responses.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.AttributeComparisonFilterOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.resource.AttributeComparisonFilterResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class AttributeComparisonFilterTemplate extends AbstractSimpleObjectOperations<AttributeComparisonFilterResource>
    implements AttributeComparisonFilterOperations {

    public AttributeComparisonFilterTemplate(CoreOperations coreOperations, RestTemplate restTemplate, Link listLink) {
        super(coreOperations, restTemplate, listLink, AttributeComparisonFilterResource.class, AttributeComparisonFilterResource.Page.class);
    }
    
}
