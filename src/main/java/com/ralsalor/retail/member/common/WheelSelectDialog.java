/*
 * Base for the wheel pickers. onCreate inflates the layout, docks the window at the bottom at full
 * display width, finds three wheels, shows only the first and binds the names that setItems
 * stored. Subclasses call setItems in their constructors, before the wheels exist, so the names
 * wait in mNames and are bound in onCreate; a call after onCreate rebinds at once. Subclasses that
 * use more wheels show them and set their adapters after super.onCreate. Buttons, title and wheels
 * exist only after onCreate, so their getters return null before show().
 */
package com.ralsalor.retail.member.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.common.wheel.widget.OnWheelClickedListener;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.common.wheel.widget.adapters.ArrayWheelAdapter;
import com.ralsalor.retail.member.R;

import java.util.Arrays;
import java.util.List;

/**
 * Bottom dialog with up to three wheels, a title and cancel/confirm buttons; the callers wire the
 * buttons after show(). The first wheel offers the names given to setItems.
 */
public class WheelSelectDialog extends Dialog {

    protected Button mCancelButton, mConfirmButton;
    protected TextView mTitle;
    protected TextView mCleanTv;
    protected LinearLayout mCleanLayout;
    /**
     * Three slots, one for each wheel view in the layout; any slot a subclass does not use stays
     * GONE.
     */
    protected WheelView[] mWheels = new WheelView[3];
    /**
     * Stays the list behind the first wheel, so getCurrentData and selectName index into the same
     * entries that are shown.
     */
    protected List<String> mNames;
    /**
     * A value of 0 keeps the title text from the layout.
     */
    private int mTitleRes;

    public WheelSelectDialog(Context context, int titleRes) {
        super(context, R.style.dialog);
        mTitleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.memberui_wheel_dialog);
        mConfirmButton = (Button) findViewById(R.id.memberui_wheel_confirm);
        mCancelButton = (Button) findViewById(R.id.memberui_wheel_cancel);
        mTitle = (TextView) findViewById(R.id.memberui_wheel_title);
        mCleanLayout = (LinearLayout) findViewById(R.id.memberui_wheel_clean_layout);
        mCleanTv = (TextView) findViewById(R.id.memberui_wheel_clean);
        if (mTitleRes != 0) {
            mTitle.setText(mTitleRes);
        }
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Point p = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(p);
        // The width is the display's width in pixels, for example 1080 on a screen 1080 pixels
        // wide.
        params.width = p.x;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        int[] ids = {R.id.memberui_wheel1, R.id.memberui_wheel2, R.id.memberui_wheel3};
        for (int i = 0; i < ids.length; i++) {
            mWheels[i] = (WheelView) findViewById(ids[i]);
            mWheels[i].setVisibleItems(5);
            mWheels[i].addClickingListener(new OnWheelClickedListener() {
                @Override
                public void onItemClicked(WheelView wheel, int itemIndex) {
                    // Tapping a row turns the wheel to that row, so a tap selects just as a scroll
                    // does.
                    wheel.setCurrentItem(itemIndex, true);
                }
            });
            mWheels[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }
        if (mNames != null) {
            mWheels[0].setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mNames));
        }
    }

    protected void setItems(List<String> names) {
        mNames = names;
        // Before onCreate the wheel is still null, so the names are only stored until onCreate
        // binds them.
        if (mWheels[0] != null) {
            mWheels[0].setViewAdapter(new ArrayWheelAdapter<String>(getContext(), names));
        }
    }

    protected void setItems(String... names) {
        // Arrays.asList gives a fixed-size list backed by the given array.
        setItems(Arrays.asList(names));
    }

    /** Turns the first wheel to the entry with this name; unknown names leave it. */
    protected void selectName(String name) {
        // indexOf matches with equals, so the first equal name wins and a name not in the list
        // leaves the wheel where it is.
        int index = mNames == null ? -1 : mNames.indexOf(name);
        if (index >= 0) {
            mWheels[0].setCurrentItem(index);
        }
    }

    public Button getConfirmButton() {
        return mConfirmButton;
    }

    public Button getCancelButton() {
        return mCancelButton;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public int getCurrentPosition() {
        return mWheels[0].getCurrentItem();
    }

    /** The name on the first wheel, or null when there are none. */
    public String getCurrentData() {
        if (mNames == null || mNames.isEmpty()) {
            return null;
        }
        // With the names all, shop and online shop and the wheel at position 2, this returns the
        // online-shop name.
        return mNames.get(mWheels[0].getCurrentItem());
    }
}
