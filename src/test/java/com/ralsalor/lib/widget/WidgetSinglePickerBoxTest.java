/*
 * Drives the single-choice picker through show, an optional setDate that replaces the list, and
 * the confirm button, and reads back the item that the callback reports. A new picker and
 * container are built before each test, and the callback keeps the last item and type.
 */
package com.ralsalor.lib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.NameItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The single-choice picker: which item it starts on for the current id, and which item confirm
 * reports after the list is replaced.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetSinglePickerBoxTest {

    private Application context;
    private FrameLayout container;
    private INameItem reported;
    private String reportedType;
    private WidgetSinglePickerBox box;

    /**
     * Ids 1 to 3 in list order; the tests pick items by id and check them by name.
     */
    private final INameItem[] payModes = new INameItem[]{
            new NameItem("1", "现金"), new NameItem("2", "银行卡"), new NameItem("3", "微信")};

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        container = new FrameLayout(context);
        box = new WidgetSinglePickerBox(context, LayoutInflater.from(context), container, new IWidgetCallBack() {
            @Override
            public void onItemCallBack(INameItem item, String val) {
                reported = item;
                reportedType = val;
            }
        });
    }

    private void confirm() {
        container.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void startsOnCurrentIdOrFirstItem() {
        box.show(payModes, "支付方式", "3", "PAY");
        confirm();
        assertEquals("微信", reported.getItemName());
        assertEquals("PAY", reportedType);

        box.show(payModes, "支付方式", "9", "PAY");
        confirm();
        // An id that is not in the list falls back to the first item.
        assertEquals("现金", reported.getItemName());

        box.show(payModes, "支付方式", null, "PAY");
        confirm();
        // A null current id also falls back to the first item.
        assertEquals("现金", reported.getItemName());
    }

    @Test
    public void replacedListKeepsSelectionById() {
        box.show(payModes, "支付方式", "2", "PAY");
        box.setDate(new INameItem[]{new NameItem("2", "银行卡"), new NameItem("1", "现金")});
        confirm();
        // In the replaced list, id 2 has moved to index 0, and the selection follows the id, not
        // the old position.
        assertEquals("银行卡", reported.getItemName());

        box.show(payModes, "支付方式", "3", "PAY");
        box.setDate(new INameItem[]{new NameItem("1", "现金"), new NameItem("2", "银行卡")});
        confirm();
        // Id 3 is not in the replaced list, so confirm reports the new first item.
        assertEquals("现金", reported.getItemName());
    }
}
