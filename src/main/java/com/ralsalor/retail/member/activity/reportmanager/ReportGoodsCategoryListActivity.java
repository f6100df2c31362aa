/*
 * Shows a paged list of per-category goods sales for one shop, date range and category taken from
 * the launching intent, with a total in the header, and lets the user open an export screen or ask
 * the server to build a daily report. The pull-to-refresh listener drives loading: each pull
 * starts SellListTask for one page of rows and getSortSum for the total. Pulling down restarts at
 * page 1 and pulling up appends the next page. A second cycle drives the create button:
 * ManualCreateDayCheckTask asks whether a report can be built, and if not, the handler counts the
 * returned remaining time down once per second and checks again at zero. ManualCreateDayTask sends
 * a build request for a day picked in DateDialog and then starts a check; every task clears its
 * own field when done and ignores its result once the activity is finishing.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.adapter.ReportGoodsCategoryListAdapter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.GoodsCategoryTotalResult;
import com.ralsalor.retail.member.data.GoodsSalesReportVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.CheckReportResult;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.netData.GoodsCategoryRequestData;
import com.ralsalor.retail.member.netData.GoodsCategoryResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportGoodsCategoryListActivity extends TitleActivity {
    private PullToRefreshListView mListView;
    private List<GoodsSalesReportVo> mList;
    private ReportGoodsCategoryListAdapter mAdapter;
    /**
     * One-based page index sent with each list request. Page 1 makes onPostExecute clear mList
     * before adding rows, and higher pages append to it.
     */
    private int mCurrentPage = 1;

    private String mShopId;
    private String mShopEntityId;
    /**
     * The start and end strings stay in their original form and are converted with
     * CommonUtils.String2mill at each use, with flag 0 for the start and 1 for the end.
     */
    private String mStartTime;
    private String mEndTime;
    private String categoryId;
    private String ShopType;
    /**
     * Holds the list task in flight; the task nulls this field in its own onPostExecute.
     */
    private SellListTask mListTask;
    /**
     * Gives two decimals and at least one integer digit with no grouping, so 5 becomes "5.00" and
     * 1234.5 becomes "1234.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private TextView mHeader;
    private ImageButton mExport;
    private DateDialog mCreateDateDialog;
    private ManualCreateDayTask mManualCreateDayTask;
    private ManualCreateDayCheckTask mManualCreateDayCheckTask;
    private TextView mCreateRerformButton;
    /**
     * Holds the date part of the day picked in the create dialog. It also seeds the dialog on its
     * next opening and is null until the first confirm.
     */
    private String mCreateStartTime;
    private String mCreateEndTime;
    private AccessorService accessorService;
    /**
     * Holds the remaining time from the last check result and is lowered by 1000 on each
     * one-second handler tick.
     */
    private Long remainTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_goods_category_list_layout);
        setTitleRes(R.string.report_goods_category);
        showBackbtn();
        // Must run before findViews, because findViews starts a check task whose background step
        // reads mShopId and ShopType.
        getIntentData();
        findViews();
        addListener();
    }

    private void getIntentData() {
        // Any missing extra leaves its field null, and that null is passed as it stands into the
        // request objects and the export intent.
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mShopEntityId = getIntent().getStringExtra("intent_list_shop_entityid");
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");
        ShopType = getIntent().getStringExtra("ShopType");
        categoryId = getIntent().getStringExtra("categoryId");
    }

    private void findViews() {
        mHeader = (TextView) findViewById(R.id.list_title);
        mListView = (PullToRefreshListView) findViewById(R.id.goodsCategoryList);
        mExport = (ImageButton) findViewById(R.id.reportgr_list_export);
        mCreateRerformButton = (TextView) findViewById(R.id.create_report_perform);
        // mList is only changed in place (clear and addAll) and each change is followed by
        // notifyDataSetChanged, so this instance stays the one given to the adapter.
        mList = new ArrayList<>();
        mAdapter = new ReportGoodsCategoryListAdapter(getLayoutInflater(), mList);
        mListView.setAdapter(mAdapter);
        mListView.setRefreshing();
        // A check runs as soon as the screen opens, so the create button shows the server's
        // current state before the user touches it.
        mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
        mManualCreateDayCheckTask.execute();

    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportGoodsCategoryListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to page 1 makes the next result replace the list instead of appending
                // to it.
                mCurrentPage = 1;
                mListTask = new SellListTask();
                mListTask.execute();
                // The total is requested on its own channel at the same time as the page, so the
                // header may update before or after the rows.
                getSortSum();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportGoodsCategoryListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The page is raised before the task starts, and the task reads mCurrentPage later
                // in doInBackground.
                mCurrentPage++;
                mListTask = new SellListTask();
                mListTask.execute();
                getSortSum();
            }
        });

        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportGoodsCategoryListActivity.this, ReportExportActivity.class);
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intent_export_type", 22);
                // Export gets the same shop, range, category and shop type as the list, with the
                // dates already converted to milliseconds here.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("ShopType", ShopType);
                intent.putExtra("categoryId", categoryId);
                startActivity(intent);
            }
        });

        mCreateRerformButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateDateDialog();
            }
        });
    }

    private void showCreateDateDialog() {
        // The dialog is built once and reused. The confirm and cancel listeners are set again on
        // every opening, and each new one replaces the last.
        if (mCreateDateDialog == null) {
            mCreateDateDialog = new DateDialog(this);
        }
        mCreateDateDialog.show();
        mCreateDateDialog.getConfirmButton().setText("确认生成");
        // Passes the previously confirmed day, which is null the first time, so the picker can
        // start from it.
        mCreateDateDialog.updateDays(mCreateStartTime);
        mCreateDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCreateStartTime = mCreateDateDialog.getCurrentData();
                mCreateDateDialog.dismiss();
                // The picked value goes through SpecialDate with the same day as both bounds. The
                // end is derived from the already-converted start, so both describe one day.
                mCreateStartTime = new SpecialDate(null).getDateFrm(null, mCreateStartTime, mCreateStartTime);
                mCreateEndTime = new SpecialDate(null).getDateTo(null, mCreateStartTime, mCreateStartTime);
                // Keeps only the text before the first space in each bound, and String2mill later
                // turns it into milliseconds with the start or end flag.
                mCreateStartTime = mCreateStartTime.split(" ")[0];
                mCreateEndTime = mCreateEndTime.split(" ")[0];
                SpannableString spu = new SpannableString(mCreateStartTime == null ? "" : mCreateStartTime);
                spu.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.time_bule)), 0,
                        spu.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The button is disabled and relabeled at once, without waiting for the request.
                // Only a later check result that reports isOk re-enables it.
                mManualCreateDayTask = new ManualCreateDayTask();
                mManualCreateDayTask.execute();
                mCreateRerformButton.setEnabled(false);
                mCreateRerformButton.setText(getString(R.string.report_is_doing_load));
                mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_offtime);
                ErrDialog errDialog = new ErrDialog(
                        ReportGoodsCategoryListActivity.this,
                        getString(R.string.report_goods_category_info_msg),
                        1);
                errDialog.show();
            }
        });
        mCreateDateDialog.getTitle().setText(R.string.select_time);
        mCreateDateDialog.getCancelButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCreateDateDialog.dismiss();
                    }
                });
    }


    /**
     * Handles only message 1. Each tick lowers remainTime by 1000, shows it through
     * DateUtil.timeToStrMS_EN and posts the next tick one second later while time is left. For
     * example, a check returning 3000 gives ticks showing 2000, then 1000, then 0, and the third
     * tick starts a new check instead of posting again.
     */
    final Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1)
            {
                remainTime = remainTime - 1000;
                String remainT = DateUtil.timeToStrMS_EN(remainTime)  ;
                mCreateRerformButton.setText(remainT+"\n生成中...");
                if(remainTime>0){
                    Message ms = handler.obtainMessage(1);
                    handler.sendMessageDelayed(ms, 1000);
                }else{
                    mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                    mManualCreateDayCheckTask.execute();

                }
            }
        }
    };

    /**
     * Takes no parameters and builds its request from the activity's fields, sending the picked
     * day's start and end and the shop entity id.
     */
    private class ManualCreateDayTask extends AsyncTask<GoodsCategoryRequestData, Void, BaseResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportGoodsCategoryListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(GoodsCategoryRequestData... params) {
            GoodsCategoryRequestData baseReq = new GoodsCategoryRequestData();
            baseReq.setSessionId(ReportGoodsCategoryListActivity.this
                    .mApplication.getmSessionId());
            baseReq.generateSign();
            baseReq.setShopId(mShopId);
            baseReq.setShopType(ShopType);
            baseReq.setShopEntityId(mShopEntityId);
            baseReq.setStartTime(CommonUtils.String2mill(mCreateStartTime, 0));
            baseReq.setEndTime(CommonUtils.String2mill(mCreateEndTime, 1));
            return accessor.execute(Constants.REPORT_DAILY_CREATE, new Gson().toJson(baseReq),
                    Constants.HEADER, BaseResult.class);
        }

        @Override
        protected void onPostExecute(BaseResult errorResult) {
            super.onPostExecute(errorResult);
            stop();
            if (!isFinishing()) {
                mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                mManualCreateDayCheckTask.execute();
            }
        }

        /**
         * Called from onPostExecute, when the task has already finished, so cancel has no effect
         * on it. The useful part is clearing mManualCreateDayTask.
         */
        private void stop() {
            if (mManualCreateDayTask != null) {
                mManualCreateDayTask.cancel(true);
                mManualCreateDayTask = null;
            }
        }

    }

    /**
     * Sends only the session, shop id and shop type, with no dates. The result decides whether the
     * create button is enabled or counting down.
     */
    private class ManualCreateDayCheckTask extends AsyncTask<GoodsCategoryRequestData, Void, CheckReportResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportGoodsCategoryListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CheckReportResult doInBackground(GoodsCategoryRequestData... params) {
            GoodsCategoryRequestData baseReq = new GoodsCategoryRequestData();
            baseReq.setSessionId(ReportGoodsCategoryListActivity.this
                    .mApplication.getmSessionId());
            baseReq.generateSign();
            baseReq.setShopId(mShopId);
            baseReq.setShopType(ShopType);
            return accessor.execute(Constants.REPORT_DAILY_CHECK_CREATE, new Gson().toJson(baseReq),
                    Constants.HEADER, CheckReportResult.class);
        }

        @Override
        protected void onPostExecute(CheckReportResult bussCheckResult) {
            super.onPostExecute(bussCheckResult);
            stop();

            // Returns before touching any view once the activity is finishing, so a late response
            // does not update a closing screen.
            if (isFinishing()) {
                return;
            }
            if (bussCheckResult != null) {
                if ("success".equals(bussCheckResult.getReturnCode())) {
                    // When isOk is true the button is enabled with empty text and the on
                    // background. Otherwise it stays disabled and a countdown starts from the
                    // returned remaining time.
                    if (bussCheckResult.getIsOk()) {
                        mCreateRerformButton.setEnabled(true);
                        mCreateRerformButton.setText("");
                        mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_on);

                    } else {
                        mCreateRerformButton.setEnabled(false);
                        mCreateRerformButton.setText(getString(R.string.report_is_doing_load));
                        mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_offtime);
                        remainTime = bussCheckResult.getRemainTime();
                        // The first tick comes one second after the result arrives, so the first
                        // value shown is the remaining time minus 1000.
                        Message msg = handler.obtainMessage(1); 
                        handler.sendMessageDelayed(msg, 1000);
                    }
                } else if ("CS_MSG_000019".equals(bussCheckResult.getExceptionCode())) {
                    // For this exception code LoginAgainTask runs first. Only if it succeeds is
                    // the check repeated, and an info dialog is shown alongside it.
                    LoginAgainTask.TokenResultListener tokenResultListener = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                            mManualCreateDayCheckTask.execute();
                            ErrDialog errDialog = new ErrDialog(
                                    ReportGoodsCategoryListActivity.this,
                                    getString(R.string.report_create_info_msg),
                                    1);
                            errDialog.show();
                        }
                    };
                    new LoginAgainTask(ReportGoodsCategoryListActivity.this, tokenResultListener).execute();
                } else {
                    // Any other failure shows the exception code itself as the dialog text, or the
                    // net_error string when the code is null.
                    String returnMsg ;
                    if(null != bussCheckResult.getExceptionCode()){
                        returnMsg = bussCheckResult.getExceptionCode();
                    }else{
                        returnMsg =getString(R.string.net_error);
                    }
                    ErrDialog errorDialog = new ErrDialog(ReportGoodsCategoryListActivity.this, returnMsg,
                            1);
                    errorDialog.show();
                }
            } else {
                // A null result, with no response object at all, shows net_error through the
                // dialog's two-argument constructor.
                String returnMsg = getString(R.string.net_error);
                ErrDialog errorDialog = new ErrDialog(ReportGoodsCategoryListActivity.this, returnMsg);
                errorDialog.show();
            }
        }

        private void stop() {
            if (mManualCreateDayCheckTask != null) {
                mManualCreateDayCheckTask.cancel(true);
                mManualCreateDayCheckTask = null;
            }
        }

    }

    /**
     * Loads one page of category rows for mCurrentPage. The result decides whether more pages can
     * be pulled up.
     */
    private class SellListTask extends AsyncTask<GetOrderDataRequestData, Void, GoodsCategoryResult> {

        int mode;
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportGoodsCategoryListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GoodsCategoryResult doInBackground(GetOrderDataRequestData... params) {
            GetOrderDataRequestData baseReq = new GetOrderDataRequestData();
            baseReq.setSessionId(ReportGoodsCategoryListActivity.this
                    .mApplication.getmSessionId());
            baseReq.generateSign();
            baseReq.setShopId(mShopId);
            baseReq.setStartTime(CommonUtils.String2mill(mStartTime, 0));
            baseReq.setEndTime(CommonUtils.String2mill(mEndTime, 1));
            baseReq.setCurrentPage(mCurrentPage);
            // The entity id comes from the current login result, not from the intent's
            // mShopEntityId.
            baseReq.setEntityId(LoginInfoHelper.getInstance().getLoginResult().getEntityId());
            baseReq.setShopType(ShopType);
            // orderSrc is set to 1 or 2 only when ShopType is "1" or "2", and it is left unset for
            // any other value, including null.
            if ("1".equals(ShopType)) {
                baseReq.setOrderSrc((byte) 1);
            } else if ("2".equals(ShopType)) {
                baseReq.setOrderSrc((byte) 2);
            }
            baseReq.setCategoryId(categoryId);
            return accessor.execute(Constants.REPORT_GOODS_CATEGORY_LIST, new Gson().toJson(baseReq),
                    Constants.HEADER, GoodsCategoryResult.class);
        }

        @Override
        protected void onPostExecute(GoodsCategoryResult recResult) {
            super.onPostExecute(recResult);
            stop();
            if (ReportGoodsCategoryListActivity.this.isFinishing()) {
                return;
            }

            // The refresh indicator is stopped whether or not a result arrived.
            mListView.onRefreshComplete();
            if (recResult != null) {
                if ("success".equals(recResult.getReturnCode())) {
                    // Clearing happens only after a success response, so a failed refresh leaves
                    // the rows already on screen.
                    if (mCurrentPage == 1) {
                        mList.clear();
                    }
                    if (recResult.getVoList() != null && recResult.getVoList().size() > 0) {// 有响应对象
                        // A non-empty page sets the footer view, appends the rows and switches to
                        // Mode.BOTH, which lets the user pull up for the next page.
                        setFooterView(mListView);
                        mList.addAll(recResult.getVoList());
                        mAdapter.notifyDataSetChanged();
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);

                    } else {
                        // An empty first page forces the header total to zero here, because no
                        // rows match the range.
                        if (mCurrentPage == 1) { // 显示默认合计为0.00
                            mHeader.setText("合计: ¥0.00");
                        }
                        // An empty page limits the list to pull-down, which stops further paging
                        // until a pull-down refresh restores Mode.BOTH.
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        // The header view is set only when nothing at all is listed, meaning page
                        // 1 came back empty.
                        if (mList.size() == 0) {
                            setHeaderView(mListView, 84);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else if ("CS_MSG_000019".equals(recResult.getExceptionCode())) {
                    // After LoginAgainTask succeeds, the same page is requested again because
                    // mCurrentPage is unchanged. The total is not requested again here.
                    LoginAgainTask.TokenResultListener tokenResultListener = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mListTask = new SellListTask();
                            mListTask.execute();
                        }
                    };
                    new LoginAgainTask(ReportGoodsCategoryListActivity.this, tokenResultListener).execute();
                } else {
                    String returnMsg ;
                    if(null != recResult.getExceptionCode()){
                        returnMsg = recResult.getExceptionCode();
                    }else{
                        returnMsg =getString(R.string.net_error);
                    }
                    ErrDialog errorDialog = new ErrDialog(ReportGoodsCategoryListActivity.this, returnMsg,
                            1);
                    errorDialog.show();
                }
            } else {
                String returnMsg = getString(R.string.net_error);
                ErrDialog errorDialog = new ErrDialog(ReportGoodsCategoryListActivity.this, returnMsg);
                errorDialog.show();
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
     * Requests the total for the same shop, range, shop type, category and order source as the
     * list, without a page number. Each call makes a new AccessorService and stores it in the
     * field that failure later uses.
     */
    private void getSortSum() {
        accessorService = new AccessorService(this);
        RequstModel<Map<String, Object>> requstModel = null;
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("shopId", mShopId);
        paramsMap.put("startTime", CommonUtils.String2mill(mStartTime, 0));
        paramsMap.put("endTime", CommonUtils.String2mill(mEndTime, 1));
        paramsMap.put("entityId", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
        paramsMap.put("shopType", ShopType);
        if ("1".equals(ShopType)) {
            paramsMap.put("orderSrc", (byte) 1);
        } else if ("2".equals(ShopType)) {
            paramsMap.put("orderSrc", (byte) 2);
        }
        paramsMap.put("categoryId", categoryId);
        requstModel = new RequstModel<Map<String, Object>>(paramsMap);
        requstModel.setUrl(Constants.REPORT_GOODS_CATEGORY_LIST_TOTAL);

        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this,
                GoodsCategoryTotalResult.class, true) {

            @Override
            public void failure(String errorCode, int type) {
                // For this code the total is requested again directly, without LoginAgainTask, and
                // each further failure with the same code repeats the call.
                if ("CS_MSG_000019".equals(errorCode)) {
                    getSortSum();
                } else if ("CANCEL_REQUSET".equals(errorCode)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        // A type of 1 is passed through unchanged, and every other type is shown
                        // as 1.
                        if (type == 1) {
                            new ErrDialog(ReportGoodsCategoryListActivity.this, errorCode, type).show();
                        } else {
                            new ErrDialog(ReportGoodsCategoryListActivity.this, errorCode,
                                    1).show();
                        }
                    }
                }
            }

            @Override
            public void success(Object errorBean) {
                GoodsCategoryTotalResult result = (GoodsCategoryTotalResult) errorBean;
                // A null result or a null amount shows zero. Otherwise the amount is formatted
                // with priceFormat, so 1234.5 shows as "合计: ¥1234.50".
                if (result != null && result.getTotalAmount() != null) {
                    mHeader.setText("合计: ¥" + priceFormat.format(result.getTotalAmount()));
                } else {
                    mHeader.setText("合计: ¥0.00");
                }
            }
        });

    }

}
