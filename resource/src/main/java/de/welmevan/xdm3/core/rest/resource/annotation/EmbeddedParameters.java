package de.welmevan.xdm3.core.rest.resource.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Some entities have parameters, which are not saved into a collection but into
 * one parameter string. This annotation is used to make this transparent to
 * clients.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface EmbeddedParameters {

}
