package de.welmevan.xdm3.core.rest.resource.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This attribute defines the type of attribute depending on the resource. This
 * is used to distinguish which fields are relevant for client side rendering of
 * the HTTP methods.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OfType {

    /**
     * Type of the annotated attribute; it has no default, so every use must name a class.
     */
    Class value();

    /**
     * This is used to decide whether the dataSourceUrls for associations of
     * type affiliatedEntity should only use the AffiliatedEntity (or its super
     * class') name or if the url should be "more qualified" (i.e.
     * /dataSources/affiliatedEntities/<name> => /dataSources/users/<name> or
     * /dataSources/jdbcDrivers/<name> ).
     *
     * The default value is "true".
     *
     * @return provide dataSourceUrl?
     */
    boolean provideDataSourceUrls() default true;
}
