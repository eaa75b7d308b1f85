package de.welmevan.xdm3.core.rest.resource.model;

import de.welmevan.xdm3.core.rest.resource.ModificationSetResource;

import java.util.List;

/**
 * Entity resource which has a set of modification sets.
 *
 */
public interface ModificationSetResourceSupport {

    /**
     * Holds the modification sets, while the URL list below holds links to them separately.
     */
    List<ModificationSetResource> getModificationSets();

    List<String> getModificationSetUrls();

    void setModificationSetUrls(List<String> modificationSetUrls);

}
