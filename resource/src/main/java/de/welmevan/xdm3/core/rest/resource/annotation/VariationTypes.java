package de.welmevan.xdm3.core.rest.resource.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.hateoas.RepresentationModel;

/**
 * Lists the concrete resource types a field may hold at runtime; each entry must extend
 * RepresentationModel, and there is no default.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface VariationTypes {

    /**
     * A array representing all class types which can be referenced by the
     * fields value.
     *
     * @return All types that are possible at runtime.
     */
    Class<? extends RepresentationModel>[] value();
}
