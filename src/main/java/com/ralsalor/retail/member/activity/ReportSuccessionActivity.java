/*
 * Lets the user pick a shop and a reporting period for staff handover records, then opens a list
 * screen filtered by those choices. findViews reads the shop id, name and organization type from
 * the application state and seeds the period with today. The dialog helpers record the chosen
 * period in mTime and the custom start and end dates. The search button turns these through
 * SpecialDate into full timestamps (mST, mET) plus date-only strings before starting
 * ReportSuccessionListActivity. Picking a store through OrgOrShopSelectActivity comes back in
 * onActivityResult and enables the search. RecordAdapter and SearchTask handle a paged user list,
 * with the task posting the filters as JSON and retrying itself after a re-login when the session
 * has expired.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.data.UserVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.SuccListRequestData;
import com.ralsalor.retail.member.netData.SuccListResult;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.EmployeeSearchView;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds filter state shared by the dialogs, the search button and SearchTask. Every field is
 * touched on the UI thread, except in SearchTask.doInBackground, which reads mStartTime, mEndTime,
 * mShopId, mCurrentPage and the search view from the worker thread.
 */
public class ReportSuccessionActivity extends TitleActivity {

    private TextView mReminder;
    private ImageView mHelp,mArrow;
    private TextView mStore;
    private EmployeeSearchView mSearchView;
    /**
     * Next page to request, starting at 1. SearchTask clears mList when it is 1 and increments it
     * after each successful page, and the search button forwards its current value to the list
     * screen.
     */
    private int mCurrentPage = 1;
    private List<UserVo> mList;
    private RecordAdapter mAdapter;
    private SearchTask mSearchTask;
    /**
     * Gates the search button: while false, pressing search shows the select-shop error instead of
     * opening the list. findViews sets it from the store label, and a confirmed store pick sets it
     * to true.
     */
    private boolean mAddable = false;
    /**
     * Id of the shop or organization being reported on. It comes from the application state at
     * startup and is replaced by the picker result.
     */
    private String mShopId;
    private RelativeLayout mStoreRl;
    
    private TextView TV_mTime;
    private TextView TV_mStartTime;
    private TextView TV_mEndTime;

    private View mStartTimeLine;
    private View mEndTimeLine;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    
    /**
     * Formats a custom-range reset date as yyyy-MM-dd, the same shape the date dialogs produce and
     * checkDate parses.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");
    private RechargeDateDialog mRechargeDateDialog;
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;
    /**
     * Label of the period confirmed in the range dialog. It stays null until the first confirm,
     * and the search button handles null through the same branch as the custom range.
     */
    private String mTime;
    
    /**
     * Date-only (yyyy-MM-dd) bounds of the custom range. They are set to null when a preset period
     * is confirmed, and the search button overwrites them with the date part of mST and mET.
     */
    private String mStartTime;
    private String mEndTime;
    private String keyWord;
    /**
     * Organization type used to decide whether the store picker is offered. It is 2 when a single
     * shop is in use, and a value of 0 enables selecting a store.
     */
    private Short type;

