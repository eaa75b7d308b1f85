/*
 * Client-side REST operations on one kind of HAL entity model, shared by every per-type template
 * below. Each call reads a link relation from a model or page, such as "save", "update", "export",
 * "self", "serialize" or "referenced-by-list", and sends the request through the shared
 * RestTemplate. Every model the call returns is given that same RestTemplate. Interceptors from
 * CoreOperations run before and after deletes and updates, and after each element of a list is
 * read. HTTP errors from save, update and delete go through handleException, which turns a 412
 * response into a PreconditionFailedException that carries the server's body.
 */
package de.welmevan.xdm3.core.rest.client.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import de.welmevan.xdm3.core.rest.client.api.CoreOperations;
import de.welmevan.xdm3.core.rest.client.api.Operations;
import de.welmevan.xdm3.core.rest.client.api.PreconditionFailedException;
import de.welmevan.xdm3.core.rest.client.util.JsonConversionException;
import de.welmevan.xdm3.core.rest.client.util.LinkUtility;
import de.welmevan.xdm3.core.rest.resource.AbstractEntityModel;
import de.welmevan.xdm3.core.rest.resource.ReferencedEntityResource;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.springframework.data.domain.Pageable;
import org.springframework.hateoas.Link;
import org.springframework.hateoas.PagedModel;
import org.springframework.hateoas.mediatype.hal.Jackson2HalModule;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.RestTemplate;

/**
 * Abstract implementation for operations on entities.
 *
 * @param <T> entity model
 *
 */
public class AbstractOperations<T extends AbstractEntityModel> implements Operations<T> {

    private static final Logger log = Logger.getLogger(AbstractOperations.class.getName());

    /**
     * Handed to every returned model through setRestTemplate, so the models and these operations
     * send their requests through one client.
     */
    protected final RestTemplate restTemplate;
    /**
     * Entry link whose href the subclasses fetch to reach the entity list, or the types resource
     * in the variation case.
     */
    protected final Link listLink;
    /**
     * Target type for single-entity responses and for parsing the body of a 412 response.
     */
    protected final Class<T> resourceClass;
    /**
     * Target type for list responses, read by listObjects and by create.
     */
    protected final Class<? extends PagedModel<T>> pageClass;
    protected final CoreOperations coreOperations;

    public AbstractOperations(CoreOperations coreOperations, RestTemplate restTemplate, Link listLink,
        Class<T> restResourceClass, Class<? extends PagedModel<T>> pageClass) {
        this.coreOperations = coreOperations;
        this.restTemplate = restTemplate;
        this.listLink = listLink;
        this.resourceClass = restResourceClass;
        this.pageClass = pageClass;
    }

    /**
     * Never returns normally, because every path throws; the T return type only lets callers write
     * "return handleException(e)". On 412 the body is parsed as the entity and thrown inside a
     * PreconditionFailedException. If parsing fails with an IOException, a JsonConversionException
     * that holds the raw body is thrown instead. Any other status rethrows the original exception.
     */
    @SuppressWarnings("unchecked")
    private T handleException(HttpStatusCodeException ex) {

        if (ex.getStatusCode() == HttpStatus.PRECONDITION_FAILED) {
            // A new mapper is built on each call. It ignores unknown filter ids and unknown
            // properties, reads HAL links through Jackson2HalModule and reads java.time values
            // through JavaTimeModule, so a body with extra fields still parses.
            SimpleFilterProvider simpleFilterProvider = new SimpleFilterProvider().setFailOnUnknownId(false);

            ObjectMapper mapper = new ObjectMapper();
            mapper.setFilterProvider(simpleFilterProvider);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
            mapper.registerModule(new Jackson2HalModule());
            mapper.registerModule(new JavaTimeModule());
            try {
                T object = mapper.readValue(ex.getResponseBodyAsString(), resourceClass);
                throw new PreconditionFailedException(ex.getMessage(), object);
            } catch (IOException e1) {
                throw new JsonConversionException("Failed to convert " + ex.getResponseBodyAsString(), e1);
            }
        } else {
            throw ex;
        }
    }

    /**
     * Expands the model's required "export" link template with the three include flags and the
     * type, then GETs the expanded href as raw bytes. getRequiredLink throws if the model has no
     * such link. The body is returned as it arrives, which may be null.
     */
    @Override
    public byte[] exportObject(T modelElement, boolean includeChildren,
        boolean includeDependentObjects, boolean includeDependentObjectsChildren, String type) {
        HttpHeaders headers = new HttpHeaders();
        HttpEntity<String> entity = new HttpEntity<>(headers);
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("includeChildren", includeChildren);
        arguments.put("includeDependentObjects", includeDependentObjects);
        arguments.put("includeDependentObjectsChildren", includeDependentObjectsChildren);
        arguments.put("type", type);

        Link exportLink = modelElement.getRequiredLink("export").expand(arguments);
        ResponseEntity<byte[]> response = restTemplate.exchange(exportLink.getHref(), HttpMethod.GET, entity,
            byte[].class);

        return response.getBody();
    }

