/*
 * Lets the user pick a time range, either one of five preset rows or a custom start and end date,
 * and returns the choice to the calling activity as a result. A previous choice arrives as the
 * INTENT_START_TIME and INTENT_END_TIME extras; onCreate reads them, binds the views, wires one
 * shared click listener and then marks the matching row. Tapping a preset row returns at once with
 * an INTENT_TIME extra holding that row's label. The custom path goes through two lazily built
 * date dialogs and returns both dates under the same keys it read. The field mTextTime acts as the
 * mode flag: empty means custom range, and any other value is a preset label.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Lint's SimpleDateFormat warning is suppressed for the whole class because both formatters here
 * are built without an explicit locale.
 */
@SuppressLint("SimpleDateFormat")
public class SelectTimeActivity extends TitleActivity {
    /**
     * Clickable rows, all routed to one ButtonListener; every click branch leaves exactly one of
     * the six check images below visible.
     */
    private LinearLayout mTodayLl;
    private LinearLayout mYesterdayLl;
    private LinearLayout mLastThreeLl;
    private LinearLayout mThisWeekLl;
    private LinearLayout mThisMonthLl;
    private LinearLayout mDefineMyselfLl;
    private LinearLayout mStartTimeLl;
    private LinearLayout mEndTimeLl;

    private TextView mTodayTv;
    private TextView mYesterdayTv;
    private TextView mLastThreeTv;
    private TextView mThisWeekTv;
    private TextView mThisMonthTv;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;

    private ImageView mTodayImg;
    private ImageView mYesterdayImg;
    private ImageView mLastThreeImg;
    private ImageView mThisWeekImg;
    private ImageView mThisMonthImg;
    private ImageView mDefineMyselfImg;

    private Button mConfirm;

    /**
     * Empty means custom-range mode, and the confirm button acts only in that mode; a preset label
     * here makes confirm do nothing.
     */
    private String mTextTime = "";
    /**
     * These start as the incoming extras, which may be null, and are later overwritten by the date
     * dialogs' confirm buttons.
     */
    private String mStartDate = "";
    private String mEndDate = "";

    private ButtonListener mListener;
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;

