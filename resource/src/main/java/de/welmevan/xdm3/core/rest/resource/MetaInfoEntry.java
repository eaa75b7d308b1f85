/*
 * Metadata for one field of a resource, sent as JSON next to the data: its type, limits, options,
 * links and flags for updating, sorting, filtering and display. The main constructor fills the
 * core values and derives sortable from the type. Every other value is set through setters and
 * read through hand-written getters, and nested entries in fields describe sub-fields.
 */
package de.welmevan.xdm3.core.rest.resource;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import de.welmevan.xdm3.core.rest.resource.model.DataType;
import de.welmevan.xdm3.core.rest.resource.model.OptionEntry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Setter;

/**
 * Properties whose value equals that of an instance made by the no-arg constructor are left out of
 * the JSON.
 */
@JsonInclude(value=Include.NON_DEFAULT)
public class MetaInfoEntry {
    /**
     * NON_ABSENT overrides the class rule, so false is still written for this flag and for
     * required; a null required is omitted.
     */
    @Setter
    @JsonInclude(value=Include.NON_ABSENT)
    private boolean updatable;

    @Setter
    @JsonInclude(value=Include.NON_ABSENT)
    private Boolean required = false;

    @Setter
    private DataType type;

    @Setter
    private String field;

    @Setter
    private String displayName;

    @Setter
    private String description;

    @Setter
    private Integer min = null;

    @Setter
    private Integer max = null;

    @Setter
    private List<OptionEntry> options = null;

    @Setter
    private List<String> dataSourceUrls;

    @Setter
    private String dependsOn;

    @Setter
    private String resetUrl = null;

    @Setter
    private boolean revalidate = false;

    @Setter
    private boolean customParameter = false;

    @Setter
    private String displayNamePreview = null;

    @Setter
    private List<MetaInfoEntry> fields;

    @Setter
    private boolean sortable = true;

    @Setter
    private boolean filterable = true;

    @Setter
    private boolean visible = true;

    /**
     * Types whose fields may be sorted; filled once in the static block.
     */
    private static final Set<DataType> SORTABLE_TYPES = new HashSet<>();
    static {
        SORTABLE_TYPES.add(DataType.DATE);
        SORTABLE_TYPES.add(DataType.TIMESTAMP);
        SORTABLE_TYPES.add(DataType.BOOLEAN);
        SORTABLE_TYPES.add(DataType.NUMBER);
        SORTABLE_TYPES.add(DataType.STRING);
        SORTABLE_TYPES.add(DataType.PASSWORD);
        SORTABLE_TYPES.add(DataType.OBJECT);
    }

    /**
     * sortable is true only for types in SORTABLE_TYPES: STRING gives true, while any other type
     * or null gives false; filterable and visible keep their default true.
     */
    public MetaInfoEntry(String field, DataType type, Boolean required, Integer min, Integer max, boolean updatable) {
        this.required = required;
        this.type = type;
        this.field = field;
        this.max = max;
        this.min = min;
        this.updatable = updatable;
        this.sortable = SORTABLE_TYPES.contains(type);
    }

    public boolean isUpdatable() {
        return updatable;
    }

    public Boolean getRequired() {
        return required;
    }

    public DataType getType() {
        return type;
    }

    public String getField() {
        return field;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public Integer getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }

    public List<OptionEntry> getOptions() {
        return options;
    }

    public List<String> getDataSourceUrls() {
        return dataSourceUrls;
    }

    public String getDependsOn() {
        return dependsOn;
    }

    public String getResetUrl() {
        return resetUrl;
    }

    public boolean isRevalidate() {
        return revalidate;
    }

    public boolean isCustomParameter() {
        return customParameter;
    }

    public String getDisplayNamePreview() {
        return displayNamePreview;
    }

    public List<MetaInfoEntry> getFields() {
        return fields;
    }

    public boolean isSortable() {
        return sortable;
    }

    public boolean isFilterable() {
        return filterable;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Leaves every default in place, for example sortable true and required false, which is also
     * the baseline that NON_DEFAULT compares against.
     */
    public MetaInfoEntry() {
    }
}
