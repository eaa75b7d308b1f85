/*
 * Gives REST access to comparable field resources purely through the generic simple-object base,
 * which receives the resource and page types. Unlike most of its sibling templates, it offers no
 * permission operations.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.ComparableFieldOperations;
import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.resource.ComparableFieldResource;

import org.springframework.hateoas.Link;
import org.springframework.web.client.RestTemplate;

public class ComparableFieldTemplate extends AbstractSimpleObjectOperations<ComparableFieldResource> implements ComparableFieldOperations {

    public ComparableFieldTemplate(CoreOperations coreOperations, RestTemplate client, Link link) {
        super(coreOperations, client, link, ComparableFieldResource.class, ComparableFieldResource.Page.class);
    }

}
