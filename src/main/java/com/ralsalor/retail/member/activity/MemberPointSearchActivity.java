/*
 * Builds the search form for point-exchange records and hands the chosen filters to
 * MemberPointListActivity. onCreate picks the account's organization or shop from the application
 * state, then runs findViews, addListener and initViews in that order, because the listeners and
 * the first labels need the view fields already bound. Period, start date, end date and type are
 * picked in dialogs created on first use, and each confirm handler updates both the label and the
 * matching field. The shop comes back from OrgOrShopSelectActivity through onActivityResult. The
 * search button checks the phone and dates, turns the period into a date range and starts the list
 * screen with these values as extras.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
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

/**
 * 积分兑换记录查询界面
 */
public class MemberPointSearchActivity extends TitleActivity {
        
    /** 手机号码 */
    private EditText           ET_mMobile;
    /** 选择项布局 */
    private RelativeLayout     RL_mStartTime, RL_mEndTime, RL_mType, RL_mShop;
    /** 时间、门店、类型选择 */
    private TextView           TV_mTime, TV_mShop, TV_mType;
    /** 开始 */
    private TextView           TV_mStartTime;
    /** 结束 */
    private TextView           TV_mEndTime;
    /** 清除按钮 */
    private ImageView          mTextDelete;
    /** 分隔线条 */
    private View               mStartTimeLine, mTypeLine, mEndTimeLine, mLine;
    /**
     * Selection state read by the search button. mTime and mType hold the labels confirmed in the
     * period and type dialogs. mStartTime and mEndTime hold yyyy-MM-dd strings for a custom range,
     * or null after a preset period is confirmed.
     */
    private String             mStartTime, mEndTime, mTime, mType;
    private Button             mSearch;
    /**
     * Each dialog is created the first time it opens and then reused, so its confirm and cancel
     * listeners are attached only once.
     */
    private RechargeDateDialog mRechargeDateDialog;
    private DateDialog         mStartDateDialog, mEndDateDialog;
    private RechargeModeDialog mRechargeModeDialog;
    /**
     * Formats today as yyyy-MM-dd when the custom period is confirmed, which is the layout that
     * the dash-stripping comparison in checkDate expects.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat   mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * mShopId is the account's own organization or shop id, set in onCreate. shopId is the filter
     * actually sent to the list screen, and an empty string goes with the label "全部".
     */
    private String             mShopId,shopId="";
    private String             mShopName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_point_record_layout);
        
            // Entity model 2 with no shop info takes its id and name from the organization info.
            // Every other case reads them from the shop info.
            if (mApplication.getmEntityModel() == 2 && mApplication.getmShopInfo() == null) { //总部
                mShopId = mApplication.getmOrganizationInfo().getId();
                mShopName = mApplication.getmOrganizationInfo().getName();
            } else {
                mShopId = mApplication.getmShopInfo().getShopId();
                mShopName = mApplication.getmShopInfo().getShopName();
            }
            
        findViews();
        addListener();
        initViews();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the onPause call below so that each visible stretch
        // of this screen is counted.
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
        setTitleRes(R.string.report_member_pointexchange);
        showBackbtn();
        ET_mMobile = (EditText) findViewById(R.id.mobile);
        mTextDelete = (ImageView) findViewById(R.id.n_s_d_name_delete);
        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        TV_mType = (TextView) findViewById(R.id.recharge_type);
        TV_mShop = (TextView) findViewById(R.id.recharge_shop);
        RL_mType = (RelativeLayout) findViewById(R.id.r_type_rl);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);
        RL_mShop = (RelativeLayout) findViewById(R.id.r_shop_rl);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        mLine = findViewById(R.id.r_line);
        mTypeLine = findViewById(R.id.r_type_line);
        mSearch = (Button) findViewById(R.id.search);
        // For weChatStatus 0, 1 or 5 the type row is hidden, and the mode dialog opens only from a
        // click on that row, so it never appears. In that case the shop row depends only on entity
        // model 2. For any other status the type row shows and the shop row stays hidden until the
        // type dialog confirms "实体兑换".
        if (mApplication.weChatStatus == 0 || mApplication.weChatStatus == 1 || mApplication.weChatStatus == 5) {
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
                // The clear icon appears on focus only if text is already present. The text
                // watcher below shows it for any non-empty text, whatever the focus.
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
                // Setting empty text fires afterTextChanged, which hides the icon again.
                ET_mMobile.setText("");
                
            }
        });
        
        ET_mMobile.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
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
        
        TV_mType.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                showRechargeModeDialog();
            }
        });
        
        TV_mShop.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The current shopId goes out as tmpDataFromId. The picked shop comes back to
                // onActivityResult under request code 100.
                Intent selectOrgOrShop = new Intent(MemberPointSearchActivity.this, OrgOrShopSelectActivity.class);
                selectOrgOrShop.putExtra("tmpDataFromId", shopId);
                selectOrgOrShop.putExtra("depFlag", false);
                selectOrgOrShop.putExtra("shopFlag", true);
                selectOrgOrShop.putExtra("allFlag", true);
                selectOrgOrShop.putExtra("onlyShopFlag", true);
                selectOrgOrShop.putExtra("class", getClassName());
                startActivityForResult(selectOrgOrShop, 100);
            }
        });
        
        mSearch.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The checks run in order. The first one that fails shows its own error dialog and
                // stops the search.
                if (!checkMobile()) {
                    return;
                }
                // Date checks apply only to the custom period. Preset periods skip them.
                if (mTime != null && mTime.equals("自定义") && !checkDate()) {
                    return;
                }
                if (mTime!=null&&!mTime.equals("自定义")) {
                    // Each SpecialDate result is split on a space and only the first token is
                    // kept, so a value shaped like "yyyy-MM-dd HH:mm:ss" is cut to its date.
                    // mStartTime is reassigned before getDateTo runs, so the end computation gets
                    // the new start value.
                    mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];               
                    mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(" ")[0];
                }else {
                    // Reached when mTime is null or "自定义". Null goes in as the period name
                    // together with the start and end strings from the date pickers, and the same
                    // reassignment order applies.
                    mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];          
                    mEndTime  = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                }
                Intent intent = new Intent(MemberPointSearchActivity.this, MemberPointListActivity.class);
                intent.putExtra("intent_mobile", ET_mMobile.getText().toString());
                intent.putExtra("intent_date_from", mStartTime);
                intent.putExtra("intent_date_to", mEndTime);
                // Maps the type label to the code sent to the list: null or "全部" gives 0, "实体兑换"
                // gives 1, and any other label gives 2.
                int i = 0;
                if (mType == null || mType.equals("全部"))
                    i = 0;
                else if (mType.equals("实体兑换"))
                    i = 1;
                else
                    i = 2;
                intent.putExtra("intet_recharge_type", i);
                // An empty shopId is sent as it is, for example after a type other than "实体兑换" was
                // confirmed.
                intent.putExtra("intent_shop_id", shopId);
                startActivity(intent);
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shop picker's request code 100 with result code 110 is handled. Any other
        // result leaves shopId and the label unchanged.
        if (requestCode == 100 && resultCode == 110) {
            shopId = data.getStringExtra("organizationId");
            // shopId takes the returned extra in every case, but the label changes only when that
            // id is non-null.
            if (shopId != null) {
                TV_mShop.setText(data.getStringExtra("organizationName"));
            }
        }
    }
    
    private void initViews() {
        // Defaults are period "今天" with no custom dates and type "全部". The shop is "全部" with an
        // empty id in the organization-level case, and otherwise the account's own shop.
        mTime = "今天";
        TV_mTime.setText(mTime);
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
        if (mRechargeDateDialog == null) {
            // When the start-date label is non-empty, the new dialog is seeded through updateTime
            // with the current period label. Otherwise it opens unseeded.
            if (TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
            } else {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getResources().getString(R.string.point_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "自定义" reveals the start and end rows and sets both dates to today, so start
                    // equals end until the user changes them. Any other choice hides the rows and
                    // nulls both dates, so the search handler builds the range from the period
                    // name alone.
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    if (mTime != null && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        String now = mFormatterDate.format(new Date());
                        mStartTime = mEndTime = now;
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
                @Override
                public void onClick(View v) {
                    mRechargeDateDialog.dismiss();
                }
            });
        } else {
            // A reopened dialog keeps its own last state and is not seeded again from the label.
            mRechargeDateDialog.show();
        }
    }
    
    private void showStartDateDialog() {
        if (mStartDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                // Seeding through updateDays happens only here, when the dialog is first built,
                // and uses the date the label shows at that moment.
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start date is not compared with the end date here. Only checkDate does
                    // that, when search runs.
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
        // Works like showStartDateDialog but for the end date. Confirming writes mEndTime and its
        // label.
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
    
    private void showRechargeModeDialog() {
        // Built with the argument 1. When the type label is non-empty, the new dialog is seeded
        // through updateMode with that label.
        if (mRechargeModeDialog == null) {
            if (TV_mType.getText().toString().equals("")) {
                mRechargeModeDialog = new RechargeModeDialog(this, 1);
                mRechargeModeDialog.show();
            } else {
                mRechargeModeDialog = new RechargeModeDialog(this, 1);
                mRechargeModeDialog.show();
                mRechargeModeDialog.updateMode(TV_mType.getText().toString());
                
            }
            mRechargeModeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "实体兑换" shows the shop row and resets the shop filter: model 2 with shop info
                    // keeps the account's own shop, and every other case falls back to "全部" with
                    // an empty id. The entity-model check after it then leaves the row visible
                    // only for model 2. Any other type hides the row and clears shopId, so an
                    // empty id is sent.
                    mType = mRechargeModeDialog.getCurrentData();
                    TV_mType.setText(mType);
                    if (mType != null && mType.equals("实体兑换")) {
                        RL_mShop.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                        if (mApplication.getmEntityModel() == 2 && mApplication.getmShopInfo() != null ) {
                            shopId = mShopId;
                            TV_mShop.setText(mShopName);
                        } else {
                            shopId = "";
                            TV_mShop.setText("全部");
                        }
                        if (mApplication.getmEntityModel() == 2) {
                            RL_mShop.setVisibility(View.VISIBLE);
                            mLine.setVisibility(View.VISIBLE);
                        } else {
                            RL_mShop.setVisibility(View.GONE);
                            mLine.setVisibility(View.GONE);
                        }
                    } else {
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
    
    /**
     * Shows an error dialog and returns false at the first failed check: start missing, end
     * missing, CheckUtils.checkDate rejecting the pair, or start later than end.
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
        if (!CheckUtils.checkDate(TV_mStartTime.getText().toString(), TV_mEndTime.getText().toString())) {
            new ErrDialog(this, getString(R.string.date_section), 1).show();
            return false;
        }
        // Removing the dashes turns yyyy-MM-dd into a yyyyMMdd number. Every field has a fixed
        // width and the year comes first, so numeric order matches calendar order, and equal dates
        // pass.
        if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""))) {
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
            return false;
        }
        return true;
    }
    
    /**
     * An empty field passes, and an empty string is then sent as intent_mobile. Otherwise only 4
     * or 11 characters are accepted: 7 characters fail the first check, 4 pass with no format
     * check, and 11 must also pass CommonUtils.isMobileNO.
     */
    protected boolean checkMobile() {
        if (!ET_mMobile.getText().toString().equals("") && (ET_mMobile.getText().toString().length() != 4 && ET_mMobile.getText().toString().length() != 11)) {
            new ErrDialog(this, getString(R.string.moblie_check), 1).show();
            return false;
        }
        if (!ET_mMobile.getText().toString().equals("") && ET_mMobile.getText().toString().length() == 11
            && !CommonUtils.isMobileNO(ET_mMobile.getText().toString())) {
            new ErrDialog(this, getString(R.string.mobile_format_wrong), 1).show();
            return false;
        }
        return true;
    }
    
}
