/*
 * Base class for entity types that come in named variations, each with its own list. types()
 * fetches a VariationResource from listLink. The link named variation plus "-list" on that
 * resource gives the list href for the variation. create, both list methods and
 * permissionOperations resolve this href first, so each call costs one extra request.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.VariationObjectOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.AbstractEntityModel;
import de.welmevan.xdm3.core.rest.resource.VariationResource;

import java.util.LinkedList;
import java.util.List;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.hateoas.CollectionModel;
import org.springframework.hateoas.Link;
import org.springframework.hateoas.PagedModel;
import org.springframework.web.client.RestTemplate;

public abstract class AbstractVariationObjectOperations<T extends AbstractEntityModel>
        extends AbstractOperations<T>
        implements VariationObjectOperations<T> {

    /**
     * Suffix appended to a given type. The result is used as link key.
     */
    public static final String LIST_SUFFIX = "-list";

    public AbstractVariationObjectOperations(CoreOperations coreOperations, RestTemplate restTemplate, Link listLink,
        Class<T> restResourceClass, Class<? extends PagedModel<T>> pageClass) {
        super(coreOperations, restTemplate, listLink, restResourceClass, pageClass);
    }

    @Override
    public VariationResource types() {
        return this.restTemplate.getForObject(this.listLink.getHref(), VariationResource.class);
    }

    private String getHref(String relname, VariationResource vr) {
        return LinkUtility.getLink(vr, relname).getHref();
    }

    /**
     * Sends three requests: one for the types resource, one for the variation's list page, and one
     * for that page's "create" link. The response to the last one becomes the new model, with the
     * RestTemplate attached.
     */
    @Override
    public T create(final String variation) {
        // The types resource is fetched again on every call to resolve the variation's list href.
        final String href = getHref(variation + LIST_SUFFIX, types());
        final CollectionModel<T> resources = restTemplate.getForObject(href, pageClass);
        final Link createLink = LinkUtility.getLink(resources, "create");

        final T newObject = restTemplate.getForObject(createLink.getHref(), resourceClass);
        if (newObject != null) {
            newObject.setRestTemplate(restTemplate);
        }
        return newObject;
    }

    @Override
    public PermissionOperations permissionOperations(final String variation) {
        // PageRequest.of(1, 1) requests page index 1 with size 1, i.e. "?size=1&page=1". Only the
        // page's "permission-list" link is used, not its content.
        final PagedModel<T> objects = list(variation, PageRequest.of(1, 1));
        final Link permList = LinkUtility.getLink(objects, "permission-list");
        return new PermissionTemplate(this.coreOperations, this.restTemplate, permList);
    }

    @Override
    public List<T> list(String type) {
        final String href = getHref(type + LIST_SUFFIX, types());

        return new LinkedList<>(listObjects(href).getContent());
    }

    /**
     * Resolves the variation's list href through types() and then applies the size and page query
     * from list(String, Pageable).
     */
    @Override
    public PagedModel<T> list(String type, Pageable pageable) {
        final String href = getHref(type + LIST_SUFFIX, types());
        return super.list(href, pageable);
    }
}
