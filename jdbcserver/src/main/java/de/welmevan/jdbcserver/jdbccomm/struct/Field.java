package de.welmevan.jdbcserver.jdbccomm.struct;

/**
 * Elementary item of a COBOL record: a picture of a type, a number of characters or digits, and
 * the bytes it takes in the record.
 *
 */
public class Field extends AbstractItem {

    private final String type;

    private final int displayLength;

    private final int storageLength;

    private final int scale;

    /**
     * @param displayLength characters or digits of the picture, e.g. 7 for S9(5)V99
     * @param storageLength bytes the field takes in the record, e.g. 4 for S9(5)V99 COMP-3; equal
     *            to displayLength for DISPLAY usage
     * @param scale digits after the implied decimal point, e.g. 2 for S9(5)V99
     */
    public Field(Item parent, String name, String type, int displayLength, int storageLength, int scale) {
        // Fields made by Section.createField always have equal display and storage lengths.
        super(parent, name);
        this.type = type;
        this.displayLength = displayLength;
        this.storageLength = storageLength;
        this.scale = scale;
    }

    /**
     * Type text as declared; Section.getUsedTypes collects these strings.
     */
    public String getType() {
        return type;
    }

    public int getDisplayLength() {
        return displayLength;
    }

    public int getScale() {
        return scale;
    }

    /**
     * The storage length, which places the next item of the section.
     */
    @Override
    public int getLength() {
        return storageLength;
    }
}
