/*
 * Collects the filters for a deduction report and opens ReportDeductionListActivity with them. At
 * creation the login result decides whether a shop or an organization supplies the id, entity id,
 * name and type, and whether a shop still has to be picked through OrgOrShopSelectActivity. Lazily
 * built dialogs write the period, the optional custom start and end dates and the performance type
 * into shared fields, and each confirm also updates the matching label. The search button checks
 * custom dates, turns the period into date strings through SpecialDate, and launches the list only
 * when mAddable is true.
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
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.EmployeeSearchView;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ReportDeductionActivity extends TitleActivity {

    /**
     * True once a shop or organization is known for the query; the search button shows an error
     * dialog instead of opening the list while it is false.
     */
    private boolean      mAddable    = false;

    private TextView     mStore;
    private EmployeeSearchView    mSearchView;
    private TextView     TV_mStartTime;
    private TextView     TV_mEndTime;
    private TextView     TV_mTime;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;

    private DateDialog   mStartDateDialog;
    private DateDialog   mEndDateDialog;
    private RechargeDateDialog mRechargeDateDialog;
    /**
     * Id of the shop or organization sent to the list screen, replaced when a shop is picked in
     * onActivityResult.
     */
    private String       mShopId;

    private String       keyWord;
    /**
     * Period label chosen in the recharge date dialog, starting as the first entry of
     * SpecialDate.STATUS_2; the custom label switches the search to the explicit start and end
     * dates.
     */
    private String       mTime;
    /**
     * Full from and to strings returned by SpecialDate, sent as they are, while mStartTime and
     * mEndTime keep only the text before their first space.
     */
    private String       mST;
    private String       mET;
    private String       mStartTime;
    private String       mEndTime;
    private String       mShopEntityId;
    private SimpleDateFormat     mFormatterDate     = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Organization type from the login result, or 2 when a shop is used; only the value 0 shows
     * the store picker and lets it open.
     */
    private Short        type;
    private ImageView    mHelp;
    private RelativeLayout  mTypeLayout;
    private RelativeLayout  mStoreRl;
    private View         mTypeView;
    private String       mShopName;
    private TextView     TV_mType;
    private String       mType;
    private CommonSelectTypeDialog mTypeDialog;
    /**
     * Labels offered by the type dialog; the first maps to byte 2 and any other to byte 1 in the
     * search intent.
     */
    private final String[]       allType = {"导购员业绩","收银员业绩"};

    /**
     * Options list handed to CommonSelectTypeDialog, filled from allType in onCreate before any
     * dialog can be built.
     */
    private ArrayList<String>    list    = new ArrayList<String>();
    private View         mStartTimeLine;
    private View         mEndTimeLine;
    private TextView     mReminder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViews always returns true, so listeners are always attached; initViews runs after
        // them to set the default type label that the search handler reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_succession_layout);
        list.addAll(Arrays.asList(allType));
        if (findViews()) {
            addListener();
        }
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library can time this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private boolean findViews() {
        // Due to operator precedence the shop branch runs when the entity model is 1, or when it
        // is 2 and a shop is present; every other case reads the organization.
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null) {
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
        setTitleRes(R.string.report_deduction_report);
        showBackbtn();

        mStore = findViewById(R.id.r_s_store);
        mTypeLayout = findViewById(R.id.role_layout);
        mTypeView = findViewById(R.id.role_view);
        TV_mType = findViewById(R.id.select_role_text);
        mTypeTitle = findViewById(R.id.select_role_title);
        mTypeTitle.setText("类型");
        mTypeLayout.setVisibility(View.VISIBLE);
        mTypeView.setVisibility(View.VISIBLE);
        mStoreRl = findViewById(R.id.r_s_store_rl);
        mSearchView = findViewById(R.id.r_s_searchview);
        mSearchView.getMLeftText().setText(getString(R.string.search_condition));
        mSearchView.getSearchInput().setHint(getString(R.string.name_member_no_phone));
        mReminder = findViewById(R.id.SearchView_reminder);
        mReminder.setText(R.string.reportdeduction_reminder);
        mHelp = findViewById(R.id.r_s_help);
        mHelp.setVisibility(View.GONE);
        TV_mTime = findViewById(R.id.recharge_time);
        TV_mStartTime = findViewById(R.id.start_time);
        TV_mEndTime = findViewById(R.id.end_time);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        RL_mStartTime = findViewById(R.id.r_s_time_rl);
        RL_mEndTime = findViewById(R.id.r_e_time_rl);
        // Default period is the first option, so the custom start and end rows stay hidden until
        // the custom label is confirmed.
        mTime = SpecialDate.STATUS_2[0];
        TV_mTime.setText(mTime);
        // Entity model 1 hides the store row; otherwise type 0 asks for a store and any other type
        // hides the row and marks the query ready.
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
        // The flag is settled again from the store label alone, so a label still showing the
        // please-select text blocks the search until a shop is returned.
        if (mStore.getText().toString().equals(getString(R.string.please_select))) {
            mAddable = false;
        } else {
            mAddable = true;
        }
        return true;
    }
    private TextView mTypeTitle;

    private void addListener() {
        TV_mTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showRechargeDateDialog();
            }
        });
        TV_mStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showStartDateDialog();
            }
        });
        TV_mEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showEndDateDialog();
            }
        });
        mStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only type 0 may choose a shop; the selector is limited to shops and its result
                // arrives in onActivityResult under request code 111.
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
            public void onClick(View v) {
                showTypeDialog();
            }
        });

        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A custom period must pass checkDate first; a failed check shows its own error
                // dialog and stops the search.
                if (mTime != null && mTime.equals("自定义")) {
                    if (!checkDate()) {
                        return;
                    }
                }
                // A preset period lets SpecialDate derive both ends from the label, while the
                // custom branch passes null so the picked start and end dates are used instead.
                if (mTime != null && !mTime.equals("自定义")) {
                    mST = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime);
                    mET = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime);
                    // Keeps the text before the first space, overwriting the picked dates with the
                    // derived range.
                    mStartTime = mST.split(" ")[0];
                    mEndTime = mET.split(" ")[0];
                } else {
                    mST = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime);
                    mET = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime);
                    mStartTime = mST.split(" ")[0];
                    mEndTime = mET.split(" ")[0];
                }
                if (mAddable == false) {
                    String message = getString(R.string.please_select_shop);
                    new ErrDialog(ReportDeductionActivity.this, message, 1).show();
                } else {
                    keyWord = mSearchView.getContent();
                    Intent intent = new Intent(ReportDeductionActivity.this, ReportDeductionListActivity.class);
                    intent.putExtra("intent_list_shopname", mShopName);
                    intent.putExtra("intent_list_shopid", mShopId);
                    intent.putExtra("intent_list_shop_entityid", mShopEntityId);
                    // Maps the type label to a byte: the first entry of allType gives 2, the
                    // second gives 1.
                    intent.putExtra("intent_list_type", mType.equals(allType[0]) ? (byte)2 : (byte)1);
                    intent.putExtra("intent_list_datefrom", mStartTime);
                    intent.putExtra("intent_list_dateto", mEndTime);
                    intent.putExtra("intent_list_keyword", keyWord);
                    intent.putExtra("intent_list_datestar", mST);
                    intent.putExtra("intent_list_dateend", mET);
                    startActivity(intent);
                }
            }
        });
    }

    private void initViews() {
        mType = allType[0];
        TV_mType.setText(mType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the store selector's reply, which must carry result code 110 for request
        // 111, and then marks the query ready.
        if (resultCode == 110) {
            if (requestCode == 111) {
                mShopName = data.getExtras().getString("organizationName");
                mShopId = data.getExtras().getString("organizationId");
                mShopEntityId = data.getExtras().getString("shopEntityId");
                mStore.setText(mShopName);
                mAddable = true;
            }
        }
    }

    private void showRechargeDateDialog() {
        // The dialog is built and wired once; later calls only show it again, keeping the
        // listeners and last selection.
        if(mRechargeDateDialog == null){
            mRechargeDateDialog = new RechargeDateDialog(this,SpecialDate.STATUS_2);
            mRechargeDateDialog.show();
            // Preselects the current period label in the dialog when the start-date label holds
            // text.
            if (!TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // Choosing the custom period shows both date rows and sets both ends to
                    // yesterday; adding -1 to DAY_OF_MONTH rolls the month and year, so on the
                    // first of a month both become the last day of the previous month.
                    if (mTime != null && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        Date date = new Date();
                        Calendar c= new GregorianCalendar();
                        c.setTime(date);
                        c.add(Calendar.DAY_OF_MONTH,-1);
                        Date yesterday = c.getTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String yesterdayStr = sdf.format(yesterday);
                        mStartTime = mEndTime = yesterdayStr;
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                    } else {
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        // Clearing the dates for a preset period lets the search handler fill them
                        // from SpecialDate.
                        mStartTime = mEndTime = null;
                    }
                    mRechargeDateDialog.dismiss();
                }
            });
            mRechargeDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRechargeDateDialog.dismiss();
                }
            });
        }else{
            mRechargeDateDialog.show();
        }
    }

    private void showStartDateDialog() {
        // Built once; an existing start label preselects that day, and later calls re-show the
        // dialog without refreshing it from the label.
        if (mStartDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(ReportDeductionActivity.this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(ReportDeductionActivity.this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirmed day goes into both the field and the label, and checkDate
                    // reads the label.
                    mStartTime = mStartDateDialog.getCurrentData();
                    TV_mStartTime.setText(mStartTime);
                    mStartDateDialog.dismiss();
                }
            });
            mStartDateDialog.getTitle().setText(R.string.startdate);
            mStartDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mStartDateDialog.dismiss();
                }
            });
        } else {
            mStartDateDialog.show();
        }
    }

    private void showEndDateDialog() {
        // Mirrors the start-date dialog for the end date, with the same one-time construction and
        // preselection.
        if (mEndDateDialog == null) {
            if (TV_mEndTime.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(ReportDeductionActivity.this);
                mEndDateDialog.show();
            } else {
                mEndDateDialog = new DateDialog(ReportDeductionActivity.this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEndTime = mEndDateDialog.getCurrentData();
                    TV_mEndTime.setText(mEndTime);
                    mEndDateDialog.dismiss();
                }
            });
            mEndDateDialog.getTitle().setText(R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEndDateDialog.dismiss();
                }
            });
        } else {
            mEndDateDialog.show();
        }
    }

    /**
     * Reads the labels, not the fields; both must be non-empty, and removing the dashes turns each
     * yyyy-MM-dd text into a yyyyMMdd number whose numeric order matches calendar order, so a
     * start later than the end is rejected.
     */
    protected boolean checkDate() {

        if (TV_mStartTime.getText().toString().equals("")) {
            ErrDialog errDialog = new ErrDialog(this, getString(R.string.select_start_date), 1);
            errDialog.show();
            return false;
        } else if (TV_mEndTime.getText().toString().equals("")) {
            ErrDialog errDialog = new ErrDialog(this, getString(R.string.select_end_date), 1);
            errDialog.show();
            return false;
        } else if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime
                .getText().toString().replaceAll("-", ""))) {
            ErrDialog errDialog = new ErrDialog(this, getString(R.string.start_below_end_date), 1);
            errDialog.show();
            return false;
        } else {
            return true;
        }
    }

    private void showTypeDialog() {
        // Unlike the date dialogs, re-showing also preselects the current type label, so the
        // dialog reflects the label each time it opens.
        if (mTypeDialog == null) {
            mTypeDialog = new CommonSelectTypeDialog(ReportDeductionActivity.this, list);
            mTypeDialog.show();
            if (!TV_mType.getText().toString().equals("")) {
                mTypeDialog.updateType(TV_mType.getText().toString());
            }
            mTypeDialog.getTitle().setText(getString(R.string.type));
            mTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirmed label becomes mType, which the search handler compares with
                    // the first entry of allType.
                    mType = mTypeDialog.getCurrentData();
                    TV_mType.setText(mType);
                    mTypeDialog.dismiss();
                }
            });
            mTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTypeDialog.dismiss();
                }
            });
        } else {
            mTypeDialog.show();
            if (!TV_mType.getText().toString().equals("")) {
                mTypeDialog.updateType(TV_mType.getText().toString());
            }
        }
    }
}
