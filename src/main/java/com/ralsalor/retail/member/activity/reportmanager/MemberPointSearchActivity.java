/*
 * Collects the filters for a member points exchange record search and opens
 * MemberPointListActivity with them as Intent extras. The filters are a mobile number, a preset or
 * custom date period, a type and a shop. onCreate reads the login result to pick a default shop.
 * It must then call findViews, addListener and initViews in that order, because the listeners and
 * the defaults use the views found first. Each picker dialog is built lazily on first tap and
 * reused after that, and the shop is chosen through OrgOrShopSelectActivity, whose result comes
 * back to onActivityResult. The search click turns the chosen period into plain start and end
 * dates through SpecialDate before building the list Intent.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.common.RechargeModeDialog;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 会员积分兑换记录查询条件
 */
public class MemberPointSearchActivity extends TitleActivity {

    /**
     * Picker for the custom start date. It is created on first use, and later taps reopen the same
     * instance, so it keeps its last selection.
     */
    private DateDialog mStartDateDialog;

    private DateDialog mEndDateDialog;

    /**
     * Type picker. Its confirm handler also decides whether the shop row is shown.
     */
    private RechargeModeDialog mRechargeModeDialog;

    /**
     * Period picker. Choosing "自定义" here reveals the custom start and end rows.
     */
    private RechargeDateDialog mRechargeDateDialog;

    private Button mSearch;

    private EditText ET_mMobile;

    private TextView TV_mTime;
    private TextView TV_mStartTime;
    private TextView TV_mEndTime;
    private View mStartTimeLine;
    private View mEndTimeLine;
    private View mLine;
    private View mTypeLine;
    private TextView TV_mType;
    private TextView TV_mShop;
    private ImageView mTextDelete;

    /**
     * mStartTime and mEndTime hold yyyy-MM-dd text only for a custom period. Otherwise they stay
     * null until the search click fills them from SpecialDate.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Label of the chosen period. It is initialised to "今天" and compared against "自定义" to tell the
     * custom case apart.
     */
    private String mTime;
    /**
     * Default shop taken from the login in onCreate. initViews copies it into shopId and
     * shopEntityId.
     */
    private String mShopId;
    private String mShopName;
    private String mType;
    private String mShopEntityId = "";

    private RelativeLayout RL_mType;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    private RelativeLayout RL_mShop;

    /**
     * The shop actually sent to the list screen. It is set by initViews, replaced by the picker
     * result, and cleared to null for "全部".
     */
    private String shopId = "";
    private String entityId = "";
    private String shopEntityId = "";

