/*
 * Date picker on three wheels: the year wheel is item 0 for FIRST_YEAR, the month wheel is item 0
 * for "01", and the day wheel is item 0 for day 1. Changing year or month rebuilds the day wheel
 * through updateDayWheel, so it always lists that month's days. setDate and updateDays turn the
 * wheels, and getCurrentData reads them back as text.
 */
package com.ralsalor.retail.member.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsalor.retail.common.wheel.widget.OnWheelChangedListener;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.common.wheel.widget.adapters.ArrayWheelAdapter;
import com.ralsalor.retail.member.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date picker dialog with year, month and day wheels; the value reads "yyyy-MM-dd", the first of the
 * month once hideDay() has been called. With showClean a "clear" row is offered as well.
 */
public class DateDialog extends WheelSelectDialog {

    /**
     * Year wheel item i stands for FIRST_YEAR + i, both when setting and when reading.
     */
    private static final int FIRST_YEAR = 1900;

    private final boolean mShowClean;
    private final List<String> mYears = new ArrayList<String>();
    private final List<String> mMonths = new ArrayList<String>();
    private boolean mDayHidden;

    public DateDialog(Context context) {
        this(context, false, null);
    }

    public DateDialog(Context context, String tag) {
        this(context, false, tag);
    }

    /** @param tag names the use of the dialog; it does not change it */
    public DateDialog(Context context, boolean showClean, String tag) {
        super(context, R.string.memberui_select_date);
        mShowClean = showClean;
        // The year list runs from FIRST_YEAR to ten years past the current year, fixed when the
        // dialog is built.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) + 10;
        for (int year = FIRST_YEAR; year <= lastYear; year++) {
            mYears.add(String.valueOf(year));
        }
        for (int month = 1; month <= 12; month++) {
            mMonths.add(String.format(Locale.CHINA, "%02d", month));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The day wheel gets its adapter only through setDate below, never directly here.
        mCleanLayout.setVisibility(mShowClean ? View.VISIBLE : View.GONE);
        mWheels[0].setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mYears));
        mWheels[1].setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mMonths));
        mWheels[1].setCyclic(true);
        mWheels[1].setVisibility(View.VISIBLE);
        mWheels[2].setCyclic(true);
        mWheels[2].setVisibility(mDayHidden ? View.GONE : View.VISIBLE);
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDayWheel();
            }
        };
        // Only year and month are listened to, because only they change how many days a month has.
        mWheels[0].addChangingListener(listener);
        mWheels[1].addChangingListener(listener);
        Calendar today = Calendar.getInstance();
        // Each creation starts at today, so a caller wanting another date calls updateDays after
        // the dialog is shown.
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private void setDate(int year, int month, int day) {
        mWheels[0].setCurrentItem(year - FIRST_YEAR);
        mWheels[1].setCurrentItem(month - 1);
        // The day wheel is rebuilt before the day is set, so day 31 already has a 31-entry list to
        // land on.
        updateDayWheel();
        mWheels[2].setCurrentItem(day - 1);
    }

    private void updateDayWheel() {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so the leftover time of day cannot shift the month that
        // getActualMaximum reads.
        calendar.clear();
        // The month wheel's 0-based item is the same as Calendar's 0-based month.
        calendar.set(FIRST_YEAR + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> dayNames = new ArrayList<String>();
        for (int day = 1; day <= days; day++) {
            dayNames.add(String.format(Locale.CHINA, "%02d", day));
        }
        // The day is clamped when the month gets shorter: day 31 (item 30) becomes item 29 (day
        // 30) in a 30-day month.
        int current = Math.min(mWheels[2].getCurrentItem(), days - 1);
        mWheels[2].setViewAdapter(new ArrayWheelAdapter<String>(getContext(), dayNames));
        mWheels[2].setCurrentItem(current);
    }

    /** Turns the wheels to a date "yyyy-MM-dd" (or "yyyy-MM"); other texts leave them. */
    public void updateDays(String date) {
        if (date == null || !date.trim().matches("\\d{4}-\\d{1,2}(-\\d{1,2})?.*")) {
            return;
        }
        // Splitting on runs of non-digits takes year, month and day even when a time follows.
        String[] parts = date.trim().split("\\D+");
        int year = Integer.parseInt(parts[0]);
        // A year outside the wheel's range leaves the wheels as they are.
        if (year < FIRST_YEAR || year - FIRST_YEAR >= mYears.size()) {
            return;
        }
        setDate(year, Integer.parseInt(parts[1]), parts.length > 2 ? Integer.parseInt(parts[2]) : 1);
    }

    /** Only year and month are picked. */
    public void hideDay() {
        mDayHidden = true;
        // Before the wheels exist, onCreate reads mDayHidden instead.
        if (mWheels[2] != null) {
            mWheels[2].setVisibility(View.GONE);
        }
    }

    @Override
    public String getCurrentData() {
        String value = mYears.get(mWheels[0].getCurrentItem()) + "-" + mMonths.get(mWheels[1].getCurrentItem());
        // With the day hidden, the text always ends in "-01".
        return value + "-" + String.format(Locale.CHINA, "%02d", mDayHidden ? 1 : mWheels[2].getCurrentItem() + 1);
    }

    public android.widget.TextView getCleanTv() {
        return mCleanTv;
    }
}
