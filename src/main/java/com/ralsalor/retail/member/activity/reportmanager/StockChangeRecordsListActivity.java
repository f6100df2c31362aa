/*
 * Shows a pull-to-refresh list of goods that have stock-change records for one shop and date
 * range, optionally filtered by a keyword that is typed or scanned. onCreate reads the shop, dates
 * and keyword from the launching Intent. findView wires the views and starts the first refresh,
 * and addListener hooks up the pulls, the search button and the scan buttons. Each pull runs a
 * StockGoodsChangeListTask, which posts a JSON request and, in onPostExecute, either replaces
 * mList or appends to it depending on lastTime, the paging cursor shared by the listeners and the
 * task. Several branches change layout, request fields and detail extras depending on whether the
 * login's industry kind equals 101.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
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
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.StockChangeLogVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetStockChangeGoodsRequestData;
import com.ralsalor.retail.member.netData.StockChangeGoodsListResult;
import com.ralsalor.retail.member.util.SearchView;
import com.google.gson.Gson;
import com.mining.app.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品调库记录日志list
 */
public class StockChangeRecordsListActivity extends TitleActivity {
    private PullToRefreshListView mListView;
    private SearchView mSearchView;
    private ImageButton mSanCode;
    /**
     * Backing data for mAdapter; it is cleared only when a successful response arrives while
     * lastTime is still 1.
     */
    private List<StockChangeLogVo> mList;
    /**
     * Task most recently started, also replaced by the re-login retry; stop() cancels and clears
     * it.
     */
    private StockGoodsChangeListTask mListTask;

