/*
 * Drives the date picker inside a plain FrameLayout. The picker inflates its wheels and buttons
 * into the container, and the tests reach them through findViewById. The shared callback counts
 * its calls and keeps the last item and type, so the order of show, click and assert within a test
 * matters.
 */
package com.ralsalor.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The date picker: the preset date, the day list that follows month length and leap years when
 * the year or month wheel turns, and what confirm and clear report.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetDatePickerBoxTest {

    private Application context;
    private FrameLayout container;
    /**
     * Number of callback calls since setUp; a new instance is created for each test, so it starts
     * at zero.
     */
    private int calls;
    private INameItem reported;
    private String reportedType;

    private final IWidgetCallBack callBack = new IWidgetCallBack() {
        @Override
        public void onItemCallBack(INameItem item, String val) {
            calls++;
            reported = item;
            reportedType = val;
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        container = new FrameLayout(context);
    }

    private WidgetDatePickerBox picker(boolean canClear) {
        // canClear decides whether the right title button clears the date; only the confirm test
        // turns it on.
        return new WidgetDatePickerBox(context, LayoutInflater.from(context), container, callBack, canClear);
    }

    private WheelView wheel(int id) {
        return (WheelView) container.findViewById(id);
    }

    @Test
    public void presetDateIsShownAndBlankMeansToday() {
        WidgetDatePickerBox box = picker(false);
        box.show("开始日期", "2024-02-29", "START");
        assertEquals("2024-02-29", box.getDate());

        box.show("开始日期", "", "START");
        // A blank preset falls back to today in yyyy-MM-dd, so the expected value is computed from
        // the clock at run time.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), box.getDate());
    }

    @Test
    public void dayFollowsMonthLengthAndLeapYear() {
        WidgetDatePickerBox box = picker(false);
        box.show("日期", "2023-03-31", "D");
        // Month wheel items are zero-based, so index 3 is April. April has no 31st, and the day
        // resets to 01 instead of clamping to 30.
        wheel(R.id.picker_wheel_month).setCurrentItem(3);
        assertEquals("2023-04-01", box.getDate());

        box.show("日期", "2024-02-29", "D");
        // Year wheel items start at 1900, so 2023 is index 123. 2023 is not a leap year, so 29
        // February is gone and the day falls back to 01.
        wheel(R.id.picker_wheel_year).setCurrentItem(2023 - 1900);
        assertEquals("2023-02-01", box.getDate());

        box.show("日期", "2023-01-28", "D");
        wheel(R.id.picker_wheel_month).setCurrentItem(1);
        // The 28th exists in February, so the day is kept when the month changes.
        assertEquals("2023-02-28", box.getDate());
    }

    @Test
    public void confirmReportsDateAndClearReportsNull() {
        WidgetDatePickerBox box = picker(true);
        box.show("日期", "2023-12-05", "END");
        container.findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, calls);
        assertEquals("2023-12-05", reported.getItemName());
        assertEquals("END", reportedType);
        // After confirm the picker's root view, the container's first child, is no longer visible.
        assertTrue(container.getChildAt(0).getVisibility() != View.VISIBLE);

        box.show("日期", "2023-12-05", "END");
        container.findViewById(R.id.btn_cancel).performClick();
        // Cancel closes without a callback, so the count stays at one.
        assertEquals(1, calls);

        box.show("日期", "2023-12-05", "END");
        container.findViewById(R.id.txt_title_right).performClick();
        assertEquals(2, calls);
        // Clear reports through the same callback with a null item.
        assertNull(reported);
    }
}
