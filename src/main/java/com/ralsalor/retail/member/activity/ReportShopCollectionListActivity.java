/*
 * Lists a shop's cashier takings per pay type over a date range, grouped by day, with a day total
 * shown above each day's first row. A SellListTask sends the shop and range taken from the intent.
 * Then, on the UI thread, it fills mList and writes each day's summed pay amount onto that day's
 * first row. While drawing, GoodsAdapter records in positionList and headList where day headers
 * go, using maxPosition for the furthest row drawn and pretime for the last header date; a
 * pull-down resets this state before it reloads. Tapping a row opens the detail screen for that
 * day and pay type, and the export button opens the export screen for the same range.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.HandoverPayTypeVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.netData.HandoverPayTypeResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 门店收银
 */
public class ReportShopCollectionListActivity extends TitleActivity {

    private PullToRefreshListView mListView;

    private Button mExport;

    private GoodsAdapter mAdapter;

    private List<HandoverPayTypeVo> mList;

    /**
     * Date of the latest recorded header; null after a pull-down, so the next row checked starts a
     * header.
     */
    private String pretime;

    private String mShopId;

    private String mStartTime;

    private String mEndTime;

    private SellListTask mListTask;

    /**
     * Positions that carry a day header, kept parallel to headList: headList.get(i) is the text
     * for positionList.get(i).
     */
    private List<Integer> positionList = new ArrayList<Integer>();

    private List<String> headList = new ArrayList<String>();

