/*
 * Lists the sales-target rows of one employee for a period and, when editing is enabled, edits one
 * row in a form and saves it. Intent extras fill the fields. loadDetail posts the shop, user and
 * period, then refills mDetailList, which mAdapter shows. Tapping a row, or picking an employee in
 * mode 1, calls edit to fill the form; mEditing remembers which row that is. save checks the form,
 * builds a new PerformanceDetailVo and posts it. Dates travel as Integer epoch seconds and are
 * shown as yyyy-MM-dd in the device's time zone.
 */
package com.ralsalor.retail.app.fire.activity.employee;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.PerformanceDetailVo;
import com.ralsalor.retail.app.fire.result.PerformanceDetailResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.manage.activity.usermanager.EmployeeInfoActivity;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One employee's target rows for the searched period (mMode 0), or those of an employee of the shop whom the user
 * picks (mMode 1): a day's sales target over a span. With "enable" (mMode 0) or in mMode 1 a tapped row is changed,
 * or a new span set, and saved; the screen then returns RESULT_OK. Otherwise the rows are read-only.
 */
public class PerformanceMangerActivity extends BaseTitleActivity implements IItemListListener {

    /**
     * Request code for the employee picker; onActivityResult acts on a result only when its code
     * matches.
     */
    private static final int SELECT_USER = 101;

    /** The day the target screen opens on; month is 1 to 12. Passed as JSON in "currentDate". */
    public static class Date {
        public int year;
        public int month;
        public int day;
    }

