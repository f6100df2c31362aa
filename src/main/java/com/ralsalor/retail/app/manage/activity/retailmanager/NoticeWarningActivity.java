/*
 * Shows a paged, pull-to-refresh list of notices for the logged-in shop, or for its organization,
 * over a window from seven days ago to tomorrow. findViews fixes that window, wires up the list
 * and requests an initial refresh. The pull listeners feed getStockWarningList, and it posts a
 * page request. Its callback replaces or appends rows, advances currentPage, switches pull-up
 * paging on or off, and clears the stored "PREF_SEND_MSG" value when no loaded notice has status
 * 1. A tap opens NoticeWarningDetailActivity with the notice id, and returning to this screen
 * reloads from page 1.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.data.NoticeVo;
import com.ralsalor.retail.app.manage.netData.SelectNoticeList;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.global.Constants;
import com.umeng.analytics.MobclickAgent;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NoticeWarningActivity extends TitleActivity {

    private LinearLayout mIsMessage;

    private LinearLayout mNoMessage;

    private PullToRefreshListView mListView;

    private NoticeWarningAdapter mAdapter;

    private List<NoticeVo> mList;

    private Long noticeStartTime;
    private Long noticeEndTime;
    private String noticeShopId;
    private Integer showAlert;
    private Integer currentPage;
    private AsyncHttpPost asyncHttpPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_warning_layout);
        // Entity model 2 with no shop uses the organization's id as the notice scope. Every other
        // login uses its shop's id.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && LoginInfoHelper.getInstance().getLoginResult().getShop() == null) {
            noticeShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
        } else {
            noticeShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
        }
        showBackbtn();
        findViews();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 统计时长
         */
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
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(NoticeWarningActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to page 1 makes the callback clear mList, so a pull-down replaces the
                // rows instead of appending to them.
                currentPage = 1;
                getStockWarningList();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(NoticeWarningActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up leaves currentPage alone. The last successful load already advanced it
                // to the next page.
                getStockWarningList();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(NoticeWarningActivity.this, NoticeWarningDetailActivity.class);
                // The position is shifted by one against mList, so tapping position 1 opens
                // mList.get(0).
                intent.putExtra("noticeId", mList.get(i - 1).getNoticeId());
                startActivity(intent);
            }
        });

    }

    private void findViews() {
        setTitleRes(R.string.Notice_Event);
        // The window is computed only here, once per activity instance, so later refreshes reuse
        // the same start and end times.
        getLongTime();
        mIsMessage = (LinearLayout) findViewById(R.id.is_message);
        mNoMessage = (LinearLayout) findViewById(R.id.no_message);
        mList = new ArrayList<NoticeVo>();
        mListView = (PullToRefreshListView) findViewById(R.id.n_warning_lv);
        mListView.getRefreshableView().setFooterDividersEnabled(false);
        new ListAddFooterItem(this, mListView.getRefreshableView());
        mAdapter = new NoticeWarningAdapter();
        currentPage = 1;

        mIsMessage.setVisibility(View.VISIBLE);
        mListView.setAdapter(mAdapter);
        // The list starts in pull-down-only mode. Pull-up paging stays off until a non-empty page
        // has arrived.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();

    }

    private void getStockWarningList() {
        RequestParameter querysalesOrderRequestParameter = new RequestParameter(true);
        // This list request always sends showAlert as 0.
        showAlert = 0;
        querysalesOrderRequestParameter.setUrl(Constants.NOTICE_ALERT_LIST);
        querysalesOrderRequestParameter.setParam("noticeStartTime", noticeStartTime);
        querysalesOrderRequestParameter.setParam("noticeEndTime", noticeEndTime);
        querysalesOrderRequestParameter.setParam("noticeShopId", noticeShopId);
        querysalesOrderRequestParameter.setParam("showAlert", showAlert);
        querysalesOrderRequestParameter.setParam("currentPage", currentPage);
        // The field is replaced on every request, so onDestroy cancels only the most recent one.
        asyncHttpPost = new AsyncHttpPost(NoticeWarningActivity.this, querysalesOrderRequestParameter,
                SelectNoticeList.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object t) {
                // The refresh indicator is stopped first, whatever the response holds.
                mListView.onRefreshComplete();
                SelectNoticeList noticelistBo = (SelectNoticeList) t;
                // A null result leaves the rows, the mode and currentPage unchanged, and the
                // adapter is not notified.
                if (null != noticelistBo) {
                    List<NoticeVo> noticeVo = noticelistBo.getNoticeList();
                    if (noticeVo != null && noticeVo.size() > 0) {
                        // Example: 30 rows shown, then a pull-down returns 10 notices for page 1,
                        // so the list becomes exactly those 10 and the message layout replaces the
                        // empty view.
                        if (currentPage == 1) {
                            mList.clear();
                            mIsMessage.setVisibility(View.VISIBLE);
                            mNoMessage.setVisibility(View.GONE);
                        }
                        mList.addAll(noticeVo);

                        // BOTH enables pull-up so that the next page can be requested.
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        // Example: a successful page 1 leaves currentPage at 2, so the next
                        // pull-up asks for page 2.
                        currentPage++;

                        // The scan covers every accumulated row, not just the page that was just
                        // loaded. Any status-1 notice keeps the stored push flag.
                        boolean fault = false;
                        if (mList != null) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getStatus() == 1
                                        ) {
                                    fault = true;
                                }
                            }
                        }
                        // Mode 0 is Context.MODE_PRIVATE, and this is the same preference file and
                        // key that MessageCenterActivity reads.
                        if (!fault) {// 如果没有推送，则清除推送标志
                            SharedPreferences settings = getSharedPreferences(
                                    "RETAIL_PREFERENCE_KEY", 0);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("PREF_SEND_MSG", "");
                            editor.commit();
                        }
                    } else {
                        // An empty first page swaps in the no-message layout. An empty later page
                        // keeps the rows and turns pull-up off. Example: page 3 comes back empty,
                        // so the rows stay, currentPage stays 3, and only pull-down remains.
                        if (currentPage == 1) {
                            mNoMessage.setVisibility(View.VISIBLE);
                            mIsMessage.setVisibility(View.GONE);
                        }
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception ex) {
                // On failure the rows, the mode and currentPage are kept, so a retry requests the
                // same page again.
                mListView.onRefreshComplete();
            }

        });
        asyncHttpPost.execute();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The mode is reset to pull-down only and a refresh is requested. Paging restarts from
        // page 1 and must be re-enabled by a non-empty response.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();
    }

    /**
     * 获取当前时间的前七天的零时零分和第二天的零时零分
     */
    private void getLongTime() {
        // Truncating to midnight makes both bounds whole days.
        Calendar calendar = Calendar.getInstance(); // 得到日历
        calendar.set(Calendar.HOUR_OF_DAY, 0);// 小时
        calendar.set(Calendar.MINUTE, 0);// 分
        calendar.set(Calendar.SECOND, 0);// 秒
        calendar.set(Calendar.MILLISECOND, 0);// 毫秒

        // calendar1 is the same object as calendar, not a copy, so the two adds accumulate.
        // Example: on day D at 15:30, the start becomes D−7 at 00:00, and adding 8 days moves the
        // same calendar to D+1 at 00:00.
        Calendar calendar1 = calendar;
        calendar1.add(Calendar.DAY_OF_MONTH, -7);// 减掉7天即是七天前
        noticeStartTime = calendar1.getTimeInMillis();
        calendar1.add(Calendar.DAY_OF_MONTH, 8);// 加上8天即第二天的零时零分
        noticeEndTime = calendar1.getTimeInMillis();

    }

    /**
     * The adapter reads the activity's mList directly, so calling notifyDataSetChanged after
     * changing that list is enough to redraw.
     */
    private class NoticeWarningAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public NoticeVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView mNoticeTime;
            TextView mNoticeName;
            ImageView mRightRedbutton;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when there is no recycled view to reuse. Otherwise the
            // holder comes back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(NoticeWarningActivity.this)
                        .inflate(R.layout.notice_list_adapter, null);
                viewHolder.mNoticeName = (TextView) convertView.findViewById(R.id.notice_name);
                viewHolder.mNoticeTime = (TextView) convertView.findViewById(R.id.notice_time);
                viewHolder.mRightRedbutton = (ImageView) convertView.findViewById(R.id.right_redbutton);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            NoticeVo noticeItemViewsBo = getItem(position);
            if (noticeItemViewsBo != null) {
                Date current = null;
                Long time2 = 0L;
                try {
                    // The publish time is read as epoch milliseconds, and time2 keeps 0 if the
                    // conversion throws NumberFormatException.
                    time2 = Long.valueOf(noticeItemViewsBo.getPublishTime().longValue());
                } catch (NumberFormatException e) {
                }
                current = new Date(time2.longValue());

                // The pattern renders in the device's default time zone, for example "2020-01-05
                // 09:30".
                SimpleDateFormat datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                viewHolder.mNoticeTime.setText(datetime.format(current));
                viewHolder.mNoticeName.setText(noticeItemViewsBo.getNoticeTitle());

                // The red marker follows the same status-1 test that keeps the stored push flag.
                if (noticeItemViewsBo.getStatus() == 1) {
                    viewHolder.mRightRedbutton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mRightRedbutton.setVisibility(View.GONE);
                }

            }
            return convertView;
        }
    }
}
