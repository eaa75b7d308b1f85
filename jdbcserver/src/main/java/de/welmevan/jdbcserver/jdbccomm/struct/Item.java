package de.welmevan.jdbcserver.jdbccomm.struct;

/**
 * One entry of a COBOL record layout: an elementary field or a group (section) of further items.
 *
 */
public interface Item {

    /**
     * The enclosing group, or null for the record itself.
     */
    Item getParent();

    /**
     * Section.getItem matches this exactly and case-sensitively, and returns the first match when
     * one section has duplicate names.
     */
    String getName();

    /**
     * Offset of the item within its enclosing group, in bytes.
     */
    int getPosition();

    /**
     * Bytes taken by one occurrence of the item.
     */
    int getLength();

    /**
     * 1 unless the item is repeated (OCCURS n, or OCCURS m TO n).
     */
    int getMaximumOccurrences();

    /**
     * The field holding the actual number of occurrences (OCCURS ... DEPENDING ON), or null.
     */
    Field getOccurrenceCounterField();

    /**
     * The direct child of the given name, or null.
     */
    Item getItem(String name);

    /**
     * True if the length of the item can vary from record to record.
     */
    boolean containsVaryingLengthElements();
}