    /**
     * Produces the yyyy-MM-dd text placed in the date boxes; checkSaveInput and checkDate both
     * rely on the boxes holding text in this shape.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_time_layout);
        // Extras are read first so showSelectedTime can see them; findViews must run before
        // addListeners and showSelectedTime because both dereference the view fields.
        getIntents();
        findViews();
        addListeners();
        showSelectedTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library can time this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getIntents() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which showSelectedTime treats as
        // "no previous choice".
        mStartDate = intent.getStringExtra("INTENT_START_TIME");
        mEndDate = intent.getStringExtra("INTENT_END_TIME");
    }

    private void showSelectedTime() {
        // Today's date; each preset branch below puts it into both date boxes.
        String currentTime = mFormatterDate.format(new Date());
        // The end-time extra is compared against five escaped label strings; a match marks the
        // corresponding preset row and copies that row's on-screen text into mTextTime.
        if (mEndDate != null) {
            if (mEndDate.equals("\u4eca\u5929")) {
                mTodayImg.setVisibility(View.VISIBLE);
                mYesterdayImg.setVisibility(View.GONE);
                mLastThreeImg.setVisibility(View.GONE);
                mThisWeekImg.setVisibility(View.GONE);
                mThisMonthImg.setVisibility(View.GONE);
                mDefineMyselfImg.setVisibility(View.GONE);
                mTextTime  = mTodayTv.getText().toString();
                mStartTimeTv.setText(currentTime);
                mEndTimeTv.setText(currentTime);
            } else if (mEndDate.equals("\u6628\u5929")) {
                mTodayImg.setVisibility(View.GONE);
                mYesterdayImg.setVisibility(View.VISIBLE);
                mLastThreeImg.setVisibility(View.GONE);
                mThisWeekImg.setVisibility(View.GONE);
                mThisMonthImg.setVisibility(View.GONE);
                mDefineMyselfImg.setVisibility(View.GONE);
                mTextTime  = mYesterdayTv.getText().toString();
                mStartTimeTv.setText(currentTime);
                mEndTimeTv.setText(currentTime);
            } else if (mEndDate.equals("\u6700\u8fd1\u4e09\u5929")) {
                mTodayImg.setVisibility(View.GONE);
                mYesterdayImg.setVisibility(View.GONE);
                mLastThreeImg.setVisibility(View.VISIBLE);
                mThisWeekImg.setVisibility(View.GONE);
                mThisMonthImg.setVisibility(View.GONE);
                mDefineMyselfImg.setVisibility(View.GONE);
                mTextTime  = mLastThreeTv.getText().toString();
                mStartTimeTv.setText(currentTime);
                mEndTimeTv.setText(currentTime);
            } else if (mEndDate.equals("\u672c\u5468")) {
                mTodayImg.setVisibility(View.GONE);
                mYesterdayImg.setVisibility(View.GONE);
                mLastThreeImg.setVisibility(View.GONE);
                mThisWeekImg.setVisibility(View.VISIBLE);
                mThisMonthImg.setVisibility(View.GONE);
                mDefineMyselfImg.setVisibility(View.GONE);
                mTextTime  = mThisWeekTv.getText().toString();
                mStartTimeTv.setText(currentTime);
                mEndTimeTv.setText(currentTime);
            } else if (mEndDate.equals("\u672c\u6708")) {
                mTodayImg.setVisibility(View.GONE);
                mYesterdayImg.setVisibility(View.GONE);
                mLastThreeImg.setVisibility(View.GONE);
                mThisWeekImg.setVisibility(View.GONE);
                mThisMonthImg.setVisibility(View.VISIBLE);
                mDefineMyselfImg.setVisibility(View.GONE);
                mTextTime  = mThisMonthTv.getText().toString();
                mStartTimeTv.setText(currentTime);
                mEndTimeTv.setText(currentTime);
            } else if (mStartDate != null) {
                // At least one side non-empty is enough, e.g. an empty start with a filled end
                // shows the custom row with a blank start box, which checkSaveInput will later
                // reject.
                if (!mEndDate.equals("") || !mStartDate.equals("")) {
                    mTodayImg.setVisibility(View.GONE);
                    mYesterdayImg.setVisibility(View.GONE);
                    mLastThreeImg.setVisibility(View.GONE);
                    mThisWeekImg.setVisibility(View.GONE);
                    mThisMonthImg.setVisibility(View.GONE);
                    mDefineMyselfImg.setVisibility(View.VISIBLE);
                    mStartTimeTv.setText(mStartDate);
                    mEndTimeTv.setText(mEndDate);
                    mTextTime  = "";
                } else {
                    // Both extras empty: falls back to the first preset row and leaves the date
                    // boxes as the layout defines them.
                    mTodayImg.setVisibility(View.VISIBLE);
                    mYesterdayImg.setVisibility(View.GONE);
                    mLastThreeImg.setVisibility(View.GONE);
                    mThisWeekImg.setVisibility(View.GONE);
                    mThisMonthImg.setVisibility(View.GONE);
                    mDefineMyselfImg.setVisibility(View.GONE);
                    mTextTime  = mTodayTv.getText().toString();
                }
            }
        } else {
            // No end extra at all: same fallback to the first preset row.
            mTodayImg.setVisibility(View.VISIBLE);
            mYesterdayImg.setVisibility(View.GONE);
            mLastThreeImg.setVisibility(View.GONE);
            mThisWeekImg.setVisibility(View.GONE);
            mThisMonthImg.setVisibility(View.GONE);
            mDefineMyselfImg.setVisibility(View.GONE);
            mTextTime  = mTodayTv.getText().toString();
        }
    }

    private void addListeners() {
        // A single listener instance serves all nine clickable views and dispatches on the view
        // id.
        mListener = new ButtonListener();
        mTodayLl.setOnClickListener(mListener);
        mYesterdayLl.setOnClickListener(mListener);
        mLastThreeLl.setOnClickListener(mListener);
        mThisWeekLl.setOnClickListener(mListener);
        mThisMonthLl.setOnClickListener(mListener);
        mDefineMyselfLl.setOnClickListener(mListener);
        mStartTimeLl.setOnClickListener(mListener);
        mEndTimeLl.setOnClickListener(mListener);
        mConfirm.setOnClickListener(mListener);
    }

    /**
     * Returns true when the start date plus one calendar year is not earlier than today; the
     * parameters shadow the fields of the same names, so only the passed-in texts are checked.
     */
    private boolean checkDate(String mStartDate,String mEndDate){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date now = null,beginDate = null,endDate=null;
        try {
            // Formatting and re-parsing truncates the current time to local midnight, so a start
            // exactly one year before today gives c1 equal to now and passes, while one day
            // earlier fails.
            now = sdf.parse(sdf.format(new Date()));
            beginDate = sdf.parse(mStartDate);
            endDate = sdf.parse(mEndDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // the range may reach back at most one year from today
        Calendar c1 = Calendar.getInstance();
        c1.setTime(beginDate);
        // Calendar.add clamps the day, so a start on 29 February becomes 28 February of the next
        // year.
        c1.add(Calendar.YEAR, 1);
        // The end date only has to parse; its ordering against the start is checked in
        // checkSaveInput.
        if(beginDate != null && endDate != null) {
            return Long.valueOf(c1.getTime().getTime()) >= now.getTime();
        }
        return false;
    }

    /**
     * Checks the two date boxes in a fixed order: start filled, end filled, start not after end;
     * the first failure shows its message and returns false.
     */
    protected boolean checkSaveInput() {
        if(mStartTimeTv.getText().toString().equals("")) {
            new ErrDialog(this,getString(R.string.select_start_time),1).show();
            return false;
        }
        if(mEndTimeTv.getText().toString().equals("")) {
            new ErrDialog(this,getString(R.string.select_end_time),1).show();
            return false;
        }
        mFormatterDate.format(new Date().getTime());
        // Removing the dashes turns yyyy-MM-dd into an eight-digit number with the most
        // significant fields first, so numeric order matches calendar order; for example, month 03
        // day 15 against month 11 day 02 of one year compares as ...0315 < ...1102, and equal
        // dates pass.
        if(Long.valueOf(mStartTimeTv.getText().toString().replaceAll("-","")) >
                Long.valueOf(mEndTimeTv.getText().toString().replaceAll("-",""))) {
            new ErrDialog(this, getString(R.string.start_below_end), 1).show();
            return false;
        }
        return true;
    }

    private void findViews() {
        // Title text and back button come from the TitleActivity base class.
        setTitleRes(R.string.select_time);
        showBackbtn();

        mTodayLl = (LinearLayout) findViewById(R.id.select_time_today_ll);
        mTodayTv = (TextView) findViewById(R.id.select_time_today_text);
        mTodayImg = (ImageView) findViewById(R.id.select_time_today_img);

        mYesterdayLl = (LinearLayout) findViewById(R.id.select_time_yesterday_ll);
        mYesterdayTv = (TextView) findViewById(R.id.select_time_yesterday_text);
        mYesterdayImg = (ImageView) findViewById(R.id.select_time_yesterday_img);

        mLastThreeLl = (LinearLayout) findViewById(R.id.select_time_last_three_days_ll);
        mLastThreeTv = (TextView) findViewById(R.id.select_time_last_three_days_text);
        mLastThreeImg = (ImageView) findViewById(R.id.select_time_last_three_days_img);

        mThisWeekLl = (LinearLayout) findViewById(R.id.select_time_this_week_ll);
        mThisWeekTv = (TextView) findViewById(R.id.select_time_this_week_text);
        mThisWeekImg = (ImageView) findViewById(R.id.select_time_this_week_img);

        mThisMonthLl = (LinearLayout) findViewById(R.id.select_time_this_month_ll);
        mThisMonthTv = (TextView) findViewById(R.id.select_time_this_month_text);
        mThisMonthImg = (ImageView) findViewById(R.id.select_time_this_month_img);

        // The custom row has no label view; choosing it always sets mTextTime to the empty string.
        mDefineMyselfLl = (LinearLayout) findViewById(R.id.select_time_define_myself_ll);
        mDefineMyselfImg = (ImageView) findViewById(R.id.select_time_define_myself_img);

        mStartTimeLl = (LinearLayout) findViewById(R.id.select_time_start_time_ll);
        mStartTimeTv = (TextView) findViewById(R.id.select_time_start_time_tv);

        mEndTimeLl = (LinearLayout) findViewById(R.id.select_time_end_time_ll);
        mEndTimeTv = (TextView) findViewById(R.id.select_time_end_time_tv);

        mConfirm = (Button) findViewById(R.id.select_time_confirm);
    }

    /**
     * The dialog is built and its listeners attached only on first use; later taps re-show the
     * same instance, which keeps what it last displayed instead of re-reading the start box.
     */
    private void showStartDateDialog() {
        if (mStartDateDialog == null) {
            if (mStartTimeTv.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                // updateDays is called after show and only when the box already holds a date, so
                // the dialog opens on the current start rather than its own default.
                mStartDateDialog.updateDays(mStartTimeTv.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates both the field and the box; the confirm branch in ButtonListener
                    // reads the box, not the field.
                    mStartDate = mStartDateDialog.getCurrentData();
                    mStartTimeTv.setText(mStartDate);
                    mStartDateDialog.dismiss();
                }
            });
            mStartDateDialog.getTitle().setText(R.string.starttime);
            mStartDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStartDateDialog.dismiss();
                }
            });
        } else {
            mStartDateDialog.show();
        }
    }

    /**
     * Mirrors showStartDateDialog for the end date, with its own lazily built dialog and the end
     * text box.
     */
    private void showEndDateDialog() {
        if (mEndDateDialog == null) {
            if (mEndTimeTv.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
            } else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(mEndTimeTv.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Overwrites the end-date field that earlier held the incoming extra, which
                    // was possibly a preset label.
                    mEndDate = mEndDateDialog.getCurrentData();
                    mEndTimeTv.setText(mEndDate);
                    mEndDateDialog.dismiss();
                }
            });
            mEndDateDialog.getTitle().setText(R.string.endtime);
            mEndDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mEndDateDialog.dismiss();
                }
            });
        } else {
            mEndDateDialog.show();
        }
    }

    /**
     * Shared click handler; preset rows finish the activity immediately, while the custom row,
     * both date rows and confirm build up and submit a custom range.
     */
    private class ButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.select_time_today_ll) {
                mTodayImg.setVisibility(View.VISIBLE);
                mYesterdayImg.setVisibility(View.GONE);
                mLastThreeImg.setVisibility(View.GONE);
                mThisWeekImg.setVisibility(View.GONE);
                mThisMonthImg.setVisibility(View.GONE);
                mDefineMyselfImg.setVisibility(View.GONE);
                // Preset branches clear both date boxes, return the row's text as INTENT_TIME and
                // finish without needing the confirm button.
                mStartTimeTv.setText("");
                mEndTimeTv.setText("");
                mTextTime  = mTodayTv.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("INTENT_TIME", mTextTime);
                setResult(RESULT_OK, intent);
                finish();
            } else if (id == R.id.select_time_yesterday_ll) {
                mTodayImg.setVisibility(View.GONE);
                mYesterdayImg.setVisibility(View.VISIBLE);
                mLastThreeImg.setVisibility(View.GONE);
                mThisWeekImg.setVisibility(View.GONE);
                mThisMonthImg.setVisibility(View.GONE);
                mDefineMyselfImg.setVisibility(View.GONE);
                mStartTimeTv.setText("");
                mEndTimeTv.setText("");
                mTextTime  = mYesterdayTv.getText().toString();
                Intent intent1 = new Intent();
                intent1.putExtra("INTENT_TIME", mTextTime);
                setResult(RESULT_OK, intent1);
                finish();
            } else if (id == R.id.select_time_last_three_days_ll) {
                mTodayImg.setVisibility(View.GONE);
                mYesterdayImg.setVisibility(View.GONE);
                mLastThreeImg.setVisibility(View.VISIBLE);
                mThisWeekImg.setVisibility(View.GONE);
                mThisMonthImg.setVisibility(View.GONE);
                mDefineMyselfImg.setVisibility(View.GONE);
                mStartTimeTv.setText("");
                mEndTimeTv.setText("");
                mTextTime  = mLastThreeTv.getText().toString();
                Intent intent2 = new Intent();
                intent2.putExtra("INTENT_TIME", mTextTime);
                setResult(RESULT_OK, intent2);
                finish();
            } else if (id == R.id.select_time_this_week_ll) {
                mTodayImg.setVisibility(View.GONE);
                mYesterdayImg.setVisibility(View.GONE);
                mLastThreeImg.setVisibility(View.GONE);
                mThisWeekImg.setVisibility(View.VISIBLE);
                mThisMonthImg.setVisibility(View.GONE);
                mDefineMyselfImg.setVisibility(View.GONE);
                mStartTimeTv.setText("");
                mEndTimeTv.setText("");
                mTextTime  = mThisWeekTv.getText().toString();
                Intent intent3 = new Intent();
                intent3.putExtra("INTENT_TIME", mTextTime);
                setResult(RESULT_OK, intent3);
                finish();
            } else if (id == R.id.select_time_this_month_ll) {
                mTodayImg.setVisibility(View.GONE);
                mYesterdayImg.setVisibility(View.GONE);
                mLastThreeImg.setVisibility(View.GONE);
                mThisWeekImg.setVisibility(View.GONE);
                mThisMonthImg.setVisibility(View.VISIBLE);
                mDefineMyselfImg.setVisibility(View.GONE);
                mStartTimeTv.setText("");
                mEndTimeTv.setText("");
                mTextTime  = mThisMonthTv.getText().toString();
                Intent intent4 = new Intent();
                intent4.putExtra("INTENT_TIME", mTextTime);
                setResult(RESULT_OK, intent4);
                finish();
            } else if (id == R.id.select_time_define_myself_ll) {
                // Only marks custom mode; the user must still pick both dates and press confirm.
                mTodayImg.setVisibility(View.GONE);
                mYesterdayImg.setVisibility(View.GONE);
                mLastThreeImg.setVisibility(View.GONE);
                mThisWeekImg.setVisibility(View.GONE);
                mThisMonthImg.setVisibility(View.GONE);
                mDefineMyselfImg.setVisibility(View.VISIBLE);
                mTextTime  = "";
            } else if (id == R.id.select_time_start_time_ll) {
                // Opening either date dialog also switches to custom mode, even if the dialog is
                // later cancelled.
                showStartDateDialog();
                mTodayImg.setVisibility(View.GONE);
                mYesterdayImg.setVisibility(View.GONE);
                mLastThreeImg.setVisibility(View.GONE);
                mThisWeekImg.setVisibility(View.GONE);
                mThisMonthImg.setVisibility(View.GONE);
                mDefineMyselfImg.setVisibility(View.VISIBLE);
                mTextTime  = "";
            } else if (id == R.id.select_time_end_time_ll) {
                showEndDateDialog();
                mTodayImg.setVisibility(View.GONE);
                mYesterdayImg.setVisibility(View.GONE);
                mLastThreeImg.setVisibility(View.GONE);
                mThisWeekImg.setVisibility(View.GONE);
                mThisMonthImg.setVisibility(View.GONE);
                mDefineMyselfImg.setVisibility(View.VISIBLE);
                mTextTime  = "";
            } else if (id == R.id.select_time_confirm) {
                Intent intent5 = new Intent();
                // The && short-circuits, so checkSaveInput and its error dialogs run only in
                // custom mode; with a preset label in mTextTime the tap is ignored.
                if (mTextTime.equals("") && checkSaveInput()){
                        String startTime=mStartTimeTv.getText().toString();
                        String endTime=mEndTimeTv.getText().toString();
                    // Runs after checkSaveInput has passed, so both boxes are filled and correctly
                    // ordered when the one-year limit is checked.
                    if(!checkDate(startTime,endTime)){
                        new ErrDialog(SelectTimeActivity.this,getString(R.string.date_section),1).show();
                        return;
                    }

                    // Uses the same keys that getIntents reads, so reopening this screen with the
                    // returned dates restores the custom row and both boxes.
                    intent5.putExtra("INTENT_START_TIME", mStartTimeTv.getText().toString());
                    intent5.putExtra("INTENT_END_TIME", mEndTimeTv.getText().toString());
                    setResult(RESULT_OK, intent5);
                    finish();
                }
            }
        }
    }
}
