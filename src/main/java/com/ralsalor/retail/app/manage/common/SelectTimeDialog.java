/*
 * Fills the first two wheels of the shared wheel dialog with zero-padded hours 00–23 and minutes
 * 00–59, both cyclic. The clear row is shown only when requested. Each wheel position equals its
 * numeric value, so updateDays parses a time straight into positions and getCurrentTime reads them
 * back as "HH:mm".
 */
package com.ralsalor.retail.app.manage.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsalor.retail.common.wheel.widget.adapters.ArrayWheelAdapter;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.WheelSelectDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Wheel dialog for a time of day, read as "HH:mm". With showClean a "clear" row is offered.
 */
public class SelectTimeDialog extends WheelSelectDialog {

    private final boolean mShowClean;
    private final List<String> mHours = new ArrayList<String>();
    private final List<String> mMinutes = new ArrayList<String>();

    public SelectTimeDialog(Context context, boolean showClean) {
        super(context, R.string.memberui_select_time);
        mShowClean = showClean;
        // Filled in the constructor, so the lists exist before onCreate builds the wheel adapters
        // from them.
        for (int hour = 0; hour < 24; hour++) {
            mHours.add(String.format(Locale.CHINA, "%02d", hour));
        }
        for (int minute = 0; minute < 60; minute++) {
            mMinutes.add(String.format(Locale.CHINA, "%02d", minute));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mCleanLayout and mWheels are used only after super.onCreate, which must have created
        // them.
        mCleanLayout.setVisibility(mShowClean ? View.VISIBLE : View.GONE);
        mWheels[0].setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mHours));
        mWheels[0].setCyclic(true);
        mWheels[1].setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mMinutes));
        mWheels[1].setCyclic(true);
        mWheels[1].setVisibility(View.VISIBLE);
    }

    /** Turns the wheels to a time "HH:mm"; other texts leave them. */
    public void updateDays(String time) {
        // The pattern allows trailing text, and only the first two minute digits are used. For
        // example, "9:05:30" splits into 9, 05 and 30, giving hour 9 and minute 5.
        if (time == null || !time.trim().matches("\\d{1,2}:\\d{2}.*")) {
            return;
        }
        String[] parts = time.trim().split(":");
        mWheels[0].setCurrentItem(Integer.parseInt(parts[0]));
        mWheels[1].setCurrentItem(Integer.parseInt(parts[1].substring(0, 2)));
    }

    public String getCurrentTime() {
        return mHours.get(mWheels[0].getCurrentItem()) + ":" + mMinutes.get(mWheels[1].getCurrentItem());
    }
}
