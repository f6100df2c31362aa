/*
 * Lets the user pick a shop and a date period, then opens the goods retail report list for that
 * shop and those dates. Setup in onCreate works out the default shop from the application's entity
 * model, finds the views and shows the shop row only when a shop still has to be chosen. A period
 * dialog sets mTime, and the custom label "自定义" reveals start and end pickers whose confirmed
 * values go to mStartTime and mEndTime. On search the period becomes concrete start and end dates,
 * which are checked first when custom, and are passed with mShopId to ReportGoodRetaiListActivity.
 * A shop picked in OrgOrShopSelectActivity comes back through onActivityResult.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen state lives in the fields at the bottom of the class; the three dialogs are built on
 * first use and then reused.
 */
public class ReportGoodRetailActivity extends TitleActivity {

    /**
     * findViews must run before addListener, because it assigns the views the listeners attach to
     * and sets mShopId and type, which the store click handler reads.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_dailysearch_layout);

        findViews();
        addListener();
        initViews();
    }

    /**
     * Each resume is paired with the pause below so the analytics agent can time how long this
     * screen is shown.
     */
    public void onResume() {

        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void findViews() {

        // Organization info is the source unless the entity model is 1, or is 2 with shop info
        // present; model 2 without shop info therefore falls back to the organization. In the shop
        // branch type is forced to 2, which later hides the shop row.
        if (mApplication.getmEntityModel() != 1
                && (mApplication.getmEntityModel() != 2 || mApplication.getmShopInfo() == null)) {
            mShopId = mApplication.getmOrganizationInfo().getId();
            type = mApplication.getmOrganizationInfo().getType();
            mShopName = mApplication.getmOrganizationInfo().getName();
        }
        else {
            mShopId = mApplication.getmShopInfo().getShopId();
            type = 2;
            mShopName = mApplication.getmShopInfo().getShopName();
        }

        setTitleRes(R.string.report_goodretail);
        showBackbtn();

        mStoreRl = (RelativeLayout) findViewById(R.id.r_d_store_rl);
        mStoreLine = findViewById(R.id.r_d_store_line);
        mReminder = (TextView) findViewById(R.id.reportdaily_reminder);
        mReminder.setText(R.string.reportgoodretail_reminder);
        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);

        mStore = (TextView) findViewById(R.id.r_d_select_store);
        mArrow = (ImageView) findViewById(R.id.r_d_l_arrow);

        // The shop row is shown only for entity model 2 with type 0, and in that case the store
        // text is set to the please-select prompt that the search button tests for; every other
        // case hides the row and keeps the preset shop.
        if (mApplication.getmEntityModel() == 2) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            if (type == 0) {
                mStore.setText(getString(R.string.please_select));
            }
            else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        }
        else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }

        // Both ends default to today in yyyy-MM-dd form and the period label defaults to the
        // literal "今天", so a search made without opening any dialog still has a period to resolve.
        SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
        mStartTime = mEndTime = df.format(new java.util.Date());
        mTime = "今天";
        TV_mTime.setText(mTime);

        mSearch = (Button) findViewById(R.id.r_d_search);
    }

    private void addListener() {

        mStore.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Only type 0 opens the selector, asking it for shops only and passing the current
                // id; the choice comes back under request code 111.
                CommonUtils.requestFocus(mStore);
                if (type == 0) {
                    Intent intent = new Intent(ReportGoodRetailActivity.this, OrgOrShopSelectActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("onlyShopFlag", true);
                    startActivityForResult(intent, 111);
                }
            }
        });

        TV_mTime.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                showRechargeDateDialog();
            }
        });

        TV_mStartTime.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                showStartDateDialog();
            }
        });

        TV_mEndTime.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                showEndDateDialog();
            }
        });

        mSearch.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // A custom range is validated first and the search stops if validation fails. Each
                // branch keeps only the text before the first space of what SpecialDate returns.
                // The end date is computed after mStartTime has already been overwritten, so
                // SpecialDate receives the new start value.
                if (mTime != null && mTime.equals("自定义")) {

                    if (checkDate()) {
                        mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                        mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                    }
                    else {
                        return;
                    }

                }
                else if (mTime != null) {
                    mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(" ")[0];
                }
                else {
                    mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                }

                // Store text still equal to the prompt means no shop was picked yet, which can
                // only happen in the model 2, type 0 case; otherwise the list screen gets the shop
                // id and both date strings.
                if (mStore.getText().toString().equals(getString(R.string.please_select))) {
                    new ErrDialog(ReportGoodRetailActivity.this, getString(R.string.please_select_shop), 1).show();
                }
                else {
                    Intent intent = new Intent(ReportGoodRetailActivity.this, ReportGoodRetaiListActivity.class);
                    intent.putExtra("intent_list_shopid", mShopId);
                    intent.putExtra("intent_list_datefrom", mStartTime);
                    intent.putExtra("intent_list_dateto", mEndTime);
                    startActivity(intent);
                }
            }
        });
    }

    private void initViews() {

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 for request 111, the shop selector, is handled; the returned
        // organization id and name replace the defaults set in findViews.
        if (resultCode == 110) {
            switch (requestCode) {
                case 111:
                    mShopName = data.getExtras().getString("organizationName");
                    mShopId = data.getExtras().getString("organizationId");
                    mStore.setText(mShopName);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 时间选择
     *
     */
    private void showRechargeDateDialog() {

        // The dialog and its listeners are created once, and later taps only show it again, so it
        // keeps its last choice. It is preset from the period label only when the start-date text
        // is non-empty.
        if (mRechargeDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
            }
            else {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

                public void onClick(View v) {

                    // A custom choice shows the range rows and resets both ends to today; any
                    // other choice hides the rows and sets both ends to null, leaving the search
                    // handler to derive them from mTime.
                    mTime = mRechargeDateDialog.getCurrentData();

                    TV_mTime.setText(mTime);

                    if (mTime != null && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        String currentTime = mFormatterDate.format(new Date());

                        // Both ends get the same date, so a freshly chosen custom range covers a
                        // single day until the user edits either end.
                        mStartTime = mEndTime = currentTime;
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                    }
                    else {
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);

                        mStartTime = mEndTime = null;
                    }
                    mRechargeDateDialog.dismiss();
                }

            });

            mRechargeDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {

                public void onClick(View v) {

                    mRechargeDateDialog.dismiss();
                }
            });

        }
        else {
            mRechargeDateDialog.show();
        }
    }

    private void showStartDateDialog() {

        // Built once, like the period dialog; when the start field already holds a date, the
        // picker opens on it. Confirm writes the pick to both mStartTime and its text view, and
        // checkDate reads the text view.
        if (mStartDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            }
            else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

                public void onClick(View v) {

                    mStartTime = mStartDateDialog.getCurrentData();
                    TV_mStartTime.setText(mStartTime);
                    mStartDateDialog.dismiss();
                }

            });

            mStartDateDialog.getTitle().setText(R.string.startdate);

            mStartDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {

                public void onClick(View v) {

                    mStartDateDialog.dismiss();
                }
            });

        }
        else {
            mStartDateDialog.show();
        }
    }

    private void showEndDateDialog() {

        // Mirrors the start-date dialog for the end date; confirm updates mEndTime and the end
        // text view together.
        if (mEndDateDialog == null) {
            if (TV_mEndTime.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
            }
            else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

                public void onClick(View v) {

                    mEndTime = mEndDateDialog.getCurrentData();
                    TV_mEndTime.setText(mEndTime);
                    mEndDateDialog.dismiss();
                }

            });

            mEndDateDialog.getTitle().setText(R.string.enddate);

            mEndDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {

                public void onClick(View v) {

                    mEndDateDialog.dismiss();
                }
            });

        }
        else {
            mEndDateDialog.show();
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows an ErrDialog and returns
     * false: start text present, end text present, CheckUtils.checkMonthDate accepts the pair, and
     * start not after end. True is returned only when all four pass.
     */
    protected boolean checkDate() {

        if (TV_mStartTime.getText().toString().equals("")) {
            new ErrDialog(ReportGoodRetailActivity.this, getString(R.string.select_start_date), 1).show();
        }
        else if (TV_mEndTime.getText().toString().equals("")) {
            new ErrDialog(ReportGoodRetailActivity.this, getString(R.string.select_end_date), 1).show();

        }
        else if (!CheckUtils.checkMonthDate(TV_mStartTime.getText().toString(), TV_mEndTime.getText().toString())) {
            new ErrDialog(ReportGoodRetailActivity.this, getString(R.string.datemonth_section), 1).show();
        }
        else if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime
                .getText().toString().replaceAll("-", ""))) {
            new ErrDialog(ReportGoodRetailActivity.this, getString(R.string.start_below_end_date), 1).show();
        }
        else {
            return true;
        }
        return false;
    }

    /**
     * Formats today's date for the start and end presets of a custom range.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");

    private String                     mShopName;
    private String                     mShopId;
    private Short                      shopType;
    /**
     * Organization type read in findViews, or 2 when shop info is the source; only 0 lets the
     * store field open the shop selector.
     */
    private Short                      type;

    private TextView                   mStore;
    private RelativeLayout             mStoreRl;
    private View                       mStoreLine;
    private ImageView                  mArrow;
    private TextView                   mReminder;
    private RechargeDateDialog         mRechargeDateDialog;
    private DateDialog                 mStartDateDialog;
    private DateDialog                 mEndDateDialog;
    /**
     * Period label returned by the period dialog; the custom label switches the screen to explicit
     * start and end dates.
     */
    private String                     mTime;
    /**
     * yyyy-MM-dd strings sent to the list screen; after a non-custom period is chosen they stay
     * null until a search resolves them from mTime.
     */
    private String                     mStartTime;
    private String                     mEndTime;

    private TextView                   TV_mTime;
    private TextView                   TV_mStartTime;
    private TextView                   TV_mEndTime;
    private View                       mStartTimeLine;
    private View                       mEndTimeLine;
    private RelativeLayout             RL_mStartTime;
    private RelativeLayout             RL_mEndTime;

    private Button                     mSearch;
}
