/*
 * A settings row with a title and an editable text that marks itself changed while the text
 * differs from its baseline. init sets the label, hint, input type, an optional length limit and
 * the starting text, then adds a watcher that compares each new text with original. Crossing from
 * equal to different shows saveFlag and adds one to the shared static CountWatcher; crossing back
 * hides it and subtracts one. clearSaveFlag makes the current text the baseline.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

/**
 * Settings row with a title and a text field; the change mark shows while the text differs from
 * its loaded value, and each such row counts once in the screen's CountWatcher.
 */
public class MyEditTextLayout extends RelativeLayout {

    private static CountWatcher watcher;
    private EditText input;
    private TextView label, saveFlag;
    /**
     * Baseline text: null until clearSaveFlag runs, so before then any text, even an empty one,
     * counts as changed.
     */
    private String original;

    public MyEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.manage_edit_text_layout, this, true);
    }

    public MyEditTextLayout(Context context) {
        this(context, null);
    }

    /** A maxLength of -1 means no length limit. */
    public void init(String value, String value2, String hint, int inputType, int maxLength) {
        saveFlag = (TextView) findViewById(R.id.saveFlag);
        label = (TextView) findViewById(R.id.main);
        input = (EditText) findViewById(R.id.second);
        if (value != null) {
            label.setText(value);
        }
        input.setHint(hint);
        input.setInputType(inputType);
        // Any value other than -1 becomes a LengthFilter, which replaces any filters set on the
        // field before.
        if (maxLength != -1) {
            input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        }
        // The starting text is set before the watcher is added, so it does not count as a change.
        if (value2 != null) {
            input.setText(value2);
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with baseline "12", typing "123" shows the mark and adds one; deleting
                // back to "12" hides it and subtracts one; further edits while marked add nothing.
                if (!s.toString().equals(original)) {
                    if (saveFlag.getVisibility() == View.GONE) {
                        saveFlag.setVisibility(View.VISIBLE);
                        if (watcher != null) {
                            watcher.add();
                        }
                    }
                } else if (saveFlag.getVisibility() == View.VISIBLE) {
                    saveFlag.setVisibility(View.GONE);
                    if (watcher != null) {
                        watcher.minus();
                    }
                }
            }
        });
    }

    /** The current text becomes the loaded one. */
    public void clearSaveFlag() {
        // The baseline moves first, then any mark is cleared and the row's count is taken back
        // from the watcher.
        original = input.getText().toString();
        if (saveFlag.getVisibility() == View.VISIBLE) {
            saveFlag.setVisibility(View.GONE);
            if (watcher != null) {
                watcher.minus();
            }
        }
    }

    public TextView getLabel() {
        return label;
    }

    public EditText getInputText() {
        return input;
    }

    public static void setWatcher(CountWatcher watcher) {
        MyEditTextLayout.watcher = watcher;
    }
}
