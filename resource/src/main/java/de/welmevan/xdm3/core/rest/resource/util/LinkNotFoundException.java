/*
 * Unchecked exception for a link that is not present; both constructors build the same message,
 * the relation form passing relation.value() as the name.
 */
package de.welmevan.xdm3.core.rest.resource.util;

import org.springframework.hateoas.LinkRelation;

public class LinkNotFoundException extends RuntimeException {

    public LinkNotFoundException(LinkRelation relation) {
        this(relation.value());
    }
    
    public LinkNotFoundException(String relname) {
        super("Did not find the link with name: "+relname);
    }
}
