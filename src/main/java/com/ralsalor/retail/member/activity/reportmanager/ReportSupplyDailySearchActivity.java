/*
 * Builds the search form for the daily supply report and opens ReportSupplyDailyActivity with the
 * chosen scope and date range. findViews reads the login result to fix the scope (shop or
 * organization id, name and a type code) and decides whether the store picker row is shown.
 * addListener wires the period, start-date, end-date, store and search clicks. These share the
 * fields mTime, mStartTime, mEndTime, mShopId, mShopName and type. The dialogs and the store
 * picker's result in onActivityResult update those fields, and the search click reads them.
 * onCreate must call findViews before addListener, because the listeners are attached to views
 * that findViews looks up.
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

public class ReportSupplyDailySearchActivity extends TitleActivity {

    private RechargeDateDialog mRechargeDateDialog;
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;
    private TextView TV_mTime;
    private TextView TV_mStartTime;
    private TextView TV_mEndTime;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    /**
     * Holds the yyyy-MM-dd pattern used when a custom range resets both ends to the current day.
     * checkDate relies on this fixed-width form when it strips the dashes.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The period label from RechargeDateDialog, such as "今天" or "自定义". When it is "自定义",
     * mStartTime and mEndTime carry the user's own dates.
     */
    private String mTime;
    private String mStartTime;
    private String mEndTime;
    private TextView mReminder;
    private TextView mStore;
    private View mStoreLine;
    private RelativeLayout mStoreRl;
    private String mShopId;
    private String mShopName;
    private Button mSearch;
    private View mStartTimeLine;
    private View mEndTimeLine;
    /**
     * Scope type sent to the report. It is 2 for the shop branch, otherwise the organization's
     * type. Only the value 0 enables the store picker and its label logic.
     */
    private Short type;
    private String wareHouseId;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_supply_search_layout);
        findViews();
        addListener();
        initViews();
    }

    @Override public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so that Umeng analytics tracks this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {

    }

    @SuppressLint("SimpleDateFormat")
    private void findViews() {
        // Scope comes from the login shop when the entity model is 1, or when it is 2 and a shop
        // is present. In that case type is forced to 2. Otherwise the organization's id, type and
        // name are used.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || (
                LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                        && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)) {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            type = (short) 2;
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            type = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getType();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
        }
        setTitleRes(R.string.report_supplydaily_report);
        showBackbtn();
        mStore = (TextView) findViewById(R.id.r_s_d_store);
        mReminder = (TextView) findViewById(R.id.r_s_d_reminder);
        mReminder.setText(R.string.reportsupplydaily_reminder);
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
        // The store row appears only when the entity model is 2 and type is 0. Every other
        // combination hides the row and its divider, so the search uses the scope fixed above.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            if (type == (short) 0) {
                // An organization whose parentId is "0" defaults to "全部", which later sends an
                // empty shop id. Any other organization shows "请选择" and must pick a store before
                // searching.
                if (LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null
                        && LoginInfoHelper.getInstance()
                        .getLoginResult()
                        .getOrganization()
                        .getParentId()
                        .equals("0")) {
                    mStore.setText("全部");
                } else {
                    mStore.setText("请选择");
                }
            } else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }

        // The default period is the current day for both ends, labelled "今天". This matches what
        // the search resolves when the user never opens the period dialog.
        mStartTime = mEndTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        mTime = "今天";
        TV_mTime.setText(mTime);
    }

    private void addListener() {
        TV_mTime.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                showRechargeDateDialog();
            }
        });
        TV_mStartTime.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                showStartDateDialog();
            }
        });
        TV_mEndTime.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                showEndDateDialog();
            }
        });
        // The picker opens only for type 0, through an implicit action with request code 111.
        // onActivityResult matches that code.
        mStore.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                CommonUtils.requestFocus(mStore);
                if (type == (short) 0) {
                    Intent intent = new Intent();
                    intent.setAction(
                            "com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.IndentManagerOrganization");
                    // AllFlag is added only for a top-level organization (parentId "0"), the same
                    // condition that gives the "全部" default label.
                    if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                            && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null
                            && LoginInfoHelper.getInstance()
                            .getLoginResult()
                            .getOrganization()
                            .getParentId()
                            .equals("0")) {
                        intent.putExtra("AllFlag", true);
                    }
                    intent.putExtra("shopOrWareHouseFlag", true);
                    startActivityForResult(intent, 111);
                }
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // A custom range is validated first, and a failure stops the search with the
                // dialog that checkDate has already shown.
                if (mTime != null && mTime.equals("自定义")) {
                    if (!checkDate()) {
                        return;
                    }
                }
                // For a custom or null period, SpecialDate receives null as the preset, so it
                // works from the stored start and end. For a named preset it receives the label.
                // getDateTo runs after mStartTime has been reassigned, so it sees the resolved
                // start.
                if (mTime == null || mTime.equals("自定义")) {
                    mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime);
                    mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime);
                } else {
                    mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime);
                    mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime);
                }
                CommonUtils.requestFocus(mSearch);
                // The search is blocked while the store label still equals the please_select
                // resource, meaning no store has been picked yet.
                if (mStore.getText().toString().equals(getString(R.string.please_select))) {
                    String message = getString(R.string.please_select_shop);
                    new ErrDialog(ReportSupplyDailySearchActivity.this, message, 1).show();
                } else {
                    Intent intent =
                            new Intent(ReportSupplyDailySearchActivity.this, ReportSupplyDailyActivity.class);
                    // When the label is "全部", the shop id extra is an empty string and the shop
                    // name extra is "全部". Otherwise the current mShopId and mShopName are sent.
                    intent.putExtra("intent_list_shopid",
                            mStore.getText().toString().equals("全部") ? "" : mShopId);
                    intent.putExtra("intent_list_mtime", mTime);
                    intent.putExtra("intent_list_datefrom", mStartTime);
                    intent.putExtra("intent_list_dateto", mEndTime);
                    intent.putExtra("intent_list_shopname",
                            mStore.getText().toString().equals("全部") ? "全部" : mShopName);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The dialog is created lazily on the first click, and its listeners are attached only then.
     * Later clicks reuse the same instance and its selection.
     */
    private void showRechargeDateDialog() {
        if (mRechargeDateDialog != null) {
            mRechargeDateDialog.show();
        } else {
            if (TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
            } else {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
                // The dialog is preset from the current period label, but only when the start-date
                // text is non-empty.
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // Choosing "自定义" shows the start and end rows and resets both dates to the
                    // current day, so the fields are filled before checkDate runs. Any other
                    // preset hides the rows and clears both dates to null. SpecialDate then
                    // derives them from the label.
                    if (mTime != null && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        String time = mFormatterDate.format(new Date());
                        mStartTime = mEndTime = time;
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                    } else {
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        mStartTime = mEndTime = null;
                    }
                    mRechargeDateDialog.dismiss();
                }
            });

            mRechargeDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    mRechargeDateDialog.dismiss();
                }
            });
        }
    }

    /**
     * Works like the period dialog: it is built once, preset from the visible start date if there
     * is one, and then reused. Confirm copies the picked day into both mStartTime and its
     * TextView, which keeps checkDate's text checks and SpecialDate's input in step.
     */
    private void showStartDateDialog() {
        if (mStartDateDialog != null) {
            mStartDateDialog.show();
        } else {
            if (TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }

            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    mStartTime = mStartDateDialog.getCurrentData();
                    TV_mStartTime.setText(mStartTime);
                    mStartDateDialog.dismiss();
                }
            });

            mStartDateDialog.getTitle().setText(R.string.startdate);
            mStartDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    mStartDateDialog.dismiss();
                }
            });
        }
    }

    /**
     * Mirror of the start-date dialog for the end of the range. It writes mEndTime and TV_mEndTime
     * together.
     */
    private void showEndDateDialog() {
        if (mEndDateDialog != null) {
            mEndDateDialog.show();
        } else {
            if (TV_mEndTime.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
            } else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }

            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    mEndTime = mEndDateDialog.getCurrentData();
                    TV_mEndTime.setText(mEndTime);
                    mEndDateDialog.dismiss();
                }
            });

            mEndDateDialog.getTitle().setText(R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    mEndDateDialog.dismiss();
                }
            });
        }
    }

    /**
     * Checks run in order, and the first failure shows an ErrDialog and returns false. The order
     * is: empty start, empty end, the three-month limit from CheckUtils.checkNmonthDate called
     * with the start date and -3, and finally start after end.
     */
    protected boolean checkDate() {
        if (TV_mStartTime.getText().toString().equals("")) {
            String message = getString(R.string.select_start_date);
            new ErrDialog(this, message, 1).show();
            return false;
        } else if (TV_mEndTime.getText().toString().equals("")) {
            String message = getString(R.string.select_end_date);
            new ErrDialog(this, message, 1).show();
            return false;
        } else if (!CheckUtils.checkNmonthDate(mStartTime, -3)) {
            String message = getString(R.string.three_month_limit);
            new ErrDialog(this, message, 1).show();
            return false;
        } else if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(
                TV_mEndTime.getText().toString().replaceAll("-", ""))) {
            String message = getString(R.string.start_below_end_date);
            new ErrDialog(this, message, 1).show();
            return false;
        } else {
            return true;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 100 for request 111 is accepted. The picked name and id replace
        // the scope, and the new label clears the "请选择" block in the search handler.
        if (resultCode == 100 && requestCode == 111) {
            mShopName = data.getStringExtra("name");
            mShopId = data.getStringExtra("shopId");
            mStore.setText(mShopName);
        }
    }
}
