/*
 * Shows a paged list of goods whose cost price changed for one shop and date range; the shop,
 * dates and an optional keyword arrive as intent extras, plus a find type when the login's
 * industry kind is 101. onCreate reads those extras, builds the views, wires listeners and then
 * calls search, which resets to page 1 and starts a pull-down refresh. The refresh listeners copy
 * the search text into mKeyWord and call getCostPriceChangeLog, whose callbacks replace or extend
 * the shared mList that ChangeGoodsAdapter renders. Tapping a row opens a detail screen for that
 * goods item with the same shop and time range.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.activity.reportmanager.StockChangeRecordsDetailListActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.StockChangeLogVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.StockChangeGoodsListResult;
import com.ralsalor.retail.member.util.SearchView;
import com.mining.app.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the query filters and paging state between requests; mList is the one backing list for the
 * adapter and is changed only in the request's success callback.
 */
public class CostPriceChangeRecordsListActivity extends TitleActivity {
    private PullToRefreshListView mListView;

    private List<StockChangeLogVo> mList;

    private ChangeGoodsAdapter mAdapter;

    private SearchView mSearchView;

    private ImageButton mSanCode;

    private String mFindParameter;

    /**
     * Stays null unless the login's industry kind is 101; then it takes the intent's find type,
     * defaulting to 0, and is sent as findType.
     */
    private Integer mFindType;

    /**
     * Snapshot of the search box text taken at each pull, so a request uses the text present when
     * the pull began rather than anything typed while it runs.
     */
    private String mKeyWord;

    /**
     * 1-based page number sent as currentPage; search and pull-down reset it to 1, pull-up
     * increases it.
     */
    private int mCurrentPage = 1;

    private AsyncHttpPost asyncHttpPost;

    private String mShopId;

    /**
     * Kept as the intent's date strings and converted with CommonUtils.String2mill each time a
     * request or detail intent is built, passing 0 for the start and 1 for the end.
     */
    private String mStartTime;

