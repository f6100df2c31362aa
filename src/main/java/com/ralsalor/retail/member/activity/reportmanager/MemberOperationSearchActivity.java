/*
 * Lets a user set filters for member card operation records: a mobile or account text, a time
 * preset or custom date range, and an operation type. The search button then opens
 * MemberOperationListActivity with these filters. onCreate resolves the shop from the login
 * result, then binds views, attaches listeners and sets defaults, in that order, because each step
 * uses what the previous one set. The preset, start-date, end-date and type dialogs are built on
 * first tap and kept in fields, and their confirm buttons write the chosen values into the mTime,
 * mStartTime, mEndTime and mType fields that the search click reads.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/*************************************************************************
 * <p>
 * Member会员操作查询页面
 *
 ************************************************************************/

public class MemberOperationSearchActivity extends TitleActivity {
    private EditText ET_mMobile;
    private ImageView mTextDelete;

    private TextView TV_mTime;
    private TextView TV_mStartTime;
    private TextView TV_mEndTime;
    private TextView TV_mType;

    private RelativeLayout RL_mType;
    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;

    private View mStartTimeLine;
    private View mEndTimeLine;
    private View mTypeLine;

    private Button mSearch;

    /**
     * Start and end dates as yyyy-MM-dd text; they are only filled while the custom preset is
     * active, and they are null after a non-custom preset is confirmed.
     */
    private String mStartTime;
    private String mEndTime;
    private String mType;
    /**
     * Label of the chosen time preset, "今天" by default; the value "自定义" switches the screen to a
     * manual start/end range.
     */
    private String mTime;
    /**
     * Id and name of the shop, or of the organization for an organization-level login with no
     * shop, taken from the login result in onCreate.
     */
    private String mShopId;
    private String mShopName;
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;
    private CommonSelectTypeDialog mOperationModeDialog;
    private RechargeDateDialog mRechargeDateDialog;

    /**
     * Shop id sent to the list screen; initViews leaves it empty for an organization-level login
     * and otherwise copies mShopId.
     */
    private String shopId = "";

    /**
     * Choices for the type dialog, with the first entry as the default; the search click maps the
     * other entries to numeric codes.
     */
    private final String[] operationType = {"全部", "挂失", "解挂", "换卡", "退卡"};

