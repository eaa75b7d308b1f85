/*
 * Contract for resources whose list of string tags can be read and replaced.
 */
package de.welmevan.xdm3.core.rest.resource.model;

import java.util.List;

public interface TaggableResource {

    public List<String> getTags();
    
    public void setTags(List<String> tags);
}
