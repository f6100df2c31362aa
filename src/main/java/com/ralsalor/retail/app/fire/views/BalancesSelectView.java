/*
 * Builds a filter panel for review status and apply date, each chosen through its own dialog, and
 * asks BalancesCheckActivity to run its query when the user confirms. The constructor order
 * matters: findViews sets the default texts that initCheckDialog reads, and both dialogs must
 * exist before addListenner attaches listeners to them. The shared state is the two TextViews;
 * getCheckState and getDate return the shown text, including the placeholder "请选择" when no date is
 * chosen. mStatus holds the code of the last confirmed status.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.balances.BalancesCheckActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

import java.util.Calendar;

/**
 * 审核状态与申请日期的筛选View
 */
public class BalancesSelectView {
    /**
     * Wrapper layout created in code; getView hands it to the caller, and the OK button hides its
     * parent.
     */
    private RelativeLayout mRootView;
    private RelativeLayout mCheckLayout;
    private RelativeLayout mDateLayout;
    private TextView mCheckStateText;
    private TextView mDateText;
    private TextView mResetText;
    private TextView mOkText;
    private InfoSelectorDialog mCheckDialog;
    /**
     * Code part of the status option, set only when the status dialog is confirmed.
     */
    private String mStatus;
    private SelectDateDialog mDateDalog;
    private Context mContext;

    public BalancesSelectView(Context context){
        mContext = context;
        // Inflating with a null parent drops the layout's root params, so the wrapper gets
        // explicit MATCH_PARENT x WRAP_CONTENT params below.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_fire_balances_select_dialog, null);
        mRootView = new RelativeLayout(mContext);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootView.addView(rootView);
        mRootView.setLayoutParams(layoutParams);;
        findViews();
        initDateDialog();
        initCheckDialog();
        addListenner();
    }


    private void initCheckDialog() {
        String title = "审核状态";
        String unit = "";
        // Each entry pairs a label with a code after a colon, from 0 for all to 4 for cancelled.
        String[] info = {"全部"+":0", "未审核"+":1", "审核通过"+":2", "审核不通过"+":3", "取消"+":4"};

        // The initial selection comes from the status text, which findViews has already set to
        // "未审核".
        mCheckDialog = new InfoSelectorDialog(mContext,info,title,unit,mCheckStateText.getText().toString());
        mCheckDialog.show();
        mCheckDialog.dismiss();
    }

    private void initDateDialog() {
        // The null check lets the date dialog be built and wired only once.
        if (mDateDalog == null) {
            mDateDalog = new SelectDateDialog(mContext, true);
            mDateDalog.show();
            mDateDalog.getTitle().setGravity(Gravity.CENTER);
            mDateDalog.getTitle().setText("申请日期");
            mDateDalog.getmClearDate().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateDalog.dismiss();
                    // Clearing the date brings back the placeholder, which getDate then returns as
                    // is.
                    mDateText.setText("请选择");
                }
            });
            mDateDalog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String currentData = mDateDalog.getCurrentData();
                            // If the check rejects the date for -12 months, an error dialog is
                            // shown and the date dialog stays open with the date text unchanged.
                            if(!CheckUtils.checkNmonthDate(currentData, -12)) {
                                new ErrDialog(mContext, mContext.getString(R.string.one_year_limit), 0).show();
                                return;
                            }
                            mDateText.setText(currentData);
                            mDateDalog.dismiss();
                        }
                    });

            mDateDalog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateDalog.dismiss();
                }
            });
            mDateDalog.dismiss();
        }
    }

    private void addListenner() {
        mResetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset restores the defaults from findViews but leaves mStatus at its last
                // confirmed value.
                mCheckStateText.setText("未审核");
                mDateText.setText("请选择");
            }
        });

        mOkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view must already be added to a parent, or this is null; the cast below
                // needs the context to be a BalancesCheckActivity.
                View fatherView = (View)mRootView.getParent();
                fatherView.setVisibility(View.GONE);
                ((BalancesCheckActivity)mContext).doCheckTask();
            }
        });

        mCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckDialog.show();
                // updateType runs after show so the dialog's selection matches the status text
                // currently shown.
                mCheckDialog.updateType(mCheckStateText.getText().toString());
            }
        });
        mDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDalog.show();
            }
        });
        mCheckDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmBtnClick(String name, String value) {
                mCheckStateText.setText(name);
                mStatus = value;
            }
        });
    }

    private void findViews() {
        mCheckStateText = (TextView) mRootView.findViewById(R.id.category_text);
        mDateText = (TextView) mRootView.findViewById(R.id.year_text);
        mCheckLayout = (RelativeLayout) mRootView.findViewById(R.id.category_layout);
        mDateLayout = (RelativeLayout) mRootView.findViewById(R.id.year_layout);
        mResetText = (TextView) mRootView.findViewById(R.id.reset_text);
        mOkText = (TextView) mRootView.findViewById(R.id.ok_text);
        mDateText.setText("请选择");
        mCheckStateText.setText("未审核");
    }

    /**
     * The constructor always sets mRootView, so this returns the wrapper.
     */
    public View getView(){
        if (mRootView != null){
            return mRootView;
        }else {
            return null;
        }
    }

    public String getCheckState(){
        return mCheckStateText.getText().toString();
    }

    public String getDate(){
        return  mDateText.getText().toString();
    }

    /**
     * Builds today's date as year-MM-dd; Calendar.MONTH starts at 0, hence the +1, and month 3
     * with day 7 gives "year-03-07".
     */
    private String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        String date = year + "-";
        if (month < 10) {
            date += "0" + month + "-";
        } else {
            date += month + "-";
        }
        if (day < 10) {
            date += "0" + day;
        } else {
            date += day;
        }
        return date;
    }
}
