/*
 * Operations for column exclude rules. It adds a permission-operations factory for a single rule
 * to the inherited list, create, save, update and delete.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.ColumnExcludeRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ColumnExcludeRuleResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ColumnExcludeRuleTemplate extends AbstractSimpleObjectOperations<ColumnExcludeRuleResource>
    implements ColumnExcludeRuleOperations {

    public ColumnExcludeRuleTemplate(CoreOperations coreOperations, RestTemplate restTemplate,Link listLink) {
        super(coreOperations,restTemplate, listLink, ColumnExcludeRuleResource.class, ColumnExcludeRuleResource.Page.class);
    }

    /**
     * Takes the link that LinkUtility finds on this rule for PermissionResource, so the returned
     * operations cover only this rule's permissions.
     */
    @Override
    public PermissionOperations permissionOperations(ColumnExcludeRuleResource resource) {
        return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
    }


}
