/*
 * Checks that setDateStr marks a date as Sunday only when asked to, parsing it with the given
 * format.
 */
package com.ralsalor.lib.widget.reportwheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class ChargeReportVOTest {

    private Boolean sunday(String date, String pattern) {
        ChargeReportVO vo = new ChargeReportVO();
        // The true flag asks for the weekday check, and the format decides how the text is parsed.
        vo.setDateStr(date, true, new SimpleDateFormat(pattern));
        return vo.getIsSunDay();
    }

    @Test
    public void chartColumnsMarkSundays() {
        assertEquals(Boolean.TRUE, sunday("2026-12-13", "yyyy-MM-dd"));
        assertEquals(Boolean.FALSE, sunday("2026-12-12", "yyyy-MM-dd"));
        assertEquals(Boolean.TRUE, sunday("20240107", "yyyyMMdd"));
        assertEquals(Boolean.FALSE, sunday("20240108", "yyyyMMdd"));

        ChargeReportVO unchecked = new ChargeReportVO();
        unchecked.setDateStr("2026-12-13", false, new SimpleDateFormat("yyyy-MM-dd"));
        // With the check off, the Sunday flag stays null, but the date text is still stored.
        assertNull(unchecked.getIsSunDay());
        assertEquals("2026-12-13", unchecked.getDateStr());
    }
}
