/*
 * Builds the stock-balance query screen. It takes the shop or organization from the login result
 * and defaults the period to the current month, with a first-day start date and a last-day end
 * date. The user can pick a month, a category, a search code type and, for a type-0 organization
 * under entity model 2, a shop or warehouse. Each pick-list dialog is built on first use and
 * reused after that. The category list is fetched through GetCategoryListTask before its dialog
 * can open. Searching, from the button or after a barcode scan, checks the month and then passes
 * the collected filters to StockBalanceRecordsListActivity as intent extras.
 */
package com.ralsalor.retail.member.activity.reportmanager;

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
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.async.GetCategoryListTask;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectCategorysDialog;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.GetStockChangeGoodsRequestData;
import com.ralsalor.retail.member.netData.GetwarehouseandshopListResult;
import com.google.gson.Gson;
import com.mining.app.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 进销存-库存余额
 */

public class StockBalanceRecordsActivity extends TitleActivity implements GetCategoryListTask.CategoryResultInterface {

    private EditText                  mSearchInput;
    private ImageView                 mTextDelete;
    private TextView                  mSearch, mCodesearch, mStore, mSearchtitle, TV_mTime;
    /**
     * mCurrentMonth holds today's year and month as yyyy-MM and is the upper bound in checkDate.
     * mStartTime and mEndTime are the first and last day of the chosen month as yyyy-MM-dd and are
     * sent to the list screen.
     */
    private String mCurrentMonth, mStartTime,mEndTime;

    /**
     * Organization type from the login result, or 2 when the login shop is used. Only the value 0
     * starts the warehouse lookup in findView and opens the picker from the store row.
     */
    private Short                     type;
    /**
     * wareHouseId is only set by the warehouse lookup, which also copies it into mShopId.
     */
    private String                    wareHouseId, mShopId, mShopName, mShopEntityId;
    private ImageView                 mSanCode;
    private DateDialog                mDateDialog;
    private RelativeLayout            mStoreRl;
    private View                      mStoreLine;

    private TextView                  mCategorySearch, mTypeTitle;
    private warehouseandshopListTask mListTask;
    private GetCategoryListTask       mCategoryTask;
    private SelectCategorysDialog     categoryTypeDialog;

    private ArrayList<CategoryVo>     categorys;              // 类别列表
    /**
     * Category filter sent as intent_list_findtype. It is null for the added all entry or an empty
     * list, "0" for the 未分类 label, and otherwise the chosen id.
     */
    private String                    mCategoryId;