    /**
     * 0 shows the employee given in the extras; 1 lets the user pick an employee.
     */
    private int mMode;
    /**
     * Decides whether the form, the save button and row taps are set up at all.
     */
    private boolean mEnable;
    private String mName;
    private String mMobile;
    private String mMoney;
    private String mShopId;
    private String mUserId;
    /**
     * The searched period in epoch seconds; either end may be null. Sent with loadDetail and used
     * as the span of a new row.
     */
    private Integer mStartDate;
    private Integer mEndDate;
    private Date mCurrentDate;
    /**
     * The adapter holds this same list, so loadDetail refills it in place rather than replacing
     * it.
     */
    private List<PerformanceDetailVo> mDetailList = new ArrayList<PerformanceDetailVo>();
    /** The row being changed; a new one when no row was tapped. */
    private PerformanceDetailVo mEditing = new PerformanceDetailVo();
    /**
     * Uses the device's time zone both to show dates and to parse the start day in save.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");

    private TextView mNameTv;
    private TextView mMobileTv;
    private TextView mPeriodTv;
    private TextView mMoneyTv;
    private ListView mListView;
    private CommonAdapter<PerformanceDetailVo> mAdapter;
    private ItemEditList mUserItem;
    private ItemEditList mStartItem;
    private ItemEditList mEndItem;
    private ItemEditText mTargetItem;

    @Override
    public int getBodyLayoutId() {
        return R.layout.performance_manger_layout;
    }

    @Override
    public void getIntentData() {
        Intent in = getIntent();
        mMode = in.getIntExtra("mMode", 0);
        // Mode 1 always allows editing; mode 0 allows it only with "enable" set to true.
        mEnable = mMode == 1 || in.getBooleanExtra("enable", false);
        mName = in.getStringExtra("name");
        mMobile = in.getStringExtra("mobile");
        mMoney = in.getStringExtra("money");
        mShopId = in.getStringExtra("shopId");
        mUserId = in.getStringExtra("userId");
        // The extras must hold Integer values for this cast to succeed; an absent extra gives
        // null.
        mStartDate = (Integer) in.getSerializableExtra("startDate");
        mEndDate = (Integer) in.getSerializableExtra("endDate");
        String current = in.getStringExtra("currentDate");
        if (current != null) {
            // Gson fills the public year, month and day fields by their names.
            mCurrentDate = new Gson().fromJson(current, Date.class);
        }
    }

    @Override
    public void findview() {
        mNameTv = (TextView) findViewById(R.id.performance_manger_name);
        mMobileTv = (TextView) findViewById(R.id.performance_manger_mobile);
        mPeriodTv = (TextView) findViewById(R.id.performance_manger_period);
        mMoneyTv = (TextView) findViewById(R.id.performance_manger_money);
        mListView = (ListView) findViewById(R.id.performance_manger_list);
        mUserItem = (ItemEditList) findViewById(R.id.performance_manger_user);
        mStartItem = (ItemEditList) findViewById(R.id.performance_manger_start);
        mEndItem = (ItemEditList) findViewById(R.id.performance_manger_end);
        mTargetItem = (ItemEditText) findViewById(R.id.performance_manger_target);
    }

    @Override
    public void initData() {
        if (mEnable) {
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
        } else {
            setTitleLeft("返回", R.drawable.back_return);
            setTitleRight("", 0);
        }
        setTitleText(mMode == 1 ? "添加业绩目标" : mName);
        if (mMode == 0) {
            mNameTv.setText("员工：" + mName);
            mMobileTv.setText("手机号：" + (mMobile == null ? "" : mMobile));
            // A missing amount shows as 0.
            mMoneyTv.setText("目标金额：" + (mMoney == null ? "0" : mMoney));
            mUserItem.setVisibility(View.GONE);
        } else {
            mNameTv.setVisibility(View.GONE);
            mMobileTv.setVisibility(View.GONE);
            mMoneyTv.setVisibility(View.GONE);
            // Passing this routes taps on the employee row to onItemListClick.
            mUserItem.initLabel("员工", "", true, this);
        }
        String period = "";
        // The period text falls back to the current date when either end is missing. That date is
        // not zero-padded, so month 3 shows as "3".
        if (mStartDate != null && mEndDate != null) {
            period = format(mStartDate) + " ~ " + format(mEndDate);
        } else if (mCurrentDate != null) {
            period = mCurrentDate.year + "-" + mCurrentDate.month + "-" + mCurrentDate.day;
        }
        mPeriodTv.setText("时间：" + period);
        mAdapter = new CommonAdapter<PerformanceDetailVo>(this, mDetailList, R.layout.performance_manger_item) {
            @Override
            public void conver(ViewHolder holder, PerformanceDetailVo item) {
                holder.setTextView(R.id.performance_manger_item_span, format(item.getStartDate()) + " ~ " + format(item.getEndDate()));
                // toPlainString avoids exponent notation; a target held as 1E+3 shows as 1000.
                holder.setTextView(R.id.performance_manger_item_target, item.getSaleTargetDay() == null ? "" : item.getSaleTargetDay().toPlainString());
            }
        };
        mListView.setAdapter(mAdapter);
        if (!mEnable) {
            // Read-only mode hides the form, and addListener binds neither save nor row taps.
            findViewById(R.id.performance_manger_form).setVisibility(View.GONE);
        } else {
            mStartItem.initLabel("开始日期", "", true, this);
            mEndItem.initLabel("结束日期", "", true, this);
            mTargetItem.initLabel("日销售目标(元)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, false);
            // Limits the day target to nine characters, including any decimal point.
            mTargetItem.setMaxLength(9);
            // Starts the form as a new row spanning the searched period.
            edit(new PerformanceDetailVo());
        }
        // In mode 1 without a userId, rows are loaded only after an employee is picked.
        if (mUserId != null) {
            loadDetail();
        }
    }

    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without setting a result, so nothing is saved.
                finish();
            }
        });
        // This relies on mEnable already being set in getIntentData.
        if (!mEnable) {
            return;
        }
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the list's own object. save reads only its id, collect type and version
                // and never changes it.
                edit(mDetailList.get(position));
            }
        });
    }

    @Override
    public void onItemListClick(ItemEditList item) {
        // The employee row opens EmployeeInfoActivity in select mode for this shop; the start and
        // end rows open the date dialog.
        if (item == mUserItem) {
            Intent intent = new Intent(this, EmployeeInfoActivity.class);
            intent.putExtra("selectShopId", mShopId);
            intent.putExtra("selectMode", true);
            startActivityForResult(intent, SELECT_USER);
        } else {
            showDateDialog(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 with data counts as a pick. The form is reset to a new row for that
        // employee before the employee's rows are loaded.
        if (requestCode == SELECT_USER && resultCode == 101 && data != null) {
            mUserId = data.getStringExtra("userId");
            mName = data.getStringExtra("username");
            mUserItem.changeData(mName, mUserId);
            edit(new PerformanceDetailVo());
            loadDetail();
        }
    }

    /** Puts the row in the form; a new row takes the searched period. */
    private void edit(PerformanceDetailVo vo) {
        mEditing = vo;
        // When both the row and the searched period lack a date, the field is empty and save
        // reports that no date was chosen.
        String start = format(vo.getStartDate() != null ? vo.getStartDate() : mStartDate);
        String end = format(vo.getEndDate() != null ? vo.getEndDate() : mEndDate);
        mStartItem.initData(start, start);
        mEndItem.initData(end, end);
        mTargetItem.initData(vo.getSaleTargetDay() == null ? "" : vo.getSaleTargetDay().toPlainString());
    }

