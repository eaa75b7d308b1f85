package de.welmevan.xdm3.core.rest.resource.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation indicates a property to be filterable.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Filterable {

    /**
     * Is the property filterable.
     *
     * @return boolean is filterable
     */
    public boolean value() default true;
}
