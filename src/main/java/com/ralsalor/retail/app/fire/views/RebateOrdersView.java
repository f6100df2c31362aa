/*
 * Builds a rebate-order filter panel from the refund selector layout; the class is not itself a
 * View and hands out its root through getView. findViews hides the return-date row, relabels the
 * status row and creates an InfoSelectorDialog whose confirm writes the chosen label back into
 * refund_state_tv. The OK button maps that label to a status code and calls the owning
 * RebateOrdersActivity to hide the panel and run the filter, so the Context passed in must be that
 * activity.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.activity.weixin.accountmanager.RebateOrdersActivity;
import com.elnolin.retail.app.manage.R;

public class RebateOrdersView {

    private RelativeLayout mRootView;

    private TextView refund_state_tv;

    private TextView refund_select_reset_tv;

    private TextView refund_select_ok_tv;

    private Context mContext;

    /**
     * Filter code sent to doFilterTask: 0 for All, 1 for pending settlement and 2 for
     * withdrawable, as mapped in the OK handler.
     */
    public byte status;

    private InfoSelectorDialog mStatuSelectorDialog;

    public RebateOrdersView(Context context) {
        mContext = context;
        View mLayoutView = LayoutInflater.from(mContext).inflate(R.layout.refund_manager_selector_diolog, null);
        // The inflated layout is wrapped in a new RelativeLayout that fills its parent's width and
        // wraps its height.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootView = new RelativeLayout(mContext);
        mRootView.addView(mLayoutView);
        mRootView.setLayoutParams(mLayoutParams);
        findViews();
        addListener();
    }

    private void findViews() {
        LinearLayout return_date_layout = (LinearLayout) mRootView.findViewById(R.id.return_date_layout);
        return_date_layout.setVisibility(View.GONE);
        mRootView.findViewById(R.id.return_date_view).setVisibility(View.GONE);
        TextView textView = (TextView) mRootView.findViewById(R.id.status_tv);
        textView.setText("返利状态");
        refund_state_tv = (TextView) mRootView.findViewById(R.id.refund_state_tv);
        refund_state_tv.setText("全部");
        refund_select_reset_tv = (TextView) mRootView.findViewById(R.id.refund_select_reset_tv);
        refund_select_ok_tv = (TextView) mRootView.findViewById(R.id.refund_select_ok_tv);
        // Runs after refund_state_tv has been found and set to All, because the selector dialog
        // takes that text as its initial choice.
        statuInfo();
    }

    public View getView() {
        // mRootView is assigned in the constructor, so every constructed instance returns its
        // panel root here.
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

                if (refund_state_tv.getText() != null) {
                    // Syncs the dialog's selected choice with the label shown now, which a reset
                    // may have changed since the last pick.
                    mStatuSelectorDialog.updateType(refund_state_tv.getText().toString());
                }
            }
        });

        refund_select_reset_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset only restores the label to All; the filter runs only when OK is tapped.
                refund_state_tv.setText("全部");
            }
        });
        refund_select_ok_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String statu = refund_state_tv.getText().toString();
                // A label that matches none of the three branches leaves status at its previous
                // value.
                if ("全部".equals(statu)) {
                    status = 0;
                } else if ("可提现".equals(statu)) {
                    status = 2;
                } else if ("待结算".equals(statu)) {
                    status = 1;
                }
                ((RebateOrdersActivity) mContext).setSelectViewVisiable(View.GONE);
                ((RebateOrdersActivity) mContext).doFilterTask(status);
            }
        });

    }

    private void statuInfo() {
        // The labels are All, withdrawable and pending settlement, in the order the selector lists
        // them.
        String[] injuredTypes = {"全部", "可提现", "待结算"};
        mStatuSelectorDialog = new InfoSelectorDialog(mContext, injuredTypes, "返利状态", "", refund_state_tv.getText().toString());
        mStatuSelectorDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmBtnClick(String name, String value) {
                // Only the name is written back; the mapping to a status code happens when OK is
                // tapped.
                refund_state_tv.setText(name);
            }
        });
    }

}
