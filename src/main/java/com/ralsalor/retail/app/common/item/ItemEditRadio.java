/*
 * On/off form row. The switch image shows on only for "1", and each tap writes the opposite value
 * through changeData, which tags the row and tells the change listener before the radio listener
 * is called. initData loads a value without reporting it.
 */
package com.ralsalor.retail.app.common.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.member.R;

/**
 * Form row with an on/off switch; the value is "1" (on), or off as the screen set it ("0" when it
 * set none). Tapping the switch flips it and reports the change.
 */
public class ItemEditRadio extends ItemBase {

    protected ImageView btn;
    protected IItemRadioChangeListener radioChangeListener;

    public ItemEditRadio(Context context) {
        this(context, null);
    }

    public ItemEditRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        btn = new ImageView(context);
        valueBox.addView(btn);
        // currVal is still null here, so a new row shows off.
        showSwitch();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "1", null included, counts as off, so a tap writes "1"; a
                // tap on "1" writes "0".
                changeData("1".equals(currVal) ? "0" : "1");
                if (radioChangeListener != null) {
                    radioChangeListener.onItemRadioChange(ItemEditRadio.this);
                }
            }
        });
    }

    public void initLabel(String label, String memo, IItemRadioChangeListener listener) {
        setLabel(label, memo);
        this.radioChangeListener = listener;
    }

    public void initLabel(String label, String memo, IItemRadioChangeListener listener, boolean child) {
        initLabel(label, memo, listener);
        if (child) {
            setViewChild();
        }
    }

    /**
     * Calls neither listener and clears the tag; the image follows the loaded value.
     */
    public void initData(String value) {
        oldVal = value;
        currVal = value;
        showSwitch();
        saveTag.setVisibility(GONE);
    }

    public void changeData(String value) {
        currVal = value;
        showSwitch();
        onValueChanged();
    }

    private void showSwitch() {
        btn.setImageResource("1".equals(currVal) ? R.drawable.memberui_item_on : R.drawable.memberui_item_off);
    }

    @Override
    public String getCurrVal() {
        // An unset value reads as "0", which matches the off image.
        return currVal == null ? "0" : currVal;
    }

    public ImageView getBtn() {
        return btn;
    }

    public View getItemSpareLine() {
        return viewLine;
    }
}
