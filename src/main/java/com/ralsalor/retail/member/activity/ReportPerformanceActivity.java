/*
 * Lets the user choose a shop, a role, a time period and a keyword, then opens the performance
 * list screen with those filters; it can also start a monthly report for a chosen month. onCreate
 * runs findViews, addListener and initViews in that order, then starts RoleTask to fill the role
 * names offered by the role dialog. The period is kept in two forms: day strings
 * (mStartTime/mEndTime) and full timestamps (mST/mET). The search button derives both through
 * SpecialDate before launching. mAddable blocks search and report creation until a shop is known.
 * SearchTask replaces mList and refreshes PerformanceAdapter, whose rows open a detail screen.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.data.RoleVo;
import com.ralsalor.retail.member.data.UserVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.PerfListRequestData;
import com.ralsalor.retail.member.netData.PerfListResult;
import com.ralsalor.retail.member.netData.RoleListResult;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.EmployeeSearchView;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 提成查询
 *
 */
@SuppressLint("SimpleDateFormat")
public class ReportPerformanceActivity extends TitleActivity {

    /**
     * Running role-list request. RoleTask.stop sets this back to null, so onDestroy only stops a
     * task that is still live.
     */
    private RoleTask mRoleTask;

    private TextView mRole;
    private RelativeLayout mRoleLayout;
    private View mRoleView;
    /**
     * Built anew each time the role picker opens, so it always lists the current roleNameList.
     */
    private CommonSelectTypeDialog mSelectRole;

    private RechargeDateDialog mRechargeDateDialog;

    private TextView mStore;

    private DateDialog mCreateDateDialog;// 生成月报时选择月份
    private DateDialog mStartDateDialog;// 起始日期
    private DateDialog mEndDateDialog;// 结束日期
    private ImageView mHelp; // 帮助说明

    private RelativeLayout mStoreRl;
    private ImageView mArrow;

    private EmployeeSearchView mSearchView;

    private ImageView mCreateRerformButton;// 生成月报button

    /**
     * Start day as yyyy-MM-dd. It is null after a preset period is confirmed, until the search
     * button derives it again from the period label.
     */
    private String mStartTime;

    /**
     * Holds the raw day picked in the create dialog, then the day part of the range start
     * SpecialDate derives from it; it is also used to preset the dialog the next time it opens.
     */
    private String mCreateStartTime;

    private String mEndTime;

    private String mCreateEndTime;

    /**
     * Rows bound by PerformanceAdapter; each successful search clears it and refills it.
     */
    private List<UserVo> mList;

    private PerformanceAdapter mAdapter;

    private SearchTask mSearchTask;

    private TextView TV_mTime;

    private TextView TV_mStartTime;

    private TextView TV_mEndTime;
    /**
     * Period label confirmed in the period dialog. It is null until that dialog is confirmed, and
     * the search button then treats it like the custom-range case.
     */
    private String mTime;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    private View mStartTimeLine;
    private View mEndTimeLine;
    private TextView mReminder;
    /**
     * Full "yyyy-MM-dd HH:mm:ss" start and end of the range. Both start as the current time and
     * are passed on to the list and detail screens.
     */
    private String mST;
    private String mET;
    private String keyWord;
    /**
     * Organization type from the application. A value of 0 makes the user pick a shop; when the
     * current shop is used, it is forced to 2.
     */
    private Short type;
    /**
     * Null until a role is confirmed; an empty string means the "all" entry at position 0 was
     * chosen.
     */
    private String roleId;

    private String mShopId;
    private String mShopName;

