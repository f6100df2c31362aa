/*
 * Collects filters for a sales report and opens ReportSellListActivity with them as Intent extras.
 * The filters are a time preset or a custom date-and-time range, a store, a source, an order type
 * and an order code that is typed or scanned. onCreate calls findViews and then addListener,
 * because the listeners attach to the views that findViews looks up. When launched with an
 * "isHome" extra, it derives the date range from a "time" extra, and for "yes" it opens the list
 * at once. Dialog handlers write their choices into shared fields (mTime, mStartTime, mEndTime,
 * the time-of-day strings, val, valType, mShopId), and startGoodsRecordList reads those fields
 * when search is pressed or a scan returns.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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
import com.ralsalor.retail.member.activity.HelpInfoActivity;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.retail.app.manage.common.SelectTimeDialog;
import com.ralsalor.retail.member.util.SpecialDate;
import com.mining.app.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class ReportSellActivity extends TitleActivity {

    /**
     * Time-of-day strings for the custom range, such as "00:00". Confirming the "自定义" preset sets
     * them to "00:00" and "23:59". They also preselect the shared time dialog.
     */
    private String selectStartCurrentTime;
    private String selectEndCurrentTime;
    private TextView mRecharge_type;
    /**
     * Order-type options. The order-type dialog maps index 1 to valType 1, index 2 to valType 2,
     * and any other choice to 0.
     */
    private final String[] mSelectType = {"全部", "销售订单", "退货订单"};
    /**
     * Store id sent to the list screen. findViews seeds it from the login result, a pick from
     * OrgOrShopSelectActivity (request 111) replaces it, and startGoodsRecordList may reset it.
     */
    private String mShopId;
    private String mShopEntityId;
    private Button mSearch;
    private ImageView mTextDelete;
    private EditText ET_mMobile;

    /**
     * One SelectTimeDialog serves both the start and end time rows. Each show method rebinds its
     * title, preset and confirm listener, so the last opener decides which fields a confirm
     * writes.
     */
    private SelectTimeDialog mStartTimeDialog_time;
    private RechargeDateDialog mRechargeDateDialog;
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;
    /**
     * Date part (text before the first space) of the range start and end. Confirming a non-custom
     * preset sets both to null. startGoodsRecordList recomputes them from mTime before they are
     * sent.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Current time-preset label. It defaults to SpecialDate.STATUS_1[0], and it equals "自定义"
     * exactly when the custom date and time rows have been revealed.
     */
    private String mTime;
    private TextView mReportType;
    private TextView mStore;
    private RelativeLayout mStoreRl;
    private View mStoreLine;
    private RelativeLayout RL_mStartTime; // 开始时间
    private RelativeLayout RL_mEndTime; // 结束时间
    private TextView TV_mTime;
    private TextView TV_mStartTime; // 开始时间显示
    private TextView TV_mEndTime; // 结束时间显示
    private View mStartTimeLine; // 开始和结束时间线
    private View mEndTimeLine;
    private TextView TV_mStartTime_time; // 开始时间时间显示
    private TextView TV_mEndTime_time; // 结束时间时间显示
    private RelativeLayout RL_mStartTime_time; // 开始时间
    private RelativeLayout RL_mEndTime_time; // 结束时间
    private View mStartTimeLine_time; // 开始和结束时间线
    private View mEndTimeLine_time;
    private RelativeLayout RL_mType; // 来源
    private View mTypeLine; // 线
    private ImageView mHelp;
    /**
     * Values for the "zidingyi" extra. ZIDINGYI tells the list screen that the two time-of-day
     * extras were added; NOZIDINGYI says they were not.
     */
    private static final String ZIDINGYI = "YES";
    private static final String NOZIDINGYI = "NO";
    private String startTime_add; // 开始时间
    private String endTime_add; // 结束时间

    /**
     * Source filter sent as INTNET_R_VAL: 1 or 2 for the second and third selectway entries, and
     * null for the first entry or before any choice.
     */
    private Integer val;
    /**
     * Order-type filter sent as INTNET_R_VALTYPE. It stays null until the order-type dialog is
     * confirmed for the first time.
     */
    private Integer valType;

    /**
     * Text returned by the last successful scan; it is also copied into the code field.
     */
    private String keyWords;

    private ImageView scan_image; // 二维码

    private String mShopName;

    /**
     * Built on first use. dicNameList is filled only inside that first build, so reopening the
     * dialog does not repeat the options.
     */
    private CommonSelectTypeDialog selectTypeDialog;

    private final String[] selectway = {"全部", "实体门店", "微店"};
    /**
     * 2 when the report is tied to the login's shop, otherwise the organization's own type. Only 0
     * lets the user open the store picker.
     */
    private Short type;
    /**
     * Launch mode from the Intent: "yes" opens the list immediately, an empty string only prefills
     * the range, and null keeps the defaults from findViews.
     */
    private String isHome;
    private CommonSelectTypeDialog selectOrderDialog;

    private ArrayList<String> dicNameList = new ArrayList<>(); // 列表
    private ArrayList<String> dicNameListType = new ArrayList<>(); // 列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.report_sell_detail_layout);
        // Order matters: findViews resolves the login store and the views, and addListener and the
        // block below use both.
        findViews();
        addListener();
        isHome = getIntent().getStringExtra("isHome");

        // The block is skipped when isHome is null, because "".equals(null) is false. So inside it
        // isHome is never null, and the equals call further down is reached only with a value.
        if ((null != isHome && isHome.equals("yes")) || "".equals(isHome)) {
            String time = getIntent().getStringExtra("time");
            // SpecialDate turns the preset label in "time" into a date-time range. Only the text
            // before the first space is kept; a value with no space is kept whole.
            mStartTime = new SpecialDate(time).getDateFrm(time, null, null);
            mEndTime = new SpecialDate(time).getDateTo(time, null, null);
            mStartTime = mStartTime.split(" ")[0];
            mEndTime = mEndTime.split(" ")[0];
            // A non-empty label is shown as it is. Otherwise the label shows start, "至" and end,
            // with the dates in time_bule and the joiner in the number colour, and null endpoints
            // become empty spans.
            if (time != null && time.length() > 0) {
                mTime = time;
                TV_mTime.setText(time);
            } else {
                TV_mTime.setText("");
                SpannableString ss1 = new SpannableString(mStartTime == null ? "" : mStartTime);
                ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.time_bule)), 0, ss1.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableString ss2 = new SpannableString("至");
                ss2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.number)), 0, ss2.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString ss3 = new SpannableString(mEndTime == null ? "" : mEndTime);
                ss3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.time_bule)), 0, ss3.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                TV_mTime.append(ss1);
                TV_mTime.append(" ");
                TV_mTime.append(ss2);
                TV_mTime.append(" ");
                TV_mTime.append(ss3);
            }

            // Only "yes" opens the list right away. It sends the store id and the two dates, but
            // no entity id, zidingyi, code, val or valType extras.
            if (isHome.equals("yes")) {
                Intent intent = new Intent(this, ReportSellListActivity.class);
                intent.putExtra("intent_r_sell_shopid", mShopId);
                intent.putExtra("intent_r_sell_starttime", mStartTime);
                intent.putExtra("intent_r_sell_endtime", mEndTime);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics agent can measure the time
        // spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*
     * 获取页面元素
     */
    private void findViews() {
        // Shop mode applies when the entity model is 1, or when it is 2 and the login has a shop.
        // The defaults then come from that shop and type is fixed at 2. Otherwise the organization
        // supplies the name, ids and type.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult()
                .getShop() != null)) {
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
            type = (short) 2;
        } else {
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
            type = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getType();
        }
        setTitleRes(R.string.report_sell_detail);

        showBackbtn();

        mStore = (TextView) findViewById(R.id.r_s_d_store);
        // 搜索
        mSearch = (Button) findViewById(R.id.r_s_d_search_btn);
        mStoreRl = (RelativeLayout) findViewById(R.id.r_s_d_store_rl);
        mStoreLine = findViewById(R.id.r_s_d_store_line);

        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);
        TV_mStartTime_time = (TextView) findViewById(R.id.start_time_day);
        TV_mEndTime_time = (TextView) findViewById(R.id.end_time_day);
        mStartTimeLine_time = findViewById(R.id.r_st_time_line);
        mEndTimeLine_time = findViewById(R.id.r_et_time_line);
        RL_mStartTime_time = (RelativeLayout) findViewById(R.id.r_st_time_rl);
        RL_mEndTime_time = (RelativeLayout) findViewById(R.id.r_et_time_rl);

        mRecharge_type = (TextView) findViewById(R.id.recharge_type);
        ET_mMobile = (EditText) findViewById(R.id.et_order);
        mTextDelete = (ImageView) findViewById(R.id.n_s_d_name_delete);
        RL_mType = (RelativeLayout) findViewById(R.id.r_s_d_type_rl);
        mTypeLine = findViewById(R.id.r_s_d_type_line);

        mReportType = (TextView) findViewById(R.id.r_s_d_type);
        // The source starts at the first option, so the showFriend call made through initViews
        // takes its non-source branches and val stays null.
        mReportType.setText(selectway[0]);
        // initViews relies on the row views and mStore found above. The visibility rules below run
        // after it and can override what it set.
        initViews();

        mStore = (TextView) findViewById(R.id.r_s_d_store);
        // 帮助
        mHelp = (ImageView) findViewById(R.id.r_s_d_help);
        // 扫描二维码
        scan_image = (ImageView) findViewById(R.id.scan_image);

        // Any type other than 0 removes the compound drawables from the store label, because for
        // those types tapping it does nothing.
        if (type.shortValue() != 0) {
            mStore.setCompoundDrawables(null, null, null, null);
        }

        // For entity model 2, an existing organization shows the store row, and then any type
        // other than 0 hides it again. Type 0 shows please_select so the search insists on a pick.
        // Other entity models always hide the row.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2) {
            if (LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null) {
                mStoreRl.setVisibility(View.VISIBLE);
                mStoreLine.setVisibility(View.VISIBLE);
            }
            if (type.shortValue() == 0) {
                mStore.setText(getString(R.string.please_select));
            } else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }

        // Source row: single and chain shop accounts hide it when the app's WeChat status is known
        // and not 2, and show it otherwise. Every other account kind shows it, even if initViews
        // hid it.
        if (AccountTypeUtils.isSingleShop() || AccountTypeUtils.isChainShop()) {
            if (RetailApplication.getInstance() != null && RetailApplication.getInstance().getWeChatStatus() != null
                    && RetailApplication.getInstance().getWeChatStatus().shortValue() != 2) {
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

        // Default preset is the first STATUS_1 entry. The custom rows only change visibility when
        // the preset dialog is confirmed.
        mTime = SpecialDate.STATUS_1[0];
        TV_mTime.setText(SpecialDate.STATUS_1[0]);

        mStartTimeDialog_time = new SelectTimeDialog(this, false);

    }

    /*
     * 添加监听
     */
    private void addListener() {
        mHelp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the help page with the key "reportSellMsg" and the current screen title.
                startActivity(new Intent(ReportSellActivity.this, HelpInfoActivity.class).putExtra("helps",
                        "reportSellMsg").putExtra("title", getTitleText()));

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

        TV_mStartTime_time.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showStartTimeDialog();
            }
        });

        TV_mEndTime_time.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showEndTimeDialog();
            }
        });

        // 店铺
        mStore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves to the label first. Only type 0 opens the picker, with request 111.
                // A label still reading please_select clears mShopId, so the picker opens without
                // the login default preselected.
                CommonUtils.requestFocus(mStore);
                if (type.shortValue() == 0) {
                    Intent intent = new Intent(ReportSellActivity.this, OrgOrShopSelectActivity.class);
                    if (mStore.getText().toString().equals(ReportSellActivity.this.getString(R.string.please_select))) {
                        mShopId = null;
                    }
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("onlyShopFlag", true);
                    startActivityForResult(intent, 111);
                }
            }
        });
        mRecharge_type.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Created once, and dicNameListType is filled only here, so repeated taps do not
                // add the options again.
                if (selectOrderDialog == null) {
                    dicNameListType.addAll(Arrays.asList(mSelectType));
                    selectOrderDialog = new CommonSelectTypeDialog(ReportSellActivity.this, dicNameListType);
                }

                selectOrderDialog.show();
                selectOrderDialog.getTitle().setText("订单类型");
                // Preselects the option matching the current label. The confirm listener is
                // rebound on every open and always reads the dialog's current choice.
                selectOrderDialog.updateType(mRecharge_type.getText().toString());
                selectOrderDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecharge_type.setText(selectOrderDialog.getCurrentData());
                        // For example, choosing mSelectType[2] sets valType to 2, and choosing
                        // mSelectType[0] sets it to 0, which is different from the null it holds
                        // before any confirm.
                        if (mSelectType[1].equals(selectOrderDialog.getCurrentData())) {
                            valType = 1;
                        } else if (mSelectType[2].equals(selectOrderDialog.getCurrentData())) {
                            valType = 2;
                        } else {
                            valType = 0;
                        }
                        selectOrderDialog.dismiss();
                    }
                });
                selectOrderDialog.getCancelButton().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        selectOrderDialog.dismiss();
                    }
                });
            }
        });

        // Restricts typing to the characters of R.string.chars, which are copied into the array
        // that getAcceptedChars returns. TYPE_CLASS_PHONE asks the soft keyboard for its phone
        // layout.
        ET_mMobile.setKeyListener(new NumberKeyListener() {
            private char[] chars;

            {
                String accept = getResources().getString(R.string.chars);
                chars = new char[62];
                for (int i = 0; i < accept.length(); i++) {
                    chars[i] = accept.charAt(i);
                }
            }

            @Override
            protected char[] getAcceptedChars() {
                return chars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });

        // On focus change, the clear icon shows only when the field is focused and not empty.
        // While typing, afterTextChanged below toggles it by length alone.
        ET_mMobile.setOnFocusChangeListener(new OnFocusChangeListener() {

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
                // Emptying the text fires afterTextChanged, which hides the icon again.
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
                if (s.toString().length() == 0) {
                    mTextDelete.setVisibility(View.GONE);
                } else {
                    mTextDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearch.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Validation and store checks happen inside startGoodsRecordList, so this button
                // and the scan result share one path.
                startGoodsRecordList();
            }
        });

        mReportType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTypeDialog();
            }
        });

        scan_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same store rule as the search: if the store row is visible but no store is
                // chosen, an error is shown and the scanner does not open.
                if (mStoreRl.getVisibility() == View.VISIBLE && mStore.getText().toString().equals(ReportSellActivity.this.getString(R.string.please_select))) {
                    new ErrDialog(ReportSellActivity.this, ReportSellActivity.this.getString(R.string.please_select_shop), 1).show();
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.setClass(ReportSellActivity.this, MipcaActivityCapture.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request 130 is handled in onActivityResult, which fills the code field and
                    // starts the search without a second tap.
                    startActivityForResult(intent, 130);
                }
            }
        });

    }

    private void initViews() {

        // Hides the source row when the static WeChat status is known and not 2. findViews runs
        // its own check right after this and can show the row again.
        if (RetailApplication.weChatStatus != null && RetailApplication.weChatStatus.shortValue() != 2) {
            RL_mType.setVisibility(View.GONE);
            mTypeLine.setVisibility(View.GONE);
        }

        // Runs once here with the first source selected, and again after each confirmed source
        // choice.
        showFriend();
    }

    private void showFriend() {
        // With the second source option selected, the store row shows only for entity model 2 with
        // an organization whose parent id is not "0". With other options, entity model 2 with type
        // 0 shows it. Every other case hides it.
        String friend = selectway[1];
        if (friend.equals(mReportType.getText())) {
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                    && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null
                    && !"0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId())) {
                mStoreRl.setVisibility(View.VISIBLE);
                mStoreLine.setVisibility(View.VISIBLE);
            } else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && type.shortValue() == 0) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }

        // This check runs last, so entity model 2 with an organization always ends with the row
        // visible. The branches above only decide the outcome for other logins.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
        }
        // A hidden row resets the label to please_select. That text is what the store click
        // handler treats as "no store chosen".
        if (mStoreRl.getVisibility() == View.GONE) {
            mStore.setText(getString(R.string.please_select));
        }

    }

    private void selectTypeDialog() {
        // Lazy creation, with dicNameList filled only here, so the three source options appear
        // once however often the dialog opens.
        if (selectTypeDialog == null) {
            dicNameList.addAll(Arrays.asList(selectway));
            selectTypeDialog = new CommonSelectTypeDialog(this, dicNameList);
        }

        selectTypeDialog.show();
        selectTypeDialog.getTitle().setText("来源");
        selectTypeDialog.updateType(mReportType.getText().toString());
        // Maps the choice to val. For example, selectway[2] gives 2 and selectway[0] gives null,
        // so INTNET_R_VAL then carries null. showFriend then re-evaluates the store row for the
        // new source.
        selectTypeDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mReportType.setText(selectTypeDialog.getCurrentData());
                if (selectway[1].equals(selectTypeDialog.getCurrentData())) {
                    val = 1;
                } else if (selectway[2].equals(selectTypeDialog.getCurrentData())) {
                    val = 2;
                } else {
                    val = null;
                }
                if (selectTypeDialog.getCurrentData() != null) {
                    showFriend();
                }

                selectTypeDialog.dismiss();
            }
        });
        selectTypeDialog.getCancelButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                selectTypeDialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*
         * 处理店铺返回信息
         */
        super.onActivityResult(requestCode, resultCode, data);

        // A store-picker result needs both request 111 and result code 110. The name, organization
        // id and entity id are read from the returned extras, and the name replaces please_select
        // on the label.
        if (resultCode == 110 && requestCode == 111) {
            mShopName = data.getExtras().getString("organizationName");
            mShopId = data.getExtras().getString("organizationId");
            mShopEntityId = data.getExtras().getString("shopEntityId");
            mStore.setText(mShopName);
        }

        // 扫码结果
        if (requestCode == 130) {
            // Only RESULT_OK acts. A cancelled scan leaves the code field and filters as they
            // were.
            if (resultCode == RESULT_OK) {
                keyWords = data.getExtras().getString("result");
                ET_mMobile.setText(keyWords);
                startGoodsRecordList();
            }
        }
    }

    /**
     * 校验日期
     *
     * @return 是否合法
     */
    protected boolean checkDate() {
        // The checks run in a fixed order and stop at the first failure with an ErrDialog: both
        // dates present, start within the three-month window, start date not after end date, both
        // times present, start time not after end time.
        if ("".equals(TV_mStartTime.getText().toString())) {
            // 请选择开始日期
            new ErrDialog(ReportSellActivity.this, ReportSellActivity.this.getString(R.string.select_start_date), 1)
                    .show();
            return false;
        }

        if ("".equals(TV_mEndTime.getText().toString())) {
            // 请选择结束日期
            new ErrDialog(ReportSellActivity.this, ReportSellActivity.this.getString(R.string.select_end_date), 1)
                    .show();
            return false;
        }

        // CheckUtils.checkNmonthDate tests mStartTime with -3. mStartTime is set by the preset
        // dialog and the start-date dialog, not read back from the label.
        if (!CheckUtils.checkNmonthDate(mStartTime, -3)) {
            // 时间选择不能跨越三个月！
            new ErrDialog(ReportSellActivity.this, ReportSellActivity.this.getString(R.string.three_month_limit), 1).show();
            return false;
        }

        // Dates are compared as numbers after removing hyphens, so "yyyy-MM-dd" becomes yyyyMMdd.
        // Numeric order matches calendar order as long as month and day are two digits.
        Long startDate = Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", ""));
        Long endDate = Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""));

        if (startDate > endDate) {
            // 开始日期不能大于结束日期
            new ErrDialog(ReportSellActivity.this, ReportSellActivity.this.getString(R.string.start_below_end_date), 1).show();
            return false;
        }

        if ("".equals(TV_mStartTime_time.getText().toString())) {
            // 请选择开始时间
            new ErrDialog(ReportSellActivity.this, ReportSellActivity.this.getString(R.string.select_start_time), 1)
                    .show();
            return false;
        }

        if ("".equals(TV_mEndTime_time.getText().toString())) {
            // 请选择结束时间
            new ErrDialog(ReportSellActivity.this, ReportSellActivity.this.getString(R.string.select_end_time), 1)
                    .show();
            return false;
        }

        // Times lose their colon, so "09:30" becomes 930 and "23:59" becomes 2359, and 930 < 2359
        // passes. The times are compared alone, so a start of 10:00 (1000) and an end of 09:00
        // (900) fail even when the end date is later.
        Long startTime = Long.valueOf(TV_mStartTime_time.getText().toString().replaceAll(":", ""));
        Long endTime = Long.valueOf(TV_mEndTime_time.getText().toString().replaceAll(":", ""));

        if (startTime > endTime) {
            // 开始时间不能大于结束时间
            new ErrDialog(ReportSellActivity.this, ReportSellActivity.this.getString(R.string.start_below_end), 1).show();
            return false;
        }

        return true;
    }

    private void startGoodsRecordList() {

        // A null mTime skips the store check, the validation and the range recomputation. The rest
        // of the method still runs.
        if (mTime != null) {
            // The store is mandatory only while the store row is visible and the label still reads
            // please_select.
            if (mStoreRl.getVisibility() == View.VISIBLE && mStore.getText().toString().equals(ReportSellActivity.this.getString(R.string.please_select))) {
                new ErrDialog(ReportSellActivity.this, ReportSellActivity.this.getString(R.string.please_select_shop), 1).show();
                return;
            }

            if (mTime.equals("自定义")) {
                if (!checkDate()) {
                    return;
                }
            }

            // A preset passes its label so SpecialDate derives the range. The custom case passes
            // null so the range comes from the dialog dates. In both cases mEndTime is computed
            // after mStartTime is overwritten, so getDateTo receives the new start date.
            if (!mTime.equals("自定义")) {
                mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];
                mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(" ")[0];
            } else {
                mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
            }
        }
        CommonUtils.requestFocus(mSearch);

        // When the store label reads selectway[0], the ids are reset from the login result using
        // the same shop-or-organization rule as findViews.
        if (selectway[0].equals(mStore.getText().toString())) {
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                    || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance()
                    .getLoginResult().getShop() != null)) {
                mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
                mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
            } else {
                mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
                mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
            }
        }

        Intent intent = new Intent(ReportSellActivity.this, ReportSellListActivity.class);
        intent.putExtra("intent_r_sell_shopid", mShopId);
        intent.putExtra("intent_list_shop_entityid", mShopEntityId);

        // Custom ranges get second-precision bounds. A start of "09:30" becomes "09:30:00" and an
        // end of "18:00" becomes "18:00:59", so the whole last minute is included.
        if (mTime.equals("自定义")) {
            intent.putExtra("zidingyi", ZIDINGYI);
            intent.putExtra("intent_r_sell_starttime_add", TV_mStartTime_time.getText().toString() + ":00");
            intent.putExtra("intent_r_sell_endtime_add", TV_mEndTime_time.getText().toString() + ":59");
        } else {
            intent.putExtra("zidingyi", NOZIDINGYI);
        }

        // The "code" extra is always present, as an empty string when nothing was typed or
        // scanned.
        if (!ET_mMobile.getText().toString().equals("")) {
            intent.putExtra("code", ET_mMobile.getText().toString());
        } else {
            intent.putExtra("code", "");
        }
        intent.putExtra("intent_r_sell_starttime", mStartTime);
        intent.putExtra("intent_r_sell_endtime", mEndTime);
        // val and valType are Integers and may be null. The extra keys must stay spelled as they
        // are to match what the list screen reads.
        intent.putExtra("INTNET_R_VAL", val);
        intent.putExtra("INTNET_R_VALTYPE", valType);
        startActivity(intent);
    }

    private void showRechargeDateDialog() {
        // The dialog is built and wired only on the first open. Later opens just show it, so the
        // title, preselection and listeners set here persist.
        if (mRechargeDateDialog == null) {
            mRechargeDateDialog = new RechargeDateDialog(this, SpecialDate.STATUS_1);
            mRechargeDateDialog.show();
            // The preselection from the preset label happens only at first build, and only when
            // TV_mStartTime already has text.
            if (!TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }

            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // Choosing "自定义" reveals all eight date and time rows and lines. It resets
                    // both dates to today through DateUtil.timeToStrYMD_EN and the times to
                    // 00:00–23:59, so an immediate search covers the whole current day.
                    if (mTime != null && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        RL_mStartTime_time.setVisibility(View.VISIBLE);
                        RL_mEndTime_time.setVisibility(View.VISIBLE);
                        mStartTimeLine_time.setVisibility(View.VISIBLE);
                        mEndTimeLine_time.setVisibility(View.VISIBLE);
                        String currentDate = DateUtil.timeToStrYMD_EN(new Date());
                        mStartTime = mEndTime = currentDate;
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                        selectStartCurrentTime = "00:00";
                        selectEndCurrentTime = "23:59";
                        TV_mStartTime_time.setText(selectStartCurrentTime);
                        TV_mEndTime_time.setText(selectEndCurrentTime);
                    } else {
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        RL_mStartTime_time.setVisibility(View.GONE);
                        RL_mEndTime_time.setVisibility(View.GONE);
                        mStartTimeLine_time.setVisibility(View.GONE);
                        mEndTimeLine_time.setVisibility(View.GONE);
                        // Any other preset hides the rows and clears both dates, so
                        // startGoodsRecordList derives the range from mTime alone.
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
        // Same lazy pattern as the preset dialog. The start-date label preselects the dialog only
        // on this first build, and later opens keep the dialog's own state.
        if (mStartDateDialog == null) {
            mStartDateDialog = new DateDialog(this);

            mStartDateDialog.show();
            if (!TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Confirm updates both mStartTime and the label, because checkDate reads the
                    // label while the three-month check reads mStartTime.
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

        // Mirrors the start-date dialog for the end of the range.
        if (mEndDateDialog == null) {
            mEndDateDialog = new DateDialog(this);

            mEndDateDialog.show();
            if (!TV_mEndTime.getText().toString().equals("")) {
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The end date goes into both mEndTime and its label. checkDate then compares
                    // it against the start label.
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

    private void showStartTimeDialog() {
        // The shared time dialog's title, gravity, preset and confirm listener are reset on every
        // open, so this confirm writes only the start-time fields.
        mStartTimeDialog_time.show();
        mStartTimeDialog_time.getTitle().setText("开始时间");
        mStartTimeDialog_time.getTitle().setGravity(Gravity.CENTER);
        mStartTimeDialog_time.updateDays(selectStartCurrentTime);
        mStartTimeDialog_time.getConfirmButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mStartTimeDialog_time.dismiss();
                // The chosen time is read from the dialog after dismiss, then stored in the field
                // that preselects the next open and in the label that checkDate validates.
                selectStartCurrentTime = mStartTimeDialog_time.getCurrentTime();
                TV_mStartTime_time.setText(selectStartCurrentTime);
            }
        });

        mStartTimeDialog_time.getCancelButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mStartTimeDialog_time.dismiss();
                mStartTimeDialog_time.closeOptionsMenu();
            }
        });
    }

    private void showEndTimeDialog() {
        // Same shared dialog as the start-time picker, rebound here so a confirm writes the
        // end-time fields instead.
        mStartTimeDialog_time.show();
        mStartTimeDialog_time.getTitle().setText("结束时间");
        mStartTimeDialog_time.getTitle().setGravity(Gravity.CENTER);
        mStartTimeDialog_time.updateDays(selectEndCurrentTime);
        mStartTimeDialog_time.getConfirmButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mStartTimeDialog_time.dismiss();
                // The end time is stored for the next preselection and shown in the label. It
                // becomes the ":59" bound that startGoodsRecordList sends.
                selectEndCurrentTime = mStartTimeDialog_time.getCurrentTime();
                TV_mEndTime_time.setText(selectEndCurrentTime);
            }
        });

        mStartTimeDialog_time.getCancelButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mStartTimeDialog_time.dismiss();
                mStartTimeDialog_time.closeOptionsMenu();
            }
        });
    }
}