    //获取查询类
    private CommonSelectTypeDialog    mCommonSelectTypeDialog;
    /**
     * Options offered by the code-type dialog; onCreate copies them into list.
     */
    private final String[]            InnerCodeName         = { "店内码", "条形码", "款号", "拼音码" };
    private ArrayList<String>         list                  = new ArrayList<>();
    /**
     * Chosen code type, sent as intent_list_type; it starts as the first option.
     */
    private String                    mCode                 = "店内码";
    /**
     * Shop type sent to the list screen. It stays 1 unless the warehouse lookup finds a warehouse
     * (2) or the picker returns a shopType extra.
     */
    private Short mShopType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_balance_records_activity);
        // list is an instance field, so each activity instance starts it empty and fills it once
        // here.
        list.addAll(Arrays.asList(InnerCodeName));
        // findView must run first, because addListener attaches handlers to the views it looks up.
        findView();
        addListener();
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
        // Cancelling with true means AsyncTask skips onPostExecute, so the result cannot touch
        // views after the activity is destroyed.
        if (mListTask != null) {
            mListTask.cancel(true);
            mListTask = null;
        }
        super.onDestroy();
    }

    private void findView() {
        setTitleRes(R.string.report_stock_balance);
        showBackbtn();

        // The login shop is used when the entity model is 1, or when it is 2 and a login shop
        // exists; type is then forced to 2. Every other case, for example model 2 with no shop,
        // uses the organization and its own type.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() != 1 && (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() != 2 || LoginInfoHelper.getInstance().getLoginResult().getShop() == null)) {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
            type = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getType();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
            type = 2;
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
        }

        mSearch = (TextView) findViewById(R.id.searchview_search);
        mSearchInput = (EditText) findViewById(R.id.searchview_input);
        mSanCode = (ImageView) findViewById(R.id.s_charge_scan_code);
        mCategorySearch = (TextView) findViewById(R.id.search_type_code);
        mTypeTitle = (TextView) findViewById(R.id.search_type_title);
        mTextDelete = (ImageView) findViewById(R.id.search_view_delete);
        mCodesearch = (TextView) findViewById(R.id.search_condition_code);
        mSearchtitle = (TextView) findViewById(R.id.search_condition_title);
        mStoreRl = (RelativeLayout) findViewById(R.id.r_s_d_store_rl);
        mStoreLine = findViewById(R.id.r_s_d_store_line);
        mStore = (TextView) findViewById(R.id.r_s_d_store);

        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        // Formats today as yyyy-MM-dd and splits it on '-'. The year and month form the yyyy-MM
        // label and mCurrentMonth, and yyyy-MM-01 becomes the start date.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String DateNow = dateFormat.format(date);
        String[] dateNowArr = DateNow.split("-");
        mCurrentMonth = dateNowArr[0] + '-' + dateNowArr[1];
        TV_mTime.setText(dateNowArr[0]+"-"+dateNowArr[1]);
        mStartTime = dateNowArr[0] + '-' + dateNowArr[1]+"-01";

        // Setting DAY_OF_MONTH to getActualMaximum moves the calendar to the last day of this
        // month: 28 to 31, and 29 for February in a leap year.
        calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mEndTime = dateFormat.format(calendar.getTime());

        // The store row stays visible only for entity model 2 with type 0, and then the warehouse
        // lookup fills mStore. Every other combination hides the row.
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
        // Industry kind 101 relabels the category selector as 中品类, shows the code-type selector,
        // and sets the input hint from mCode. Other kinds use the generic category title and
        // barcode hint.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {

            mTypeTitle.setText("中品类");

            mSearchInput.setHint("名称/款号");
            findViewById(R.id.search_condition_choose).setVisibility(View.VISIBLE);
            findViewById(R.id.search_condition_line).setVisibility(View.VISIBLE);
            findViewById(R.id.search_condition_spot).setVisibility(View.VISIBLE);
            mSearchtitle.setText(mCode);
            mSearchInput.setHint("输入" + mCode);
        }else{
            mTypeTitle.setText(getString(R.string.member_goods_category));
            mSearchInput.setHint(getString(R.string.bar_code));
        }

    }

    private void addListener() {

        TV_mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRechargeDateDialog();
            }
        });
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears only while the input holds text.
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
                // On a focus change the clear icon shows only if the field gained focus and is not
                // empty, so leaving the field always hides it.
                if (hasFocus && mSearchInput.getText().toString().length() > 0) {
                    mTextDelete.setVisibility(View.VISIBLE);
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
            public void onClick(View v) {
                CommonUtils.requestFocus(mStore);
                // Only type 0 opens the organization/shop picker; the tap does nothing for other
                // types. The reply comes back under request code 111.
                if (type == 0) {
                    Intent intent = new Intent();
                    intent.setAction("com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity");
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("shopOrWareHouseFlag", true);
                    intent.putExtra("mode", 1);
                    startActivityForResult(intent, 111);
                }
            }
        });
        mCategorySearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The first tap fetches the categories, and getCategoryListSuccess then builds the
                // dialog. Later taps reuse that dialog, so its categories stay those of the shop
                // selected at the first fetch. If a fetch fails the dialog stays null, and the
                // next tap fetches again.
                if (categoryTypeDialog == null) {
                    getCategoryList();
                } else {
                    initCategoryDialog();
                }
            }
        });
        mCodesearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showInnerCodeDialog();
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search is allowed only once mStore no longer shows the please-select text.
                if (!mStore.getText().toString().equals(getString(R.string.please_select))) {
                    search();
                } else {
                    new ErrDialog(StockBalanceRecordsActivity.this, "请先选择门店/仓库！", 1).show();
                }
            }
        });
        mSanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning needs the same store selection as searching. The scan result returns
                // under request code 130 and triggers a search.
                if (!mStore.getText().toString().equals(getString(R.string.please_select))) {
                    Intent openCameraIntent = new Intent();
                    openCameraIntent.setClass(StockBalanceRecordsActivity.this, MipcaActivityCapture.class);
                    openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(openCameraIntent, 130);
                } else {
                    new ErrDialog(StockBalanceRecordsActivity.this, "请先选择门店/仓库！", 1).show();
                }
            }
        });
    }

    private void search() {
        // checkDate shows its own error dialog, so this only stops here.
        if(!checkDate()){
            return;
        }
        // Every filter travels as an extra. intent_list_findtype can be null when no category is
        // set, and intent_list_keyword is the raw input text, which may be empty.
        Intent intent = new Intent(this, StockBalanceRecordsListActivity.class);
        intent.putExtra("intent_list_shopid", mShopId);
        intent.putExtra("intent_list_shop_entityid", mShopEntityId);
        intent.putExtra("intent_list_datefrom",  mStartTime);
        intent.putExtra("intent_list_dateto",mEndTime);
        intent.putExtra("intent_list_keyword", mSearchInput.getText().toString());
        intent.putExtra("intent_list_findtype", mCategoryId);
        intent.putExtra("intent_list_type", mCode);
        intent.putExtra("mShopType", mShopType);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker answers with result code 100 rather than RESULT_OK. shopType falls back to 1
        // when the reply does not carry it.
        if (resultCode == 100 && requestCode == 111) {
            mShopName = data.getExtras().getString("organizationName");
            mShopId = data.getExtras().getString("organizationId");
            mShopEntityId = data.getExtras().getString("shopEntityId");
            mShopType = data.getShortExtra("shopType", (short) 1);
            mStore.setText(mShopName);
        }

        // The scanned text replaces the keyword, and the search then runs at once with the current
        // month, store and filters.
        if (requestCode == 130 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String resultStr = bundle.getString("result");
            mSearchInput.setText(resultStr);
            search();
        }

    }

    /**
     * The dialog is created once. The confirm and cancel listeners are attached again on every
     * call, and the dialog shows year and month only, starting from mStartTime.
     */
    private void showRechargeDateDialog() {
        if (mDateDialog == null) {
            mDateDialog = new DateDialog(this);
        }
        mDateDialog.show();
        mDateDialog.hideDay();
        mDateDialog.getTitle().setText(getString(R.string.select_time));
        mDateDialog.updateDays(mStartTime);
        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.getCurrentData();
                // The dialog returns yyyy-MM-dd. Its year and month set the label and the
                // first-day start date. The full date is then parsed so the calendar can move to
                // that month's last day for mEndTime.
                String[] dateNowArr = mDateDialog.getCurrentData().split("-");
                TV_mTime.setText(dateNowArr[0]+"-"+dateNowArr[1]);
                mStartTime = dateNowArr[0] + '-' + dateNowArr[1]+"-01";
                Date date = null;
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    date = dateFormat.parse(mDateDialog.getCurrentData());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(date);
                calendar2.set(Calendar.DAY_OF_MONTH, calendar2.getActualMaximum(Calendar.DAY_OF_MONTH));
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                mEndTime = dateFormat2.format(calendar2.getTime());
                mDateDialog.dismiss();
            }
        });
        mDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
            }
        });
    }


    /**
     * Drops the dashes so both months compare as yyyyMM numbers. A label later than mCurrentMonth
     * is rejected, as is any month before the 201704 floor; for example, 201703 fails the second
     * test.
     */
    protected boolean checkDate() {
            Long start = Long.valueOf(TV_mTime.getText().toString().replaceAll("-", ""));
            Long end = Long.valueOf(mCurrentMonth.replaceAll("-", ""));
            if (start > end) {
                new ErrDialog(StockBalanceRecordsActivity.this, "时间只能选择历史月份！", 1).show();
                return false;
            }
            if(start < 201704){
                new ErrDialog(StockBalanceRecordsActivity.this, "历史数据最早可查询17年4月的记录！", 1).show();
                return false;
            }
        return true;
    }
    /**
     * Looks up the warehouse linked to the login session. The execute parameters are ignored, and
     * a new request carrying only the session id is posted as JSON.
     */
    private class warehouseandshopListTask extends
            AsyncTask<GetStockChangeGoodsRequestData, Void, GetwarehouseandshopListResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(StockBalanceRecordsActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetwarehouseandshopListResult doInBackground(GetStockChangeGoodsRequestData... params) {
            GetStockChangeGoodsRequestData request = new GetStockChangeGoodsRequestData();
            request.setSessionId(BaseActivity.mApplication.getmSessionId());
            // Returns the parsed result, or null. A null result makes onPostExecute show the
            // network error dialog.
            return accessor.execute(Constants.SELECT_LOGIN_WAREHOUSE, new Gson().toJson(request), Constants.HEADER,
                    GetwarehouseandshopListResult.class);
        }

        @Override
        protected void onPostExecute(GetwarehouseandshopListResult result) {
            super.onPostExecute(result);
            // Clears mListTask, so onDestroy finds no task left to cancel.
            stop();

            if (result != null) {
                if ("success".equals(result.getReturnCode())) {
                    // mShopId is replaced by the warehouse id. An empty id leaves mStore at 请选择,
                    // which blocks searching until a pick is made. A non-empty id shows the
                    // warehouse name and sets shop type 2.
                    mShopId = wareHouseId = result.getWareHouseId();
                    if (wareHouseId.equals("")) {
                        mStore.setText("请选择");
                    } else {
                        mStore.setText(result.getWareHouseName());
                        mShopType = 2;
                    }
                } else {
                    // A non-success return code shows 请选择, so the user must pick a store through
                    // the picker.
                    mStore.setText("请选择");
                }
            } else {
                new ErrDialog(StockBalanceRecordsActivity.this, getString(R.string.net_error)).show();
            }
        }

        private void stop() {
            if (mListTask != null) {
                mListTask.cancel(true);
                mListTask = null;
            }
        }
    }

    /**
     * Builds the dialog once from categorys. The title is 中品类 for industry kind 101 and 分类
     * otherwise.
     */
    private void initCategoryDialog() {
        if (categoryTypeDialog == null) {
            categoryTypeDialog = new SelectCategorysDialog(StockBalanceRecordsActivity.this, categorys);
            categoryTypeDialog.show();
            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                    && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
                categoryTypeDialog.getTitle().setText("中品类");
            } else {
                categoryTypeDialog.getTitle().setText("分类");
            }
            categoryTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id "ListIsNull" clears the filter and keeps the label. An empty id,
                    // which the added all entry carries, also becomes null. The 未分类 label
                    // overrides the id with "0".
                    if ("ListIsNull".equals(categoryTypeDialog.getCurrentKindCardId())) {
                        mCategoryId = null;
                    } else {
                        String data = categoryTypeDialog.getCurrentData();
                        mCategorySearch.setText(data);
                        mCategoryId = !"".equals(categoryTypeDialog.getCurrentKindCardId()) ? categoryTypeDialog.getCurrentKindCardId() : null;
                        if ("未分类".equals(data)) {
                            mCategoryId = "0";
                        }
                    }
                    categoryTypeDialog.dismiss();
                }
            });
            categoryTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryTypeDialog.dismiss();
                }
            });
        } else {
            // Reopening restores the current selection through updateType, and the listeners set
            // on first build stay in place.
            categoryTypeDialog.show();
            categoryTypeDialog.updateType(mCategoryId);
        }
    }


    /**
     * 获取分类列表
     */
    private void getCategoryList() {
        // Fetches the categories for the current mShopId. The result comes back through
        // getCategoryListSuccess or getCategoryListFail on this activity.
        mCategoryTask = new GetCategoryListTask(mShopId, StockBalanceRecordsActivity.this, StockBalanceRecordsActivity.this);
        mCategoryTask.execute();
    }

    @Override
    public void getCategoryListSuccess(CategoryBo categoryBo) {
        // A null result is ignored without a message, and results that arrive while the activity
        // is finishing are dropped.
        if (categoryBo != null) {
            if (isFinishing()) {
                return;
            }
            if (categoryBo.getReturnCode() != null && categoryBo.getReturnCode().equals("success")) {
                if (categoryBo.getCategoryList() != null) {

                    // An entry named 全部 with an empty id is put at position 0. The confirm handler
                    // maps that empty id to a null filter.
                    categorys = categoryBo.getCategoryList();
                    if (categorys == null) {
                        categorys = new ArrayList<>();
                    }
                    // 添加全部选项
                    CategoryVo categoryAll = new CategoryVo();
                    categoryAll.setCategoryId("");
                    categoryAll.setName("全部");
                    categorys.add(0, categoryAll);

                    initCategoryDialog();
                }
            } else {
                // Shows the server's exception message when there is one, and the generic network
                // error otherwise.
                new ErrDialog(StockBalanceRecordsActivity.this,
                        categoryBo.getExceptionMsg() != null ? categoryBo.getExceptionMsg() : getString(R.string.net_error)).show();
            }
        }
    }

    @Override
    public void getCategoryListFail() {
        // A failed fetch leaves categoryTypeDialog null, so the next tap on the category field
        // tries again.
        new ErrDialog(StockBalanceRecordsActivity.this, getString(R.string.net_error)).show();
    }

    private void showInnerCodeDialog() {
        // The dialog is built once. When mCodesearch already has text, that option is preselected
        // after the dialog is shown.
        if (mCommonSelectTypeDialog == null) {
            if (mCodesearch.getText().toString().equals("")) {
                mCommonSelectTypeDialog = new CommonSelectTypeDialog(StockBalanceRecordsActivity.this, list);
                mCommonSelectTypeDialog.show();
            } else {
                mCommonSelectTypeDialog = new CommonSelectTypeDialog(StockBalanceRecordsActivity.this, list);
                mCommonSelectTypeDialog.show();
                mCommonSelectTypeDialog.updateType(mCodesearch.getText().toString());
            }
            mCommonSelectTypeDialog.getTitle().setText(R.string.fuxiestyle);
            mCommonSelectTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming stores the choice in mCode and copies it to the selector label,
                    // the search title and the input hint. search() sends that value as
                    // intent_list_type.
                    mCode = mCommonSelectTypeDialog.getCurrentData();
                    mCodesearch.setText(mCode);
                    mSearchtitle.setText(mCode);
                    mSearchInput.setHint("输入" + mCode);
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
            // A dialog that already exists is shown again with the current label selected.
            mCommonSelectTypeDialog.show();
            mCommonSelectTypeDialog.updateType(mCodesearch.getText().toString());

        }

    }

}