    /**
     * Highest position drawn so far; new headers are recorded only while this position is drawn.
     */
    private Integer maxPosition = 0;
    /**
     * Shared day-key formatter, used on the UI thread both by the grouping loop and by getView.
     */
    private SimpleDateFormat sdfym = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_card_transaction_search_result_layout);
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
        if (null != mListTask) {
            mListTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.report_shopcollection_report);
        showBackbtn();
        // Range bounds arrive as date strings and are turned into milliseconds with
        // CommonUtils.String2mill, using 0 for the start and 1 for the end.
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mListView = (PullToRefreshListView) findViewById(R.id.member_card_transaction_search_result_records_lv);
        mExport = (Button) findViewById(R.id.r_transaction_export);
    }

    private void addListener() {
        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportShopCollectionListActivity.this,
                        ReportExportActivity.class);
                // The export uses the same conversions as the list request, so it covers the
                // listed range.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_shopid", mShopId);
                // Fixed report type code for the export screen.
                intent.putExtra("intent_export_type", 11);
                startActivity(intent);
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportShopCollectionListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clearing the header state lets headers be rebuilt from position 0 for the new
                // data; kept positions would otherwise put headers on the wrong rows.
                pretime = null;
                maxPosition = 0;
                positionList.clear();
                headList.clear();
                mListTask = new SellListTask();
                mListTask.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportShopCollectionListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Reloads the same range without resetting the header state.
                mListTask = new SellListTask();
                mListTask.execute();
            }
        });
    }

    private void initViews() {
        mList = new ArrayList<HandoverPayTypeVo>();
        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);
        // Only pull-from-start is enabled; it is set again after each successful load.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.getRefreshableView().addFooterView(
                LayoutInflater.from(this).inflate(R.layout.leave_footer, null));
        mListView.setRefreshing();
    }

    /***
     * 适配器
     */
    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public HandoverPayTypeVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // maxPosition grows as the user scrolls down; rows drawn again on the way back up have
            // positions below it.
            if (position > maxPosition) {
                maxPosition = position;
            }
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ReportShopCollectionListActivity.this).inflate(
                        R.layout.shop_collection_list_item, null);
                holder.name = (TextView) convertView.findViewById(R.id.s_c_l_i_name);
                holder.money = (TextView) convertView.findViewById(R.id.s_c_l_i_money);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.s_c_l_i_rl);
                holder.head = (LinearLayout) convertView.findViewById(R.id.head);
                holder.headText = (TextView) convertView.findViewById(R.id.headText);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // A recycled view may still carry another row's header, so its visibility and text
                // are taken again from the recorded positions.
                if (!positionList.contains(position)) {
                    holder.head.setVisibility(View.GONE);
                } else {
                    holder.head.setVisibility(View.VISIBLE);
                    holder.headText.setText(headList.get(positionList.indexOf(position)));
                }
            }
            // Final so the click listener below can read it.
            final HandoverPayTypeVo item = getItem(position);
            String paytype = item.getPayTypeName();
            if (!CommonUtils.isEmpty(paytype)) {
                holder.name.setText(paytype);
            }
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            if (item.getPayAmount() != null) {
                holder.money.setText("¥" + decimalFormat.format(item.getPayAmount()));
                if (item.getPayAmount().compareTo(new BigDecimal(0)) == -1) {
                    holder.money.setTextColor(getResources().getColor(R.color.standard_green));
                }
            }
            try {
                // opdate is treated as epoch seconds; the cast to long comes before the multiply
                // because any value above 2147483 would overflow int once multiplied by 1000.
                Long time = (long) item.getOpdate() * 1000;
                Date date = new Date(time);
                String pTime = sdfym.format(date);
                // Example: rows 0 and 1 fall on day A and row 2 on day B. Drawing 0 records a
                // header for A and sets pretime to A. Drawing 1 matches A and adds none. Drawing 2
                // records a header for B. A row drawn again below maxPosition never adds a header.
                if (maxPosition == position) {
                    if (CommonUtils.isEmpty(pretime) || !pTime.equals(pretime)) {
                        positionList.add(position);
                        // The total comes from payAmountSum, which the grouping loop writes onto
                        // the first row of each day.
                        headList.add(pTime + " 合计： ¥" + decimalFormat.format(item.getPayAmountSum()));
                        holder.head.setVisibility(View.VISIBLE);
                        holder.headText.setText(pTime + " 合计： ¥"
                                + decimalFormat.format(item.getPayAmountSum()));
                        pretime = pTime;
                        holder.head.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {

                            }
                        });
                    }
                }
            } catch (Exception e) {
                // A failure is only printed; the row still gets its click listener and is
                // returned.
                e.printStackTrace();
            }
            // Set again on each bind, so a recycled view opens the row it shows now.
            holder.rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(ReportShopCollectionListActivity.this,
                            ReportShopCollectionDetailActivity.class);
                    intent.putExtra("intent_list_shopid", mShopId);
                    // The detail screen gets the range end in milliseconds and the row's day,
                    // pay-type id and name, and queries that day and pay type.
                    intent.putExtra("intent_list_lasttime",
                            CommonUtils.String2mill(mEndTime, 1));
                    intent.putExtra("intent_list_opdate", item.getOpdate());
                    intent.putExtra("intent_list_type", item.getPayTypeId());
                    intent.putExtra("intent_name", item.getPayTypeName());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView name, money, headText;

            LinearLayout head;

            RelativeLayout rl;
        }
    }

    /**
     * 请求线程
     */
    private class SellListTask extends
            AsyncTask<GetOrderDataRequestData, Void, HandoverPayTypeResult> {
        JSONAccessorHeader accessor = null;

        public SellListTask() {
            accessor = new JSONAccessorHeader(ReportShopCollectionListActivity.this, 1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected HandoverPayTypeResult doInBackground(GetOrderDataRequestData... params) {
            // The varargs params are not read; the request uses the activity's shop and range.
            GetOrderDataRequestData param = new GetOrderDataRequestData();
            param.setSessionId(mApplication.getmSessionId());
            // The signature is generated before the shop and range fields are set.
            param.generateSign();
            param.setShopId(mShopId);
            // Start and end go to the server as milliseconds from the same conversions the export
            // uses.
            param.setStartTime(CommonUtils.String2mill(mStartTime, 0));
            param.setLastTime(CommonUtils.String2mill(mEndTime, 1));
            HandoverPayTypeResult result = accessor.execute("https://shop-service.example/serviceCenter/api/shopCashierReport/list", new Gson().toJson(param),
                    Constants.HEADER, HandoverPayTypeResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(HandoverPayTypeResult result) {
            super.onPostExecute(result);
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    mList.clear();
                    if (result.getHandoverPayTypeList() != null
                            && result.getHandoverPayTypeList().size() > 0) {
                        mList.addAll(result.getHandoverPayTypeList());
                        // 按日期分组，把当天合计写入当天第一条记录
                        String time = "";
                        BigDecimal sum = new BigDecimal(0);
                        int index = 0;
                        // Example for days A, A, B with amounts 10, -2, 5: i=0 starts A with sum
                        // 10, i=1 makes it 8, i=2 writes 8 onto row 0 and starts B at 5, and the
                        // write after the loop puts 5 onto row 2.
                        for (int i = 0; i < mList.size(); i++) {
                            Long timeLong =(long) mList.get(i).getOpdate() * 1000;
                            Date date = new Date(timeLong);
                            String ptime = sdfym.format(date);
                            if (!time.equals(ptime)) {
                                // On each change of day, the finished sum goes to the previous
                                // day's first row; on i=0 this writes 0 onto row 0, which is
                                // replaced when that day ends.
                                mList.get(index).setPayAmountSum(sum);
                                time = ptime;
                                // A day whose first row has a null amount starts from 0.
                                sum = mList.get(i).getPayAmount() != null
                                        ? mList.get(i).getPayAmount() : new BigDecimal(0);
                                index = i;
                            } else {
                                // A row with a null pay amount adds nothing to the sum.
                                if (mList.get(i).getPayAmount() != null) {
                                    sum = sum.add(mList.get(i).getPayAmount());
                                }
                            }
                        }
                        // Closes the last day, which the loop leaves unwritten.
                        mList.get(index).setPayAmountSum(sum);
                    }
                    // Pull-from-start stays the only mode after a reload.
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // 判断session失效
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        // For the session-expired code, LoginAgainTask signs in again and, on
                        // success, a new SellListTask repeats the query.
                        new LoginAgainTask(ReportShopCollectionListActivity.this,
                                new LoginAgainTask.TokenResultListener() {

                                    @Override
                                    public void onSuccessDo() {
                                        mListTask = new SellListTask();
                                        mListTask.execute();
                                    }
                                }).execute();
                    } else {
                        // Any other failure shows its exception code in a dialog.
                        new ErrDialog(ReportShopCollectionListActivity.this, result.getExceptionCode()).show();
                    }
                }
            } else {
                new ErrDialog(ReportShopCollectionListActivity.this, getString(R.string.net_error)).show();
            }
            // Reached on every branch, so the refresh indicator always ends.
            mListView.onRefreshComplete();
        }

        /**
         * Both fields are set to null, so calling onDestroy after the task ends does nothing, and
         * the next pull can assign a new task.
         */
        private void stop() {
            if (null != accessor) {
                accessor.stop();
                accessor = null;
            }
            if (null != mListTask) {
                mListTask.cancel(true);
                mListTask = null;
            }
        }

    }
}
