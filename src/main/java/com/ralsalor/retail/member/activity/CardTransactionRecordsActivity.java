/*
 * Shows a paged list of membership-card transaction records, filtered by the mobile, date range,
 * type, shop and card id passed in the launching intent. A pull-down resets the paging cursor and
 * the month-header bookkeeping, then runs SellListTask. A pull-up runs the same task with the
 * cursor left in place, so the server returns the next page. SellListTask posts the filters to the
 * deal-list endpoint and merges the result into mList. GoodsAdapter renders mList and inserts a
 * year-month header above the first record of each month, tracked in positionList, headList,
 * maxPosition and pretime.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.ralsalor.retail.member.data.DealRecordVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.CardTranRecordsSearchParam;
import com.ralsalor.retail.member.netData.CardTranRecordsSearchResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CardTransactionRecordsActivity extends TitleActivity {

    /**
     * Filter values read once from intent extras in findViews; each request and the export screen
     * use the same values.
     */
    private String mShopId;
    private String mStartTime;
    private String mEndTime;
    private String mMobile;
    private String mType;
    private String mCardId;

    private Button mExport;

    private PullToRefreshListView mListView;
    private GoodsAdapter mAdapter;
    private List<DealRecordVo> mList;
    /**
     * The running request, if any; stop() sets it back to null when a response arrives.
     */
    private SellListTask mListTask;

    // 历史时间
    private Long lastDateTime = null;

    /**
     * Adapter positions that carry a month header, kept in step with headList so the label at
     * index i belongs to the position at index i.
     */
    private List<Integer> positionList = new ArrayList<>();
    private List<String> headList = new ArrayList<>();
    /**
     * Highest position rendered so far; a header is recorded only when that furthest row is drawn,
     * so scrolling back up never adds duplicates.
     */
    private Integer maxPosition = 0;
    /**
     * Year-month label of the most recent header, compared with each new furthest row to detect a
     * month change.
     */
    private String pretime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.member_card_transaction_search_result_layout);

        // findViews must run first because addListener and initViews use the views and filter
        // fields it fills in.
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 记录用户停留时间
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();

        // 记录用户停留时间
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        // Stops the HTTP accessor and cancels the task so no result is applied to this screen
        // after it is destroyed.
        if (mListTask != null) {
            mListTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.member_transaction_search_title);
        showBackbtn();

        mMobile = getIntent().getStringExtra("intent_mobile");
        mStartTime = getIntent().getStringExtra("intent_date_from");
        mEndTime = getIntent().getStringExtra("intent_date_to");
        mType = getIntent().getStringExtra("INTENT_TYPE");
        mShopId = getIntent().getStringExtra("intent_shop_id");
        mCardId = getIntent().getStringExtra("INTENT_CARD_ID");

        mListView = (PullToRefreshListView) findViewById(R.id.member_card_transaction_search_result_records_lv);
        mExport = (Button) findViewById(R.id.r_transaction_export);
    }

    private void addListener() {


        // 导出报表
        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardTransactionRecordsActivity.this, ReportExportActivity.class);
                // The dates go through the same String2mill conversion as in doInBackground, so
                // the export uses the same bounds as the list.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("INTENT_TYPE", mType);
                intent.putExtra("intent_mobile", mMobile);
                intent.putExtra("INTENT_CARD_ID", mCardId);
                intent.putExtra("intent_export_type", 9);
                startActivity(intent);
            }
        });

        // 流水信息列表
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                Intent intent = new Intent(CardTransactionRecordsActivity.this, CardTranRecordDetailActivity.class);
                // The list position is offset by one, so the first record is expected at position
                // 1 and maps to mList index 0.
                intent.putExtra("INTENT_ORDER_ID", mList.get(position - 1).getOrderId());
                startActivity(intent);
            }
        });

        // 为ListView设置下拉刷新、上拉加载的监听器
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CardTransactionRecordsActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 下拉刷新
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Clearing the cursor makes onPostExecute replace mList rather than append.
                // Clearing the header state lets month headers be rebuilt from position 0.
                lastDateTime = null;
                pretime = null;
                maxPosition = 0;
                positionList.clear();
                headList.clear();

                mListTask = new SellListTask();
                mListTask.execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CardTransactionRecordsActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 上拉加载
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // The cursor is kept, so the request asks for records after the last page already
                // loaded.
                mListTask = new SellListTask();
                mListTask.execute();
            }
        });
    }

    private void initViews() {

        // The list and adapter must exist before the first refresh, because onPostExecute adds to
        // mList and notifies mAdapter.
        mList = new ArrayList<>();
        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);

        // 设置模式
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 刷新列表数据
        mListView.setRefreshing();
    }

    /**
     * Reads its inputs from the activity fields rather than execute() arguments, so a retry after
     * re-login runs with the same filters and cursor.
     */
    private class SellListTask extends AsyncTask<CardTranRecordsSearchParam, Void, CardTranRecordsSearchResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(CardTransactionRecordsActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CardTranRecordsSearchResult doInBackground(CardTranRecordsSearchParam... searchParams) {
            CardTranRecordsSearchParam param = new CardTranRecordsSearchParam();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            // A null cursor asks for the first page; otherwise the server continues after the
            // given time.
            param.setLastTime(lastDateTime);
            param.setShopId(mShopId);
            param.setDateFrom(CommonUtils.String2mill(mStartTime, 0));
            param.setDateTo(CommonUtils.String2mill(mEndTime, 1));
            param.setMobile(mMobile);
            param.setOutType(mType);
            param.setCardId(mCardId);

            CardTranRecordsSearchResult result =
                    accessor.execute("http://api.example/serviceCenter/api/customerDeal/dealList",
                            new Gson().toJson(param),
                            Constants.HEADER, CardTranRecordsSearchResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(CardTranRecordsSearchResult result) {
            super.onPostExecute(result);
            stop();
            if (result != null) {
                // A "success" return code with an empty or null record list means there are no
                // more records.
                if (result.getReturnCode().equals("success")) {
                    mListView.onRefreshComplete();

                    if (result.getDealRecordList() != null && result.getDealRecordList().size() > 0) {

                        // 下拉刷新
                        if (lastDateTime == null) {
                            // 清空再加入
                            mList.clear();
                        }
                        mList.addAll(result.getDealRecordList());

                        // Once some records are loaded, pull-up is enabled to fetch further pages.
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);

                        // The new cursor comes from the server response, not from the last
                        // record's createTime.
                        lastDateTime = result.getLastTime();

                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page clears the list so stale rows disappear. An empty
                        // later page keeps what is shown and just turns pull-up off.
                        if (lastDateTime == null) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // session失效
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        // 重新登陆、请求数据一次
                        new LoginAgainTask(CardTransactionRecordsActivity.this, new LoginAgainTask.TokenResultListener() {

                            @Override
                            public void onSuccessDo() {
                                mListTask = new SellListTask();
                                mListTask.execute();
                            }

                        }).execute();
                    } else {
                        new ErrDialog(CardTransactionRecordsActivity.this,
                                result.getExceptionCode()).show();
                    }
                }
            } else {
                // A null result is reported as a network error; any other failure code is shown in
                // an ErrDialog as is.
                new ErrDialog(CardTransactionRecordsActivity.this, getString(R.string.net_error)).show();
            }
            mListView.onRefreshComplete();
        }

        /**
         * Releases the accessor and clears mListTask, so the next pull or retry creates a new task
         * and onDestroy does not touch this one.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }

            if (mListTask != null) {
                mListTask.cancel(true);
                mListTask = null;
            }
        }
    }

    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public DealRecordVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // maxPosition only grows while the user scrolls down; it is reset to 0 on pull-down.
            if (position > maxPosition) {
                maxPosition = position;
            }
            ViewHolder holder;
            final DealRecordVo item;

            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(CardTransactionRecordsActivity.this);
                convertView = inflater.inflate(R.layout.m_charge_list_item, null);

                holder.member = (TextView) convertView.findViewById(R.id.m_c_l_i_waternum);
                holder.phoneNumber = (TextView) convertView.findViewById(R.id.m_c_l_i_person);
                holder.paymoney = (TextView) convertView.findViewById(R.id.m_c_l_i_num);
                holder.chargeTime = (TextView) convertView.findViewById(R.id.m_c_l_i_total);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.m_c_l_i_rl);
                holder.weixinFlag = (ImageView) convertView.findViewById(R.id.m_c_l_i_wd_flag);
                holder.head = (LinearLayout) convertView.findViewById(R.id.head);
                holder.headText = (TextView) convertView.findViewById(R.id.headText);
                holder.paymoneyName = (TextView) convertView.findViewById(R.id.m_c_l_i_num_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                //去掉多余的item抬头布局
                if (!positionList.contains(position)) {
                    holder.head.setVisibility(View.GONE);
                } else {
                    holder.head.setVisibility(View.VISIBLE);
                    holder.headText.setText(headList.get(positionList.indexOf(position)));
                }
            }

            item = getItem(position);

            String customerName = item.getCustomerName();
            // A named customer shows as "name(mobile)", with 无 when the mobile is empty. Without a
            // name the field is cleared so recycled text does not remain.
            if (!CommonUtils.isEmpty(customerName)) {
                holder.member.setText(customerName.concat("(")
                        .concat(CommonUtils.isEmpty(item.getMobile()) ? "无" : item.getMobile()).concat(
                                ")"));
            } else {
                holder.member.setText("");
            }

            // "#0.00" always prints two decimals and at least one integer digit, so 5 becomes
            // "5.00" and -12.5 becomes "-12.50".
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");


            // Negative amounts are coloured green, and zero or positive amounts red. A null cost
            // prints "0.00" with no ¥ sign and also falls to the red branch.
            if (item.getCost() != null && item.getCost().compareTo(new BigDecimal(0)) == -1) {
                holder.paymoneyName.setText("合计：");
                holder.paymoney.setText("¥" + decimalFormat.format(item.getCost()));
                holder.paymoney.setTextColor(getResources().getColor(R.color.standard_green));
            } else {
                holder.paymoneyName.setText("合计：");
                holder.paymoney.setText(item.getCost() == null ? "0.00" : "¥" + decimalFormat.format(item.getCost()));
                holder.paymoney.setTextColor(getResources().getColor(R.color.standard_red));
            }

            String type = item.getOutType();
            holder.weixinFlag.setBackgroundResource(R.drawable.icon_weixin_order);
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // the record is of type "weixin".
            holder.weixinFlag.setVisibility(type != null && type.equals("weixin") ? View.VISIBLE
                    : View.INVISIBLE);

            String time = "";
            try {

                // createTime is taken as epoch milliseconds. Any exception leaves the time blank
                // and also skips the month-header check for this row.
                Date date = new Date(item.getCreateTime());

                SimpleDateFormat sdfym = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
                String pTime = sdfym.format(date);
                // Example: positions 0 and 1 fall in one month and position 2 in the next. Row 0
                // gets a header because pretime is empty, row 1 matches pretime, and row 2
                // differs, so positionList becomes [0, 2].
                if (maxPosition == position && (CommonUtils.isEmpty(pretime) || !pTime.equals(pretime))) {
                    positionList.add(position);
                    headList.add(pTime);
                    holder.head.setVisibility(View.VISIBLE);
                    holder.headText.setText(pTime);
                    pretime = pTime;
                    // An empty click listener on the header consumes taps so they do not open the
                    // row's detail screen.
                    holder.head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                time = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.chargeTime.setText(time);

            return convertView;
        }

        /**
         * Caches the row's child views in the convertView tag, so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView member;
            TextView phoneNumber;
            TextView paymoneyName;
            TextView paymoney;
            TextView chargeTime;
            RelativeLayout rl;
            ImageView weixinFlag;
            LinearLayout head;
            TextView headText;
        }
    }

}
