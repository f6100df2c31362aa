/*
 * Provides the search form for member recharge records: a period label, optional custom start and
 * end dates, a recharge type and a shop, which the Search button turns into extras for
 * MemberChargeListActivity. onCreate reads shop defaults from the login result and then calls
 * findViews, addListener and initViews in that order, because the later two use the views the
 * first one binds. Each picker dialog's confirm handler writes into shared fields (mTime,
 * mStartTime, mEndTime, mType). The shop picker returns through onActivityResult into shopId and
 * shopEntityId, and the search click reads all of these fields.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

/**
 * Uses setTitleRes, showBackbtn, mApplication and getClassName, which it inherits from
 * TitleActivity; none of them is declared in this class.
 */
public class MemberChargeSearchActivity extends TitleActivity {

    private ImageView mTextDelete;
    private EditText  ET_mMobile;
    private TextView  TV_mTime;
    private TextView  TV_mStartTime;
    private TextView  TV_mEndTime;
    private TextView  TV_mType;
    private TextView  TV_mShop;
    private Button    mSearch;
    private View      mStartTimeLine;
    private View      mEndTimeLine;
    private View      mLine;
    private View	  mTypeLine;

    private RelativeLayout  mobile_rl;
    private RelativeLayout  RL_mType;
    private RelativeLayout  RL_mStartTime;
    private RelativeLayout  RL_mEndTime;
    private RelativeLayout  RL_mShop;

    /**
     * Period label from the recharge-date dialog. The value "自定义" switches to the custom start/end
     * rows, and any other label is turned into a date range by SpecialDate when Search is pressed.
     */
    private String          mTime;
    /**
     * Both dates are seeded with today's date when "自定义" is confirmed and set to null for any
     * other label. The search handler then overwrites them with the resolved range.
     */
    private String          mStartTime;
    private String          mEndTime;
    /**
     * Recharge type label, turned into the integer code 0, 1 or 2 only when Search is pressed.
     */
    private String          mType;
    /**
     * Login defaults captured in onCreate; initViews copies them into shopId and shopEntityId
     * unless the login is organization-level.
     */
    private String			mShopId;
    private String			mShopName;
    private String			mShopEntityId;

