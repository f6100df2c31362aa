/*
 * Collects the filters for a cost-price change record search (store, date range, keyword and, for
 * one industry, a code type) and opens CostPriceChangeRecordsListActivity with them as extras.
 * findView reads the login result to pick the starting shop or organization id and its type, and
 * may start a background lookup of the logged-in warehouse. addListener wires the views to lazily
 * built dialogs, to the store picker and scanner activities, and to search(). Those dialogs,
 * onActivityResult and the task all write shared fields (mTime, mStartTime, mEndTime, mShopId,
 * mCode), and search() reads them only when it runs.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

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
import com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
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
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class CostPriceChangeRecordsActivity extends TitleActivity {

    // 店内码名称
    private final String[] innerCodeName = {"款号", "条形码", "店内码", "拼音码"};

    /**
     * Preset period picker, created on first use and then reused, so its confirm and cancel
     * listeners are attached only once.
     */
    private RechargeDateDialog mRechargeDateDialog;

    private TextView TV_mTime, TV_mStartTime, TV_mEndTime, mSearch;

    private TextView mStore;

    private View mStoreLine;

    private RelativeLayout mStoreRl;

    private RelativeLayout RL_mStartTime, RL_mEndTime;

    private View mStartTimeLine, mEndTimeLine;

    /**
     * mTime is the label confirmed in the period dialog and stays null until the user confirms
     * one; mST and mET hold the full from/to strings returned by SpecialDate before search() cuts
     * them down to their first space-separated part.
     */
    private String mTime, mShopId, mST, mET;

    /**
     * Warehouse id returned by the lookup task; it is also copied into mShopId.
     */
    private String wareHouseId;

    private String mShopName;

    /**
     * Running warehouse lookup, kept so stop() can cancel it and clear the reference.
     */
    private warehouseandshopListTask mListTask;

    private ImageView mTextDelete;

    private EditText mSearchInput;

    private ImageView mSanCode;

    /**
     * Date pattern used to fill the custom start and end fields with today's date.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");

    private TextView mCodesearch;
    private TextView mSearchtitle;
    private CommonSelectTypeDialog mCommonSelectTypeDialog;

    // 起始日期
    private DateDialog mStartDateDialog;

    // 结束日期
    private DateDialog mEndDateDialog;

    /**
     * Copy of innerCodeName that is handed to CommonSelectTypeDialog as its choices.
     */
    private ArrayList<String> list = new ArrayList<String>();

    // 起始日期
    private String mStartTime;

    // 结束日期
    private String mEndTime;

    /**
     * 2 when the login is bound to a shop, otherwise the organization type; only the value 0
     * starts the warehouse lookup and lets the store field open the picker.
     */
    private Short type;

    // 查询类型
    private int mCode = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_change_records_activity);
        setTitleRes(R.string.report_cost_price_change);
        showBackbtn();

        // The list must be filled before any click can open the code type dialog, so this runs
        // before addListener.
        list.addAll(Arrays.asList(innerCodeName));
        findView();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page resume to Umeng analytics; paired with the onPause call so time on the
        // page is measured.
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

    private void findView() {
        findViewById(R.id.s_charge_help).setVisibility(View.GONE);
        TextView copy = (TextView) findViewById(R.id.SearchView_reminder);
        copy.setText(getString(com.cyterel.lib.R.string.cost_price_change_reminder));
        TextView store = (TextView) findViewById(com.ralsalor.retail.member.R.id.r_s_d_store_text);
        store.setText(getString(com.ralsalor.retail.member.R.string.store));
        // Entity model 1, or model 2 with a shop attached, searches that shop with type 2; every
        // other login falls back to the organization and takes its type.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper
                        .getInstance().getLoginResult().getShop() != null)) {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            type = (short) 2;
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            type = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getType();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
        }
        mSearch = (TextView) findViewById(R.id.searchview_search);
        mSearchInput = (EditText) findViewById(R.id.searchview_input);
        mSanCode = (ImageView) findViewById(R.id.s_charge_scan_code);
        mCodesearch = (TextView) findViewById(R.id.search_condition_code);
        mSearchtitle = (TextView) findViewById(R.id.search_condition_title);
        mTextDelete = (ImageView) findViewById(R.id.search_view_delete);
        mStoreRl = (RelativeLayout) findViewById(R.id.r_s_d_store_rl);
        mStoreLine = findViewById(R.id.r_s_d_store_line);
        mStore = (TextView) findViewById(R.id.r_s_d_store);

        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);

        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);
        // Both ends start as today while mTime stays null, so a search made without opening the
        // period dialog takes the non-preset branch in search() with today as both from and to.
        mStartTime = mEndTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Only the label reads today; mTime is not set to match it.
        TV_mTime.setText("今天");
        // The store row is shown only for entity model 2 with organization type 0, and in that
        // case the warehouse lookup fills it asynchronously; every other case hides the row.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            if (type == 0) {
                mListTask = new warehouseandshopListTask();
                mListTask.execute();
            } else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }
        // 行业为101时显示查询条件选择
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
            findViewById(R.id.search_condition_choose).setVisibility(View.VISIBLE);
            findViewById(R.id.search_condition_line).setVisibility(View.VISIBLE);
            findViewById(R.id.search_condition_spot).setVisibility(View.VISIBLE);
            mSearchtitle.setText(innerCodeName[2]);
            mSearchInput.setHint("输入" + innerCodeName[2]);
            mCode = 1;
        }
    }

    private void addListener() {
        TV_mTime.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                showRechargeDateDialog();
            }

        }

        );
        TV_mStartTime.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                showStartDateDialog();
            }

        }

        );
        TV_mEndTime.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                showEndDateDialog();
            }

        }

        );
        mSearchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the text: hidden when empty, shown as soon as there is
                // any input.
                if (s.toString().length() == 0) {
                    mTextDelete.setVisibility(View.GONE);
                } else {
                    mTextDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus always hides the clear icon, so it is only visible while editing a
                // non-empty field.
                if (hasFocus) {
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
            public void onClick(View v) {
                mSearchInput.setText("");
            }
        });

        mStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Focus moves to the store field first, which drops focus from the search input
                // and hides its clear icon.
                CommonUtils.requestFocus(mStore);
                // Only a type 0 organization may pick a store; the picker gets the current id to
                // preselect it and returns on request code 111.
                if (type == 0) {
                    Intent intent = new Intent(CostPriceChangeRecordsActivity.this,
                            SelectOrgOrShopActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("onlyShopFlag", true);
                    intent.putExtra("mode", 1);
                    startActivityForResult(intent, 111);
                }
            }
        });
        mCodesearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showInnerCodeDialog();
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Search is refused while the store field still shows the please_select text,
                // meaning no store has been resolved yet.
                if (!mStore.getText().toString().equals(getString(R.string.please_select))) {
                    search();
                } else {
                    new ErrDialog(CostPriceChangeRecordsActivity.this, getString(R.string.please_select_shop), 1).show();
                }
            }
        });
        mSanCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scanning has the same store check; the scanner result comes back on request code
                // 130 and runs a search at once.
                if (!mStore.getText().toString().equals(getString(R.string.please_select))) {
                    Intent intent = new Intent();
                    intent.setClass(CostPriceChangeRecordsActivity.this, MipcaActivityCapture.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 130);
                } else {
                    new ErrDialog(CostPriceChangeRecordsActivity.this, getString(R.string.please_select_shop), 1).show();
                }
            }
        });
    }

    /**
     * Builds the date range and launches the list screen; a custom period must pass checkDate
     * first, and returning early leaves every field unchanged.
     */
    private void search() {
        if (mTime != null && mTime.equals("自定义")) {
            if (!checkDate()) {
                return;
            }
        }
        // A preset label is passed to SpecialDate to derive its range; custom or unset periods
        // pass null so the range is taken from mStartTime and mEndTime instead.
        if (mTime != null && !mTime.equals("自定义")) {
            mST = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime);
            mET = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime);
            // Only the text before the first space is kept and written back into
            // mStartTime/mEndTime, so those fields now hold the range that was actually searched.
            mStartTime = mST.split(" ")[0];
            mEndTime = mET.split(" ")[0];
        } else {
            mST = new SpecialDate(mTime).getDateFrm(null, mStartTime,
                    mEndTime);
            mET = new SpecialDate(mTime).getDateTo(null, mStartTime,
                    mEndTime);
            mStartTime = mST.split(" ")[0];
            mEndTime = mET.split(" ")[0];
        }
        Intent intent = new Intent(CostPriceChangeRecordsActivity.this,
                CostPriceChangeRecordsListActivity.class);
        intent.putExtra("intent_list_shopid", mShopId);
        intent.putExtra("intent_list_datefrom", mStartTime);
        intent.putExtra("intent_list_dateto", mEndTime);
        intent.putExtra("intent_list_keyword", mSearchInput.getText().toString());
        // The code type extra is added only for industry 101, matching the only case where the
        // chooser is visible.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
            intent.putExtra("intent_list_findtype", mCode);
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Store picker result: a result code of 100 on request 111 carries the chosen
        // organization's name and id, which replace the current store.
        if (resultCode == 100 && requestCode == 111) {
            mShopName = intent.getExtras().getString("organizationName");
            mShopId = intent.getExtras().getString("organizationId");
            mStore.setText(mShopName);
        }
        // 扫描二维码
        if (requestCode == 130 && resultCode == RESULT_OK) {
            Bundle bundle = intent.getExtras();
            mSearchInput.setText(bundle.getString("result"));
            search();
        }
    }

    /**
     * 显示日期对话框
     */
    private void showRechargeDateDialog() {
        // On first use the dialog is built with SpecialDate.STATUS_1 when the custom start field
        // is empty, otherwise it is preselected with the current period label.
        if (mRechargeDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this, SpecialDate.STATUS_1);
                mRechargeDateDialog.show();

            } else {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirmed label both updates mTime and decides whether the
                            // custom start/end rows are needed.
                            mTime = mRechargeDateDialog.getCurrentData();
                            TV_mTime.setText(mTime);

                            // Picking the custom period shows the date rows and resets both ends
                            // to today, so a custom search starts from a valid one-day range.
                            if (mTime != null && mTime.equals("自定义")) {
                                RL_mStartTime.setVisibility(View.VISIBLE);
                                RL_mEndTime.setVisibility(View.VISIBLE);
                                mStartTimeLine.setVisibility(View.VISIBLE);
                                mEndTimeLine.setVisibility(View.VISIBLE);
                                String dateStr = mFormatterDate.format(new Date());
                                mStartTime = mEndTime = dateStr;
                                TV_mStartTime.setText(mStartTime);
                                TV_mEndTime.setText(mEndTime);
                            } else {
                                RL_mStartTime.setVisibility(View.GONE);
                                RL_mEndTime.setVisibility(View.GONE);
                                mStartTimeLine.setVisibility(View.GONE);
                                mEndTimeLine.setVisibility(View.GONE);
                                // Presets clear both dates, because search() derives the range
                                // from the label alone.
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
            // Later opens reuse the same dialog, which keeps whatever it last showed instead of
            // being resynced to the field.
            mRechargeDateDialog.show();
        }
    }

    /**
     * 显示日期对话框
     */
    private void showStartDateDialog() {
        if (mStartDateDialog == null) {
            // Both branches build the same dialog; a non-empty start field only adds preselection
            // of that date via updateDays.
            if (TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes both the field and its label, since checkDate validates the label
                    // text and search() uses the field.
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
        if (mEndDateDialog == null) {
            // Mirrors showStartDateDialog for the end date: preselected from the label on first
            // build, reused afterwards.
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
                    // The end date is stored as returned by the dialog; ordering against the start
                    // is checked only later, in checkDate.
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

    /**
     * Validates the custom range in order: start present, end present, start within the last three
     * months, start not after end; the first failure shows its message and stops.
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
        // CheckUtils.checkNmonthDate receives -3, the three-month limit named by the error text.
        if (!CheckUtils.checkNmonthDate(TV_mStartTime.getText().toString(), -3)) {
            new ErrDialog(this, getString(R.string.three_month_limit), 1).show();
            return false;
        }
        // Removing the dashes turns yyyy-MM-dd into a yyyyMMdd number, so numeric order matches
        // calendar order and equal dates pass.
        if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime
                .getText().toString().replaceAll("-", ""))) {
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
            return false;
        }

        return true;
    }

    private void showInnerCodeDialog() {
        // Built once with the code name list; each open, first or later, preselects the type
        // currently shown in mCodesearch.
        if (mCommonSelectTypeDialog == null) {
            mCommonSelectTypeDialog = new CommonSelectTypeDialog(this,
                    list);
            mCommonSelectTypeDialog.show();
            mCommonSelectTypeDialog.updateType(mCodesearch
                    .getText().toString());
            mCommonSelectTypeDialog.getTitle().setText(R.string.fuxiestyle);
            mCommonSelectTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String currentData = mCommonSelectTypeDialog
                            .getCurrentData();
                    // Maps the chosen name to the code sent as intent_list_findtype: style number
                    // 3, barcode 2, in-store code 1, pinyin code 4; an unmatched value leaves
                    // mCode as it was.
                    if (innerCodeName[0].equals(currentData)) {
                        mCode = 3;
                    } else if (innerCodeName[1].equals(currentData)) {
                        mCode = 2;
                    } else if (innerCodeName[2]
                            .equals(currentData)) {
                        mCode = 1;
                    } else if (innerCodeName[3]
                            .equals(currentData)) {
                        mCode = 4;
                    }
                    // Chooser label, search title and input hint are all updated to the chosen
                    // name so the form shows what the keyword will be matched against.
                    mCodesearch.setText(currentData);
                    mSearchtitle.setText(currentData);
                    mSearchInput.setHint("输入" + currentData);
                    mCommonSelectTypeDialog.dismiss();

                }
            });
            mCommonSelectTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCommonSelectTypeDialog.dismiss();
                }
            });

        } else {
            mCommonSelectTypeDialog.show();
            mCommonSelectTypeDialog.updateType(mCodesearch
                    .getText().toString());
        }

    }

    /**
     * Fetches the warehouse tied to the current session and shows it as the store; started only
     * from findView for organization type 0.
     */
    private class warehouseandshopListTask extends
            AsyncTask<GetStockChangeGoodsRequestData, Void, GetwarehouseandshopListResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(CostPriceChangeRecordsActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetwarehouseandshopListResult doInBackground(
                GetStockChangeGoodsRequestData... params) {
            // The execute() parameters are ignored; the request carries only the session id.
            GetStockChangeGoodsRequestData mGetwarehouseandshopRequest = new GetStockChangeGoodsRequestData();
            mGetwarehouseandshopRequest.setSessionId(BaseActivity.mApplication.getmSessionId());

            // Posts the request as JSON to Constants.SELECT_LOGIN_WAREHOUSE with Constants.HEADER
            // and parses the reply into GetwarehouseandshopListResult.
            return accessor.execute(Constants.SELECT_LOGIN_WAREHOUSE,
                    new Gson().toJson(mGetwarehouseandshopRequest), Constants.HEADER,
                    GetwarehouseandshopListResult.class);
        }

        @Override
        protected void onPostExecute(final GetwarehouseandshopListResult result) {
            super.onPostExecute(result);
            // The task has already finished here; stop() only drops the activity's reference so no
            // later code treats it as running.
            stop();
            if (result != null) {
                if ("success".equals(result.getReturnCode())) {
                    // On success the warehouse id replaces mShopId, so later searches use the
                    // warehouse; an empty id shows 请选择 (please select).
                    mShopId = result.getWareHouseId();
                    wareHouseId = mShopId;
                    if (wareHouseId.equals("")) {
                        mStore.setText("请选择");
                    } else {
                        mStore.setText(result.getWareHouseName());
                    }

                } else {
                    // A reply other than success keeps the previous mShopId and only resets the
                    // label to 请选择 (please select).
                    mStore.setText("请选择");

                }
            } else {
                // A null result is reported as a network error, and the store text is left as it
                // was.
                new ErrDialog(CostPriceChangeRecordsActivity.this, getString(R.string.net_error), 1)
                        .show();
            }
        }

        /**
         * Cancels and clears mListTask.
         */
        private void stop() {
            if (mListTask != null) {
                mListTask.cancel(true);
                mListTask = null;
            }
        }

    }

}
