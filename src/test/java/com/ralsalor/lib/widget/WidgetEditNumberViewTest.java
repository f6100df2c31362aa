/*
 * Checks the number form field through the same entry point typed text takes, onTextBack, which
 * rounds the text and updates the changed mark against setOldText. Each test builds its own field
 * in a new Activity from an attribute set, so the field type and decimal limit come from XML
 * attributes, as in a real layout.
 */
package com.ralsalor.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;

import com.cyterel.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The number field of the forms: rounding of typed amounts to the allowed decimals, and when a
 * value counts as changed from the saved one (the "未保存" mark).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetEditNumberViewTest {

    private WidgetEditNumberView field(String type, String maxDot) {
        // A fully set-up Activity gives the view a window to attach to, so the view can be laid
        // out as it would be in a form.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_name, "@string/confirm")
                .addAttribute(R.attr.item_type, type)
                .addAttribute(R.attr.item_max_dot, maxDot)
                .build();
        WidgetEditNumberView view = new WidgetEditNumberView(activity, attrs);
        activity.setContentView(view);
        return view;
    }

    @Test
    public void amountIsRoundedHalfUpToAllowedDecimals() {
        WidgetEditNumberView view = field("t_float", "1");
        view.setOldText("2");
        // With one decimal allowed, 2.35 rounds half up to 2.4.
        view.onTextBack("2.35", null);
        assertEquals("2.4", view.getOnNewText());
        view.onTextBack("2.349", null);
        // 2.349 gives 2.3 because rounding starts from the full value: it does not first round to
        // 2.35 and then to 2.4.
        assertEquals("2.3", view.getOnNewText());
    }

    @Test
    public void numbersCompareByValueForTheChangedMark() {
        // A decimal limit of -1 keeps 1.001 as typed, which is why it counts as a change below.
        WidgetEditNumberView view = field("t_float", "-1");
        view.setOldText("1");
        view.onTextBack("1.00", null);
        // 1.00 and 1 are the same number, so they do not set the changed mark.
        assertFalse(view.isChangeFlag());
        view.onTextBack("1.001", null);
        assertTrue(view.isChangeFlag());
        view.onTextBack("1.0", null);
        assertFalse(view.isChangeFlag());

        view.setOldText("");
        view.onTextBack("5", null);
        // An empty saved value against 5 is a change, and empty against empty is not.
        assertTrue(view.isChangeFlag());
        view.onTextBack("", null);
        assertFalse(view.isChangeFlag());
    }

    @Test
    public void textCompareIsExactForOtherTypes() {
        // For a field type other than t_float, the text is compared as a string, so 1.00 differs
        // from 1.
        WidgetEditNumberView view = field("string", "-1");
        view.setOldText("1");
        view.onTextBack("1.00", null);
        assertTrue(view.isChangeFlag());
        view.onTextBack("1", null);
        assertFalse(view.isChangeFlag());
    }
}
