/*
 * Collects the filters for a stock change records search and opens StockChangeRecordsListActivity
 * with them. The filters are a date range (a preset label or custom start and end dates), a shop
 * or warehouse id, a keyword and, for one industry kind, a code type. onCreate seeds the code list
 * and default code, findView works out the shop identity from the application and may start
 * warehouseandshopListTask to fill in a default warehouse, and addListener wires the dialogs and
 * buttons. The fields mShopId, mTime, mStartTime, mEndTime and mCode are shared by the dialogs,
 * onActivityResult and the search handler, which turns them into intent extras.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.GetStockChangeGoodsRequestData;
import com.ralsalor.retail.member.netData.GetwarehouseandshopListResult;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;
import com.mining.app.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class StockChangeRecordsActivity extends TitleActivity {

    // 帮助
    private ImageView mHelp;

    // 搜索按钮
    private TextView mSearch;

    // 筛选表格时间的Text
    private TextView TV_mTime;

    // 筛选表格开始时间的Text
    private TextView TV_mStartTime;

    // 筛选表格最终时间的Text
    private TextView TV_mEndTime;

    /**
     * Created on first use by showRechargeDateDialog and then reused. Its confirm button writes
     * the chosen label into mTime.
     */
    private RechargeDateDialog mRechargeDateDialog;

    /**
     * Created lazily by showStartDateDialog and reused. Its confirm button writes mStartTime and
     * TV_mStartTime.
     */
    private DateDialog mStartDateDialog;

    /**
     * Created lazily by showEndDateDialog and reused. Its confirm button writes mEndTime and
     * TV_mEndTime.
     */
    private DateDialog mEndDateDialog;

    // 记录用户选择的时间
    private String mTime;

    // 记录用户选择的开始时间
    private String mStartTime;

    // 记录用户选择的结束时间
    private String mEndTime;

    /**
     * Full end value returned by SpecialDate.getDateTo. Only the part before the first space is
     * copied into mEndTime.
     */
    private String mET;

    /**
     * Full start value returned by SpecialDate.getDateFrm. Only the part before the first space is
     * copied into mStartTime.
     */
    private String mST;

    // 开始的分隔线
    private View mStartTimeLine;

    // 结束的分隔线
    private View mEndTimeLine;

    // 开始的时间layout
    private RelativeLayout RL_mStartTime;

    // 结束的是时间layout
    private RelativeLayout RL_mEndTime;

    // yyyy-MM-dd时间格式
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * Starts as the logged-in shop or organization name and is replaced by the name the shop
     * picker returns.
     */
    private String mShopName;

    // 门店名称
    private TextView mStore;

    // 搜索
    private EditText mSearchInput;

    // 清空
    private ImageView mDelete;

    // 删除
    private ImageView mTextDelete;

    // 扫码
    private ImageView mSanCode;

    // 门店选择的layout
    private RelativeLayout mStoreRl;

    /**
     * Divider under the store row. It is shown or hidden together with mStoreRl.
     */
    private View mStoreLine;

    /**
     * Id sent as intent_list_shopid. It is set from the login identity in findView, then may be
     * overwritten by the warehouse task result or by the picker result in onActivityResult.
     */
    private String mShopId;

    // 调用网络访问的task
    private warehouseandshopListTask mListTask;

    // 记录编码筛选按钮的Text
    private TextView mCodesearch;

    // 记录编码的Text下面的text
    private TextView mSearchtitle;

    // codelist的对话框
    private CommonSelectTypeDialog mCommonSelectTypeDialog;

    // 记录入参数的类型的字段某工业行业的时候
    private String mCode;

    // 类型
    private Short type;

    // 下拉箭头
    private ImageView mArrow;

    /**
     * Written only by the warehouse task, always together with mShopId.
     */
    private String wareHouseId;
    // code 的列表数组
    private final String[] InnerCodeName = {"店内码", "条形码", "款号", "拼音码"};

    /**
     * Mutable copy of InnerCodeName filled in onCreate. It is the option list handed to
     * CommonSelectTypeDialog.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findView, or every findViewById lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_change_records_activity);
        // Fills the list before any dialog can read it; the dialog is created only on the first
        // tap.
        list.addAll(Arrays.asList(InnerCodeName));
        // mCode must be set before findView, because for industry kind 101 findView shows it in
        // the title text and the hint.
        mCode = "店内码";
        // Views are looked up first so that addListener can attach handlers to non-null
        // references.
        findView();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics session for this screen; it is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session begun in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     *  初始化控件
     */
    private void findView() {
        // Sets the screen title and back button, then locates every view that the listeners and
        // dialogs use.
        setTitleRes(R.string.report_stock_change);
        showBackbtn();
        // 帮助
        mHelp = (ImageView) this.findViewById(R.id.s_charge_help);
        // 根据当前登录的门店或机构确定店铺ID、类型和名称
        if (mApplication.getmEntityModel() != 1
                && (mApplication.getmEntityModel() != 2 || mApplication.getmShopInfo() == null)) {
            // In the organization branch, type comes from the organization itself; the shop branch
            // below fixes it to 2.
            mShopId = mApplication.getmOrganizationInfo().getId();
            type = mApplication.getmOrganizationInfo().getType();
            mShopName = mApplication.getmOrganizationInfo().getName();
        } else {
            mShopId = mApplication.getmShopInfo().getShopId();
            type = (short) 2;
            mShopName = mApplication.getmShopInfo().getShopName();
        }
        // 搜索
        mSearch = (TextView) this.findViewById(R.id.searchview_search);
        // 搜索的输入框
        mSearchInput = (EditText) findViewById(R.id.searchview_input);
        // 清空
        mDelete = (ImageView) findViewById(R.id.search_view_delete);
        // 扫码
        mSanCode = (ImageView) this.findViewById(R.id.s_charge_scan_code);
        // 筛选表格的编码选择
        mCodesearch = (TextView) this.findViewById(R.id.search_condition_code);
        // 筛选表格记录编码text下面的text
        mSearchtitle = (TextView) this
                .findViewById(R.id.search_condition_title);
        // 删除
        mTextDelete = (ImageView) this.findViewById(R.id.search_view_delete);
        // 下拉箭头
        mArrow = (ImageView) this.findViewById(R.id.n_s_storearrow1);
        // 门店选择的layout
        mStoreRl = (RelativeLayout) findViewById(R.id.r_s_d_store_rl);
        mStoreLine = findViewById(R.id.r_s_d_store_line);
        mStore = (TextView) findViewById(R.id.r_s_d_store);
        // 时间
        TV_mTime = (TextView) this.findViewById(R.id.recharge_time);
        // 开始时间
        TV_mStartTime = (TextView) this.findViewById(R.id.start_time);
        // 结束时间
        TV_mEndTime = (TextView) this.findViewById(R.id.end_time);
        // 开始时间结束的分割线
        mStartTimeLine = this.findViewById(R.id.r_s_time_line);
        // 结束时间结束的分割线
        mEndTimeLine = this.findViewById(R.id.r_e_time_line);
        // 开始时间的layout
        RL_mStartTime = (RelativeLayout) this.findViewById(R.id.r_s_time_rl);
        // 结束时间的layout
        RL_mEndTime = (RelativeLayout) this.findViewById(R.id.r_e_time_rl);
        // 时间的格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // 得到当前时间
        String time = df.format(new Date());
        // Both ends default to today in yyyy-MM-dd while mTime stays null. A search before any
        // preset is chosen therefore takes the custom branch, with today as both start and end.
        mEndTime = time;
        mStartTime = time;
        // Shows a fixed "today" label without setting mTime. The label is display only until the
        // range dialog is confirmed.
        TV_mTime.setText("今天");

        // The store row appears only for entity model 2 with type 0. Only that case starts the
        // task that looks up the login warehouse and fills mStore.
        if (mApplication.getmEntityModel() == 2) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            // 判断是总部还是门店，0总部，2门店
            if (type == 0) {
                // 继续进行其他信息的获取
                mListTask = new warehouseandshopListTask();
                mListTask.execute();
            } else {
                // A non-headquarters type under model 2 hides the row, so the id chosen in the
                // branch above is used unchanged.
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }

        // The null check comes first so the Integer comparison never unboxes null. Only industry
        // kind 101 shows the code-type selector, and only then is intent_list_findtype sent.
        if (mApplication.getmIndustryKind() != null
                && mApplication.getmIndustryKind() == 101) {
            findViewById(R.id.search_condition_choose).setVisibility(
                    View.VISIBLE);
            findViewById(R.id.search_condition_line)
                    .setVisibility(View.VISIBLE);
            findViewById(R.id.search_condition_spot)
                    .setVisibility(View.VISIBLE);
            // Mirrors the default code into the title and the input hint, the same way the code
            // dialog's confirm handler does.
            mSearchtitle.setText(mCode);
            mSearchInput.setHint("输入" + mCode);
        }
    }

    /**
     *  增加监听
     */
    private void addListener() {
        // Opens the help screen with the key for this topic and the current title text.
        mHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(StockChangeRecordsActivity.this,
                        HelpInfoActivity.class).putExtra("helps",
                        "stockChangeMsg").putExtra("title", getTitleText()));
            }
        });
        TV_mTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Preset range picker. Confirming it decides whether the custom start and end rows
                // are visible.
                showRechargeDateDialog();
            }
        });
        TV_mStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only reachable once the custom rows are visible after choosing the custom range.
                showStartDateDialog();
            }
        });
        TV_mEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showEndDateDialog();
            }
        });
        // 搜索框文字改变事件
        mSearchInput.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                    int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                    int arg2, int arg3) {

            }

            // Keeps the clear icon in step with the text. An empty field hides it, anything else
            // shows it, including text set in code such as a scan result.
            @Override
            public void afterTextChanged(Editable arg0) {
                String temp = arg0.toString();
                if (temp.length() == 0) {// 长度为0
                    mTextDelete.setVisibility(View.GONE);
                } else {
                    mTextDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                // On focus the icon follows the current text length. When focus is lost it is
                // always hidden, whatever the text.
                if (arg1) {// 获得焦点
                    if (mSearchInput.getText().toString().length() > 0) {
                        mTextDelete.setVisibility(View.VISIBLE);
                    } else {
                        mTextDelete.setVisibility(View.GONE);
                    }
                } else {
                    mTextDelete.setVisibility(View.GONE);
                }
            }
        });
        mTextDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clearing the text also fires afterTextChanged, which hides the icon again.
                mSearchInput.setText("");
            }
        });

        mStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Moves focus to the store label, which blurs the search input and hides its clear
                // icon.
                CommonUtils.requestFocus(mStore);
                // Only the headquarters type can pick another shop or warehouse. For other types
                // the tap does nothing after moving focus.
                if (type == 0) {
                    Intent intent = new Intent();
                    // Starts the picker by action string with request code 111. The reply is
                    // handled in onActivityResult only when the result code is 100.
                    intent.setAction("com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity");
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("shopOrWareHouseFlag", true);
                    intent.putExtra("mode", 1);
                    startActivityForResult(intent, 111);
                }
            }
        });
        mCodesearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showInnerCodeDialog();
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Validation order: the shop must be chosen, then a custom range must pass
                // checkDate. Only then are the dates resolved and the list screen started.
                final String shopName = mStore.getText().toString();
                if (shopName == null || shopName.equals(getString(R.string.please_select))) {
                    new ErrDialog(StockChangeRecordsActivity.this,
                            getString(R.string.please_select_shop), 1).show();
                } else if (mTime != null && mTime.equals("自定义")
                        && !checkDate()) {
                    // checkDate has already shown its own error dialog, so returning here just
                    // stops the search.
                    return;
                } else {
                    // A preset label is converted into a concrete range by SpecialDate. The date
                    // part of each result replaces mStartTime and mEndTime, so the fields now hold
                    // real dates instead of null.
                    if (mTime != null && !mTime.equals("自定义")) {
                        mST = new SpecialDate(mTime).getDateFrm(
                                mTime, mStartTime,
                                mEndTime);
                        mET = new SpecialDate(mTime).getDateTo(
                                mTime, mStartTime,
                                mEndTime);
                        mStartTime = mST.split(" ")[0];
                        mEndTime = mET.split(" ")[0];
                    } else {
                        mST = new SpecialDate(mTime).getDateFrm(null,
                                mStartTime, mEndTime);
                        mET = new SpecialDate(mTime).getDateTo(null,
                                mStartTime, mEndTime);
                        mStartTime = mST.split(" ")[0];
                        mEndTime = mET.split(" ")[0];
                    }
                    // Every extra here is read from the fields resolved above. The keyword is sent
                    // as typed, including an empty string.
                    Intent intent = new Intent(StockChangeRecordsActivity.this,
                            StockChangeRecordsListActivity.class);
                    intent.putExtra("intent_list_shopid", mShopId);
                    intent.putExtra("intent_list_datefrom", mStartTime);
                    intent.putExtra("intent_list_dateto", mEndTime);
                    intent.putExtra("intent_list_keyword", mSearchInput
                            .getText().toString());
                    if (mApplication.getmIndustryKind() != null
                            && mApplication.getmIndustryKind() == 101) {
                        // The code type is added only for industry kind 101, matching when the
                        // selector is visible.
                        intent.putExtra("intent_list_findtype", mCode);
                    }
                    startActivity(intent);
                }
            }

        });

        mSanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the barcode scanner with request code 130. CLEAR_TOP is set on the intent
                // before starting it.
                Intent intent = new Intent();
                intent.setClass(StockChangeRecordsActivity.this,
                        MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 130);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shop picker signals success with result code 100, not RESULT_OK. The name and id it
        // returns replace the current selection and are later sent by the search.
        if (resultCode == 100 && requestCode == 111) {
            mShopName = data.getExtras().getString("organizationName");
            mShopId = data.getExtras().getString("organizationId");
            mStore.setText(mShopName);
        }
        // A scan result becomes the search keyword. Setting the text fires the watcher, which
        // shows the clear icon.
        if (requestCode == 130 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            mSearchInput.setText(result);
        }

    }

    /**
     *  选择时间范围
     */
    private void showRechargeDateDialog() {
        // The first call builds the dialog and attaches its listeners. Later calls only show it
        // again, so the listeners are never attached twice.
        if (mRechargeDateDialog == null) {
            // Preselection depends on whether the start-time text is empty, but the value passed
            // to updateTime is the range label, not the start date.
            if (TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
            } else {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(
                    getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the label the dialog reports. The search handler compares it
                            // with the custom label to choose a branch.
                            mTime = mRechargeDateDialog.getCurrentData();
                            TV_mTime.setText(mTime);
                            // Choosing custom shows the start and end rows and resets both dates
                            // to today. This keeps checkDate from seeing an empty field on the
                            // next search.
                            if (mTime != null && mTime.equals("自定义")) {
                                RL_mStartTime.setVisibility(View.VISIBLE);
                                RL_mEndTime.setVisibility(View.VISIBLE);
                                mStartTimeLine.setVisibility(View.VISIBLE);
                                mEndTimeLine.setVisibility(View.VISIBLE);
                                String todayTime = mFormatterDate
                                        .format(new Date());
                                mStartTime = mEndTime = todayTime;
                                TV_mStartTime.setText(mStartTime);
                                TV_mEndTime.setText(mEndTime);
                            } else {
                                RL_mStartTime.setVisibility(View.GONE);
                                RL_mEndTime.setVisibility(View.GONE);
                                mStartTimeLine.setVisibility(View.GONE);
                                mEndTimeLine.setVisibility(View.GONE);
                                // A preset clears both dates. The search handler then refills them
                                // from SpecialDate using the label.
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
            // Reuse path: the dialog keeps the selection it had when last closed.
            mRechargeDateDialog.show();
        }
    }

    /**
     *  选择开始时间
     */
    private void showStartDateDialog() {
        // Built once. When a start date is already shown, the picker is set to it through
        // updateDays.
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
                            // Accepts any date here. Ordering against the end date is checked only
                            // by checkDate when a custom search runs.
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
     *  选择结束时间
     */
    private void showEndDateDialog() {
        // Same lazy build and reuse as the start dialog, seeded from the end-date text.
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
                            // Like the start picker, this stores the chosen date without comparing
                            // it to the start date.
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
     * 判断时间是否合法
     */
    protected boolean checkDate() {
        // Runs the checks in order: start present, end present, CheckUtils.checkDate on the pair,
        // then start not after end. The first failure shows one error dialog and returns false.
        boolean result = false;
        Long s;
        Long e;
        if (TV_mStartTime.getText().toString().equals("")) {
            new ErrDialog(this,
                    getString(R.string.select_start_date), 1).show();

        } else if (TV_mEndTime.getText().toString().equals("")) {
            new ErrDialog(this,
                    getString(R.string.select_end_date), 1).show();

        } else if (!CheckUtils.checkDate(TV_mStartTime.getText()
                .toString(),
                TV_mEndTime.getText().toString())) {
            new ErrDialog(this,
                    getString(R.string.date_section), 1).show();
        } else {
            // Removing the hyphens turns a yyyy-MM-dd string into an eight-digit yyyyMMdd number.
            // Numeric order then matches calendar order, so s > e means the start is after the
            // end.
            s = Long.valueOf(TV_mStartTime.getText().toString()
                    .replaceAll("-", ""));
            e = Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""));
            // Equal values pass, so a one-day range with the same start and end is valid.
            if (s > e) {
                new ErrDialog(this,
                        getString(R.string.start_below_end_date), 1).show();
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     *
     *   显示类型dialog
     */
    private void showInnerCodeDialog() {
        // Built once from list. Unlike the date dialogs, the reuse path also calls updateType, so
        // the dialog reopens on the code currently shown.
        if (mCommonSelectTypeDialog == null) {
            // The shown code text decides whether the new dialog is preselected; an empty text
            // leaves the dialog's own default.
            if (mCodesearch.getText().toString().equals("")) {
                mCommonSelectTypeDialog = new CommonSelectTypeDialog(this, list);
                mCommonSelectTypeDialog.show();
            } else {
                mCommonSelectTypeDialog = new CommonSelectTypeDialog(this, list);
                mCommonSelectTypeDialog.show();
                mCommonSelectTypeDialog.updateType(mCodesearch.getText()
                        .toString());
            }

            mCommonSelectTypeDialog.getTitle().setText(R.string.fuxiestyle);
            mCommonSelectTypeDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen code updates mCode and three displays: the selector text,
                            // the title under it and the input hint. The search handler sends
                            // mCode only for industry kind 101.
                            mCode = mCommonSelectTypeDialog.getCurrentData();
                            mCodesearch.setText(mCode);
                            mSearchtitle.setText(mCode);
                            mSearchInput.setHint("输入" + mCode);
                            mCommonSelectTypeDialog.dismiss();
                        }
                    });
            mCommonSelectTypeDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mCommonSelectTypeDialog.dismiss();
                        }
                    });
        } else {
            mCommonSelectTypeDialog.show();
            mCommonSelectTypeDialog.updateType(mCodesearch.getText()
                    .toString());
        }
    }

    /**
     *
     *   调用网络访问的task
     */
    private class warehouseandshopListTask extends
            AsyncTask<GetStockChangeGoodsRequestData, Void, GetwarehouseandshopListResult> {

        /**
         * One accessor per task instance. stop releases it and sets it to null once the result
         * arrives.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(
                StockChangeRecordsActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The params argument is unused. The request carries only the current session id,
         * serialized with Gson and posted with Constants.HEADER, and the reply is parsed into the
         * result class.
         */
        @Override
        protected GetwarehouseandshopListResult doInBackground(GetStockChangeGoodsRequestData... params) {
            // 请求参数
            GetStockChangeGoodsRequestData param = new GetStockChangeGoodsRequestData();
            param.setSessionId(mApplication.getmSessionId());
            GetwarehouseandshopListResult result = accessor
                    .execute("http://shop-service.example/serviceCenter/api/wareHouse/getLoginWareHouse",
                            new Gson().toJson(param), Constants.HEADER,
                            GetwarehouseandshopListResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(GetwarehouseandshopListResult result) {
            super.onPostExecute(result);
            // Releases the accessor and clears mListTask before the result is used, so the
            // activity no longer holds the finished task.
            stop();
            if (null != result) {
                // On success the returned warehouse id becomes the search shop id. An empty id
                // leaves the placeholder label, so the search handler treats the shop as not yet
                // chosen.
                if (result.getReturnCode().equals("success")) {
                    mShopId = wareHouseId = result.getWareHouseId();
                    if (wareHouseId.equals("")) {
                        mStore.setText("请选择");
                    } else {
                        mStore.setText(result.getWareHouseName());
                    }
                } else {
                    // A non-success return code keeps the previously set mShopId but shows the
                    // placeholder label.
                    mStore.setText("请选择");
                }
            } else {
                // A null result is reported as a network error, and mStore and mShopId are left
                // unchanged.
                new ErrDialog(StockChangeRecordsActivity.this,
                        getString(R.string.net_error)).show();
            }
        }

        /**
         * 停止
         */
        private void stop() {
            // Each step checks for null first, so calling stop more than once is harmless.
            // Afterwards both references are null.
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mListTask != null) {
                mListTask.cancel(true);
                mListTask = null;
            }
        }

    }
}
