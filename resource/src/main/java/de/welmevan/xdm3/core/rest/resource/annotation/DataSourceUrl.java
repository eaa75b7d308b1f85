package de.welmevan.xdm3.core.rest.resource.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An abstract entities data source is a server side resource, which contains
 * the data values of the entities meta data properties. The
 * DataSourceUrl-Annotation is used to link fields to their corresponding url,
 * which can be used to obtain these data values.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DataSourceUrl {

    /**
     * DataSourceUrl-String
     */
    public String expression();

}