    /**
     * The format yyyy-MM-dd matters because checkDate strips the hyphens and compares the dates as
     * numbers.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_point_record_layout);
        // An entity model of 2 with no shop in the login is an organization-level login, so the
        // defaults come from the organization. Any other login reads getShop(), which must then be
        // non-null.
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel()==2&&LoginInfoHelper.getInstance().getLoginResult().getShop()==null){
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
        }
        // Entity id of the current application session. It is sent unchanged with every search.
        entityId = RetailApplication.getInstance().getEntityId();
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so that MobclickAgent records the time this screen is in
        // the foreground.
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
        // The shop row is hidden when the static weChatStatus is null or 2. For any other status
        // it is shown only for an entity model 2 login that has an organization.
        if(RetailApplication.weChatStatus != null){
            if(RetailApplication.weChatStatus == 2){
                RL_mShop.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }else {
                if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel()==2&&LoginInfoHelper.getInstance().getLoginResult().getOrganization()!=null) {
                    RL_mShop.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                } else {
                    RL_mShop.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                }
            }
        }else {
            RL_mShop.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }

        // Single-shop and chain-shop accounts hide the type row unless getWeChatStatus() returns
        // 2. Every other account type always shows it.
        if (AccountTypeUtils.isSingleShop() || AccountTypeUtils.isChainShop()) {
            if(RetailApplication.getInstance()!=null&&RetailApplication.getInstance().getWeChatStatus()!=2){
                RL_mType.setVisibility(View.GONE);
                mTypeLine.setVisibility(View.GONE);
            } else {
                RL_mType.setVisibility(View.VISIBLE);
                mTypeLine.setVisibility(View.VISIBLE);
            }
        } else {
            RL_mType.setVisibility(View.VISIBLE);
            mTypeLine.setVisibility(View.VISIBLE);
        }
        // This runs last, so an entity model 2 login with an organization always shows the shop
        // row, even when weChatStatus 2 hid it above.
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel()==2&&LoginInfoHelper.getInstance().getLoginResult().getOrganization()!=null){
            RL_mShop.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        }
    }

    private void addListener() {

        // Limits typing to the characters of the R.string.chars resource, copied into a 62-slot
        // array. The text-class input type with the email variation keeps a text keyboard rather
        // than a number pad.
        ET_mMobile.setKeyListener(new NumberKeyListener() {
            private char[] chars;

            {
                String s = getResources().getString(R.string.chars);
                chars = new char[62];
                for (int i = 0; i < s.length(); i++) {
                    this.chars[i] = s.charAt(i);
                }
            }

            @Override
            protected char[] getAcceptedChars() {
                return chars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;
            }
        });

        // The clear icon appears on focus only when there is already text. afterTextChanged below
        // shows or hides it on every edit.
        ET_mMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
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

        // Opens the shop picker with request code 100. It passes the current shopId and flags for
        // which kinds of entries the picker offers, and the result arrives in onActivityResult.
        TV_mShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberPointSearchActivity.this,
                        OrgOrShopSelectActivity.class);
                intent.putExtra("tmpDataFromId", shopId);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("allFlag", true);
                intent.putExtra("onlyShopFlag", true);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, 100);
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkDate runs only for a custom period. A failed check has already shown an
                // error dialog, so the search stops here.
                if (mTime != null && mTime.equals("自定义") && !checkDate()) {
                    return;
                }
                // For a preset period SpecialDate derives the range from the label. For a custom
                // or null period it gets null and works from the stored start and end. split("
                // ")[0] keeps only the part before the first space, so only the date goes to the
                // list screen.
                if (mTime != null && !mTime.equals("自定义")) {
                    mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(" ")[0];
                } else {
                    mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                }
                Intent intent = new Intent(MemberPointSearchActivity.this, MemberPointListActivity.class);
                intent.putExtra("intent_mobile", ET_mMobile.getText().toString());
                intent.putExtra("intent_date_from", mStartTime);
                intent.putExtra("intent_date_to", mEndTime);
                // Maps the type label to a code: null or "全部" gives 0, "实体门店" gives 1, and any
                // other label gives 2. For example, a type of "全部" sends 0. The extra key is
                // spelled exactly as the list screen reads it.
                intent.putExtra("intet_recharge_type", mType == null || mType.equals("全部") ? 0 : mType.equals("实体门店") ? 1 : 2);
                // "全部" clears the shop only while the shop row is visible, which sends null ids.
                // When the row is hidden, the default shop from initViews is still sent.
                if("全部".equals(TV_mShop.getText().toString())){
                    if(RL_mShop.getVisibility() == View.VISIBLE){
                        shopId = null;
                        shopEntityId = null;
                    }
                }
                intent.putExtra("intent_shop_id", shopId);
                intent.putExtra("intent_shop_entity_id", shopEntityId);
                intent.putExtra("intent_entity_id", entityId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 from the shop picker is handled, and only with result code 110. In
        // that case data is read without a null check.
        switch (requestCode) {
            case 100:
                if (resultCode == 110) {
                    // Both ids are overwritten even when organizationId is null. The label changes
                    // only for a non-null id, so it may keep showing the earlier shop.
                    shopId = data.getStringExtra("organizationId");
                    shopEntityId = data.getStringExtra("shopEntityId");
                    if (shopId != null) {
                        TV_mShop.setText(data.getStringExtra("organizationName"));
                    }
                }
                break;
        }
    }

    private void initViews() {
        // The default period is "今天", so mStartTime and mEndTime start null and SpecialDate
        // computes them when the user searches.
        mTime = "今天";
        TV_mTime.setText(mTime);
        // Uses the same organization-level test as onCreate. An organization login starts on "全部"
        // with empty ids, and a shop login starts on its own shop.
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel()==2&&LoginInfoHelper.getInstance().getLoginResult().getShop()==null){
            TV_mShop.setText("全部");
            shopId = "";
            shopEntityId = "";
        } else {
            TV_mShop.setText(mShopName);
            shopId = mShopId;
            shopEntityId = mShopEntityId;
        }
        mType = "全部";
        TV_mType.setText(mType);
    }

    /**
     * The first call builds the dialog, shows it and wires its buttons once. Later calls only show
     * it again, so the handlers set here persist.
     */
    private void showRechargeDateDialog() {
        if (mRechargeDateDialog == null) {
            mRechargeDateDialog = new RechargeDateDialog(this, SpecialDate.STATUS_1);
            mRechargeDateDialog.show();
            // On first creation the dialog is preset to the current period label, but only when
            // the start-date label already has text.
            if (!TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog
                        .updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(
                    getResources().getString(R.string.point_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTime = mRechargeDateDialog.getCurrentData();
                            TV_mTime.setText(mTime);
                            // A custom period shows the start and end rows and sets both to
                            // today's date. A first search therefore passes checkDate's empty
                            // checks and covers a single day.
                            if (mTime != null && mTime.equals("自定义")) {
                                RL_mStartTime.setVisibility(View.VISIBLE);
                                RL_mEndTime.setVisibility(View.VISIBLE);
                                mStartTimeLine.setVisibility(View.VISIBLE);
                                mEndTimeLine.setVisibility(View.VISIBLE);
                                String today = mFormatterDate.format(new Date());
                                mStartTime = mEndTime = today;
                                TV_mStartTime.setText(mStartTime);
                                TV_mEndTime.setText(mEndTime);
                            } else {
                                // A preset period hides the custom rows and nulls both dates, so
                                // the search click relies on SpecialDate alone.
                                RL_mStartTime.setVisibility(View.GONE);
                                RL_mEndTime.setVisibility(View.GONE);
                                mStartTimeLine.setVisibility(View.GONE);
                                mEndTimeLine.setVisibility(View.GONE);
                                mStartTime = mEndTime = null;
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
     * The first call creates the picker and, when the start label has text, positions it on that
     * date with updateDays. Later taps reuse the same dialog, and its confirm handler writes
     * mStartTime and the label together.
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
            mStartDateDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mStartTime = mStartDateDialog.getCurrentData();
                            TV_mStartTime.setText(mStartTime);
                            mStartDateDialog.dismiss();
                        }
                    });
            mStartDateDialog.getTitle().setText(R.string.startdate);
            mStartDateDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {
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
     * Mirrors showStartDateDialog for the end date. The confirm handler keeps mEndTime and
     * TV_mEndTime in step, and checkDate reads both.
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
            mEndDateDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEndTime = mEndDateDialog.getCurrentData();
                            TV_mEndTime.setText(mEndTime);
                            mEndDateDialog.dismiss();
                        }
                    });
            mEndDateDialog.getTitle().setText(R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {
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
     * The mode dialog is built with argument 2. On reuse it is resynced to the current type label
     * with updateMode, unlike the date pickers.
     */
    private void showRechargeModeDialog() {
        if (mRechargeModeDialog == null) {
            if (TV_mType.getText().toString().equals("")) {
                mRechargeModeDialog = new RechargeModeDialog(this, 2);
                mRechargeModeDialog.show();
            } else {
                mRechargeModeDialog = new RechargeModeDialog(this, 2);
                mRechargeModeDialog.show();
                mRechargeModeDialog.updateMode(TV_mType.getText().toString());
            }
            mRechargeModeDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType = mRechargeModeDialog.getCurrentData();
                            TV_mType.setText(mType);
                            // "实体门店" hides the shop row for single-shop and chain-shop accounts
                            // and shows it for all others. Any other type shows it only for an
                            // entity model 2 login with an organization.
                            if (mType != null && mType.equals("实体门店")) {
                                if (AccountTypeUtils.isSingleShop()
                                        || AccountTypeUtils.isChainShop()) { // 单店账号,不显示门店设置界面
                                    RL_mShop.setVisibility(View.GONE);
                                    mLine.setVisibility(View.GONE);
                                } else {
                                    RL_mShop.setVisibility(View.VISIBLE);
                                    mLine.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel()==2&&LoginInfoHelper.getInstance().getLoginResult().getOrganization()!=null){
                                    RL_mShop.setVisibility(View.VISIBLE);
                                    mLine.setVisibility(View.VISIBLE);
                                } else {
                                    RL_mShop.setVisibility(View.GONE);
                                    mLine.setVisibility(View.GONE);
                                }
                            }
                            mRechargeModeDialog.dismiss();
                        }
                    });
            mRechargeModeDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRechargeModeDialog.dismiss();
                        }
                    });
        } else {
            mRechargeModeDialog.show();
            if (!TV_mType.getText().toString().equals("")) {
                mRechargeModeDialog
                        .updateMode(TV_mType.getText().toString());
            }
        }
    }

    /**
     * Validates a custom range in a fixed order. Missing start, missing end, a start rejected by
     * CheckUtils.checkNmonthDate with -3, and a start after the end each show an ErrDialog and
     * return false. Only the first failure is reported.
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
        if (!CheckUtils.checkNmonthDate(mStartTime, -3)) {
            new ErrDialog(this, getString(R.string.three_month_limit), 1).show();
            return false;
        }
        // Stripping the hyphens turns yyyy-MM-dd into an eight-digit yyyyMMdd number, so numeric
        // order matches date order. Equal dates pass the check.
        if (Long.valueOf(TV_mStartTime.getText().toString()
                .replaceAll("-", ""))
                > Long.valueOf(TV_mEndTime.getText().toString()
                .replaceAll("-", ""))) {
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
            return false;
        }
        return true;
    }
}
