/*
 * Collects a shop, a date range and a search keyword, then opens ReportSuccessionListActivity with
 * them as intent extras. On creation, findViews takes the shop or organization from the login
 * result, sets both dates to today, and decides whether a shop still has to be picked. The range
 * dialog sets mTime; the "自定义" choice reveals start and end pickers, which checkDate validates.
 * The search button turns mTime and the picked days into full start/end strings through
 * SpecialDate. If no shop is chosen yet (mAddable false) it shows an error; otherwise it launches
 * the list. A result from OrgOrShopSelectActivity replaces the shop fields and enables searching.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.HelpInfoActivity;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.retail.member.util.EmployeeSearchView;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportSuccessionActivity extends TitleActivity {
    private ImageView mHelp;

    private TextView mStore;

    private RelativeLayout mStoreRl;             // 选择门店

    private EmployeeSearchView mSearchView;      // 查询

    // 开始时间
    private DateDialog mStartDateDialog;
    // 结束时间
    private DateDialog mEndDateDialog;
    // 时间范围选择
    private RechargeDateDialog mRechargeDateDialog;
    // 选择的时间
    private String mTime;
    // 开始时间
    private String mStartTime;
    // 结束时间
    private String mEndTime;

    /**
     * Full start value returned by SpecialDate.getDateFrm, or today's full DateUtil string before
     * the first search; sent as "intent_list_datestar", and its part before the first space
     * becomes mStartTime.
     */
    private String mST;

    /**
     * Full end value from SpecialDate.getDateTo, sent as "intent_list_dateend"; its part before
     * the first space becomes mEndTime.
     */
    private String mET;

    // 关键字
    private String keyWord;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    private View mStartTimeLine;
    private View mEndTimeLine;
    // 提示语

    private TextView mReminder;
    private TextView TV_mTime;
    private TextView TV_mStartTime;
    private TextView TV_mEndTime;
    // 初始页
    private int mCurrentPage = 1;
    // 是否可以添加标志
    private boolean mAddable = false;

    /**
     * Set from the login result or from the shop picker's "organizationId"; sent to the picker as
     * "tmpDataFromId" and to the list as "intent_list_shopid".
     */
    private String mShopId;

    private String mShopEntityId;

    private String mShopName;

    /**
     * 2 when the login's shop is used, otherwise the organization's type; a value of 0 is the only
     * case that makes the store row clickable and requires a shop to be picked.
     */
    private Short type;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_succession_layout);
        findViews();
        addListener();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void findViews() {
        // Entity model 1, or model 2 with a shop attached, takes its shop; any other login falls
        // back to the organization and its type.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance()
                .getLoginResult().getShop() != null)) {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
            type = 2;
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
            type = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getType();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();

        }
        setTitleRes(R.string.report_succession);
        showBackbtn();
        mHelp = (ImageView) findViewById(R.id.r_s_help);
        mStore = (TextView) findViewById(R.id.r_s_store);
        mStoreRl = (RelativeLayout) findViewById(R.id.r_s_store_rl);
        mSearchView = (EmployeeSearchView) findViewById(R.id.r_s_searchview);
        mSearchView.getMLeftText().setText(getString(R.string.search_condition));
        mSearchView.getSearchInput().setHint(getString(R.string.name_member_no_phone));
        mReminder = (TextView) findViewById(R.id.SearchView_reminder);
        mReminder.setText(R.string.succession_reminder);
        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);
        // The text before the first space is used as today's day for both mStartTime and mEndTime,
        // while the whole string seeds mST and mET.
        String sss = DateUtil.timeToStrYMDHMS_EN(new Date());
        mStartTime = sss.split(" ")[0];
        mEndTime = sss.split(" ")[0];
        mET = sss;
        mST = sss;
        // Only the label says "今天"; mTime stays null, so a search before using the range dialog
        // takes the null branch and passes null to SpecialDate.
        TV_mTime.setText("今天");
        // Model 1 never shows the store row; for other models only type 0 shows it, with the
        // please_select prompt.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            mStoreRl.setVisibility(View.GONE);
        } else {
            if (type == 0) {
                mStore.setText(getString(R.string.please_select));
            } else {
                mStoreRl.setVisibility(View.GONE);
                mAddable = true;
            }
        }
        // The label check decides the final mAddable: it is false only while the store text is the
        // please_select prompt, which happens only for type 0.
        if (mStore.getText().toString().equals(getString(R.string.please_select))) {
            mAddable = false;
        } else {
            mAddable = true;
        }
    }

    private void addListener() {
        mHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReportSuccessionActivity.this, HelpInfoActivity.class).putExtra("helps",
                        "reportSuccessionMsg").putExtra("title", getTitleText()));
            }
        });
        mStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only type 0 opens the picker; request code 111 is what onActivityResult matches,
                // and "onlyShopFlag" asks the picker for shops only.
                if (type == 0) {
                    Intent intent = new Intent(ReportSuccessionActivity.this, OrgOrShopSelectActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("onlyShopFlag", true);
                    startActivityForResult(intent, 111);
                }
            }
        });
        TV_mTime.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showRechargeDateDialog();

            }
        });
        TV_mStartTime.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showStartDateDialog();

            }
        });
        TV_mEndTime.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showEndDateDialog();

            }
        });
        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A custom range must pass checkDate first; returning here leaves mST, mET and the
                // shop state untouched and opens nothing.
                if (mTime != null && mTime.equals("自定义")) {
                    if (!checkDate()) {
                        return;
                    }
                }
                // For a named range, mStartTime and mEndTime were set to null when the dialog was
                // confirmed, so SpecialDate derives both ends from the label alone; the results
                // then overwrite the day fields with their date parts.
                if (mTime != null && !mTime.equals("自定义")) {
                    mST = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime);
                    mET = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime);
                    mStartTime = mST.split(" ")[0];
                    mEndTime = mET.split(" ")[0];
                } else {
                    // A null mTime (no range chosen yet) or "自定义" sends a null label, so
                    // SpecialDate works from the days held in mStartTime and mEndTime.
                    mST = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime);
                    mET = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime);
                    mStartTime = mST.split(" ")[0];
                    mEndTime = mET.split(" ")[0];
                }
                // The dates above are recomputed even when no shop is selected; only the launch is
                // blocked.
                if (!mAddable) {
                    String msg = getString(R.string.please_select_shop);
                    new ErrDialog(ReportSuccessionActivity.this, msg, 1).show();

                } else {
                    keyWord = mSearchView.getContent();
                    Intent mIntent = new Intent(ReportSuccessionActivity.this, ReportSuccessionListActivity.class);
                    mIntent.putExtra("intent_list_shopid", mShopId);
                    mIntent.putExtra("intent_list_shop_entityid", mShopEntityId);
                    mIntent.putExtra("intent_list_datefrom", mStartTime);
                    mIntent.putExtra("intent_list_dateto", mEndTime);
                    mIntent.putExtra("intent_list_keyword", keyWord);
                    mIntent.putExtra("intent_list_datestar", mST);
                    mIntent.putExtra("intent_list_dateend", mET);
                    // mCurrentPage is never changed in this class, so the list always starts at
                    // page 1.
                    mIntent.putExtra("intent_list_currentpage", mCurrentPage);
                    mIntent.putExtra("intent_list_shopname", mShopName);

                    startActivity(mIntent);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code 111 from the store click and the picker's result code 110 must
        // match; any other result, such as a cancel, keeps the previous shop.
        if (resultCode == 110 && requestCode == 111) {

            mShopName = data.getExtras().getString("organizationName");
            mShopId = data.getExtras().getString("organizationId");
            mShopEntityId = data.getExtras().getString("shopEntityId");
            mStore.setText(mShopName);
            mAddable = true;
        }
    }

    /**
     * Produces yyyy-MM-dd, the same shape checkDate expects when it strips the dashes to compare
     * days numerically.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");

    // 交易时间
    private void showRechargeDateDialog() {
        // The dialog and its listeners are built only once; later calls just show it again, so it
        // keeps the last selection.
        if (mRechargeDateDialog == null) {
            mRechargeDateDialog = new RechargeDateDialog(this, SpecialDate.STATUS_1);
            mRechargeDateDialog.show();
            // The previous label in TV_mTime is applied only when the start-date text is
            // non-empty.
            if (!TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // "自定义" shows both date rows and resets them to today's date. Any other choice
                    // hides them and nulls the days, so the search derives the range from the
                    // label.
                    if (mTime != null && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        String sssss = mFormatterDate.format(new Date());
                        mStartTime = sssss;
                        mEndTime = sssss;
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
            mRechargeDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mRechargeDateDialog.dismiss();
                }
            });
        } else {
            mRechargeDateDialog.show();
        }
    }

    private void showStartDateDialog() {
        // Created on first use and preselected with the displayed start date when there is one;
        // updateDays is called after show.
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
                    // Stores the picked value without checking it against the end date; ordering
                    // is checked only by checkDate when searching.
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

    private void showEndDateDialog() {
        if (mEndDateDialog == null) {
            // Mirrors the start dialog: built once, preselected from the displayed end date, and
            // reused on later taps.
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
                    // Like the start picker, this only updates the field and label; validation
                    // waits for the search.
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
     * Runs only for the custom range, with its checks in a fixed order: start date present, end
     * date present, the one-year limit, then start not after end. The first failure shows an
     * ErrDialog and returns false.
     */
    protected boolean checkDate() {
        if (TV_mStartTime.getText().toString().equals("")) {
            String msg = getString(R.string.select_start_date);
            new ErrDialog(this, msg, 1).show();
            return false;
        }
        if (TV_mEndTime.getText().toString().equals("")) {
            String msg = getString(R.string.select_end_date);
            new ErrDialog(this, msg, 1).show();
            return false;
        }
        // mStartTime is passed with -12; a false result blocks the search with the one_year_limit
        // message.
        if (!CheckUtils.checkNmonthDate(mStartTime, -12)) {
            String msg = getString(R.string.one_year_limit);
            new ErrDialog(this, msg, 1).show();
            return false;
        }
        // Dropping the dashes turns each yyyy-MM-dd text into an eight-digit yyyyMMdd number, so
        // numeric order matches calendar order; equal days pass.
        if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime.getText().toString().replaceAll(
                "-", ""))) {
            String msg = getString(R.string.start_below_end_date);
            new ErrDialog(this, msg, 1).show();
            return false;
        }
        return true;
    }

}
