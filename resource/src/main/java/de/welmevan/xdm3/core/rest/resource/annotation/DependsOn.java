package de.welmevan.xdm3.core.rest.resource.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation indicates that the value of the writeable property can depend
 * on the properties names given in the class. DependsOn-annotations can be used
 * in combination with Required-annotations.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DependsOn {

    /**
     * Name of the property this property depends on.
     *
     * @return name of property
     */
    public String value();

    /**
     * Optional URL pattern for fetching values of this dependent property; an empty string, the
     * default, means no pattern is given.
     */
    public String dataSourceUrlPattern() default "";
}
