/*
 * Shows a pull-to-refresh list of one shop's orders for a date range taken from the launching
 * intent, with a header line of totals. Pulling down or up starts a SellListTask, which posts a
 * signed JSON request off the main thread and then, on the main thread, merges the returned orders
 * into the shared mList that GoodsAdapter renders. The field lastDateTime is the paging cursor
 * shared by the pull listeners and the task: zero asks for the first page and replaces the list,
 * while any other value appends. Tapping a row opens its detail screen, and the export button
 * passes the same shop, range and val on.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.OrderReportVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.netData.GetOrderDataResult;
import com.ralsalor.retail.member.util.OrderNoUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReportSellListActivity extends TitleActivity{


    private String mShopId;
    private String mStartTime;
    private String mEndTime;

    private ImageButton mExport;

    private TextView mHeader;
    private PullToRefreshListView mListView;

    /**
     * Backing data for GoodsAdapter, created in initViews. It is changed only in onPostExecute on
     * the main thread, and every change there is followed by notifyDataSetChanged.
     */
    private List<OrderReportVo> mList;
    private GoodsAdapter mAdapter;
    private String mWaterNumber;

    private SellListTask mListTask;
    /**
     * Paging cursor sent with each request. Zero means the first page; otherwise it holds the
     * lastTime returned with the previous page.
     */
    private Long lastDateTime = Long.valueOf(0);
    //（1：零售宝交易明细 2：微店订单明细）
    private Integer val;
    private Integer valList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_sell_list_layout);
        mShopId = getIntent().getStringExtra("intent_r_sell_shopid");
        mStartTime = getIntent().getStringExtra("intent_r_sell_starttime");
        mEndTime = getIntent().getStringExtra("intent_r_sell_endtime");
        //（1：零售宝交易明细 2：微店订单明细）
        val=getIntent().getIntExtra("INTNET_R_VAL",1);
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
        // Cancelling the running load keeps its result from being applied to views of a destroyed
        // screen.
        if (mListTask != null) {
            mListTask.stop();
        }
        super.onDestroy();
    }

    private void findViews(){
        setTitleRes(R.string.report_sell_detail);
        showBackbtn();
        mExport = (ImageButton) findViewById(R.id.reportsell_list_export);
        mHeader =  (TextView) findViewById(R.id.r_s_l_header);
        mListView = (PullToRefreshListView) findViewById(R.id.r_s_l_lv);
        // The footer goes on the inner ListView and is added before initViews sets the adapter,
        // which older Android versions require for footers.
        mListView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null));
        // Puts the list into its refreshing state at open, before addListener has registered the
        // refresh listener.
        mListView.setRefreshing();
    }


    private void addListener(){
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportSellListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor makes the coming result clear the list and rewrite the
                // totals header instead of appending.
                lastDateTime = Long.valueOf(0);
                mListTask = new SellListTask();
                mListTask.execute(new GetOrderDataRequestData[0]);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportSellListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Leaves lastDateTime as the previous result set it, so the request asks for the
                // page after the rows already shown.
                mListTask = new SellListTask();
                mListTask.execute(new GetOrderDataRequestData[0]);
            }
        });

        //导出
        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportSellListActivity.this, ReportExportActivity.class);
                intent.putExtra("intent_export_shopid", mShopId);
                    intent.putExtra("intent_export_type", 3);
                // Uses the same String2mill conversions as the list request, so the export covers
                // the same range as the list.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime,1));
                intent.putExtra("INTNET_R_VAL",val);
                startActivity(intent);
            }
        });
    }


    private void initViews(){

        mList = new ArrayList<OrderReportVo>();
        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);
    }

    private class GoodsAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public OrderReportVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null){
                holder=new ViewHolder();
                convertView=getLayoutInflater().inflate(R.layout.r_sell_list_item,parent, false);
                    holder.waternum = (TextView)convertView.findViewById(R.id.r_s_l_i_waternum);
                    holder.rl = (RelativeLayout)convertView.findViewById(R.id.r_s_l_i_rl);
                    holder.weixinFlag = (ImageView)convertView.findViewById(R.id.r_s_l_i_wd_flag);
                    holder.total = (TextView)convertView.findViewById(R.id.r_s_l_i_total);
                    holder.chargeTime = (TextView)convertView.findViewById(R.id.r_s_l_i_chargeTime);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }

            final OrderReportVo item = mList.get(position);
            String water = item.getWaternumber();
            // Only when val is 2 does each row show the flag image; any other value hides it, and
            // recycled rows are reset either way.
            if(val== 2){
                holder.weixinFlag.setVisibility(View.VISIBLE);
            }
            else{
                holder.weixinFlag.setVisibility(View.GONE);
            }

            // The first character of the water number picks the shortening helper: a leading "1"
            // uses the order form, a leading "2" the cancel form, and anything else the third
            // form.
            if(water.startsWith("1")){
                holder.waternum.setText(OrderNoUtil.getShortOrderCode(water));
            }else if(water.startsWith("2")){
                holder.waternum.setText(OrderNoUtil.getShortCancelOrderCode(water));
            }else{
                holder.waternum.setText(OrderNoUtil.getShortROWOrderCode(water));
            }
            holder.chargeTime.setText(item.getSalesTime());

            // Negative totals are shown in green and all others in red. For example, -12.50
            // compared with 0 gives -1, so it is green, while 0 gives 0 and is red.
            if(null!=item.getTotalmoney()&&item.getTotalmoney().compareTo(new BigDecimal(0))==-1){
                holder.total.setText("¥" + item.getTotalmoney());
                holder.total.setTextColor(getResources().getColor(R.color.standard_green));
            }else{
                holder.total.setText("¥" + item.getTotalmoney());
                holder.total.setTextColor(getResources().getColor(R.color.standard_red));
            }

            // The listener is set again on each bind so that a recycled row opens the item it now
            // shows, not the one it was built for.
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(ReportSellListActivity.this, ReportSellDetailActivity.class);
                        intent.putExtra("intent_r_sell_waternumber", item.getWaternumber());
                        intent.putExtra("intent_r_sell_orderid", item.getId());
                        intent.putExtra("INTNET_R_VAL", val);
                    startActivity(intent);
                }
            });
            return convertView;


        }



        class ViewHolder {
            RelativeLayout rl;
            TextView waternum;
            TextView chargeTime;
            TextView total;
            ImageView weixinFlag;
        }
    }

    private class SellListTask extends AsyncTask<GetOrderDataRequestData, Void, GetOrderDataResult> {

        /**
         * Each task owns its own accessor, and stop() releases it once a result arrives or the
         * screen is destroyed.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportSellListActivity.this, 1);
        int mode;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected GetOrderDataResult doInBackground(GetOrderDataRequestData... params) {

            GetOrderDataRequestData param = new GetOrderDataRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            // lastDateTime is read here on the background thread when the task runs, not when the
            // pull happened.
            param.setLastTime(lastDateTime);
            param.setShopId(mShopId);
            param.setVal(val);
            param.setStarttime(CommonUtils.String2mill(mStartTime, 0));
            param.setEndtime(CommonUtils.String2mill(mEndTime,1));

            GetOrderDataResult result = accessor.execute("https://myshop.retail-service.example/serviceCenter/api/orderDetailsReport/getOrderList",
                    new Gson().toJson(param), Constants.HEADER, GetOrderDataResult.class);

            return result;
        }

        @Override
        protected void onPostExecute(GetOrderDataResult result) {

            super.onPostExecute(result);
            // stop() also clears mListTask, so later code in this method cannot cancel this task
            // again.
            stop();

            // The refresh spinner is stopped on every result, a network failure (null) included,
            // so the user can pull again.
            mListView.onRefreshComplete();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    if (result.getOrderReportVoList() != null) {

                        // A zero cursor marks a first-page load. For example, after a pull-down
                        // the old rows are dropped and the header is rebuilt from allcount and
                        // allSale. A non-zero cursor just appends the new rows.
                        if (lastDateTime.longValue() == 0L) {
                            mList.clear();
                            mHeader.setText("合计"+result.getAllcount() + "单, " +result.getAllSale()+"元");
                        }
                        // A missing lastTime resets the cursor to zero, so a later pull-up would
                        // behave like a refresh and replace the list.
                        lastDateTime = result.getLastTime() != null ? result.getLastTime() : Long.valueOf(0);
                        mList.addAll(result.getOrderReportVoList());
                        // BOTH re-enables pull-up because a page was returned and more may follow.
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        if (lastDateTime.longValue() == 0L) {
                            mList.clear();
                        }

                        // With no order list in the result, only pull-down stays enabled, which
                        // ends paging. A first-page load in this case leaves the list empty.
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // For this exception code, a fresh login is attempted and, on success, the
                    // same request is rerun with the unchanged cursor. Any other code is shown in
                    // an error dialog.
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(ReportSellListActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {

                                mListTask = new SellListTask();
                                mListTask.execute(new GetOrderDataRequestData[0]);
                            }
                        }).execute();
                    } else {
                        new ErrDialog(ReportSellListActivity.this, result.getExceptionCode()).show();
                    }
                }
            } else {
                new ErrDialog(ReportSellListActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Called from onPostExecute and from onDestroy. The null checks make repeated calls
         * harmless: it stops and drops the accessor, then cancels and forgets whichever task
         * mListTask currently points to.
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
