/*
 * Operations for classification term relations, adding nothing to the inherited list, create,
 * save, update and delete. The constructor fixes the entity class and page class used to read JSON
 * responses.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.ClassificationTermRelationOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.resource.ClassificationTermRelationResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ClassificationTermRelationTemplate
        extends AbstractSimpleObjectOperations<ClassificationTermRelationResource>
        implements ClassificationTermRelationOperations {

    public ClassificationTermRelationTemplate(CoreOperations coreOperations, RestTemplate restTemplate,
            Link listLink) {
        super(coreOperations, restTemplate, listLink, ClassificationTermRelationResource.class,
                ClassificationTermRelationResource.Page.class);
    }
}
