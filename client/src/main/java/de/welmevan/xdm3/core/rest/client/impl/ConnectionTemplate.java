/*
 * Gives REST access to connection resources through the variation-object base. From a single
 * connection it hands out templates for that connection's exclude rules, reduction rules and
 * permissions. Each child template reuses the same core operations and HTTP client, and each is
 * addressed by a link taken from the connection itself. Every call creates a new child template.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.ConnectionOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.ExcludeRuleOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.ReductionRuleOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.ConnectionResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ConnectionTemplate extends AbstractVariationObjectOperations<ConnectionResource> implements ConnectionOperations {

    public ConnectionTemplate(CoreOperations coreOperations, RestTemplate client, Link link) {
		super(coreOperations, client, link, ConnectionResource.class, ConnectionResource.Page.class);
	}

    @Override
    public ExcludeRuleOperations excludeRuleOperations(ConnectionResource connection) {
        // The exclude and reduction rule lists are located by relation name rather than by
        // resource class. These strings must therefore match the link names the server puts on a
        // connection.
        return new ExcludeRuleTemplate(coreOperations, restTemplate, LinkUtility.getLink(connection, "exclude-rule-list"));
    }

    @Override
    public ReductionRuleOperations reductionRuleOperations(ConnectionResource connection) {
        return new ReductionRuleTemplate(coreOperations, restTemplate, LinkUtility.getLink(connection, "reduction-rule-list"));
    }

    @Override
    public PermissionOperations permissionOperations(ConnectionResource resource) {
        return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
    }
}
