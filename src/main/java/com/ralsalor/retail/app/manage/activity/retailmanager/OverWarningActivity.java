/*
 * Lists the shop's stock expiry alerts page by page. onCreate picks the shop id, and findViews
 * builds the list and adapter and puts the list into its refreshing state. addListener makes
 * pull-down reload from page 1 and pull-up fetch the page held in currentPage. getStockWarningList
 * posts shopId and currentPage, appends each non-empty page to mList, which StockAlertAdapter
 * renders, and moves currentPage forward; an empty page turns pull-up off.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.data.StockDueAlertVo;
import com.ralsalor.retail.app.manage.netData.SelectOverdueueAlertList;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.global.Constants;
import com.umeng.analytics.MobclickAgent;
import com.elnolin.retail.app.manage.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OverWarningActivity extends TitleActivity {
    private TextView sum;                                                  // 合计:
    private LinearLayout mIsMessage;                                       //有数据时的布局
    private LinearLayout mNoMessage;                                       //无数据时的布局
    private PullToRefreshListView mListView;                                               //过期预警列表
    private List<StockDueAlertVo> mList;                                                   //数据集合
    private StockAlertAdapter mAdapter;                                                     //自定义适配器
    /**
     * Next page to request, starting at 1. It is advanced only after a non-empty page arrives.
     */
    private Integer currentPage;                                                               //当前页
    private String mShopId;                                                                //店铺ID
    private AsyncHttpPost asyncHttpPost;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overdue_warning_layout);
        // Entity model 2 with no shop in the login result uses the organization id. Every other
        // case uses the shop's id.
        mShopId = LoginInfoHelper.getInstance().getLoginResult().getEntityModel()==2&&LoginInfoHelper.getInstance().getLoginResult().getShop() == null?LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId():LoginInfoHelper.getInstance()
                .getLoginResult().getShop().getShopId();
        showBackbtn();
        findViews();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page resume and pause are reported to Umeng analytics in pairs.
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
        // Cancels the last request started, if there was one. Each getStockWarningList call
        // replaces asyncHttpPost.
        if (asyncHttpPost!=null){
            asyncHttpPost.cancel();
        }
    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                String label = android.text.format.DateUtils.formatDateTime(OverWarningActivity.this, System.currentTimeMillis(),
                        android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to page 1 makes the success callback clear mList before adding, so a
                // pull-down replaces the list instead of extending it.
                currentPage = 1;
                getStockWarningList();

            }



            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = android.text.format.DateUtils.formatDateTime(OverWarningActivity.this, System.currentTimeMillis(),
                        android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The page number is left unchanged, because the last successful load already
                // advanced it past the pages shown.
                getStockWarningList();

            }
        });
    }

    /**
     * 获取组件
     */
    private void findViews() {
        setTitleRes(R.string.OVERDUE_WARNING_01);
        mIsMessage = (LinearLayout) findViewById(R.id.is_message);
        mNoMessage = (LinearLayout) findViewById(R.id.no_message);
        sum = (TextView) findViewById(R.id.o_w_account);
        mList = new ArrayList<StockDueAlertVo>();
        mListView = (PullToRefreshListView) findViewById(R.id.o_warning_lv);
        // Adds a footer row that cannot be selected (isSelectable is false).
        mListView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null),null,false);
        mAdapter = new StockAlertAdapter();
        mListView.setAdapter(mAdapter);
        currentPage = 1;
        // getStockWarningList is not called directly here, so the first page load depends on the
        // refresh listener reacting to this refreshing state.
        mListView.setRefreshing();
    }

    private void getStockWarningList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.DUE_ALERT_LIST);
        parameter.setParam("shopId", mShopId);
        parameter.setParam("currentPage", currentPage);
        asyncHttpPost = new AsyncHttpPost(this, parameter, SelectOverdueueAlertList.class,
                false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // The refresh indicator is stopped first, whatever the response holds.
                mListView.onRefreshComplete();
                SelectOverdueueAlertList selectOverdueueAlertList = (SelectOverdueueAlertList) response;
                // A null response for the first page replaces the whole layout with the
                // empty-alert layout. setContentView discards the old title bar, so the title and
                // back button are set again.
                if(null==selectOverdueueAlertList&&currentPage==1){
                    setContentView(R.layout.alert_null_list_item);
                    setTitleRes(R.string.Notice_Event);
                    showBackbtn();
                }
                if (null != selectOverdueueAlertList) {
                    final List<StockDueAlertVo> resultList = selectOverdueueAlertList.getResultList();
                    if (null != resultList && resultList.size() > 0) {
                        if (currentPage == 1) {
                            // Only the first page clears old rows and switches from the no-data
                            // layout to the list layout.
                            mList.clear();
                            mIsMessage.setVisibility(View.VISIBLE);
                            mNoMessage.setVisibility(View.GONE);
                        }
                        mList.addAll(resultList);
                        // The total comes from resultCount, not the page size. A total of 57 shows
                        // "(合计57项)" even when this page holds fewer rows.
                        String A = selectOverdueueAlertList.getResultCount()+"";
                        sum.setText("(合计"+A+"项)");
                        // A non-empty page re-enables pull-up, so the next page can be fetched.
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        currentPage++;
                    } else {
                        if (currentPage == 1) {
                            mIsMessage.setVisibility(View.GONE);
                            mNoMessage.setVisibility(View.VISIBLE);
                        }
                        // An empty page, whether first or later, leaves only pull-down, which
                        // stops further page requests.
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception e) {
                // On failure only the refresh indicator is stopped, and currentPage and mList stay
                // as they were.
                mListView.onRefreshComplete();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Renders mList row by row, with getItemId being the position. It reads mList directly, so
     * every change must be followed by notifyDataSetChanged.
     */
    private class StockAlertAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public StockDueAlertVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view = convertView;
            // A recycled row reuses the ViewHolder stored in its tag, so the views are looked up
            // only when a row is inflated.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(OverWarningActivity.this).inflate(R.layout.alert_overdue_list_item, null);
                viewHolder.goodsName = (TextView) view.findViewById(R.id.alert_due_l_i_name);
                viewHolder.barCode = (TextView) view.findViewById(R.id.alert_due_l_i_code);
                viewHolder.nowStore = (TextView) view.findViewById(R.id.alert_due_l_i_stocknum);
                viewHolder.expireDate = (TextView) view.findViewById(R.id.alert_due_l_i_duetime);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            StockDueAlertVo stockDueAlertVo = getItem(position);

            if (null != stockDueAlertVo) {
                // The stock amount is shown with up to three decimals and no trailing zeros, so
                // 12.5 gives "12.5", 3.0 gives "3" and 1.23456 gives "1.235".
                DecimalFormat decimalFormat = new DecimalFormat("#.###");
                viewHolder.goodsName.setText(stockDueAlertVo.getGoodsName());
                viewHolder.nowStore.setText(decimalFormat.format(stockDueAlertVo.getNowStore()));
                viewHolder.barCode.setText(stockDueAlertVo.getBarCode());
                // The expiry date is taken as epoch milliseconds and printed in the device's
                // default time zone, for example "2024-05-01".
                Date resultdate = new Date(stockDueAlertVo.getExpiredDate());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                viewHolder.expireDate.setText(sdf.format(resultdate));
            }
            return view;
        }

        class ViewHolder {
            TextView goodsName;
            TextView barCode;
            TextView nowStore;
            TextView expireDate;

        }
    }
}