    private String mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_change_records_list_activity);
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");
        mFindParameter = getIntent().getStringExtra("intent_list_keyword");
        // The null check must come first: getIndustryKind returns an Integer, and comparing a null
        // Integer with 101 would unbox it and throw NullPointerException.
        if (null != LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
            mFindType = getIntent().getIntExtra("intent_list_findtype", 0);
        }

        // findView must run before addListener and search, since both use mListView and
        // mSearchView, which findView assigns.
        findView();
        addListener();
        search();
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
        setTitleRes(R.string.report_cost_price_change);
        showBackbtn();
        mListView = (PullToRefreshListView) findViewById(R.id.r_s_l_lv);
        mSearchView = (SearchView) findViewById(R.id.r_s_l_lv_search);
        // Limits the keyword to 50 characters before it is sent as findParameter.
        mSearchView.getSearchInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mSanCode = (ImageButton) findViewById(R.id.r_s_l_lv_scan_code);
        // For industry kind 101 the keyword box and scan button are hidden, so the keyword can
        // only be the preset text from the intent; other kinds get a bar code hint.
        if (null != LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
            mSearchView.setVisibility(View.GONE);
            mSanCode.setVisibility(View.GONE);
        } else {
            mSearchView.getSearchInput().setHint(R.string.bar_code);
        }
        // Prefills the box with the intent keyword so the first refresh reads it into mKeyWord.
        mSearchView.getSearchInput().setText(mFindParameter);
        mList = new ArrayList<>();
        // The adapter starts on the empty list and shows rows once onSuccess fills mList.
        mAdapter = new ChangeGoodsAdapter();
        mListView.setAdapter(mAdapter);
    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CostPriceChangeRecordsListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down restarts at page 1, and onSuccess clears mList for page 1, so the list
                // is replaced rather than appended.
                mCurrentPage = 1;
                mKeyWord = mSearchView.getContent();
                getCostPriceChangeLog();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CostPriceChangeRecordsListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The page number moves forward before the request is sent and is rolled back
                // in onFail, so a failed pull-up asks for the same page again next time.
                mCurrentPage = mCurrentPage + 1;
                mKeyWord = mSearchView.getContent();
                getCostPriceChangeLog();
            }
        });
        mSearchView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        // The search box's left button and the scan button both open the scanner with request code
        // 0x82, which onActivityResult matches.
        mSearchView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CostPriceChangeRecordsListActivity.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 0x82);
            }
        });
        mSanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CostPriceChangeRecordsListActivity.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 0x82);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The scanned text is only put into the search box,
        // and a new load happens on the next search or pull.
        if (requestCode == 0x82 && resultCode == RESULT_OK) {
            Bundle bundle = intent.getExtras();
            mSearchView.getSearchInput().setText(bundle.getString("result"));
        }
    }

    /**
     * Does not call the server itself: it sets the page and mode, then starts a refresh, and the
     * load happens in onPullDownToRefresh. Setting PULL_FROM_START first keeps pull-up off until a
     * non-empty page arrives.
     */
    private void search() {
        mCurrentPage = 1;
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();
    }

    private void getCostPriceChangeLog() {
        // Every filter is read from fields at send time, so the current page, keyword and find
        // type go with each request.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.COST_PRICE_CHANGE_LOG_LIST);
        params.setParam("shopId", mShopId);
        params.setParam("startTime", CommonUtils.String2mill(mStartTime, 0));
        params.setParam("endTime", CommonUtils.String2mill(mEndTime, 1));
        params.setParam("findParameter", mKeyWord);
        params.setParam("findType", mFindType);
        params.setParam("currentPage", mCurrentPage);
        asyncHttpPost = new AsyncHttpPost(CostPriceChangeRecordsListActivity.this, params,
                StockChangeGoodsListResult.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // Stops the refresh indicator before any result check, so the list leaves the
                // refreshing state even when the response is empty.
                mListView.onRefreshComplete();
                StockChangeGoodsListResult result = (StockChangeGoodsListResult) response;
                // Page 1 replaces the list and later pages append; for example after pages 1 and 2
                // of 20 rows each mList holds 40, and a pull-down back to page 1 clears it before
                // adding the new 20.
                if (mCurrentPage == 1) {
                    mList.clear();
                }
                // A non-empty page turns on pull-up through Mode.BOTH so the next page can be
                // asked for; an empty or missing list falls back to pull-down only, which ends
                // paging.
                if (result != null && (result).getCostPriceChangeLogList() != null && result.getCostPriceChangeLogList().size() > 0) {
                    setFooterView(mListView);
                    mList.addAll(result.getCostPriceChangeLogList());
                    mAdapter.notifyDataSetChanged();
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    // The empty-state header is added only when nothing has been loaded at all; an
                    // empty later page keeps the rows already shown.
                    if (mList.size() == 0) {
                        if (null != LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()
                                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
                            setHeaderView(mListView, 0);
                        } else {
                            setHeaderView(mListView, 88);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                mListView.onRefreshComplete();
                // The rollback stops at 1, so a failed first page leaves the page number at 1
                // rather than 0.
                if (mCurrentPage > 1) {
                    mCurrentPage = mCurrentPage - 1;
                }
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Renders mList by position; the item id is just the position.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Row views are inflated once and cached in a ViewHolder tag, so recycled rows skip
            // the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(com.ralsalor.retail.member.R.layout.goods_info_noimage_info_layout, parent, false);
                holder.layout = (LinearLayout) convertView.findViewById(com.ralsalor.retail.member.R.id.content_layout);
                holder.nameText = (TextView) convertView.findViewById(R.id.goods_name);
                holder.innerCodeText = (TextView) convertView.findViewById(com.ralsalor.retail.member.R.id.goods_size_color);
                holder.detailText = (TextView) convertView.findViewById(com.ralsalor.retail.member.R.id.goods_barcode_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final StockChangeLogVo item = mList.get(position);
            // A missing name shows as "-".
            holder.nameText.setText(item.getGoodsName() != null ? item.getGoodsName() : "-");
            String goodsInfo = "";
            // For industry kind 101 the second line shows the inner code and the third joins size
            // and color with two spaces, leaving missing parts empty, so size M with no color
            // gives "M  "; other kinds show only the bar code and leave innerCodeText unchanged.
            if (null != LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()
                    && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {

                holder.innerCodeText.setText(item.getInnerCode() != null ? item.getInnerCode() : "-");
                goodsInfo = (item.getGoodsSize() != null ? item.getGoodsSize() : "") + "  "
                        + (item.getGoodsColor() != null ? item.getGoodsColor() : "");
                holder.detailText.setText(goodsInfo);
            } else {
                holder.detailText.setText(item.getBarCode());
            }
            // A new listener is set on every bind, so a recycled row opens the item now at this
            // position, held in the final item variable.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CostPriceChangeRecordsListActivity.this, StockChangeRecordsDetailListActivity.class);
                    intent.putExtra("cost_price", true);
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("intent_present_goodsid", item.getGoodsId());
                    // The bar code extra carries the inner code, with color and size, for industry
                    // kind 101 and the real bar code otherwise; the detail screen gets the same
                    // millisecond range this list requested.
                    if (null != LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()
                            && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
                        intent.putExtra("intet_salesswap_barcode", item.getInnerCode());
                        intent.putExtra("intet_salesswap_color", item.getGoodsColor());
                        intent.putExtra("intet_salesswap_size", item.getGoodsSize());
                    } else {
                        intent.putExtra("intet_salesswap_barcode", item.getBarCode());
                    }
                    intent.putExtra("intet_salesswap_goodsname", item.getGoodsName());
                    intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                    intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds one row's views, stored in the row's tag by getView.
         */
        class ViewHolder {
            LinearLayout layout;

            TextView nameText;

            TextView innerCodeText;

            TextView detailText;
        }
    }

}
