package com.ralsalor.retail.app.fire.activity.employee;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;

/**
 * One employee's performance target for the searched period (mMode 0), or a new target of the
 * shop (mMode 1). The code holds no request to save a target, so the screen shows what it is given.
 */
public class PerformanceMangerActivity extends BaseTitleActivity {

    /** The day the target screen opens on; month is 1 to 12. Passed as JSON in "currentDate". */
    public static class Date {
        public int year;
        public int month;
        public int day;
    }

    private int mMode;
    private String mName;
    private String mMobile;
    private String mMoney;
    private Integer mStartDate;
    private Integer mEndDate;
    private Date mCurrentDate;

    private TextView mNameTv;
    private TextView mMobileTv;
    private TextView mPeriodTv;
    private TextView mMoneyTv;

    @Override
    public int getBodyLayoutId() {
        return R.layout.performance_manger_layout;
    }

    @Override
    public void getIntentData() {
        Intent in = getIntent();
        mMode = in.getIntExtra("mMode", 0);
        mName = in.getStringExtra("name");
        mMobile = in.getStringExtra("mobile");
        mMoney = in.getStringExtra("money");
        mStartDate = (Integer) in.getSerializableExtra("startDate");
        mEndDate = (Integer) in.getSerializableExtra("endDate");
        String current = in.getStringExtra("currentDate");
        if (current != null) {
            mCurrentDate = new Gson().fromJson(current, Date.class);
        }
    }

    @Override
    public void findview() {
        mNameTv = (TextView) findViewById(R.id.performance_manger_name);
        mMobileTv = (TextView) findViewById(R.id.performance_manger_mobile);
        mPeriodTv = (TextView) findViewById(R.id.performance_manger_period);
        mMoneyTv = (TextView) findViewById(R.id.performance_manger_money);
    }

    @Override
    public void initData() {
        setTitleLeft("返回", R.drawable.back_return);
        setTitleRight("", 0);
        setTitleText(mMode == 1 ? "添加业绩目标" : mName);
        if (mMode == 0) {
            mNameTv.setText("员工：" + mName);
            mMobileTv.setText("手机号：" + (mMobile == null ? "" : mMobile));
            mMoneyTv.setText("目标金额：" + (mMoney == null ? "0" : mMoney));
        } else {
            mNameTv.setVisibility(View.GONE);
            mMobileTv.setVisibility(View.GONE);
            mMoneyTv.setVisibility(View.GONE);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String period = "";
        if (mStartDate != null && mEndDate != null) {
            period = format.format(new java.util.Date(mStartDate * 1000L)) + " ~ "
                    + format.format(new java.util.Date(mEndDate * 1000L));
        } else if (mCurrentDate != null) {
            period = mCurrentDate.year + "-" + mCurrentDate.month + "-" + mCurrentDate.day;
        }
        mPeriodTv.setText("时间：" + period);
    }

    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