    private String mShopId;
    /**
     * Read from the Intent only when the industry kind is 101, so in every other case it stays
     * null.
     */
    private String mFindType;
    private String mFindParameter;
    private String mStartTime;
    private String mEndTime;
    /**
     * Paging cursor sent with each request. A value of 1 asks for the first page, and each
     * successful response overwrites it with the server's value so the next pull-up continues from
     * there.
     */
    private Long lastTime = 1L;
    /**
     * Snapshot of the search text taken when a pull starts; doInBackground reads this field rather
     * than the view.
     */
    private String mKeyWord;
    private ChangeGoodsAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_change_records_list_activity);
        // 通过Intent获取查询条件
        Intent intent = getIntent();
        mShopId = intent.getStringExtra("intent_list_shopid");
        mStartTime = intent.getStringExtra("intent_list_datefrom");
        mEndTime = intent.getStringExtra("intent_list_dateto");
        mFindParameter = intent.getStringExtra("intent_list_keyword");
        // The task maps mFindType to a request find type only under this same industry-kind check.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
            mFindType = intent.getStringExtra("intent_list_findtype");
        }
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
        super.onDestroy();
    }

    private void findView() {
        setTitleRes(R.string.report_stock_change);
        showBackbtn();
        mListView = (PullToRefreshListView)findViewById(R.id.r_s_l_lv);
        mSearchView = (SearchView) findViewById(R.id.r_s_l_lv_search);
        //输入框设置长度限制
        mSearchView.getSearchInput().setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
        mSanCode = (ImageButton) findViewById(R.id.r_s_l_lv_scan_code);
        // With industry kind 101 the search box and scan button are hidden, so the keyword can
        // come only from the Intent; otherwise the hint marks the field as a bar code input.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
            mSearchView.setVisibility(View.GONE);
            mSanCode.setVisibility(View.GONE);
        } else {
            mSearchView.getSearchInput().setHint(R.string.bar_code);
        }
        // The Intent keyword is placed in the field before search(), so the pull listener copies
        // it into mKeyWord for the first request.
        mSearchView.getSearchInput().setText(mFindParameter);
        search();
        mList = new ArrayList<>();
        mAdapter = new ChangeGoodsAdapter();
        mListView.setAdapter(mAdapter);
    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Timestamp shown as the last-updated label of the pull header.
                String label = DateUtils.formatDateTime(
                        StockChangeRecordsListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down resets the cursor to 1, so onPostExecute replaces the list instead of
                // appending to it.
                lastTime = 1L;
                mKeyWord=mSearchView.getContent();
                mListTask = new StockGoodsChangeListTask();
                mListTask.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                String label = DateUtils.formatDateTime(
                        StockChangeRecordsListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up keeps the current lastTime, so the server continues after the previous
                // page and onPostExecute appends the rows.
                mKeyWord=mSearchView.getContent();
                mListTask = new StockGoodsChangeListTask();
                mListTask.execute();
            }

        });
        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same steps as search(): reset the cursor, allow only pull-down, then trigger a
                // refresh programmatically, which runs onPullDownToRefresh.
                lastTime = 1L;
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        });

        // The search view's left icon and the standalone scan button both open the scanner with
        // request code 130, which onActivityResult matches.
        mSearchView.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(StockChangeRecordsListActivity.this, MipcaActivityCapture.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(in, 130);
            }
        });

        mSanCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(StockChangeRecordsListActivity.this, MipcaActivityCapture.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(in, 130);
            }
        });

    }



    /**
     * Reads mList directly, so callers must call notifyDataSetChanged after changing it; item ids
     * are simply positions.
     */
    private class ChangeGoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public StockChangeLogVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its holder tagged only when no recycled view is supplied;
            // recycled rows reuse their tagged holder.
            if (v == null) {
                holder = new ViewHolder();
                v = getLayoutInflater().inflate(R.layout.r_change_goods_list_item, parent, false);
                holder.waternum = (TextView) v.findViewById(R.id.r_s_l_i_waternum);
                holder.cashier = (TextView) v.findViewById(R.id.r_s_l_i_person);
                holder.total = (TextView) v.findViewById(R.id.r_s_l_i_total);
                holder.rl = (RelativeLayout) v.findViewById(R.id.r_s_l_i_rl);
                holder.color = (TextView) v.findViewById(R.id.r_s_l_i_color);
                holder.size = (TextView) v.findViewById(R.id.r_s_l_i_size);
                holder.totalname = (TextView) v.findViewById(R.id.r_s_l_i_tv);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            final StockChangeLogVo item = mList.get(position);

            holder.waternum.setText(item.getGoodsName());
            // Industry kind 101 rows show the inner code, color and size; other rows show only the
            // bar code, placed in the color view.
            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
                holder.cashier.setText(item.getInnerCode());
                holder.color.setText(item.getGoodsColor());
                holder.size.setText(item.getGoodsSize());
            } else {
                holder.color.setText(item.getBarCode());
            }
            holder.totalname.setText(getString(R.string.report_stock_change_num));


            // The listener is reassigned on every bind, so a recycled row opens the item it
            // currently displays, captured through the final item.
            holder.rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StockChangeRecordsListActivity.this, StockChangeRecordsDetailListActivity.class);
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("intent_present_goodsid", item.getGoodsId());

                    if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
                        // Both branches use the same barcode extra key: the inner code for
                        // industry kind 101, the bar code otherwise.
                        intent.putExtra("intet_salesswap_barcode", item.getInnerCode());
                        intent.putExtra("intet_salesswap_color", item.getGoodsColor());
                        intent.putExtra("intet_salesswap_size", item.getGoodsSize());
                    } else {
                        intent.putExtra("intet_salesswap_barcode", item.getBarCode());

                    }
                    intent.putExtra("intet_salesswap_goodsname", item.getGoodsName());
                    // Dates are converted with String2mill using 0 for the start and 1 for the
                    // end, the same calls the list request uses, so the detail screen queries the
                    // same range.
                    intent.putExtra("intent_export_st",
                            CommonUtils.String2mill(mStartTime, 0));
                    intent.putExtra("intent_export_et",
                            CommonUtils.String2mill(mEndTime, 1));
                    startActivity(intent);
                }
            });

            return v;
        }

        class ViewHolder {
            TextView waternum;
            TextView cashier;
            TextView total;
            TextView color;
            TextView size;
            TextView totalname;
            RelativeLayout rl;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A scan result only fills the search field; it does not start a query until the user
        // searches or pulls.
        if (requestCode == 130) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                mSearchView.getSearchInput().setText(bundle.getString("result"));

            }
        }
    }
    /**
     * Resets the cursor, restricts the list to pull-down and triggers a refresh, which fetches the
     * first page.
     */
    private void search() {
        lastTime = 1L;
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();

    }


    private class StockGoodsChangeListTask extends
            AsyncTask<GetStockChangeGoodsRequestData, Void, StockChangeGoodsListResult> {
        private JSONAccessorHeader accessor = new JSONAccessorHeader(StockChangeRecordsListActivity.this,
                1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected StockChangeGoodsListResult doInBackground(GetStockChangeGoodsRequestData... params) {
            // The request is built on the background thread from activity fields that the UI
            // thread may change, such as lastTime and mKeyWord.
            GetStockChangeGoodsRequestData getStockChangeGoodsRequestData = new GetStockChangeGoodsRequestData();
            getStockChangeGoodsRequestData.setSessionId(BaseActivity.mApplication.getmSessionId());
            getStockChangeGoodsRequestData.generateSign();
            getStockChangeGoodsRequestData.setLastTime(lastTime);
            getStockChangeGoodsRequestData.setShopId(mShopId);
            getStockChangeGoodsRequestData.setStarttime(CommonUtils.String2mill(mStartTime, 0));
            getStockChangeGoodsRequestData.setEndtime(CommonUtils.String2mill(mEndTime, 1));
            getStockChangeGoodsRequestData
                    .setFindParameter(mKeyWord);
            // For industry kind 101, mFindType is compared with four fixed strings and mapped to
            // innerCode, barCode, styleCode or spellCode; any other value, including null, sends
            // an empty string.
            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
                getStockChangeGoodsRequestData.setFindType("\u5e97\u5185\u7801".equals(mFindType) ? "innerCode" :
                        ("\u6761\u5f62\u7801".equals(mFindType) ? "barCode" : "\u6b3e\u53f7".equals(mFindType) ? "styleCode" : "\u62fc\u97f3\u7801".equals(mFindType) ? "spellCode" : ""));
            }

            // Gson serializes the request, and the accessor posts it to STOCK_CHANGE_LOG_SEARCH
            // with Constants.HEADER and parses the reply; onPostExecute treats a null reply as a
            // network error.
            Gson gson = new Gson();
            String text = gson.toJson(getStockChangeGoodsRequestData);

            return accessor.execute(Constants.STOCK_CHANGE_LOG_SEARCH, text, Constants.HEADER,
                    StockChangeGoodsListResult.class);
        }


        @Override
        protected void onPostExecute(StockChangeGoodsListResult result) {
            super.onPostExecute(result);
            // stop() runs before the isFinishing check, so the task reference is released even
            // when the screen is closing.
            stop();
            if (isFinishing()) {
                return;
            }
            // Ends the pull animation for every outcome, success or failure.
            mListView.onRefreshComplete();
            if (result != null
                    ) {
                if ("success".equals(result.getReturnCode())) {
                    // While lastTime is still 1 the page replaces the list; later pages append.
                    // For example, a pull-down sends 1 and clears the list, then stores the
                    // server's cursor, say 500, and the next pull-up sends 500 and appends.
                    if (lastTime == 1L) {
                        mList.clear();
                    }
                    lastTime = result.getLastTime();
                    // A non-empty page is appended and both pull directions are enabled, so the
                    // user can load more.
                    if (result.getStockChangeLogGoods() != null
                            && result.getStockChangeLogGoods().size() > 0) {
                        setFooterView(mListView);
                        mList.addAll(result.getStockChangeLogGoods());
                        mAdapter.notifyDataSetChanged();
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {

                        // An empty page disables pull-up because there is nothing further to load;
                        // if the list is also empty, setHeaderView is called with 0 or 88
                        // depending on the industry kind.
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        if(mList.size() == 0){
                            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
                                setHeaderView(mListView, 0);
                            } else {
                                setHeaderView(mListView, 88);
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // For this exception code, LoginAgainTask runs first, and on success a new
                    // task repeats the request with the current lastTime and keyword.
                    if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        mListView.onRefreshComplete();
                        LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mListTask = new StockGoodsChangeListTask();
                                mListTask.execute();
                            }

                        };
                        new LoginAgainTask(StockChangeRecordsListActivity.this, listener).execute();
                    } else {
                    // Any other failure shows the exception code itself, or the generic network
                    // error text when no code is present.
                    String errorMsg = result.getExceptionCode() != null ? result
                            .getExceptionCode() :getString(R.string.net_error);
                    ErrDialog errDialog = new ErrDialog(StockChangeRecordsListActivity.this,
                            errorMsg, 1);
                    errDialog.show();
                    }
                }
            } else {
                // A null result means no parsed reply was received, so a network error dialog is
                // shown.
                String errorMsg = getString(R.string.net_error);
                ErrDialog errDialog = new ErrDialog(StockChangeRecordsListActivity.this, errorMsg);
                errDialog.show();
            }

        }

        /**
         * Cancels and clears the task that mListTask currently references, leaving it null so a
         * later pull creates a fresh task.
         */
        private void stop() {
            if (mListTask != null) {
                mListTask.cancel(true);
                mListTask = null;
            }

        }
    }
}
