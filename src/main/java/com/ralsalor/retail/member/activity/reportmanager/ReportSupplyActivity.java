/*
 * Collects the filters for a supply report, which are a shop or organization id and a date range,
 * and opens ReportSupplyListActivity with them. onCreate first reads the login's shop or
 * organization and binds the views, then attaches the click listeners. A preset-range dialog sets
 * mTime, and only the label 自定义 reveals the start and end pickers, which checkDate validates at
 * search time. A store picker, reached for organization type 0, returns its choice through
 * onActivityResult with request code 111. Before launching, the search replaces both dates with
 * what SpecialDate's getDateFrm and getDateTo return.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportSupplyActivity extends TitleActivity {

    private DateDialog        mStartDateDialog;

    private DateDialog        mEndDateDialog;

    /**
     * Built on the first tap of TV_mTime and then reused, so its button listeners are attached
     * only once.
     */
    private RechargeDateDialog      mRechargeDateDialog;

    /**
     * Fills both dates with today's date when the custom range is confirmed.
     */
    private SimpleDateFormat  mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");

    private String            mShopName;

    private String            mShopId;

    private RelativeLayout   RL_mStartTime;

    private RelativeLayout   RL_mEndTime;

    private View             mStartTimeLine;

    private View             mEndTimeLine;

    private TextView         TV_mStartTime;

    private TextView         TV_mEndTime;

    private TextView         TV_mTime;

    private TextView         mStore;

    /**
     * A yyyy-MM-dd string. It starts as today, is reset to today when 自定义 is confirmed and set to
     * null for any other preset, and the search overwrites it.
     */
    private String           mStartTime;

    private String           mEndTime;

    /**
     * The label confirmed in the range dialog. It stays null until that dialog is first confirmed.
     */
    private String           mTime;

    private View             mStoreLine;

    private RelativeLayout   mStoreRl;

    private Button           mSearch;

    /**
     * Fixed to 2 on the shop branch, otherwise the organization's type. Only 0 enables the store
     * picker.
     */
    private Short           type;

    private String wareHouseId;

    /**
     * findViews must run before addListener, because the listeners are attached to the views that
     * findViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_supply_search_layout);
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the Umeng analytics page session. onPause ends it, so the two must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {

    }

    /**
     * Resolves which id the report is for, binds the views, and decides whether the store row
     * shows.
     */
    @SuppressLint("SimpleDateFormat")
	private void findViews() {

        // Entity model 1, or model 2 with a shop attached, uses the login shop and forces type 2.
        // Every other case takes the organization's id, type and name.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper
                .getInstance().getLoginResult().getShop() != null)) {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            type = (short) 2;
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            type = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getType();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
        }

        setTitleRes(R.string.report_supply_detail);
        showBackbtn();

        mStore = (TextView) findViewById(R.id.r_s_d_store);

        mSearch = (Button) findViewById(R.id.r_s_d_search_btn);
        mStoreRl = (RelativeLayout) findViewById(R.id.r_s_d_store_rl);
        mStoreLine = findViewById(R.id.r_s_d_store_line);

        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);

        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);

        mStore = (TextView) findViewById(R.id.r_s_d_store);

        // The store row survives only for model 2 with type 0. For any other type it is hidden
        // again at once, so a search needs no store choice.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            if (type == 0) {
                // Type 0 starts with this placeholder text, and the search refuses to run while
                // the store text equals the please_select string.
                mStore.setText("请选择");
            }else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }

        // mTime is still null here, so a first search that never opens the range dialog goes
        // through the null branch below with today as both dates.
        mStartTime = mEndTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        TV_mTime.setText("今天");
    }

    private void addListener() {

        TV_mTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showRechargeDateDialog();
            }
        });

        TV_mStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showStartDateDialog();
            }
        });

        TV_mEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showEndDateDialog();
            }
        });

        mStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                CommonUtils.requestFocus(mStore);
                // Only type 0 can pick a store. It starts the organization picker through an
                // implicit action with shopOrWareHouseFlag true, and onActivityResult matches
                // request code 111.
                if (type == 0) {
                    Intent intent = new Intent();
                    intent.setAction("com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.IndentManagerOrganization");
                    intent.putExtra("shopOrWareHouseFlag", true);
                    startActivityForResult(intent, 111);
                }
            }
        });

        // 查询按钮
        mSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // With the custom range, a failed checkDate has already shown its error dialog, so
                // the search just stops.
                if (mTime != null && (mTime.equals("自定义"))) {
                    boolean isReturn = checkDate();
                    if (!isReturn) {
                        return;
                    }
                }
                // Preset labels pass mTime to SpecialDate, while a null mTime or 自定义 passes null.
                // The call for the start date runs first and reassigns mStartTime, so getDateTo
                // receives the new start, not the old one.
                if (mTime != null && !mTime.equals("自定义")) {
                    mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime);
                    mEndTime =
                            new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime);
                } else {
                    mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime);
                    mEndTime =
                            new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime);
                }
                CommonUtils.requestFocus(mSearch);

                // The search is blocked while the store still shows the placeholder, which only
                // happens for type 0 before a store is chosen.
                if (mStore.getText().toString().equals(getString(R.string.please_select))) {
                    String err = getString(R.string.please_select_shop);
                    new ErrDialog(ReportSupplyActivity.this, err, 1).show();
                }else{
                    // The shop id may come from the login or from the store picker, and both dates
                    // are the values just computed.
                    Intent intent = new Intent(ReportSupplyActivity.this, ReportSupplyListActivity.class);
                    intent.putExtra("intent_r_sell_shopid", mShopId);
                    intent.putExtra("intent_r_sell_starttime", mStartTime);
                    intent.putExtra("intent_r_sell_endtime", mEndTime);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 100 for request 111 counts. The returned name and shopId replace the
        // values the next search sends.
        if (resultCode == 100 && requestCode == 111) {
            // 选择门店后更新显示
            mShopName = data.getStringExtra("name");
            mShopId = data.getStringExtra("shopId");
            mStore.setText(mShopName);
        }
    }

    /**
     * The first call builds the dialog and its listeners, and later calls only re-show the same
     * instance. Whether the current label is preloaded depends on the start-date field being
     * non-empty.
     */
    private void showRechargeDateDialog() {
        if (mRechargeDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
            } else {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                                // 自定义 shows both pickers and resets both dates to today. Any other
                                // label hides them and clears the dates, so the search derives the
                                // range from the label alone.
                                mTime = mRechargeDateDialog.getCurrentData();
                                TV_mTime.setText(mTime);
                                if (mTime != null && (mTime.equals("自定义"))) {
                                    RL_mStartTime.setVisibility(View.VISIBLE);
                                    RL_mEndTime.setVisibility(View.VISIBLE);

                                    mStartTimeLine.setVisibility(View.VISIBLE);
                                    mEndTimeLine.setVisibility(View.VISIBLE);
                                    String datenow =  mFormatterDate.format(new Date());
                                    mStartTime = datenow;
                                    mEndTime = datenow;

                                    TV_mStartTime.setText(mStartTime);
                                    TV_mEndTime.setText(mEndTime);
                                } else {
                                    RL_mStartTime.setVisibility(View.GONE);
                                    RL_mEndTime.setVisibility(View.GONE);

                                    mStartTimeLine.setVisibility(View.GONE);
                                    mEndTimeLine.setVisibility(View.GONE);
                                    mStartTime = null;
                                    mEndTime = null;
                                }
                            mRechargeDateDialog.dismiss();
                        }
                    });
            mRechargeDateDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            mRechargeDateDialog.dismiss();
                        }
                    });
        } else {
            mRechargeDateDialog.show();
        }
    }

    /**
     * Follows the same lazy build-then-reuse pattern as the range dialog, preloading the field's
     * current date when it is not empty.
     */
    private void showStartDateDialog() {

        if (mStartDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
               
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
           
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The field and the mStartTime field change together, so checkDate's text
                    // checks and the search's date values agree.
                    mStartTime = mStartDateDialog.getCurrentData();
                    TV_mStartTime.setText(mStartTime);
                    mStartDateDialog.dismiss();
                }
            });
            mStartDateDialog.getTitle().setText(R.string.startdate);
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
     * Mirrors showStartDateDialog for the end date, writing both mEndTime and its field on
     * confirm.
     */
    private void showEndDateDialog() {

        if (mEndDateDialog == null) {
            if (TV_mEndTime.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
            } else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mEndTime = mEndDateDialog.getCurrentData();
                    TV_mEndTime.setText(mEndTime);
                    mEndDateDialog.dismiss();
                }
            });
            mEndDateDialog.getTitle().setText(R.string.enddate);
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
     * Checks run in this order: start present, end present, start within the three-month window,
     * and start not after end. Each failure shows its own ErrDialog and returns false, and the
     * later checks are skipped.
     */
    protected boolean checkDate() {

        if (TV_mStartTime.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.select_start_date), 1).show();
            return false;
        }
        if (TV_mEndTime.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.select_end_date), 1).show();
            return false;
        }
        // CheckUtils.checkNmonthDate receives mStartTime and -3. A false result rejects the range
        // before the two dates are compared.
        boolean checkThreeMonth = CheckUtils.checkNmonthDate(mStartTime, -3);
        if (!checkThreeMonth) {
            new ErrDialog(this, getString(R.string.three_month_limit), 1).show();
            return false;
        }

        // Removing the hyphens turns yyyy-MM-dd into a yyyyMMdd number whose digits run from year
        // to day, so numeric order matches calendar order. For example, a start ending 0305 beats
        // an end ending 0228 in the same year, and the range is rejected.
        Long beginDate = Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", ""));
        Long endDate = Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""));
        if (beginDate > endDate) {
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
            return false;
        }
        return true;
    }

}
