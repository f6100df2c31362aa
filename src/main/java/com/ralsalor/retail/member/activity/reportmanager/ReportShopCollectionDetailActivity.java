/*
 * Shows one shop's collection records for a single payment type and day as a paged pull-to-refresh
 * list, with the day's total in a header above it. onCreate reads the shop, day, payment type and
 * flag from the launching Intent into fields that every request reuses. A pull-down resets to page
 * 1 and a pull-up moves to the next page; each pull starts a SearchTask that posts these fields
 * plus the page number as JSON. Its onPostExecute replaces or appends the rows in mList, which
 * RecordAdapter draws. On failure it rolls the page back and shows an error dialog; one exception
 * code instead logs in again and repeats the search.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.HandoverPayType;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.netData.HandoverPayTypeResult;
import com.ralsalor.retail.member.util.DateUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReportShopCollectionDetailActivity extends TitleActivity {

    /**
     * Caches the four row views in the row's tag, so a recycled row is refilled without calling
     * findViewById again.
     */
    private static class ViewHolder {

        TextView name;

        TextView staffid;

        TextView money;

        TextView time;
    }

    private PullToRefreshListView mListView;

    private List<HandoverPayType> mList;

    private ImageButton mExport;

    private RecordAdapter mAdapter;

    private TextView header;

    /**
     * The 1-based page that the next SearchTask requests; page 1 means the list and the header are
     * rebuilt from scratch.
     */
    private int currentPage = 1;

    private SearchTask mSearchTask;

    private String mShopId;

    private String mShopEntityId;

    /**
     * The day, in seconds, that is sent as currDate; it is multiplied by 1000 before being
     * formatted as a date.
     */
    private Integer lastTime;

    private String payTypeId;

    private byte isInclude;

    private String PayTypeName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_successionlist_layout);
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mShopEntityId = getIntent().getStringExtra("intent_list_shop_entityid");
        // A missing extra gives 0, so lastTime is never null here.
        lastTime = getIntent().getIntExtra("intent_list_lasttime", 0);
        payTypeId = getIntent().getStringExtra("intent_list_type");
        PayTypeName = getIntent().getStringExtra("intent_name");
        // A missing extra gives 0, and the value is passed unchanged into every request.
        isInclude = getIntent().getByteExtra("isInclude", (byte) 0);
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics records the page session between this call and the matching onPause.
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
        // Cancels the most recent search, so a late reply does not reach this screen's views.
        if (mSearchTask != null) {
            mSearchTask.stop();
        }
    }

    private void findViews() {
        setTitleText(PayTypeName);
        showBackbtn();
        header = (TextView) findViewById(R.id.r_s_l_header);

        mExport = (ImageButton) findViewById(R.id.report_successionlist_export);
        mExport.setVisibility(View.GONE);
        mListView = (PullToRefreshListView) findViewById(R.id.list_r_s_lv);
        // The footer carries no data and is not selectable, so tapping it does nothing.
        mListView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null),
                null, false);
        mListView.setRefreshing();
    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(ReportShopCollectionDetailActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down always reloads from the first page, which clears the rows already
                // shown.
                currentPage = 1;
                mSearchTask = new SearchTask();
                mSearchTask.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportShopCollectionDetailActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The page number is advanced before the request; if that page comes back empty it
                // is not rolled back, and pull-up is simply disabled. A failed page is rolled back
                // in onPostExecute, so the next pull-up asks for it again.
                currentPage++;
                mSearchTask = new SearchTask();
                mSearchTask.execute();
            }
        });
    }

    private void initViews() {
        // The list must exist before the adapter is attached, because getCount reads its size.
        mList = new ArrayList<HandoverPayType>();
        mAdapter = new RecordAdapter();
        mListView.setAdapter(mAdapter);
    }

    private class RecordAdapter extends BaseAdapter {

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
            // Rows have no ids of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.shop_collection_item, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.s_c_i_name);
                holder.staffid = (TextView) convertView.findViewById(R.id.s_c_i_staffid);
                holder.money = (TextView) convertView.findViewById(R.id.s_c_i_payamount);
                holder.time = (TextView) convertView.findViewById(R.id.s_c_i_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HandoverPayType mRecord = mList.get(position);
            holder.name.setText(mRecord.getStaffName() != null ? mRecord.getStaffName() : "");
            // With no staff id, the field is left blank rather than showing an empty label.
            holder.staffid.setText(mRecord.getStaffId() != null ? "(工号:" + mRecord.getStaffId() + ")" : "");
            holder.money.setText(mRecord.getSalesAmount() != null ? "¥" + mRecord.getSalesAmount() : "¥0.00");
            // Negative amounts are drawn in green; other amounts take the row's own color, that of
            // its name, also in a recycled row that once held a negative amount.
            if (mRecord.getSalesAmount() != null && mRecord.getSalesAmount().compareTo(new BigDecimal(0)) == -1) {
                holder.money.setTextColor(getResources().getColor(R.color.standard_green));
            } else {
                holder.money.setTextColor(holder.name.getTextColors());
            }
            // The time view shows the staff role, or a dash when there is none.
            holder.time.setText(mRecord.getStaffRole() == null ? "-" : mRecord.getStaffRole());
            return convertView;
        }
    }

    /**
     * Builds the request from the activity's fields on a background thread and posts it; the
     * result is applied on the UI thread. It reads currentPage only when it runs, so the page has
     * to be set before execute is called.
     */
    private class SearchTask extends AsyncTask<GetOrderDataRequestData, Void, HandoverPayTypeResult> {
        /**
         * Each task creates its own accessor.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportShopCollectionDetailActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected HandoverPayTypeResult doInBackground(GetOrderDataRequestData... params) {
            GetOrderDataRequestData mRequestData = new GetOrderDataRequestData();
            mRequestData.setSessionId(BaseActivity.mApplication.getmSessionId());
            mRequestData.generateSign();
            mRequestData.setShopId(mShopId);
            mRequestData.setShopEntityId(mShopEntityId);
            mRequestData.setCurrDate(lastTime);
            mRequestData.setKindPayId(payTypeId);
            // Page numbers start at 1, which matches the value of currentPage after a pull-down.
            mRequestData.setCurrPage(currentPage);
            mRequestData.setIsInclude(isInclude);
            return accessor.execute(Constants.REPORT_SHOP_COLLECTION_DETAIL,
                    new Gson().toJson(mRequestData),
                    Constants.HEADER, HandoverPayTypeResult.class);
        }


        @Override
        protected void onPostExecute(final HandoverPayTypeResult result) {
            super.onPostExecute(result);
            // stop cancels whatever task mSearchTask holds; when that is this finished task,
            // AsyncTask.cancel has no effect.
            stop();
            // The activity is closing, so the reply is dropped and no views are touched.
            if (isFinishing()) {
                return;
            }
            mListView.onRefreshComplete();
            if (result != null) {
                // 判断返回值
                if ("success".equals(result.getReturnCode())) {
                    // Only the first page clears the old rows and rewrites the header, so later
                    // pages just add rows below.
                    if (currentPage == 1) {
                        mList.clear();
                        String currDate="";
                        if(lastTime!=null){
                            // The cast to long comes before the multiplication by 1000, so that
                            // large second counts such as 1,700,000,000 become milliseconds
                            // without int overflow.
                            currDate = DateUtil.timeToStrYMD_EN((long) (lastTime) * 1000);
                        }
                        // A missing total is shown as 0 instead of "null".
                        BigDecimal retailSalesAmount=BigDecimal.ZERO;
                        if(result.getTotalSalesAmount()!=null){
                            retailSalesAmount=result.getTotalSalesAmount();
                        }
                        header.setText(currDate +"  " + String.format(getString(R.string.recharge_num_yuan2),""+retailSalesAmount));
                    }
                    // No rows on this page ends paging: only pull-down stays enabled until a page
                    // with rows turns BOTH back on.
                    if (result.getStaffHandoverPayTypeVos() == null || result.getStaffHandoverPayTypeVos().size() <= 0) {
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        // An empty first page has just cleared the rows shown before.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mList.addAll(result.getStaffHandoverPayTypeVos());
                        mAdapter.notifyDataSetChanged();
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }

                } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {

                    // Once the new login succeeds, the same page is requested again, because
                    // currentPage was not rolled back on this path.
                    LoginAgainTask.TokenResultListener mTokenResultListener = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mSearchTask = new SearchTask();
                            mSearchTask.execute();
                        }

                    };
                    LoginAgainTask loginAgainTask = new LoginAgainTask(ReportShopCollectionDetailActivity.this, mTokenResultListener);
                    loginAgainTask.execute();

                } else {
                    // The exception code itself is shown as the message, and the generic network
                    // text is used only when there is no code.
                    String errMsg = result.getExceptionCode() != null ? result.getExceptionCode()
                            : getString(R.string.net_error);
                    // Undoes the increment from pull-up, so the next pull-up requests the failed
                    // page again; page 1 is never lowered.
                    if (currentPage > 1) currentPage--;
                    new ErrDialog(ReportShopCollectionDetailActivity.this, errMsg, 1).show();
                }
            } else {
                // A null result is treated as a network failure, with the same page rollback as a
                // server error.
                if (currentPage > 1) currentPage--;
                String errMsg = getString(R.string.net_error);
                new ErrDialog(ReportShopCollectionDetailActivity.this, errMsg).show();
            }
        }

        private void stop() {
            if (mSearchTask != null) {
                mSearchTask.cancel(true);
            }
        }
    }
}
