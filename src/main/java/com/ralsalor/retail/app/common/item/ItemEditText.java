/*
 * Text input row: an EditText fills the value box, beside a small text and three icons that start
 * hidden for screens to show. A text watcher copies every edit into currVal, then calls
 * onValueChanged and the text listener, so typing and changeData are reported the same way.
 * initData writes the text with the loading flag raised so the watcher ignores it, and a load
 * neither tags the row nor fires listeners. The initLabel overloads all end in the five-argument
 * one, which sets the hint and input type; the others then add key listeners, a length limit or a
 * styled label.
 */
package com.ralsalor.retail.app.common.item;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.listener.IItemTextChangeListener;
import com.ralsalor.retail.member.R;

/**
 * Form row with an input field. initData loads the saved value, typing or changeData changes it;
 * the row reports each change to its listeners and tags itself while the value differs.
 */
public class ItemEditText extends ItemBase {

    protected EditText lblVal;
    protected TextView lblValContentTv;
    protected ImageView img;
    protected ImageView img2;
    protected ImageView imgDown;
    protected IItemTextChangeListener textChangeListener;
    /**
     * True only inside initData while the loaded text is written; the watcher returns early then.
     */
    private boolean loading;

    public ItemEditText(Context context) {
        this(context, null);
    }

    public ItemEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        lblValContentTv = new TextView(context);
        lblValContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        lblValContentTv.setVisibility(GONE);
        valueBox.addView(lblValContentTv);
        lblVal = new EditText(context);
        lblVal.setBackgroundDrawable(null);
        lblVal.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        lblVal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        lblVal.setTextColor(getResources().getColor(R.color.memberui_item_value));
        lblVal.setSingleLine(true);
        valueBox.addView(lblVal, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        img = new ImageView(context);
        img.setVisibility(GONE);
        valueBox.addView(img);
        img2 = new ImageView(context);
        img2.setImageResource(R.drawable.memberui_item_scan);
        img2.setVisibility(GONE);
        valueBox.addView(img2);
        imgDown = new ImageView(context);
        imgDown.setImageResource(R.drawable.memberui_item_arrow);
        imgDown.setVisibility(GONE);
        valueBox.addView(imgDown);
        // afterTextChanged sees the final text after each edit, including edits made by setText.
        lblVal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (loading) {
                    return;
                }
                currVal = s.toString();
                onValueChanged();
                if (textChangeListener != null) {
                    // The null check sits here because notifyTextChange calls the listener without
                    // one; a subclass override of notifyTextChange runs only while a listener is
                    // set.
                    notifyTextChange();
                }
            }
        });
    }

    protected void notifyTextChange() {
        textChangeListener.onItemEditTextChange(this);
    }

    public void initLabel(String label, String hint, int inputType) {
        initLabel(label, hint, false, inputType, true);
    }

    public void initLabel(String label, String hint, boolean required, int inputType) {
        initLabel(label, hint, required, inputType, true);
    }

    /**
     * @param hint     hint in the empty field; if empty, "必填" or "可不填" after required
     * @param editable false shows the value read-only
     */
    public void initLabel(String label, String hint, boolean required, int inputType, boolean editable) {
        setLabel(label, null);
        // Example: hint "" with required true shows the required text; a non-empty hint is kept as
        // given.
        if (hint == null || hint.length() == 0) {
            hint = getResources().getString(required ? R.string.memberui_required : R.string.memberui_optional);
        }
        lblVal.setHint(hint);
        // An inputType of 0 falls back to plain text.
        lblVal.setInputType(inputType == 0 ? InputType.TYPE_CLASS_TEXT : inputType);
        if (!editable) {
            lblVal.setFocusable(false);
            lblVal.setFocusableInTouchMode(false);
            lblVal.setCursorVisible(false);
            // A read-only field shows no hint, so an empty value appears blank; text set by
            // initData or changeData still shows.
            lblVal.setHint("");
        }
    }

    /** digitsAndNum: letters and digits only; numAndPoint: digits and a decimal point; at most maxLength characters. */
    public void initLabel(String label, String hint, boolean required, int inputType, boolean digitsAndNum,
                          boolean numAndPoint, int maxLength) {
        initLabel(label, hint, required, inputType, true);
        if (digitsAndNum) {
            // If both flags are true, setNumAndPoint runs last, and its key listener replaces the
            // letters-and-digits one.
            setDigitsAndNum(true);
        }
        if (numAndPoint) {
            setNumAndPoint();
        }
        // Always called, whatever the flags; a maxLength of 0 lets no character in.
        setMaxLength(maxLength);
    }

    /** A styled label (e.g. from HTML) in a name column labelWidth px wide. */
    public void initLabel(CharSequence label, String hint, boolean required, int inputType, int labelWidth) {
        // The String overload sets a plain copy of the label; the styled label is set again after
        // it, and the width is in pixels.
        initLabel(label.toString(), hint, required, inputType, true);
        lblName.setText(label);
        lblName.setWidth(labelWidth);
    }

    /** Loads the saved value: shown, and the reference for the change status. */
    public void initData(String value) {
        oldVal = value;
        currVal = value;
        // The flag must be up before setText, because the watcher runs synchronously inside it;
        // otherwise loading would tag the row and fire the listeners.
        loading = true;
        lblVal.setText(value == null ? "" : value);
        loading = false;
        saveTag.setVisibility(GONE);
    }

    /** Sets a new value as if typed. */
    public void changeData(String value) {
        // Sets no fields itself: the watcher that setText triggers updates currVal and reports the
        // change. Null clears the field.
        lblVal.setText(value == null ? "" : value);
    }

    @Override
    public String getCurrVal() {
        return currVal == null ? "" : currVal;
    }

    public String getStrVal() {
        return lblVal.getText().toString();
    }

    public String getItemName() {
        return lblName.getText().toString();
    }

    public EditText getLblVal() {
        return lblVal;
    }

    public EditText getEditText() {
        return lblVal;
    }

    public TextView getLblValContentTv() {
        return lblValContentTv;
    }

    public ImageView getImg() {
        return img;
    }

    public ImageView getImg2() {
        return img2;
    }

    public ImageView getImgDown() {
        return imgDown;
    }

    public void setMaxLength(int maxLength) {
        // Replaces every filter already on the field with this single length filter.
        lblVal.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
    }

    public void setTextColor(int color) {
        lblVal.setTextColor(color);
    }

    public void setTextChangeListener(IItemTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /** true: letters and digits only. */
    public void setDigitsAndNum(boolean digitsAndNum) {
        if (digitsAndNum) {
            // Only the listed ASCII letters and digits get through; every other character,
            // including spaces, is rejected.
            lblVal.setKeyListener(DigitsKeyListener.getInstance(
                    "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM1234567890"));
        } else {
            // Passing false restores ordinary text entry.
            lblVal.setKeyListener(TextKeyListener.getInstance());
        }
    }

    /** Digits with a decimal point only. */
    public void setNumAndPoint() {
        lblVal.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
    }

    /** The row sits in a list header: the field must be able to take the focus from the list. */
    public void setListView(boolean inList) {
        // Inside a list, FOCUS_AFTER_DESCENDANTS lets the field take focus ahead of the row;
        // otherwise the row takes focus before its children.
        setDescendantFocusability(inList ? FOCUS_AFTER_DESCENDANTS : FOCUS_BEFORE_DESCENDANTS);
    }
}