    /**
     * Mutable copy of operationType, filled in onCreate, that is passed to CommonSelectTypeDialog.
     */
    private ArrayList<String> list = new ArrayList<String>();

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_member_operation_layout);
        // Entity model 2 with no shop attached is the organization-level login, so the
        // organization stands in for the shop; any other login reads the shop, which must then be
        // non-null.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper
                .getInstance().getLoginResult().getShop() == null) {

            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
        } else {

            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
        }
        // Filled before the dialogs can be opened, since showRechargeModeDialog hands this list to
        // the dialog it builds.
        list.addAll(Arrays.asList(operationType));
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
        super.onDestroy();

    }

    private void findViews() {
        setTitleRes(R.string.report_member_operation);
        showBackbtn();
        ET_mMobile = (EditText) findViewById(R.id.mobile);
        mTextDelete = (ImageView) findViewById(R.id.n_s_d_name_delete);
        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        TV_mType = (TextView) findViewById(R.id.recharge_type);
        RL_mType = (RelativeLayout) findViewById(R.id.r_type_rl);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        mTypeLine = findViewById(R.id.r_type_line);
        mSearch = (Button) findViewById(R.id.search);

        RL_mType.setVisibility(View.VISIBLE);
    }

    private void addListener() {
        // Limits typing to the characters of the R.string.chars resource, copied into the
        // accepted-character array once when the listener is built.
        ET_mMobile.setKeyListener(new NumberKeyListener() {
            private char[] chars;

            {
                String str = getResources().getString(R.string.chars);
                chars = new char[62];
                for (int i = 0; i < str.length(); i++) {
                    chars[i] = str.charAt(i);
                }
            }

            @Override
            protected char[] getAcceptedChars() {
                return chars;
            }

            @Override
            public int getInputType() {
                // Text with the email-address variation, so the keyboard offers letters as well as
                // digits instead of a number pad.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            }
        });

        ET_mMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only when the field has focus and is not empty, and hides
                // again when focus leaves.
                if (hasFocus && ET_mMobile.getText().toString().length() > 0) {
                    mTextDelete.setVisibility(View.VISIBLE);
                } else {
                    mTextDelete.setVisibility(View.GONE);
                }
            }
        });

        mTextDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged below with an empty value, which hides
                // the icon again.
                ET_mMobile.setText("");
            }
        });

        ET_mMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the clear icon in step with typing: hidden when the text is empty, shown
                // otherwise.
                if (editable.toString().length() == 0) {
                    mTextDelete.setVisibility(View.GONE);
                } else {
                    mTextDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        TV_mTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showRechargeDateDialog();
            }
        });

        TV_mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDateDialog();
            }
        });

        TV_mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showEndDateDialog();
            }
        });

        TV_mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRechargeModeDialog();
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击查询时验证时间是否合法
                if (mTime != null && mTime.equals("自定义")) {
                    // With a custom range, the search stops here if the dates are missing, out of
                    // the allowed span or reversed; checkDate has already shown the error dialog.
                    if (!checkDate())
                        return;
                }
                if (mTime != null && !mTime.equals("自定义")) {
                    // SpecialDate turns the preset label into a date-time range, and the split
                    // keeps only the date part before the first space. The end call receives the
                    // start value that was just reassigned on the line above.
                    mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(" ")[0];
                } else {
                    // Custom range, or no preset set: the preset argument is null, so SpecialDate
                    // works from the entered start and end dates.
                    mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                    mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                }
                // The type label maps to the code sent to the list screen; the first entry, or any
                // label not listed here, sends 0.
                Integer type = 0;
                if ("挂失".equals(mType)) {
                    type = 2;
                } else if ("解挂".equals(mType)) {
                    type = 3;
                } else if ("换卡".equals(mType)) {
                    type = 8;
                } else if ("退卡".equals(mType)) {
                    type = 12;
                }
                // Every filter goes to the list screen as an extra; the mobile text may be empty.
                Intent intent = new Intent(MemberOperationSearchActivity.this, MemberOperationListActivity.class);
                intent.putExtra("intent_mobile", ET_mMobile.getText().toString());
                intent.putExtra("intent_date_from", mStartTime);
                intent.putExtra("intent_date_to", mEndTime);
                intent.putExtra("intet_recharge_type", type);
                intent.putExtra("intent_shop_id", shopId);
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        // Defaults are set here, after findViews, because they write into the text views.
        mTime = "今天";
        TV_mTime.setText(mTime);
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper
                .getInstance().getLoginResult().getShop() == null) {
            shopId = "";
        } else {
            shopId = mShopId;

        }
        mType = "全部";
        TV_mType.setText(mType);

    }

    private void showRechargeDateDialog() {
        // The dialog is built and wired only on the first tap; later taps reuse it as it was left,
        // without calling updateTime again.
        if (mRechargeDateDialog == null) {
            mRechargeDateDialog = new RechargeDateDialog(this, SpecialDate.STATUS_1);
            mRechargeDateDialog.show();
            // On first build, the dialog is set to the current preset label only when the
            // start-date text is non-empty.
            if (!TV_mStartTime.getText().toString().equals("")) {
                mRechargeDateDialog.updateTime(TV_mTime.getText().toString());
            }

            mRechargeDateDialog.getTitle().setText(getResources().getString(R.string.point_time));

            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // Choosing the custom preset shows the start and end rows and sets both dates
                    // to today's date, so the range starts as a single day that the user can
                    // widen.
                    if (mTime != null && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        String nowTime = mFormatterDate.format(new Date());
                        mStartTime = mEndTime = nowTime;
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                    } else {
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        // Leaving the custom preset clears both dates, so the search click takes
                        // its range from SpecialDate and the preset alone.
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

    private void showStartDateDialog() {
        // Built once; when the start text is already set, the date wheel is moved to it. Later
        // taps show the cached dialog as it was left, even if choosing custom again has reset the
        // text to today.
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
                    // The picked date updates both the field and the text view, which checkDate
                    // then reads.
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

    private void showEndDateDialog() {
        // Built once in the same way as the start-date dialog, with the same reuse behaviour on
        // later taps.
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
                    // Keeps mEndTime and the end text view in step, since checkDate compares the
                    // text views.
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

    private void showRechargeModeDialog() {
        // Built once from list; the dialog is set to the current label whenever the type text is
        // non-empty.
        if (mOperationModeDialog == null) {
            if (TV_mType.getText().toString().equals("")) {
                mOperationModeDialog = new CommonSelectTypeDialog(this, list);
                mOperationModeDialog.show();
            } else {
                mOperationModeDialog = new CommonSelectTypeDialog(this, list);
                mOperationModeDialog.show();
                mOperationModeDialog.updateType(TV_mType.getText().toString());
            }
            mOperationModeDialog.getTitle().setText(getString(R.string.member_consume_type));
            mOperationModeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mType = mOperationModeDialog.getCurrentData();
                    TV_mType.setText(mType);
                    mOperationModeDialog.dismiss();
                }
            });
            mOperationModeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOperationModeDialog.dismiss();
                }
            });
        } else {
            mOperationModeDialog.show();
            // Unlike the date dialogs, a reused type dialog is set again to the label on screen
            // before it is used.
            if (!TV_mType.getText().toString().equals("")) {
                mOperationModeDialog.updateType(TV_mType.getText().toString());
            }
        }
    }

    /**
     * 日期检查，包含以下几个方面：<br/>
     * 1.开始日期和结束日期不能为空<br/>
     * 2.开始日期须符合3个月的限制<br/>
     * 3.开始日期必须小于等于结束日期<br/>
     *
     **/
    protected boolean checkDate() {
        // Each failed check shows an ErrDialog and returns false at once, so only the first
        // problem found is reported.
        if (TV_mStartTime.getText().toString().equals("")) {
            new ErrDialog(MemberOperationSearchActivity.this, getString(R.string.select_start_date), 1).show();
            return false;
        }
        if (TV_mEndTime.getText().toString().equals("")) {
            new ErrDialog(MemberOperationSearchActivity.this, getString(R.string.select_end_date), 1).show();
            return false;
        }

        // The span check uses the mStartTime field, while the other checks read the text views;
        // the start-date confirm sets both to the same value.
        if (!CheckUtils.checkNmonthDate(mStartTime, -3)) {
            new ErrDialog(MemberOperationSearchActivity.this, getString(R.string.three_month_limit), 1).show();
            return false;

        }
        // Removing the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd number, so numeric
        // order matches calendar order; equal start and end dates pass.
        if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long
                .valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""))) {
            new ErrDialog(MemberOperationSearchActivity.this, getString(R.string.start_below_end_date), 1).show();
            return false;
        }
        return true;
    }
}
