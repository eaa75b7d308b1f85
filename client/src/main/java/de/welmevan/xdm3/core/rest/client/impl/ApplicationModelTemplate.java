/*
 * Operations for application models. It adds factories for version operations and permission
 * operations scoped to one model to the inherited list, create, save, update and delete. Each
 * factory takes the link that LinkUtility finds on the given resource for the target resource
 * class. It passes that link, with the shared CoreOperations and RestTemplate, to a new template.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.ApplicationModelOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.VersionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ApplicationModelResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;
import de.welmevan.xdm3.core.rest.resource.VersionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ApplicationModelTemplate extends AbstractSimpleObjectOperations<ApplicationModelResource>
    implements ApplicationModelOperations {

    public ApplicationModelTemplate(CoreOperations coreOperations,RestTemplate restTemplate, Link listLink) {
        super(coreOperations,restTemplate, listLink, ApplicationModelResource.class, ApplicationModelResource.Page.class);
    }
    
    /**
     * The VersionTemplate returned here works from this one model's link, not from a top-level
     * list link.
     */
    @Override
    public VersionOperations versionOperations(ApplicationModelResource resource) {
        return new VersionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, VersionResource.class));
    }
    
    @Override
    public PermissionOperations permissionOperations(ApplicationModelResource resource) {
        return new PermissionTemplate(this.coreOperations, this.restTemplate,
            LinkUtility.getLink(resource, PermissionResource.class));
    }
    
}
