/*
 * A parameterizable resource with no fields of its own, plus a collection wrapper type for it.
 */
package de.welmevan.xdm3.core.rest.resource;

import lombok.ToString;

import org.springframework.hateoas.CollectionModel;

@ToString(callSuper = false)
public class ParameterListResource extends AbstractParameterizableResource {

    public static class Page extends CollectionModel<ParameterListResource> {

    }

}
