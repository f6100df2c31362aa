/*
 * Presses the amount keypad's buttons in order and reads the shown amount back from the text_show
 * view. The keypad inflates into the container, and its confirm reports through the shared
 * callback, which keeps the last item name and type. Presets given to show decide the starting
 * text, and setMax and setZeroAllow change how later key presses and confirm behave.
 */
package com.ralsalor.lib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The amount keypad: what each key does to the shown amount under the length, value and decimal
 * limits, and what confirm reports.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetKeyBordViewTest {

    private Application context;
    private FrameLayout container;
    private String confirmed;
    private String confirmedType;

    private final IWidgetCallBack callBack = new IWidgetCallBack() {
        @Override
        public void onItemCallBack(INameItem item, String val) {
            confirmed = item.getItemName();
            confirmedType = val;
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        container = new FrameLayout(context);
    }

    private WidgetKeyBordView keypad(int maxLength, int maxDecimals) {
        // Arguments after the callback: a true flag, the length limit, the type AMOUNT reported on
        // confirm, and the decimal limit. The first test passes -1 for both limits.
        return new WidgetKeyBordView(context, LayoutInflater.from(context), container, callBack, true,
                maxLength, "AMOUNT", maxDecimals);
    }

    private void press(int... ids) {
        for (int id : ids) {
            container.findViewById(id).performClick();
        }
    }

    private String shown() {
        return ((android.widget.TextView) container.findViewById(R.id.text_show)).getText().toString();
    }

    @Test
    public void firstKeyReplacesPresetAndDotStartsAtZero() {
        WidgetKeyBordView keypad = keypad(-1, -1);
        keypad.show("金额", "12.5");
        press(R.id.btn3, R.id.btn4);
        // The first digit replaces the preset 12.5 instead of appending to it.
        assertEquals("34", shown());

        keypad.show("金额", "12.5");
        press(R.id.btn_dot, R.id.btn5, R.id.btn_dot);
        // A dot as the first key gives 0., then 5 follows; the second dot is ignored because one
        // is already there.
        assertEquals("0.5", shown());

        keypad.show("金额", "");
        assertEquals("0", shown());
        press(R.id.btn_back, R.id.btn0, R.id.btn7);
        // An empty preset shows 0. Back on 0 leaves 0, pressing 0 adds no second zero, and 7 then
        // replaces the lone zero.
        assertEquals("7", shown());
    }

    @Test
    public void decimalsAndLengthAreCapped() {
        WidgetKeyBordView keypad = keypad(8, 2);
        keypad.show("金额", "0");
        press(R.id.btn3, R.id.btn_dot, R.id.btn1, R.id.btn4, R.id.btn5);
        // With two decimals allowed, the third decimal digit 5 is refused.
        assertEquals("3.14", shown());

        keypad.show("金额", "0");
        press(R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6);
        // A length of 8 with 2 decimals leaves 5 integer digits (8 minus the dot minus 2), so the
        // sixth digit is refused.
        assertEquals("12345", shown());
        press(R.id.btn_dot, R.id.btn6, R.id.btn7, R.id.btn8);
        // 12345.67 is exactly 8 characters, so the 8 is refused.
        assertEquals("12345.67", shown());
    }

    @Test
    public void valueCapRefusesDigitsAboveMax() {
        WidgetKeyBordView keypad = keypad(5, -1);
        keypad.setMax(100.0);
        keypad.show("折扣", "0");
        press(R.id.btn1, R.id.btn0, R.id.btn1);
        // 101 would be above the max of 100, so the last 1 is refused.
        assertEquals("10", shown());
        press(R.id.btn0);
        // 100 equals the max and is accepted.
        assertEquals("100", shown());
    }

    @Test
    public void confirmReportsAmountAndBareZeroWhenRefused() {
        WidgetKeyBordView keypad = keypad(-1, -1);
        keypad.show("金额", "0");
        press(R.id.btn9, R.id.btn_confirm);
        assertEquals("9", confirmed);
        assertEquals("AMOUNT", confirmedType);

        keypad.setZeroAllow(false);
        keypad.show("金额", "0");
        press(R.id.btn_confirm);
        // With zero not allowed, confirm on a bare 0 reports an empty name instead of 0.
        assertEquals("", confirmed);
    }
}
