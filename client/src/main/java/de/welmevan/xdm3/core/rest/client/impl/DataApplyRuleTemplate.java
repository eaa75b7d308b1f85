/*
 * Gives REST access to data apply rule resources through the generic simple-object base, which is
 * given the rule and page types. For a given rule, it hands out a permission template addressed by
 * the permission link found on that rule.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.DataApplyRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.DataApplyRuleResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class DataApplyRuleTemplate extends AbstractSimpleObjectOperations<DataApplyRuleResource> implements DataApplyRuleOperations {

    public DataApplyRuleTemplate(CoreOperations coreOperations, RestTemplate client, Link link) {
        super(coreOperations, client, link, DataApplyRuleResource.class, DataApplyRuleResource.Page.class);
    }

    @Override
    public PermissionOperations permissionOperations(DataApplyRuleResource resource) {
        // Each call builds a new permission template, so no permission state is cached between
        // rules.
        return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
    }

}
