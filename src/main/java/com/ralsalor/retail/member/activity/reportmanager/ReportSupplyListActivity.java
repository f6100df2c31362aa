/*
 * Lists the supply orders of one shop between a start and an end time, paging with a time cursor
 * through the orderSupplyReport/list endpoint. Pulling down resets the cursor to the end time and
 * asks for a first page with totals, which replaces the list and fills the header. Pulling up
 * sends the cursor returned by the previous page to append more orders. Each successful response
 * moves the cursor and widens or narrows the pull mode depending on whether orders came back.
 * Tapping a row opens ReportSupplyDetailActivity with that order's number, id, formatted time and
 * amounts, and the export button hands the shop and time range to ReportExportActivity.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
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
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.SupplyGoodsVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.netData.GetOrderDataResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ReportSupplyListActivity extends TitleActivity {

    private String                  mShopId;
    private String                  mStartTime;
    private String                  mEndTime;
    /**
     * True while the next request is a first page, which asks the server for totals and clears the
     * local list when it succeeds. Pull-down sets it, and a successful first page clears it.
     */
    private Boolean                 isAll        = true;

    private TextView                mHeader;
    private PullToRefreshListView   mListView;
    private GoodsAdapter            mAdapter;
    private ImageButton             mExport;

    /**
     * Paging cursor sent with every request. It starts as the end time in milliseconds and is
     * replaced by the lastTime each successful page returns.
     */
    private Long                    lastTime;

    /**
     * Backing list of the adapter; first pages replace its contents and later pages append to it.
     */
    private List<SupplyGoodsVo> mList;
    private SupplyListTask         mListTask;

    /**
     * Formatters used by the adapter on the main thread: times as yyyy-MM-dd HH:mm:ss and amounts
     * with two decimals, e.g. 5 as 5.00 and 0.5 as 0.50.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private DecimalFormat    decimalFormat    = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_sell_list_layout);

        mShopId = getIntent().getStringExtra("intent_r_sell_shopid");
        mStartTime = getIntent().getStringExtra("intent_r_sell_starttime");
        mEndTime = getIntent().getStringExtra("intent_r_sell_endtime");
        // The end time is converted with flag 1, the same conversion the export button uses for
        // its end bound; start times use flag 0.
        lastTime = CommonUtils.String2mill(mEndTime, 1);

        findViews();
        addListener();
        initViews();
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Cancels an in-flight page request so its result is not delivered after the screen is gone.
     */
    protected void onDestroy() {

        if (null != mListTask) {
            mListTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {

        setTitleRes(R.string.report_supply_detail);
        showBackbtn();
        mExport = (ImageButton) findViewById(R.id.reportsell_list_export);
        mHeader = (TextView) findViewById(R.id.r_s_l_header);
        mListView = (PullToRefreshListView) findViewById(R.id.r_s_l_lv);

        // The footer is added as not selectable, so taps on it are ignored.
        mListView.getRefreshableView().addFooterView(
                LayoutInflater.from(this).inflate(R.layout.leave_footer, null), null, false);

        // Shows the refreshing indicator at once; page requests are started only from the refresh
        // listener set in addListener and from the re-login retry.
        mListView.setRefreshing();
    }

    private void addListener() {

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportSupplyListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down restarts paging: the cursor goes back to the end time and isAll is
                // set, so the result replaces the list and refreshes the header totals.
                lastTime = CommonUtils.String2mill(mEndTime, 1);
                isAll = true;
                mListTask = new SupplyListTask();
                mListTask.execute(new GetOrderDataRequestData[0]);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportSupplyListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pull-up keeps isAll and lastTime as the previous page left them, so the request
                // carries that page's cursor.
                mListTask = new SupplyListTask();
                mListTask.execute(new GetOrderDataRequestData[0]);

            }
        });

        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportSupplyListActivity.this,
                        ReportExportActivity.class);
                // Passes the shop and the same start and end millisecond bounds that the list
                // request uses.
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intent_export_type", 15);
                intent.putExtra("intent_export_st",
                        CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        // The list must exist before the adapter is set, since getCount reads its size.
        mList = new ArrayList<SupplyGoodsVo>();
        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);
    }

    /**
     * 获取数据列表
     */
    private class SupplyListTask extends
            AsyncTask<GetOrderDataRequestData, Void, GetOrderDataResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportSupplyListActivity.this, 1);

        int          mode;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetOrderDataResult doInBackground(GetOrderDataRequestData... params) {

            // Every request carries isAll, the cursor, the shop and the start bound; the end bound
            // travels only inside lastTime.
            GetOrderDataRequestData reqData = new GetOrderDataRequestData();
            reqData.setSessionId(BaseActivity.mApplication.getmSessionId());
            reqData.generateSign();
            reqData.setIsAll(isAll);
            reqData.setLastTime(lastTime);
            reqData.setShopId(mShopId);
            reqData.setStartTime(CommonUtils.String2mill(mStartTime, 0));

            return accessor.execute(Constants.BASE_URL
                    + "orderSupplyReport/list", new Gson().toJson(reqData), Constants.HEADER,
                    GetOrderDataResult.class);
        }

        protected void onPostExecute(GetOrderDataResult result) {

            super.onPostExecute(result);

            // Clears mListTask and stops the pull indicator before the result is handled, whatever
            // that result is.
            this.stop();

            mListView.onRefreshComplete();
            if (result != null) {
                if ("success".equals(result.getReturnCode())) {

                    if (result.getSupplyGoodsList() != null) {
                        // Only a first page clears old rows and sets the header, e.g. count 12 and
                        // allMoney 3400.00 give 合计12单, 3400.00元.
                        if (isAll) {
                            mList.clear();
                            mHeader.setText("合计" + result.getCount() + "单, " + result.getAllMoney()
                                    + "元");
                            isAll = false;
                        }
                        // A missing server cursor falls back to the end time in milliseconds
                        // rather than leaving null for the next request.
                        lastTime = result.getLastTime() == null ? CommonUtils.String2mill(mEndTime,
                                1) : result.getLastTime();
                        mList.addAll(result.getSupplyGoodsList());
                        // Orders came back, so pull-up is enabled for another page.
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        // A null list ends paging: a first page still empties the view, and
                        // pull-up stays off until a later page returns orders.
                        if (isAll) {
                            mList.clear();
                            isAll = false;
                        }
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    mAdapter.notifyDataSetChanged();

                } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {

                    // The retry sends isAll and lastTime unchanged, since both are updated only on
                    // success.
                    LoginAgainTask.TokenResultListener tokenResultListener = new LoginAgainTask.TokenResultListener() {

                        @Override
                        public void onSuccessDo() {
                            mListTask = new SupplyListTask();
                            mListTask.execute(new GetOrderDataRequestData[0]);
                        }
                    };
                    // 登录超时
                    new LoginAgainTask(ReportSupplyListActivity.this, tokenResultListener)
                            .execute();
                } else {
                    String errStr = "";
                    // A server error with no code shows the generic network-error text; otherwise
                    // the raw exception code is shown.
                    if (result.getExceptionCode() == null) {
                        errStr = getString(R.string.net_error);
                    } else {
                        errStr = result.getExceptionCode();
                    }
                    new ErrDialog(ReportSupplyListActivity.this, errStr).show();
                }
            } else {
                String errStr = getString(R.string.net_error);
                new ErrDialog(ReportSupplyListActivity.this, errStr).show();
            }
        }

        /**
         * Cancels whichever task mListTask holds and clears the field; a null field makes this a
         * no-op.
         */
        private void stop() {
            if (null != mListTask) {
                mListTask.cancel(true);
                mListTask = null;
            }
        }
    }

    /**
     * Adapter over mList; rows are reused through ViewHolder tags, so every bind must overwrite
     * what it shows.
     */
    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public SupplyGoodsVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            View view = convertView;

            // A new row is inflated only when there is nothing to recycle, and its views are
            // cached in the tag.
            if (view == null) {

                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.r_sell_list_item, parent, false);
                holder.waternum = (TextView) view.findViewById(R.id.r_s_l_i_waternum);
                holder.rl = (RelativeLayout) view.findViewById(R.id.r_s_l_i_rl);
                holder.total = (TextView) view.findViewById(R.id.r_s_l_i_total);
                holder.chargeTime = (TextView) view.findViewById(R.id.r_s_l_i_chargeTime);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final SupplyGoodsVo item = mList.get(position);
            holder.waternum.setText(item.getSupplyGoodsNo());
            if (item.getCreateTime() != null) {
                holder.chargeTime.setText(sdf.format(item.getCreateTime()));
            }
            // Only a negative total is green, while zero, positive and null totals are red; e.g.
            // -8.00 shows ¥-8.00 in green and 0.00 shows ¥0.00 in red.
            if (item.getTotalPrice() != null && item.getTotalPrice().compareTo(new BigDecimal(0)) == -1) {
                holder.total.setText("¥" + item.getTotalPrice());
                holder.total.setTextColor(getResources().getColor(R.color.standard_green));
            } else {
                holder.total.setText("¥" + item.getTotalPrice());
                holder.total.setTextColor(getResources().getColor(R.color.standard_red));
            }

            // The listener is reattached on every bind, so a reused row opens the item now at its
            // position.
            holder.rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReportSupplyListActivity.this,
                            ReportSupplyDetailActivity.class);
                    // Extra keys must match those ReportSupplyDetailActivity reads. A null time or
                    // amount becomes an empty string, and amounts get two decimals, e.g. 12.5 as
                    // 12.50.
                    intent.putExtra("intent_r_sell_waternumber", item.getSupplyGoodsNo());
                    intent.putExtra("intent_r_sell_orderid", item.getSupplyGoodsId());
                    intent.putExtra("createTime",
                            item.getCreateTime() == null ? "" : sdf.format(item.getCreateTime()));
                    intent.putExtra("totalPrice",
                            item.getTotalPrice() == null ? "" : decimalFormat.format(item
                                    .getTotalPrice()));
                    intent.putExtra("freight",
                            item.getFreight() == null ? "" : decimalFormat.format(item.getFreight()));
                    startActivity(intent);
                }
            });

            return view;
        }

        /**
         * Caches a row's views once per inflated row, so rebinding skips findViewById.
         */
        class ViewHolder {
            TextView        waternum;
            RelativeLayout  rl;
            TextView        total;
            TextView        chargeTime;
        }
    }
}
