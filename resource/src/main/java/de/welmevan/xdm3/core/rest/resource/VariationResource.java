/*
 * Link collection in which every link relation other than self names a variation, with a display
 * name kept for each relation.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;

import org.springframework.hateoas.IanaLinkRelations;
import org.springframework.hateoas.Link;
import org.springframework.hateoas.RepresentationModel;

@EqualsAndHashCode(callSuper = true, doNotUseGetters = true)
public class VariationResource extends RepresentationModel<VariationResource> {

    @EqualsAndHashCode.Exclude
    private final Map<String, String> linkDisplayNames = new HashMap<>();

    /**
     * Records the link's name under its relation value; a second link with the same relation
     * overwrites the stored name, and links added through add() directly get no entry.
     */
    public void addLink(final Link link) {
        add(link);
        this.linkDisplayNames.put(link.getRel().value(), link.getName());
    }

    /**
     * With links self, a and b, this yields [a, b] in link order.
     */
    @JsonIgnore
    public List<String> getVariations() {
        return getLinks()
                .stream()
                .filter(l -> !l.getRel().equals(IanaLinkRelations.SELF))
                .map(link -> link.getRel().value())
                .collect(Collectors.toList());
    }

    public Map<String, String> getLinkDisplayNames() {
        return this.linkDisplayNames;
    }
}
