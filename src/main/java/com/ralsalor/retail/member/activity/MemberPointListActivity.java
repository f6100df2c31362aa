/*
 * Shows a paged list of a member's point exchange records, filtered by mobile, date range,
 * exchange type and shop taken from the launching intent. A pull-down resets the paging cursor and
 * month headers and starts a SellListTask. Each successful page appends to mList and stores the
 * server's last time as the cursor for the next pull-up. GoodsAdapter renders each record and
 * inserts a year/month header wherever the month changes, recording those positions so recycled
 * rows show the same headers. The export button and item taps open other screens with the same
 * filters or the tapped record's id.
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
import com.ralsalor.retail.member.data.ExchangeCustomerFlowVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetPointRecordDataRequestData;
import com.ralsalor.retail.member.netData.SelectPointRecordList;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MemberPointListActivity extends TitleActivity {


    /**
     * Pull-to-refresh list; its mode toggles between pull-down only and both directions depending
     * on whether the last page returned records.
     */
    private PullToRefreshListView mListView;
    private GoodsAdapter mAdapter;
    /**
     * Backing data for GoodsAdapter, cleared on a first-page load and appended to on later pages.
     */
    private List<ExchangeCustomerFlowVo> mList;

    private Button mExport;

    /**
     * The task currently loading, or null; stop() and onDestroy use it to cancel in-flight work.
     */
    private SellListTask mListTask;

    private String mMobile;
    private String mStartTime;
    private String mEndTime;
    /**
     * Exchange type filter, 0 when the intent carries none; 0 is sent to the server as null.
     */
    private Integer mType;
    private String mShopId;


    /**
     * Paging cursor: null requests the first page, otherwise the last time returned by the
     * previous successful page.
     */
    private Long lastDateTime = null;

    /**
     * Order matters: findViews reads the intent and views that addListener and initViews then use.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_recharge_record_list_layout);
        findViews();
        addListener();
        initViews();
    }


    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request so its result is not delivered after the screen is gone.
        if (mListTask != null) {
            mListTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {

        setTitleRes(R.string.report_member_pointexchange);
        showBackbtn();

        mMobile = getIntent().getStringExtra("intent_mobile");
        mStartTime = getIntent().getStringExtra("intent_date_from");
        mEndTime = getIntent().getStringExtra("intent_date_to");
        // The key is read as spelled here and must match the key the caller and
        // ReportExportActivity use.
        mType = getIntent().getIntExtra("intet_recharge_type", 0);
        mShopId = getIntent().getStringExtra("intent_shop_id");


        mListView = (PullToRefreshListView) findViewById(R.id.r_charge_lv);
        mExport = (Button) findViewById(R.id.r_charge_export);
    }


    private void addListener() {
        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MemberPointListActivity.this, ReportExportActivity.class);
                // Export receives the same filters as the list, with the date strings converted by
                // String2mill using flag 0 for the start and 1 for the end.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intet_recharge_type", mType);
                intent.putExtra("intent_mobile", mMobile);
                intent.putExtra("intent_export_type", 10);
                startActivity(intent);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MemberPointListActivity.this, MemberPointDetailActivity.class);
                // Reported positions are one ahead of mList indexes in this list view, so one is
                // subtracted to get the tapped record.
                intent.putExtra("INTENT_ORDER_ID",mList.get(position-1).getGiftexchangeid());
                startActivity(intent);
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                                           @Override
                                           public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                               String label = DateUtils.formatDateTime(MemberPointListActivity.this, System
                                                       .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                                       | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                                               refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                                               // A pull-down restarts from the first page: the
                                               // cursor and all month-header bookkeeping are reset
                                               // so headers are rebuilt for the fresh data.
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
                                               String label = DateUtils.formatDateTime(MemberPointListActivity.this, System
                                                       .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                                       | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                                               refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                                               // Pull-up keeps lastDateTime, so the request
                                               // continues from the previous page's last time.
                                               mListTask = new SellListTask();
                                               mListTask.execute();
                                           }
                                       }
        );

    }

    private void initViews() {
        mList = new ArrayList<ExchangeCustomerFlowVo>();
        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Triggers the pull-down refresh callback, which performs the initial load.
        mListView.setRefreshing();
    }

    /**
     * positionList and headList are parallel: headList.get(i) is the month label shown above the
     * row at positionList.get(i).
     */
    private List<Integer> positionList=new ArrayList<Integer>();
    private List<String> headList=new ArrayList<String>();
    /**
     * Highest position bound so far; headers are only recorded while binding a new furthest row.
     */
    private Integer maxPosition=0;
    /**
     * Month label of the most recently recorded header, compared against each new row to detect a
     * month change.
     */
    private String pretime;
    private class GoodsAdapter extends BaseAdapter {

        class ViewHolder {
            TextView member;
            TextView paymoney;
            TextView chargeTime;
            TextView phoneNumber;
            RelativeLayout rl;
            LinearLayout head;
            TextView pointText;
            TextView headText;
            ImageView weixinFlag;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ExchangeCustomerFlowVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Tracks scrolling progress so that rows already passed are not re-examined for new
            // headers when they are bound again.
            if(position>maxPosition)
            {
                maxPosition=position;
            }
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MemberPointListActivity.this).inflate(
                        R.layout.m_charge_list_item, null);

                holder.member = (TextView) convertView.findViewById(R.id.m_c_l_i_waternum);
                holder.phoneNumber = (TextView) convertView.findViewById(R.id.m_c_l_i_person);
                holder.paymoney = (TextView) convertView.findViewById(R.id.m_c_l_i_num);
                holder.chargeTime = (TextView) convertView.findViewById(R.id.m_c_l_i_total);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.m_c_l_i_rl);
                holder.weixinFlag = (ImageView) convertView.findViewById(R.id.m_c_l_i_wd_flag);
                holder.head = (LinearLayout) convertView.findViewById(R.id.head);
                holder.headText = (TextView) convertView.findViewById(R.id.headText);
                holder.pointText = (TextView) convertView.findViewById(R.id.m_c_l_i_num_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // A recycled view may still show a header from its earlier row, so its visibility
                // is reset from the recorded header positions.
                if(!positionList.contains(position))
                {
                    holder.head.setVisibility(View.GONE);
                }else{
                    holder.head.setVisibility(View.VISIBLE);
                    holder.headText.setText(headList.get(positionList.indexOf(position)));
                }
            }
            ExchangeCustomerFlowVo entity = getItem(position);
            String searchCode = entity.getCustomername();
            // Shows the name followed by the mobile in parentheses, or the placeholder literal
            // when the mobile is empty.
            holder.member.setText(searchCode.concat("(").concat(CommonUtils.isEmpty(entity.getMobile()) ? "无" : entity.getMobile()).concat(")"));
            holder.pointText.setText(getString(R.string.exchange_point));
            // A missing total is shown as 0 rather than failing on null.
            holder.paymoney.setText(entity.getTotalpoint()==null? "0" : entity.getTotalpoint().toString());

            String type = entity.getExchangetype();
            holder.weixinFlag.setImageResource(R.drawable.icon_weixin_exchange);
            // The badge is visible only when the exchange type equals that literal; INVISIBLE
            // keeps its layout space.
            holder.weixinFlag.setVisibility((type != null && type.equals("微店兑换")) ? View.VISIBLE : View.INVISIBLE);

            String time = "";
            try {
                Date date = new Date(entity.getCreatetime());
                SimpleDateFormat sdfym = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
                String pTime=sdfym.format(date);
                // Example: records in March, March, February bound in order 0, 1, 2 — row 0 gets a
                // March header since pretime is empty, row 1 matches pretime and gets none, row 2
                // differs and gets a February header.
                if (maxPosition==position&&(CommonUtils.isEmpty(pretime)||!pTime.equals(pretime))) {
                    positionList.add(position);
                    headList.add(pTime);
                    holder.head.setVisibility(View.VISIBLE);
                    holder.headText.setText(sdfym.format(date));
                    pretime=pTime;
                    holder.head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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

    }

    private class SellListTask extends AsyncTask<GetPointRecordDataRequestData, Void, SelectPointRecordList> {

        private JSONAccessorHeader accessor;

        public SellListTask() {
            // Accessor used for the single HTTP call; stop() stops it and drops the reference.
            accessor = new JSONAccessorHeader(MemberPointListActivity.this, 1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SelectPointRecordList doInBackground(GetPointRecordDataRequestData... params) {

            GetPointRecordDataRequestData param = new GetPointRecordDataRequestData();
            param.setSessionId(mApplication.getmSessionId());
            // The sign is generated once the session id is set and before the paging and filter
            // fields are filled in.
            param.generateSign();//签名

            param.setLastTime(lastDateTime);
            param.setShopId(mShopId);
            param.setDateFrom(CommonUtils.String2mill(mStartTime, 0));
            param.setDateTo(CommonUtils.String2mill(mEndTime, 1));
            param.setMobile(mMobile);
            // Type 0 becomes null, which Gson omits from the JSON by default, so no type filter is
            // sent.
            param.setExchangeType(mType == 0 ? null : mType);

            // Runs on the background thread and returns the parsed response, which onPostExecute
            // treats null as a network error.
            SelectPointRecordList result = accessor.execute("https://shop.example/serviceCenter/api/customerExchange/exchangeList", new Gson().toJson(param), Constants.HEADER, SelectPointRecordList.class);
            return result;
        }

        @Override
        protected void onPostExecute(SelectPointRecordList result) {
            super.onPostExecute(result);
            // Clears mListTask before any retry, so the retry below can install a new task.
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    mListView.onRefreshComplete();
                    if (result.getExchangeFlowList() != null && result.getExchangeFlowList().size() > 0) {
                        // Only a first-page load replaces the list; later pages append.
                        if (lastDateTime == null) {
                            mList.clear();
                        }
                        mList.addAll(result.getExchangeFlowList());
                        // A non-empty page enables pull-up so the next page can be requested.
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        lastDateTime = result.getLastTime();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page clears stale rows; an empty later page leaves the
                        // list as it is and disables pull-up, ending pagination.
                        if (lastDateTime == null) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                    //登录失败重连接
                    LoginAgainTask task = new LoginAgainTask(MemberPointListActivity.this, new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mListTask=new SellListTask();
                            mListTask.execute();
                        }
                    });
                    task.execute();
                } else {
                    new ErrDialog(MemberPointListActivity.this, result.getExceptionCode()).show();
                }
            } else {
                new ErrDialog(MemberPointListActivity.this, getString(R.string.net_error)).show();
            }
            // Ends the refresh indicator on every path, including errors and the relogin branch.
            mListView.onRefreshComplete();
        }

        /**
         * Stops this task's accessor and cancels whichever task is stored in mListTask, then
         * clears both so a later call does nothing.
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


}
