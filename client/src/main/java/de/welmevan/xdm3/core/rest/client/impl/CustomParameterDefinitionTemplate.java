package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.CustomParameterDefinitionOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.CustomParameterDefinitionResource;
import de.welmevan.xdm3.core.rest.resource.PermissionResource;

import java.util.logging.Logger;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

/**
 * Template class to operate {@link CustomParameterDefinitionResource} on XDM3 CORE.
 */
public class CustomParameterDefinitionTemplate extends AbstractSimpleObjectOperations<CustomParameterDefinitionResource>
        implements CustomParameterDefinitionOperations {

    private static final Logger log = Logger.getLogger(CustomParameterDefinitionTemplate.class.getName());

    /**
     * Constructor
     * @param coreOperations {@link CoreOperations} to call
     * @param client {@link RestTemplate} Spring rest client
     * @param link {@link Link} link of {@link CustomParameterDefinitionResource}
     */
    public CustomParameterDefinitionTemplate(CoreOperations coreOperations, RestTemplate client, Link link) {
        super(coreOperations, client, link, CustomParameterDefinitionResource.class, CustomParameterDefinitionResource.Page.class);
    }

    @Override
    public PermissionOperations permissionOperations(CustomParameterDefinitionResource resource) {
        return new PermissionTemplate(coreOperations, restTemplate, LinkUtility.getLink(resource, PermissionResource.class));
    }
}
