package de.welmevan.jdbcserver.jdbccomm.struct;

/**
 * Common state of fields and sections. The position is set by Section.addItem; the occurrence
 * settings come from the item's OCCURS clause.
 *
 */
public abstract class AbstractItem implements Item {

    private final Item parent;

    private final String name;

    /**
     * -1 until the item is placed in a section.
     */
    private int position = -1;

    /**
     * 1 means a single occurrence. Section multiplies lengths by this value when placing items and
     * summing sizes.
     */
    private int maximumOccurrences = 1;

    /**
     * Null for a fixed occurrence count; a non-null counter makes the item varying-length.
     */
    private Field occurrenceCounterField;

    public AbstractItem(Item parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public Item getParent() {
        return parent;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getMaximumOccurrences() {
        return maximumOccurrences;
    }

    public void setMaximumOccurrences(int maximumOccurrences) {
        this.maximumOccurrences = maximumOccurrences;
    }

    @Override
    public Field getOccurrenceCounterField() {
        return occurrenceCounterField;
    }

    public void setOccurrenceCounterField(Field occurrenceCounterField) {
        this.occurrenceCounterField = occurrenceCounterField;
    }

    /**
     * An item without children finds nothing; Section overrides this.
     */
    @Override
    public AbstractItem getItem(String name) {
        return null;
    }

    /**
     * Varying if the number of occurrences is read from a counter field.
     */
    @Override
    public boolean containsVaryingLengthElements() {
        return occurrenceCounterField != null;
    }
}
