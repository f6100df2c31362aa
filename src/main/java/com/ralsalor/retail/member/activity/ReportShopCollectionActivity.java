/*
 * Screen where the user picks a shop and a date range, then opens the shop collection report list
 * for them. findViews decides the shop context from mApplication: the current shop's info, or else
 * the organization's info. In chain mode with an organization, it also shows a store picker. A
 * preset-option dialog sets mTime. Picking "自定义" reveals start and end rows, and each row has its
 * own date dialog. Search checks custom dates with checkDate, works out the start and end with
 * SpecialDate, requires a chosen shop, and starts ReportShopCollectionListActivity. The picker's
 * answer comes back through onActivityResult.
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
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportShopCollectionActivity extends TitleActivity
{
    private TextView TV_mTime; // 时间
    private TextView TV_mStartTime; // 开始时间
    private TextView TV_mEndTime; // 结束时间
    private Button mSearch; // 搜索
    private RelativeLayout mStoreRl; // 选择门店
    private TextView mShoptitle; // 门店
    private TextView mTimetitle; // 时间
    private RechargeDateDialog mRechargeDateDialog;

    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;

    /**
     * Formats to yyyy-MM-dd. checkDate depends on this layout, because it strips the dashes and
     * compares the rest as numbers.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Label of the chosen preset. "自定义" means the user picks start and end dates by hand. The
     * label starts as "今天".
     */
    private String mTime;
    /**
     * Kept as yyyy-MM-dd. It is null after a preset is confirmed, until the search click works it
     * out again.
     */
    private String mStartTime;
    private String mEndTime;

    private View mStartTimeLine;
    private View mEndTimeLine;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    private TextView mStore; // 门店
    private ImageView mArrow; // 箭头
    private View mStoreLine; // 线
    private Short shopType; // 门店类型
    private String mShopId;
    /**
     * Set to 2 when taken from shop info, otherwise to the organization's type. Only 0 enables the
     * store picker and the "please select" placeholder.
     */
    private Short type;
    private String mShopName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_dailysearch_layout);
        // findViews must run first: the listeners attach to the views it finds, and they read
        // mShopId and type, which it sets.
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Umeng analytics needs onResume and onPause paired on every screen to track sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    private void findViews()
    {
        // 门店用户取当前门店信息,否则取当前机构信息
        if (mApplication.getmEntityModel() == 1 || (mApplication.getmEntityModel() == 2 && mApplication.getmShopInfo() != null))
        {
            // Entity model 1, or model 2 with a current shop, uses the shop. Type 2 marks a shop
            // context, which hides the picker later.
            mShopId = mApplication.getmShopInfo().getShopId();
            type = 2;
            mShopName = mApplication.getmShopInfo().getShopName();
        }
        else
        {
            // Reached for a chain with no current shop, or any other entity model. The
            // organization's type then decides whether the picker appears.
            mShopId = mApplication.getmOrganizationInfo().getId();
            type = mApplication.getmOrganizationInfo().getType();
            mShopName = mApplication.getmOrganizationInfo().getName();
        }

        setTitleRes(R.string.report_shopcollection_report);
        showBackbtn();
        mStoreRl = (RelativeLayout)findViewById(R.id.r_d_store_rl);
        mStoreLine = findViewById(R.id.r_d_store_line);
        TextView mReminder = (TextView)findViewById(R.id.reportdaily_reminder);
        mReminder.setText(R.string.reportshopcollection_reminder);
        mShoptitle = (TextView)findViewById(R.id.r_d_store_text);
        mTimetitle = (TextView)findViewById(R.id.r_d_time_text);
        mShoptitle.setText("门店");
        mTimetitle.setText("时间");
        TV_mTime = (TextView)findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView)findViewById(R.id.start_time);
        TV_mEndTime = (TextView)findViewById(R.id.end_time);
        mStartTimeLine = findViewById(R.id.r_s_time_line);

        mEndTimeLine = findViewById(R.id.r_e_time_line);
        RL_mStartTime = (RelativeLayout)findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout)findViewById(R.id.r_e_time_rl);
        mStore = (TextView)findViewById(R.id.r_d_select_store);
        mArrow = (ImageView)findViewById(R.id.r_d_l_arrow);
        // 连锁
        if (mApplication.getmEntityModel() == 2)
        {
            // Only chain mode can show the store row, and only when the context is an organization
            // (type 0).
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            // 机构
            if (type == 0)
            {
                // The search click compares the store text with this exact placeholder, so the
                // search is blocked until a shop is picked.
                mStore.setText(this.getString(R.string.please_select));
            }
            else
            {
                // 门店
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        }
        else
        {
            // 单店
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates default to today, so a search works without opening any date dialog.
        mEndTime = mStartTime = df.format(new Date());
        mTime = "今天";
        TV_mTime.setText(mTime);

        mSearch = (Button)findViewById(R.id.r_d_search);

    }

    private void addListener()
    {
        mStore.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                CommonUtils.requestFocus(mStore);
                // Clicks do nothing outside an organization context. Request 111 is the code
                // onActivityResult matches.
                if (type == 0)
                {
                    Intent intent = new Intent(ReportShopCollectionActivity.this, OrgOrShopSelectActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    // Asks the picker to offer shops only, starting from the current id.
                    intent.putExtra("onlyShopFlag", true);
                    startActivityForResult(intent, 111);
                }
            }
        });
        TV_mTime.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                showRechargeDateDialog();
            }
        });
        TV_mStartTime.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                showStartDateDialog();
            }
        });
        TV_mEndTime.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                showEndDateDialog();
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {

                // Goes on at once for a preset or a null label. For "自定义", it goes on only if
                // checkDate passes; the || short-circuit means checkDate runs only for custom
                // dates.
                if ((mTime == null || !mTime.equals("自定义")) || checkDate())
                {
                    if (mTime != null && !mTime.equals("自定义"))
                    {
                        // For a preset, SpecialDate derives the range from the label. The split
                        // keeps only the text before the first space, dropping any time part.
                        mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];
                        // Receives the mStartTime that was just updated, not the old one.
                        mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(" ")[0];
                    }
                    else
                    {
                        // For custom dates, passes null instead of the label, together with the
                        // dates picked in the dialogs.
                        mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                        mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                    }
                    // Catches an organization user who has not picked a shop yet. The dates above
                    // are already updated, so they stay as worked out.
                    if (mStore.getText().toString().equals(getString(R.string.please_select)))
                    {
                        new ErrDialog(ReportShopCollectionActivity.this,
                                getString(R.string.please_select_shop), 1).show();
                    }
                    else
                    {
                        Intent intent = new Intent(ReportShopCollectionActivity.this,
                                ReportShopCollectionListActivity.class);

                        // The list screen reads these three keys. The dates are plain yyyy-MM-dd
                        // strings.
                        intent.putExtra("intent_list_shopid", mShopId);
                        intent.putExtra("intent_list_datefrom", mStartTime);
                        intent.putExtra("intent_list_dateto", mEndTime);
                        startActivity(intent);
                    }


                }


            }
        });
    }

    private void initViews()
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 from request 111 changes the shop. A cancel or any other result
        // keeps the previous shop and placeholder.
        if (resultCode == 110)
        {
            switch (requestCode)
            {
                case 111:
                    // The shop's name and id come back under organization keys. Name and id are
                    // replaced together, so the shown name matches the id that is searched.
                    mShopName = data.getExtras().getString("organizationName");
                    mShopId = data.getExtras().getString("organizationId");
                    mStore.setText(mShopName);
                    break;
            }

        }

    }


    private void showRechargeDateDialog()
    {
        // The dialog is built once, on first use. Listeners are attached only then. Later calls
        // just show it again and keep its last selection.
        if (mRechargeDateDialog == null)
        {
            // Both branches create and show the dialog. The second also preloads the shown option
            // label. The test uses the start-date text, not the label text.
            if (TV_mStartTime.getText().toString().equals(""))
            {
                mRechargeDateDialog = new RechargeDateDialog(ReportShopCollectionActivity.this);
                mRechargeDateDialog.show();
            }
            else
            {
                mRechargeDateDialog = new RechargeDateDialog(ReportShopCollectionActivity.this);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The confirm handler is the only place mTime changes after findViews. Cancel
                    // leaves the label and dates as they were.
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);

                    // For custom, the date rows appear and both dates reset to today, so checkDate
                    // starts from a valid, equal pair.
                    if (mTime != null && mTime.equals("自定义"))
                    {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        String now = mFormatterDate.format(new Date());
                        mEndTime = mStartTime = now;
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                    }
                    else
                    {
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        // For a preset, the dates are cleared. The search click rebuilds them from
                        // the label before launching.
                        mEndTime = mStartTime = null;
                    }

                    mRechargeDateDialog.dismiss();
                }

            });
            mRechargeDateDialog.getCancelButton().setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    mRechargeDateDialog.dismiss();
                }
            });


        }
        else
        {
            mRechargeDateDialog.show();
        }
    }

    private void showStartDateDialog()
    {
        // Same lazy pattern as the option dialog. The first open preloads the start date shown, if
        // there is one.
        if (mStartDateDialog == null)
        {
            if (TV_mStartTime.getText().toString().equals(""))
            {
                mStartDateDialog = new DateDialog(ReportShopCollectionActivity.this);
                mStartDateDialog.show();
            }
            else
            {
                mStartDateDialog = new DateDialog(ReportShopCollectionActivity.this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Keeps the field and the shown text the same. checkDate validates the text,
                    // and the search uses the field.
                    mStartTime = mStartDateDialog.getCurrentData();
                    TV_mStartTime.setText(mStartTime);
                    mStartDateDialog.dismiss();
                }

            });
            mStartDateDialog.getTitle().setText(R.string.startdate);
            mStartDateDialog.getCancelButton().setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    mStartDateDialog.dismiss();
                }
            });


        }
        else
        {
            mStartDateDialog.show();
        }
    }

    private void showEndDateDialog()
    {
        // Mirrors showStartDateDialog for the end date, using the same build-once, listen-once
        // pattern.
        if (mEndDateDialog == null)
        {
            if (TV_mEndTime.getText().toString().equals(""))
            {
                mEndDateDialog = new DateDialog(ReportShopCollectionActivity.this);
                mEndDateDialog.show();
            }
            else
            {
                mEndDateDialog = new DateDialog(ReportShopCollectionActivity.this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The end date comes only from this dialog, or from the reset to today when
                    // custom is picked.
                    mEndTime = mEndDateDialog.getCurrentData();
                    TV_mEndTime.setText(mEndTime);
                    mEndDateDialog.dismiss();
                }

            });
            mEndDateDialog.getTitle().setText(R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    mEndDateDialog.dismiss();
                }
            });


        }
        else
        {
            mEndDateDialog.show();
        }
    }

    /**
     * Runs only for custom dates. Checks go in order: empty start, empty end, the month-range rule
     * in CheckUtils, then start after end. The first failure shows an ErrDialog and returns false.
     */
    protected boolean checkDate()
    {
        boolean result = false;
        if (TV_mStartTime.getText().toString().equals(""))
        {
            new ErrDialog(ReportShopCollectionActivity.this, getString(R.string.select_start_date), 1).show();
        }
        else if (TV_mEndTime.getText().toString().equals(""))
        {
            new ErrDialog(ReportShopCollectionActivity.this, getString(R.string.select_end_date), 1).show();
        }
        else if (!CheckUtils.checkMonthDate(TV_mStartTime.getText().toString(), TV_mEndTime.getText().toString()))
        {
            new ErrDialog(ReportShopCollectionActivity.this, getString(R.string.datemonth_section), 1).show();
        }
        else if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime.getText()
                .toString()
                .replaceAll("-", "")))
        {
            new ErrDialog(ReportShopCollectionActivity.this, getString(R.string.start_below_end_date), 1).show();
        }
        else
        {
            result = true;
        }
        return result;
    }


}
