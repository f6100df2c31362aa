package com.ralsalor.retail.member.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Field behaviour of the older promotion forms: the clear icon of a focused field, the "unsaved"
 * mark of a changed field, date picking, on/off switches and the title buttons of a changed form.
 */
final class SalesFields {

    private SalesFields() {
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The clear icon shows while the field has focus and text. */
    static void focus(EditText edit, View delete, boolean hasFocus) {
        delete.setVisibility(hasFocus && edit.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /** The mark shows while the value differs from the one the form started with. */
    static void mark(TextView unsave, String now, String original) {
        boolean same = now == null ? original == null || original.length() == 0 : now.equals(original == null ? "" : original);
        unsave.setVisibility(same ? View.INVISIBLE : View.VISIBLE);
    }

    static boolean visible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * A new record keeps save and cancel; an existing one shows them only while something is
     * changed, and the back icon otherwise.
     */
    static void titleButtons(ImageButton save, ImageButton left, boolean changed, boolean add) {
        if (changed || add) {
            save.setVisibility(View.VISIBLE);
            left.setImageResource(R.drawable.cancel);
        } else {
            save.setVisibility(View.INVISIBLE);
            left.setImageResource(R.drawable.back_btn);
        }
    }

    /** Shows a switch as on or off; its state is kept as the view's selected flag. */
    static void setSwitch(ImageView view, boolean on) {
        view.setSelected(on);
        view.setBackgroundResource(on ? R.drawable.on : R.drawable.off);
    }

    /** Picks a day for a "yyyy-MM-dd" text, starting at the day it shows; then runs after. */
    static void pickDate(Activity activity, final TextView target, final Runnable after) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(target.getText().toString()));
        } catch (ParseException e) {
            calendar.setTime(new Date());
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                target.setText(format.format(picked.getTime()));
                if (after != null) {
                    after.run();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
