/*
 * Collects the filters for a staff performance report and opens ReportPerformanceListActivity with
 * them as intent extras. The filters are a shop (chosen only in chain mode when the login
 * organization has type 0), a role, a time period (a preset label or a custom start and end date)
 * and a keyword. onCreate fills the shop fields from the login result, wires the listeners, then
 * starts RoleTask, which fills the role names the role dialog shows. The search button checks the
 * custom dates, turns the period into start and end dates through SpecialDate, and refuses to
 * continue while mAddable is false.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.HelpInfoActivity;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.data.RoleVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.RoleListResult;
import com.ralsalor.retail.member.util.EmployeeSearchView;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 业绩统计
 */
public class ReportPerformanceActivity extends TitleActivity {
    private ImageView mHelp;
    private TextView mStore;
    private RelativeLayout mStoreRl;
    // 查询条件
    private EmployeeSearchView mSearchView;
    /**
     * Shop name, id and entity id come from the login shop or organization in findViews, and are
     * replaced by the result of the shop picker in onActivityResult.
     */
    private String mShopName;
    private String mShopId;
    private String mShopEntityId;
    private TextView mRole;
    /**
     * Stays null until the role dialog is confirmed, is "" when the "all" entry is chosen, and is
     * passed to the list screen as is.
     */
    private String roleId;
    /**
     * Position 0 of roleNameList is the "all" entry, so roleNameList position n matches mRoleList
     * index n - 1.
     */
    private List<RoleVo> mRoleList;//角色信息
    private ArrayList<String> roleNameList = new ArrayList<String>();//角色名列表
    /**
     * Role type put into the role list request in RoleTask.doInBackground.
     */
    private Short roletype = 1;
    private CommonSelectTypeDialog mSelectRole;
    /**
     * The running role query; RoleTask.stop cancels it and sets this back to null, so onDestroy
     * only acts on a task that has not finished.
     */
    private RoleTask mRoleTask;//角色
    /**
     * Label of the chosen period, one of SpecialDate.STATUS_2; the value "自定义" switches to the
     * custom start and end dates.
     */
    private String mTime;
    private TextView TV_mTime;
    private TextView TV_mStartTime;
    private TextView TV_mEndTime;
    /**
     * Date strings without a time part; in custom mode they come from the date dialogs and are
     * reset to null when a preset period is chosen.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Full from and to strings from SpecialDate, assigned only when the search runs with a preset
     * period and sent as the datestar and dateend extras.
     */
    private String mST;
    private String mET;
    private View mStartTimeLine;
    private View mEndTimeLine;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    /**
     * 2 in single-shop mode, otherwise the organization type; only 0 lets the store row open the
     * shop picker.
     */
    private Short type;
    private View mRoleView;
    private RelativeLayout mRoleLayout;
    /**
     * 时段选择框
     */
    private RechargeDateDialog mRechargeDateDialog;
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;
    // 初始门店是否可以添加
    private boolean mAddable = false;
    private String keyWord;

