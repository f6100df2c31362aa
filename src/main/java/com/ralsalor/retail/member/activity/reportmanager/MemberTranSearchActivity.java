/*
 * Collects search criteria for member card transactions (a mobile number, a preset or custom date
 * range, a channel type and a shop) and opens CardTransactionRecordsActivity with them as intent
 * extras. onCreate reads the login result to pick a default shop, then findViews sets which rows
 * are visible, addListeners wires each field to a dialog or picker, and initViews fills in
 * defaults. The dialog confirm handlers write into shared string fields (mTime, mStartTime,
 * mEndTime, mType). The search click reads those fields and turns a preset period into concrete
 * dates through SpecialDate. Shop choice comes back from OrgOrShopSelectActivity through
 * onActivityResult with request code 100 and result code 110.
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
import android.view.View.OnFocusChangeListener;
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
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class MemberTranSearchActivity extends TitleActivity {

    private RelativeLayout    RL_mType, RL_mStartTime, RL_mEndTime, RL_mShop;

    private View              mLine;
    private RechargeDateDialog mRechargeDateDialog;
    private DateDialog         mStartDateDialog, mEndDateDialog;
    private CommonSelectTypeDialog mOrderTypeDialog;
    private Button             mSearch;
    private TextView           TV_mTime, TV_mStartTime, TV_mEndTime, TV_mType, TV_mShop;

    private EditText           ET_mMobile;
    private ImageView          mTextDelete;
    /**
     * mShopId, mShopName and mShopEntityId hold the login's default shop, set once in onCreate;
     * initViews copies them into the live selection fields below.
     */
    private String             mTime, mStartTime, mEndTime, mType, mShopId,mShopEntityId, mShopName;
    private View               mStartTimeLine, mEndTimeLine, mTypeLine;

    /**
     * shopId and shopEntityId are the shop filter actually sent with a search. An empty string is
     * the organization-level default. Null comes either from a picker result or from the search
     * click when "全部" is shown.
     */
    private String             shopId       = "", entityId = "" , shopEntityId = "";
    private SimpleDateFormat   mFormatterDate       = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The first entry is compared against as the "all" choice. The search maps index 1 to "entity"
     * and any other non-"all" entry to "weixin".
     */
    private final String[]     type         = {"全部", "实体门店", "微店"};
    /**
     * Copy of type that is handed to CommonSelectTypeDialog; it is filled in onCreate before any
     * dialog can be built.
     */
    private ArrayList<String>  list         = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_transaction_search_layout);
        // With entity model 2 and no shop on the login, the organization's id, name and entity id
        // become the defaults; otherwise they come from the login's shop.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop()==null) {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
        }
        // The application's entity id is sent unchanged with every search.
        entityId = RetailApplication.getInstance().getEntityId();
        list.addAll(Arrays.asList(type));
        // The order matters: listeners and defaults use the views that findViews looks up, and
        // initViews overwrites the label texts with the defaults.
        findViews();
        addListeners();
        initViews();
    }

    public void onResume() {
        super.onResume();
        // Starts the analytics session for this screen; the onPause call below ends it.
        MobclickAgent.onResume(this);

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.member_consume_search_title);
        showBackbtn();

        ET_mMobile = (EditText) findViewById(R.id.mobile);
        mTextDelete = (ImageView) findViewById(R.id.n_s_d_name_delete);

        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        TV_mType = (TextView) findViewById(R.id.recharge_type);
        TV_mShop = (TextView) findViewById(R.id.member_transaction_shop);

        RL_mType = (RelativeLayout) findViewById(R.id.r_type_rl);

        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);

        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);

        RL_mShop = (RelativeLayout) findViewById(R.id.r_shop_rl);

        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        mLine = findViewById(R.id.r_line);
        mTypeLine = findViewById(R.id.r_type_line);

        mSearch = (Button) findViewById(R.id.search);
        // This block sets shop-row visibility from the WeChat status and entity model, but the
        // last if/else in this method sets the same two views again, so that later test decides
        // what the screen shows.
        if(RetailApplication.weChatStatus!=null){
            if(RetailApplication.weChatStatus.shortValue()!=2){
                if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2){
                    RL_mShop.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                }else{
                    RL_mShop.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                }
            }else{
                RL_mShop.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }

        }else {
            RL_mShop.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }
        // For single-shop or chain-shop accounts the type row is hidden unless the WeChat status
        // equals 2. All other accounts always see it. The divider mTypeLine is only ever hidden
        // here, never shown.
        if (AccountTypeUtils.isSingleShop() || AccountTypeUtils.isChainShop()) {
            if(RetailApplication.getInstance()!=null&&RetailApplication.getInstance().getWeChatStatus().shortValue()!=2){
                RL_mType.setVisibility(View.GONE);
                mTypeLine.setVisibility(View.GONE);
            }else{
                RL_mType.setVisibility(View.VISIBLE);
            }
        } else {
            RL_mType.setVisibility(View.VISIBLE);
        }
        // Shop row and its divider are shown only for entity model 2 logins that carry an
        // organization.
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null){
            RL_mShop.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        }else{
            RL_mShop.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }

    }

    private void addListeners() {
        // Restricts typing in the mobile field to the characters of the R.string.chars resource,
        // copied in order into a 62-slot array when the listener is built.
        ET_mMobile.setKeyListener(new NumberKeyListener() {
            private char[] chars;

            {
                String str = getResources().getString(R.string.chars);
                chars = new char[62];
                for (int i = 0; i < str.length(); i++) {
                    chars[i] = str.charAt(i);
                }
            }

            @Override
            protected char[] getAcceptedChars() {
                return chars;
            }

            @Override
            public int getInputType() {
                // Reports text with the email variation, which tells the soft keyboard which
                // layout to offer.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            }
        });
        ET_mMobile.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon appears only while the field is focused and non-empty, so
                // clearing focus on search hides it.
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
                // Setting empty text fires afterTextChanged below, which hides the icon again.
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
                // Unlike the focus listener, this shows the icon for any non-empty text whether or
                // not the field has focus.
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
                showOrderTypeDialog();

            }
        });
        TV_mShop.setOnClickListener( new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the shop picker with the current shopId as the preselection. Only shops
                // may be chosen (depFlag false, onlyShopFlag true) and an "all" choice is offered.
                // The answer arrives in onActivityResult under request code 100.
                Intent intent = new Intent(MemberTranSearchActivity.this, OrgOrShopSelectActivity.class);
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
            public void onClick(View v) {
                // Clearing focus first triggers the focus listener, which hides the clear icon
                // before leaving the screen.
                ET_mMobile.clearFocus();
                // A custom range must pass checkDate; on failure an error dialog is already
                // showing and nothing is launched.
                if (mTime != null && mTime.equals("自定义")) {
                    if (!checkDate()) {
                        return;
                    }
                }
                // For a preset, SpecialDate derives the range from the label. split(" ")[0] keeps
                // only the text before the first space, dropping any time part. getDateTo runs
                // after mStartTime has been overwritten, so it receives the freshly computed
                // start.
                if (mTime != null && !mTime.equals("自定义")) {
                    mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(" ")[0];
                } else {
                    // For the custom case the label is passed as null, so SpecialDate works from
                    // the picked start and end dates instead.
                    mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                }
                Intent intent1 = new Intent(MemberTranSearchActivity.this, CardTransactionRecordsActivity.class);
                intent1.putExtra("intent_mobile", ET_mMobile.getText().toString());
                intent1.putExtra("intent_date_from", mStartTime);
                intent1.putExtra("intent_date_to", mEndTime);
                // Type extra: null for the all choice, "entity" for type[1], and "weixin" for
                // anything else. For example, choosing type[2] sends "weixin".
                intent1.putExtra("INTENT_TYPE",(mType != null && !mType.equals("全部")) ? (mType.equals(type[1]) ? "entity" : "weixin") : null);
                // A visible shop row still reading "全部" means no shop filter, so both ids are
                // nulled. The fields keep that null for any later search until the picker returns
                // a new shop.
                if("全部".equals(TV_mShop.getText().toString())&& RL_mShop.getVisibility() == View.VISIBLE){
                    shopId = null;
                    shopEntityId = null;
                }
                intent1.putExtra("intent_shop_id", shopId);
                intent1.putExtra("intent_shop_entity_id", shopEntityId);
                intent1.putExtra("intent_entity_id", entityId);
                startActivity(intent1);
            }

        });

    }

    private void initViews() {
        // Default preset label. With mStartTime and mEndTime still null, the search derives the
        // dates entirely from this label.
        mTime = "今天";
        TV_mTime.setText(mTime);
        // Organization-level logins with no shop start at "全部" with empty ids; everyone else
        // starts at the login's own shop.
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop()==null ){
            TV_mShop.setText("全部");
            shopId = "";
            shopEntityId = "";
        }else{
            TV_mShop.setText(mShopName);
            shopId = mShopId;
            shopEntityId = mShopEntityId;
        }

        mType = "全部";
        TV_mType.setText(mType);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 updates the selection. shopId and shopEntityId are replaced even
        // when the returned id is null, but the label changes only when an id came back.
        if (requestCode == 100 && resultCode == 110) {
            shopId = data.getStringExtra("organizationId");
            shopEntityId = data.getStringExtra("shopEntityId");
            if(shopId != null){
                TV_mShop.setText(data.getStringExtra("organizationName"));
            }
        }
    }

    private void showRechargeDateDialog() {
        // Each dialog is built once and then reused; its button listeners are attached only on
        // that first build.
        if (mRechargeDateDialog == null) {
            // The constructor is chosen by whether the start-date text is empty, which stays true
            // until a custom range has been picked, so the first open normally uses the
            // SpecialDate.STATUS_1 variant.
            if (TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this,SpecialDate.STATUS_1);
                mRechargeDateDialog.show();
            } else {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_consume_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // Choosing the custom label reveals both date rows and seeds start and end
                    // with today's date in yyyy-MM-dd form, so checkDate passes on its empty-text
                    // tests at once.
                    if (mTime != null && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        String currentTime = mFormatterDate.format(new Date());
                        mStartTime = mEndTime = currentTime;
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                    } else {
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        // Any other label hides the date rows and nulls both fields so the search
                        // relies on the preset. The old text stays in the date labels.
                        mStartTime = mEndTime = null;
                    }
                    mRechargeDateDialog.dismiss();
                }
            });
            mRechargeDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {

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
        if (mStartDateDialog == null) {
            // Both branches build the same dialog; when a date is already shown it is preloaded
            // into the picker through updateDays.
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
                public void onClick(View v) {
                    // The picked value is kept both in mStartTime and in the label. checkDate
                    // reads the label for its empty and ordering tests, and mStartTime for the
                    // three-month test.
                    mStartTime = mStartDateDialog.getCurrentData();
                    TV_mStartTime.setText(mStartTime);
                    mStartDateDialog.dismiss();
                }
            });
            mStartDateDialog.getTitle().setText(R.string.startdate);
            mStartDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {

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
            // Mirrors showStartDateDialog, but for the end date and its own dialog instance.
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
                public void onClick(View v) {
                    // Only mEndTime and its label change; the start date is not checked against it
                    // until search.
                    mEndTime = mEndDateDialog.getCurrentData();
                    TV_mEndTime.setText(mEndTime);
                    mEndDateDialog.dismiss();
                }
            });
            mEndDateDialog.getTitle().setText(R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEndDateDialog.dismiss();
                }
            });
        } else {
            mEndDateDialog.show();
        }
    }

    private void showOrderTypeDialog() {
        // The type dialog is built from list, so its choices are the labels in type.
        if (mOrderTypeDialog == null) {
            if (TV_mType.getText().toString().equals("")) {
                mOrderTypeDialog = new CommonSelectTypeDialog(this, list);
                mOrderTypeDialog.show();
            } else {
                mOrderTypeDialog = new CommonSelectTypeDialog (this, list);
                mOrderTypeDialog.show();
                mOrderTypeDialog.updateType(TV_mType.getText().toString());
            }
            mOrderTypeDialog.getTitle().setText(getString(R.string.member_consume_type));
            mOrderTypeDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mType = mOrderTypeDialog.getCurrentData();
                    TV_mType.setText(mType);
                    // After a type change: an entity model 2 login picking type[1] hides the shop
                    // row for chain shops and shows it otherwise. An entity model 2 login with an
                    // organization and any other type shows it. All remaining cases hide it.
                    if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && mType != null && mType.equals(type[1])){
                        if (AccountTypeUtils.isChainShop()) {
                            RL_mShop.setVisibility(View.GONE);
                            mLine.setVisibility(View.GONE);
                        } else {
                            RL_mShop.setVisibility(View.VISIBLE);
                            mLine.setVisibility(View.VISIBLE);
                        }
                    }else if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null){
                        RL_mShop.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                    }else {
                        RL_mShop.setVisibility(View.GONE);
                        mLine.setVisibility(View.GONE);
                    }
                    mOrderTypeDialog.dismiss();
                }
            });
            mOrderTypeDialog.getCancelButton().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOrderTypeDialog.dismiss();
                }
            });
        } else {
            // Unlike the date dialogs, a reused type dialog is re-synced to the current label on
            // every show.
            mOrderTypeDialog.show();
            if (!TV_mType.getText().toString().equals("")) {
                mOrderTypeDialog.updateType(TV_mType.getText().toString());
            }
        }
    }

    /**
     * Checks the custom range in a fixed order and stops at the first failure, showing an
     * ErrDialog and returning false. The checks are: start empty, end empty, start rejected by
     * CheckUtils.checkNmonthDate with -3 (the three-month limit message), then start later than
     * end.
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
        // Stripping dashes turns a yyyy-MM-dd label into a yyyyMMdd number, so a later day always
        // compares larger. For example, the 5th of a month gives a number ending in 05 and the 9th
        // one ending in 09.
        if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", ""))
            > Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""))) {
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
            return false;
        }
        return true;
    }
}
