/*
 * Shows a paged list of member point exchange records, filtered by the shop, date range, mobile
 * and exchange type passed in the launching intent, and groups the rows under month headers. A
 * pull-down resets paging and header state, then runs SellListTask for page 1. A pull-up runs it
 * for the next page, and onPostExecute appends the rows and advances pageNum. GoodsAdapter draws
 * mList and, as rows are first reached in order, records which positions start a new month in
 * positionList and headList. Tapping a row opens its detail screen, and the export button hands
 * the same filters to an export screen.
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
import com.ralsalor.retail.member.data.ExchangeCustomerFlowVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetPointRecordDataRequestData;
import com.ralsalor.retail.member.netData.SelectPointRecordList;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MemberPointListActivity extends TitleActivity {

    private Button mExport;
    private PullToRefreshListView mListView;

    /**
     * Rows loaded so far across all pages. They are cleared only when a page-1 response succeeds,
     * and both the adapter and the item click handler read them.
     */
    private List<ExchangeCustomerFlowVo> mList;

    private GoodsAdapter mAdapter;

    /**
     * The request in flight, or null. Each refresh replaces it, and stop() clears it once a
     * response arrives.
     */
    private SellListTask mListTask;

    private String mMobile;
    private String mStartTime;
    private String mEndTime;
    /**
     * Exchange type from the intent, which is 0 when the extra is absent.
     */
    private Integer mType;
    private String mShopId;
    private String mEntityId;
    private String mShopEntityId;
    /**
     * Month label of the last header added. Each newly reached row's month is compared with it to
     * decide whether that row starts a new group.
     */
    private String pretime;

    /**
     * Page to request next. It starts at 1, a pull-down resets it to 1, and it grows by one after
     * each non-empty page.
     */
    private Integer pageNum = 1;

    /**
     * Positions that show a month header, with headList holding the label at the same index. A
     * recycled row looks itself up here to restore or hide its header.
     */
    private List<Integer> positionList = new ArrayList<Integer>();
    private List<String> headList = new ArrayList<String>();
    /**
     * Highest adapter position drawn so far. A header is recorded only when the row at this
     * frontier is drawn, so scrolling back up does not add it twice.
     */
    private Integer maxPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_recharge_record_list_layout);
        findViews();
        // addListener runs before initViews so the refresh listener is in place when initViews
        // calls setRefreshing.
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

    @Override
    protected void onDestroy() {
        // Cancels a request that is still running; a cancelled AsyncTask skips onPostExecute, so
        // its result never reaches a destroyed screen.
        if (mListTask != null) {
            mListTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.report_member_pointexchange);
        showBackbtn();
        // All filters come from the launching intent. Missing string extras stay null and are put
        // into the request as they are.
        mMobile = getIntent().getStringExtra("intent_mobile");
        mStartTime = getIntent().getStringExtra("intent_date_from");
        mEndTime = getIntent().getStringExtra("intent_date_to");
        // The same key is written back for the export screen, so both screens read the type under
        // one name.
        mType = getIntent().getIntExtra("intet_recharge_type", 0);
        mShopId = getIntent().getStringExtra("intent_shop_id");
        mListView = (PullToRefreshListView) findViewById(R.id.r_charge_lv);
        mExport = (Button) findViewById(R.id.r_charge_export);
        mEntityId = getIntent().getStringExtra("intent_entity_id");
        mShopEntityId = getIntent().getStringExtra("intent_shop_entity_id");
    }

    private void addListener() {
        mExport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent export = new Intent(MemberPointListActivity.this,ReportExportActivity.class);
                // Uses the same conversions and flags as the list request, so the export covers
                // the same range as the list.
                export.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                export.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                export.putExtra("intent_export_shopid",mShopId);
                export.putExtra("intent_export_entity_id",mEntityId);
                export.putExtra("intent_export_shop_entity_id",mShopEntityId);
                export.putExtra("intet_recharge_type",mType);
                export.putExtra("intent_mobile",mMobile);
                export.putExtra("intent_export_type",10);
                startActivity(export);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(MemberPointListActivity.this,
                        MemberPointDetailActivity.class);
                // The position is reduced by one before indexing mList, so a tap at position 1
                // opens the first loaded row.
                intent.putExtra("INTENT_ORDER_ID", mList.get(position - 1).getGiftexchangeid());
                intent.putExtra("intent_shop_entity_id", mShopEntityId);
                intent.putExtra("intent_entity_id", mEntityId);
                startActivity(intent);
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MemberPointListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down restarts from page 1 and wipes the month-header bookkeeping, because
                // the list is rebuilt from its first row.
                pageNum = 1;
                pretime = null;
                maxPosition = 0;
                positionList.clear();
                headList.clear();
                mListTask = new SellListTask();
                mListTask.execute();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MemberPointListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-up keeps pageNum, which already points at the page after the last one
                // loaded.
                mListTask = new SellListTask();
                mListTask.execute();
            }
        });
    }

    private void initViews() {
        mList = new ArrayList<ExchangeCustomerFlowVo>();
        mAdapter = new GoodsAdapter();
        mListView.setAdapter(mAdapter);
        // Only pull-down is allowed until a page comes back with rows; onPostExecute then enables
        // both directions.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();
    }

    private class SellListTask extends
            AsyncTask<GetPointRecordDataRequestData, Void, SelectPointRecordList> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(MemberPointListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected SelectPointRecordList doInBackground(
                GetPointRecordDataRequestData... params) {

            // The request is built from the activity's fields when the task runs, not from execute
            // arguments.
            GetPointRecordDataRequestData getDetailDataRequestData = new GetPointRecordDataRequestData();
            getDetailDataRequestData.setSessionId(BaseActivity.mApplication.getmSessionId());
            getDetailDataRequestData.generateSign();
            getDetailDataRequestData.setShopId(mShopId);
            getDetailDataRequestData.setDateFrom(CommonUtils.String2mill(mStartTime, 0));
            getDetailDataRequestData.setDateTo(CommonUtils.String2mill(mEndTime, 1));
            getDetailDataRequestData.setMobile(mMobile);
            // type 0 means all exchange types, so no filter is sent
            getDetailDataRequestData.setExchangeType((mType.intValue() == 0 ? null : mType));
            getDetailDataRequestData.setShopEntityId(mShopEntityId);
            getDetailDataRequestData.setEntityId(mEntityId);
            // pageNum is read here but advanced only in onPostExecute, so a failed request asks
            // for the same page again next time.
            getDetailDataRequestData.setPageNum(pageNum);
            // Posts the request as JSON and maps the reply into SelectPointRecordList.
            // onPostExecute treats a null result as a network error.
            return accessor.execute(Constants.MEMBER_POINT_RECORD_LIST, new Gson()
                    .toJson(getDetailDataRequestData), Constants.HEADER, SelectPointRecordList.class);
        }

        @Override
        protected void onPostExecute(SelectPointRecordList result) {
            super.onPostExecute(result);
            // Clears mListTask before any other step, so a refresh started from here begins with a
            // null reference.
            stop();

            // If the screen is closing, the response is dropped without touching views or showing
            // dialogs.
            if (isFinishing())
                return;

            mListView.onRefreshComplete();

            if (result != null) {
                if ("success".equals(result.getReturnCode())) {
                    // A page-1 response replaces the list, so a pull-down never leaves older rows
                    // behind.
                    if (pageNum == 1) {
                        mList.clear();
                    }
                    // A non-empty page advances pageNum and enables pull-up. For example, after
                    // page 1 returns rows, the next pull-up requests page 2.
                    if (result.getExchangeFlowList() != null && result.getExchangeFlowList().size() > 0) {
                        setFooterView(mListView);
                        pageNum += 1;
                        mList.addAll(result.getExchangeFlowList());
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or missing page turns pull-up off. When nothing has been loaded
                        // at all, setHeaderView is called with 0.
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        if (mList.size()==0){
                            setHeaderView(mListView,0);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else if ("CS_MSG_000019"
                        .equals(result.getExceptionCode())) {
                    // session expired: log in again, then retry the request
                    LoginAgainTask.TokenResultListener handler = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mListTask = new SellListTask();
                            mListTask.execute();
                        }
                    };
                    // The retry creates a fresh SellListTask with pageNum unchanged, so the same
                    // page is requested again.
                    new LoginAgainTask(MemberPointListActivity.this, handler)
                            .execute();
                } else {
                    // Other failures show the exception code when there is one, and otherwise the
                    // generic network error text.
                    String msg = result.getExceptionCode() != null ? result
                            .getExceptionCode() : getString(R.string.net_error);
                    new ErrDialog(MemberPointListActivity.this, msg).show();
                }
            } else {
                String msg = getString(R.string.net_error);
                ErrDialog errDialog = new ErrDialog(MemberPointListActivity.this, msg);
                errDialog.show();
            }
            mListView.onRefreshComplete();
        }

        private void stop() {
            if (mListTask != null) {
                // Cancels the stored task, if any, and drops the reference.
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
        public ExchangeCustomerFlowVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Raises maxPosition as rows are first drawn, so only the furthest row reached can add
            // a month header further down.
            if (position > maxPosition) {
                maxPosition = position;
            }
            final ViewHolder holder;
            View view = convertView;
            String date = "";
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(MemberPointListActivity.this).inflate(R.layout.m_charge_list_item,
                        null);
                holder.member = (TextView) view.findViewById(R.id.m_c_l_i_waternum);
                holder.goodName = (TextView) view.findViewById(R.id.m_c_l_i_person);
                holder.paymoney = (TextView) view.findViewById(R.id.m_c_l_i_num);
                holder.chargeTime = (TextView) view.findViewById(R.id.m_c_l_i_total);
                holder.rl = (RelativeLayout)view.findViewById(R.id.m_c_l_i_rl);
                holder.weixinFlag = (ImageView) view.findViewById(R.id.m_c_l_i_wd_flag);
                holder.head = (LinearLayout) view.findViewById(R.id.head);
                holder.headText = (TextView) view.findViewById(R.id.headText);
                holder.pointText = (TextView)view.findViewById(R.id.m_c_l_i_num_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                // A recycled view may carry another row's header. It is shown with this position's
                // stored label, or hidden.
                if (positionList.contains(position)) {
                    holder.head.setVisibility(View.VISIBLE);
                    holder.headText.setText(headList.get(positionList.indexOf(position)));
                } else {
                    holder.head.setVisibility(View.GONE);
                }
            }
            ExchangeCustomerFlowVo item = getItem(position);
            String customerName = item.getCustomername();
            if (!CommonUtils.isEmpty(customerName)) {
                // Long values are cut and an ellipsis is added. A six-character name keeps its
                // first four characters, a card name over five characters keeps five, and a
                // twelve-character card code keeps ten.
                if (customerName.length() > 4) {
                    customerName = customerName.substring(0, 4) + "...";
                }
                String cardName = item.getKindCardName();
                if (!CommonUtils.isEmpty(cardName)) {
                    if (cardName.length() > 5) {
                        cardName = cardName.substring(0, 5) + "...";
                    }
                } else {
                    cardName = "";
                }
                String cardCode = item.getCardCode();
                if (!CommonUtils.isEmpty(cardCode)) {
                    if (cardCode.length() > 10) {
                        cardCode = cardCode.substring(0, 10) + "...";
                    }
                    // The card code follows the card name after two spaces, so the code still
                    // shows when the card name is empty.
                    cardName = cardName + "  " + cardCode;
                }
                // When the customer name is empty, this text is cleared, so a recycled view does
                // not keep the text from its previous row.
                holder.member.setText(customerName.concat("(")
                        .concat(CommonUtils.isEmpty(cardName) ? "无" : cardName)
                        .concat(")"));
            } else {
                holder.member.setText("");
            }

            holder.goodName.setVisibility(View.VISIBLE);
            holder.goodName.setText(getString(R.string.report_exchange_goods) + item.getName());
            holder.pointText.setText(getString(R.string.exchange_point));
            // A null total point value is shown as 0.
            holder.paymoney.setText(item.getTotalpoint() == null ? "0" : item.getTotalpoint().toString());
            String type = item.getExchangetype();
            holder.weixinFlag.setBackgroundResource(R.drawable.icon_weixin_exchange);
            // The flag is shown only when the exchange type equals one fixed label. Otherwise it
            // is invisible but still takes up its space.
            holder.weixinFlag.setVisibility(type != null && type.equals("微店兑换") ? View.VISIBLE : View.INVISIBLE);
            try {
                // Expects createtime to start with four year digits and two month digits. A null
                // or shorter value throws, the exception is caught, and the time text stays empty.
                String theTime = item.getCreatetime().toString();
                String time = theTime.substring(0, 4) + "年" + theTime.substring(4, 6) + "月";
                // show a month header on the first item of each new month
                if (maxPosition == position && (CommonUtils.isEmpty(pretime) || !time.equals(pretime))) {
                    // Records this position and label so recycled views can restore the header,
                    // and remembers the label for the next comparison.
                    positionList.add(position);
                    headList.add(time);
                    holder.head.setVisibility(View.VISIBLE);
                    holder.headText.setText(time);
                    pretime = time;
                    // Setting a listener makes the header clickable, so a tap on it is taken by
                    // the header.
                    holder.head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                        }
                    });
                }
                // showCreatetime formats the raw value. date stays empty if any earlier step in
                // this block throws.
                date = CommonUtils.showCreatetime(theTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.chargeTime.setText(date);
            return view;
        }

        /**
         * Holds the row's child views on the view's tag, so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView member;
            TextView goodName;
            TextView paymoney;
            TextView chargeTime;
            TextView pointText;
            ImageView weixinFlag;
            RelativeLayout rl;
            LinearLayout head;
            TextView headText;
        }

    }

}
