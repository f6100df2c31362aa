/*
 * Builds the search form for the deduction report. It takes the shop or organization from the
 * application's entity model, then lets the user pick a performance type, a preset or custom date
 * range and a keyword. The search view's right button opens ReportDeductionListActivity with those
 * values as extras. Choices are kept in fields that the dialogs' confirm listeners write and the
 * search handler reads, so the handler sees whatever the last confirmed dialog left. onCreate must
 * fill the type list and run findViews before addListener and initViews, because the listeners and
 * defaults use the views found there. A shop picked in OrgOrShopSelectActivity comes back through
 * onActivityResult.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.EmployeeSearchView;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Suppresses the lint warning about building SimpleDateFormat without an explicit Locale; both
 * formatters here use the default locale.
 */
@SuppressLint("SimpleDateFormat")
public class ReportDeductionActivity extends TitleActivity {

    private TextView mStore;
    private RelativeLayout mStoreRl;
    private EmployeeSearchView mSearchView;
    private TextView mReminder;
    private ImageView mArrow;

    private String mShopId;
    private String keyWord;//搜索关键字
    /**
     * Scope type of the selected entity. It is forced to 2 for a single shop and otherwise copied
     * from the organization; only 0 makes the store row clickable and requires a shop choice
     * before searching.
     */
    private Short type;
    private String mShopName;

    private RelativeLayout mTypeLayout;

    private View mTypeView;
    private TextView mTypeTitle;
    private TextView TV_mType;
    private TextView TV_mTime;
    private TextView TV_mStartTime;
    private TextView TV_mEndTime;
    private View mStartTimeLine;
    private View mEndTimeLine;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    private CommonSelectTypeDialog mTypeDialog;

    private RechargeDateDialog mRechargeDateDialog;
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;
    /**
     * Gates the search: when false, the search button shows an error instead of opening the list.
     * findViews sets it from the store label, and onActivityResult sets it to true once a shop is
     * chosen.
     */
    private boolean mAddable = false;
    /**
     * Performance type label passed to the list screen. initViews sets it to the first entry of
     * allType, and the type dialog's confirm button replaces it.
     */
    private String mType;
    /**
     * Range label confirmed in the range dialog. It stays null until that dialog is confirmed,
     * even though the label already reads today, and the search handler treats null like a custom
     * range.
     */
    private String mTime;
    /**
     * Date-only bounds in yyyy-MM-dd form. The date dialogs and the search handler overwrite them,
     * and the latter sends them as the date-from and date-to extras.
     */
    private String mStartTime;
    private String mEndTime;

    private ImageView mHelp;
    private String mST;//最终的开始时间
    private String mET;//最终的结束时间

