/*
 * Shows the stock summary for one shop grouped by the chosen condition, loaded page by page
 * through pull-to-refresh. findView maps the condition text to findType, and getStockCollectList
 * posts it with a paging cursor: lastDateTime for every type except YEAR, which uses yearSort.
 * Pull-down resets the cursor so the next non-empty response replaces the list; pull-up sends the
 * cursor the previous response returned and appends. An empty response stops pull-up, and the
 * export button forwards the shop id and findType to StockSummaryExportActivity.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.manage.data.StockCollectVo;
import com.ralsalor.retail.app.manage.data.bo.StockCollectBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.global.Constants;
import com.elnolin.retail.app.manage.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StockSummaryListActivity extends TitleActivity {
    private PullToRefreshListView mListView;
    private AsyncHttpPost         asyncHttpPost;
    private String                mShopId;
    private TextView               mHeader;
    private ImageButton           mExport;
    private String                mCondition;
    private String                findType;
    private String                yearSort;
    private List<StockCollectVo>  mList;
    private SummaryAdapter        mAdapter;
    /**
     * Captured once; lastDateTime holding this same object marks the first page.
     */
    private Long                  now;
    private Long                  lastDateTime;
    final DecimalFormat           priceFormat   = new DecimalFormat("#0.00");
    /**
     * Echoed back to the server on each request, taken from the previous response.
     */
    private Boolean               hasUnknown    = false;
    /**
     * Stays true until the first non-empty response, which is the only one that sets the total
     * header.
     */
    private Boolean               isFirst       = true;
    private int                   mode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_summary_list);
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mCondition = getIntent().getStringExtra("intent_list_keyword");
        findView();
        addListener();
        initViews();
    }

    private void findView() {
        setTitleText("库存汇总查询");
        showBackbtn();
        mListView = (PullToRefreshListView) findViewById(R.id.s_s_l_lv);
        mListView.getRefreshableView().setFooterDividersEnabled(false);
        mExport = (ImageButton) findViewById(R.id.stocksummary_list_export);
        // Maps the four dialog options to server types; any other text leaves findType null.
        if (mCondition.equals("中品类")) {
            findType = "MIDDLE_CATEGORY";
        }else if(mCondition.equals("季节")){
            findType = "SEASON";
        }else if(mCondition.equals("性别")){
            findType = "SEX";
        }else if(mCondition.equals("年份")){
            findType = "YEAR";
        }
        now = new Date().getTime();
        lastDateTime = now;
        mHeader = (TextView) findViewById(R.id.s_s_l_header);
        // 加载listView footer
        mListView.getRefreshableView().addFooterView(
                LayoutInflater.from(this).inflate(R.layout.leave_footer, null), null, false);
        mListView.setRefreshing();

    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Same timestamp label as pull-up; only pull-down resets the paging state.
                String label = DateUtils.formatDateTime(StockSummaryListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Assigns the same Long object as now, which is what the == test in onSuccess
                // detects as a first page.
                lastDateTime = now;
                hasUnknown = false;
                // "9999" is the first-page cursor for YEAR, checked with equals in onSuccess.
                yearSort = "9999";
                getStockCollectList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(StockSummaryListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getStockCollectList();
            }
        });

        mExport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StockSummaryListActivity.this, StockSummaryExportActivity.class);
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intent_export_key", findType);
                startActivity(intent);
            }
        });

    }

    private void initViews() {
        mList = new ArrayList<StockCollectVo>();
        mAdapter = new SummaryAdapter();
        mListView.setAdapter(mAdapter);
    }

    private void getStockCollectList() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.BASE_URL + "stockCollect/list");
        params.setParam("shopId", mShopId);
        params.setParam("findType", findType);
        params.setParam("hasUnknown", hasUnknown);
        params.setParam("isFirst", isFirst);
        // Only one cursor is sent: lastTime for non-YEAR types, yearSort for YEAR.
        if (!findType.equals("YEAR")) {
            params.setParam("lastTime", lastDateTime);
        }
        if (findType.equals("YEAR")) {
            params.setParam("yearSort", yearSort);
        }

        asyncHttpPost = new AsyncHttpPost(this, params, StockCollectBo.class, false, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object data) {
                StockCollectBo stockCollectBo = (StockCollectBo) data;
                if (stockCollectBo != null) {
                    List<StockCollectVo> stockCollectVoList = stockCollectBo.getStockCollectList();
                    // Only a non-empty page changes paging state; an empty one keeps the old
                    // cursor.
                    if (stockCollectVoList != null && stockCollectVoList.size() > 0) {
                        // Clears before appending when the request was a first page, so a
                        // pull-down replaces rather than duplicates rows.
                        if (findType.equals("YEAR") ? "9999".equals(yearSort) : lastDateTime == now) {
                            mList.clear();
                        }
                        if (isFirst) {
                            isFirst = false;
                            // Header total comes from the first non-empty response only; later
                            // refreshes keep it.
                            mHeader.setText("合计" + stockCollectBo.getStockCollectSum() + "件");
                        }
                        hasUnknown = stockCollectBo.getHasUnknown();
                        // A null lastTime puts the cursor back to now, so the next pull-up is
                        // again treated as a first page.
                        lastDateTime = stockCollectBo.getLastTime() == null ? now : stockCollectBo.getLastTime();
                        // Likewise a null yearSort returns to "9999", the first-page value.
                        yearSort = stockCollectBo.getYearSort() != null ? stockCollectBo.getYearSort() : "9999";
                        if (findType == "SEX") {
                            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        // Appended after any clear, so the list holds every page loaded since the
                        // last first page.
                        mList.addAll(stockCollectVoList);
                        mListView.onRefreshComplete();
                    } else {
                        // 从第一页刷新时没有数据就清空列表
                        if (!findType.equals("YEAR")) {
                            if (lastDateTime == now) {
                                mList.clear();
                            }
                        }
                        if (findType.equals("YEAR")) {
                            if (yearSort == "9999") {
                                mList.clear();
                            }
                        }
                        mListView.onRefreshComplete();
                        // An empty page disables pull-up, which stops further paging until a
                        // pull-down resets the cursor.
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    // Runs for both non-empty and empty responses, after mList has been updated.
                    mAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFail(Exception e) {
                // On failure only the spinner stops; list, cursor and header stay as they were.
                mListView.onRefreshComplete();
            }

        });
        asyncHttpPost.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight so its callback does not touch views of a destroyed
        // activity.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    /**
     * Reads mList directly, so it reflects whatever onSuccess has added or cleared at the next
     * notifyDataSetChanged.
     */
    private class SummaryAdapter extends BaseAdapter {
        class ViewHolder {
            TextView name;
            TextView number;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public StockCollectVo getItem(int index) {
            return mList.get(index);
        }

        @Override
        public long getItemId(int index) {
            // Row id is just the position, as rows have no stable id here.
            return index;
        }

        @Override
        public View getView(int pos, View view, ViewGroup arg2) {
            ViewHolder holder;
            // New rows are inflated and get a ViewHolder in their tag; recycled rows reuse it and
            // skip findViewById.
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.stock_summary_item, arg2, false);
                holder.name = (TextView) view.findViewById(R.id.s_s_l_i_name);
                holder.number = (TextView) view.findViewById(R.id.s_s_l_i_number);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            StockCollectVo stockCollectVo= mList.get(pos);
            // A null name leaves the text view as it was rather than writing null into it.
            if(stockCollectVo.getName() != null){
                holder.name.setText(stockCollectVo.getName());
            }
            // Count shown after the "库存数:" prefix.
            holder.number.setText("库存数:"+stockCollectVo.getNum());
            return view;
        }
    }
}
