/*
 * Filter panel for a list of income and expense entries, built as an inflated layout wrapped in a
 * RelativeLayout. A status picker dialog filled from statusList sets the type label, and a lazily
 * built date dialog sets the date label. Reset restores both labels, and OK maps the type label to
 * a numeric status code and reads the date. OK then casts the context to IncomeExpenseActivity to
 * hide the panel and run the filter, so the view must be created with that activity.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.activity.weixin.accountmanager.IncomeExpenseActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class IncomExpenseView {

    private Context mContext;

    private TextView refund_selece_time_tv;

    private TextView refund_state_tv;

    private TextView refund_select_reset_tv;

    private TextView refund_select_ok_tv;

    private TextView date_tv;

    private InfoSelectorDialog mStatuSelectorDialog;

    /**
     * Code chosen at the last OK. If the label matches none of the known texts, the previous value
     * stays, and it starts at 0.
     */
    public short status;

    private List<String> statusList;

    private RelativeLayout mRootView;

    // 时间
    private SelectDateDialog mDataSelectorDialog;

    /**
     * statusLists must be non-null, because statuInfo reads its size to build the picker.
     */
    public IncomExpenseView(Context context, List<String> statusLists) {
        this.mContext = context;
        this.statusList = statusLists;
        View refundView = LayoutInflater.from(mContext).inflate(R.layout.refund_manager_selector_diolog, null);
        LinearLayout.LayoutParams configLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootView = new RelativeLayout(mContext);
        mRootView.addView(refundView);
        mRootView.setLayoutParams(configLp);
        // findViews runs first because the listeners use its fields, and statuInfo reads the state
        // label for the initial selection.
        findViews();
        addListener();
    }

    /**
     * find View
     */
    private void findViews() {
        ((TextView) mRootView.findViewById(R.id.status_tv)).setText("明细类型");
        refund_state_tv = (TextView) mRootView.findViewById(R.id.refund_state_tv);
        // "全部" is the initial label and the reset label, and OK maps it to status 0.
        refund_state_tv.setText("全部");
        date_tv = (TextView) mRootView.findViewById(R.id.date_text);
        date_tv.setText("日期");
        refund_selece_time_tv = (TextView) mRootView.findViewById(R.id.refund_selece_time_tv);
        refund_selece_time_tv.setText("请选择");
        refund_select_reset_tv = (TextView) mRootView.findViewById(R.id.refund_select_reset_tv);
        refund_select_ok_tv = (TextView) mRootView.findViewById(R.id.refund_select_ok_tv);
        statuInfo();
    }

    public View getView() {
        if (mRootView != null) {
            return mRootView;
        }
        return null;
    }

    private void addListener() {
        refund_state_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mStatuSelectorDialog.show();

            }
        });
        refund_selece_time_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateInfo();
            }
        });

        refund_select_reset_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the labels are restored; the status field keeps its value, and no filter
                // runs until OK.
                refund_state_tv.setText("全部");
                refund_selece_time_tv.setText("请选择");
            }
        });

        refund_select_ok_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String selectState = refund_state_tv.getText().toString();
                // The codes do not follow the list order: "微平台收入" maps to 2 and "余利收入" maps to 3,
                // for example.
                if ("全部".equals(selectState)) {
                    status = 0;

                } else if ("分销返利".equals(selectState)) {
                    status = 1;
                } else if ("余利收入".equals(selectState)) {
                    status = 3;
                } else if ("销售收入".equals(selectState)) {
                    status = 4;
                } else if ("微平台收入".equals(selectState)) {
                    status = 2;
                } else if ("提现".equals(selectState)) {
                    status = 5;
                } else if ("退款".equals(selectState)) {
                    status = 6;
                } else if ("总部微店收入".equals(selectState)) {
                    status = 7;
                }
                // The placeholder "请选择" counts as no date, so the filter then receives a null
                // time.
                String selectTime = null;
                if (refund_selece_time_tv.getText() != null && !"请选择".equals(refund_selece_time_tv.getText().toString())) {
                    selectTime = refund_selece_time_tv.getText().toString();
                }

                ((IncomeExpenseActivity) mContext).setSelectViewVisiable(View.GONE);
                ((IncomeExpenseActivity) mContext).doFilterTask(status, selectTime);
            }
        });
    }

    private void statuInfo() {

        // Copies the list into an array for the picker; the dialog's initial selection is the
        // current label, "全部".
        final String[] statuInfo = new String[statusList.size()];
        for (int i = 0; i < statusList.size(); i++) {
            statuInfo[i] = statusList.get(i);
        }
        // The dialog is built once, so later changes to statusList do not reach it.
        mStatuSelectorDialog = new InfoSelectorDialog(mContext, statuInfo, "明细类型", "", refund_state_tv.getText()
                .toString());

        mStatuSelectorDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

            @Override
            public void onComfirmBtnClick(String info, String infoId) {

                refund_state_tv.setText(info);

            }
        });
    }

    /**
     * 显示日期选择控件
     */
    private void showDateInfo() {
        // The dialog is created on first use and then reused. The button listeners below are set
        // again on every show, replacing the earlier ones.
        if (mDataSelectorDialog == null) {
            mDataSelectorDialog = new SelectDateDialog(mContext, true);
        }
        mDataSelectorDialog.show();
        mDataSelectorDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 一年
                String currDate = mDataSelectorDialog.getCurrentData();
                // Accepts only a date that CheckUtils.checkNmonthDate passes with -12. Otherwise
                // it shows the one-year-limit error and leaves the dialog open.
                if (CheckUtils.checkNmonthDate(currDate, -12)) {
                    refund_selece_time_tv.setText(currDate);
                    mDataSelectorDialog.dismiss();
                } else {
                    new ErrDialog(mContext, mContext.getString(R.string.one_year_limit), 0).show();
                }
            }
        });
        mDataSelectorDialog.getTitle().setText("日期");
        mDataSelectorDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDataSelectorDialog.dismiss();
            }
        });
        mDataSelectorDialog.getmClearDate().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing restores the placeholder, so the next OK sends a null time.
                refund_selece_time_tv.setText("请选择");
                mDataSelectorDialog.dismiss();
            }
        });
    }
}
