package de.welmevan.xdm3.core.rest.resource.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates that the value of this property may have been modified by the
 * server during creation or modification of the entity to which it belongs and
 * thus has to be updated by clients when receiving such an entity.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Revalidation {

    /**
     * Optional expression applied on revalidation; empty by default.
     */
    String expression() default "";

    /**
     * Names of properties whose changes trigger revalidation; it has no default, so every use must
     * list them, even if empty.
     */
    String[] dependsOn();

}
