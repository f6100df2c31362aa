/*
 * Shows a paged list of staff shift-handover records for one shop, date range and optional
 * keyword, passed in through the Intent, and opens an export screen or a per-row detail screen.
 * Pull gestures on the list start a SearchTask, which posts the filters and the page number to a
 * JSON endpoint off the UI thread. The task then merges the returned users into the shared mList,
 * behind RecordAdapter. mCurrentPage is shared by the gestures and the task: pull-down resets it
 * to 1 so the next result replaces the list, and each successful load advances it, which lets
 * pull-up append the next page.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.UserVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.SuccListRequestData;
import com.ralsalor.retail.member.netData.SuccListResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReportSuccessionListActivity extends TitleActivity {
    private ImageButton       mExport;
    private PullToRefreshListView mListView;

    private RecordAdapter  mAdapter;
    /**
     * Page number sent with the next request; onPostExecute clears the list only when this is 1
     * and increments it after every successful load.
     */
    private int            mCurrentPage = 1;
    private List<UserVo> mList;
    /**
     * Holds the most recently started task, so onDestroy and SearchTask.stop act on that one only.
     */
    private SearchTask     mSearchTask;
    /**
     * mStartTime and mEndTime are converted with CommonUtils.String2mill for the request and the
     * export, while mST and mET are only forwarded unchanged to the detail screen.
     */
    private String         mStartTime;
    private String         mEndTime;
    private String         mST;
    private String         mET;
    private String         keyWord;
    private String         mShopId;
    private String         mShopName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_successionlist_layout);
        // Extras are read before findViews, because the export click handler and every later
        // search read these fields.
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");
        keyWord = getIntent().getStringExtra("intent_list_keyword");
        mST = getIntent().getStringExtra("intent_list_datestar");
        mET = getIntent().getStringExtra("intent_list_dateend");
        mShopName=getIntent().getStringExtra("intent_list_shopname");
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
        // Stopping here ends the in-flight request, so onPostExecute does not touch the views of a
        // destroyed activity.
        if (mSearchTask != null) {
            mSearchTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.report_succession);
        showBackbtn();
        mExport = (ImageButton) findViewById(R.id.report_successionlist_export);
        ExportListeners();
        mListView = (PullToRefreshListView) findViewById(R.id.list_r_s_lv);
        // The footer is added before initViews sets the adapter; older ListView versions reject
        // footers added after an adapter.
        mListView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null));
        // This marks the list as refreshing before addListener attaches the refresh listener.
        mListView.setRefreshing();
    }
    private void ExportListeners() {
        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ReportSuccessionListActivity.this,ReportExportActivity.class);
                // Uses the same String2mill conversions as doInBackground, so the export covers
                // the same range as the list.
                intent.putExtra("intent_export_st",CommonUtils.String2mill(mStartTime,0));
                intent.putExtra("intent_export_et",CommonUtils.String2mill(mEndTime,1));
                intent.putExtra("intent_export_shopid", mShopId);
                // keyWord must be non-null here, since isEmpty is called on it; an empty keyword
                // is left out of the Intent entirely.
                if(!keyWord.isEmpty()){
                    intent.putExtra("intent_export_key", keyWord);
                }
                intent.putExtra("intent_export_type", 1);
                startActivity(intent);
            }
        });
    }
    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportSuccessionListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to page 1 makes onPostExecute clear mList before adding, so pull-down
                // replaces rather than appends.
                mCurrentPage = 1;
                mSearchTask = new SearchTask();
                mSearchTask.execute(new SuccListRequestData[0]);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportSuccessionListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // mCurrentPage is not reset, so this request asks for the page after the last
                // loaded one and its users are appended.
                mSearchTask = new SearchTask();
                mSearchTask.execute(new SuccListRequestData[0]);
            }
        });
    }

    private void initViews() {
        mList = new ArrayList<UserVo>();
        mAdapter = new RecordAdapter();
        mListView.setAdapter(mAdapter);
    }
    /**
     * Returns "" for zero or negative times, otherwise local time formatted as yyyy-MM-dd HH:mm;
     * if formatting throws, null is returned.
     */
    private String mill2String(long sstime){
        String output=null;
        if(sstime<=0){
            output="";
        }else {
            try {
                Date date = new Date(sstime);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                output = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return output;
    }
    private class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public UserVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Recycled rows keep their ViewHolder in the tag, which saves repeated findViewById
            // lookups; every field is rewritten below because a recycled row still shows the old
            // text.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.succ_record_item, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.s_r_i_name);
                holder.wordnum = (TextView) convertView.findViewById(R.id.s_r_i_wordnum);
                holder.role = (TextView) convertView.findViewById(R.id.s_r_i_role);
                holder.time = (TextView) convertView.findViewById(R.id.s_r_i_time);
                holder.rl= (RelativeLayout) convertView.findViewById(R.id.succ_record_rl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final UserVo item = mList.get(position);
            holder.name.setText(item.getName());
            holder.wordnum.setText("(工号:"+item.getStaffId()+")");
            holder.role.setText(item.getRoleName());
            // A row's time text is filled from handover data, and cleared when there is none.
            if(item.getUserHandoverVo()!=null){
                String st=mill2String(item.getUserHandoverVo().getStartWorkTime());
                String et=mill2String(item.getUserHandoverVo().getEndWorkTime());
                // An end time of 0 or less gives "", so a shift still in progress shows only its
                // start label; for example, start set and end 0 yields the start-only text.
                if(et.equals("")){
                    holder.time.setText("开始时间 "+st);
                }else {
                    holder.time.setText(st+"~"+et);
                }
            } else {
                holder.time.setText("");
            }
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(ReportSuccessionListActivity.this, ReportSuccessionDetailActivity.class);
                    // The handover id is added only when handover data exists; every other extra
                    // is sent for each row.
                    if(item.getUserHandoverVo()!=null)
                    intent.putExtra("intent_userhandoverid", item.getUserHandoverVo().getUserHandoverId());
                    intent.putExtra("intent_date_from", mST);
                    intent.putExtra("intent_date_to", mET);
                    intent.putExtra("intent_shop_name", mShopName);
                    intent.putExtra("intent_rolename", item.getRoleName());
                    intent.putExtra("intent_name", item.getName());
                    intent.putExtra("empName",item.getName());
                    intent.putExtra("empStaffId",item.getStaffId());
                    intent.putExtra("intent_report_type", "succession");
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView name; // 员工姓名
            TextView wordnum;//工号
            TextView role;// 角色名
            TextView time;// 交接班时间
            RelativeLayout rl;
        }

    }
    private class SearchTask extends AsyncTask<SuccListRequestData, Void, SuccListResult> {

        /**
         * Each task builds its own accessor, so stopping one task's accessor leaves a later task
         * untouched.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportSuccessionListActivity.this,1);
        /**
         * Set to 1 when the last page has been reached, and read after onRefreshComplete to switch
         * off pull-up; reset to -1 at the end of each result.
         */
        int mode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected SuccListResult doInBackground(SuccListRequestData... params) {
            // The request object is always built fresh from the activity fields, so the execute
            // argument array is ignored. generateSign runs after the session id is set but before
            // the dates, shop, page and keyword are filled.
            SuccListRequestData param = new SuccListRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            param.setDateFrom(CommonUtils.String2mill(mStartTime,0));
            param.setDateTo(CommonUtils.String2mill(mEndTime,1));
            param.setShopId(mShopId);
            param.setCurrentPage(mCurrentPage);
            if(!keyWord.isEmpty()){
                param.setKeyWord(keyWord);
            }
            SuccListResult result = accessor.execute("https://api.retail-service.example/serviceCenter/api/changeShifts/list", new Gson().toJson(param),Constants.HEADER, SuccListResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(SuccListResult result) {
            super.onPostExecute(result);
            // Stops the accessor and cancels whatever task mSearchTask holds before the result is
            // handled.
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    if (result.getUserList() != null) {
                        // Only a first-page result replaces the list; later pages are appended.
                        if (mCurrentPage == 1) {
                            mList.clear();
                        }
                        mList.addAll(result.getUserList());
                        mAdapter.notifyDataSetChanged();
                        mCurrentPage++;
                        // mCurrentPage now holds the next page and is compared with getPageSize as
                        // a page count. With a page size of 3, loading page 1 gives 2, so both
                        // pull directions are enabled; loading page 3 gives 4 > 3, so pull-up is
                        // turned off below.
                        if (mCurrentPage > result.getPageSize()) {
                            mode = 1;
                        } else {
                            mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    }
                } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                    // session expired: log in again, then repeat the search
                    new LoginAgainTask(ReportSuccessionListActivity.this, new LoginAgainTask.TokenResultListener() {

                        @Override
                        public void onSuccessDo() {
                            // The retry reuses the current mCurrentPage, so the page that failed
                            // is requested again.
                            mSearchTask = new SearchTask();
                            mSearchTask.execute(new SuccListRequestData[0]);
                        }

                    }).execute();
                }else {
                    // Any other failure code is shown as-is in an error dialog, and the list keeps
                    // its current rows.
                    String exceptionCode = result.getExceptionCode();
                    new ErrDialog(ReportSuccessionListActivity.this,exceptionCode).show();
                }
            }else {
                // A null result is treated as a network failure.
                String string = getString(R.string.net_error);
                new ErrDialog(ReportSuccessionListActivity.this, string).show();
            }
            // The refresh indicator is finished in every branch, success or failure, before the
            // pull mode is adjusted.
            mListView.onRefreshComplete();
            // Applied after onRefreshComplete, so the last page leaves only pull-down refresh
            // available.
            if (mode == 1) {
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            mode = -1;
        }

        /**
         * Called both from onPostExecute and from the activity's onDestroy, with a null check on
         * each field.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mSearchTask != null) {
                mSearchTask.cancel(true);
            }
        }

    }
}
