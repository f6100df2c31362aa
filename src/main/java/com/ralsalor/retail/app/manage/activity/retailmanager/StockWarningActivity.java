/*
 * Shows the shop's stock-alert items as a paged, pull-to-refresh list. Each pull calls
 * getStockWarningList, which posts the shop id and currentPage to the stock-alert endpoint. Its
 * callback replaces or extends mList, updates the total count, and sets the list mode to decide
 * whether pulling up may load another page. currentPage is shared state: pull-down resets it to 1,
 * and it only advances after a page comes back non-empty. StockAlertAdapter reads mList directly,
 * so each clear or addAll in the callback is followed by notifyDataSetChanged.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.data.StockStoreAlertVo;
import com.ralsalor.retail.app.manage.netData.SelectStockAlertList;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.global.Constants;
import com.umeng.analytics.MobclickAgent;
import com.elnolin.retail.app.manage.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockWarningActivity extends TitleActivity {
    // 连网
    private AsyncHttpPost asyncHttpPost = null;
    /**
     * Shop id sent with every request; it is fixed once in onCreate and never changes afterwards.
     */
    private String mShopId;
    private TextView sum;
    private LinearLayout mIsMessage, mNoMessage;
    // 数据
    private List<StockStoreAlertVo> mList;
    private StockAlertAdapter mAdapter;
    private PullToRefreshListView mListView;
    /**
     * Page number for the next request, starting at 1. It is advanced only after a non-empty page,
     * so a pull-up after an empty or failed load asks for the same page again.
     */
    private Integer currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_warning_layout);
        // With entity model 2, the shop id is used when a shop is present and the organization id
        // otherwise; for every other model the shop id is taken directly. For example, model 2
        // with no shop sends the organization's id.
        mShopId = LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 ? (LoginInfoHelper.getInstance().getLoginResult().getShop() == null ? LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId() : LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId()) : LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
        showBackbtn();
        findViews();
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
        // Cancels the most recent request when the screen goes away; the field only holds the
        // latest request, because each load overwrites it.
        if (null != asyncHttpPost) {
            asyncHttpPost.cancel();
        }
    }

    private void addListener() {
        mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(StockWarningActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 设置下拉刷新文本
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down always restarts from the first page, which makes onSuccess clear
                // mList before adding the new rows.
                currentPage = 1;
                // 获取下拉单列表数据
                getStockWarningList();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(StockWarningActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up reuses currentPage, which already points one past the last page that
                // returned rows.
                getStockWarningList();
            }
        });
    }

    private void findViews() {
        setTitleRes(R.string.STOCK_WARNING_01);
        mIsMessage = (LinearLayout) findViewById(R.id.is_message);
        mNoMessage = (LinearLayout) findViewById(R.id.no_message);
        sum = (TextView) findViewById(R.id.s_w_account);
        mList = new ArrayList<>();
        mListView = (PullToRefreshListView) findViewById(R.id.s_warning_lv);
        // The footer is added as non-selectable and sits after the data rows, outside mList.
        mListView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null), null, false);
        mAdapter = new StockAlertAdapter();
        mListView.setAdapter(mAdapter);
        // currentPage must be set before the first load runs, since getStockWarningList sends it.
        currentPage = 1;
        mListView.setRefreshing();
    }

    // 获取下拉单列表
    private void getStockWarningList() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.STOCK_ALERT_LIST);
        requestParameter.setParam("shopId", mShopId);
        requestParameter.setParam("currentPage", currentPage);
        asyncHttpPost = new AsyncHttpPost(this,
                requestParameter, SelectStockAlertList.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The refresh indicator is stopped first on both success and failure, so
                        // the list does not stay in the loading state.
                        mListView.onRefreshComplete();
                        SelectStockAlertList selectStockAlertList = (SelectStockAlertList) object;
                        // A null body on the first page replaces the whole layout with the
                        // empty-notice layout, so the title and back button are set again on the
                        // new content.
                        if (selectStockAlertList == null && currentPage == 1) {
                            // 数据为空时显示内容提示图片。
                            setContentView(R.layout.alert_null_list_item);
                            setTitleRes(R.string.Notice_Event);
                            showBackbtn();
                            
                        }
                        if (selectStockAlertList != null) {
                            List<StockStoreAlertVo> list = selectStockAlertList.getResultList();
                            // Example: page 1 returns 20 rows, so mList is cleared and refilled,
                            // the header shows the total, pull-up is enabled and currentPage
                            // becomes 2. If page 2 then comes back empty, the else branch limits
                            // the list to pull-down and currentPage stays 2.
                            if (list != null && list.size() > 0) {
                                if (currentPage == 1) {
                                    mList.clear();
                                    mIsMessage.setVisibility(View.VISIBLE);
                                    mNoMessage.setVisibility(View.GONE);
                                }
                                mList.addAll(list);
                                // The total shown is the server's resultCount, not mList.size(),
                                // so it stays the same as further pages are appended.
                                String num = selectStockAlertList.getResultCount() + "";
                                sum.setText("(合计" + num + "项)");
                                mListView.setMode(Mode.BOTH);
                                currentPage++;
                            } else {
                                if (currentPage == 1) {
                                    mIsMessage.setVisibility(View.GONE);
                                    mNoMessage.setVisibility(View.VISIBLE);
                                }
                                mListView.setMode(Mode.PULL_FROM_START);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Exception exception) {
                        mListView.onRefreshComplete();
                    }
                });
        asyncHttpPost.execute();
    }

    private class StockAlertAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Row count follows mList directly; the footer view is not counted here.
            return mList.size();
        }

        @Override
        public StockStoreAlertVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; rows carry no other key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when none is offered, and its
            // TextViews are cached in a ViewHolder tag, so findViewById runs once per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(StockWarningActivity.this).inflate(R.layout.alert_stock_list_item, null);
                holder.goodsName = (TextView) convertView.findViewById(R.id.alert_stock_l_i_name);
                holder.nowStore = (TextView) convertView.findViewById(R.id.alert_stock_l_i_stocknum);
                holder.barCode = (TextView) convertView.findViewById(R.id.alert_stock_l_i_code);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StockStoreAlertVo data = getItem(position);
            if (data != null) {
                // #.### prints at most three decimals and drops trailing zeros: 12.5 shows as
                // 12.5, 3.0 as 3 and 1.23456 as 1.235.
                DecimalFormat df = new DecimalFormat("#.###");
                holder.goodsName.setText(data.getGoodsName());
                holder.nowStore.setText(df.format(data.getNowStore()));
                holder.barCode.setText(data.getBarCode());
            }
            return convertView;
        }

        class ViewHolder {
            TextView goodsName;
            TextView nowStore;
            TextView barCode;
        }
    }
}
