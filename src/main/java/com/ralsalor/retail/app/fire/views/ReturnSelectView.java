/*
 * Builds a filter panel for return management with a status picker and a return-time picker, and
 * on OK turns the shown choices into a FilterParam. The constructor inflates and wraps the layout,
 * finds views and builds the status dialog, wires clicks, then sets the defaults. The handlers
 * read only the text shown in the two fields. OK casts the context to ReturnManagementActivity,
 * hides the panel through it and starts its filter task, so the panel must be created with that
 * activity as its context.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.ReturnManagementActivity;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.elnolin.retail.app.manage.R;

import java.util.Calendar;

public class ReturnSelectView {
    private Context mContext;
    private RelativeLayout mRootView;
    private TextView mReturn_state_detail;   //////退货状态
    private TextView mReturn_selece_time;    //////退货时间
    private TextView mReturn_select_reset;   //////重置Button
    private TextView mReturn_select_ok;      //////确定button
    private SelectDateDialog mDataSelectorDialog;
    /**
     * Built once in StatuInfo during construction, whereas the date dialog is rebuilt on every
     * tap.
     */
    private InfoSelectorDialog mStatuSelectorDialog;

    public ReturnSelectView(Context context) {
        mContext = context;
        View v = LayoutInflater.from(mContext).inflate(R.layout.return_manager_selector_diolog, null);
        LinearLayout.LayoutParams rootViewParams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootView = new RelativeLayout(mContext);
        mRootView.addView(v);
        mRootView.setLayoutParams(rootViewParams);
        findViews();
        addListener();
        initData();
    }

    private void findViews() {

        mReturn_state_detail = (TextView) mRootView.findViewById(R.id.return_state_detail);
        mReturn_selece_time = (TextView) mRootView.findViewById(R.id.return_selece_time);
        mReturn_select_reset = (TextView) mRootView.findViewById(R.id.return_select_reset);
        mReturn_select_ok = (TextView) mRootView.findViewById(R.id.return_select_ok);
        // Runs before initData, so the status dialog receives the layout's initial text rather
        // than 待审核.
        StatuInfo();

    }

    public View getView() {
        return mRootView != null ? mRootView : null;
    }

    public void addListener() {
        mReturn_state_detail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mStatuSelectorDialog.show();

            }
        });

        mReturn_selece_time.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                DateInfo();
            }
        });

        mReturn_select_reset.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset only restores the two texts; the status dialog built at construction is
                // kept.
                initData();
            }
        });
        mReturn_select_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {// 选择好刷新数据
                FilterParam param = new FilterParam();
                // Status codes come from this chain of label matches, not from the order of the
                // picker array: 退款成功 is sixth in StatuInfo but maps to 2. Text that matches no
                // label leaves status null.
                if (mReturn_state_detail.getText().toString().equals("全部")) {
                    param.status = 0;
                } else if (mReturn_state_detail.getText().toString().equals("待审核")) {
                    param.status = 1;
                } else if (mReturn_state_detail.getText().toString().equals("退款成功")) {
                    param.status = 2;
                } else if (mReturn_state_detail.getText().toString().equals("同意退货")) {
                    param.status = 3;
                } else if (mReturn_state_detail.getText().toString().equals("退货中")) {
                    param.status = 4;
                } else if (mReturn_state_detail.getText().toString().equals("退款中")) {
                    param.status = 5;
                } else if (mReturn_state_detail.getText().toString().equals("拒绝退货")) {
                    param.status = 6;
                } else if (mReturn_state_detail.getText().toString().equals("拒绝退款")) {
                    param.status = 7;
                } else if (mReturn_state_detail.getText().toString().equals("取消退货")) {
                    param.status = 8;
                } else if (mReturn_state_detail.getText().toString().equals("退款失败")) {
                    param.status = 9;
                }

                // Until a date is confirmed, the field shows the placeholder 请选择, and that text is
                // what gets passed.
                param.returnTime = mReturn_selece_time.getText().toString().trim();

                ((ReturnManagementActivity) mContext).setSelectViewVisiable(View.GONE);
                ((ReturnManagementActivity) mContext).doFilterTask(param);

            }
        });
    }

    /**
     * Confirming a choice writes the chosen name into the status field; the id argument is not
     * used.
     */
    public void StatuInfo() {
        String[] statu = { "全部", "待审核", "同意退货", "退货中", "退款中", "退款成功", "拒绝退货", "拒绝退款", "取消退货", "退款失败" };
        mStatuSelectorDialog = new InfoSelectorDialog(mContext, statu, "", "", mReturn_state_detail.getText().toString());
        mStatuSelectorDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

            @Override
            public void onComfirmBtnClick(String name, String id) {
                mReturn_state_detail.setText(name);

            }
        });
    }

    public void DateInfo() {
        // A new dialog is built on each tap, so its title and listeners are set again each time.
        mDataSelectorDialog = new SelectDateDialog(mContext, true,"returnSelect");
        mDataSelectorDialog.show();
        mDataSelectorDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String days = mDataSelectorDialog.getCurrentData();
                mReturn_selece_time.setText(days);
                mDataSelectorDialog.dismiss();
            }
        });
        mDataSelectorDialog.getTitle().setText("退货时间");
        mDataSelectorDialog.getCancelButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDataSelectorDialog.dismiss();
            }
        });
    }

    public void initData() {
        // Defaults used at construction and on reset: status 待审核 and the return-time placeholder
        // 请选择.
        mReturn_state_detail.setText("待审核");

        int data;
        int month;
        int year;
        Calendar cal = Calendar.getInstance();
        data = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        mReturn_selece_time.setText("请选择");

    }

    /**
     * status holds the code chosen on OK, or null when the label matched none; returnTime is the
     * time field's trimmed text.
     */
    public class FilterParam {
        public Short status;
        public String returnTime;

        public FilterParam() {
        }
    }

}
