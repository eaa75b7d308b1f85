/*
 * Base class for entity types reached through one list link. Listing, paging, search, creation and
 * permission access all start from the href of listLink. create fetches the list page to find its
 * "create" link and then GETs a new model from that link. permissionOperations reads the
 * "permission-list" link from the same page.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.PermissionOperations;
import de.welmevan.xdm3.core.rest.client.api.SimpleObjectOperations;
import de.welmevan.xdm3.core.rest.client.util.LinkNotFoundException;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.AbstractEntityModel;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import org.springframework.data.domain.Pageable;
import org.springframework.hateoas.CollectionModel;
import org.springframework.hateoas.Link;
import org.springframework.hateoas.PagedModel;
import org.springframework.web.client.RestTemplate;

/**
 * Abstract implementation for operations on simple objects.
 *
 * @param <T> related rest resource
 *
 */
public abstract class AbstractSimpleObjectOperations<T extends AbstractEntityModel> extends AbstractOperations<T>
    implements SimpleObjectOperations<T> {

    private static final Logger log = Logger.getLogger(AbstractSimpleObjectOperations.class.getName());

    protected AbstractSimpleObjectOperations(CoreOperations coreOperations, RestTemplate restTemplate, Link listLink, Class<T> restResourceClass,
        Class<? extends PagedModel<T>> pageClass) {
        super(coreOperations, restTemplate, listLink, restResourceClass, pageClass);
    }

    /**
     * Sends two requests: one for the list page and one for its "create" link. When the page lacks
     * that link, LinkNotFoundException is thrown again with a message that names the parent of the
     * exception's self href. For example, self href "/api/attributes/page" gives "Missing CREATE
     * permission on /api/attributes". The self href must contain a "/".
     */
    @Override
    public T create() {
        try {
            CollectionModel<T> resources = restTemplate.getForObject(listLink.getHref(), pageClass);
            Link createLink = LinkUtility.getLink(resources, "create");

            T newObject = restTemplate.getForObject(createLink.getHref(), resourceClass);
            if (newObject != null) {
                newObject.setRestTemplate(restTemplate);
            }

            return newObject;
        } catch (LinkNotFoundException lnfe) {
            String selfLink = lnfe.getSelfLink();

            String message = String.format("Missing CREATE permission on %s",
                selfLink.substring(0, selfLink.lastIndexOf("/")));

            throw new LinkNotFoundException(message, lnfe.getRel(), lnfe.getSelfLink());
        }
    }

    /**
     * Fetches the whole list page only to take its "permission-list" link, which is passed to a
     * new PermissionTemplate.
     */
    @Override
    public PermissionOperations permissionOperations() {
        PagedModel<T> objects = listObjects(listLink.getHref());
        Link permList = LinkUtility.getLink(objects, "permission-list");

        return new PermissionTemplate(coreOperations, restTemplate, permList);
    }

    /**
     * Copies the content of the list response into a new LinkedList that the caller may modify.
     */
    @Override
    public List<T> list() {
        return new LinkedList<>(listObjects(listLink.getHref()).getContent());
    }

    @Override
    public PagedModel<T> list(Pageable page) {
        return super.list(listLink.getHref(), page);
    }

    /**
     * The search text goes through list(String, String), which sends it as the encoded "search"
     * query value.
     */
    @Override
    public List<T> list(String search) {
        return new LinkedList<>(list(listLink.getHref(), search).getContent());
    }
}