    /**
     * Index 0 is the "all" label, and index i maps to mRoleList.get(i - 1). RoleTask rebuilds it.
     */
    private ArrayList<String> roleNameList = new ArrayList<String>();
    private List<RoleVo> mRoleList;
    /**
     * True once a shop is known. The search and monthly report buttons show an error dialog while
     * it is false.
     */
    private boolean mAddable = false;

    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Role type sent with every role-list request.
     */
    private Short roletype = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_succession_layout);

        // Listeners are attached to views looked up in findViews, so this order must hold.
        // RoleTask starts last, so the role dialog lists no roles until that request succeeds.
        findViews();
        addListener();
        initViews();
        mRoleTask = new RoleTask();
        mRoleTask.execute();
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
        // Stops in-flight requests so that their callbacks do not update this screen after it is
        // destroyed.
        if (mSearchTask != null) {
            mSearchTask.stop();
        }
        if (mRoleTask != null) {
            mRoleTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        // Uses the current shop when the entity model is 1, or when it is 2 and a shop is set;
        // otherwise it uses the organization. For example, model 2 with no shop info falls back to
        // the organization's id, type and name.
        if (mApplication.getmEntityModel() != 1
                && (mApplication.getmEntityModel() != 2 || mApplication.getmShopInfo() == null)) {
            mShopId = mApplication.getmOrganizationInfo().getId();
            type = mApplication.getmOrganizationInfo().getType();
            mShopName = mApplication.getmOrganizationInfo().getName();
        } else {
            mShopId = mApplication.getmShopInfo().getShopId();
            type = 2;
            mShopName = mApplication.getmShopInfo().getShopName();
        }
        setTitleRes(R.string.report_performance_title);
        showBackbtn();

        mHelp = (ImageView) findViewById(R.id.r_s_help);
        mCreateRerformButton = (ImageView) findViewById(R.id.create_report_perform);

        mStore = (TextView) findViewById(R.id.r_s_store);
        mRole = (TextView) findViewById(R.id.select_role_text);
        mRoleLayout = (RelativeLayout) findViewById(R.id.role_layout);
        mRoleView = findViewById(R.id.role_view);
        mRoleLayout.setVisibility(View.VISIBLE);
        mRoleView.setVisibility(View.VISIBLE);
        mStoreRl = (RelativeLayout) findViewById(R.id.r_s_store_rl);
        mArrow = (ImageView) findViewById(R.id.r_s_l_arrow);
        mSearchView = (EmployeeSearchView) findViewById(R.id.r_s_searchview);
        mReminder = (TextView) findViewById(R.id.SearchView_reminder);
        mReminder.setText(R.string.performance_reminder);
        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = df.format(new Date());
        // Splitting at the space keeps only the yyyy-MM-dd part for the day fields, while mST and
        // mET keep the full timestamp.
        mStartTime = mEndTime = time.split(" ")[0];
        mET = time;
        mST = time;
        TV_mTime.setText("今天");

        // Model 1 hides the store row. Otherwise type 0 shows the "please select" prompt and any
        // other type hides the row.
        if (mApplication.getmEntityModel() == 1) {
            mStoreRl.setVisibility(View.GONE);
        } else {
            if (type == 0) {
                mStore.setText(getString(R.string.please_select));
            } else {
                mStoreRl.setVisibility(View.GONE);
                mAddable = true;
            }
        }

        // Overrides the mAddable value set above. The decision depends only on whether the store
        // row shows the prompt text.
        if (mStore.getText().toString().equals(getString(R.string.please_select))) {
            mAddable = false;
        } else {
            mAddable = true;
        }

    }

    private void addListener() {
        mHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReportPerformanceActivity.this, HelpInfoActivity.class).putExtra("helps", "reportPerformanceMsg").putExtra("title", ReportPerformanceActivity.this.getTitleText()));
            }
        });

        TV_mTime.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                showRechargeDateDialog();
            }
        });
        TV_mStartTime.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                showStartDateDialog();
            }
        });
        TV_mEndTime.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                showEndDateDialog();
            }
        });

        mStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Only type 0 organizations open the shop selector. The result comes back through
                // onActivityResult under request code 111.
                if (type == 0) {
                    Intent intent = new Intent(ReportPerformanceActivity.this, OrgOrShopSelectActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("onlyShopFlag", true);
                    startActivityForResult(intent, 111);
                }
            }
        });

        mRole.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initRolePopupWidnow();

            }
        });

        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                
                // A custom range is validated first; failing returns early and leaves the previous
                // mST and mET unchanged.
                if (mTime != null && mTime.equals("自定义")) {
                    if (!checkDate())
                        return;
                }

                // A preset label lets SpecialDate compute the range itself. Otherwise, for a
                // custom range or before any period is confirmed, a null label makes it use the
                // current day fields. Both branches then trim the timestamps back to day strings.
                if (mTime != null && !mTime.equals("自定义")) {
                    mST = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime);
                    mET = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime);
                    mStartTime = mST.split(" ")[0];
                    mEndTime = mET.split(" ")[0];
                } else {
                    mST = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime);
                    mET = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime);
                    mStartTime = mST.split(" ")[0];
                    mEndTime = mET.split(" ")[0];
                }
                
                // Without a shop only an error is shown. Otherwise the list screen gets both the
                // day strings and the full timestamps, plus the keyword read at click time.
                if (!mAddable) {
                    ErrDialog dialog = new ErrDialog(ReportPerformanceActivity.this, getString(R.string.please_select_shop),
                            1);
                    dialog.show();
                } else {
                    keyWord = mSearchView.getContent();

                    Intent intent = new Intent(ReportPerformanceActivity.this, ReportPerformanceListActivity.class);

                    intent.putExtra("intent_list_shopid", mShopId);
                    intent.putExtra("intent_list_roleid", roleId);
                    intent.putExtra("intent_list_datefrom", mStartTime);
                    intent.putExtra("intent_list_dateto", mEndTime);
                    intent.putExtra("intent_list_keyword", keyWord);
                    intent.putExtra("intent_list_datestar", mST);
                    intent.putExtra("intent_list_dateend", mET);
                    intent.putExtra("intent_list_shopname", mShopName);
                    startActivity(intent);
                }
            }
        });

        mCreateRerformButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mAddable) {
                    ErrDialog dialog = new ErrDialog(ReportPerformanceActivity.this, getString(R.string.please_select_shop),
                            1);
                    dialog.show();
                } else {
                    // 生成月报点击事件
                    showCreateDateDialog();
                }

            }
        });
    }

    /**
     * The dialog object is reused, but the confirm listener is attached again on each call.
     * updateDays presets it to the last confirmed day, which is null the first time.
     */
    private void showCreateDateDialog() {
        if (mCreateDateDialog == null) {
            mCreateDateDialog = new DateDialog(this);
        }
        mCreateDateDialog.show();
        mCreateDateDialog.getConfirmButton().setText("确认生成");
        mCreateDateDialog.updateDays(mCreateStartTime);
        mCreateDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mCreateStartTime = mCreateDateDialog.getCurrentData();
                mCreateDateDialog.dismiss();

                // Both ends are derived from the single chosen day, and the end is computed from
                // the already converted start before both are cut to their day parts.
                mCreateStartTime = new SpecialDate(null).getDateFrm(null, mCreateStartTime, mCreateStartTime);
                mCreateEndTime = new SpecialDate(null).getDateTo(null, mCreateStartTime, mCreateStartTime);
                mCreateStartTime = mCreateStartTime.split(" ")[0];
                mCreateEndTime = mCreateEndTime.split(" ")[0];
                SpannableString time1 = new SpannableString(mCreateStartTime == null ? "" : mCreateStartTime);
                time1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.time_bule)), 0, time1.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Disabling the button and switching its background means a report can be
                // requested once per activity instance.
                mCreateRerformButton.setEnabled(false);
                mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_off);
                new ErrDialog(ReportPerformanceActivity.this, getString(R.string.report_create_perinfo_msg), 1)
                        .show();

            }
        });
        mCreateDateDialog.getTitle().setText(R.string.select_time);

        mCreateDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCreateDateDialog.dismiss();

            }
        });

    }

    /**
     * Returns false when selectTime, in milliseconds, is earlier than midnight of the same day one
     * month ago. Calendar clamps the day, so going back from a 31st into a 30-day month lands on
     * the 30th. The unpadded month and day still parse with the default lenient format. A parse
     * failure falls back to the current time.
     */
    private boolean getTimeCheck(Long selectTime) {
        boolean result = true;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String dateTime = year + "-" + month + "-" + day;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date gapDate = null;
        try {
            gapDate = dateFormat.parse(dateTime);
        } catch (ParseException e) {
            gapDate = new Date();
        }

        if (selectTime < gapDate.getTime()) {
            result = false;
        }

        return result;
    }

    private void initRolePopupWidnow() {
        // Rebuilt from roleNameList on each open; updateType preselects the entry matching the
        // role text now shown.
        mSelectRole = new CommonSelectTypeDialog(ReportPerformanceActivity.this, roleNameList);
        mSelectRole.show();
        mSelectRole.updateType(mRole.getText().toString());
        mSelectRole.getTitle().setText(getResources().getString(R.string.role_type));
        mSelectRole.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRole.setText(mSelectRole.getCurrentData());
                // Position 0 is the "all" label, so it maps to an empty roleId. Higher positions
                // are shifted down by one into mRoleList.
                if (mSelectRole.getCurrentPosition() > 0) {
                    roleId = mRoleList.get(mSelectRole.getCurrentPosition() - 1).getRoleId();
                } else {
                    roleId = "";
                }
                mSelectRole.dismiss();
            }
        });
        mSelectRole.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectRole.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 110 for request 111 is accepted. It stores the selected organization as
        // the shop and allows search.
        if (resultCode == 110 && requestCode == 111) {
            mShopName = data.getExtras().getString("organizationName");
            mShopId = data.getExtras().getString("organizationId");
            mStore.setText(mShopName);
            mAddable = true;
        }

    }

    private void showRechargeDateDialog() {
        // The dialog and its listeners are created once; later calls only show it again. It is
        // preset to the current period label only when the start-date field already has text.
        if (mRechargeDateDialog == null) {

            if (TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
            } else {
                mRechargeDateDialog = new RechargeDateDialog(this);
                mRechargeDateDialog.show();
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }
            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);

                    // The custom option shows the start and end rows and resets both days to
                    // today. Any other option hides them and nulls both days, so the search button
                    // derives the range from the label.
                    if (mTime != null && mTime.equals("自定义")) {

                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        String now = mFormatterDate.format(new Date());
                        mStartTime = mEndTime = now;
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);

                    } else {
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        mStartTime = mEndTime = null;
                    }

                    mRechargeDateDialog.dismiss();
                }
            });
            mRechargeDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    mRechargeDateDialog.dismiss();
                }
            });
        } else {

            mRechargeDateDialog.show();
        }

    }

    private void showStartDateDialog() {
        // Created once and preset to the start field's text if any. Confirming writes the picked
        // day to both mStartTime and the field that checkDate reads.
        if (mStartDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    mStartTime = mStartDateDialog.getCurrentData();
                    TV_mStartTime.setText(mStartTime);
                    mStartDateDialog.dismiss();

                }
            });
            mStartDateDialog.getTitle().setText(R.string.startdate);
            mStartDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStartDateDialog.dismiss();

                }
            });
        } else {
            mStartDateDialog.show();
        }

    }

    private void showEndDateDialog() {
        // Same pattern as the start dialog, but for the end day, its field and mEndTime.
        if (mEndDateDialog == null) {
            if (TV_mEndTime.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
            } else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    mEndTime = mEndDateDialog.getCurrentData();
                    TV_mEndTime.setText(mEndTime);
                    mEndDateDialog.dismiss();

                }
            });
            mEndDateDialog.getTitle().setText(R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEndDateDialog.dismiss();

                }
            });
        } else {
            mEndDateDialog.show();
        }

    }

    private void initViews() {
        mList = new ArrayList<UserVo>();

        mAdapter = new PerformanceAdapter();

    }

    /**
     * Checks run in order: start empty, end empty, the CheckUtils range check, then start after
     * end. Only the first failure is shown, and true is returned only when all pass. Stripping the
     * dashes turns zero-padded yyyy-MM-dd into an eight-digit yyyyMMdd number whose numeric order
     * matches calendar order.
     */
    protected boolean checkDate() {
        boolean result = false;
        if (TV_mStartTime.getText().toString().equals(""))
            new ErrDialog(this, getString(R.string.select_start_date), 1).show();
        else if (TV_mEndTime.getText().toString().equals(""))
            new ErrDialog(this, getString(R.string.select_end_date), 1).show();
        else if (!CheckUtils.checkDate(TV_mStartTime.getText().toString(), TV_mEndTime.getText().toString())) {
            new ErrDialog(this, getString(R.string.date_section), 1).show();
        } else if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime
                .getText().toString().replaceAll("-", ""))) {
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Reads mList directly, so callers must change mList and then call notifyDataSetChanged; the
     * item id is just the position.
     */
    private class PerformanceAdapter extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their looked-up child views in a ViewHolder tag, so findViewById
            // runs only when a row is inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.performance_item, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.perf_item_name);
                holder.wordnum = (TextView) convertView.findViewById(R.id.perf_item_wordnum);
                holder.role = (TextView) convertView.findViewById(R.id.perf_item_role);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.perf_item_rl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final UserVo item = mList.get(position);
            holder.name.setText(item.getName());
            holder.wordnum.setText("(工号:" + item.getStaffId() + ")");
            holder.role.setText(item.getRoleName());
            // The listener is replaced on every bind, so a recycled row always opens the detail
            // for the item it shows now. The detail receives the activity's current shop and the
            // mST/mET timestamps.
            holder.rl.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(ReportPerformanceActivity.this, ReportSuccessionDetailActivity.class);
                    intent.putExtra("intent_shop_name", mShopName);
                    intent.putExtra("intent_rolename", item.getRoleName());
                    intent.putExtra("intent_shop_id", mShopId);
                    intent.putExtra("intent_userid", item.getUserId());
                    intent.putExtra("intent_date_from", mST);
                    intent.putExtra("intent_date_to", mET);
                    intent.putExtra("intent_name", item.getName());
                    intent.putExtra("intent_role_id", item.getRoleId());
                    intent.putExtra("empName", item.getName());
                    intent.putExtra("empStaffId", item.getStaffId());
                    intent.putExtra("intent_report_type", "performance");
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView name;
            TextView wordnum;
            TextView role;
            RelativeLayout rl;
        }

    }

    /**
     * Builds the employee list request from the activity's current fields at run time, rather than
     * from its params, and posts it as JSON.
     */
    private class SearchTask extends AsyncTask<PerfListRequestData, Void, PerfListResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportPerformanceActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected PerfListResult doInBackground(PerfListRequestData... params) {
            PerfListRequestData param = new PerfListRequestData();
            param.setSessionId(mApplication.getmSessionId());
            // The sign is generated right after the session id is set and before the date, shop,
            // role and keyword filters are added.
            param.generateSign();
            param.setDateFrom(CommonUtils.String2mill(mStartTime, 0));
            param.setDateTo(CommonUtils.String2mill(mEndTime, 1));
            param.setShopId(mShopId);
            param.setRoleId(roleId);
            // The keyword is sent only when the search box is non-empty; otherwise the request
            // leaves it unset.
            if (!mSearchView.getContent().isEmpty()) {
                param.setKeyWord(mSearchView.getContent());
            }

            PerfListResult result = accessor.execute("http://retail-api.example/serviceCenter/api/userRoyalties/list",
                    new Gson().toJson(param), Constants.HEADER, PerfListResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(PerfListResult result) {
            super.onPostExecute(result);
            // stop releases the accessor first. Then a success replaces the list, the
            // CS_MSG_000019 code triggers a re-login that runs a fresh SearchTask, any other code
            // is shown in a dialog, and a null result is reported as a network error.
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    mList.clear();
                    if (result.getUserList() != null && result.getUserList().size() > 0) {
                        mList.addAll(result.getUserList());
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                    LoginAgainTask logTask = new LoginAgainTask(ReportPerformanceActivity.this, new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mSearchTask = new SearchTask();
                            mSearchTask.execute();
                        }
                    });
                    logTask.execute();
                } else {
                    ErrDialog dialog = new ErrDialog(ReportPerformanceActivity.this, result.getExceptionCode());
                    dialog.show();
                }
            } else {
                ErrDialog dialog = new ErrDialog(ReportPerformanceActivity.this, getString(R.string.net_error));
                dialog.show();
            }

        }

        /**
         * Stops the accessor and cancels the task held in mSearchTask. Unlike RoleTask.stop, it
         * leaves both references in place.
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

    /**
     * Fetches the roles for roletype and rebuilds roleNameList with "all" first, so dialog
     * positions line up with mRoleList offset by one.
     */
    private class RoleTask extends AsyncTask<BaseRequestData, Void, RoleListResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportPerformanceActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected RoleListResult doInBackground(BaseRequestData... params) {
            BaseRequestData param = new BaseRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            param.setRoleType(roletype);

            RoleListResult result = accessor.execute("https://retail-api.example/serviceCenter/api/user/init?", new Gson().toJson(param),
                    Constants.HEADER, RoleListResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(RoleListResult result) {
            super.onPostExecute(result);
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    // A null role list keeps the previous names and mRoleList, so existing dialog
                    // positions stay valid.
                    if (result.getRoleList() != null) {
                        mRoleList = result.getRoleList();
                        roleNameList.clear();
                        roleNameList.add(getResources().getString(R.string.all));
                        for (int i = 0; i < mRoleList.size(); i++) {
                            roleNameList.add(mRoleList.get(i).getRoleName());
                        }
                    }
                } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                    // After a successful re-login, a new RoleTask repeats the request, because
                    // this instance was already stopped and cleared.
                    LoginAgainTask logTask = new LoginAgainTask(ReportPerformanceActivity.this, new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mRoleTask = new RoleTask();
                            mRoleTask.execute();
                        }
                    });
                    logTask.execute();
                } else {
                    ErrDialog dialog = new ErrDialog(ReportPerformanceActivity.this, result.getExceptionCode());
                    dialog.show();
                }
            } else {
                ErrDialog dialog = new ErrDialog(ReportPerformanceActivity.this, getString(R.string.net_error));
                dialog.show();
            }

        }

        /**
         * Clears both the accessor and mRoleTask, so onDestroy skips a finished task and a retry
         * starts from a fresh instance.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mRoleTask != null) {
                mRoleTask.cancel(true);
                mRoleTask = null;
            }
        }

    }

}