    private void showDateDialog(final ItemEditList item) {
        final DateDialog dateDialog = new DateDialog(this);
        dateDialog.show();
        dateDialog.updateDays(item.getCurrVal());
        dateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same string becomes the shown text and the value. save parses the value as
                // yyyy-MM-dd, so any other form is reported as a missing date.
                item.changeData(dateDialog.getCurrentData(), dateDialog.getCurrentData());
                dateDialog.dismiss();
            }
        });
        dateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
    }

    /**
     * The period ends may be sent as null. Only a successful reply changes the list, so a failure
     * leaves the rows shown before.
     */
    private void loadDetail() {
        RequestParameter p = new RequestParameter(true);
        p.setUrl(Constants.PERFORMANCETARGET_DETAIL);
        p.setParam("shopId", mShopId);
        p.setParam("userId", mUserId);
        p.setParam("startDate", mStartDate);
        p.setParam("endDate", mEndDate);
        new ExAsyncHttpPost(this, p, PerformanceDetailResult.class, true, new ExAsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object resultObj) {
                PerformanceDetailResult result = (PerformanceDetailResult) resultObj;
                mDetailList.clear();
                if (result.getPerformanceDetailVoList() != null) {
                    mDetailList.addAll(result.getPerformanceDetailVoList());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onError() {
            }
        }).execute();
    }

    private void save() {
        // Checks run in order: employee, empty target, number and date parsing, then start before
        // end. Each failure shows an ErrDialog and returns before any request is sent.
        if (mUserId == null) {
            new ErrDialog(this, "请选择员工!").show();
            return;
        }
        if (isEmptyString(mTargetItem.getCurrVal())) {
            mTargetItem.getEditText().requestFocus();
            new ErrDialog(this, "日销售目标不能为空，请输入!").show();
            return;
        }
        PerformanceDetailVo vo = new PerformanceDetailVo();
        // For a tapped row these copies carry its id and version, so the save applies to that row.
        // For a fresh row they carry whatever a new PerformanceDetailVo holds.
        vo.setPerformanceId(mEditing.getPerformanceId());
        vo.setCollectType(mEditing.getCollectType());
        vo.setLastVer(mEditing.getLastVer());
        try {
            // The value is trimmed first, so "12.5 " is accepted, while "abc" throws
            // NumberFormatException and shows the not-a-number message.
            vo.setSaleTargetDay(new BigDecimal(mTargetItem.getCurrVal().trim()));
            // The start is the local midnight of the chosen day, in seconds.
            vo.setStartDate((int) (mFormat.parse(mStartItem.getCurrVal()).getTime() / 1000));
            // The end is moved to 23:59:59 so the whole end day counts. With the same day for both
            // ends, end minus start is 86399 seconds.
            vo.setEndDate((int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mEndItem.getCurrVal() + " 23:59:59").getTime() / 1000));
        } catch (NumberFormatException e) {
            new ErrDialog(this, "日销售目标不是数字，请重新输入!").show();
            return;
        } catch (ParseException e) {
            new ErrDialog(this, "请选择日期!").show();
            return;
        }
        // A one-day span passes, since 86399 is greater than 0. An end day earlier than the start
        // day is rejected.
        if (vo.getStartDate() > vo.getEndDate()) {
            new ErrDialog(this, "开始日期不能晚于结束日期!").show();
            return;
        }
        RequestParameter p = new RequestParameter(true);
        p.setUrl(Constants.PERFORMANCETARGET_SAVE);
        p.setParam("shopId", mShopId);
        p.setParam("userId", mUserId);
        try {
            // The row is turned into JSON by Gson and sent as a nested object under
            // "performanceDetailVo".
            p.setParam("performanceDetailVo", new JSONObject(new Gson().toJson(vo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ExAsyncHttpPost(this, p, BaseRemoteBo.class, true, new ExAsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object resultObj) {
                // Returns RESULT_OK only after the server accepts the save; the left button leaves
                // without a result.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onError() {
            }
        }).execute();
    }

    private String format(Integer seconds) {
        // Multiplying by 1000L keeps the product in long. In int, any value above 2,147,483
        // seconds would overflow.
        return seconds == null ? "" : mFormat.format(new java.util.Date(seconds * 1000L));
    }
}
