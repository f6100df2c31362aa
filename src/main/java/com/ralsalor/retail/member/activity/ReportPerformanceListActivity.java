/*
 * Shows a shop's per-employee performance and royalty list for a range passed in by the launching
 * intent, and lets the user manually generate the royalty report for one chosen day. A pull-down
 * refresh runs SearchTask, whose result replaces mList and redraws PerformanceAdapter; tapping a
 * row opens the detail screen with that row's figures as formatted strings.
 * ManualCreateDayCheckTask asks the server whether generation is allowed: if so the create button
 * is enabled, otherwise the button is disabled and the handler counts remainTime down once a
 * second until it runs the check again. ManualCreateDayTask sends the chosen day and, when it
 * finishes, starts that check too, and the list and check tasks log in again and retry on one
 * particular exception code.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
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
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.UserRoyaltiesVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.CheckReportResult;
import com.ralsalor.retail.member.netData.DailyRequestData;
import com.ralsalor.retail.member.netData.DeducListResult;
import com.ralsalor.retail.member.netData.PerfListRequestData;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads the shop, role, range, keyword and shop name from intent extras once in onCreate and keeps
 * them for every request and for the screens it opens.
 */
public class ReportPerformanceListActivity extends TitleActivity {
    private String mShopId;
    private String roleId;
    /**
     * Range strings from the launching screen; each request converts them to milliseconds with
     * CommonUtils.String2mill, using flag 0 for the start and 1 for the end.
     */
    private String mStartTime, mEndTime;
    /**
     * Backing list of PerformanceAdapter, created in initViews and refilled in place by
     * SearchTask, so the adapter keeps the same reference throughout.
     */
    private List<UserRoyaltiesVo> mList;
    private PullToRefreshListView mListView;
    private SearchTask mSearchTask;
    private ImageButton mExport;
    private TextView mRemainTime, mTimeCreating;
    private ManualCreateDayCheckTask mManualCreateDayCheckTask;
    private ManualCreateDayTask mManualCreateDayTask;
    /**
     * Milliseconds left before generation is allowed again, set from the check result and lowered
     * by 1000 on each handler tick.
     */
    private Long remainTime;
    /**
     * Formats only the minutes and seconds of remainTime, so a wait of an hour or more wraps
     * around in the label.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("mm:ss");

    private ImageView mCreateRerformButton;
    private DateDialog mCreateDateDialog;
    /**
     * Day chosen in the create dialog, trimmed to the text before the first space; it also
     * preselects that day the next time the dialog opens.
     */
    private String mCreateStartTime;
    private String mCreateEndTime;

    /**
     * Quantities drop trailing zeros and keep at most three decimals, so 3.0 shows as 3 and 2.5 as
     * 2.5; prices always show two decimals, so 12.5 shows as 12.50.
     */
    DecimalFormat numberFormat = new DecimalFormat("#0.###");
    DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private String keyWord;
    /**
     * Range strings passed unchanged to the detail screen, unlike mStartTime and mEndTime, which
     * are converted for requests.
     */
    private String mST, mET;
    private String mShopName;

