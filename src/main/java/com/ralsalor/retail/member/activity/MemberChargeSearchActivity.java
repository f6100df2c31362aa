/*
 * Collects the filters for a member recharge-record query: member mobile, date range, recharge
 * type and shop. The filters are then sent to MemberChargeListActivity. onCreate picks the default
 * shop from application state, then wires views, listeners and initial values in that order. Each
 * picker dialog writes its choice into shared fields (mTime, mStartTime, mEndTime, mType, shopId)
 * and updates the labels and row visibility. The search button reads those fields. It runs
 * checkMobile, runs checkDate only for a custom range, resolves preset ranges through SpecialDate,
 * and passes every filter as an Intent extra. The shop picker returns its choice through
 * onActivityResult on request code 100.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.common.RechargeModeDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MemberChargeSearchActivity extends TitleActivity{
    /** 会员信息 */
    private EditText ET_mMobile;
    /** 开始日期分割线 */
    private View mStartTimeLine;
    /** 结束日期分割线 */
    private View mEndTimeLine;
    /** 查询 */
    private Button mSearch;
    // 根据字符输入不同显示x和隐藏x
    private ImageView mTextDelete;
    // 充值日期
    private TextView TV_mTime;
    // 开始日期
    private TextView TV_mStartTime;
    // 结束日期
    private TextView TV_mEndTime;
    private TextView TV_mType;
    private TextView TV_mShop;

    private RelativeLayout RL_mType;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    private RelativeLayout RL_mShop;
    /**
     * Recharge type label chosen in the mode dialog; null or "全部" maps to 0 on search, "实体充值" to 1
     * and any other value to 2.
     */
    private String mType;
    private View mLine;
    private View mTypeLine;
    private RechargeModeDialog mRechargeModeDialog;
    private RechargeDateDialog mRechargeDateDialog;
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;
    /**
     * Shop id actually sent with the search; an empty string is sent when no single shop applies,
     * while mShopId keeps the default resolved in onCreate.
     */
    private String shopId = "";
    /**
     * Produces yyyy-MM-dd text, the same shape checkDate expects when it strips the dashes.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Selected recharge-date preset; "自定义" switches to the explicit start and end pickers.
     */
    private String mTime;
    /**
     * Start and end dates are null for presets and yyyy-MM-dd strings for a custom range until
     * search overwrites them with the computed range.
     */
    private String mStartTime;
    private String mEndTime;
    private String mShopId;
    private String mShopName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_recharge_record_layout);
        // With entity model 2 and no shop info, the organization stands in as the default shop.
        // Otherwise shop info is read directly and must be present.
        if (mApplication.getmEntityModel() == 2 && mApplication.getmShopInfo() == null) {
            mShopId = mApplication.getmOrganizationInfo().getId();
            mShopName = mApplication.getmOrganizationInfo().getName();
        } else {
            mShopId = mApplication.getmShopInfo().getShopId();
            mShopName = mApplication.getmShopInfo().getShopName();
        }
        // findViews must run before addListener and initViews, since both dereference the view
        // fields it fills.
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired on every visible activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.report_chargeRecord);
        showBackbtn();
        ET_mMobile = (EditText) findViewById(R.id.mobile);
        mTextDelete = (ImageView) findViewById(R.id.n_s_d_name_delete);
        //充值日期
        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        //开始时间
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        //结束时间
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        //充值类型
        TV_mType = (TextView) findViewById(R.id.recharge_type);
        //门店
        TV_mShop = (TextView) findViewById(R.id.recharge_shop);
        //充值类型
        RL_mType = (RelativeLayout) findViewById(R.id.r_type_rl);
        //开始时间
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        //结束时间
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);
        //门店
        RL_mShop = (RelativeLayout) findViewById(R.id.r_shop_rl);

        mStartTimeLine = findViewById(R.id.r_s_time_line);

        mEndTimeLine = findViewById(R.id.r_e_time_line);
        mLine = findViewById(R.id.r_line);
        mTypeLine = findViewById(R.id.r_type_line);

        mSearch = (Button) findViewById(R.id.search);

        // With weChatStatus 0, 1 or 5 the type row is hidden and the shop row depends only on the
        // entity model. In every other status the type row shows and the shop row stays hidden
        // until the mode dialog selects "实体充值".
        if (RetailApplication.weChatStatus == 0 || RetailApplication.weChatStatus == 1 || RetailApplication.weChatStatus == 5) {
            RL_mType.setVisibility(View.GONE);
            mTypeLine.setVisibility(View.GONE);

            if (mApplication.getmEntityModel() == 2) {
                RL_mShop.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
            } else {
                RL_mShop.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }
        } else {
            RL_mType.setVisibility(View.VISIBLE);
            mTypeLine.setVisibility(View.VISIBLE);
            RL_mShop.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }

    }

    private void addListener() {
        ET_mMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon appears only while the field is focused and non-empty; losing
                // focus always hides it.
                if (hasFocus && ET_mMobile.getText().toString().length() > 0) {
                    mTextDelete.setVisibility(View.VISIBLE);
                } else {
                    mTextDelete.setVisibility(View.GONE);
                }
            }
        });
        mTextDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ET_mMobile.setText("");
            }
        });

        ET_mMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int a, int b, int c) {
            }

            @Override
            public void beforeTextChanged(CharSequence a, int b, int c, int d) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                if (temp.length() == 0) {
                    mTextDelete.setVisibility(View.GONE);
                } else {
                    mTextDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        // 充值日期
        TV_mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRechargeDateDialog();
            }
        });
        // 开始日期
        TV_mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDateDialog();
            }
        });
        // 结束日期
        TV_mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDateDialog();
            }
        });
        // 充值类型
        TV_mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRechargeModeDialog();
            }
        });
        // 门店
        TV_mShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop picker with the current shopId preselected. The flags limit it to
                // shops plus an "all" entry, and request code 100 is matched in onActivityResult.
                Intent intent =
                        new Intent(MemberChargeSearchActivity.this, OrgOrShopSelectActivity.class);
                intent.putExtra("tmpDataFromId", shopId);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("allFlag", true);
                intent.putExtra("onlyShopFlag", true);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, 100);
            }
        });
        // 查询
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkMobile shows its own error dialog, so a false result simply aborts the
                // search.
                if (checkMobile()) {
                    // Only a custom range needs the picked dates validated; presets compute their
                    // own range below.
                    if (mTime != null && mTime.equals("自定义")) {
                        if (!checkDate()) {
                            return;
                        }
                    }
                    // For a preset, SpecialDate derives the range from the label. For a custom
                    // range, null is passed so the picked start and end are used. split(" ")[0]
                    // keeps only the text before the first space of each result.
                    if (mTime != null && !mTime.equals("自定义")) {
                        mStartTime =
                                new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(
                                        " ")[0];
                        mEndTime =
                                new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(
                                        " ")[0];
                    } else {
                        // This branch also covers mTime being null, where the existing start and
                        // end values are handed to SpecialDate unchanged.
                        mStartTime =
                                new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(
                                        " ")[0];
                        mEndTime =
                                new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(
                                        " ")[0];
                    }
                    Intent intent =
                            new Intent(MemberChargeSearchActivity.this,
                                    MemberChargeListActivity.class);
                    intent.putExtra("intent_mobile", ET_mMobile.getText().toString());// 会员手机号
                    intent.putExtra("intent_date_from", mStartTime);//开始时间
                    intent.putExtra("intent_date_to", mEndTime);//结束时间
                    // Example: mType "实体充值" sends 1, "全部" sends 0, and any other label sends 2.
                    // The key spelling "intet_recharge_type" is what the list screen must read.
                    intent.putExtra("intet_recharge_type", mType == null || mType.equals("全部") ? 0
                            : mType.equals("实体充值") ? 1 : 2);// 充值类型
                    intent.putExtra("intent_shop_id", shopId);//门店ID
                    startActivity(intent);
                }
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == 110) {
                    // Only result code 110 from the picker counts as a selection. shopId is taken
                    // even if null, but the label changes only for a non-null id.
                    shopId = data.getStringExtra("organizationId");

                    if (shopId != null) {
                        TV_mShop.setText(data.getStringExtra("organizationName"));
                    }
                }
        }
    }

    private void initViews() {
        // Defaults the date filter to the "今天" preset, so start and end stay null and no custom
        // rows are shown.
        mTime = "今天";
        TV_mTime.setText(mTime);
        // Mirrors the onCreate branch. When the organization is the default, the search starts
        // across all shops with an empty id rather than the organization id.
        if (mApplication.getmEntityModel() == 2 && mApplication.getmShopInfo() == null) {
            TV_mShop.setText("全部");
            shopId = "";
        } else {
            TV_mShop.setText(mShopName);
            shopId = mShopId;
        }
        mType = "全部";
        TV_mType.setText(mType);
    }

    private void showRechargeDateDialog() {
        // The dialog is built and its buttons wired only on the first open. Later opens reuse it,
        // so it keeps its last selection and listeners are not attached twice.
        if (mRechargeDateDialog == null) {
            // The dialog is preset from the recharge-date label only when the start-date label
            // already has text.
            if (TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
            } else {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // Choosing "自定义" reveals both date rows and seeds start and end with today's
                    // date. Example: confirming at any time today sets both labels to today's
                    // yyyy-MM-dd, which passes checkDate as a one-day range.
                    if (mTime != null && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        String now = mFormatterDate.format(new Date());
                        mEndTime = now;
                        mStartTime = now;
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                    } else {
                        // Any preset hides the custom rows and nulls both dates, so the search
                        // computes them from the preset instead.
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        mEndTime = null;
                        mStartTime = null;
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

    ;

    private void showStartDateDialog() {
        // Built lazily like the recharge-date dialog. When the start label has a date, the day
        // picker is positioned on it before the user changes anything.
        if (mStartDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The confirm stores the picked date both in the field used for the
                            // search and in the label that checkDate reads.
                            mStartTime = mStartDateDialog.getCurrentData();
                            TV_mStartTime.setText(mStartTime);
                            mStartDateDialog.dismiss();
                        }
                    });
            // The start and end pickers share the DateDialog class, so the title is the only
            // visible difference between them.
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

    ;

    private void showEndDateDialog() {
        // Same lazy pattern as the start picker, preset from the end label when it is non-empty.
        if (mEndDateDialog == null) {
            if (TV_mEndTime.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
            } else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The end date is not compared with the start here; ordering is
                            // enforced only when searching, in checkDate.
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

    ;

    private void showRechargeModeDialog() {

        if (mRechargeModeDialog == null) {
            // Preset from the type label, which initViews always fills with "全部", so the update
            // branch is the one normally taken.
            if (TV_mType.getText().toString().equals("")) {
                mRechargeModeDialog = new RechargeModeDialog(this);
                mRechargeModeDialog.show();
            } else {
                mRechargeModeDialog = new RechargeModeDialog(this);
                mRechargeModeDialog.show();
                mRechargeModeDialog.updateMode(TV_mType.getText().toString());
            }
            mRechargeModeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mType = mRechargeModeDialog.getCurrentData();
                    TV_mType.setText(mType);
                    // "实体充值" is the only type that can bring back the shop row. The default shop
                    // is the user's own shop only for entity model 2 with shop info, and is
                    // otherwise "全部" with an empty id.
                    if (mType != null && mType.equals("实体充值")) {
                        RL_mShop.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                        if (mApplication.getmEntityModel() == 2
                                && mApplication.getmShopInfo() != null) {
                            shopId = mShopId;
                            TV_mShop.setText(mShopName);
                        } else {
                            shopId = "";
                            TV_mShop.setText("全部");
                        }
                        // This re-check overrides the visibility set above, so outside entity
                        // model 2 the shop row stays hidden even for "实体充值".
                        if (mApplication.getmEntityModel() == 2) {
                            RL_mShop.setVisibility(View.VISIBLE);
                            mLine.setVisibility(View.VISIBLE);
                        } else {
                            RL_mShop.setVisibility(View.GONE);
                            mLine.setVisibility(View.GONE);
                        }
                    } else {
                        // Non-physical types drop any shop filter, so an earlier shop choice is
                        // not sent with them.
                        RL_mShop.setVisibility(View.GONE);
                        mLine.setVisibility(View.GONE);
                        shopId = "";
                    }

                    mRechargeModeDialog.dismiss();
                }
            });
            mRechargeModeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRechargeModeDialog.dismiss();
                }
            });
        } else {
            mRechargeModeDialog.show();
        }
    }

    ;

    /**
     * Checks run in order and stop at the first failure, each showing its own error dialog. They
     * cover a missing start, a missing end, the span test in CheckUtils.checkDate, and finally
     * start after end.
     */
    protected boolean checkDate() {
        boolean flag = false;
        if (TV_mStartTime.getText().toString().equals("")) {
            new ErrDialog(MemberChargeSearchActivity.this, getString(R.string.select_start_date),
                    1).show();
        } else if (TV_mEndTime.getText().toString().equals("")) {
            new ErrDialog(MemberChargeSearchActivity.this, getString(R.string.select_end_date),
                    1).show();
        } else if (!CheckUtils.checkDate(TV_mStartTime.getText().toString(), TV_mEndTime.getText()
                .toString())) {
            new ErrDialog(MemberChargeSearchActivity.this, getString(R.string.date_section),
                    1).show();
        } else if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long
                .valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""))) {
            new ErrDialog(MemberChargeSearchActivity.this, getString(R.string.start_below_end_date),
                    1).show();
        } else {
            flag = true;
        }
        return flag;
    }

    protected boolean checkMobile() {
        boolean flag = false;
        // An empty mobile is allowed and means no member filter. Otherwise only 4 or 11 characters
        // pass this step, so five digits fail with moblie_check.
        if (!ET_mMobile.getText().toString().equals("") && ET_mMobile.getText().toString().length() != 4 && ET_mMobile.getText().toString().length() != 11) {
            new ErrDialog(MemberChargeSearchActivity.this, getString(R.string.moblie_check),
                    1).show();
        } else if (!ET_mMobile.getText().toString().equals("") && ET_mMobile.getText().toString().length() == 11 && !CommonUtils.isMobileNO(ET_mMobile.getText().toString())) {
            new ErrDialog(MemberChargeSearchActivity.this, getString(R.string.mobile_format_wrong),
                    1).show();
        } else {
            flag = true;
        }
        return flag;
    }
}
