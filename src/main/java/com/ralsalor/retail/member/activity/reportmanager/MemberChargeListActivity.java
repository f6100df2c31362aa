/*
 * Shows a paged, pull-to-refresh list of member recharge records, filtered by values read from the
 * launching intent, with month headers and an export button. onCreate reads the extras and views,
 * wires the listeners, then puts the list into its refreshing state. Each pull starts a
 * SellListTask that sends the filters and pageNum to the record-list endpoint; on success it
 * appends rows and advances pageNum. GoodsAdapter renders mList and adds month headers as rows are
 * first reached, recording them in positionList and headList so recycled rows can restore them.
 * One exception code runs LoginAgainTask, after which the same request is repeated.
 */
package com.ralsalor.retail.member.activity.reportmanager;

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
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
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
import java.util.ArrayList;
import java.util.List;

public class MemberChargeListActivity extends TitleActivity {
    private PullToRefreshListView mListView;
    private GoodsAdapter mAdapter;
    private SellListTask mListTask;
    /**
     * Rows backing the adapter. They are cleared only when a first page succeeds; otherwise each
     * page is appended in the order received.
     */
    private List<SelectRechargeRecordListVo> mList;
    private String mShopId;
    private String customerId;
    private String mStartTime;
    private String mEndTime;
    private String mMobile;
    /**
     * Recharge type filter from the intent. It defaults to 0 when the extra is absent, and 0 is
     * sent to the server as null.
     */
    private Integer mType;
    private String mEntityId;
    private String mShopEntityId;

    /**
     * Positions that carry a month header, kept index-aligned with headList, so position
     * positionList.get(i) shows headList.get(i).
     */
    private List<Integer> positionList = new ArrayList<Integer>();
    private List<String> headList = new ArrayList<String>();
    /**
     * Highest adapter position rendered since the last first-page reset. Only the row at this
     * position may add a new header, so scrolling back up creates no headers.
     */
    private Integer maxPosition = 0;
    /**
     * Month label of the most recent header added. A newly reached row gets a header when its
     * month differs from this.
     */
    private String pretime;
    /**
     * Page to request next. It starts at 1, is reset to 1 by pull-down, and goes up by one after
     * each page that returns rows.
     */
    private Integer pageNum = 1;


