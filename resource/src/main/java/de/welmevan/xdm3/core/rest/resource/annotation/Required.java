package de.welmevan.xdm3.core.rest.resource.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This attribute indicates that this property has to be set (think: not null)
 * or in the dependent case, that it is needed to derive the value of another
 * property.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Required {

    /**
     * The time at which the property is required.
     *
     * @return RequirementLevel (default NONE)
     */
    public RequirementLevel level() default RequirementLevel.NONE;

    /**
     * Optional expression for the requirement; empty by default, so only the level applies.
     */
    public String expression() default "";

}
