/*
 * Lists staff commission figures for the shop, role, date range and optional keyword given by the
 * launching intent. The data comes from an AsyncTask that posts a JSON request. A pull-down on the
 * list starts a SearchTask. Its onPostExecute either replaces mList and writes the sum of non-null
 * commissions into the header, shows an error dialog, or logs in again and reruns the search when
 * the session-expiry code comes back. Tapping a row formats that row's figures as strings and
 * opens the detail screen. The export button passes the same filters to the export screen.
 * mSearchTask holds the latest task so that onDestroy can cancel it.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.ralsalor.retail.member.data.UserRoyaltiesVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.DeducListResult;
import com.ralsalor.retail.member.netData.PerfListRequestData;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ReportPerformanceListActivity extends TitleActivity {

    private PullToRefreshListView mListView;
    private List<UserRoyaltiesVo> mList;
    private PerformanceAdapter    mAdapter;
    private String                mShopId;
    private String                mStartTime;
    private String                mEndTime;
    /**
     * "#0.00" keeps at least one integer digit and exactly two decimals, with no grouping. For
     * example 5 becomes "5.00", 0.456 becomes "0.46" and 1234.5 becomes "1234.50".
     */
    private DecimalFormat         priceFormat = new DecimalFormat("#0.00");
    private String                keyWord;
    private String                roleId;
    /**
     * Running total of the listed commissions. It is reset to zero on each successful result
     * before summing, so a refresh never adds to the previous total.
     */
    private BigDecimal            royaltiesAmount = new BigDecimal(0);   //  提成总和
    private String                mST, mET;
    private String                mShopName;
    private TextView              header;
    private ImageButton           mExport;
    private SearchTask            mSearchTask;
	/**
	 * Sent both in the search request and in the export intent, so both screens use the same shop
	 * entity filter.
	 */
	private String                mShopEntityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_successionlist_layout);
        mShopId = this.getIntent().getStringExtra("intent_list_shopid");
        roleId = this.getIntent().getStringExtra("intent_list_roleid");
        mStartTime = this.getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = this.getIntent().getStringExtra("intent_list_dateto");
        keyWord = this.getIntent().getStringExtra("intent_list_keyword");
        mST = this.getIntent().getStringExtra("intent_list_datestar");
        mET = this.getIntent().getStringExtra("intent_list_dateend");
        mShopName = this.getIntent().getStringExtra("intent_list_shopname");
		mShopEntityId = getIntent().getStringExtra("intent_ShopEntityId");
        findViews();
        addListener();
        initViews();
    }

    public void onResume() {
        super.onResume();
        // 移动支持页面访问统计
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        // 移动支持页面访问统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending result from reaching onPostExecute after the views are gone,
        // because a cancelled AsyncTask calls onCancelled instead.
        if (mSearchTask != null) {
            mSearchTask.stop();
        }
    }

    private void findViews() {
        setTitleRes(R.string.report_performance_title);
        showBackbtn();
        header = (TextView) findViewById(R.id.r_s_l_header);
        mExport = (ImageButton) findViewById(R.id.report_successionlist_export);
        ExportListeners();
        mListView = (PullToRefreshListView) findViewById(R.id.list_r_s_lv);
        // Only pull-from-start is enabled, so in practice only onPullDownToRefresh loads data.
        mListView.setRefreshing();
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    private void ExportListeners() {
        mExport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportPerformanceListActivity.this, ReportExportActivity.class);
                // Export receives the times in milliseconds, whereas SearchTask divides the same
                // conversions by 1000 before sending them.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intent_list_roleid", roleId);
                // The keyword extra is left off when it is empty, so the export screen sees no
                // keyword at all rather than an empty one.
                if (!keyWord.isEmpty()) {
                    intent.putExtra("intent_export_key", keyWord);
                }
                intent.putExtra("intent_export_type", 2);
				intent.putExtra("intent_list_shop_entityid", mShopEntityId);
                startActivity(intent);
            }
        });
    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label shows the current date and time in abbreviated form as the
                // last-updated text of the pull header.
                String label = DateUtils.formatDateTime(ReportPerformanceListActivity.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // A fresh task is created on each pull because an AsyncTask instance can be
                // executed only once.
                mSearchTask = new SearchTask();

                mSearchTask.execute();
            }

            // A pull-up only updates the label and starts no load; with PULL_FROM_START mode it is
            // not reached by a gesture.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(ReportPerformanceListActivity.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            }
        });
    }

    private void initViews() {
        // The adapter reads mList directly, so the list must exist before the adapter is attached
        // and the list view asks for a count.
        mList = new ArrayList<UserRoyaltiesVo>();
        mAdapter = new PerformanceAdapter();
        mListView.setAdapter(mAdapter);

    }

    /**
     * Backed by the activity's mList, so a row count and its contents change only when
     * notifyDataSetChanged is called after mList is edited.
     */
    private class PerformanceAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return mList.size();
        }

        @Override
        public UserRoyaltiesVo getItem(int index) {

            return mList.get(index);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, which avoids repeating
            // findViewById for every bind.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.performance_item, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.perf_item_name);
                holder.wordnum = (TextView) convertView.findViewById(R.id.perf_item_wordnum);
                holder.rl = (RelativeLayout)convertView.findViewById(R.id.perf_item_rl);
                holder.number = (TextView) convertView.findViewById(R.id.perf_item_number);
                holder.money = (TextView) convertView.findViewById(R.id.perf_item_money);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            final UserRoyaltiesVo item = mList.get(index);
            if (item != null) {
                holder.name.setText(item.getStaffName());
                holder.wordnum.setText("(工号:" + item.getStaffId() + ")");
                holder.number.setText(item.getStaffRole());
                // A null commission is shown as "¥0.00" rather than being formatted.
                if (item.getCommissionAmount() == null) {
                    holder.money.setText("¥0.00");
                }
                else {
                	// Negative commissions are green, and zero or positive ones are red. For
                	// example -3 gives compareTo 1, so the row shows green "¥-3.00".
                	if (BigDecimal.ZERO.compareTo(item.getCommissionAmount()) == 1) {
	                    holder.money.setTextColor(getResources().getColor(R.color.standard_green));
	                }
	                else {
	                    holder.money.setTextColor(getResources().getColor(R.color.standard_red));
	                }
                    holder.money.setText("¥" + priceFormat.format(item.getCommissionAmount()));
                }
            }
            // The listener is set again on every bind, so a recycled row opens the item it
            // currently shows rather than the one it was created for.
            holder.rl.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ReportPerformanceListActivity.this, ReportPerformanceDetailActivity.class);
					intent.putExtra("intent_shop_name", item.getShopName());
					intent.putExtra("intent_rolename", item.getStaffRole());
					intent.putExtra("empName", item.getStaffName());
					intent.putExtra("empStaffId", item.getStaffId());
					// Every figure goes to the detail screen as a string. A null amount becomes
					// "0.00", and a present one is formatted with priceFormat, so 12.5 becomes
					// "12.50".
					String royalties = item.getCommissionAmount() == null ? "0.00" : priceFormat.format(item.getCommissionAmount());
					intent.putExtra("royalties", royalties);
					String netSales = item.getNetSalesAmount() == null ? "0.00" : priceFormat.format(item.getNetSalesAmount());
					intent.putExtra("netSales", netSales);
					// compareTo ignores scale, so 0, 0.0 and 0.00 all map to the literal "0.00"
					// before formatting is even tried.
					String resAmount = (item.getSaleAmount() == null || item.getSaleAmount().compareTo(new BigDecimal(0)) == 0) ? "0.00" : priceFormat.format(item.getSaleAmount());
	                intent.putExtra("resultAmount", resAmount);  //成交额
	                
	                // A null or empty count falls back to "0".
	                String orderNumber = (item.getSaleOrderCount() == null || CommonUtils.isEmpty(item.getSaleOrderCount().toString())) ? "0" : item.getSaleOrderCount().toString();
	                intent.putExtra("orderNumber", orderNumber);  //成交笔数
	                
	                String returnAmount = (item.getReturnAmount() == null || item.getReturnAmount().compareTo(new BigDecimal(0)) == 0 ) ? "0.00" : priceFormat.format(item.getReturnAmount());
	                intent.putExtra("returnAmount", returnAmount);  //退单成交额
	                
	                String returnOrdernumber = (item.getReturnOrderCount() == null || CommonUtils.isEmpty(item.getReturnOrderCount().toString())) ? "0" : item.getReturnOrderCount().toString() ;
	                intent.putExtra("returnOrderNumber", returnOrdernumber);  //退单笔数
					startActivity(intent);
				}
			});
            return convertView;
        }

        class ViewHolder {

            TextView name, wordnum, number, money;
            RelativeLayout rl;
        }
    }

    /**
     * 查询员工提成列表
     */
    private class SearchTask extends AsyncTask<PerfListRequestData, Void, DeducListResult> {

        /**
         * Each task gets its own accessor, created together with the task.
         */
        private JSONAccessorHeader accessor = new JSONAccessorHeader(ReportPerformanceListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DeducListResult doInBackground(PerfListRequestData... params) {
            // The request is built here from the activity fields, and the params passed to execute
            // are not read.
            PerfListRequestData data = new PerfListRequestData();
            data.setSessionId(BaseActivity.mApplication.getmSessionId());
            data.generateSign();
            // Integer division turns milliseconds into whole seconds, for example 1700000000123
            // becomes 1700000000.
            data.setStartTime(CommonUtils.String2mill(mStartTime, 0) / 1000);
            data.setEndTime(CommonUtils.String2mill(mEndTime, 1) / 1000);
            data.setShopId(mShopId);
            data.setEntityId(LoginInfoHelper.getInstance().getLoginResult().getEntityId());
			data.setShopEntityId(mShopEntityId);
            data.setRoleId(roleId);
            // The keyword field is set only when the keyword is non-empty, the same rule the
            // export intent follows.
            if (!keyWord.isEmpty()) {
                data.setKeyWord(keyWord);
            }
            Gson gson = new Gson();
            String result = gson.toJson(data);
            // The JSON is posted to REPORT_PERF_LIST with the shared header and parsed into
            // DeducListResult. onPostExecute treats a null return as a network failure.
            return accessor.execute(Constants.REPORT_PERF_LIST, result, Constants.HEADER, DeducListResult.class);
        }

        @Override
        protected void onPostExecute(DeducListResult result) {
            super.onPostExecute(result);
            // stop cancels whatever task mSearchTask refers to at this point, which is normally
            // this one.
            stop();
            // A finishing activity returns here before touching any view, so onRefreshComplete is
            // skipped as well.
            if (isFinishing()) {
                return;
            }
            if (result != null) {
                if (!"success".equals(result.getReturnCode())) {
                    // The session-expiry code triggers a new login. On success a new SearchTask is
                    // started and assigned to mSearchTask so onDestroy can still cancel it.
                    if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mSearchTask = new SearchTask();
                                mSearchTask.execute();
                            }
                        };
                        new LoginAgainTask(ReportPerformanceListActivity.this, listener).execute();
                    }
                    else {
                        // Other failures show the exception code itself as the message, or
                        // net_error when no code is present.
                        String errMessage = (result.getExceptionCode() != null) ? result.getExceptionCode() : getString(R.string.net_error);
                        new ErrDialog(ReportPerformanceListActivity.this, errMessage, 1).show();
                    }
                }
                else {
                    // Clearing first makes a refresh replace the old rows. For example,
                    // commissions 10.00, null and -2.50 sum to 7.50, and the header shows "7.50".
                    mList.clear();
                    royaltiesAmount = new BigDecimal(0);
                    if (result.getSelectList() != null && result.getSelectList().size() > 0) {
                        setFooterView(mListView);
                        mList.addAll(result.getSelectList());
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i) != null) {
                                if (mList.get(i).getCommissionAmount() != null) {
                                    royaltiesAmount = royaltiesAmount.add(mList.get(i).getCommissionAmount());
                                }
                            }
                        }
                        if (royaltiesAmount != null) {
                            // The total goes through doubleValue before formatting, so it is
                            // rounded to two decimals like the row amounts.
                            header.setText(String.format(getString(R.string.recharge_num_yuan2), "" + priceFormat.format(royaltiesAmount.doubleValue())));
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    else if (mList.size() == 0) {
                        // An empty result shows the empty-state header view, and notifying the
                        // adapter removes the rows that were just cleared.
                        setHeaderView(mListView, 64);
                        mAdapter.notifyDataSetChanged();
                    }
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
            else {
                String errMessage = getString(R.string.net_error);
                new ErrDialog(ReportPerformanceListActivity.this, errMessage).show();
            }
            // This line runs on every path that did not return early, including errors and the
            // re-login path, so the refresh spinner always ends there.
            mListView.onRefreshComplete();
        }

        private void stop() {
            if (mSearchTask != null) {
                mSearchTask.cancel(true);
            }
        }
    }
}
