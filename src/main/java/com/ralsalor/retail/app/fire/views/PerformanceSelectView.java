/*
 * Builds a filter panel for a performance screen where the user picks a shop and a year-month, and
 * hands both to a listener when OK is pressed. Shop choice goes through a separate picker activity
 * started for a result under request code 10003, and setShopId and setShopName store the chosen
 * shop here. On OK the shop falls back to the login's shop or organization. The month is checked
 * against the current one and rejected with an error dialog when it is a year or more back.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.employee.PerformanceActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.common.DateDialog;
import com.elnolin.retail.app.manage.R;

import java.util.Calendar;

/**
 * Not a View itself: it builds a wrapper layout and exposes it through getView.
 */
public class PerformanceSelectView {
    private PerformanceActivity mActivity;
    private RelativeLayout mRootView;
    private RelativeLayout mSelectShopLayout;
    private RelativeLayout mShopLayout;
    private RelativeLayout mDateLayout;
    private TextView mShopText;
    private TextView mDateText;
    private TextView mResetText;
    private TextView mOkText;
    /**
     * Null until a shop is picked and again after reset; OK uses it only when it is non-null.
     */
    private String mShopId;
    /**
     * Reused across OK clicks, so a field that a later click does not overwrite keeps its earlier
     * value.
     */
    private Params mParams;
    private OnOkButtonClickListener mOnOkButtonClickListenr;
    /**
     * Created on the first date tap and reused after that.
     */
    private DateDialog mDateDialog;
    /**
     * The picker's result comes back to mActivity's onActivityResult tagged with this code, not to
     * this object.
     */
    private static final int SELECTSHOPRECODE = 10003;

    public interface OnOkButtonClickListener {
        public abstract void onOkClickListener(Params params);
    }

    /**
     * Filter values for the listener: shopId, and date as year-month text with a zero-padded
     * month.
     */
    public class Params {
        public String shopId;
        public String date;
    }

    /**
     * Order matters: findViews looks up views in the root built by initViews, and addListener
     * registers on the views findViews found.
     */
    public PerformanceSelectView(PerformanceActivity activity) {
        mActivity = activity;
        initViews();
        findViews();
        addListener();
        mParams = new Params();
    }

