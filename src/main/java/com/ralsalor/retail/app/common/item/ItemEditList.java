package com.ralsalor.retail.app.common.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.member.R;

/**
 * Form row whose value is picked elsewhere: tapping it calls the listener, which picks a value and
 * sets it with changeData(text, value). The row keeps the shown text and the value apart.
 */
public class ItemEditList extends ItemBase {

    protected TextView lblVal;
    protected ImageView img;
    protected String strVal;
    protected String itemId;
    protected Integer itemType;
    protected IItemListListener listListener;

    public ItemEditList(Context context) {
        this(context, null);
    }

    public ItemEditList(Context context, AttributeSet attrs) {
        super(context, attrs);
        lblVal = new TextView(context);
        lblVal.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        lblVal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        lblVal.setTextColor(getResources().getColor(R.color.memberui_item_value));
        valueBox.addView(lblVal, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        img = new ImageView(context);
        img.setImageResource(R.drawable.memberui_item_arrow);
        valueBox.addView(img);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listListener != null) {
                    listListener.onItemListClick(ItemEditList.this);
                }
            }
        });
    }

    /** The tap goes to the listener even when the screen set its own click listener on the row. */
    @Override
    public boolean performClick() {
        if (listListener == null) {
            return super.performClick();
        }
        listListener.onItemListClick(this);
        return true;
    }

    public void initLabel(String label, String memo, IItemListListener listener) {
        initLabel(label, memo, false, listener);
    }

    public void initLabel(CharSequence label, String memo, boolean required, IItemListListener listener) {
        setLabel(label, memo);
        lblVal.setHint(required ? R.string.memberui_required : R.string.memberui_optional);
        this.listListener = listener;
    }

    public void initLabel(CharSequence label, String memo, boolean required, IItemListListener listener, int itemType) {
        initLabel(label, memo, required, listener);
        this.itemType = itemType;
    }

    /** Loads the saved choice: the text shown and the value behind it. */
    public void initData(String text, String value) {
        strVal = text;
        oldVal = value;
        currVal = value;
        lblVal.setText(text == null ? "" : text);
        saveTag.setVisibility(GONE);
    }

    /** Sets a new choice. */
    public void changeData(String text, String value) {
        strVal = text;
        currVal = value;
        lblVal.setText(text == null ? "" : text);
        onValueChanged();
    }

    /** Shows a choice without touching the change status. */
    public void setData(String text, String value) {
        strVal = text;
        currVal = value;
        lblVal.setText(text == null ? "" : text);
    }

    @Override
    public String getCurrVal() {
        return currVal == null ? "" : currVal;
    }

    public String getStrVal() {
        return strVal == null ? "" : strVal;
    }

    public TextView getLblVal() {
        return lblVal;
    }

    public ImageView getImg() {
        return img;
    }

    public void setTextColor(int color) {
        lblVal.setTextColor(color);
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Integer getItemType() {
        return itemType;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    /** false (as the screens pass it for a read-only row): the row cannot be tapped and shows no arrow. */
    public void setNotClickable(boolean clickable) {
        setClickable(clickable);
        img.setVisibility(clickable ? VISIBLE : GONE);
    }

    public void setInputDisable() {
        setNotClickable(false);
        lblVal.setTextColor(getResources().getColor(R.color.memberui_item_hint));
    }

    public void setClickInputable() {
        setNotClickable(true);
        lblVal.setTextColor(getResources().getColor(R.color.memberui_item_value));
    }
}
