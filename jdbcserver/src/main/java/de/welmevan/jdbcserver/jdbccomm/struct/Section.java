/*
 * Holds a group's child items in declaration order and lays them out back to back. addItem and the
 * create methods give each new child the position just after its predecessor, and getLength sums
 * the children on demand. Name lookup, the set of field types and the varying-length check all
 * walk these children, and getUsedTypes and printOffsets also recurse into nested sections.
 * Because positions follow the order of addItem calls, children must be added in layout order.
 */
package de.welmevan.jdbcserver.jdbccomm.struct;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Helper class for parsing COBOL structures.
 *
 */
public class Section extends AbstractItem {

    /**
     * getItems returns this same list, so changes made through it affect getLength and the
     * positions given by later addItem calls.
     */
    private List<AbstractItem> fields = new ArrayList<AbstractItem>();

    public Section(Item parent, String name) {
        super(parent, name);
    }

    /**
     * Replaces the list as given without calling setPosition, so the items keep whatever positions
     * they already carry.
     */
    public void setFields(List<AbstractItem> fields) {
        this.fields = fields;
    }

    /**
     * Looks only at direct children and returns the first whose name matches exactly, or null;
     * nested sections are not searched.
     */
    @Override
    public AbstractItem getItem(String name) {
        for (AbstractItem f : fields) {
            if (f.getName().equals(name))
                return f;
        }
        return null;
    }

    /**
     * Builds one block per section: a row of child indexes, then a row of their positions with *
     * for items that occur more than once, then the blocks of nested sections in order.
     */
    public String printOffsets() {
        StringBuilder sb = new StringBuilder();
        sb.append(getName()).append(":\n");
        for (int i = 0; i < fields.size(); i++)
            sb.append(StringUtils.leftPad(String.valueOf(i), 5)).append(" ");
        sb.append("\n");
        for (AbstractItem i : fields) {
            if (i.getMaximumOccurrences() > 1)
                sb.append(StringUtils.leftPad("*", 5)).append(" ");
            else
                sb.append(StringUtils.leftPad(String.valueOf(i.getPosition()), 5)).append(" ");
        }
        sb.append("\n");
        for (AbstractItem i : fields) {
            if (i instanceof Section) {
                Section s = (Section) i;
                sb.append(s.printOffsets());
            }
        }
        return sb.toString();
    }

    public Section createSection(String name) {
        return (Section) addItem(new Section(this, name));
    }

    public Field createField(String name, String type, int length) {
        return (Field) addItem(new Field(this, name, type, length, length, 0));
    }

    public Field createField(String name, String type, int length, int scale) {
        return (Field) addItem(new Field(this, name, type, length, length, scale));
    }

    /**
     * Treats every child that is not a Field as a Section and adds the types found inside it.
     */
    public Set<String> getUsedTypes() {
        Set<String> usedTypes = new HashSet<String>();
        for (AbstractItem i : fields) {
            if (i instanceof Field) {
                Field f = (Field) i;
                usedTypes.add(f.getType());
            } else
                usedTypes.addAll(((Section) i).getUsedTypes());
        }
        return usedTypes;
    }

    public List<AbstractItem> getItems() {
        return fields;
    }
    
    @Override
    public boolean containsVaryingLengthElements() {
        // A section with an occurrence counter field varies in length itself; otherwise it varies
        // if any child does, and each child applies its own override.
        if (getOccurrenceCounterField() != null)
            return true;
        else {
            for (AbstractItem i : fields) {
                if (i.containsVaryingLengthElements())
                    return true;
            }
        }
        return false;
        
    }

    /**
     * Appends the item, placing it directly after the previous one.
     */
    public AbstractItem addItem(AbstractItem f) {
        // First item starts at 0. Later items start after all occurrences of the previous item,
        // e.g. previous at 4 with length 6 and OCCURS 2 gives 16. A previous position of -1 resets
        // the new item to 0.
        if (fields.isEmpty())
            f.setPosition(0);
        else {
            AbstractItem lastField = fields.get(fields.size() - 1);
            int pos = lastField.getPosition();
            f.setPosition(pos == -1 ? 0
                    : (pos + lastField.getLength() * lastField.getMaximumOccurrences()));
        }
        fields.add(f);
        return f;
    }

    /**
     * Sum of the direct children's lengths, each times its maximum occurrences, computed on each
     * call.
     */
    @Override
    public int getLength() {
        int fulllength = 0;
        // For a child of length 4 and a child of length 6 with 2 occurrences, this gives 4 + 12 =
        // 16.
        for (AbstractItem f : fields)
            fulllength += f.getLength() * f.getMaximumOccurrences();
        return fulllength;
    }
}
