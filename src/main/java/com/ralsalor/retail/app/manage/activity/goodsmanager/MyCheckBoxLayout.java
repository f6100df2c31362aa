/*
 * A settings row pairing a title with a check box and a mark that shows while the box differs from
 * its baseline state. init finds the child views, sets the state without firing the listener, then
 * installs a listener that shows or hides saveFlag and moves the shared CountWatcher by one on
 * each crossing. The same listener forwards every change to the row's own Listener. clearSaveFlag
 * makes the current state the new baseline. The watcher is static, so every row reports to
 * whichever screen set it last.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

/**
 * Settings row with a title and a check box; the change mark shows while the box differs from
 * its loaded state, and each such row counts once in the screen's CountWatcher.
 */
public class MyCheckBoxLayout extends RelativeLayout {

    private static CountWatcher watcher;
    private CheckBox input;
    private TextView label, saveFlag;
    private Listener listener;
    /**
     * Baseline state: until clearSaveFlag runs it is false, whatever state init set.
     */
    private boolean original;

    public interface Listener {
        void checkedChange(boolean checked);
    }

    public MyCheckBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.manage_check_box_layout, this, true);
    }

    public MyCheckBoxLayout(Context context) {
        this(context, null);
    }

    public void init(String value, boolean flag) {
        init(value, flag, false);
    }

    /** With bold, the title is drawn in bold type. */
    public void init(String value, boolean flag, boolean bold) {
        saveFlag = (TextView) findViewById(R.id.saveFlag);
        label = (TextView) findViewById(R.id.check_title);
        input = (CheckBox) findViewById(com.ralsalor.http.R.id.checkbox);
        if (value != null) {
            label.setText(value);
        }
        label.getPaint().setFakeBoldText(bold);
        // Removing the listener first keeps setChecked(flag) from counting as a user change when
        // init runs again on the same row.
        input.setOnCheckedChangeListener(null);
        input.setChecked(flag);
        input.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (original != isChecked) {
                    // The visibility check makes the count rise only on the first change away from
                    // the baseline; flipping away and back adds one and removes one.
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
                if (listener != null) {
                    listener.checkedChange(isChecked);
                }
            }
        });
    }

    /** The current state becomes the loaded one. */
    public void clearSaveFlag() {
        // The baseline moves first, then any mark is cleared and the row's count is taken back
        // from the watcher.
        original = input.isChecked();
        if (saveFlag.getVisibility() == View.VISIBLE) {
            saveFlag.setVisibility(View.GONE);
            if (watcher != null) {
                watcher.minus();
            }
        }
    }

    public CheckBox getCheckBox() {
        return input;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return input.isChecked();
    }

    /**
     * This fires the check listener, so a change made here counts as an edit and reaches the
     * Listener.
     */
    public void setChecked(boolean check) {
        input.setChecked(check);
    }

    public static void setWatcher(CountWatcher watcher) {
        MyCheckBoxLayout.watcher = watcher;
    }
}