    private String mShopName;
    /**
     * Full start and end timestamps for the query. They are seeded with the current yyyy-MM-dd
     * HH:mm:ss time, recomputed by SpecialDate on each search, and passed to the list and detail
     * screens.
     */
    private String mST;
    private String mET;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_succession_layout);
        // findViews must run before addListener, because the listeners are attached to the views
        // it looks up.
        findViews();
        addListener();
        initViews();
    }

    public void onResume() {
        super.onResume();
        // Reports the page's resume and pause to the Umeng analytics SDK, which pairs the two
        // calls to measure time on the page.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops a running search so its callbacks do not touch this activity's views after they
        // are gone.
        if (mSearchTask != null)
        {
            mSearchTask.stop();
        }
        super.onDestroy();
    }

    @SuppressLint("SimpleDateFormat")
    private void findViews() {
        // Entity model 1, or model 2 with a current shop, reports on that shop directly and fixes
        // type at 2. Otherwise the organization's id, type and name are used, and the organization
        // type decides whether a store must still be picked.
        if (mApplication.getmEntityModel() ==1 || (mApplication.getmEntityModel()==2 && mApplication.getmShopInfo()!=null)) {
            mShopId = mApplication.getmShopInfo().getShopId();
            type = 2;
            mShopName = mApplication.getmShopInfo().getShopName();
        } else {
            mShopId = mApplication.getmOrganizationInfo().getId();
            type =mApplication.getmOrganizationInfo().getType();
            mShopName = mApplication.getmOrganizationInfo().getName();
        }
        setTitleRes(R.string.report_succession);
        showBackbtn();
        mHelp = (ImageView) findViewById(R.id.r_s_help);
        mStore = (TextView) findViewById(R.id.r_s_store);
        mStoreRl =(RelativeLayout) findViewById(R.id.r_s_store_rl);
        mArrow=(ImageView)findViewById(R.id.r_s_l_arrow);
        mSearchView = (EmployeeSearchView) findViewById(R.id.r_s_searchview);
        mReminder = (TextView)findViewById(R.id.SearchView_reminder);
        mReminder.setText(R.string.succession_reminder);
        TV_mTime = (TextView)findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView)findViewById(R.id.start_time);
        TV_mEndTime = (TextView)findViewById(R.id.end_time);
        mStartTimeLine = (View)findViewById(R.id.r_s_time_line);
        mEndTimeLine = (View)findViewById(R.id.r_e_time_line);
        RL_mStartTime = (RelativeLayout)findViewById(R.id.r_s_time_rl);
        RL_mEndTime  = (RelativeLayout)findViewById(R.id.r_e_time_rl);
        // Seeds the period with the current moment: the full timestamp goes to mST and mET, and
        // its date part goes to mStartTime and mEndTime. For example, "yyyy-MM-dd HH:mm:ss" split
        // on the space yields "yyyy-MM-dd" at index 0.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = df.format(new Date());
        mStartTime= mEndTime = time.split(" ")[0];
        mET = time;mST =time;
        TV_mTime.setText("今天");
        
        // A single-shop model hides the store row. For an organization, type 0 shows the "please
        // select" prompt so a store must be chosen; any other type hides the row.
        if (mApplication.getmEntityModel() == 1)
        {
            mStoreRl.setVisibility(View.GONE);
        } else {
            if(type==0)
            {
                mStore.setText(getString(R.string.please_select));
            }else
            {
                mStoreRl.setVisibility(View.GONE);
                mAddable = true;
            }
        }
        // This final check alone decides mAddable: it is false only while the store label still
        // shows the "please select" prompt, and true for whatever other text the label holds.
        if(mStore.getText().toString().equals(getString(R.string.please_select)))
        {
            mAddable = false;
        }else
        {
            mAddable = true;
        }
    }

    private void addListener() {
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help screen with a key naming this report's help text and the current
                // title.
                startActivity(new Intent(ReportSuccessionActivity.this, HelpInfoActivity.class).putExtra(
                        "helps", "reportSuccessionMsg").putExtra("title", getTitleText()));
            }
        });
        mStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The store label reacts only for type 0, matching the case where findViews showed
                // the prompt.
                if(type==0)
                {
                    Intent intent = new Intent(ReportSuccessionActivity.this, OrgOrShopSelectActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("onlyShopFlag", true);
                    // Request code 111 is what onActivityResult checks, together with result code
                    // 110 from the picker.
                    startActivityForResult(intent, 111);
                }
            }

        });
        TV_mTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showRechargeDateDialog();
            }
        });
        TV_mStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showStartDateDialog();
            }
        });
        TV_mEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
               
                showEndDateDialog();
            }
        });
        mSearchView.setRightClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                // a custom range must pass the date checks first
                if((mTime==null||!mTime.equals("自定义")|| checkDate())){
                    // A preset period lets SpecialDate derive both bounds from the label. A null
                    // mTime, meaning nothing was confirmed yet so today's dates remain, or a
                    // custom range already validated by checkDate, goes to the else branch with a
                    // null preset and the explicit start and end dates.
                    if(mTime!=null && !mTime.equals("自定义")){
                        mST =new SpecialDate(mTime).getDateFrm(mTime,mStartTime,mEndTime);
                        mET = new SpecialDate(mTime).getDateTo(mTime,mStartTime,mEndTime);
                        // Keeps the date-only form of each computed timestamp, so the list screen
                        // receives both the yyyy-MM-dd strings and the full timestamps.
                        mStartTime=mST.split(" ")[0];
                        mEndTime=mET.split(" ")[0];
                    }else{
                        mST =new SpecialDate(mTime).getDateFrm(null,mStartTime,mEndTime);
                        mET = new SpecialDate(mTime).getDateTo(null,mStartTime,mEndTime);
                        mStartTime=mST.split(" ")[0];
                        mEndTime=mET.split(" ")[0];
                    }
                    // The period fields have already been updated here even if the search is then
                    // refused for lack of a store.
                    if(mAddable == false){
                        new ErrDialog(ReportSuccessionActivity.this, getString(R.string.please_select_shop), 1).show();
                    }else{
                        // The keyword is read at press time and may be empty; it is passed along
                        // unchanged.
                        keyWord =mSearchView.getContent();
                        startActivity(new Intent(ReportSuccessionActivity.this, ReportSuccessionListActivity.class)
                        .putExtra("intent_list_shopid", mShopId)
                        .putExtra("intent_list_datefrom", mStartTime)
                        .putExtra("intent_list_dateto", mEndTime)
                        .putExtra("intent_list_keyword", keyWord)
                        .putExtra("intent_list_datestar", mST)
                        .putExtra("intent_list_dateend", mET)
                        .putExtra("intent_list_currentpage", mCurrentPage)
                        .putExtra("intent_list_shopname", mShopName));
                    }
                    }
                }
        });
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
           super.onActivityResult(requestCode, resultCode, data);
           // Only a picker result carrying result code 110 for request 111 replaces the shop; any
           // other result leaves the current selection and mAddable untouched.
           if(resultCode == 110 && requestCode ==111){
               mShopName = data.getExtras().getString("organizationName");
               mShopId = data.getExtras().getString("organizationId");
               mStore.setText(mShopName);
               mAddable = true;        
               }
    }
    
    private void showRechargeDateDialog() {        
        // The dialog is built once and its listeners are attached once. Later clicks just re-show
        // the same instance, so it keeps the last selection.
        if(mRechargeDateDialog == null){
            // When the start-date label has text, the new dialog is preloaded with the current
            // period label via updateTime; otherwise it opens with its own default.
            if (TV_mStartTime.getText().toString().equals(""))
            {
                mRechargeDateDialog = new RechargeDateDialog(ReportSuccessionActivity.this);
                mRechargeDateDialog.show();
           } else
           {
               mRechargeDateDialog = new RechargeDateDialog(ReportSuccessionActivity.this);
               mRechargeDateDialog.show();
               mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
           } 
            mRechargeDateDialog.getTitle().setText(
                    ReportSuccessionActivity.this.getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Confirming stores the chosen period label in mTime and shows it on the time
                    // label.
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // For the custom option the start and end rows and their divider lines are
                    // shown, and both dates are reset to today so checkDate has non-empty values
                    // to compare.
                    if(mTime!=null&&mTime.equals("自定义")){
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        String d1 = mFormatterDate.format(new Date());
                        mStartTime = mEndTime = d1;
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                    }else{
                        // For a preset, the custom rows are hidden and both dates cleared, so
                        // SpecialDate computes the range from the label alone.
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        mEndTime=mStartTime=null;
                    }
                    mRechargeDateDialog.dismiss();
                }
            });
            mRechargeDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mRechargeDateDialog.dismiss();

                }
            });    
        }else
        {
            mRechargeDateDialog.show();
        }
    }

    private void showStartDateDialog() {
        if(mStartDateDialog == null)
        {
            // Same lazy single-instance pattern as the range dialog. When a start date is already
            // shown, the dialog is preloaded with it through updateDays.
            if (TV_mStartTime.getText().toString().equals(""))
            {
                mStartDateDialog = new DateDialog(ReportSuccessionActivity.this);
                mStartDateDialog.show();
            } else
            {
                mStartDateDialog = new DateDialog(ReportSuccessionActivity.this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                
                @Override          
                public void onClick(View v) {
                    // The picked date becomes both the stored start date and the label text, which
                    // is what checkDate later validates.
                    mStartTime = mStartDateDialog.getCurrentData();
                    TV_mStartTime.setText(mStartTime);
                    mStartDateDialog.dismiss();
                }
            });
            mStartDateDialog.getTitle().setText(
                    ReportSuccessionActivity.this.getString(R.string.startdate));
            mStartDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    mStartDateDialog.dismiss();                  
                }
            });

        }else
        {
            mStartDateDialog.show();
        }
    }
    
    private void showEndDateDialog() {
        if(mEndDateDialog == null)
        {
            // Mirrors showStartDateDialog for the end date, preloading from the end-date label
            // when it has text.
            if (TV_mEndTime.getText().toString().equals(""))
            {
                mEndDateDialog = new DateDialog(ReportSuccessionActivity.this);
                mEndDateDialog.show();
            } else
            {
                mEndDateDialog = new DateDialog(ReportSuccessionActivity.this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The picked date becomes both the stored end date and the label text that
                    // checkDate reads.
                    mEndTime = mEndDateDialog.getCurrentData();
                    TV_mEndTime.setText(mEndTime);
                    mEndDateDialog.dismiss();
                }
            });
            mEndDateDialog.getTitle().setText(
                    ReportSuccessionActivity.this.getString(R.string.enddate));
            mEndDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                
                 @Override
                 public void onClick(View v) {
                      mEndDateDialog.dismiss();
                 }
             });    
        }else
        {
            mEndDateDialog.show();
        }
    }
    
    private void initViews() {
        // Starts with an empty backing list; SearchTask fills it and notifies mAdapter.
        mList = new ArrayList<UserVo>();
        mAdapter = new RecordAdapter();
    }

    /**
     * Adapts mList to rows showing each user's name, staff id, role and work period. Tapping a row
     * opens the handover detail screen.
     */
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is given, caching its child views in a
            // ViewHolder stored as the view's tag so reuse skips the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.succ_record_item, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.s_r_i_name);
                holder.wordnum = (TextView) convertView.findViewById(R.id.s_r_i_wordnum);
                holder.role = (TextView) convertView.findViewById(R.id.s_r_i_role);
                holder.time = (TextView) convertView.findViewById(R.id.s_r_i_time);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.succ_record_rl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            final UserVo item =mList.get(position);
            holder.name.setText(item.getName());
            holder.wordnum.setText("(工号:" + item.getStaffId()+")");
            holder.role.setText(item.getRoleName());
            // The time text is written only when the user has handover data.
            if (item.getUserHandoverVo() != null) {
                String st =mill2String(item.getUserHandoverVo().getStartWorkTime());
                String et =mill2String(item.getUserHandoverVo().getEndWorkTime());
                // mill2String returns an empty string for a non-positive end time. Such a record
                // is shown with only its start time after the start label; otherwise the row shows
                // "start~end".
                if(et.equals("")){
                    holder.time.setText("开始时间 "+st);
                }else{
                    holder.time.setText(st+"~"+et);
                }
            }

            holder.rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(ReportSuccessionActivity.this, ReportSuccessionDetailActivity.class);
                    // The handover id is attached only when handover data exists. The detail
                    // screen also receives the current mST and mET, the shop name and the user's
                    // name, staff id and role.
                    if(item.getUserHandoverVo()!=null){
                        intent.putExtra("intent_userhandoverid", item.getUserHandoverVo().getUserHandoverId());
                    }
                    intent.putExtra("intent_date_from", mST);
                    intent.putExtra("intent_date_to", mET);
                    intent.putExtra("intent_shop_name", mShopName);
                    intent.putExtra("intent_rolename",item.getRoleName());
                    intent.putExtra("intent_name", item.getName());
                    intent.putExtra("empName", item.getName());
                    intent.putExtra("empStaffId", item.getStaffId());
                    intent.putExtra("intent_report_type", "succession");
                    startActivity(intent);
                }                
            });
            return convertView;
        }
        class ViewHolder {
            TextView name;
            TextView role;
            TextView wordnum;
            TextView time;
            RelativeLayout rl;
        }      
    }

    /**
     * Fetches one page of users for the current shop, period and keyword. On success it appends
     * the page to mList and advances mCurrentPage.
     */
    private class SearchTask extends AsyncTask<SuccListRequestData, Void, SuccListResult> {

        /**
         * One HTTP accessor per task instance; stop() halts it when the task ends or the activity
         * is destroyed.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportSuccessionActivity.this, 1);
        int mode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SuccListResult doInBackground(SuccListRequestData... params) {
            SuccListResult result;
            // Builds the request from activity fields rather than from the execute parameters, so
            // it uses whatever values those fields hold when the worker thread runs.
            SuccListRequestData param = new SuccListRequestData();
            param.setSessionId(mApplication.getmSessionId());
            // The sign is generated right after the session id is set and before the dates, shop,
            // page and keyword are added.
            param.generateSign();
            // Both dates are converted to milliseconds by CommonUtils.String2mill, with flag 0 for
            // the start and 1 for the end.
            param.setDateFrom(CommonUtils.String2mill(mStartTime, 0));
            param.setDateTo(CommonUtils.String2mill(mEndTime, 1));
            param.setShopId(mShopId);
            param.setCurrentPage(mCurrentPage);
            // The keyword is sent only when the search box has text, so an empty box leaves it
            // unset.
            if (!mSearchView.getContent().isEmpty())
            {
                param.setKeyWord(mSearchView.getContent()); 
            }
            // Posts the request as JSON with the shared header and maps the reply to
            // SuccListResult. A null result is treated as a network failure in onPostExecute.
            result = accessor.execute("http://service.example/serviceCenter/api/changeShifts/list", new Gson().toJson(param), Constants.HEADER, SuccListResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(final SuccListResult result) {
            super.onPostExecute(result);
            // Releases the accessor and cancels mSearchTask before the result is handled.
            stop();
            if (result != null)
            {
                if (result.getReturnCode().equals("success")){
                if (result.getUserList() != null) {
                    // Page 1 replaces the list; later pages append to it.
                    if (mCurrentPage == 1) {
                        mList.clear();
                    }
                        mList.addAll(result.getUserList());                  
                        mAdapter.notifyDataSetChanged();
                        mCurrentPage++;
                        // Once the incremented page number passes the reported page count, mode is
                        // set to 1.
                        if(mCurrentPage>result.getPageSize())
                        {
                            mode =1;
                        }                                   
                    }
                } else if(result.getExceptionCode().equals("CS_MSG_000019")){
                    // session expired: log in again, then repeat the search
                    LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            // The retry builds a fresh SearchTask because an AsyncTask instance
                            // can run only once. It is kept in mSearchTask so onDestroy can stop
                            // it.
                            mSearchTask = new SearchTask();
                            mSearchTask.execute();

                        }
                    };
                    new LoginAgainTask(ReportSuccessionActivity.this, listener).execute();
                } else {
                    // Any other failure shows the server's exception code in an error dialog.
                    new ErrDialog(ReportSuccessionActivity.this, result.getExceptionCode()).show();
                }
            } else {
                // A null result, with no reply parsed, shows the generic network error.
                new ErrDialog(ReportSuccessionActivity.this, getString(R.string.net_error)).show();
            }
            mode = -1;
        }

        /**
         * Stops the HTTP accessor and cancels whichever task mSearchTask currently refers to.
         * onDestroy calls it to end a search that is still running.
         */
        private void stop() {
            if (accessor != null)
            {
                accessor.stop();
            }
            if (mSearchTask != null) mSearchTask.cancel(true);
        }
    }

    /**
     * Validates the custom range shown in the two date labels. The checks run in order: empty
     * start, empty end, CheckUtils.checkDate, then start after end. The first failure shows its
     * own error dialog and returns false.
     */
    protected boolean checkDate() {
        boolean isDate = false;
        if (TV_mStartTime.getText().toString().equals(""))
        {
            new ErrDialog(this, getString(R.string.select_start_date), 1).show();
            isDate = false;
        } else if (TV_mEndTime.getText().toString().equals(""))
        {
            new ErrDialog(this, getString(R.string.select_end_date), 1).show();
            isDate = false;
        } else if (!CheckUtils.checkDate(TV_mStartTime.getText().toString(), TV_mEndTime.getText().toString()))
        {
            // The range is rejected here when CheckUtils.checkDate fails for the two labels, and
            // the date_section error is shown.
            new ErrDialog(this, getString(R.string.date_section), 1).show();
            isDate = false;
        } else if(Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "" ))>Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", "" )))
        {
            // Reaching this dialog means the start is later than the end. The dashes are stripped
            // and each label is compared as a number. A zero-padded yyyy-MM-dd string becomes an
            // eight-digit yyyyMMdd value, so numeric order matches calendar order.
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
            isDate = false;
        } else
        {
            isDate = true;
        }
        return isDate;
    }
    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm in the device locale. Zero or negative input
     * yields an empty string, and a formatting exception is printed and yields null.
     */
    private String mill2String(long sstime){
        String output = null;
        if (sstime <= 0) {
            output ="";
        }else {
            try {
                Date date = new Date(sstime);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault());
                output = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return output;
    }
}