    private Button mExport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_recharge_record_list_layout);
        findViews();
        addListener();
        initViews();
    }


    /**
     * Reports the activity to the analytics agent on resume, paired with the onPause call below.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending task keeps its onPostExecute from running against a destroyed
        // activity, since a cancelled AsyncTask gets onCancelled instead.
        if (mListTask != null) mListTask.stop();
        super.onDestroy();
    }

    private void findViews() {
        super.setTitleRes(R.string.report_chargeRecord);
        super.showBackbtn();
        mMobile = getIntent().getStringExtra("intent_mobile");
        mStartTime = getIntent().getStringExtra("intent_date_from");
        mEndTime = getIntent().getStringExtra("intent_date_to");
        mType = getIntent().getIntExtra("intet_recharge_type",0);
        mShopId = getIntent().getStringExtra("intent_shop_id");
        customerId = getIntent().getStringExtra("intet_customerid");
        mListView = (PullToRefreshListView) findViewById(R.id.r_charge_lv);
        mExport = (Button) findViewById(R.id.r_charge_export);
        mEntityId = getIntent().getStringExtra("intent_entity_id");
        mShopEntityId = getIntent().getStringExtra("intent_shop_entity_id");
    }

    private void addListener() {
        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(MemberChargeListActivity.this, com.ralsalor.retail.member.activity.reportmanager.ReportExportActivity.class);
                // The export gets the same filters as the list request, including the same
                // String2mill flags (0 for the start, 1 for the end), so both work from matching
                // values.
                intent1.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime,0));
                intent1.putExtra("intent_export_et",CommonUtils.String2mill(mEndTime,1));
                intent1.putExtra("intent_export_shopid", mShopId);
                intent1.putExtra("intent_export_entity_id", mEntityId);
                intent1.putExtra("intent_export_shop_entity_id", mShopEntityId);
                intent1.putExtra("intet_recharge_type",mType);
                intent1.putExtra("intent_mobile", mMobile);
				intent1.putExtra("intet_customerid", customerId);
                intent1.putExtra("intent_export_type", 8);

                MemberChargeListActivity.this.startActivity(intent1);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(MemberChargeListActivity.this, ChargeRecordDetailActivity.class);
                // The clicked position is one ahead of the mList index, so position 1 opens
                // mList.get(0). The record id is sent under the key intent_r_charge_PHONE.
                intent.putExtra("intent_r_charge_PHONE", mList.get(position - 1).getId());
                intent.putExtra("intent_r_sell_shopid", mShopId);
                intent.putExtra("intent_shop_entity_id", mShopEntityId);
                intent.putExtra("intent_entity_id", mEntityId);
                startActivity(intent);

            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The pull-down label shows the current date and time, abbreviated, as the last
                // update.
                String label = DateUtils.formatDateTime(
                        MemberChargeListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        label);
                // A full reload starts again from the first page; the month header state is reset
                // when that page replaces the rows (onPostExecute), so the rows shown until then
                // keep their headers.
                pageNum = 1;

                mListTask = new SellListTask();
                mListTask.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MemberChargeListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // pageNum is left as advanced by the last successful page, so this requests the
                // next page. Pull-up is only enabled after a page has returned rows (mode BOTH).
                mListTask = new SellListTask();
                mListTask.execute();
            }
        });
    }

    private void initViews() {
        mList = new ArrayList<SelectRechargeRecordListVo>();
        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);
        // Starting in pull-down-only mode keeps loading more unavailable until a page with rows
        // arrives. setRefreshing puts the list into its refreshing state for the first load.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();
    }



    private class SellListTask extends AsyncTask<GetChargeRecordDataRequestData, Void, selectRechargeRecordList> {
        /**
         * One accessor is made per task. Every pull creates a new SellListTask, and mListTask
         * points at the latest one.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(MemberChargeListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected selectRechargeRecordList doInBackground(GetChargeRecordDataRequestData... params) {
            // The incoming params are ignored. The request is built from the activity's filter
            // fields and from pageNum as it stands when the background work runs.
            GetChargeRecordDataRequestData data = new GetChargeRecordDataRequestData();
            data.setSessionId(BaseActivity.mApplication.getmSessionId());
            // The sign is generated once the session id is set and before any filter field is
            // assigned.
            data.generateSign();
            data.setShopId(mShopId);
            data.setBeginDate(CommonUtils.String2mill(mStartTime,0));
            data.setEndDate(CommonUtils.String2mill(mEndTime,1));
            data.setMobile(mMobile);
            // A type of 0 is sent as null rather than as 0.
            data.setPayType(mType == 0 ? null : mType);
            data.setCustomerId(customerId);
            data.setShopEntityId(mShopEntityId);
            data.setEntityId(mEntityId);
            data.setPageNum(pageNum);
            return accessor
                    .execute(Constants.MEMBER_CHARGE_RECORD_LIST, new Gson().toJson(data),
                            Constants.HEADER, selectRechargeRecordList.class);


        }

        @Override
        protected void onPostExecute(selectRechargeRecordList result) {
            super.onPostExecute(result);
            // stop cancels whatever task mListTask refers to at this moment and clears the field.
            // Cancelling a task that has already finished has no effect.
            stop();
            // Nothing in the views is touched once the activity is finishing.
            if(isFinishing()) return;
            mListView.onRefreshComplete();
            if (result != null) {
                if ("success".equals(result.getReturnCode())) {
                    // The first page replaces old data and its month headers, so a pull-down
                    // refresh does not duplicate records.
                    if (pageNum == 1) {
                        mList.clear();
                        // Resetting pretime and maxPosition along with the header lists lets the
                        // new first page get its headers from position 0 again.
                        pretime = null;
                        maxPosition = 0;
                        positionList.clear();
                        headList.clear();
                    }
                    if (result.getSelectRechargeRecordVoList() != null
                            && result.getSelectRechargeRecordVoList().size() > 0) {
                        // A non-empty page advances pageNum and enables pull-up. For example,
                        // after page 1 returns rows, pageNum becomes 2 and the next pull-up asks
                        // for page 2.
                        setFooterView(mListView);
                        pageNum++;
                        mList.addAll(result.getSelectRechargeRecordVoList());
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page turns pull-up off and leaves pageNum unchanged. The
                        // empty-state header is set only when no rows are held at all, as when
                        // page 1 comes back empty.
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        if(mList.size() == 0){
                            setHeaderView(mListView,0);
                            mAdapter.notifyDataSetChanged();
                        }                    }
                } else {
                    // On success the listener starts a new task with the unchanged pageNum, so the
                    // same page is requested again after re-login.
                    if ("CS_MSG_000019".equals(result.getExceptionCode())) {// 登录超时自动登录
                        LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mListTask = new SellListTask();
                                mListTask.execute();
                            }
                        };
                        new LoginAgainTask(MemberChargeListActivity.this, listener).execute();
                    } else {
                        // Other failures show the exception code itself as the dialog text,
                        // falling back to the network error string when the code is null.
                        String text = null;
                        if (result.getExceptionCode() != null) {
                            text = result.getExceptionCode();
                        } else {
                            text = getString(R.string.net_error);
                        }
                        new ErrDialog(MemberChargeListActivity.this, text).show();
                    }
                }
            } else {
                // A null result from the accessor is treated as a network error.
                String text = getString(R.string.net_error);
                new ErrDialog(MemberChargeListActivity.this, text).show();
            }

            mListView.onRefreshComplete();
        }

        private void stop() {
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
        public SelectRechargeRecordListVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // maxPosition is raised before the header logic below, so a row drawn for the first
            // time at the far end counts as the newest row.
            if(position > maxPosition){
                maxPosition = position;
            }

            // A freshly inflated row keeps the layout's own header visibility unless the header
            // branch below shows it. A recycled row has its header shown or hidden from
            // positionList here.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(MemberChargeListActivity.this).inflate(
                        R.layout.m_charge_list_item, null);
                viewHolder.member = (TextView) convertView.findViewById(R.id.m_c_l_i_waternum);
                viewHolder.phoneNumber = (TextView) convertView.findViewById(R.id.m_c_l_i_person);
                viewHolder.paymoney = (TextView) convertView.findViewById(R.id.m_c_l_i_num);
                viewHolder.chargeTime = (TextView) convertView.findViewById(R.id.m_c_l_i_total);
                viewHolder.rl = (RelativeLayout) convertView.findViewById(R.id.m_c_l_i_rl);
                viewHolder.weixinFlag = (ImageView) convertView.findViewById(R.id.m_c_l_i_wd_flag);

                viewHolder.head = (LinearLayout) convertView.findViewById(R.id.head);
                viewHolder.headText = (TextView) convertView.findViewById(R.id.headText);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                if(!positionList.contains(position)){
                    viewHolder.head.setVisibility(View.GONE);
                }else{
                    viewHolder.head.setVisibility(View.VISIBLE);
                    // positionList and headList are appended together, so the index found for this
                    // position selects its own month label.
                    viewHolder.headText.setText(headList.get(positionList.indexOf(position)));
                }
            }

            SelectRechargeRecordListVo listVo = getItem(position);
            String customerName = listVo.getCustomerName();
            String kindName = "";

            // The name, kind and card text is built only when the customer name is present. For
            // example, name ABCDEF, kind Gold and code 12345678901 give ABCD...(Gold
            // 1234567890...).
            if (!CommonUtils.isEmpty(customerName)) {
                if(customerName.length() > 4){
                    customerName = customerName.substring(0,4) + "...";
                }
                kindName = listVo.getKindCardName();
                if (!CommonUtils.isEmpty(kindName)) {
                    if(kindName.length() > 5){
                        kindName = kindName.substring(0,5) + "...";
                    }
                }else{
                    // A missing kind becomes an empty string so the card code can be appended to
                    // it.
                    kindName = "";
                }
                String cardCode = listVo.getCardCode();
                if(!CommonUtils.isEmpty(cardCode)){
                    if(cardCode.length() > 10){
                        cardCode = cardCode.substring(0,10) + "...";
                    }
                    kindName += "  " + cardCode;
                }
                // Shows the name with the card kind and code in brackets, or "无" when both are
                // empty; the text is cleared when the customer name is empty.
                viewHolder.member.setText(customerName.concat("(")
                        .concat(CommonUtils.isEmpty(kindName) ? "无" : kindName).concat(")"));
            } else {
                viewHolder.member.setText("");
            }
            // The pattern #0.00 always prints two decimals and at least one integer digit, so 5
            // becomes 5.00.
            DecimalFormat df = new DecimalFormat("#0.00");
			// Action is checked before status. The action 红冲 shows the amount negated in green, so
			// a pay money of 12.5 becomes ¥-12.50. 退卡 shows it unchanged in green. Otherwise a
			// status of 0 shows it in red with the (已红冲) suffix, and every other row is gray.
			if (listVo.getAction() != null && listVo.getAction().equals("红冲")) {
				viewHolder.paymoney.setText("¥".concat(
						df.format(listVo.getPayMoney().multiply(new BigDecimal(-1)))));
				viewHolder.paymoney.setTextColor(getResources().getColor(R.color.standard_green));
			} else if (listVo.getAction() != null && listVo.getAction().equals("退卡")) {
				viewHolder.paymoney.setText("¥".concat(
						df.format(listVo.getPayMoney())));
				viewHolder.paymoney.setTextColor(getResources().getColor(R.color.standard_green));
			}else if(listVo.getStatus() != null && listVo.getStatus().shortValue() == 0) {
				viewHolder.paymoney.setText("¥".concat(df.format(listVo.getPayMoney())
						.concat("(已红冲)")));
				viewHolder.paymoney.setTextColor(getResources().getColor(R.color.standard_red));
			}else{
                viewHolder.paymoney.setText("¥".concat(df.format(listVo.getPayMoney())));
                viewHolder.paymoney.setTextColor(getResources().getColor(R.color.member_gray_medium));
            }



            // INVISIBLE rather than GONE keeps the flag's space, so the row layout does not shift
            // between records.
            if (listVo.getPayType() != null && listVo.getPayType().equals("微店充值")) {
                viewHolder.weixinFlag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.weixinFlag.setVisibility(View.INVISIBLE);
            }

            String time = "";
            try {
                // The year is the first four characters of the time text and the month the next
                // two, joined with 年 and 月. A null time, or text shorter than six characters,
                // throws; the catch then leaves the time empty and adds no header.
                String createTime = listVo.getMoneyFlowCreatetime().toString();
                String onlytime = createTime.substring(0,4)+"年"+createTime.substring(4,6)+"月";

                // Show a month header on the first item of each new month
                if(maxPosition == position){
                    // A header is added only at maxPosition, and only when the month differs from
                    // pretime. Redrawing that same row finds pretime equal and adds nothing.
                    if(CommonUtils.isEmpty(pretime) || !onlytime.equals(pretime)){
                        positionList.add(position);
                        headList.add(onlytime);
                        viewHolder.head.setVisibility(View.VISIBLE);
                        viewHolder.headText.setText(onlytime);
                        pretime = onlytime;
                        viewHolder.head.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                }

                time = CommonUtils.showCreatetime(createTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The time is set even after a failure, so a recycled row never keeps the previous
            // record's time.
            viewHolder.chargeTime.setText(time);

            return convertView;
        }

        /**
         * Holds the row's views and is stored as the row tag, so recycled rows skip the
         * findViewById lookups.
         */
        class ViewHolder {
            TextView member;
            TextView phoneNumber;
            TextView paymoney;
            TextView chargeTime;
            RelativeLayout rl;
            ImageView weixinFlag;
            LinearLayout head;
            TextView headText;
        }
    }
}
