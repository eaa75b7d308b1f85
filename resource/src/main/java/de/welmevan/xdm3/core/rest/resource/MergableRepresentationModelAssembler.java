/*
 * Assembler that can also merge a model with an existing entity; by default toObject returns the
 * given object unchanged, ignoring propertyName.
 */
package de.welmevan.xdm3.core.rest.resource;

import org.springframework.hateoas.RepresentationModel;
import org.springframework.hateoas.server.RepresentationModelAssembler;

public interface MergableRepresentationModelAssembler<T, D extends RepresentationModel<?>> extends RepresentationModelAssembler<T, D>, ResourceClassProvider {
    public void merge(T entity, D model);

    public default T toObject(T object, @SuppressWarnings("unused") String propertyName){
        return object;
    }
}
