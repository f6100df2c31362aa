/*
 * Lets the user pick a month and, in one setup, a shop or organization, then opens the monthly
 * report for that choice. The report receives the shop id, the name, a type, and the month's first
 * and last day as yyyy-MM-dd strings. findViews uses the application's entity model to choose
 * between the organization and the signed-in shop, and sets the default month to the previous
 * calendar month. The month dialog and the tree selection screen overwrite the shared fields
 * mShopId, mShopName, shopType, mStartTime and mEndTime, and the search button reads them when it
 * starts the report. A selection can come back through onActivityResult or through onNewIntent.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReportMonthlySearchActivity extends TitleActivity {

    private String mShopId;
    
    private String mShopName;

    private RelativeLayout mStoreRl;

    private View mStoreLine;

    private TextView mReminder;
    
    private TextView mStore;

    private TextView mTime;

    private Button mSearch;

    private ImageView mArrow;;

    private ImageView mArrDown;

    private DateDialog mDateDialog;

    /**
     * Always the first day of the chosen month, for example "yyyy-MM-01".
     */
    private String mStartTime;

    /**
     * Always the last day of the same month, worked out with Calendar so that month length and
     * leap years are handled.
     */
    private String mEndTime;
    
    /**
     * Set to 2 when a signed-in shop is the scope; otherwise it copies the organization's type.
     */
    private Short type;
    
    /**
     * The type sent with the report unless type is 2. Tree selections replace it.
     */
    private Short shopType;
    
    private DateDialog mCreateDateDialog;
    
    private LoadingDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);      
        // The layout must be set before findViews, because findViewById returns null without it.
        setContentView(R.layout.report_monthlysearch_layout);
        findViews();
        // Listeners are attached after findViews, because they use the views and the type it sets.
        addListener();
        initViews();

    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can time each visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @SuppressLint("SimpleDateFormat")
    private void findViews() {

        // Use the organization unless entity model 1, or model 2 with a shop signed in
        if (mApplication.getmEntityModel() != 1
                && (mApplication.getmEntityModel() != 2 || mApplication
                        .getmShopInfo() == null)) {

            // Organization branch: shopType starts equal to the organization's type until a tree
            // selection replaces it.
            mShopId = mApplication.getmOrganizationInfo().getId();
            type = mApplication.getmOrganizationInfo().getType();
            shopType = type;
            mShopName = mApplication.getmOrganizationInfo().getName();
        } else {
            mShopId = mApplication.getmShopInfo().getShopId();

            // Shop branch: type is fixed at 2, so the search button sends type and not shopType.
            type = (short) 2;
            mShopName = mApplication.getmShopInfo().getShopName();

        }

        setTitleRes(R.string.report_monthly_report);
        showBackbtn();

        mStoreRl = (RelativeLayout) findViewById(R.id.r_d_store_rl);
        mStoreLine = findViewById(R.id.r_d_store_line);

        mReminder = (TextView) findViewById(R.id.reportmonthly_reminder);
        mReminder.setText(R.string.reportmonthly_reminder);

        mStore = (TextView) findViewById(R.id.r_d_select_store);

        mArrow = (ImageView) findViewById(R.id.r_d_l_arrow);
        mArrDown = (ImageView) findViewById(R.id.r_d_l_time_arrow);

        mArrDown.setBackgroundResource(R.drawable.arrow_down);

        // The store row is visible only in entity model 2 with type 0, and then it shows the
        // current name. Every other case hides both the row and its divider.
        if (mApplication.getmEntityModel() == 2) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            if (type == 0) {
                mStore.setText(mShopName);
            } else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }

        mTime = (TextView) findViewById(R.id.r_d_select_time);

        Calendar c = Calendar.getInstance();
        // The default is last month. If the current month is March, the label shows February of
        // that year and mStartTime is its first day.
        c.add(Calendar.MONTH, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Splitting the formatted date gives year, month and day; only the year and month are
        // kept.
        String[] showtime = dateFormat.format(c.getTime()).split("-");
        mTime.setText(showtime[0] + "-" + showtime[1]);

        mStartTime = showtime[0] + "-" + showtime[1] + "-" + "01";

        // The actual maximum is that month's length (28 to 31). Setting the day to it moves the
        // calendar to the month's last day for mEndTime.
        int value = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, value);
        SimpleDateFormat dateEndFormat = new SimpleDateFormat("yyyy-MM-dd");
        mEndTime = dateEndFormat.format(c.getTime());

        mSearch = (Button) findViewById(R.id.r_d_search);

    }

    private void addListener() {
        mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTimeDialog();

            }

        });

        mStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when type is 0. Request code 111 is matched again in
                // onActivityResult.
                if (type == 0) {
                    Intent intent = new Intent(ReportMonthlySearchActivity.this, SelectOrgOrShopTreeActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("depFlag", false);
                    intent.putExtra("shopFlag", true);
                    intent.putExtra("class", getClassName());
                    startActivityForResult(intent, 111);
                }

            }

        });

        mSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setClass(ReportMonthlySearchActivity.this, ReportMonthlyActivity.class);
                intent.putExtra("intent_list_shopid", mShopId);
                intent.putExtra("intent_list_datefrom", mStartTime);
                intent.putExtra("intent_list_dateto", mEndTime);
                intent.putExtra("intent_list_shopname", mShopName);
                // For type 2 the fixed type is sent; otherwise the type from the last tree
                // selection is used, or the organization's own type until a selection arrives.
                if (type == 2) {
                    intent.putExtra("type", type);
                } else {
                    intent.putExtra("type", shopType);
                }
                startActivity(intent);

            }
        });
    }

    /**
     * The dialog is created on first use and then reused. The confirm and cancel listeners are set
     * again on each show, so they always refer to the same instance.
     */
    private void SelectTimeDialog() {
        if (mDateDialog == null) {
            mDateDialog = new DateDialog(this);
        }
        mDateDialog.show();
        mDateDialog.hideDay();
        mDateDialog.getTitle().setText(getString(R.string.select_time));
        // Passes in the current start date.
        mDateDialog.updateDays(mStartTime);
        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getCurrentData is read as a yyyy-MM-dd string. Its year and month build the
                // label and the start date, and the full string is parsed to find the end date.
                String[] time = mDateDialog.getCurrentData().split("-");
                mTime.setText(time[0] + "-" + time[1]);
                mStartTime = time[0] + "-" + time[1] + "-" + "01";
                Date date = null;
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(mDateDialog.getCurrentData());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Same month-end step as in findViews. For example, a date in April gives 30, so
                // mEndTime ends in -30.
                int value = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                cal.set(Calendar.DAY_OF_MONTH, value);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                mEndTime = dateFormat.format(cal.getTime());
                
                mDateDialog.dismiss();

            }
        });
        mDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();

            }
        });
    }
    
    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // Reads the same extras as onActivityResult. A missing type defaults to 0.
        mShopId = intent.getStringExtra("organizationId");
        mShopName = intent.getStringExtra("organizationName");
        shopType = intent.getShortExtra("type", (short) 0);
        mStore.setText(mShopName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 for request 111 is accepted. Any other result leaves the current
        // selection as it was.
        if (resultCode == 100 && requestCode == 111) {
            mShopId = data.getStringExtra("organizationId");
            mShopName = data.getStringExtra("organizationName");
            shopType = data.getShortExtra("type", (short) 0);
            mStore.setText(mShopName);
        }
    }

    private void initViews() {

    }

    /**
     * Returns false when selectTime, in epoch milliseconds, falls before the first day of the
     * month six months back; otherwise it returns true.
     */
    private boolean getTimeCheck(Long selectTime) {
        boolean result = true;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -6);
        int year = calendar.get(Calendar.YEAR);// 获取年
        // Calendar.MONTH is zero-based, so 1 is added. The month is not zero-padded, for example
        // "2", and SimpleDateFormat still parses it.
        int month = calendar.get(Calendar.MONTH) + 1;// 获取月
        String dateTime = year + "-" + month + "-01";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date gapDate;
        try {
            gapDate = dateFormat.parse(dateTime);
        } catch (ParseException e) {
            // If parsing fails, the limit becomes the current moment instead.
            gapDate = new Date();
        }

        if (selectTime < gapDate.getTime()) {
            result = false;
        }
        return result;

    }

}