    private void addListener() {

        mShopLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, OrgOrShopSelectActivity.class);
                // Sends the current mShopId, which is null before any pick, along with fixed flags
                // and the host's class name.
                intent.putExtra("tmpDataFromId", mShopId);
                intent.putExtra("onlyShopFlag",true);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("mode", 1);
                intent.putExtra("class", mActivity.getClassName());
                mActivity.startActivityForResult(intent, SELECTSHOPRECODE);
            }
        });

        mDateLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tap builds the dialog and shows it inside initDateDialog. Later taps
                // reuse it, passing the month currently shown in the field.
                if (null == mDateDialog) {
                    initDateDialog();
                } else {
                    String time = mDateText.getText().toString();
                    // The field holds only year-month, so day 01 is appended to form a full date
                    // for the dialog.
                    mDateDialog.updateDays(time + "-" +"01");
                    mDateDialog.show();
                }
            }
        });

        mResetText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset drops the picked shop, so OK falls back to the login's shop or organization;
                // mParams keeps its values.
                mShopText.setText("请选择");
                mShopId = null;
                // The date goes back to the current month.
                String str = getNowDate();
                mDateText.setText(str);
            }
        });

        mOkText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 门店ID: the shop picked in the panel, else the login's shop or organization
                if (null != mShopId) {
                    mParams.shopId = mShopId;
                } else if (RetailApplication.getEntityModel().intValue() == 1
                        || (RetailApplication.getEntityModel().intValue() == 2 && null != RetailApplication
                        .getShopVo())) {
                    mParams.shopId = RetailApplication.getShopVo().getShopId();
                } else if (RetailApplication.getEntityModel().intValue() == 2) {
                    // Model 2 with no shop falls back to the organization id. Any other model
                    // value sets nothing, so shopId stays as the previous OK left it, or null on
                    // the first OK.
                    mParams.shopId = RetailApplication.getOrganizationVo().getId();
                }

                // 日期
                String date = mDateText.getText().toString();
                String[] arrDate = date.split("-");
                String day = "";
                // The field holds year-month text from getNowDate or the date dialog, so part 0 is
                // the year and part 1 the month.
                int indexYear = Integer.parseInt(arrDate[0]);
                int indexMonth = Integer.parseInt(arrDate[1]);
                day += arrDate[0];
                day += arrDate[1];
                // Entry 0 of getHistory is the current year-month.
                String[] arrHistoryDate = getHistory();
                String[] lastDate = arrHistoryDate[0].split("-");
                int upYear = Integer.parseInt(lastDate[0]);
                int upMonth = Integer.parseInt(lastDate[1]);
                int dif = upYear - indexYear;
                // Say the current month is 5 of year Y. A pick in Y-1 with month 5 or lower gives
                // dif 1 and is rejected, while month 6 of Y-1 passes. Picks in Y or later give dif
                // 0 or less and pass, so all twelve months from getHistory are accepted.
                if (dif == 1 && indexMonth <= upMonth) {
                    new ErrDialog(mActivity, "只能查询1年以内的历史业绩目标").show();
                    mDateText.setText(date);
                    return;
                } else if (dif > 1) {
                    new ErrDialog(mActivity, "只能查询1年以内的历史业绩目标").show();
                    mDateText.setText(date);
                    return;
                }
                // Only reached when the month passes the check, so a rejected month leaves
                // mParams.date as it was; with no listener set, OK does nothing more.
                mParams.date = date;
                if (null != mOnOkButtonClickListenr) {
                    mOnOkButtonClickListenr.onOkClickListener(mParams);
                }
            }
        });
    }

    private void findViews() {
        mSelectShopLayout = (RelativeLayout) mRootView.findViewById(R.id.select_shop_layout);
        mShopLayout = (RelativeLayout) mRootView.findViewById(R.id.shop_layout);
        mDateLayout = (RelativeLayout) mRootView.findViewById(R.id.date_layout);
        mShopText = (TextView) mRootView.findViewById(R.id.shop_text);
        mDateText = (TextView) mRootView.findViewById(R.id.date_text);
        mResetText = (TextView) mRootView.findViewById(R.id.reset_text);
        mOkText = (TextView) mRootView.findViewById(R.id.ok_text);
        String str = getNowDate();
        mDateText.setText(str);
    }

    private void initViews() {
        // Inflated with no parent and wrapped in a RelativeLayout, which gets full-width,
        // content-height LinearLayout params.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_fire_employee_select_dialog, null);
        mRootView = new RelativeLayout(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootView.addView(view);
        mRootView.setLayoutParams(params);

        // 日期
        String[] str = getHistory();
        for (int i = 0; i < str.length; i++) {
            str[i] += ":" + i;
        }
    }

    private void initDateDialog() {
        mDateDialog = new DateDialog(mActivity);
        mDateDialog.show();
        mDateDialog.hideDay();
        mDateDialog.getTitle().setText("选择时间");
        mDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Keeps the first two dash-separated parts, so the field stays in year-month form
                // whatever the dialog returns after them.
                String data = mDateDialog.getCurrentData();
                String[] arrDate = data.split("-");
                mDateText.setText(arrDate[0] + "-" + arrDate[1]);
                mDateDialog.dismiss();
            }
        });
        mDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
            }
        });
    }

    /**
     * Calendar.MONTH counts from 0, hence the increment. Months under 10 get a leading zero, so
     * month index 2 becomes 03 and the result reads year-03.
     */
    public String getNowDate() {
        long   time = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        int year =mCalendar.get(Calendar.YEAR);
        int month =mCalendar.get(Calendar.MONTH);
        month++;

        String str = "";
        str += year;
        str += "-";
        if(month<10){
            str += "0" + month;
        }
        else{
            str+= month;
        }

        return str;
    }

    /**
     * Lists the current month and the 11 before it, newest first, in the same year-MM form as
     * getNowDate.
     */
    public String[] getHistory() {
        long   time = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        int year =mCalendar.get(Calendar.YEAR);
        int month =mCalendar.get(Calendar.MONTH);
        month++;
        String[] str =new String[12];
        for(int i=0;i<12;i++) {
            String one = "";
            one += year;
            if (month < 10) {
                one +="-0" + month;
            } else {
                one +="-" + month;
            }
            // Decrementing past month 1 wraps to 12 of the previous year. Starting at month 2 of
            // year Y gives Y-02, Y-01, then month 12 of Y-1.
            if (--month==0) {
                month = 12;
                year--;
            }
            str[i]=one;
        }
        return str;
    }

    public View getView() {
        return mRootView != null ? mRootView : null;
    }

    public void setOnOkButtonClickListener(OnOkButtonClickListener onOkButtonClickListener) {
        this.mOnOkButtonClickListenr = onOkButtonClickListener;
    }

    /**
     * Only changes the label; the id that OK uses comes from setShopId.
     */
    public void setShopName(String name) {
        mShopText.setText(name);
    }
    /** The shop picked under request code 10003, for OK's params and the picker's preselection. */
    public void setShopId(String shopId) {
        mShopId = shopId;
    }
    public void setShopLayoutVis(int vis){
        // Toggles select_shop_layout, a different view from the tappable shop_layout.
        mSelectShopLayout.setVisibility(vis);
    }
    public String getShopName() {
        return mShopText.getText().toString().trim();
    }
}