    /**
     * beforeDelete interceptors run before the request, and afterDelete interceptors run only
     * after the DELETE succeeds, so a failed delete never reaches afterDelete. If the self href is
     * not a valid URI, the error is logged at WARNING and the method returns without sending a
     * request, although beforeDelete has already run.
     */
    @Override
    public void delete(T modelElement) {
        try {
            coreOperations.getInterceptors().forEach(i -> i.beforeDelete(modelElement));
            restTemplate.delete(new URI(LinkUtility.getLink(modelElement, "self").getHref()));
            coreOperations.getInterceptors().forEach(i -> i.afterDelete(modelElement));
        } catch (HttpClientErrorException | HttpServerErrorException ex) {
            // 4xx and 5xx responses go through handleException, which throws either a
            // PreconditionFailedException or the original exception.
            handleException(ex);
            log.log(Level.WARNING, null, ex);
        } catch (URISyntaxException e) {
            log.log(Level.WARNING, null, e);
        }
    }

    /**
     * POSTs the model to its "save" link and returns the server's response as a new instance. It
     * uses the same beforeUpdate and afterUpdate interceptor hooks as update, but afterUpdate
     * receives the response, which is null if the server sent an empty body.
     */
    @Override
    public T save(T object) {
        Link link = LinkUtility.getLink(object, "save");
        try {
            coreOperations.getInterceptors().forEach(i -> i.beforeUpdate(object));
            T created = restTemplate.postForObject(link.getHref(), object, resourceClass);
            if (created != null) {
                created.setRestTemplate(restTemplate);
            }
            coreOperations.getInterceptors().forEach(i -> i.afterUpdate(created));
            return created;
        } catch (HttpClientErrorException | HttpServerErrorException e) {
            return handleException(e);
        }
    }

    /**
     * Follows the required "referenced-by-list" link and returns the page content, with the
     * RestTemplate set on each entry. An empty response body yields an empty immutable list.
     */
    @Override
    public Collection<ReferencedEntityResource> getReferencedEntities(T modelElement) {
        Link referencedBy = modelElement.getRequiredLink("referenced-by-list");
        ReferencedEntityResource.Page resource = restTemplate.getForObject(referencedBy.getHref(),
            ReferencedEntityResource.Page.class);
        if (null != resource) {
            resource.getContent().forEach(r -> r.setRestTemplate(restTemplate));
            return resource.getContent();
        }

        return Collections.emptyList();
    }

    /**
     * PUTs the model as JSON to its "update" link. Returns the response body with the RestTemplate
     * attached, or null if the server sent none. 4xx and 5xx responses go through handleException.
     */
    @Override
    public T update(T object) {
        Link link = LinkUtility.getLink(object, "update");
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<T> entity = new HttpEntity<>(object, headers);

            coreOperations.getInterceptors().forEach(i -> i.beforeUpdate(object));
            HttpEntity<T> modifiedObject = restTemplate.exchange(link.getHref(), HttpMethod.PUT,
                    entity, resourceClass);
            // afterUpdate receives the object that was sent, not the server's response body.
            coreOperations.getInterceptors().forEach(i -> i.afterUpdate(object));

            if (modifiedObject.getBody() != null) {
                modifiedObject.getBody().setRestTemplate(restTemplate);
            }
            return modifiedObject.getBody();
        } catch (HttpClientErrorException | HttpServerErrorException ex) {
            return handleException(ex);
        }
    }

    /**
     * Builds the paged URL by plain string formatting. For example, "/items" with page size 20 and
     * page number 0 is requested as "/items?size=20&page=0".
     */
    protected PagedModel<T> list(String targetLink, Pageable page) {

        int pageSize = page.getPageSize();
        int pageNumber = page.getPageNumber();

        return listObjects(String.format("%s?size=%d&page=%d", targetLink, pageSize, pageNumber));
    }

    protected PagedModel<T> list(String targetLink, String search) {
        // The search text is a URI variable, so the template handler encodes it as one value.
        return listObjects(targetLink + "?search={search}", search);
    }

    /**
     * Central GET for pages; uriVariables fill the {name} placeholders in targetLink. Each element
     * receives the RestTemplate and then each afterRead interceptor in turn. A null body is
     * returned as null, and no interceptor runs.
     */
    protected PagedModel<T> listObjects(String targetLink, Object... uriVariables) {
        PagedModel<T> resources = restTemplate.getForObject(targetLink, pageClass, uriVariables);

        if (null != resources) {
            resources.getContent().forEach(t -> {
                t.setRestTemplate(restTemplate);
                coreOperations.getInterceptors().forEach(i -> i.afterRead(t));
            });
        }

        return resources;
    }

    /**
     * GETs the model's "serialize" link and returns the body as a String, with no interceptors and
     * no error mapping.
     */
    @Override
    public String serialize(T object) {
        Link link = LinkUtility.getLink(object, "serialize");

        return restTemplate.getForObject(link.getHref(), String.class);
    }
}
