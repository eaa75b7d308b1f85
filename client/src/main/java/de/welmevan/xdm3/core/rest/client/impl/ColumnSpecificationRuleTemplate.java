/*
 * Gives REST access to column specification rule resources. It hands the shared core operations,
 * the HTTP client and the collection link to the generic simple-object base, together with the
 * single-resource and page types. Permission handling for one rule goes through a separate
 * permission template.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.ColumnSpecificationRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ColumnSpecificationRuleResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ColumnSpecificationRuleTemplate extends AbstractSimpleObjectOperations<ColumnSpecificationRuleResource> implements ColumnSpecificationRuleOperations {

    public ColumnSpecificationRuleTemplate(CoreOperations coreOperations, RestTemplate client, Link link) {
        super(coreOperations, client, link, ColumnSpecificationRuleResource.class, ColumnSpecificationRuleResource.Page.class);
    }

    @Override
    public PermissionOperations permissionOperations(ColumnSpecificationRuleResource resource) {
        // A new permission template is built on every call. It is addressed by the permission link
        // carried by the given rule itself, and it reuses the inherited core operations and HTTP
        // client.
        return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
    }

}
