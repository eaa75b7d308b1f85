/*
 * Contract for resources that carry field metadata plus edit and list flags, exposed in JSON as
 * _meta, _editMode and _list.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public interface MetaInfoEntryProvider {
    /**
     * Linear search over the entries; on duplicate names the first match wins, and null is
     * returned when none matches.
     */
    public default MetaInfoEntry getMetaInfoEntry(final String field) {
        return getMetaInfoEntries().stream().filter(m -> m.getField().equals(field)).findFirst().orElse(null);
    }

    @JsonProperty("_meta")
    public List<MetaInfoEntry> getMetaInfoEntries();

    public void setMetaInfoEntries(List<MetaInfoEntry> metaInfoEntries);

    @JsonProperty("_editMode")
    public boolean getEditMode();

    public void setEditMode(boolean editMode);

    @JsonProperty("_list")
    public boolean getIsList();

    public void setIsList(boolean isList);
}
