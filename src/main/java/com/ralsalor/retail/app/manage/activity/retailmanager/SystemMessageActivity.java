/*
 * Lists the user's system notices with pull-to-refresh and opens a related screen when a notice is
 * tapped. Loading uses a time cursor rather than page numbers. Pull-down clears createTime and
 * sets isuptodown so the reply replaces mList, while pull-up sends the createTime returned by the
 * previous reply and appends. getSystemWarningList posts userId and createTime and, on success,
 * stores the new cursor and refreshes SystemMessageAdapter. A tap looks up the notice's
 * businessType in activityMap, which is filled once in onCreate. It then builds the intent, lets
 * initIntentData add type-specific extras, and starts the screen.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.Mode;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.employee.PerformanceActivity;
import com.ralsalor.retail.app.fire.activity.employee.PerformanceExportActivity;
import com.ralsalor.retail.app.fire.activity.goodstyle.StyleMainActivity;
import com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.RefundManagementActivity;
import com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.WeishopHomepage;
import com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.WeishopStyleMainActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsSearchActivity;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsSortListActivity;
import com.ralsalor.retail.app.manage.activity.logisticmanager.PackGoodsActivity;
import com.ralsalor.retail.app.manage.activity.logisticmanager.StoreAllocationActivity;
import com.ralsalor.retail.app.manage.activity.logisticmanager.StoreCollectActivity;
import com.ralsalor.retail.app.manage.activity.logisticmanager.StoreOrderActivity;
import com.ralsalor.retail.app.manage.activity.logisticmanager.StoreReturnGoodsActivity;
import com.ralsalor.retail.app.manage.activity.setting.DataClearSettingActivity;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockAdjustmentActivity;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockCheckActivity;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockCheckRecordActivity;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockQueryActivity;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockSummaryActivity;
import com.ralsalor.retail.app.manage.data.NoticeVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.netData.SystemMessageListVo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.reportmanager.MemberChargeSearchActivity;
import com.ralsalor.retail.member.activity.reportmanager.MemberOperationSearchActivity;
import com.ralsalor.retail.member.activity.reportmanager.MemberPointSearchActivity;
import com.ralsalor.retail.member.activity.reportmanager.MemberTranSearchActivity;
import com.ralsalor.retail.member.activity.reportmanager.ReportDailySearchActivity;
import com.ralsalor.retail.member.activity.reportmanager.ReportDeductionActivity;
import com.ralsalor.retail.member.activity.reportmanager.ReportGoodRetailActivity;
import com.ralsalor.retail.member.activity.reportmanager.ReportGoodsBuyActivity;
import com.ralsalor.retail.member.activity.reportmanager.ReportPerformanceActivity;
import com.ralsalor.retail.member.activity.reportmanager.ReportSellActivity;
import com.ralsalor.retail.member.activity.reportmanager.ReportShopCollectionActivity;
import com.ralsalor.retail.member.activity.reportmanager.ReportSuccessionActivity;
import com.ralsalor.retail.member.activity.reportmanager.ReportSupplyActivity;
import com.ralsalor.retail.member.activity.reportmanager.ReportSupplyBusinessBuyActivity;
import com.ralsalor.retail.member.activity.reportmanager.ReportSupplyDailySearchActivity;
import com.ralsalor.retail.member.activity.reportmanager.StockBalanceRecordsActivity;
import com.ralsalor.retail.member.activity.reportmanager.StockChangeRecordsActivity;
import com.ralsalor.retail.member.view.activity.members.MemberScheduleActivity;
import com.umeng.analytics.MobclickAgent;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageActivity extends TitleActivity {
    // 连网
    private AsyncHttpPost asyncHttpPost = null;
    /**
     * User whose notices are fetched; it is read once in onCreate.
     */
    private String userId;
    // 数据
    private List<NoticeVo> mList;
    private SystemMessageAdapter mAdapter;
    private PullToRefreshListView mListView;
    /**
     * Panel shown in place of the list when a reply carries no notice list.
     */
    private LinearLayout mNoMessage;
    /**
     * Paging cursor: null asks for the newest notices. After each successful reply it holds that
     * reply's createTime, which the next pull-up sends.
     */
    private Long createTime = null;
    /**
     * Maps a notice businessType to the screen it opens. Keys are Short, so lookups must pass a
     * short that boxes to Short; an int key would box to Integer and find nothing.
     */
    private Map<Short, Class> activityMap = new HashMap<Short, Class>();
    /**
     * True when the pending load is a pull-down whose results replace mList; false for a pull-up
     * whose results are appended.
     */
    private boolean isuptodown = true;

    /**
     * Built in the item-click handler and then filled by initIntentData, which writes into this
     * field, so it must be assigned before that call.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_warning_layout);
        userId = RetailApplication.getMUserInfo().getUserId();
        showBackbtn();
        findViews();
        addListener();
        // 初始化activity对应的map集合；
        initActivityMap();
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
        super.onDestroy();
        // Cancels only the latest request; each load overwrites this field.
        if (null != asyncHttpPost) {
            asyncHttpPost.cancel();
        }
    }

    private void addListener() {
        mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SystemMessageActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 设置下拉刷新文本
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down restarts from the newest notices: clearing the cursor and flagging a
                // replace makes onSuccess empty mList before adding.
                isuptodown = true;
                createTime = null;
                // 获取下拉单列表数据
                getSystemWarningList();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SystemMessageActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up keeps createTime from the last reply and appends the next batch.
                isuptodown = false;
                getSystemWarningList();
            }
        });
        // Both directions stay enabled; this is the only place the mode is set, so it is not
        // narrowed when a batch comes back empty.
        mListView.setMode(Mode.BOTH);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (mList != null) {
                    // Click positions are one ahead of mList: position 1 reads mList[0]. Tapping
                    // the footer gives position - 1 == mList.size(), which this bound check
                    // rejects.
                    if (position - 1 < mList.size()) {
                        NoticeVo systemMessageVo = mList.get(position - 1);

                        // Only notices flagged isJump == 1 open a screen; the same test decides
                        // whether the row shows an arrow.
                        if (systemMessageVo != null && systemMessageVo.getIsJump() == 1
                                && getActivityMap(systemMessageVo.getBusinessType()) != null) {
                            // A businessType with no entry in activityMap opens nothing.
                            intent = new Intent(SystemMessageActivity.this, getActivityMap(systemMessageVo.getBusinessType()));
                            // Extras are added only after the intent exists, because
                            // initIntentData writes into the intent field.
                            initIntentData(systemMessageVo.getBusinessType());
                            startActivity(intent);
                        }
                    }

                }
            }
        });
    }

    /**
     * The first load needs no reset here: isuptodown starts true and createTime null, the same
     * state a pull-down sets.
     */
    private void findViews() {
        setTitleRes(R.string.operate_warning);
        mNoMessage = (LinearLayout) findViewById(R.id.system_no_message);
        mList = new ArrayList<>();
        mListView = (PullToRefreshListView) findViewById(R.id.system_warning_lv);
        // The footer is added as non-selectable after the data rows and is not part of mList.
        mListView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null), null, false);
        mAdapter = new SystemMessageAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setRefreshing();
    }

    /**
     * 启动新的activity时候，设置intent-> data
     *
     * @param businessType 消息类别
     */
    private void initIntentData(short businessType) {
        // Types 7 and 10 both open StoreReturnGoodsActivity, and 9 shares StoreOrderActivity with
        // 5, so orderType tells them apart: 7 sends 0, 10 sends 1 and 9 sends 2, while 5 gets no
        // extra.
        if (businessType == 7) {
            intent.putExtra("orderType", 0);
        }

        if (businessType == 9) {
            intent.putExtra("orderType", 2);
        }

        if (businessType == 10) {
            intent.putExtra("orderType", 1);
        }
        // Type 17 passes isHome as the string NO, not as a boolean.
        if (businessType == 17) {
            intent.putExtra("isHome", "NO");
        }
        // Type 32 passes the current shop id, or null when RetailApplication has no shop set.
        if (businessType == 32) {
            intent.putExtra("shopId", RetailApplication.getShopVo() == null ? null : RetailApplication.getShopVo().getShopId());
        }
    }

    /**
     * Returns null for any type with no entry; the click handler then opens nothing.
     */
    private Class getActivityMap(short key) {
        if (activityMap != null) {
            return activityMap.get(key);
        } else {
            return null;
        }
    }

    private void initActivityMap() {
        if (activityMap != null) {
            // Industry kind 101 routes types 1 and 2 to the style-based screens. Every other kind,
            // including a null one, routes them to the homepage and goods search. The null check
            // keeps the boxed comparison from unboxing null.
            if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101) {
                activityMap.put((short) 1, WeishopStyleMainActivity.class);
                activityMap.put((short) 2, StyleMainActivity.class);
            } else {
                activityMap.put((short) 1, WeishopHomepage.class);
                activityMap.put((short) 2, GoodsSearchActivity.class);
            }
            // Keys run from 1 to 38, plus 42, so types 39 to 41 open nothing. Several screens
            // serve two types: 5 and 9, 7 and 10, 15 and 33, and 18 and 34. The map is filled only
            // in onCreate, so it reflects the industry kind at that moment.
            activityMap.put((short) 3, GoodsSortListActivity.class);
            activityMap.put((short) 4, MemberScheduleActivity.class);
            activityMap.put((short) 5, StoreOrderActivity.class);
            activityMap.put((short) 6, StoreCollectActivity.class);
            activityMap.put((short) 7, StoreReturnGoodsActivity.class);
            activityMap.put((short) 8, StoreAllocationActivity.class);
            activityMap.put((short) 9, StoreOrderActivity.class);
            activityMap.put((short) 10, StoreReturnGoodsActivity.class);
            activityMap.put((short) 11, StockAdjustmentActivity.class);
            activityMap.put((short) 12, PackGoodsActivity.class);
            activityMap.put((short) 13, ReportSuccessionActivity.class);
            activityMap.put((short) 14, ReportShopCollectionActivity.class);
            activityMap.put((short) 15, ReportDeductionActivity.class);
            activityMap.put((short) 16, ReportPerformanceActivity.class);
            activityMap.put((short) 17, ReportSellActivity.class);
            activityMap.put((short) 18, ReportGoodRetailActivity.class);
            activityMap.put((short) 19, ReportDailySearchActivity.class);
            activityMap.put((short) 20, ReportSupplyActivity.class);
            activityMap.put((short) 21, ReportSupplyDailySearchActivity.class);
            activityMap.put((short) 22, MemberTranSearchActivity.class);
            activityMap.put((short) 23, MemberChargeSearchActivity.class);
            activityMap.put((short) 24, MemberPointSearchActivity.class);
            activityMap.put((short) 25, StockQueryActivity.class);
            activityMap.put((short) 26, StockSummaryActivity.class);
            activityMap.put((short) 27, RefundManagementActivity.class);
            activityMap.put((short) 28, PerformanceActivity.class);
            activityMap.put((short) 29, StockChangeRecordsActivity.class);
            activityMap.put((short) 30, StockCheckRecordActivity.class);
            activityMap.put((short) 31, StockCheckActivity.class);
            activityMap.put((short) 32, PerformanceExportActivity.class);
            activityMap.put((short) 33, ReportDeductionActivity.class);
            activityMap.put((short) 34, ReportGoodRetailActivity.class);
            activityMap.put((short) 42, DataClearSettingActivity.class);
            activityMap.put((short) 35, MemberOperationSearchActivity.class);
            activityMap.put((short) 36, StockBalanceRecordsActivity.class);
            activityMap.put((short) 37, ReportSupplyBusinessBuyActivity.class);
            activityMap.put((short) 38, ReportGoodsBuyActivity.class);
        }
    }

    // 获取下拉单列表
    private void getSystemWarningList() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SYSTEM_NOTICE);
        requestParameter.setParam("userId", userId);
        // createTime is null on the first load and after a pull-down, and otherwise holds the last
        // reply's cursor.
        requestParameter.setParam("createTime", createTime);
        asyncHttpPost = new AsyncHttpPost(this,
                requestParameter, SystemMessageListVo.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        mListView.onRefreshComplete();
                        SystemMessageListVo vo = (SystemMessageListVo) object;
                        // A null reply swaps the whole content view for the empty-notice layout,
                        // so the title and back button are set again on it.
                        if (vo == null) {
                            // 数据为空时显示内容提示图片。
                            setContentView(R.layout.alert_null_list_item);
                            setTitleRes(R.string.Notice_Event);
                            showBackbtn();
                        } else {
                            List<NoticeVo> list = vo.getNoticeList();
                            // The cursor advances whenever a reply arrives, even when it carries
                            // no notice list.
                            createTime = vo.getCreateTime();
                            // A non-null but empty list still counts as data: after a pull-down it
                            // leaves mList empty with the list visible. Only a null noticeList
                            // shows the no-message panel.
                            if (list != null) {
                                if (mList != null) {
                                    // Example: a pull-down returning 10 notices leaves mList with
                                    // 10; a following pull-up returning 10 more leaves 20, in the
                                    // order the replies arrived.
                                    if (isuptodown) {
                                        mList.clear();
                                    }
                                    mList.addAll(list);
                                }
                                mListView.setVisibility(View.VISIBLE);
                                mNoMessage.setVisibility(View.GONE);
                            } else {
                                mListView.setVisibility(View.GONE);
                                mNoMessage.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Exception exception) {
                        // Failure only stops the indicator; createTime, isuptodown and mList are
                        // untouched, so the same pull can simply be repeated.
                        mListView.onRefreshComplete();
                    }
                });
        asyncHttpPost.execute();
    }

    private class SystemMessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Row count follows mList directly; the footer is not counted.
            return mList.size();
        }

        @Override
        public NoticeVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; the click handler works from positions, not ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when none is offered, and its five
            // views are cached in a ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SystemMessageActivity.this).inflate(R.layout.alert_system_list_item_latout, null);
                holder.messageimage = (ImageView) convertView.findViewById(R.id.system_message_image);
                holder.messagename = (TextView) convertView.findViewById(R.id.system_message_name);
                holder.messagedate = (TextView) convertView.findViewById(R.id.system_message_date);
                holder.messagedetail = (TextView) convertView.findViewById(R.id.system_message_detail);
                holder.messagearrow = (ImageView) convertView.findViewById(R.id.system_message_arrow);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            NoticeVo data = getItem(position);
            if (data != null) {
                if (data.getNoticeTitle() != null) {
                    holder.messagename.setText(data.getNoticeTitle());
                }
                if (data.getNoticeContent() != null) {
                    holder.messagedetail.setText(data.getNoticeContent());
                }
                // Uses the same isJump == 1 test as the click handler, so the arrow marks the rows
                // that can open a screen.
                if (data.getIsJump() == 1) {
                    holder.messagearrow.setVisibility(View.VISIBLE);
                } else {
                    holder.messagearrow.setVisibility(View.GONE);
                }
                // Types 1 and 42 have their own icons; every other type uses the export icon.
                if (data.getBusinessType() == 1) {
                    holder.messageimage.setImageResource(R.drawable.quicksetsale);
                } else if (data.getBusinessType() == 42) {
                    holder.messageimage.setImageResource(R.drawable.dataclear);
                } else {
                    holder.messageimage.setImageResource(R.drawable.exportmessage);
                }
                try {
                    // publishTime is read as milliseconds since the epoch and shown as
                    // year-month-day hour:minute in the device's default time zone. Any exception
                    // while building or formatting the date shows the 0000-00-00 text instead.
                    Date date = new Date(data.getPublishTime());
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    holder.messagedate.setText(dateFormat.format(date));
                } catch (Exception e) {
                    holder.messagedate.setText("0000-00-00");
                }
            }
            return convertView;
        }

        class ViewHolder {
            ImageView messageimage;
            TextView messagename;
            TextView messagedate;
            TextView messagedetail;
            ImageView messagearrow;
        }
    }
}