    /**
     * Drives the countdown: each message with what 1 shows the new remaining time and, while time
     * is left, posts the next tick one second later.
     */
    final Handler handler = new Handler() {

        // 接收倒计时消息，在UI线程中更新剩余时间
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: a remainTime of 125000 becomes 124000 and shows as 02:04.
                    remainTime = remainTime - 1000;
                    long h = remainTime;
                    Date date = new Date(h);
                    String showTime = mFormatterDate.format(date);
                    mRemainTime.setText(showTime);
                    // At zero or below the labels are hidden and a fresh check decides whether to
                    // enable the button or start a new countdown.
                    if (remainTime > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);// 放送消息到线程队列  参数1 需要发送的消息  参数2.等多久发送
                    } else {
                        mRemainTime.setVisibility(View.GONE);
                        mTimeCreating.setVisibility(View.GONE);
                        mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                        mManualCreateDayCheckTask.execute();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_successionlist_layout);
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        roleId = getIntent().getStringExtra("intent_list_roleid");
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");
        keyWord = getIntent().getStringExtra("intent_list_keyword");
        mST = getIntent().getStringExtra("intent_list_datestar");
        mET = getIntent().getStringExtra("intent_list_dateend");
        mShopName = getIntent().getStringExtra("intent_list_shopname");
        // findViews starts the first check and needs the bound views; initViews then creates mList
        // and the adapter, which must exist before any list result arrives.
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
        // The list task and the generate task are stopped here. The check task and any pending
        // countdown message are left as they are.
        if (mSearchTask != null) {//如果提成列表任务不为空，停止任务
            mSearchTask.stop();
        }
        if (mManualCreateDayTask != null) {
            mManualCreateDayTask.stop();
        }
        super.onDestroy();
    }

    /**
     * Binds the views, hooks up export, adds the footer, puts the list into its refreshing state
     * and starts the generation check right away.
     */
    private void findViews() {
        setTitleRes(R.string.report_performance_title);
        showBackbtn();
        mExport = (ImageButton) findViewById(R.id.report_successionlist_export);

        ExportListeners();

        mRemainTime = (TextView) findViewById(R.id.report_successionlist_remainTime);
        mTimeCreating = (TextView) findViewById(R.id.report_successionlist_Timecreating);
        mCreateRerformButton = (ImageView) findViewById(R.id.create_report_perform);
        mCreateRerformButton.setVisibility(View.VISIBLE);
        mListView = (PullToRefreshListView) findViewById(R.id.list_r_s_lv);

        View footerView = LayoutInflater.from(ReportPerformanceListActivity.this).inflate(R.layout.leave_footer, null);
        mListView.getRefreshableView().addFooterView(footerView);

        mListView.setRefreshing();
        // Refresh is allowed only by pulling from the top, so the pull-up handler only matters if
        // the mode is changed.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
        mManualCreateDayCheckTask.execute();
    }

    private void ExportListeners() {
        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportPerformanceListActivity.this, ReportExportActivity.class);
                // Same conversion flags as SearchTask, so the export covers the range the list
                // shows.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intent_list_roleid", roleId);
                // The keyword extra is added only when non-empty, matching how SearchTask fills
                // its request.
                if (!keyWord.isEmpty()) {
                    intent.putExtra("intent_export_key", keyWord);
                }
                intent.putExtra("intent_export_type", 2);
                startActivity(intent);
            }
        });
    }

    private void addListener() {

        // Pull-down stamps the label with the current time and replaces mSearchTask with a new
        // run; pull-up only updates the label.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportPerformanceListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                //提成列表
                mSearchTask = new SearchTask();
                mSearchTask.execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {


                String label = DateUtils.formatDateTime(ReportPerformanceListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            }
        });

        //手动生成业绩统计信息按钮
        mCreateRerformButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateDateDialog();
            }
        });
    }

    /**
     * Reuses one dialog instance; the confirm and cancel listeners are set again on every show, so
     * they always act on the current fields.
     */
    private void showCreateDateDialog() {
        if (mCreateDateDialog == null) {
            mCreateDateDialog = new DateDialog(this);
        }
        mCreateDateDialog.show();
        mCreateDateDialog.getConfirmButton().setText("确认生成");
        // Preselects the last chosen day; on first use mCreateStartTime is still null.
        mCreateDateDialog.updateDays(mCreateStartTime);
        mCreateDateDialog.getConfirmButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mCreateStartTime = mCreateDateDialog.getCurrentData();
                        mCreateDateDialog.dismiss();

                        //生成报表的开始结束时间
                        mCreateStartTime = new SpecialDate(null).getDateFrm(null, mCreateStartTime, mCreateStartTime);
                        mCreateEndTime = new SpecialDate(null).getDateTo(null, mCreateStartTime, mCreateStartTime);
                        mCreateStartTime = mCreateStartTime.split(" ")[0];
                        mCreateEndTime = mCreateEndTime.split(" ")[0];
                        SpannableString str = new SpannableString(mCreateStartTime == null ? "" : mCreateStartTime);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.time_bule));
                        str.setSpan(foregroundColorSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Both range fields are set before the task starts because its
                        // doInBackground reads them.
                        mManualCreateDayTask = new ManualCreateDayTask();
                        mManualCreateDayTask.execute();

                        // The button stays disabled until a later check reports that generation is
                        // allowed.
                        mCreateRerformButton.setEnabled(false);
                        mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_offtime);

                        new ErrDialog(ReportPerformanceListActivity.this, getString(R.string.report_create_perinfo_msg),
                                1).show();

                        // The countdown labels are shown here, but their text changes only once a
                        // check result starts the handler.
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
        mList = new ArrayList<UserRoyaltiesVo>();
        mAdapter = new PerformanceAdapter();
        mListView.setAdapter(mAdapter);
    }

    /**
     * Adapter over mList; the row click listener is set on every bind and captures the bound item,
     * so a recycled row opens the item it now shows.
     */
    private class PerformanceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public UserRoyaltiesVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        class ViewHolder {
            TextView name;
            TextView wordnum;
            TextView role;
            TextView number;
            TextView numbername;
            TextView money;
            RelativeLayout rl;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Holder reuse: views are looked up once per inflated row and kept in its tag.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.performance_item, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.perf_item_name);
                holder.wordnum = (TextView) convertView.findViewById(R.id.perf_item_wordnum);
                holder.role = (TextView) convertView.findViewById(R.id.perf_item_role);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.perf_item_rl);
                holder.number = (TextView) convertView.findViewById(R.id.perf_item_number);
                holder.money = (TextView) convertView.findViewById(R.id.perf_item_money);
                holder.numbername = (TextView) convertView.findViewById(R.id.perf_item_number_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final UserRoyaltiesVo item = mList.get(position);
            holder.name.setText(item.getName());
            holder.wordnum.setText("(工号:" + item.getStaffId() + ")");
            holder.role.setText(item.getRoleName());
            // A null net sales count hides both the label and the value. A non-null value makes
            // them visible again, so a recycled row that was once hidden shows its count.
            if (item.getNetSalesNumber() == null) {
                holder.numbername.setVisibility(View.GONE);
                holder.number.setVisibility(View.GONE);
            } else {
                holder.numbername.setVisibility(View.VISIBLE);
                holder.number.setVisibility(View.VISIBLE);
                holder.number.setText(numberFormat.format(item.getNetSalesNumber()));
            }

            // A null royalty shows as ¥0.00 rather than an empty field.
            if (item.getRoyalties() == null) {
                holder.money.setText("¥0.00");
            } else {
                holder.money.setText("¥" + priceFormat.format(item.getRoyalties()));
            }

            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    Intent intent = new Intent(ReportPerformanceListActivity.this,
                            ReportSuccessionDetailActivity.class);
                    intent.putExtra("intent_shop_name", mShopName);
                    intent.putExtra("intent_rolename", item.getRoleName());
                    intent.putExtra("intent_shop_id", mShopId);
                    intent.putExtra("intent_userid", item.getUserId());
                    intent.putExtra("intent_date_from", mST);
                    intent.putExtra("intent_date_to", mET);
                    intent.putExtra("intent_name", item.getName());
                    intent.putExtra("intent_role_id", item.getRoleId());
                    //提成人信息
                    intent.putExtra("empName", item.getName());
                    intent.putExtra("empStaffId", item.getStaffId());

                    //提成金额总额
                    intent.putExtra("royalties", item.getRoyalties() == null ? "0.00" : priceFormat.format(item.getRoyalties()));

                    //销售额
                    intent.putExtra("resultAmount", item.getResultAmount() == null ? "0.00" : item.getResultAmount().compareTo(new BigDecimal(0)) == 0 ? "0.00" : priceFormat.format(item.getResultAmount()));
                    //单数
                    intent.putExtra("orderNumber", item.getOrderNumber() + "");
                    //销售数量
                    intent.putExtra("saleGoodsNumber", (item.getSaleGoodsNumber() == null ? "0" : numberFormat.format(item.getSaleGoodsNumber())));
                    //退货金额
                    intent.putExtra("returnAmount", item.getReturnAmount() == null ? "0.00" : item.getReturnAmount().compareTo(new BigDecimal(0)) == 0 ? "0.00" : priceFormat.format(item.getReturnAmount()));
                    //退货单数
                    intent.putExtra("returnOrderNumber", item.getReturnOrderNumber() + "");
                    //退货数量
                    intent.putExtra("returnGoodsNumber", (item.getReturnGoodsNumber() == null ? "0" : numberFormat.format(item.getReturnGoodsNumber())));

                    // Tells the detail screen which report kind it is showing.
                    intent.putExtra("intent_report_type", "performance");
                    startActivity(intent);
                }
            });
            return convertView;
        }

    }

    private PerformanceAdapter mAdapter;

    /**
     * Loads the list once per run; the params argument is not read and the request is built from
     * the activity fields.
     */
    private class SearchTask extends AsyncTask<PerfListRequestData, Void, DeducListResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportPerformanceListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DeducListResult doInBackground(PerfListRequestData... params) {
            PerfListRequestData param = new PerfListRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            // Flags 0 and 1 select the start and end conversion of the range strings.
            param.setDateFrom(CommonUtils.String2mill(mStartTime, 0));
            param.setDateTo(CommonUtils.String2mill(mEndTime, 1));
            param.setShopId(mShopId);
            param.setRoleId(roleId);
            // An empty keyword leaves the field unset instead of sending an empty filter.
            if (!keyWord.isEmpty()) {
                param.setKeyWord(keyWord);
            }
            DeducListResult result = accessor.execute("https://shop.example/serviceCenter/api/userRoyalties/list",
                    new Gson().toJson(param), Constants.HEADER,
                    DeducListResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(DeducListResult result) {
            super.onPostExecute(result);
            // Releases the accessor before the result is handled.
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    // A successful result always clears the list first, so an empty or missing
                    // user list leaves the screen empty.
                    mList.clear();
                    if (result.getUserList() != null && result.getUserList().size() > 0) {
                        mList.addAll(result.getUserList());
                    }
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // On this exception code a new login runs and, once it succeeds, a fresh
                    // SearchTask repeats the query.
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(ReportPerformanceListActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mSearchTask = new SearchTask();
                                mSearchTask.execute();
                            }
                        }).execute();
                    } else {
                        new ErrDialog(ReportPerformanceListActivity.this, result.getExceptionCode()).show();
                    }
                }
            } else {
                new ErrDialog(ReportPerformanceListActivity.this, getString(R.string.net_error)).show();
            }
            // Reached on every path, including re-login, so the refresh indicator stops before any
            // retry finishes.
            mListView.onRefreshComplete();
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mSearchTask != null) {
                mSearchTask.cancel(true);
            }
        }
    }

    /**
     * Asks the server whether manual generation is allowed for the shop; the answer either enables
     * the button or starts the countdown.
     */
    private class ManualCreateDayCheckTask extends AsyncTask<DailyRequestData, Void, CheckReportResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportPerformanceListActivity.this, 1);

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected CheckReportResult doInBackground(DailyRequestData... params) {
            DailyRequestData param = new DailyRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            param.setShopId(mShopId);
            CheckReportResult result = accessor.execute("https://shop.example/serviceCenter/api/userRoyalties/manuallyGeneratedRoyaltiesCheck", new Gson().toJson(param), Constants.HEADER, CheckReportResult.class);

            return result;
        }

        @Override
        protected void onPostExecute(CheckReportResult result) {
            super.onPostExecute(result);
            stop();

            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    // When not yet allowed, the server's remaining time seeds remainTime and the
                    // first tick comes one second later, so the label first shows that time minus
                    // one second.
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
                        handler.sendMessageDelayed(message, 1000);
                    }
                } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                    // Logs in again, then repeats the check and shows an info message once the
                    // login succeeds.
                    new LoginAgainTask(ReportPerformanceListActivity.this,
                            new LoginAgainTask.TokenResultListener() {
                                @Override
                                public void onSuccessDo() {
                                    mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                                    mManualCreateDayCheckTask.execute();

                                    new ErrDialog(ReportPerformanceListActivity.this, getString(R.string.report_create_info_msg),
                                            1).show();
                                }
                            }).execute();
                } else {
                    new ErrDialog(ReportPerformanceListActivity.this, result.getExceptionCode()).show();
                }
            } else {
                new ErrDialog(ReportPerformanceListActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Stops the accessor and clears both it and the activity field, so the handler and
         * ManualCreateDayTask always create a new check task.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }

            if (mManualCreateDayCheckTask != null) {
                mManualCreateDayCheckTask.cancel(true);
                mManualCreateDayCheckTask = null;
            }
        }

    }


    /**
     * Sends the day chosen in the dialog as start and end milliseconds to generate the report for
     * the shop.
     */
    private class ManualCreateDayTask extends AsyncTask<DailyRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportPerformanceListActivity.this, 1);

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
            param.setStarttime(CommonUtils.String2mill(mCreateStartTime, 0));
            param.setEndtime(CommonUtils.String2mill(mCreateEndTime, 1));
            BaseResult result = accessor.execute("https://shop.example/serviceCenter/api/userRoyalties/manuallyGeneratedRoyaltiesReport", new Gson().toJson(param), Constants.HEADER, BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            // The generation result is ignored. Success or failure becomes visible when the check
            // started here changes the button state.
            super.onPostExecute(result);
            stop();
            // Hides the labels shown on confirm; the new check shows them again only if generation
            // is still blocked.
            mRemainTime.setVisibility(View.GONE);
            mTimeCreating.setVisibility(View.GONE);
            mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
            mManualCreateDayCheckTask.execute();
        }

        /**
         * Clears mManualCreateDayTask after use, so onDestroy finds nothing to stop once the task
         * has finished.
         */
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

}
