package de.welmevan.xdm3.core.rest.resource.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is set for field entities that contain collection elements.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterCollection {

    /**
     * Names the property of each collection element that holds its name; defaults to "name".
     */
    String nameProperty() default "name";

    /**
     * Names the property of each element that holds its value; defaults to "value".
     */
    String valueProperty() default "value";
}
