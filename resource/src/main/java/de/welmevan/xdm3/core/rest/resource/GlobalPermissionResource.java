/*
 * Represents a global permission as a REST resource that adds a list of strings, sent under the
 * JSON key lists, to the inherited permission fields, with Page typing a paged collection.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.welmevan.xdm3.core.rest.resource.annotation.Required;
import de.welmevan.xdm3.core.rest.resource.annotation.RequirementLevel;

import java.util.LinkedList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.hateoas.PagedModel;

/**
 * With callSuper false, equals and hashCode compare only lists, so inherited fields play no part.
 */
@EqualsAndHashCode(callSuper = false) @ToString(callSuper = false)
@Getter @Setter
public class GlobalPermissionResource extends PermissionResource {

    @JsonProperty("lists")
    @Required(level = RequirementLevel.INITIALLY)
    private List<String> lists = new LinkedList<>();

    public static class Page extends PagedModel<GlobalPermissionResource> {}
}
