/*
 * Shows a paged list of per-employee performance figures for one shop and date range, and lets the
 * user start manual generation of a day's report. onCreate fills the query fields from the intent
 * extras, and a check task then asks the server whether generation is allowed. If it is not, the
 * handler counts down the returned wait and runs the check again when the wait reaches zero. Pull
 * gestures run SearchTask, which fills mList for PerformanceAdapter and moves mCurrentPage
 * forward. Each AsyncTask clears its own activity field in stop() when it finishes, and onDestroy
 * stops any task still running and drops pending countdown messages.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.EmployeeRoyalties;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.CheckReportResult;
import com.ralsalor.retail.member.netData.DailyRequestData;
import com.ralsalor.retail.member.netData.DeductionListRequestData;
import com.ralsalor.retail.member.netData.PerfListResult;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportDeductionListActivity extends TitleActivity {

    private PullToRefreshListView mListView;
    private List<EmployeeRoyalties> mList;
    private PerformanceAdapter mAdapter;
    private SearchTask mSearchTask;
    private ManualCreateDayTask mManualCreateDayTask;
    private ManualCreateDayCheckTask mManualCreateDayCheckTask;
    private String mShopId;
    /**
     * Report kind from the intent; findViews maps the guide-performance label to user type "2" and
     * any other value to "1".
     */
    private String mType;
    private String mStartTime;
    private String mEndTime;
    private ImageView mCreateRerformButton;
    private String mCreateStartTime;
    private DateDialog mCreateDateDialog;
    private String mCreateEndTime;
    private TextView mRemainTime;
    /**
     * Milliseconds left before generation is allowed again, taken from the check result; the
     * handler lowers it by 1000 on each tick.
     */
    private Long remainTime;
    @SuppressLint("SimpleDateFormat")
	private SimpleDateFormat mFormatterDate = new SimpleDateFormat("mm:ss");
    private TextView mTimeCreating;
    private String keyWord;
    private ImageButton mExport;
    private String mST;
    private String mET;
    /**
     * User type sent with both the list and export requests: "2" for shopping guides, "1" for
     * cashiers, chosen in findViews.
     */
    private String type = "2";
    /**
     * 1-based page for the next SearchTask; a pull-down resets it to 1, and each result that has
     * rows moves it forward by one.
     */
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_successionlist_layout);
        // 获取参数
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mType = getIntent().getStringExtra("intent_list_type");
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");
        keyWord = getIntent().getStringExtra("intent_list_keyword");
        mST = getIntent().getStringExtra("intent_list_datestar");
        mET = getIntent().getStringExtra("intent_list_dateend");
        // findViews runs first because addListener attaches to the views it looks up; initViews
        // sets the adapter only after the footer view has been added.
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
        // Dropping queued messages stops the countdown, so it cannot update views or start a new
        // check after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (mSearchTask != null) {
            mSearchTask.stop();
        }
        if (mManualCreateDayTask != null) {
            mManualCreateDayTask.stop();
        }
        if (mManualCreateDayCheckTask != null) {
            mManualCreateDayCheckTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        showBackbtn();
        mExport = (ImageButton) findViewById(R.id.report_successionlist_export);
        // The click handler reads mStartTime, mEndTime and keyWord, which onCreate has already set
        // from the intent.
        ExportListeners();
        if (mType.equals("导购员业绩")) {
            //导购
            type = "2";
            setTitleText("导购员业绩报表");
        } else {
            //收银
            type = "1";
            setTitleText("收银员业绩报表");
        }
        mRemainTime = (TextView) findViewById(R.id.report_successionlist_remainTime);
        mTimeCreating = (TextView) findViewById(R.id.report_successionlist_Timecreating);
        mCreateRerformButton = (ImageView) findViewById(R.id.create_report_perform);
        mCreateRerformButton.setVisibility(View.VISIBLE);

        mListView = (PullToRefreshListView) findViewById(R.id.list_r_s_lv);
        //如果底部有文的,先添加footerview
        mListView.getRefreshableView().addFooterView(
                LayoutInflater.from(this).inflate(R.layout.leave_footer, null));
        mListView.setRefreshing();
        // Pull-up stays off until a page with rows arrives; SearchTask switches the mode to BOTH
        // at that point.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
        // The check runs as soon as the screen opens, so the generate button starts enabled or
        // disabled according to the server's answer.
        mManualCreateDayCheckTask.execute();
    }

    // 设置导出监听事件
    private void ExportListeners() {
        mExport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportDeductionListActivity.this, ReportExportActivity.class);
                // The export screen receives the bounds in milliseconds from
                // CommonUtils.String2mill, while the list request sends them in seconds.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_usertype", type);
                intent.putExtra("intent_export_shopid", mShopId);
                // The key extra is left out when the keyword is empty.
                if (!keyWord.isEmpty())
                    intent.putExtra("intent_export_key", keyWord);
                intent.putExtra("intent_export_type", 12);
                startActivity(intent);
            }
        });
    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportDeductionListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Restarting at page 1 makes SearchTask clear mList before it adds the new rows,
                // instead of appending to the old ones.
                mCurrentPage = 1;
                mSearchTask = new SearchTask();
                mSearchTask.execute(new DeductionListRequestData[] {});
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportDeductionListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // mCurrentPage is not reset here, so this fetches the page after the last one
                // loaded. For example, once page 1 has loaded, mCurrentPage is 2 and pull-up asks
                // for page 2.
                mSearchTask = new SearchTask();
                mSearchTask.execute(new DeductionListRequestData[] {});
            }

        });
        mCreateRerformButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateDateDialog();
            }
        });
    }

    private void showCreateDateDialog() {
        // The dialog is created once and reused, so updateDays receives the last confirmed day, or
        // null before the first generation.
        if (mCreateDateDialog == null) {
            mCreateDateDialog = new DateDialog(this);
        }
        mCreateDateDialog.show();
        mCreateDateDialog.getConfirmButton().setText("确认生成");
        mCreateDateDialog.updateDays(mCreateStartTime);
        // setOnClickListener replaces any earlier listener, so setting it again on every show does
        // not stack handlers.
        mCreateDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                mCreateStartTime = mCreateDateDialog.getCurrentData();
                mCreateDateDialog.dismiss();
                // SpecialDate turns the picked day into start and end strings. The split that
                // follows keeps only the text before the first space, which drops any time-of-day
                // part.
                mCreateStartTime = new SpecialDate(null).getDateFrm(null, mCreateStartTime, mCreateStartTime);
                mCreateEndTime = new SpecialDate(null).getDateTo(null, mCreateStartTime, mCreateStartTime);
                mCreateStartTime = mCreateStartTime.split(" ")[0];
                mCreateEndTime = mCreateEndTime.split(" ")[0];
                SpannableString time1 = new SpannableString((mCreateStartTime == null) ? "" : mCreateStartTime);
                time1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.time_bule)), 0, time1.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // ManualCreateDayTask reads mCreateStartTime on its worker thread, so the field
                // has to hold the trimmed day before execute is called.
                mManualCreateDayTask = new ManualCreateDayTask();
                mManualCreateDayTask.execute();
                // The button is disabled at once so that a second tap cannot start another
                // generation; ManualCreateDayTask re-enables it only when the request fails.
                mCreateRerformButton.setEnabled(false);
                mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_offtime);
                new ErrDialog(ReportDeductionListActivity.this, getString(R.string.report_create_yeinfo_msg),
                        1).show();
                mRemainTime.setVisibility(View.VISIBLE);
                mTimeCreating.setVisibility(View.VISIBLE);
            }
        });
        mCreateDateDialog.getTitle().setText(R.string.select_time);
        mCreateDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCreateDateDialog.dismiss();
            }
        });
    }

    private void initViews() {
        mList = new ArrayList<EmployeeRoyalties>();
        mAdapter = new PerformanceAdapter();
        mListView.setAdapter(mAdapter);
    }

    private class ManualCreateDayCheckTask extends AsyncTask<DailyRequestData, Void, CheckReportResult> {

        /**
         * Each task owns its accessor; stop() stops it and sets it to null, so the accessor is
         * released as soon as the task finishes.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportDeductionListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CheckReportResult doInBackground(DailyRequestData... params) {

            // The check request carries only the session id, a signature and the shop id; it sends
            // no date.
            DailyRequestData param = new DailyRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            param.setShopId(mShopId);
            CheckReportResult result = accessor.execute("http://shop-service.example/serviceCenter/api/employeePerformance/manuallyGeneratedEmpCheck", new Gson().toJson(param), Constants.HEADER,
                    CheckReportResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(CheckReportResult result) {
            super.onPostExecute(result);
            // stop() runs first, so the accessor is released and mManualCreateDayCheckTask is
            // already null before a retry or the countdown creates a new task.
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    // A true isOk means generation is allowed now; otherwise the server's
                    // remainTime drives the countdown.
                    if (result.getIsOk()) {
                        mCreateRerformButton.setEnabled(true);
                        mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_on);
                    } else {

                        mCreateRerformButton.setEnabled(false);
                        mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_offtime);
                        mRemainTime.setVisibility(View.VISIBLE);
                        mTimeCreating.setVisibility(View.VISIBLE);
		                remainTime = result.getRemainTime();
                        Message message = handler.obtainMessage(1);
                        // The first tick comes one second later, and the handler keeps
                        // rescheduling itself until remainTime reaches zero.
                        handler.sendMessageDelayed(message, 1000);
                    }
                } else {
                    // For exception code CS_MSG_000019, LoginAgainTask runs and the check is
                    // repeated only after it reports success; any other code is shown to the user
                    // as it is.
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(ReportDeductionListActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                                mManualCreateDayCheckTask.execute();
                                new ErrDialog(ReportDeductionListActivity.this, getString(R.string.report_create_info_msg), 1)
                                        .show();
                            }
                        }).execute();
                    } else {
                        new ErrDialog(ReportDeductionListActivity.this, result.getExceptionCode()).show();
                    }
                }
            } else {
                new ErrDialog(ReportDeductionListActivity.this, getString(R.string.net_error)).show();
            }
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            // Cancels whichever check task the activity field points to and clears the field;
            // onDestroy relies on this to skip tasks that have already finished.
            if (mManualCreateDayCheckTask != null) {
                mManualCreateDayCheckTask.cancel(true);
                mManualCreateDayCheckTask = null;
            }
        }

    }

    private class ManualCreateDayTask extends AsyncTask<DailyRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportDeductionListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(DailyRequestData... params) {
            DailyRequestData param = new DailyRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            param.setShopId(mShopId);
            // The picked day, already cut to its date part, is converted by String2mill and sent
            // in milliseconds.
            param.setCurrentTime(CommonUtils.String2mill(mCreateStartTime, 0));
            BaseResult result = accessor.execute("http://shop-service.example/serviceCenter/api/employeePerformance/manuallyGeneratedEmpReport", new Gson().toJson(param), Constants.HEADER,
                    BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
            // Only failure is handled here: the button and both labels return to their idle state
            // and an error dialog appears. On success the button stays disabled and the labels
            // stay visible.
            if (result == null || !"success".equals(result.getReturnCode())) {
                mCreateRerformButton.setEnabled(true);
                mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_on);
                mRemainTime.setVisibility(View.GONE);
                mTimeCreating.setVisibility(View.GONE);
                // A null result means the call got no response, so the generic network message is
                // shown; otherwise the server's exception code is displayed.
                new ErrDialog(ReportDeductionListActivity.this,
                        result == null ? getString(R.string.net_error) : result.getExceptionCode()).show();
            }
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mManualCreateDayTask != null) {
                mManualCreateDayTask.cancel(true);
                mManualCreateDayTask = null;
            }
        }

    }

    private class SearchTask extends AsyncTask<DeductionListRequestData, Void, PerfListResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportDeductionListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected PerfListResult doInBackground(DeductionListRequestData... params) {
            DeductionListRequestData param = new DeductionListRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            // Both bounds are converted by String2mill, divided by 1000 and narrowed to int, so
            // the request carries whole seconds; the start passes 0 as the second argument and the
            // end passes 1.
            param.setStartTime((int) (CommonUtils.String2mill(mStartTime, 0) / 1000L));
            param.setEndTime((int) (CommonUtils.String2mill(mEndTime, 1) / 1000L));
            param.setShopId(mShopId);
            param.setUserType(type);
            param.setCurrPage(mCurrentPage);
            // An empty keyword leaves searchKey unset on the request.
            if (!keyWord.isEmpty())
                param.setSearchKey(keyWord);

            PerfListResult result = accessor.execute("http://shop-service.example/serviceCenter/api/employeePerformance/list", new Gson().toJson(param), Constants.HEADER,
                    PerfListResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(PerfListResult result) {
            super.onPostExecute(result);
            stop();
            // The refresh indicator is closed before the result is examined, so it stops even when
            // the call fails.
            mListView.onRefreshComplete();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    // Worked case: on page 1 with 20 rows, mList is cleared and filled with 20
                    // rows, mCurrentPage becomes 2 and pull-up is turned on. A null or empty list
                    // keeps mList and mCurrentPage unchanged and turns pull-up off.
                    if (result.getEmployeeRoyaltiesList() != null && result.getEmployeeRoyaltiesList().size() > 0) {
                        if (mCurrentPage == 1)
                            mList.clear();
                        mList.addAll(result.getEmployeeRoyaltiesList());
                        mAdapter.notifyDataSetChanged();
                        mCurrentPage++;
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(ReportDeductionListActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                // The retry reuses the current mCurrentPage, so it asks again for
                                // the same page that failed.
                                mSearchTask = new SearchTask();
                                mSearchTask.execute(new DeductionListRequestData[] {});
                            }
                        }).execute();
                    } else {
                        new ErrDialog(ReportDeductionListActivity.this, result.getExceptionCode()).show();
                    }
                }
            } else {
                new ErrDialog(ReportDeductionListActivity.this, getString(R.string.net_error)).show();
            }
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            // Clearing mSearchTask lets onDestroy skip a search that has already finished.
            if (mSearchTask != null) {
                mSearchTask.cancel(true);
                mSearchTask = null;
            }
        }

    }

    /**
     * Reads mList directly, so every change to the list must be followed by notifyDataSetChanged,
     * as SearchTask does.
     */
    private class PerformanceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public EmployeeRoyalties getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, because rows have no stable key of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Each row layout is inflated once, and its child views are cached in a ViewHolder
            // stored as the tag; recycled rows reuse that holder.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.deduction_item, parent, false);
                vh.name = (TextView) convertView.findViewById(R.id.d_i_name);
                vh.staffid = (TextView) convertView.findViewById(R.id.d_i_staffid);
                vh.money = (TextView) convertView.findViewById(R.id.d_i_netSalesAmount);
                vh.order = (TextView) convertView.findViewById(R.id.d_i_order);
                vh.Llsale = (LinearLayout) convertView.findViewById(R.id.d_i_Sale);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            EmployeeRoyalties dataType = mList.get(position);

            if (dataType.getName() != null) {
                vh.name.setText(dataType.getName());
            }
            if (dataType.getStaffId() != null) {
                vh.staffid.setText("(工号:" + dataType.getStaffId() + ")");
            }
            // "#0.00" always prints two decimals, so 12.5 becomes ¥12.50. "#0.###" drops trailing
            // zeros, so 3.0 becomes 3 and 2.125 stays 2.125.
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            DecimalFormat numberFormat = new DecimalFormat("#0.###");
            if (dataType.getNetSalesAmount() != null) {
                vh.money.setText("¥" + decimalFormat.format(dataType.getNetSalesAmount()));
            } else {
                // With no net sales amount, the whole sales block is hidden rather than left
                // blank.
                vh.Llsale.setVisibility(View.GONE);
            }

            if (dataType.getNetInstanceNum() != null) {
                vh.order.setText("净销量：" + numberFormat.format(dataType.getNetInstanceNum()));
            }
            return convertView;
        }

        class ViewHolder {

            TextView name;
            TextView staffid;
            TextView money;
            TextView order;
            LinearLayout Llsale;
        }
    }

	/**
	 * Created while the activity is being constructed, so it posts to the main thread's looper and
	 * can update views directly; message 1 is the only one it handles.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		    switch (msg.what) {
		    case 1:

			// Example: with remainTime at 3000 the ticks leave 2000, 1000 and then 0. At 0 no
			// further message is sent, the labels are hidden and a new check decides whether to
			// enable the button again.
			remainTime = remainTime - 1000;
			Date date = new Date(remainTime);
			String time = mFormatterDate.format(date);
			mRemainTime.setText(time);
			if (remainTime > 0) {
			    final Message message = handler.obtainMessage(1);
			    handler.sendMessageDelayed(message, 1000);
			} else {
			    mRemainTime.setVisibility(View.GONE);
			    mTimeCreating.setVisibility(View.GONE);
			    // A new task object is needed because an AsyncTask runs only once, and the
			    // previous check cleared its field in stop().
			    mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
			    mManualCreateDayCheckTask.execute();
			}
		    }
		    super.handleMessage(msg);
		}
	    };
	 
}