    /**
     * Date-only formatter used to seed both custom bounds with today's date when the custom range
     * is chosen.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_succession_layout);

        // The type list has to be filled before any type dialog is built, because the dialog is
        // constructed from this list. Field initializers have already run by now, so allType is
        // available even though it is declared further down.
        list.addAll(Arrays.asList(allType));
        findViews();
        addListener();
        initViews();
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

        // Model 1, or model 2 with shop info present, works on a single shop with scope type 2.
        // Every other case falls back to the organization's own id, type and name.
        if (mApplication.getmEntityModel() == 1 || (mApplication.getmEntityModel() == 2 && mApplication.getmShopInfo() != null)) {
            mShopId = mApplication.getmShopInfo().getShopId();
            type = 2;
            mShopName = mApplication.getmShopInfo().getShopName();
        } else {
            mShopId = mApplication.getmOrganizationInfo().getId();
            type = mApplication.getmOrganizationInfo().getType();
            mShopName = mApplication.getmOrganizationInfo().getName();
        }

        setTitleRes(R.string.report_deduction_report);
        showBackbtn();
        mStore = (TextView) findViewById(R.id.r_s_store);

        mTypeLayout = (RelativeLayout) findViewById(R.id.role_layout);
        mTypeView = findViewById(R.id.role_view);
        TV_mType = (TextView) findViewById(R.id.select_role_text);
        mTypeTitle = (TextView) findViewById(R.id.select_role_title);
        mTypeTitle.setText("类型");
        mTypeLayout.setVisibility(View.VISIBLE);
        mTypeView.setVisibility(View.VISIBLE);

        mStoreRl = (RelativeLayout) findViewById(R.id.r_s_store_rl);
        mArrow = (ImageView) findViewById(R.id.r_s_l_arrow);
        mSearchView = (EmployeeSearchView) findViewById(R.id.r_s_searchview);
        mReminder = (TextView) findViewById(R.id.SearchView_reminder);
        mReminder.setText(R.string.reportdeduction_reminder);
        mHelp = (ImageView) findViewById(R.id.r_s_help);
        mHelp.setVisibility(View.GONE);
        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);
        // Today's full timestamp seeds both the date-only bounds and the final bounds, so a search
        // run without touching the date controls uses today. split(" ")[0] keeps only the
        // yyyy-MM-dd part before the space.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        String time = df.format(new Date());
        mStartTime = mEndTime = time.split(" ")[0];
        mET = time;
        mST = time;
        TV_mTime.setText("今天");

        // The store row stays visible only when the model is not 1 and the scope type is 0. In
        // that case the row is given the please-select prompt that the next check looks for.
        if (mApplication.getmEntityModel() == 1) {
            mStoreRl.setVisibility(View.GONE);
        } else if (type == 0) {
            mStore.setText(getString(R.string.please_select));

        } else {
            mStoreRl.setVisibility(View.GONE);
            mAddable = true;
        }
        // This check overrides whatever the branches above set: the flag becomes false only while
        // the store label still shows the please-select prompt, which happens only in the type-0
        // case.
        if (mStore.getText().toString().equals(getString(R.string.please_select))) {
            mAddable = false;
        } else {
            mAddable = true;
        }
    }

    private void addListener() {
        TV_mTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showRechargeDateDialog();
            }
        });

        TV_mStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showStartDateDialog();
            }
        });

        TV_mEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showEndDateDialog();
            }
        });

        mStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only a scope type of 0 opens the shop picker, with onlyShopFlag limiting the
                // picker to shops. Request code 111 is matched in onActivityResult.
                if (type == 0) {
                    Intent intent = new Intent(ReportDeductionActivity.this, OrgOrShopSelectActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("onlyShopFlag", true);

                    startActivityForResult(intent, 111);
                }
            }
        });

        TV_mType.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                showTypeDialog();
            }
        });

        mSearchView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A custom range is validated first, and an invalid one stops the search. The
                // error dialog from checkDate has already been shown.
                if (mTime != null && mTime.equals("自定义")) {
                    if (!checkDate()) {
                        return;
                    }
                }
                // For a preset label, SpecialDate works out the full start and end timestamps from
                // the label. The date-only fields are then cut from those timestamps at the first
                // space.
                if (mTime != null && !(mTime.equals("自定义"))) {
                    mST = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime);
                    mET = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime);
                    mStartTime = mST.split(" ")[0];
                    mEndTime = mET.split(" ")[0];
                } else {
                    // With a custom range, or no range confirmed yet, SpecialDate gets a null
                    // label and works from the current date-only fields.
                    mST = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime);
                    mET = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime);
                    mStartTime = mST.split(" ")[0];
                    mEndTime = mET.split(" ")[0];
                }
                // The shop check comes after the dates are recomputed, so the date fields are
                // updated even when the search is refused for a missing shop.
                if (!mAddable) {
                    new ErrDialog(ReportDeductionActivity.this, getString(R.string.please_select_shop), 1).show();
                } else {
                    keyWord = mSearchView.getContent();
                    Intent intent = new Intent(ReportDeductionActivity.this, ReportDeductionListActivity.class);
                    intent.putExtra("intent_list_shopid", mShopId);
                    intent.putExtra("intent_list_type", mType);
                    intent.putExtra("intent_list_datefrom", mStartTime);
                    intent.putExtra("intent_list_dateto", mEndTime);
                    intent.putExtra("intent_list_keyword", keyWord);
                    // The list screen receives both forms of the range: the date-only strings
                    // above and the full timestamps here.
                    intent.putExtra("intent_list_datestar", mST);
                    intent.putExtra("intent_list_dateend", mET);
                    intent.putExtra("intent_list_shopname", mShopName);

                    startActivity(intent);
                }
            }
        });
    }

    private void initViews() {
        // Defaults the type to the first entry of allType, so a search without opening the type
        // dialog still sends a type.
        mType = "导购员业绩";
        TV_mType.setText(mType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shop picker's request code 111 paired with result code 110 counts as a
        // selection. The organization name and id it returns replace the current shop and enable
        // searching.
        if (resultCode == 110 && requestCode == 111) {
            this.mShopName = data.getExtras().getString("organizationName");
            this.mShopId = data.getExtras().getString("organizationId");
            mStore.setText(mShopName);
            mAddable = true;
        }

    }

    /**
     * @Description:选择交易时间区间
     */
    private void showRechargeDateDialog() {

        // The dialog and its listeners are built once; later taps only re-show the same instance.
        // The label is therefore preset into the dialog only on the first opening.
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
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // Choosing the custom range reveals the start and end rows and their divider
                    // lines and resets both bounds to today. Any other choice hides them and
                    // clears both bounds, so the search handler falls back to the preset label.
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
        // Built once, like the range dialog. When the start label already holds a date, the dialog
        // is preset to that date on first opening.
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
                    // The confirmed date is written both to the field and to the label, because
                    // checkDate validates the label text, not the field.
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
        // Same lazy construction as the start dialog, preset to the current end label when that
        // label is non-empty.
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
                    // The end field and its label are updated together so that checkDate and the
                    // search handler see the same value.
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
     * Validates the custom range from the label text in this order: start present, end present,
     * the span check from CheckUtils.checkMonthDate, then start not after end. Each failure shows
     * its own error dialog and returns false.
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
        if (!CheckUtils.checkMonthDate(TV_mStartTime.getText().toString(), TV_mEndTime.getText().toString())) {
            new ErrDialog(this, getString(R.string.datemonth_section), 1).show();
            return false;
        }
        // Removing the hyphens turns a zero-padded yyyy-MM-dd date into a yyyyMMdd number whose
        // numeric order matches calendar order. A start in month 12 of one year is therefore
        // smaller than an end in month 01 of the next, and equal dates pass.
        if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""))) {
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
            return false;
        }
        return true;
    }


    /**
     * Options offered by the type dialog, copied into list in onCreate. The first entry is the
     * default type.
     */
    private final String[] allType = {"导购员业绩", "收银员业绩"};

    private ArrayList<String> list = new ArrayList<String>();

    private void showTypeDialog() {
        // Built once over list. On first opening the dialog is preset to the current type label;
        // after that, the same instance is only shown again.
        if (mTypeDialog == null) {
            if (TV_mType.getText().toString().equals("")) {
                mTypeDialog = new CommonSelectTypeDialog(this, list);
                mTypeDialog.show();
            } else {
                mTypeDialog = new CommonSelectTypeDialog(this, list);
                mTypeDialog.show();
                mTypeDialog.updateType(TV_mType.getText().toString());
            }
            mTypeDialog.getTitle().setText(getString(R.string.type));
            mTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The confirmed type replaces mType, which the search handler sends as the
                    // type extra, and is mirrored to the label that presets the dialog.
                    mType = mTypeDialog.getCurrentData();
                    TV_mType.setText(mType);
                    mTypeDialog.dismiss();

                }
            });

            mTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mTypeDialog.dismiss();
                }
            });
        } else {
            mTypeDialog.show();
        }

    }

}
