/*
 * Operations for classification term usages. It adds a permission-operations factory for a single
 * usage to the inherited list, create, save, update and delete, using the shared CoreOperations
 * and RestTemplate.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.ClassificationTermUsageOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ClassificationTermUsageResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

/**
 * Template implementation for the {@link ClassificationTermUsageOperations} interface
 */
public class ClassificationTermUsageTemplate extends AbstractSimpleObjectOperations<ClassificationTermUsageResource>
    implements ClassificationTermUsageOperations {

    public ClassificationTermUsageTemplate(CoreOperations coreOperations,RestTemplate restTemplate, Link listLink) {
        super(coreOperations,restTemplate, listLink, ClassificationTermUsageResource.class, ClassificationTermUsageResource.Page.class);
    }
    
    /**
     * Takes the link that LinkUtility finds on this usage for PermissionResource. Unlike the
     * inherited no-argument variant, it needs no list request.
     */
    @Override
    public PermissionOperations permissionOperations(ClassificationTermUsageResource resource) {
        return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
    }


}
