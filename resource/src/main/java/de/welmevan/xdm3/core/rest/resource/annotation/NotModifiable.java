package de.welmevan.xdm3.core.rest.resource.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation indicates that the property cannot be modified by clients.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NotModifiable {

    /**
     * Condition under which the property is not modifiable; empty by default.
     */
    String when() default "";

    /**
     * Value used in place of the client's value; empty by default.
     */
    String overwriteValue() default "";
}
