/*
 * Collects the filters for a recharge-record report and opens
 * AccountRechargeRecordReportListActivity with them in a Bundle. The filters are a period, an
 * optional custom start and end date, a shop and a keyword. initData takes the starting shop ids
 * from the logged-in account, and onActivityResult replaces them with the ids returned by
 * OrgOrShopSelectActivity. The click handlers set up in initEvent update the shared fields mTime,
 * startTime and endTime. The search handler turns mTime into concrete dates through SpecialDate,
 * first checking a custom range with checkDate. Each dialog is built on its first click and reused
 * afterward, so its listeners keep writing into those same fields.
 */
package com.ralsalor.retail.member.activity.reportmanager.accountrechargerecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.ralsalor.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AccountRechargeRecordReportActivity extends TitleActivity {
    @BindView(R.id.recharge_time)
    TextView rechargeTime;

    /**
     * Start and end date pickers, each created on first use by showStartDateDialog or
     * showEndDateDialog and reused on later clicks.
     */
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;
    /**
     * Range dates sent to the list screen. The pickers set them, and the custom period seeds both
     * with today's date. A named period resets them to null, and the search handler overwrites
     * both with the text before the first space of SpecialDate's result.
     */
    private String startTime;
    private String endTime;
    @BindView(R.id.r_time_rl)
    RelativeLayout rTimeRl;
    @BindView(R.id.start_time)
    TextView txStartTime;

    @BindView(R.id.r_s_time_rl)
    RelativeLayout rSTimeRl;
    @BindView(R.id.end_time)
    TextView txEndTime;

    @BindView(R.id.r_e_time_rl)
    RelativeLayout rETimeRl;


    @BindView(R.id.r_s_time_line)
    View rSTimeLine;
    @BindView(R.id.r_e_time_line)
    View rETimeLine;
    @BindView(R.id.r_d_store_text)
    TextView rDStoreText;
    @BindView(R.id.r_d_select_store)
    TextView rDSelectStore;
    @BindView(R.id.r_d_store_rl)
    RelativeLayout rDStoreRl;
    @BindView(R.id.r_d_store_line)
    View rDStoreLine;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.search_keyword)
    EditText searchKeyword;
    @BindView(R.id.r_d_search)
    Button rDSearch;
    @BindView(R.id.name_delete)
    ImageView nameDelete;

    /**
     * Selected period label. It starts as SpecialDate.STATUS_1[0] and then holds what
     * RechargeDateDialog.getCurrentData returns; the value "自定义" switches the screen to explicit
     * start and end dates.
     */
    private String mTime;

    /**
     * Shop filter ids, first taken from the login result and then replaced by the shop picker's
     * reply. The search sends mShopEntityId, and mShopId is handed to the picker as tmpDataFromId.
     */
    private String mShopEntityId;
    private String mShopId;

    /**
     * Period picker, built on first use and reused afterward.
     */
    private RechargeDateDialog mRechargeDateDialog;
    @BindView(R.id.r_d_shop_text)
    TextView rDShopText;
    @BindView(R.id.recharge_shopname)
    TextView rechargeShopname;
    @BindView(R.id.r_shop_rl)
    RelativeLayout rShopRl;
    @BindView(R.id.r_d_shop_line)
    View shopLine;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_recharge_record_report_layout);
        // Views must be bound before initData and initEvent, because both touch bound fields such
        // as rDStoreRl, rShopRl and the click targets.
        ButterKnife.bind(this);
        setTitleRes(R.string.account_recharge_record);
        showBackbtn();
        initData();
        initEvent();
    }

    private void initData() {
        // When the entity model is not 1 and the login has no shop, the organization supplies both
        // ids. Otherwise the shop does, and that branch dereferences getShop(), so it needs a
        // shop.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() != 1 && LoginInfoHelper.getInstance().getLoginResult().getShop() == null) {
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null) {
                // For model 2 the store row is hidden and stays hidden for the life of the screen.
                rDStoreRl.setVisibility(View.GONE);
            }
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            mShopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
        }
        // Only chain base users see the shop row. Its visibility later decides in the search
        // handler whether the shop filter may be dropped.
        if (AccountTypeUtils.isChainBaseUser()) {
            rShopRl.setVisibility(View.VISIBLE);
            shopLine.setVisibility(View.VISIBLE);
        }
        // Default period used until the user confirms a choice in the period picker.
        mTime = SpecialDate.STATUS_1[0];
    }

    private void initEvent() {
        rechargeShopname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop picker with request code 111. onActivityResult accepts its reply
                // only together with result code 110.
                Intent intent = new Intent(AccountRechargeRecordReportActivity.this, OrgOrShopSelectActivity.class);
                intent.putExtra("tmpDataFromId", mShopId);
                intent.putExtra("onlyShopFlag", true);
                // 处理选择店铺
                if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                        && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null
                        && "0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId())) {
                    // allFlag is added only for model 2 logins whose organization has parent id
                    // "0". The search handler treats a shop name of "全部" as no shop filter.
                    intent.putExtra("allFlag", true);
                }
                startActivityForResult(intent, 111);
            }
        });
        // 有条件查询时执行下面代码
        rechargeTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showRechargeDateDialog();
            }

        });
        //自定义
        txStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showStartDateDialog();
            }

        });
        txEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showEndDateDialog();
            }
        });
        //输入关键字
        searchKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the clear icon appears only if there is text. The TextWatcher below
                // keeps it in step with later edits, regardless of focus.
                if (hasFocus && !StringUtils.isEmpty(searchKeyword.getText())) {
                    nameDelete.setVisibility(View.VISIBLE);
                } else {
                    nameDelete.setVisibility(View.GONE);
                }
            }
        });
        nameDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this icon again.
                searchKeyword.setText("");
            }
        });
        searchKeyword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ( s.toString().length() == 0) {
                    nameDelete.setVisibility(View.GONE);
                } else {
                    nameDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        //查询按钮
        rDSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AccountRechargeRecordReportActivity.this, "Report_ByTimeRechargeRecords_Query");
                // Only the custom period is validated; if checkDate fails, nothing is sent. Named
                // periods get their dates from SpecialDate instead.
                if (mTime != null && mTime.equals("自定义")) {
                    boolean checkFlag = checkDate();
                    if (!checkFlag) {
                        return;
                    }
                }
                // For a named period, mTime is passed so SpecialDate computes the range itself.
                // For the custom period or a null mTime, null is passed, so the picked startTime
                // and endTime are used. getDateTo receives the startTime already reassigned on the
                // line before it.
                if (mTime != null && !mTime.equals("自定义")) {
                    startTime = new SpecialDate(mTime).getDateFrm(mTime, startTime, endTime).split(" ")[0];
                    endTime = new SpecialDate(mTime).getDateTo(mTime, startTime, endTime).split(" ")[0];
                } else {
                    startTime = new SpecialDate(mTime).getDateFrm(null, startTime, endTime).split(" ")[0];
                    endTime = new SpecialDate(mTime).getDateTo(null, startTime, endTime).split(" ")[0];
                }
                Bundle bundle = new Bundle();
                // With the shop row visible, the shop filter is sent unless the shown name is
                // "全部". With it hidden, mShopEntityId is always sent.
                if (rShopRl.getVisibility() == View.VISIBLE) {
                    if (!"全部".equals(rechargeShopname.getText().toString())) {
                        bundle.putString("shopEntityId", mShopEntityId);
                    }
                } else {
                    bundle.putString("shopEntityId", mShopEntityId);
                }
                // keyWords is sent even when empty, while shopEntityId may be absent from the
                // bundle.
                bundle.putString("keyWords", searchKeyword.getText().toString());
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                goNextActivityForResult(AccountRechargeRecordReportListActivity.class, bundle);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shop picker's reply (request 111, result 110) is handled, and a null Intent is
        // ignored.
        if (resultCode == 110 && requestCode == 111) {
            if (data == null) {
                return;
            }
            // getExtras() is read without a null check, so the reply must carry extras. All three
            // values come from that one reply and replace the login-derived ids.
            String organizationName = data.getExtras().getString("organizationName");
            mShopId = data.getExtras().getString("organizationId");
            mShopEntityId = data.getExtras().getString("shopEntityId");
            rechargeShopname.setText(organizationName);
        }

    }

    /**
     * 检测选择日期
     *
     * @return boolean
     */
    private boolean checkDate() {
        // Checks run in order and stop at the first failure, each showing an ErrDialog: empty
        // start, empty end, CheckUtils.checkDate on the stored fields, then start later than end.
        if (txStartTime.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.select_start_date), 1).show();
            return false;
        } else if (txEndTime.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.select_end_date), 1).show();
            return false;
        } else if (!CheckUtils.checkDate(startTime, endTime)) {
            new ErrDialog(this, getString(R.string.one_year_limit), 1).show();
            return false;
        } else if (Long.valueOf(txStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(txEndTime.getText().toString().replaceAll(
                "-", ""))) {
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
            return false;
        }
        return true;

    }


    /**
     * 选择时间的状态
     */
    private final String[] status = {"今天", "昨天", "本周", "上周", "本月", "上月", "自定义"};

    /**
     * 充值时间
     */
    private void showRechargeDateDialog() {
        // The dialog and its listeners are set up only on the first click; later clicks show the
        // same instance again.
        if (mRechargeDateDialog == null) {
            if (txStartTime.getText().toString().equals("")) {
                mRechargeDateDialog = new RechargeDateDialog(this, status);
                mRechargeDateDialog.show();

            } else {
                mRechargeDateDialog = new RechargeDateDialog(this, status);
                mRechargeDateDialog.show();
                // updateTime is called only when the dialog is first created and a start date is
                // already shown.
                mRechargeDateDialog.updateTime(txStartTime.getText().toString());
            }

            mRechargeDateDialog.getTitle().setText(getString(R.string.member_transaction_time));
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    rechargeTime.setText(mTime);
                    // Choosing "自定义" reveals the start and end rows and seeds both dates with
                    // today's date in yyyy-MM-dd form. That fills both fields, so checkDate's
                    // empty-text checks pass without further picks.
                    if (mTime != null && mTime.equals("自定义")) {
                        rSTimeRl.setVisibility(View.VISIBLE);
                        rETimeRl.setVisibility(View.VISIBLE);
                        rSTimeLine.setVisibility(View.VISIBLE);
                        rETimeLine.setVisibility(View.VISIBLE);
                        Date date = new Date();
                        Calendar calendar = new GregorianCalendar();
                        calendar.setTime(date);
                        calendar.add(Calendar.DAY_OF_MONTH, 0);
                        date = calendar.getTime();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String nowDayStr = formatter.format(date);
                        startTime = nowDayStr;
                        endTime = nowDayStr;
                        txStartTime.setText(startTime);
                        txEndTime.setText(endTime);
                    } else {
                        // Any other period hides the rows and clears the stored dates. The search
                        // then derives the range from mTime alone.
                        rSTimeRl.setVisibility(View.GONE);
                        rETimeRl.setVisibility(View.GONE);
                        rSTimeLine.setVisibility(View.GONE);
                        rETimeLine.setVisibility(View.GONE);
                        startTime = null;
                        endTime = null;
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
        // Built once. updateDays seeds the picker from the shown start date only at creation, and
        // later clicks reuse the instance.
        if (mStartDateDialog == null) {
            if (txStartTime.getText().toString().equals("")) {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
            } else {
                mStartDateDialog = new DateDialog(this);
                mStartDateDialog.show();
                mStartDateDialog.updateDays(txStartTime.getText().toString());
            }
            mStartDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The picked value becomes both the stored startTime and the shown text, which
                    // checkDate compares against the end date.
                    startTime = mStartDateDialog.getCurrentData();
                    txStartTime.setText(startTime);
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
        // Mirrors showStartDateDialog for the end date, writing endTime and txEndTime instead.
        if (mEndDateDialog == null) {
            if (txEndTime.getText().toString().equals("")) {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
            } else {
                mEndDateDialog = new DateDialog(this);
                mEndDateDialog.show();
                mEndDateDialog.updateDays(txEndTime.getText().toString());
            }
            mEndDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    endTime = mEndDateDialog.getCurrentData();
                    txEndTime.setText(endTime);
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


}
