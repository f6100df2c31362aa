/*
 * Shows a paged list of sales orders for one shop and time range, with order-number search,
 * barcode scanning and an export entry. Intent extras fix the shop, range, search key and mode,
 * and SellListTask builds each request from those fields plus the lastDateTime cursor. A
 * successful response either replaces mList (cursor 0) or appends to it, and GoodsAdapter renders
 * mList. Pull-down, a search or a scan result resets the cursor to reload from the first page,
 * while pull-up keeps it to fetch the next page of 20. Tapping a row opens
 * ReportSellDetailActivity, and confirming the export dialog opens ReportExportActivity with the
 * same range and key.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.OrderReportVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.netData.GetOrderDataResult;
import com.ralsalor.retail.member.util.OrderNoUtil;
import com.ralsalor.retail.member.util.SearchView;
import com.google.gson.Gson;
import com.mining.app.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportSellListActivity extends TitleActivity {

    /**
     * Holds the "zidingyi" extra; only the value "YES" makes the range use the extra start and end
     * parts in mStartTime_add and mEndTime_add.
     */
    private String                      type;

    private TextView                    mHeader;
    private PullToRefreshListView       mListView;
    private SearchView                  mSearchView;
    private String                      mShopId;
    private String                      mShopEntityId;
    private String                      mStartTime;
    private String                      mEndTime;
    /**
     * Read from the intent only when type is "YES", and used only in that case, so otherwise they
     * stay null.
     */
    private String                      mStartTime_add;
    private String                      mEndTime_add;
    /**
     * Current order-number search key, sent as the request code; it starts from the intent, then
     * gets replaced by the search box text or a scan result.
     */
    private String                      code;

    private List<OrderReportVo>         mList;
    private GoodsAdapter                mAdapter;
    private SellListTask                mListTask;
    private DecimalFormat               decimalFormat            = new DecimalFormat("#0.00");

    private CommonSelectTypeDialog      mTypeDialog;
    private String                      mType;
    /**
     * Labels offered by the export dialog; the chosen one is forwarded as exportType.
     */
    private final String                allType[]                = new String[] { "交易流水报表(无商品明细)",
                                                                         "交易流水报表(有商品明细)" };
    /**
     * Paging cursor: 0 asks for the first page, and after each success it takes the server's
     * lastTime so the next pull-up continues from there.
     */
    private Long                        lastDateTime             = 0l;

    private boolean                     FriendFlg                = false;

    /**
     * Sent as searchType only in the shop mode and only when nonzero; getIntExtra defaults it to
     * 0, which leaves the field unset.
     */
    private Integer                     val;
    /**
     * Sent as the order type on every request and forwarded to the export screen as valType.
     */
    private Integer                     valType;
    private ImageButton                 mExport;
    private ArrayList<String>           list                     = new ArrayList<String>();
    /**
     * When non-null, the screen works in per-user mode: export is hidden, the request carries
     * userId and optType, and a different endpoint is used.
     */
    private String                      userId;
    /**
     * Defaults to 1 when the intent has no optType extra; read only in per-user mode.
     */
    private Byte                        optType;
    private ImageButton                 mReportListScan; 

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_sell_list_layout);

        // All extras are read before findViews, because findViews hides the export button based on
        // userId and pre-fills the search box with code.
        mShopId = getIntent().getStringExtra("intent_r_sell_shopid");
        mShopEntityId = getIntent().getStringExtra("intent_list_shop_entityid");
        mStartTime = getIntent().getStringExtra("intent_r_sell_starttime");
        mEndTime = getIntent().getStringExtra("intent_r_sell_endtime");
        type = getIntent().getStringExtra("zidingyi");
        if ("YES".equals(type)) {
            mStartTime_add = getIntent().getStringExtra("intent_r_sell_starttime_add");
            mEndTime_add = getIntent().getStringExtra("intent_r_sell_endtime_add");
        }
        code = getIntent().getStringExtra("code");
        FriendFlg = getIntent().getBooleanExtra("FriendFlg", false);
        val = getIntent().getIntExtra("INTNET_R_VAL", 0);
        valType = getIntent().getIntExtra("INTNET_R_VALTYPE", 0);
        optType = getIntent().getByteExtra("optType", (byte) 1);
        userId = getIntent().getStringExtra("userId");
        list.addAll(Arrays.asList(allType));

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
        // Cancelling a running AsyncTask means its onPostExecute is not called, so no result
        // touches views after the activity is gone.
        if (mListTask != null) {
            mListTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {

        setTitleRes(R.string.report_sell_detail);
        showBackbtn();
        mExport = (ImageButton) findViewById(R.id.reportsell_list_export);
        // Export is offered only in the shop mode; in per-user mode the button is removed from the
        // layout.
        if (userId != null) {
            mExport.setVisibility(View.GONE);
        }
        mHeader = (TextView) findViewById(R.id.r_s_l_header);
        mListView = (PullToRefreshListView) findViewById(R.id.r_s_l_lv);
        mListView.setRefreshing();
        mSearchView = (SearchView) findViewById(R.id.r_gr_l_swap_title);
        mSearchView.setVisibility(View.VISIBLE);
        // Limits the order-number input to 50 characters.
        mSearchView.getSearchInput().setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
        mSearchView.getSearchInput().setHint("单号");
        mSearchView.getSearchInput().setText(code);
        mReportListScan = (ImageButton)findViewById(R.id.report_list_scan);
        mReportListScan.setVisibility(View.VISIBLE);
    }

    private void addListener() {

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                String label = DateUtils.formatDateTime(ReportSellListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down always starts over from the first page, so the result handler clears
                // mList and refreshes the totals header.
                lastDateTime = 0l;
                mListTask = new SellListTask();
                mListTask.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                String label = DateUtils.formatDateTime(ReportSellListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up keeps lastDateTime, so the server returns the page after the last loaded
                // one and the result is appended.
                mListTask = new SellListTask();
                mListTask.execute();
            }
        });

        mSearchView.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Takes the typed key, even if empty, and resets the cursor so the reload replaces
                // the current list instead of appending to it.
                code = mSearchView.getSearchInput().getText().toString();
                lastDateTime = 0l;
                mListView.setRefreshing();
            }
        });

        mReportListScan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startScan();
            }
        });

        mExport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });

    }

    private void startScan() {
        Intent intent = new Intent();
        intent.setClass(ReportSellListActivity.this, MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 130 is the value onActivityResult matches to read the scanned code.
        startActivityForResult(intent, 130);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
        case 130:
            if (resultCode == RESULT_OK) {
                Bundle bundle = intent.getExtras();
                // The scanned text becomes both the search key and the visible input, and the
                // cursor reset makes the reload start from the first page.
                code = bundle.getString("result");
                mSearchView.getSearchInput().setText(code);
                lastDateTime = 0l;
                mListView.setRefreshing();
            }
            break;
        default:
            break;
        }
    }

    private void showTypeDialog() {
        // The dialog and its button listeners are built once; later taps only show the same
        // instance again.
        if (mTypeDialog == null) {
            mTypeDialog = new CommonSelectTypeDialog(ReportSellListActivity.this, list);
            mTypeDialog.show();
            mTypeDialog.getTitle().setText("导出报表类型");
            mTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mType = mTypeDialog.getCurrentData();
                    mTypeDialog.dismiss();
                    Intent intent = new Intent(ReportSellListActivity.this, ReportExportActivity.class);
                    intent.putExtra("intent_export_shopid", mShopId);
                    intent.putExtra("intent_list_shop_entityid", mShopEntityId);
                    intent.putExtra("intent_export_type", 3);
                    // Converts the range with the same rule as SellListTask, so the export covers
                    // the same period as the listed orders.
                    if ("YES".equals(type)) {
                        intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, mStartTime_add));
                        intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, mEndTime_add));
                    } else {
                        intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                        intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                    }
                    // Passes the current search key, so an order-number filter also applies to the
                    // export.
                    intent.putExtra("intent_export_key", code);
                    intent.putExtra("valType", valType);
                    intent.putExtra("INTNET_R_VAL", val);
                    intent.putExtra("FriendFlg", FriendFlg);
                    intent.putExtra("exportType", mType);
                    startActivity(intent);
                }
            });
            mTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mTypeDialog.dismiss();
                }
            });
        } else {
            mTypeDialog.show();
        }

    }

    private void initViews() {
        mList = new ArrayList<OrderReportVo>();
        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);
    }

    private class SellListTask extends AsyncTask<GetOrderDataRequestData, Void, GetOrderDataResult> {

        JSONAccessorHeader accessor;
        int                mode;

        public SellListTask()
        {
            // A new accessor is made per task; each refresh or page load builds a fresh
            // SellListTask.
            accessor = new JSONAccessorHeader(ReportSellListActivity.this, 1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetOrderDataResult doInBackground(GetOrderDataRequestData... params) {
            // The request is built from activity fields at execution time rather than from params,
            // so changes to code or lastDateTime made before execute() are picked up.
            GetOrderDataRequestData requestData = new GetOrderDataRequestData();
            requestData.setSessionId(BaseActivity.mApplication.getmSessionId());
            requestData.generateSign();
            requestData.setShopId(mShopId);
            requestData.setShopEntityId(mShopEntityId);
            if ("YES".equals(type)) {
                requestData.setStartTime(CommonUtils.String2mill(mStartTime, mStartTime_add));
                requestData.setEndTime(CommonUtils.String2mill(mEndTime, mEndTime_add));
            } else {
                requestData.setStartTime(CommonUtils.String2mill(mStartTime, 0));
                requestData.setEndTime(CommonUtils.String2mill(mEndTime, 1));
            }
            requestData.setCode(code);
            requestData.setLastTime(lastDateTime);
            // Each call fetches at most 20 orders after the lastTime cursor.
            requestData.setPageSize(20);

            // Per-user mode identifies the seller by userId and optType; otherwise the logged-in
            // entity id is sent, plus a search type when val is set.
            if (userId != null) {
                requestData.setUserId(userId);
                requestData.setOptType(optType.intValue());
            } else {
                requestData.setEntityId(LoginInfoHelper.getInstance().getLoginResult().getEntityId());
                if (val != null && val != 0) {
                    requestData.setSearchType(val);
                }
            }
            requestData.setOrderType(valType);

            // The endpoint follows the same userId switch as the request fields above.
            String url = userId != null ? Constants.REPORT_PER_SELL_LIST : Constants.REPORT_DETAIL_GET_ORDERDATA;
            GetOrderDataResult result = accessor.execute(url, new Gson().toJson(requestData), Constants.HEADER,
                    GetOrderDataResult.class);

            return result;
        }

        @Override
        protected void onPostExecute(GetOrderDataResult result) {
            super.onPostExecute(result);
            // Cancels and clears mListTask; this task has already finished, so the cancel has no
            // effect on it, but the field is left empty until the next load starts a task.
            stop();
            // Drops the result if the activity is closing, so no dialog or list update happens on
            // a finishing screen.
            if (isFinishing()) {
                return;
            }

            // The refresh spinner is stopped on every result; on a null result the error dialog is
            // shown and the method returns.
            if (result != null) {
                mListView.onRefreshComplete();
            } else {
                mListView.onRefreshComplete();
                String errorMessage = getString(R.string.net_error);
                ErrDialog errDialog = new ErrDialog(ReportSellListActivity.this, errorMessage);
                errDialog.show();
                return;
            }

            if (result.getReturnCode() != null) {
                if (result.getReturnCode().equals("success")) {
                    // Only a first-page response (cursor 0) replaces the list and sets the header
                    // total, e.g. 12 orders and 345.60 show as the count followed by "¥ 345.6" as
                    // returned.
                    if (lastDateTime == 0) {
                        mList.clear();
                        mHeader.setText("合计：" + (result.getAllcount() + "单  ") + "¥ " + result.getAllSale());
                    }

                    // A non-empty page enables both pull directions so more can be loaded; an
                    // empty page allows only pull-down, which stops further load-more calls.
                    if (result.getOrderReportVoList() != null && result.getOrderReportVoList().size() > 0) {
                        setFooterView(mListView);
                        mList.addAll(result.getOrderReportVoList());
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        // The placeholder header is added only when nothing has been loaded at
                        // all; an empty later page keeps the rows already shown.
                        if (mList.size() == 0) {
                            setHeaderView(mListView, 64);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // A missing lastTime falls back to 0, which makes the next pull-up reload from
                    // the first page.
                    lastDateTime = result.getLastTime() == null ? 0l : result.getLastTime();
                }
                else if("CS_MSG_000019".equals(result.getExceptionCode()))                {
                    LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener(){
                        @Override
                        public void onSuccessDo() {
                            mListTask = new SellListTask();
                            mListTask.execute();
                        }
                    };
                    LoginAgainTask task = new LoginAgainTask(ReportSellListActivity.this,listener);
                    task.execute();
                }
                else {
                    // Shows the server's exception code when there is one, otherwise the generic
                    // network error text.
                    String errorCode = result.getExceptionCode() != null ? result.getExceptionCode()
                            : getString(R.string.net_error);
                    ErrDialog errDialog = new ErrDialog(ReportSellListActivity.this, errorCode, 1);
                    errDialog.show();
                }

            }
        }

        private void stop()
        {
            if (mListTask != null)
            {
                mListTask.cancel(true);
                mListTask = null;
            }
        }
    }

    /**
     * Renders mList, which SellListTask fills and clears; notifyDataSetChanged is called there
     * after each change.
     */
    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public OrderReportVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            ViewHolder holder = null;

            // Inflates a row only when no recycled view exists, and keeps its child views in a
            // ViewHolder tag so findViewById runs once per row view.
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.r_sell_list_item, parent, false);
                holder.waternum = (TextView) view.findViewById(R.id.r_s_l_i_waternum);
                holder.rl = (RelativeLayout) view.findViewById(R.id.r_s_l_i_rl);
                holder.weixinFlag = (ImageView) view.findViewById(R.id.r_s_l_i_wd_flag);
                holder.total = (TextView) view.findViewById(R.id.r_s_l_i_total);
                holder.chargeTime = (TextView) view.findViewById(R.id.r_s_l_i_chargeTime);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final OrderReportVo item = mList.get(position);
            // Both modes pick the badge by outType the same way: "weiPlatform" and "weixin" each
            // get their own icon, and any other value, including null, hides the badge.
            if (userId != null) {
                if ("weiPlatform".equals(item.getOutType())) {
                    holder.weixinFlag.setVisibility(View.VISIBLE);
                    holder.weixinFlag.setBackgroundResource(R.drawable.icon_weipingtai_order);
                }else if ("weixin".equals(item.getOutType())) {
                    holder.weixinFlag.setVisibility(View.VISIBLE);
                    holder.weixinFlag.setBackgroundResource(R.drawable.icon_weixin_order);
                } else {
                    holder.weixinFlag.setVisibility(View.GONE);
                }
            } else {

                if ("weiPlatform".equals(item.getOutType())) {
                    holder.weixinFlag.setVisibility(View.VISIBLE);
                    holder.weixinFlag.setBackgroundResource(R.drawable.icon_weipingtai_order);
                }else if ("weixin".equals(item.getOutType())) {
                    holder.weixinFlag.setVisibility(View.VISIBLE);
                    holder.weixinFlag.setBackgroundResource(R.drawable.icon_weixin_order);
                } else {
                    holder.weixinFlag.setVisibility(View.GONE);
                }
            }
            String waterNumber = item.getWaternumber();

            // Numbers of 15 characters or fewer are shown in full. Longer ones are shortened by
            // prefix: "1" with at least 17 characters uses getShortOrderCode, "2" uses
            // getShortCancelOrderCode, and anything else uses getShortROWOrderCode. For example, a
            // 16-character number starting with "1" falls through to the last branch.
            if (waterNumber.length() > 15) {
               if(waterNumber.startsWith("1") && waterNumber.length() >= 17){
                    holder.waternum.setText(OrderNoUtil.getShortOrderCode(waterNumber));
               }
               else if(waterNumber.startsWith("2")){
                	holder.waternum.setText(OrderNoUtil.getShortCancelOrderCode(waterNumber));
                	}
               else{
            	   
            	   holder.waternum.setText(OrderNoUtil.getShortROWOrderCode(waterNumber));
            	   }
            } else {
                	holder.waternum.setText(waterNumber);
            }

            // A null sales time shows as an empty string, not "null".
            holder.chargeTime.setText(item.getSalesTime() == null ? "" : item.getSalesTime());
            BigDecimal money = item.getTotalmoney();

            StringBuilder sb = new StringBuilder();
            // The amount text depends on orderKind. Kind 1 shows the absolute value in red, e.g.
            // -8 becomes "¥ 8.00". Kind 2 shows green "¥ 0.00" for null or zero and "- ¥" plus the
            // absolute value for negatives, e.g. -12.5 becomes "- ¥ 12.50". A positive kind-2
            // amount, any other kind, or a null kind leaves the text empty.
            if (item.getOrderKind() != null) {
                if (item.getOrderKind() == 1) {

                    if (money != null) {
                        sb.append("<font color='#CC0000'>¥ ").append(decimalFormat.format(money.abs())).append("</font");
                    }

                } else if (item.getOrderKind() == 2) {
                    if (money == null || money.compareTo(BigDecimal.ZERO) == 0) {
                        sb.append("<font color='#00AA22'>¥ 0.00</font");
                    } else if (money.compareTo(BigDecimal.ZERO) == -1) {
                        sb.append("<font color='#00AA22'>- ¥ ").append(decimalFormat.format(money.abs()))
                                .append("</font");
                    }

                }
            }

            // The colour markup in sb is parsed into styled text; an empty builder clears the
            // field.
            holder.total.setText(Html.fromHtml(sb.toString()));

            // A fresh listener is attached on every bind so that a recycled row opens the order it
            // currently shows, captured through the final item.
            holder.rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReportSellListActivity.this, ReportSellDetailActivity.class);
                    intent.putExtra("intent_r_sell_waternumber", item.getWaternumber());
                    // Passes the order's number, id, channel, kind and time together with the shop
                    // ids and val, so the detail screen can load the order on its own.
                    intent.putExtra("intent_r_sell_orderid", item.getId());
                    intent.putExtra("outType", item.getOutType());
                    intent.putExtra("shopEntityId", mShopEntityId);
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("orderKind", item.getOrderKind());
                    intent.putExtra("salesTime", item.getSalesTime());
                    intent.putExtra("INTNET_R_VAL", val);
                    startActivity(intent);
                }
            });

            return view;
        }

        /**
         * Caches one row's child views, created on inflate and reused through the view tag on
         * recycled rows.
         */
        class ViewHolder {
            TextView     waternum;
            ImageView    weixinFlag;
            RelativeLayout     rl;
            TextView     total;
            TextView     chargeTime;
        }
    }

}
