/*
 * Checks how a Section lays out a nested COBOL record: each item's offset within its group, the
 * group lengths, lookup of direct children, the set of pictures used, the printed offset table and
 * which groups vary in length.
 */
package de.welmevan.jdbcserver.jdbccomm.struct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

class SectionTest {

    @Test
    void laysOutNestedRecord() {
        Section customer = new Section(null, "CUSTOMER");
        Field id = customer.createField("ID", "9", 6);
        Field name = customer.createField("NAME", "X", 20);
        Section address = customer.createSection("ADDRESS");
        Field street = address.createField("STREET", "X", 30);
        Field zip = address.createField("ZIP", "9", 5);
        // Nine digits with two after the point; its storage length of 9 places PHONE-COUNT at 61 +
        // 9 = 70.
        Field balance = customer.createField("BALANCE", "S9V", 9, 2);
        Field phoneCount = customer.createField("PHONE-COUNT", "9", 2);
        Section phones = customer.createSection("PHONES");
        phones.createField("NUMBER", "N", 15);
        // OCCURS 1 TO 3 DEPENDING ON PHONE-COUNT
        phones.setMaximumOccurrences(3);
        phones.setOccurrenceCounterField(phoneCount);

        assertEquals(0, id.getPosition());
        assertEquals(6, name.getPosition());
        // ADDRESS follows ID (6 bytes) and NAME (20 bytes), so 0 + 6 + 20 = 26, and its own
        // children count from 0 again.
        assertEquals(26, address.getPosition());
        assertEquals(0, street.getPosition());
        assertEquals(30, zip.getPosition());
        // BALANCE follows ADDRESS, whose length is STREET 30 + ZIP 5 = 35, so 26 + 35 = 61.
        assertEquals(61, balance.getPosition());
        assertEquals(70, phoneCount.getPosition());
        assertEquals(72, phones.getPosition());
        assertEquals(35, address.getLength());
        // PHONES counts at its maximum, 3 x 15
        assertEquals(117, customer.getLength());

        assertSame(address, customer.getItem("ADDRESS"));
        assertSame(zip, address.getItem("ZIP"));
        // getItem looks only at direct children, so ZIP is not found from CUSTOMER.
        assertNull(customer.getItem("ZIP"));

        assertEquals(Set.of("9", "X", "S9V", "N"), customer.getUsedTypes());

        // One block per section, with nested sections after their parent; PHONES, whose count
        // depends on a field, shows * where its position 72 would be.
        assertEquals("CUSTOMER:\n"
                + "    0     1     2     3     4     5 \n"
                + "    0     6    26    61    70     * \n"
                + "ADDRESS:\n"
                + "    0     1 \n"
                + "    0    30 \n"
                + "PHONES:\n"
                + "    0 \n"
                + "    0 \n", customer.printOffsets());

        // PHONES varies through its counter field and CUSTOMER varies because it contains PHONES,
        // while ADDRESS keeps a fixed length.
        assertFalse(address.containsVaryingLengthElements());
        assertTrue(phones.containsVaryingLengthElements());
        assertTrue(customer.containsVaryingLengthElements());

        // 05 PHONE PIC X(15) OCCURS 3. 05 TAIL PIC X.
        Section record = new Section(null, "RECORD");
        record.createField("PHONE", "X", 15).setMaximumOccurrences(3);
        Field tail = record.createField("TAIL", "X", 1);
        // A fixed OCCURS 3 multiplies the field's 15 bytes, so TAIL starts at 45 and the record
        // takes 46 bytes.
        assertEquals(45, tail.getPosition());
        assertEquals(46, record.getLength());
    }
}
