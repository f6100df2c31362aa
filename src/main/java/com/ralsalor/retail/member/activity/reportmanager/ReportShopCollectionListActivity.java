/*
 * Shows a shop's payment-collection report for a date range as a paged, pull-to-refresh list
 * grouped by day, with export and, for today's report, manual report generation with a countdown.
 * findViews reads the date, shop, entity and origin values from the intent, and every request
 * built by the three AsyncTasks uses these fields. SellListTask loads one page at a time into
 * mList, and GoodsAdapter draws it; each day's pay-type rows are flattened and tagged so the first
 * row of a day carries a date header. ManualCreateDayCheckTask asks whether generation is allowed;
 * if it is not, it starts the handler's one-second countdown, which runs the check again when the
 * time runs out. The origin text is matched against originStatus to pick the order source and
 * whether rows open a detail screen.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.HandoverPayType;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.CheckReportResult;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.netData.GoodsCategoryRequestData;
import com.ralsalor.retail.member.netData.HandoverPayTypeResult;
import com.ralsalor.retail.member.util.DateUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店收款Activity
 */
public class ReportShopCollectionListActivity extends TitleActivity {
    /**
     * The pull-to-refresh list. Its mode switches between pull-down only and both directions,
     * depending on whether the last page returned any data.
     */
    private PullToRefreshListView mListView;
    /**
     * Flattened rows from every loaded page, in server order. It is cleared only when page 1
     * arrives, so pull-up pages are appended after the rows already shown.
     */
    private List<HandoverPayType> mList;
    private GoodsAdapter mAdapter;
    /**
     * Holds the list request that is running, so onDestroy can cancel it. It is replaced on every
     * pull and set to null by the task's own stop().
     */
    private SellListTask mListTask;
    /**
     * Date strings from the intent. Each request turns them into milliseconds with
     * CommonUtils.String2mill, using 0 for the start and 1 for the end.
     */
    private String mStartTime, mEndTime;
    private Button mExport;
    private String mShopId;
    /**
     * Origin label from the intent, compared by text with originStatus. Any other value, or null,
     * matches no entry.
     */
    private String origin;
    private TextView mCreateRerformButton;
    private ManualCreateDayTask mManualCreateDayTask;
    private ManualCreateDayCheckTask mManualCreateDayCheckTask;
    /**
     * Index 0 is "all", 1 is the physical store and 2 is the micro store. Origin is compared with
     * these literals to choose the order source, the export shopType and whether rows can be
     * clicked.
     */
    private final String [] originStatus={"全部","实体门店","微店"};
    /**
     * One-based page number sent with each list request. Pull-down resets it to 1, and pull-up
     * adds 1 before the request.
     */
    private int currentPage =1;
    /**
     * Milliseconds left before generation is allowed, as reported by the check request. The
     * handler takes 1000 off it on each one-second tick.
     */
    private Long remainTime;
    private String mShopEntityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views must be looked up in findViews before addListener attaches handlers to them.
        // initViews needs the list view found, and mList must exist before setAdapter, because
        // getCount reads mList.
        this.setContentView(R.layout.member_card_transaction_search_result_layout);
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the list task is cancelled here; the two manual-generation tasks and the handler
        // are left as they are.
        if (mListTask != null) {
            mListTask.stop();
        }
    }

    private void findViews() {
        setTitleRes(R.string.report_shopcollection_report);
        showBackbtn();
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mShopEntityId=getIntent().getStringExtra("intent_list_shop_entityid");
        origin =getIntent().getStringExtra("origin");
        // A value of "1" marks today's report. Only then is the generate button shown and its
        // state checked on the server at once.
        String isToday =getIntent().getStringExtra("isToday");
        mExport = (Button) this
                .findViewById(R.id.r_transaction_export);
        mCreateRerformButton = (TextView) this
                .findViewById(R.id.create_report_perform);
        // For any other value the button keeps the visibility set in the layout, and no check
        // request is sent.
        if("1".equals(isToday)){
            mCreateRerformButton.setVisibility(View.VISIBLE);
            mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
            mManualCreateDayCheckTask.execute();
        }
        mListView = (PullToRefreshListView)findViewById(R.id.member_card_transaction_search_result_records_lv);

    }

    /***
     * addListener
     */
    private void addListener() {
        //导出
        mExport.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportShopCollectionListActivity.this, ReportExportActivity.class);
                // The export screen is given millisecond timestamps, while the list request
                // divides the same values by 1000 to send seconds.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime,0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime,1));
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intent_list_shop_entityid", mShopEntityId);
                // For example, origin "实体门店" gives shopType "1" and "微店" gives "2"; "全部" or null
                // gives no shopType.
                intent.putExtra("shopType", (originStatus[1].equals(origin)? "1"
                        : (originStatus[2].equals(origin)? "2" : null)));
                intent.putExtra("intent_export_type", 11);
                startActivity(intent);
            }

        });
        //手动生成
        mCreateRerformButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                // The button is disabled and shows the in-progress text right away, so it cannot
                // start a second generation. Only a successful check with isOk re-enables it.
                mManualCreateDayTask = new ManualCreateDayTask();
                mManualCreateDayTask.execute();
                mCreateRerformButton.setEnabled(false);
                mCreateRerformButton.setText(getString(R.string.report_is_doing_load));
                mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_offtime);
                final ErrDialog errDialog = new ErrDialog(ReportShopCollectionListActivity.this,getString(R.string.report_shop_collection_msg),1);
                errDialog.show();
            }
        });
        
        // The listener carries all paging. Pull-down reloads from page 1, and pull-up, which is
        // possible only in BOTH mode, asks for the next page.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            /**
             * 刷新
             */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新，从第一页重新加载
                  String label = DateUtils.formatDateTime(
                          ReportShopCollectionListActivity.this,
                          System.currentTimeMillis(),
                          DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                  refreshView.getLoadingLayoutProxy()
                          .setLastUpdatedLabel(label);
                  // Resetting to page 1 makes onPostExecute clear mList before adding the new
                  // rows, so a refresh replaces the list instead of appending to it.
                  currentPage = 1;
                mListTask = new SellListTask();
                mListTask.execute();
            }

            /**
             * 加载更多
             */
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        ReportShopCollectionListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // The page is raised before the request, so the task sends the new page number. It
                // is not lowered again if that page comes back empty.
                currentPage++;

                mListTask = new SellListTask();
                mListTask.execute();
            }
        });
    }

    /***
     * initViews
     */
    private void initViews() {
        mList = new ArrayList<HandoverPayType>();
        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);
        // Pull-down only until a page returns data, so an empty list cannot ask for a second page.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Nothing else starts the first SellListTask, so the first load depends on setRefreshing
        // calling onPullDownToRefresh.
        mListView.setRefreshing();
    }

    /***
     * SellListTask
     */
    private class SellListTask  extends AsyncTask<GetOrderDataRequestData, Void, HandoverPayTypeResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(
                ReportShopCollectionListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected HandoverPayTypeResult doInBackground(GetOrderDataRequestData... params) {
            GetOrderDataRequestData requestData = new GetOrderDataRequestData();
            requestData.setSessionId(BaseActivity.mApplication.getmSessionId());
            requestData.generateSign();
            requestData.setShopId(mShopId);
            requestData.setShopEntityId(mShopEntityId);
            requestData.setCurrPage(currentPage);
            if(originStatus[1].equals(origin)){
                requestData.setOrderSrc((byte)1);
            }else if (originStatus[2].equals(origin)){
                requestData.setOrderSrc((byte)2);
            }
            requestData.setStartTime(CommonUtils.String2mill(mStartTime,0)/1000);
            requestData.setEndTime(CommonUtils.String2mill(mEndTime,1)/1000);
            // The request runs on the background thread. A null result is treated as a network
            // error in onPostExecute.
            return accessor.execute(Constants.REPORT_SHOP_COLLECTION_LIST,new Gson().toJson(requestData),  Constants.HEADER,
                    HandoverPayTypeResult.class);
        }
        @Override
        protected void onPostExecute(HandoverPayTypeResult result) {
            super.onPostExecute(result);
            // Releases the reference held in mListTask before the result is handled.
            stop();
            // No view is touched once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            // The refresh indicator is stopped before the result is checked, so it ends on
            // success, on re-login and on errors alike.
            mListView.onRefreshComplete();
            if (result != null) {
                if ("success".equals(result.getReturnCode())) {
                    // Page 1 replaces the rows already shown; later pages are appended.
                    if(currentPage==1){
                        mList.clear();
                    }
                   // Each entry is one day. Its pay-type rows all get that day's date, and only
                   // the first row gets the day's total. That pair makes getView draw the date
                   // header on that row alone. A day with no rows adds nothing.
                   if(result.getHandoverPayTypeVos() != null && result.getHandoverPayTypeVos().size() > 0){
                       for(int i = 0; i < result.getHandoverPayTypeVos().size(); i++){
                           List<HandoverPayType> list = result.getHandoverPayTypeVos().get(i).getHandoverPayTypes();
                           if (list != null && list.size() > 0){
                               list.get(0).setTotalSalesAmount(result.getHandoverPayTypeVos().get(i).getTotalSalesAmount());
                               for (int j = 0; j < list.size(); j++){
                                   list.get(j).setDateStr(result.getHandoverPayTypeVos().get(i).getCurrDate());
                               }
                               setFooterView(mListView);
                               mList.addAll(list);
                           }
                       }

                       // A page with data turns on pull-up, so the next page can be loaded.
                       mListView.setMode(PullToRefreshBase.Mode.BOTH);
                       mAdapter.notifyDataSetChanged();
                   }else {
                       mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                       if(mList.size() == 0){
                           setHeaderView(mListView,0);
                           mAdapter.notifyDataSetChanged();
                       }
                   }

                }else if("CS_MSG_000019".equals(result.getExceptionCode())){
                    LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                          mListTask = new SellListTask();
                          mListTask.execute();
                        }
                    };
                    new LoginAgainTask(ReportShopCollectionListActivity.this, listener).execute();
                }else {
                    // The exception code itself is shown as the message; the generic network-error
                    // text is used only when there is no code.
                    String errMsg;
                    if (result.getExceptionCode() != null) {
                        errMsg = result.getExceptionCode();
                    } else {
                        errMsg = getString(R.string.net_error);
                    }
                    final ErrDialog errDialog = new ErrDialog(ReportShopCollectionListActivity.this,errMsg,1);
                    errDialog.show();
                }
            } else {
                String errMsg = getString(R.string.net_error);
                final ErrDialog errDialog = new ErrDialog(ReportShopCollectionListActivity.this,errMsg);
                errDialog.show();
            }
        }
        private void stop() {
            if (mListTask != null) {
                mListTask.cancel(true);
                mListTask = null;
            }
        }
    }

    /***
     * GoodsAdapter
     */
    private class GoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public HandoverPayType getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int positon, View view, ViewGroup parent) {
            // Rows are recycled. The holder is stored as the view's tag the first time and read
            // back afterwards, so findViewById runs only when a row is inflated.
            final ViewHolder holder;

            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(ReportShopCollectionListActivity.this).inflate(
                        R.layout.shop_collection_list_item, null);
                holder.image = (ImageView) view.findViewById(R.id.s_c_l_i_arrow_right);
                holder.name = (TextView) view.findViewById(R.id.s_c_l_i_name);
                holder.money = (TextView) view.findViewById(R.id.s_c_l_i_money);
                holder.rl = (LinearLayout) view.findViewById(R.id.s_c_l_i_rl);
                holder.head = (LinearLayout) view.findViewById(R.id.head);
                holder.headText = (TextView) view.findViewById(R.id.headText);
                view.setTag(holder);
            } else {
                holder = (ViewHolder)view.getTag();
            }

            final HandoverPayType vo = getItem(positon);

            holder.name.setText(vo.getPayMode() == null ? "-" : vo.getPayMode());
            // A null or positive amount is drawn red: 12.50 shows as "¥12.50" and null as "¥0.00".
            // In the else branch a negative amount such as -3.00 shows green as "-¥3.00".
            if(vo.getSalesAmount() == null || BigDecimal.ZERO.compareTo(vo.getSalesAmount()) == -1){
                holder.money.setTextColor(getResources().getColor(R.color.standard_red));
                holder.money.setText(vo.getSalesAmount() != null ? "¥"+vo.getSalesAmount() :"¥0.00");
            }else {
                holder.money.setTextColor(getResources().getColor(R.color.standard_green));
                if(BigDecimal.ZERO.compareTo(vo.getSalesAmount()) == -1){
                    holder.money.setTextColor(getResources().getColor(R.color.standard_red));
                    holder.money.setText("¥0.00");
                }else {
                    holder.money.setText("-¥"+vo.getSalesAmount().abs());
                }
            }

            // Only the first row of each day has both a date and a total, so the header is shown
            // once per day. Recycled views are hidden again here.
            if(vo.getDateStr() == null || vo.getTotalSalesAmount() == null){
                holder.head.setVisibility(View.GONE);
            }else {
                holder.head.setVisibility(View.VISIBLE);
                // The date is in seconds and is multiplied by 1000L, so the product is a long and
                // cannot overflow an int. For example, 1,700,000,000 becomes 1,700,000,000,000 ms.
                holder.headText.setText(vo.getDateStr() != null ? DateUtil.timeToStrYMD_EN(vo.getDateStr().intValue()*1000L)+"  "+ String.format(getString(R.string.recharge_num_yuan2), vo.getTotalSalesAmount()+"") :"");
            }


            // For "all" and micro-store origins the arrow is hidden and no click is set. Any other
            // origin, null included, gets a listener that opens the detail screen for that day and
            // pay kind.
            if (originStatus[0].equals(origin)||originStatus[2].equals(origin)){
                holder.image.setVisibility(View.GONE);
            }else {
                holder.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ReportShopCollectionListActivity.this, ReportShopCollectionDetailActivity.class);
                        intent.putExtra("intent_list_shopid", mShopId);
                        intent.putExtra("intent_list_shop_entityid", mShopEntityId);
                        intent.putExtra("intent_list_lasttime",vo.getDateStr());
                        intent.putExtra("intent_list_type",vo.getKindPayId());
                        intent.putExtra("intent_name",vo.getPayMode());
                        intent.putExtra("isInclude",vo.getIsInclude());
                        startActivity(intent);
                    }
                });
            }

            return view;
        }

        /**
         * Caches a row's child views, so recycled rows skip the lookups.
         */
        class ViewHolder {
            ImageView image;
            TextView name;
            TextView money;
            LinearLayout rl;
            LinearLayout head;
            TextView headText;
        }
    }

    /***
     * ManualCreateDayTask
     */
    private class ManualCreateDayTask extends AsyncTask<GoodsCategoryRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportShopCollectionListActivity.this,
                1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(GoodsCategoryRequestData... params) {
            GetOrderDataRequestData requestData = new GetOrderDataRequestData();
            requestData.setSessionId(BaseActivity.mApplication.getmSessionId());
            requestData.generateSign();
            requestData.setShopId(mShopId);
            // The entity id is sent when the login's entity model is 1, or when it is 2 and the
            // origin is the physical store.
            if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                    || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                    && originStatus[1].equals(origin))){
                requestData.setShopEntityId(mShopEntityId);
            }
            requestData.setCurrPage(currentPage);
            if(originStatus[1].equals(origin) || origin==null){
                requestData.setOrderSrc((byte)1);
            }else if(originStatus[2].equals(origin)){
                requestData.setOrderSrc((byte)2);
            }
            requestData.setStartTime(CommonUtils.String2mill(mStartTime,0)/1000);
            requestData.setEndTime(CommonUtils.String2mill(mEndTime,1)/1000);
            return accessor.execute(Constants.REPORT_SHOP_COLLECTION_MANUALLY_EXPORT, new Gson()
                    .toJson(requestData),  Constants.HEADER, BaseResult.class);
        }
        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            // The response is not read. The button stays in its disabled state until a check task
            // reports isOk.
            stop();
        }
        private void stop() {
            if (mManualCreateDayTask != null) {
                mManualCreateDayTask.cancel(true);
                mManualCreateDayTask = null;
            }
        }
    }

    private class ManualCreateDayCheckTask extends AsyncTask<GoodsCategoryRequestData, Void, CheckReportResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportShopCollectionListActivity.this,
                1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CheckReportResult doInBackground(GoodsCategoryRequestData... params) {
            GetOrderDataRequestData requestData = new GetOrderDataRequestData();
            requestData.setSessionId(BaseActivity.mApplication.getmSessionId());
            requestData.generateSign();
            requestData.setShopId(mShopId);
            if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                    || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                    && originStatus[1].equals(origin))){
                requestData.setShopEntityId(mShopEntityId);
            }
            requestData.setCurrPage(currentPage);
            if(originStatus[1].equals(origin) || origin==null){
                requestData.setOrderSrc((byte)1);
            }else if(originStatus[2].equals(origin)){
                requestData.setOrderSrc((byte)2);
            }
            requestData.setStartTime(CommonUtils.String2mill(mStartTime,0)/1000);
            requestData.setEndTime(CommonUtils.String2mill(mEndTime,1)/1000);
            return accessor.execute(Constants.REPORT_SHOP_COLLECTION_MANUALLY_EXPORT_CHECK,
                    new Gson().toJson(requestData),
                    Constants.HEADER, CheckReportResult.class);
        }
        @Override
        protected void onPostExecute(CheckReportResult result) {
            super.onPostExecute(result);
            stop();
            if (result != null) {
                // The finishing check is made only for a non-null result; the null branch still
                // shows its dialog.
                if (isFinishing()) {
                    return;
                }
                if ("success".equals(result.getReturnCode())) {
                    // When generation is allowed, the button is enabled and its text is cleared so
                    // only the "on" background shows.
                    if(result.getIsOk()){
                        mCreateRerformButton.setEnabled(true);
                        mCreateRerformButton.setText("");
                        mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_on);
                    }else {
                        mCreateRerformButton.setEnabled(false);
                        mCreateRerformButton.setText(getString(R.string.report_is_doing_load));
                        mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_offtime);
                        // When generation is not allowed, the remaining time is stored and the
                        // first countdown tick is posted one second later.
                        remainTime= result.getRemainTime();
                        Message msg = handler.obtainMessage(1);
                        handler.sendMessageDelayed(msg, 1000);
                    }
                }else if("CS_MSG_000019".equals(result.getExceptionCode())){
                    LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                            mManualCreateDayCheckTask.execute();
                            final ErrDialog errDialog = new ErrDialog(ReportShopCollectionListActivity.this,getString(R.string.report_create_info_msg),1);
                            errDialog.show();
                        }
                    };
                    new LoginAgainTask(ReportShopCollectionListActivity.this, listener).execute();
                }else {
                    String errMsg;
                    if (result.getExceptionCode() != null) {
                        errMsg = result.getExceptionCode();
                    } else {
                        errMsg = getString(R.string.net_error);
                    }
                    final ErrDialog errDialog = new ErrDialog(ReportShopCollectionListActivity.this,errMsg);
                    errDialog.show();
                }
            } else {
                String errMsg = getString(R.string.net_error);
                final ErrDialog errDialog = new ErrDialog(ReportShopCollectionListActivity.this,errMsg);
                errDialog.show();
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
     * The handler uses the looper of the thread that creates the activity, so handleMessage can
     * update the button. Only message 1, the countdown tick, is handled.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each tick takes one second off and shows the rest as minutes and seconds
                    // above the in-progress text. For example, 3000 becomes 2000, then 1000, then
                    // 0; at 0 the check task runs again instead of posting another tick.
                    remainTime = remainTime -1000;
                    String dueTimeString = DateUtil.timeToStrMS_EN(remainTime);
                    mCreateRerformButton.setText(dueTimeString+"\n生成中...");
                    if(remainTime>0){
                        Message msg1 = handler.obtainMessage(1);
                        handler.sendMessageDelayed(msg1,1000);
                    }else {
                        mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                        mManualCreateDayCheckTask.execute();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
