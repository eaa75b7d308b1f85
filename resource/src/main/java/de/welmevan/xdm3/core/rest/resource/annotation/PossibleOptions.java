package de.welmevan.xdm3.core.rest.resource.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation indicates that the field is not of any type, includes a
 * String value, and the property can be edited by using a Selectbox containing
 * the values specified in this annotation or to be obtained from the
 * dataSourceUrl.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PossibleOptions {

    /**
     * Fixed options offered in the selectbox; empty by default, in which case the options come
     * from the expression.
     */
    String[] value() default {};

    /**
     * Expression used to obtain the options; empty by default.
     */
    String expression() default "";

}
