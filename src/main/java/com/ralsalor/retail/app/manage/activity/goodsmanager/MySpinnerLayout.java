/*
 * A settings row whose value is chosen from a OneColumnSpinner rather than typed. init sets the
 * title and starting value and, given a spinner, makes a tap on the row open it; a choice asks the
 * row's Listener for the text to show and then compares it with original. updateSaveFlag,
 * showSaveFlag and clearSaveFlag keep saveFlag and the shared static CountWatcher in step through
 * changed, so the count moves only when the mark appears or disappears. setValue lets callers load
 * a value either as the baseline or as an edit.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

/**
 * Settings row with a title and a chosen value; a tap opens its OneColumnSpinner, and the
 * listener turns the chosen index into the text shown. The change mark shows while the value
 * differs from the loaded one, and each such row counts once in the screen's CountWatcher.
 */
public class MySpinnerLayout extends RelativeLayout {

    private static CountWatcher watcher;
    private TextView label, input, saveFlag;
    private Listener listener;
    /**
     * Baseline value: null until clearSaveFlag or setValue with isOriginal runs, so before then
     * any shown text counts as changed.
     */
    private String original;

    public interface Listener {
        String confirm(int index);

        void cancel();
    }

    public MySpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.manage_spinner_layout, this, true);
    }

    public MySpinnerLayout(Context context) {
        this(context, null);
    }

    public void init(String value, String value2, final OneColumnSpinner spinner) {
        label = (TextView) findViewById(R.id.main);
        input = (TextView) findViewById(R.id.second);
        saveFlag = (TextView) findViewById(R.id.saveFlag);
        if (value != null) {
            label.setText(value);
        }
        if (value2 != null) {
            input.setText(value2);
        }
        // Without a spinner the row gets no click listener and changes only through setValue or
        // showSaveFlag.
        if (spinner != null) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spinner.show(new OneColumnSpinner.OnChoiceListener() {
                        @Override
                        public void onChoice(int index) {
                            // Without a Listener a choice changes nothing, since only the Listener
                            // turns the index into text.
                            if (listener != null) {
                                input.setText(listener.confirm(index));
                                updateSaveFlag();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (listener != null) {
                                listener.cancel();
                            }
                        }
                    });
                }
            });
        }
    }

    private void updateSaveFlag() {
        // Example: with baseline "Red", choosing "Blue" shows the mark and adds one; choosing
        // "Red" again hides it and subtracts one.
        if (!input.getText().toString().equals(original)) {
            showSaveFlag();
        } else if (saveFlag.getVisibility() == View.VISIBLE) {
            saveFlag.setVisibility(View.GONE);
            changed(false);
        }
    }

    /** Marks the row changed. */
    public void showSaveFlag() {
        // Marks the row whatever its value; the visibility check keeps repeated calls from
        // counting more than once.
        if (saveFlag.getVisibility() == View.GONE) {
            saveFlag.setVisibility(View.VISIBLE);
            changed(true);
        }
    }

    /** The shown value becomes the loaded one. */
    public void clearSaveFlag() {
        original = input.getText().toString();
        if (saveFlag.getVisibility() == View.VISIBLE) {
            saveFlag.setVisibility(View.GONE);
            changed(false);
        }
    }

    /** Shows the value; a loaded value (isOriginal) is not a change. */
    public void setValue(String value, boolean isOriginal) {
        input.setText(value);
        // A loaded value becomes the baseline and clears any mark; any other value is compared
        // with the current baseline.
        if (isOriginal) {
            clearSaveFlag();
        } else {
            updateSaveFlag();
        }
    }

    /**
     * Forwards a mark appearing (add) or disappearing to the watcher when one is set; being
     * protected, subclasses may override it.
     */
    protected void changed(boolean add) {
        if (watcher != null) {
            if (add) {
                watcher.add();
            } else {
                watcher.minus();
            }
        }
    }

    public TextView getLabel() {
        return label;
    }

    public TextView getInputText() {
        return input;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static void setWatcher(CountWatcher watcher) {
        MySpinnerLayout.watcher = watcher;
    }
}
