/*
 * Checks ReserveSet's text binding. setString parses each field into its own type and getString
 * turns it back into text. Empty, null or unparsable whole-number text leaves the field null.
 * equals, hashCode and toString follow the field values, including the entity id.
 */
package com.ralsalor.retail.member.data.system.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReserveSetBindingTest {

    /**
     * Sets the same five fields on each call, so two calls give equal objects.
     */
    private ReserveSet filled() {
        ReserveSet set = new ReserveSet();
        set.setString("outFeeMode", "2");
        set.setString("reserveDay", "7");
        set.setString("outFee", "12.5");
        set.setString("createTime", "1700000000000");
        set.setString("outRange", "3km");
        return set;
    }

    @Test
    public void textIsParsedIntoEachFieldTypeAndReadBack() {
        ReserveSet set = filled();
        // outFeeMode is held as a Short, reserveDay as an Integer, outFee as a Double and
        // createTime as a Long; getString returns the same text that was set.
        assertEquals(Short.valueOf((short) 2), set.get("outFeeMode"));
        assertEquals(Integer.valueOf(7), set.get("reserveDay"));
        assertEquals(Double.valueOf(12.5), set.get("outFee"));
        assertEquals(Long.valueOf(1700000000000L), set.getCreateTime());
        assertEquals("2", set.getString("outFeeMode"));
        assertEquals("7", set.getString("reserveDay"));
        assertEquals("12.5", set.getString("outFee"));
        assertEquals("1700000000000", set.getString("createTime"));
    }

    @Test
    public void emptyOrBadTextLeavesWholeNumberFieldsUnset() {
        ReserveSet set = filled();
        set.setString("reserveDay", "");
        set.setString("outFeeMode", "abc");
        set.setString("createTime", null);
        assertNull(set.get("reserveDay"));
        assertNull(set.get("outFeeMode"));
        assertNull(set.getCreateTime());
        // An unset field reads back as null from getString, not as an empty string.
        assertNull(set.getString("reserveDay"));
    }

    @Test
    public void equalityAndHashFollowTheFieldValues() {
        ReserveSet a = filled();
        ReserveSet b = filled();
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertTrue(a.toString().contains("outFee=12.5"));
        // Changing outFee alone breaks equality. After outFee is restored, a different entity id
        // breaks it too, so the entity id is part of equality.
        b.setString("outFee", "13");
        assertNotEquals(a, b);
        b.setString("outFee", "12.5");
        b.setEntityId("shop-2");
        assertNotEquals(a, b);
    }
}
