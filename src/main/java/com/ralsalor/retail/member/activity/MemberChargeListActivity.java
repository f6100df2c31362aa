/*
 * Shows a paged list of member recharge records filtered by the mobile, date range, recharge type,
 * shop and customer passed in the starting intent. A pull-down refresh resets the paging cursor
 * and the month-header state, then runs SellListTask for the first page. A pull-up runs the same
 * task with the cursor kept, and each successful page is appended to mList. GoodsAdapter renders
 * mList, adding a month header row at the first record of each month as rows are first scrolled
 * into view. The export button and row taps open other screens with the same filters or the record
 * id.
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
import com.ralsalor.retail.member.data.SelectRechargeRecordListVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetChargeRecordDataRequestData;
import com.ralsalor.retail.member.netData.selectRechargeRecordList;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MemberChargeListActivity extends TitleActivity {
    private PullToRefreshListView mListView;

    private List<SelectRechargeRecordListVo> mList;

    private GoodsAdapter mAdapter;

    private Button mExport;

    /**
     * Paging cursor sent with each request: null asks for the first page, and after each non-empty
     * page it holds the value the server returned, so the next pull-up continues from there.
     */
    private Long lastDateTime = null;

    private String mMobile;
    private String mStartTime;
    private String mEndTime;
    /**
     * Recharge type filter, read with a default of 0 when the intent lacks it; sent as the pay
     * type in both the list request and the export.
     */
    private Integer mType;
    private String mShopId;
    private String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_recharge_record_list_layout);

        findViews();

        addListener();

        // The list loads only through the refresh listener, so initViews must run after
        // addListener has registered it.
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
        // Cancels a request still in flight so its result is not delivered to a destroyed screen.
        if (mListTask != null) {
            mListTask.stop();
        }

        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.report_chargeRecord);
        showBackbtn();

        mMobile = getIntent().getStringExtra("intent_mobile");
        mStartTime = getIntent().getStringExtra("intent_date_from");
        mEndTime = getIntent().getStringExtra("intent_date_to");
        mType = getIntent().getIntExtra("intet_recharge_type", 0);
        mShopId = getIntent().getStringExtra("intent_shop_id");
        customerId = getIntent().getStringExtra("intet_customerid");

        mListView = (PullToRefreshListView)findViewById(R.id.r_charge_lv);
        mExport = (Button)findViewById(R.id.r_charge_export);
    }

    private void addListener() {
        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same filters the list request uses, with the dates converted the same
                // way (flag 0 for the start and 1 for the end), so the export covers the records
                // shown here.
                Intent intent = new Intent(MemberChargeListActivity.this, ReportExportActivity.class);
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intet_recharge_type", mType);
                intent.putExtra("intent_mobile", mMobile);
                intent.putExtra("intet_customerid", customerId);
                intent.putExtra("intent_export_type", 8);
                startActivity(intent);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MemberChargeListActivity.this, ChargeRecordDetailActivity.class);
                // The pull-to-refresh list reports positions one higher than the index in mList,
                // so tapped position 1 maps to mList index 0.
                intent.putExtra("intent_r_charge_PHONE", mList.get(position - 1).getId());
                intent.putExtra("intent_r_sell_shopid", mShopId);
                startActivity(intent);
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils
                        .formatDateTime(MemberChargeListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // A pull-down starts over: clearing the cursor makes onPostExecute replace mList,
                // and clearing the header state lets month headers be rebuilt from position 0.
                lastDateTime = null;
                pretime=null;
                maxPosition=0;
                positionList.clear();
                headList.clear();
                mListTask = new SellListTask();
                mListTask.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils
                        .formatDateTime(MemberChargeListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // The cursor, headers and maxPosition are kept, so this request fetches the page
                // after the last one and its rows extend the current grouping.
                mListTask = new SellListTask();
                mListTask.execute();
            }

        });
    }

    private void initViews() {
        mList = new ArrayList<>();

        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);
        // Only pull-down is allowed until a non-empty page arrives, since there is no cursor to
        // page from yet.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Nothing else starts the first request, so the initial load depends on this refresh
        // reaching onPullDownToRefresh.
        mListView.setRefreshing();
    }

    /**
     * Parallel lists: positionList[i] is an adapter position that shows a month header and
     * headList[i] is its label. pretime is the last month label recorded, and maxPosition is the
     * highest position rendered so far.
     */
    private List<Integer> positionList=new ArrayList<>();
    private List<String> headList=new ArrayList<>();
    private String pretime;
    private Integer maxPosition=0;

    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public SelectRechargeRecordListVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Tracks the furthest row rendered, so the header check below runs only the first time
            // a position is reached while scrolling forward.
            if (position>maxPosition){
                maxPosition=position;
            }
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MemberChargeListActivity.this)
                        .inflate(R.layout.m_charge_list_item, null);
                holder.member = (TextView)convertView.findViewById(R.id.m_c_l_i_waternum);
                holder.phoneNumber = (TextView)convertView.findViewById(R.id.m_c_l_i_person);
                holder.paymoney = (TextView)convertView.findViewById(R.id.m_c_l_i_num);
                holder.chargeTime = (TextView)convertView.findViewById(R.id.m_c_l_i_total);
                holder.rl = (RelativeLayout)convertView.findViewById(R.id.m_c_l_i_rl);
                holder.weixinFlag = (ImageView)convertView.findViewById(R.id.m_c_l_i_wd_flag);
                holder.head = (LinearLayout)convertView.findViewById(R.id.head);
                holder.headText= (TextView)convertView.findViewById(R.id.headText);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder) convertView.getTag();
                // A recycled row may carry another row's header, so its visibility and text are
                // reset from the recorded positions. A newly inflated row keeps the layout's
                // default visibility until the check below.
                if (!positionList.contains(position)){
                    holder.head.setVisibility(View.GONE);
                }else {
                    holder.head.setVisibility(View.VISIBLE);
                    holder.headText.setText(headList.get(positionList.indexOf(position)));

                }
            }

            SelectRechargeRecordListVo item = getItem(position);
            String searchCode = item.getCustomerName();
            // Shows the customer name followed by the mobile in parentheses, or by the literal
            // placeholder when the mobile is empty.
            holder.member
                    .setText(searchCode.concat("(").concat(CommonUtils.isEmpty(item.getMobile()) ? "无" : item.getMobile()).concat(")"));
            // Always two decimals: 12.5 becomes "12.50" and 0.5 becomes "0.50".
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            // A record whose action is the literal reversal value shows its amount negated in
            // green, so payMoney 12.5 renders as "¥-12.50". Otherwise status 0 appends the
            // reversed suffix in red, and any other status shows the plain amount in gray.
            if(item.getAction() != null && item .getAction().equals("红冲")){
                holder.paymoney.setText("¥".concat(decimalFormat.format(item.getPayMoney().multiply(new BigDecimal(-1)))));
                holder.paymoney.setTextColor(getResources().getColor(R.color.standard_green));
            }else if(item.getStatus() != null && item.getStatus() == 0){
                holder.paymoney.setText("¥".concat(decimalFormat.format(item.getPayMoney())).concat("(已红冲)"));
                holder.paymoney.setTextColor(getResources().getColor(R.color.standard_red) );
            }else{
                holder.paymoney
                        .setText("¥".concat(decimalFormat.format(item.getPayMoney())));
                holder.paymoney.setTextColor(getResources().getColor(R.color.standard_middle_gray) );
            }
            String type = item.getPayType();
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // the flag shows.
            holder.weixinFlag.setVisibility((type != null && type.equals("微店充值")) ? View.VISIBLE : View.INVISIBLE);
            String time = "";
            try {
                // The header and the full time are both built inside this try, so a failure here
                // leaves the time text empty and records no header for this row.
                Date date=new Date(item.getMoneyFlowCreatetime());
                SimpleDateFormat sdfym = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
               String pTime = sdfym.format(date.getTime());
               // 首次显示到某月的第一条记录时，记下位置并显示月份分组头
               if (maxPosition==position&&(CommonUtils.isEmpty(pretime)||!(pTime.equals(pretime)))){
                   positionList.add(position);
                   headList.add(pTime);
                   holder.head.setVisibility(View.VISIBLE);
                   holder.headText.setText(pTime);
                   pretime=pTime;
                   // Setting a listener makes the header clickable, so taps on it are taken by the
                   // header instead of reaching the row's item click.
                   holder.head.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                       }
                   });
               }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                time = sdf.format(date.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.chargeTime.setText(time);

            return convertView;
        }

        class ViewHolder {
            TextView member;
            TextView phoneNumber;
            TextView chargeTime;
            TextView paymoney;
            ImageView weixinFlag;
            RelativeLayout rl;
            LinearLayout head;
            TextView headText;
        }
    }

    /**
     * The running request; onDestroy and the task's own stop use it, and each refresh replaces it
     * with a new task.
     */
    private SellListTask mListTask;

    private class SellListTask extends AsyncTask<GetChargeRecordDataRequestData, Void, selectRechargeRecordList> {
        /**
         * Created per task and released in stop, so a task instance is used for one request only.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(MemberChargeListActivity.this, 1);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected selectRechargeRecordList doInBackground(GetChargeRecordDataRequestData... params) {
            // The execute arguments are ignored; the request is built from the activity's current
            // filters and cursor at run time.
            GetChargeRecordDataRequestData param = new GetChargeRecordDataRequestData();
            param.setSessionId(mApplication.getmSessionId());
            // The sign is generated right after the session id is set, before the paging and
            // filter fields are filled in.
            param.generateSign();
            param.setLastDateTime(lastDateTime);
            param.setShopId(mShopId);
            param.setBeginDate(CommonUtils.String2mill(mStartTime, 0));
            param.setEndDate(CommonUtils.String2mill(mEndTime, 1));
            param.setMobile(mMobile);
            param.setPayType(mType);
            param.setCustomerId(customerId);

            selectRechargeRecordList result = accessor
                    .execute(
                            "https://service.example/serviceCenter/api/RechargeRecord/selectRechargeRecordList",
                            new Gson().toJson(param), Constants.HEADER, selectRechargeRecordList.class);
            return result;
        }

        @Override
        protected void onPostExecute(selectRechargeRecordList result) {
            super.onPostExecute(result);

            // Releases the accessor and clears mListTask before the result is handled, so the
            // re-login retry below can start a fresh task.
            stop();

            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    mListView.onRefreshComplete();

                    if (result.getSelectRechargeRecordVoList() != null && result.getSelectRechargeRecordVoList().size() > 0) {
                        // Only the first page replaces the list; later pages append to it.
                        if (lastDateTime == null) {
                            mList.clear();
                        }
                        mList.addAll(result.getSelectRechargeRecordVoList());
                        // Allowing pull-up only after a non-empty page means an empty page ends
                        // paging until the next pull-down.
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        lastDateTime = result.getLastDateTime();

                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page empties the list, while an empty later page leaves
                        // the loaded rows in place.
                        if (lastDateTime == null) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                    new LoginAgainTask(MemberChargeListActivity.this, new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mListTask = new SellListTask();
                            mListTask.execute();
                        }
                    }).execute(new String[0]);
                } else {
                    new ErrDialog(MemberChargeListActivity.this, result.getExceptionCode()).show();
                }
            } else {
                new ErrDialog(MemberChargeListActivity.this, getString(R.string.net_error)).show();
            }

            // Runs on every path, including errors and a missing result, so the refresh indicator
            // always stops.
            mListView.onRefreshComplete();
        }

        /**
         * Safe to call more than once: each reference is nulled after its first release.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mListTask != null) {
                // 取消task，参数true表示允许中断正在执行的线程
                mListTask.cancel(true);
                mListTask = null;
            }
        }
    }

}
