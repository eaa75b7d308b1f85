/*
 * Operations for classification terms. It adds a permission-operations factory for a single term
 * to the inherited list, create, save, update and delete.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.ClassificationTermOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ClassificationTermResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ClassificationTermTemplate
    extends AbstractSimpleObjectOperations<ClassificationTermResource> implements ClassificationTermOperations {

    public ClassificationTermTemplate(CoreOperations coreOperations, RestTemplate restTemplate,Link listLink) {
        super(coreOperations,restTemplate, listLink, ClassificationTermResource.class, ClassificationTermResource.Page.class);
    }

    /**
     * Takes the link that LinkUtility finds on this term for PermissionResource, so the returned
     * operations cover only this term's permissions.
     */
    @Override
    public PermissionOperations permissionOperations(ClassificationTermResource resource) {
        return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
    }


}
