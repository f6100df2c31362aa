/*
 * Offers a time of day on two cyclic wheels on top of the base wheel dialog. The constructor
 * builds the hour texts 0 to 23 and the minute texts 00 to 59. onCreate binds these texts to the
 * first two wheels. updateTime turns the wheels to a given time, and getCurrentData joins the two
 * chosen texts. Both of those use the wheels made in onCreate, so they belong after show().
 */
package com.ralsalor.retail.member.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsalor.retail.common.wheel.widget.adapters.ArrayWheelAdapter;
import com.ralsalor.retail.member.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Wheel dialog for a time of day: hour and minute, read as "H:mm" (e.g. "9:30").
 */
public class SendTimeDialog extends WheelSelectDialog {

    private final List<String> mHours = new ArrayList<String>();
    private final List<String> mMinutes = new ArrayList<String>();

    public SendTimeDialog(Context context) {
        super(context, R.string.memberui_send_time);
        for (int hour = 0; hour < 24; hour++) {
            mHours.add(String.valueOf(hour));
        }
        for (int minute = 0; minute < 60; minute++) {
            // Minutes are zero-padded, so minute 5 reads "05", while hours stay bare, so 9 reads
            // "9".
            mMinutes.add(String.format(Locale.CHINA, "%02d", minute));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWheels[0].setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mHours));
        mWheels[0].setCyclic(true);
        mWheels[1].setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mMinutes));
        mWheels[1].setCyclic(true);
        // The base dialog hides every wheel but the first, so the minute wheel has to be shown
        // here.
        mWheels[1].setVisibility(View.VISIBLE);
    }

    /** Turns the wheels to a time "H:mm"; other texts leave them. */
    public void updateTime(String time) {
        if (time == null || !time.matches("\\d{1,2}:\\d{1,2}.*")) {
            return;
        }
        String[] parts = time.split(":");
        mWheels[0].setCurrentItem(Integer.parseInt(parts[0]));
        // A list position equals its number, so "9:30" selects item 9 and item 30; only the first
        // two minute digits count, and "9:305" reads as minute 30.
        mWheels[1].setCurrentItem(Integer.parseInt(parts[1].substring(0, Math.min(2, parts[1].length()))));
    }

    @Override
    public String getCurrentData() {
        // Items 9 and 5 give "9:05".
        return mHours.get(mWheels[0].getCurrentItem()) + ":" + mMinutes.get(mWheels[1].getCurrentItem());
    }
}