    /**
     * Each dialog is built on its first tap and reused afterwards, so its button listeners are
     * attached only once.
     */
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;
    private RechargeModeDialog mRechargeModeDialog;
    private RechargeDateDialog mRechargeDateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_recharge_record_layout);
        // An entity model of 2 with no shop means an organization-level login, so the
        // organization's id, name and entity id become the defaults; otherwise the login's shop
        // supplies them.
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() == null) {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop()
                    .getEntityId();
        }

        // Overrides the empty field initializer, which has already run before onCreate.
        entityId = RetailApplication.getInstance().getEntityId();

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



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    private void findViews() {
        setTitleRes(R.string.report_chargeRecord);
        showBackbtn();
        mobile_rl = (RelativeLayout) findViewById(R.id.mobile_rl);
        // The mobile row is hidden, but the search click still sends whatever ET_mMobile holds.
        mobile_rl.setVisibility(View.GONE);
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

        // Across this block and the check after the type-row logic, the shop row and its divider
        // end up visible exactly when the entity model is 2 and an organization exists, whatever
        // the WeChat status is.
        if (mApplication.weChatStatus != null) {
            if (mApplication.weChatStatus.shortValue() != 2) {
                if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null){
                    RL_mShop.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                }else{
                    RL_mShop.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                }
            } else {
                RL_mShop.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }
        } else {
            RL_mShop.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }

        // Single-shop and chain-shop accounts hide the type row when the WeChat status is not 2.
        // Only that branch touches mTypeLine.
        if (AccountTypeUtils.isSingleShop() || AccountTypeUtils.isChainShop()) {
            // 微信服务
            if (RetailApplication.getInstance() != null) {
                if (RetailApplication.getInstance().getWeChatStatus().shortValue() != 2) {
                    RL_mType.setVisibility(View.GONE);
                    mTypeLine.setVisibility(View.GONE);
                }else{
                    RL_mType.setVisibility(View.VISIBLE);
                }
            } else {
                RL_mType.setVisibility(View.VISIBLE);
            }
        } else {
            RL_mType.setVisibility(View.VISIBLE);
        }

        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null){
            RL_mShop.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The shop selection that gets sent to the list screen. initViews sets these to empty strings
     * for an organization-level login, and the search click sets them to null when "全部" is shown
     * on a visible shop row.
     */
    private String shopId = "";
    private String entityId = "";
    private String shopEntityId= "";
    private void addListener() {

        // Restricts typed characters to the set returned by getAcceptedChars, while reporting an
        // email-address text type to the input method.
        ET_mMobile.setKeyListener(new NumberKeyListener() {

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            }

            // Filled by an instance initializer. That initializer runs when addListener constructs
            // the listener, after onCreate has set up the activity, so getResources is usable at
            // that point. It copies each character of R.string.chars into a 62-slot array.
            private char[] chars;
            {
                String string = getResources().getString(R.string.chars);
                chars = new char[62];
                for (int i = 0; i < string.length(); i++) {
                    chars[i] = string.charAt(i);
                }
            }

            @Override
            protected char[] getAcceptedChars() {
                return chars;
            }
        });

        // The clear icon appears only while the field has focus and is not empty. Losing focus
        // always hides it.
        ET_mMobile.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && ET_mMobile.getText().toString().length() > 0) {
                    mTextDelete.setVisibility(View.VISIBLE);
                } else {
                    mTextDelete.setVisibility(View.GONE);
                }
            }
        });

        mTextDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ET_mMobile.setText("");
            }
        });

        ET_mMobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Toggles the clear icon based on emptiness alone, so clearing the text or typing
                // the first character updates it immediately.
                if (s.toString().length() == 0) {
                    mTextDelete.setVisibility(View.GONE);
                } else {
                    mTextDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        TV_mTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRechargeDateDialog();
            }
        });

        TV_mStartTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDateDialog();
            }
        });

        TV_mEndTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDateDialog();
            }
        });

        TV_mType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRechargeModeDialog();
            }
        });


        // Opens the selector with request code 100 and passes the current shopId so it can mark
        // that selection. The flags limit it to shops plus an "all" entry. The choice comes back
        // through onActivityResult.
        TV_mShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberChargeSearchActivity.this, OrgOrShopSelectActivity.class);
                intent.putExtra("tmpDataFromId", shopId);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("allFlag", true);
                intent.putExtra("onlyShopFlag", true);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, 100);

            }
        });

        mSearch.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clearing focus fires the focus listener, which hides the clear icon before the
                // next screen starts.
                ET_mMobile.clearFocus();
                // 判断开始时间和结束时间
                if (null != mTime && mTime.equals("自定义")) {
                    if (!checkDate()) {
                        return;
                    }
                }

                // Any other label lets SpecialDate compute the range, and split(" ")[0] keeps only
                // the text before the first space. mStartTime is overwritten before the next line,
                // so getDateTo receives the already-resolved start.
                if (null != mTime && !mTime.equals("自定义")) {
                    mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(" ")[0];
                } else {
                    mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime)
                            .split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                }

                Intent intent = new Intent(MemberChargeSearchActivity.this, MemberChargeListActivity.class);
                intent.putExtra("intent_mobile", ET_mMobile.getText().toString());
                intent.putExtra("intent_date_from", mStartTime);
                intent.putExtra("intent_date_to", mEndTime);
                // The receiver must read this exact key spelling. null or "全部" maps to 0, "实体门店"
                // maps to 1, and any other label maps to 2.
                intent.putExtra("intet_recharge_type",
                        (null == mType || mType.equals("全部")) ? 0  : mType
                                .equals("实体门店") ? 1 : 2);
                // With "全部" shown on a visible shop row, null ids are sent instead of empty
                // strings. The nulls stay in the fields, so the next selector launch gets a null
                // tmpDataFromId.
                if("全部".equals(TV_mShop.getText().toString()) && RL_mShop.getVisibility() == View.VISIBLE  ){
                    shopId = null;
                    shopEntityId = null;
                }
                intent.putExtra("intent_shop_id", shopId);
                intent.putExtra("intent_shop_entity_id", shopEntityId);
                intent.putExtra("intent_entity_id", entityId);
                startActivity(intent);
            }
        });

    }

    /**
     * Only request code 100 with result code 110 carries a selection, and data is read only in
     * that case. Both ids are replaced even when null, but the label changes only when
     * organizationId is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                if (resultCode == 110) {
                    shopId = data.getStringExtra("organizationId");
                    shopEntityId = data.getStringExtra("shopEntityId");
                    if(shopId!=null) {
                        TV_mShop.setText(data.getStringExtra("organizationName"));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Default form state is period "今天", type "全部", and a shop that depends on the login kind.
     */
    private void initViews() {
        mTime = "今天";
        TV_mTime.setText(mTime);

        // This repeats onCreate's organization-level test. Such logins start on "全部" with empty
        // ids, and all others start on their own shop.
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() == null) {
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
     * The first call builds the dialog in SpecialDate.STATUS_1 mode when the start field is empty.
     * Otherwise it builds the default dialog and preselects the shown label through updateTime.
     * Later calls only re-show the dialog without re-syncing the selection.
     */
    private void showRechargeDateDialog() {
        if (mRechargeDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this, SpecialDate.STATUS_1);
                mRechargeDateDialog.show();
            } else {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }

            mRechargeDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);

                    // "自定义" reveals both date rows and seeds them with today's date from
                    // DateUtil.timeToStrYMD_EN. Any other label hides the rows and clears both
                    // dates, so the search resolves them from the label.
                    if (null != mTime && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        Date d = new Date();
                        String dstr = DateUtil.timeToStrYMD_EN(d);
                        mStartTime = mEndTime = dstr;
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

            mRechargeDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRechargeDateDialog.dismiss();
                }
            });
        } else {
            mRechargeDateDialog.show();
        }
    }

    /**
     * Built on the first tap, preselected with the shown date through updateDays, and titled with
     * the start-date string. Confirm stores the picked value in both mStartTime and its text view,
     * which checkDate later reads.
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

            mStartDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mStartTime = mStartDateDialog.getCurrentData();
                    TV_mStartTime.setText(mStartTime);
                    mStartDateDialog.dismiss();
                }
            });

            mStartDateDialog.getTitle().setText(R.string.startdate);

            mStartDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mStartDateDialog.dismiss();
                }
            });
        } else {
            mStartDateDialog.show();
        }
    }

    /**
     * Mirrors showStartDateDialog for the end date, feeding mEndTime and TV_mEndTime.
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

            mEndDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEndTime = mEndDateDialog.getCurrentData();
                    TV_mEndTime.setText(mEndTime);
                    mEndDateDialog.dismiss();
                }
            });

            mEndDateDialog.getTitle().setText(R.string.enddate);

            mEndDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {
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
     * Unlike the date dialogs, re-showing this dialog calls updateMode again, so it always
     * reflects the type currently displayed.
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

            mRechargeModeDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mType = mRechargeModeDialog.getCurrentData();
                    TV_mType.setText(mType);

                    // The "实体门店" branch shows the shop row, but the following if/else decides the
                    // outcome. The row ends visible only for an entity model of 2 with an
                    // organization.
                    if (null != mType && mType.equals("实体门店")) {
                        // 实体门店情况
                        RL_mShop.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                    }
                    if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null){
                        RL_mShop.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                    }else{
                        RL_mShop.setVisibility(View.GONE);
                        mLine.setVisibility(View.GONE);
                    }

                    mRechargeModeDialog.dismiss();
                }
            });

            mRechargeModeDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRechargeModeDialog.dismiss();
                }
            });
        } else {
            mRechargeModeDialog.show();
            if (!TV_mType.getText().toString().equals("")) {
                mRechargeModeDialog.updateMode(TV_mType.getText().toString());
            }
        }
    }

    /**
     * Runs the checks in order: empty start, empty end, the CheckUtils.checkNmonthDate test on
     * mStartTime with -3, and finally start not after end. Each failure shows an ErrDialog and
     * returns false.
     */
    protected boolean checkDate() {
        if (TV_mStartTime.getText().toString().equals("")) {
            ErrDialog errDialog = new ErrDialog(this, getString(R.string.select_start_date), 1);
            errDialog.show();
            return false;
        }

        if (TV_mEndTime.getText().toString().equals("")) {
            ErrDialog errDialog = new ErrDialog(this, getString(R.string.select_end_date), 1);
            errDialog.show();
            return false;
        }

        if (!CheckUtils.checkNmonthDate(mStartTime, -3)) {
            ErrDialog errDialog = new ErrDialog(this, getString(R.string.three_month_limit), 1);
            errDialog.show();

            return false;
        }

        // Stripping dashes turns year-month-day text into a yyyyMMdd number, so comparing the
        // numbers matches calendar order. This relies on the text holding only digits and dashes.
        Long ltmpDate1 = Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", ""));
        Long ltmpDate2 = Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""));

        if (ltmpDate1 > ltmpDate2) {
            ErrDialog errDialog = new ErrDialog(this, getString(R.string.start_below_end_date), 1);
            errDialog.show();
            return false;
        }

        return true;
    }

}