    private TextView mReminder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.report_succession_layout);
        findViews();
        addListener();

        // The role request starts after the views exist; until it succeeds roleNameList is empty
        // and the role dialog has nothing to show.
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
        super.onDestroy();
        // Cancels a role query that is still running, so its result is not handled after the
        // screen is gone.
        if (mRoleTask != null) {
            mRoleTask.stop();
        }

    }


    private void findViews() {

        // Entity model 1, or model 2 with a shop in the login result, reads the shop; any other
        // case reads the organization and its type.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1
                || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper
                .getInstance().getLoginResult().getShop() != null)) {// 单店版
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            type = 2;
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
        } else {// 连锁版
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            type = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getType();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
        }
        setTitleRes(R.string.report_performance_title);
        showBackbtn();

        mHelp = (ImageView)findViewById(R.id.r_s_help);
        mStore = (TextView)findViewById(R.id.r_s_store);
        mRole = (TextView)findViewById(R.id.select_role_text);
        mRoleLayout = (RelativeLayout)findViewById(R.id.role_layout);
        mRoleView = findViewById(R.id.role_view);
        mRoleLayout.setVisibility(View.VISIBLE);
        mRoleView.setVisibility(View.VISIBLE);
        mStoreRl = (RelativeLayout)findViewById(R.id.r_s_store_rl);

        mSearchView = (EmployeeSearchView)findViewById(R.id.r_s_searchview);
        mSearchView.getMLeftText().setText(getString(R.string.search_condition));
        mSearchView.getSearchInput().setHint(getString(R.string.name_member_no_phone));
        // The keyword field accepts at most 50 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        mSearchView.getSearchInput().setFilters(filters);

        mReminder = (TextView)findViewById(R.id.SearchView_reminder);
        mReminder.setText(R.string.performance_reminder);

        // 时段查询初始化
        TV_mTime = (TextView)findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView)findViewById(R.id.start_time);
        TV_mEndTime = (TextView)findViewById(R.id.end_time);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        RL_mStartTime = (RelativeLayout)findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout)findViewById(R.id.r_e_time_rl);
        // 默认选第一项
        mTime = SpecialDate.STATUS_2[0];
        // 设置界面时间
        TV_mTime.setText(mTime);
        // 控制门店是否可选(连锁版:如果选择的不是门店，让其选择门店;单店版:隐藏门店选择)
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            mStoreRl.setVisibility(View.GONE);
        } else {
            if (type == 0) {
                mStore.setText(getString(R.string.please_select));
            } else {
                mStoreRl.setVisibility(View.GONE);
                mAddable = true;

            }
        }
        // 判断选择选择门店
        if (mStore.getText().toString().equals(getString(R.string.please_select))) {
            mAddable = false;
        } else {
            mAddable = true;
        }
    }


    private void addListener() {
        // 帮助
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportPerformanceActivity.this, HelpInfoActivity.class);
                intent.putExtra("helps", "reportPerformanceMsg");
                intent.putExtra("title", getTitleText());
                startActivity(intent);
            }
        });
        // 时段查询
        TV_mTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showRechargeDateDialog();
            }
        });
        // 开始时间
        TV_mStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showStartDateDialog();
            }
        });
        // 结束时间
        TV_mEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showEndDateDialog();
            }
        });
        // 门店
        mStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a type 0 organization can pick a shop; the picker gets the current id and
                // is limited to shops, and its reply is read in onActivityResult under request
                // code 111.
                if (type == 0) {
                    Intent storeIntent = new Intent(ReportPerformanceActivity.this, OrgOrShopSelectActivity.class);
                    storeIntent.putExtra("tmpDataFromId", mShopId);
                    storeIntent.putExtra("onlyShopFlag", true);
                    startActivityForResult(storeIntent, 111);
                }
            }
        });
        // 角色
        mRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRolePopupWidnow();
            }
        });

        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A custom period must pass checkDate before anything else; a failed check has
                // already shown its own error dialog.
                if (null != mTime && mTime.equals("自定义") && !checkDate()) {
                    return;
                }
                // For a preset period SpecialDate computes the range from the label; split(" ")[0]
                // keeps the text before the first space, so the list gets plain dates while mST
                // and mET keep the full strings.
                if (null != mTime && !mTime.equals("自定义")) {
                    mST = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime);
                    mET = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime);
                    mStartTime = mST.split(" ")[0];
                    mEndTime = mET.split(" ")[0];
                } else {
                    // In custom mode the label is passed as null, so SpecialDate works from the
                    // chosen dates; the end call already sees the start value rewritten on the
                    // line above.
                    mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                }
                // The dates are worked out before this check, so mStartTime and mEndTime are
                // updated even when the missing shop stops the search.
                if (!mAddable) {
                    String text = getString(R.string.please_select_shop);
                    new ErrDialog(ReportPerformanceActivity.this, text, 1).show();
                    return;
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
                    intent.putExtra("intent_ShopEntityId", mShopEntityId);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 角色选择弹出框
     */
    private void initRolePopupWidnow() {

        // A new dialog is built on every click from the current roleNameList, and updateType is
        // given the role text now shown.
        mSelectRole = new CommonSelectTypeDialog(ReportPerformanceActivity.this, roleNameList);
        mSelectRole.show();
        mSelectRole.updateType(mRole.getText().toString());
        mSelectRole.getTitle().setText(getResources().getString(R.string.role_type));
        mSelectRole.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mRole.setText(mSelectRole.getCurrentData());
                // Position 0 is "all" and clears the role filter; for example position 2 maps to
                // mRoleList.get(1).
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
        // 门店选择
        if (resultCode == 110) {
            if (requestCode == 111) {
                mShopName = data.getExtras().getString("organizationName");
                mShopId = data.getExtras().getString("organizationId");
                mShopEntityId = data.getExtras().getString("shopEntityId");
                mStore.setText(mShopName);
                mAddable = true;
            }
        }

    }

    /**
     * 时段选择
     */
    private void showRechargeDateDialog() {
        // The period dialog and its listeners are created once; later clicks only show it again,
        // so it keeps its last selection.
        if (mRechargeDateDialog == null) {
            mRechargeDateDialog = new RechargeDateDialog(this, SpecialDate.STATUS_2);
            mRechargeDateDialog.show();
            // updateTime runs only when the start date text is not empty.
            if (!TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }

            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // Custom shows the two date rows and presets both dates to one day before the
                    // current date, formatted yyyy-MM-dd.
                    if (mTime != null && mTime.equals("自定义")) {
                        // 显示上下时间
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);

                        Date date = new Date();
                        Calendar gc = new GregorianCalendar();
                        gc.setTime(date);
                        // Field 5 is Calendar.DATE, so this steps the calendar back one day.
                        gc.add(5, -1);
                        Date now = gc.getTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String result = sdf.format(now);
                        mStartTime = mEndTime = result;
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                    } else {
                        // 隐藏上下时间
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        // Clearing both dates makes the search work the range out from the preset
                        // label alone.
                        mStartTime = mEndTime = null;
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
        } else {
            mRechargeDateDialog.show();
        }
    }

    /**
     * 选择开始时间
     */
    private void showStartDateDialog() {
        // Built once; when a start date is already shown, updateDays is given it so the dialog
        // opens on that day.
        if (mStartDateDialog == null) {
            if (TV_mStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(TV_mStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picked value becomes both the stored start date and the text that
                    // checkDate reads.
                    mStartTime = mStartDateDialog.getCurrentData();
                    TV_mStartTime.setText(mStartTime);
                    mStartDateDialog.dismiss();
                }
            });
            mStartDateDialog.getTitle().setText(R.string.startdate);
            mStartDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStartDateDialog.dismiss();
                }
            });
        } else {
            mStartDateDialog.show();
        }
    }

    /**
     * 选择结束时间
     */
    private void showEndDateDialog() {
        // Built once like the start dialog, and opened on the shown end date when there is one.
        if (mEndDateDialog == null) {
            if (TV_mEndTime.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
            } else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picked value becomes both the stored end date and the text that
                    // checkDate reads.
                    mEndTime = mEndDateDialog.getCurrentData();
                    TV_mEndTime.setText(mEndTime);
                    mEndDateDialog.dismiss();
                }
            });
            mEndDateDialog.getTitle().setText(R.string.enddate);
            mEndDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEndDateDialog.dismiss();
                }
            });
        } else {
            mEndDateDialog.show();
        }
    }

    // 时间判断
    protected boolean checkDate() {
        // Each failure shows its own error dialog and returns false, checking the start date, then
        // the end date, then their order.
        if (TV_mStartTime.getText().toString().equals("")) {
            String msg = getString(R.string.select_start_date);
            new ErrDialog(this, msg, 1).show();
            return false;
        }
        if (TV_mEndTime.getText().toString().equals("")) {
            String msg = getString(R.string.select_end_date);
            new ErrDialog(this, msg, 1).show();
            return false;
        }

        // Removing the dashes turns yyyy-MM-dd into the eight-digit number yyyyMMdd, so a later
        // day always gives a larger number; equal dates pass, because only a start strictly after
        // the end fails.
        if ((Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", ""))) > (Long.valueOf(TV_mEndTime.getText()
                .toString()
                .replaceAll("-", "")))) {
            String msg = getString(R.string.start_below_end_date);
            new ErrDialog(this, msg, 1).show();
            return false;
        }
        return true;
    }

    // 查询角色信息
    private class RoleTask extends AsyncTask<BaseRequestData, Void, RoleListResult> {
        /**
         * Accessor the request is sent through, created together with the task.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportPerformanceActivity.this, 1);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected RoleListResult doInBackground(BaseRequestData... params) {
            // The params are not read; the request carries the session id, its signature is
            // generated next, and the role type is set after that.
            BaseRequestData data = new BaseRequestData();
            data.setSessionId(BaseActivity.mApplication.getmSessionId());
            data.generateSign();
            data.setRoleType(roletype);
            // The request object is sent as JSON to the employee info endpoint with the shared
            // header and parsed into a RoleListResult.
            return accessor.execute(Constants.EMPLOYEE_INFO_INIT, new Gson().toJson(data), Constants.HEADER,
                    RoleListResult.class);
        }

        @Override
        protected void onPostExecute(RoleListResult result) {
            super.onPostExecute(result);

            // stop runs first so mRoleTask no longer points at this finished task, and nothing
            // else is done once the activity is finishing.
            stop();
            if (isFinishing()) {
                return;
            }
            if (result != null) {
                // On success with a list, the names are rebuilt from scratch with "all" first,
                // keeping the one-place offset to mRoleList.
                if ("success".equals(result.getReturnCode())) {
                    if (result.getRoleList() != null) {
                        mRoleList = result.getRoleList();
                        roleNameList.clear();
                        roleNameList.add(getResources().getString(R.string.all));
                        for (int i = 0; i < mRoleList.size(); i++) {
                            roleNameList.add(mRoleList.get(i).getRoleName());
                        }
                    }
                } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                    LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mRoleTask = new RoleTask();
                            mRoleTask.execute();
                        }
                    };
                    LoginAgainTask loginAgain = new LoginAgainTask(ReportPerformanceActivity.this, listener);
                    loginAgain.execute();
                } else {
                    // Any other failure shows the exception code itself, or the network error text
                    // when there is none.
                    String msg = result.getExceptionCode() != null ? result.getExceptionCode()
                            : getString(R.string.net_error);
                    new ErrDialog(ReportPerformanceActivity.this, msg, 1).show();
                }
            } else {
                // A null result shows the network error text, using the ErrDialog constructor
                // without the extra argument.
                String msg = getString(R.string.net_error);
                new ErrDialog(ReportPerformanceActivity.this, msg).show();
            }
        }

        /**
         * Acts on whatever task mRoleTask holds, not only this one; after it, mRoleTask is null
         * until a new task is started.
         */
        private void stop() {
            if (mRoleTask != null) {
                mRoleTask.cancel(true);
                mRoleTask = null;
            }
        }
    }

}
