/*
 * Builds the search screen for the daily report. It first works out from the application state
 * which shop or organization the report covers. The user then picks a preset period label or, with
 * the custom label, an explicit start and end day. On search, that choice becomes a date range
 * through SpecialDate, and ReportDailyActivity opens with the shop id, name, label, range and type
 * as extras. A store picker is offered only for organizations of type 0, and its result replaces
 * the shop id, name and shopType. The three dialogs are created on first use and reused
 * afterwards.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportDailySearchActivity extends TitleActivity {
    private RechargeDateDialog mRechargeDateDialog;//充值时间的对话框
    private TextView TV_mTime;//显示充值时间
    private String mTime;//充值时间
    private DateDialog mStartDateDialog;//起始日期的对话框
    private TextView TV_mStartTime;//显示起始日期的控件
    private String mStartTime;//从哪天开始
    private View mStartTimeLine;
    private View mEndTimeLine;

    private DateDialog mEndDateDialog;//结束日期的对话框
    private TextView TV_mEndTime;//显示结束日期的控件
    private String mEndTime;//到哪天结束
    private RelativeLayout mStoreRl;
    private TextView mStore;
    private ImageView mArrow;
    private String mShopId;      //组织机构ID
    private String mShopName;
    /**
     * Organization type that drives the screen's branches: fixed at 2 on the shop path, otherwise
     * copied from the organization info. Only 0 enables the store picker, and only 2 is sent as is
     * on search.
     */
    private Short type;
    /**
     * Shared yyyy-MM-dd formatter used to reset both custom dates to today; this is the text shape
     * checkDate strips dashes from.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");
    private TextView mReminder;

    private Button mSearch;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    private View mStoreLine;
    /**
     * Type sent on search when type is not 2. It starts as the organization's own type and is
     * replaced by the type extra of a chosen store, which defaults to 0 when absent.
     */
    private Short shopType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_dailysearch_layout);
        // The layout must be set before findViews, and findViews must run before addListener,
        // because the listeners attach to the views it looks up.
        findViews();
        addListener();
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page statistics need onResume and onPause to be called as a pair on every visit.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void findViews() {

        // && binds tighter than ||, so the shop branch is taken for entity model 1, or for model 2
        // when shop info exists. Any other case takes id, type and name from the organization
        // info.
        if (mApplication.getmEntityModel() == 1 || mApplication.getmEntityModel() == 2 && mApplication.getmShopInfo() != null) {
            mShopId = mApplication.getmShopInfo().getShopId();//组织机构ID
            type = (short) 2;//组织机构类型
            mShopName = mApplication.getmShopInfo().getShopName();
        } else {
            mShopId = mApplication.getmOrganizationInfo().getId();//组织机构ID
            type = mApplication.getmOrganizationInfo().getType();//组织机构类型
            shopType = type;
            mShopName = mApplication.getmOrganizationInfo().getName();
        }


        this.setTitleRes(R.string.report_daily_report);
        showBackbtn();

        mStoreRl = (RelativeLayout) findViewById(R.id.r_d_store_rl);
        mStoreLine = findViewById(R.id.r_d_store_line);


        mReminder = (TextView) findViewById(R.id.reportdaily_reminder);
        mReminder.setText(R.string.reportdaily_reminder);
        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);

        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);


        mStore = (TextView) findViewById(R.id.r_d_select_store);
        mArrow = (ImageView) findViewById(R.id.r_d_l_arrow);


        // The store row stays visible only for entity model 2 on the organization path with type
        // 0; the shop path sets type to 2 and so hides it.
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
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates start as today and the label as 今天, so a search can be made without opening
        // any dialog.
        mEndTime = mStartTime = df.format(new Date());
        mTime = "今天";
        TV_mTime.setText(mTime);

        mSearch = (Button) this.findViewById(R.id.r_d_search);

    }

    private void addListener() {
        //更换门店
        mStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only type 0 opens the tree selector. Request code 111 must match the check in
                // onActivityResult, which also expects result code 100.
                if (type == 0) {
                    Intent intent = new Intent(ReportDailySearchActivity.this, SelectOrgOrShopTreeActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("depFlag", false);
                    intent.putExtra("shopFlag", true);
                    intent.putExtra("class", getClassName());
                    startActivityForResult(intent, 111);
                }
            }
        });

        //充值时间
        TV_mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showRechargeDateDialog();
            }
        });
        //开始查询时间
        TV_mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showStartDateDialog();
            }
        });

        //结束查询时间
        TV_mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showEndDateDialog();
            }
        });


        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only the custom label is validated; preset labels skip checkDate because their
                // range is derived just below.
                if (mTime != null && mTime.equals("自定义")) {
                    if (!checkDate()) {
                        return;
                    }
                }

                if (mTime != null && !mTime.equals("自定义")) {
                    // Order matters: getDateTo receives mStartTime after getDateFrm has already
                    // replaced it. The results also stay in the fields, so a later search feeds
                    // them back in as input.
                    mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime);
                    mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime);
                } else {
                    // A null label, as well as the custom label, lands here; this branch passes
                    // null instead of the label along with the picked start and end.
                    mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime);
                    mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime);
                }

                Intent intent = new Intent(ReportDailySearchActivity.this, ReportDailyActivity.class);
                intent.putExtra("intent_list_shopid", mShopId);
                intent.putExtra("intent_list_mtime", mTime);
                intent.putExtra("intent_list_datefrom", mStartTime);
                intent.putExtra("intent_list_dateto", mEndTime);
                intent.putExtra("intent_list_shopname", mShopName);
                // For type 2 the fixed type is sent. Otherwise shopType is sent: the organization's
                // own type until a store comes back through onNewIntent or onActivityResult.
                if (type == 2) {
                    intent.putExtra("type", type);
                } else {
                    intent.putExtra("type", shopType);
                }

                startActivity(intent);

            }
        });

    }

    private void initViews() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when this existing instance receives a new intent. It reads the same extras as
        // onActivityResult, with type defaulting to 0, and shows the new store name.
        mShopId = intent.getStringExtra("organizationId");//组织机构ID
        mShopName = intent.getStringExtra("organizationName");
        shopType = intent.getShortExtra("type", (short) 0);
        mStore.setText(mShopName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, such as a cancelled picker, leaves the current
        // store unchanged.
        if (resultCode == 100 && requestCode == 111) {

            mShopId = data.getStringExtra("organizationId");//组织机构ID
            mShopName = data.getStringExtra("organizationName");
            shopType = data.getShortExtra("type", (short) 0);
            mStore.setText(mShopName);
        }
    }

    /**
     * 充值时间对话框
     */

    private void showRechargeDateDialog() {
        // The dialog and its listeners are built once; later calls only re-show it, so it keeps
        // the selection it last had.
        if (mRechargeDateDialog == null) {
            // When the start-date view holds text, the dialog is preset after show() to the label
            // currently in TV_mTime; otherwise it opens with its own default.
            if (TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(ReportDailySearchActivity.this);
                mRechargeDateDialog.show();
            } else {
                mRechargeDateDialog = new RechargeDateDialog(ReportDailySearchActivity.this);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            //时间对话框的确定
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog's current value becomes both the label field and the shown text;
                    // the label 自定义 is what switches the screen to explicit dates.
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);

                    if (mTime != null && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);

                        // Choosing custom reveals the date rows and resets both ends to today,
                        // discarding any earlier picks.
                        String now = mFormatterDate.format(new Date());
                        mEndTime = mStartTime = now;
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);


                    } else { //非‘自定义’情况下，不需要查询起止时间

                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);

                        // Presets clear both dates; the search handler then derives them from the
                        // label through SpecialDate.
                        mStartTime = mEndTime = null;
                    }
                    mRechargeDateDialog.dismiss();
                }
            });
            //对时间对话框的取消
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

    /*
     *开始日期
     */
    private void showStartDateDialog() {
        // Built once like the recharge dialog; when the start view already holds a day, the picker
        // is preset to it after show().
        if (mStartDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(ReportDailySearchActivity.this);
                mStartDateDialog.show();

            } else {
                mStartDateDialog = new DateDialog(ReportDailySearchActivity.this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());

            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the confirm button writes mStartTime; cancel leaves both the field and
                    // the view as they were.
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

    /*
    *结束日期
    */
    private void showEndDateDialog() {
        // Same build-once pattern as the start picker, preset from TV_mEndTime when it has text.
        if (mEndDateDialog == null) {
            if (TV_mEndTime.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(ReportDailySearchActivity.this);
                mEndDateDialog.show();

            } else {
                mEndDateDialog = new DateDialog(ReportDailySearchActivity.this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEndTime= mEndDateDialog.getCurrentData();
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
     * Checks the shown custom dates rather than the fields, in this order: start present, end
     * present, CheckUtils.checkDate accepts the pair, start not after end. The first failure shows
     * its ErrDialog and returns false; it returns true only when every check passes.
     */
    protected boolean checkDate() {
        boolean flag = false;
        if (TV_mStartTime.getText().toString().equals("")) {
            new ErrDialog(ReportDailySearchActivity.this, getString(R.string.select_start_date), 1).show();

        } else if (TV_mEndTime.getText().toString().equals("")) {
            new ErrDialog(ReportDailySearchActivity.this, getString(R.string.select_end_date), 1).show();

        } else if (!CheckUtils.checkDate(TV_mStartTime.getText().toString(), TV_mEndTime.getText().toString())) {
            new ErrDialog(ReportDailySearchActivity.this, getString(R.string.date_section), 1).show();

        } else if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""))) {
            new ErrDialog(ReportDailySearchActivity.this, getString(R.string.start_below_end_date), 1).show();
        } else {
            flag = true;
        }
        return flag;
    }


}
