/*
 * Builds the member transaction search form and, on search, opens CardTransactionRecordsActivity
 * with the mobile filter, date range, order type and shop id as extras. onCreate picks a default
 * shop from the application, then calls findViews, addListeners and initViews in that order: views
 * are looked up first, listeners attach to them, and initViews sets the starting labels. The
 * period, start date, end date and order type each come from a dialog that is built on the first
 * tap and reused after that, while the shop comes back through onActivityResult. The fields mTime,
 * mStartTime, mEndTime, mType and shopId hold the state that the search button reads.
 */
package com.ralsalor.retail.member.activity;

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

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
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

public class MemberTranSearchActivity extends TitleActivity {
    /**
     * Formats today's date when "自定义" is confirmed; checkDate relies on this dash-separated
     * yyyy-MM-dd form when it strips dashes to compare dates.
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");

    private CommonSelectTypeDialog mOrderTypeDialog;
    private RechargeDateDialog mRechargeDateDialog;
    private DateDialog mStartDateDialog;
    private DateDialog mEndDateDialog;

    /**
     * Start and end of the range as strings. They are null until "自定义" is confirmed in the period
     * dialog, set to today at that point, and overwritten with the computed range each time a
     * search passes validation.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Period label from the period dialog, starting as "今天"; the value "自定义" switches the form to
     * explicit start and end dates.
     */
    private String mTime;
    /**
     * Default shop read from the application in onCreate; the order type dialog copies it back
     * into shopId when "实体订单" is chosen and shop info exists.
     */
    private String mShopId;
    private String mShopName;

    private TextView TV_mTime;
    private TextView TV_mStartTime;
    private TextView TV_mEndTime;
    private TextView TV_mType;
    private TextView TV_mShop;
    private Button mSearch;
    private RelativeLayout RL_mType;

    private RelativeLayout RL_mStartTime;
    private RelativeLayout RL_mEndTime;
    private RelativeLayout RL_mShop;
    private View mStartTimeLine;
    private View mEndTimeLine;
    private View mLine;
    private View mTypeLine;
    private String mType;
    /**
     * Shop id sent with the search. It is set to empty along with the "全部" label, is cleared when
     * the order type dialog hides the shop row, and may become null if the shop picker returns no
     * organizationId.
     */
    private String shopId = "";
    private ImageView mTextDelete;
    /**
     * Order type labels. They are copied into list in onCreate, so the dialog gets them in this
     * order, and the search handler matches them by text to pick the type extra.
     */
    private final String[] type = {"全部", "实体订单", "微店订单"};
    private ArrayList<String> list = new ArrayList<String>();
    private EditText ET_mMobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_transaction_search_layout);
        // With entity model 2 and no shop info, the organization becomes the default; every other
        // case reads the shop info, so it must be non-null there.
        if (mApplication.getmEntityModel() == 2 && mApplication.getmShopInfo() == null) {
            mShopId = mApplication.getmOrganizationInfo().getId();
            mShopName = mApplication.getmOrganizationInfo().getName();
        } else {
            mShopId = mApplication.getmShopInfo().getShopId();
            mShopName = mApplication.getmShopInfo().getShopName();
        }
        // Filled before any dialog can open, because showOrderTypeDialog hands this list to the
        // dialog.
        list.addAll(Arrays.asList(type));
        // The order matters: addListeners and initViews both use the views that findViews looks
        // up.
        findViews();
        addListeners();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the analytics library sees where each
        // visible session of this screen starts and ends.
        MobclickAgent.onResume(this);
    }


    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.member_transaction_search_title);
        showBackbtn();
        ET_mMobile = (EditText) findViewById(R.id.mobile);
        mTextDelete = (ImageView) findViewById(R.id.n_s_d_name_delete);
        TV_mTime = (TextView) findViewById(R.id.recharge_time);
        TV_mStartTime = (TextView) findViewById(R.id.start_time);
        TV_mEndTime = (TextView) findViewById(R.id.end_time);
        TV_mType = (TextView) findViewById(R.id.recharge_type);
        TV_mShop = (TextView) findViewById(R.id.member_transaction_shop);
        RL_mType = (RelativeLayout) findViewById(R.id.r_type_rl);
        RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
        RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);
        RL_mShop = (RelativeLayout) findViewById(R.id.r_shop_rl);
        mStartTimeLine = findViewById(R.id.r_s_time_line);
        mEndTimeLine = findViewById(R.id.r_e_time_line);
        mLine = findViewById(R.id.r_line);
        mTypeLine = findViewById(R.id.r_type_line);
        mSearch = (Button) findViewById(R.id.search);

        // Any weChatStatus other than 0, 1 and 5 shows the order type row and hides the shop row.
        // For those three values the type row is hidden, and the shop row appears only when the
        // entity model is 2.
        if (RetailApplication.weChatStatus != 0 &&
                RetailApplication.weChatStatus != 1 && RetailApplication.weChatStatus != 5) {
            RL_mType.setVisibility(View.VISIBLE);
            mTypeLine.setVisibility(View.VISIBLE);
            RL_mShop.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            RL_mType.setVisibility(View.GONE);
            mTypeLine.setVisibility(View.GONE);
            if (mApplication.getmEntityModel() == 2) {
                RL_mShop.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
            } else {
                RL_mShop.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            }
        }
    }

    private void addListeners() {
        ET_mMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The clear icon shows only while the field has focus and holds text; losing focus
                // always hides it.
                if (hasFocus && ET_mMobile.getText().toString().length() > 0) {
                    mTextDelete.setVisibility(View.VISIBLE);
                } else {
                    mTextDelete.setVisibility(View.GONE);
                }
            }
        });
        mTextDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged below, which hides this icon.
                ET_mMobile.setText("");
            }
        });
        ET_mMobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the icon for any non-empty text, whether or not the field has focus, and
                // hides it once the text is emptied.
                String temp = s.toString();
                if (temp.length() == 0) {
                    mTextDelete.setVisibility(View.GONE);
                } else {
                    mTextDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        TV_mTime.setOnClickListener(new View.OnClickListener() {
            @Override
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
            public void onClick(View v) {
                showEndDateDialog();
            }
        });
        TV_mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrderTypeDialog();
            }
        });
        TV_mShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop picker with the current shopId preselected; onActivityResult
                // matches request code 100.
                Intent intent = new Intent(MemberTranSearchActivity.this, OrgOrShopSelectActivity.class);
                intent.putExtra("tmpDataFromId", shopId);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("allFlag", true);
                intent.putExtra("onlyShopFlag", true);
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, 100);
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid mobile stops here, and checkMobile has already shown its error.
                // Otherwise the search goes ahead unless "自定义" is chosen and checkDate fails,
                // because only that period uses the typed dates.
                if (!checkMobile()) {
                } else if (null == mTime || !mTime.equals("自定义") || checkDate()) {
                    // For a named period, mTime is passed to SpecialDate as the period. For "自定义"
                    // or a null mTime, null is passed and the stored start and end are used.
                    // mStartTime is reassigned before getDateTo runs, so getDateTo receives the
                    // new start. Only the text before the first space is kept.
                    if (null != mTime && !mTime.equals("自定义")) {
                        mStartTime = new SpecialDate(mTime).getDateFrm(mTime, mStartTime, mEndTime).split(" ")[0];
                        mEndTime = new SpecialDate(mTime).getDateTo(mTime, mStartTime, mEndTime).split(" ")[0];
                    } else {
                        mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime).split(" ")[0];
                        mEndTime = new SpecialDate(mTime).getDateTo(null, mStartTime, mEndTime).split(" ")[0];
                    }
                    Intent intent = new Intent(MemberTranSearchActivity.this, CardTransactionRecordsActivity.class);
                    intent.putExtra("intent_mobile", ET_mMobile.getText().toString());
                    intent.putExtra("intent_date_from", mStartTime);
                    intent.putExtra("intent_date_to", mEndTime);
                    // "全部" or null gives a null extra, "实体订单" gives "entity", and any other label,
                    // such as "微店订单", gives "weixin".
                    String type = null;
                    if (mType != null && !mType.equals("全部")) {
                        type = mType.equals("实体订单") ? "entity" : "weixin";
                    }
                    intent.putExtra("INTENT_TYPE", type);
                    intent.putExtra("intent_shop_id", shopId);
                    startActivity(intent);
                }
            }
        });
    }

    private void initViews() {
        // Starts on "今天", so the start and end fields stay null until "自定义" is confirmed. The shop
        // label follows the same rule as onCreate: entity model 2 without shop info shows "全部" and
        // sends an empty id.
        mTime = "今天";
        TV_mTime.setText(mTime);
        if (mApplication.getmEntityModel() == 2 && mApplication.getmShopInfo() == null) {
            TV_mShop.setText("全部");
            shopId = "";
        } else {
            TV_mShop.setText(mShopName);
            shopId = mShopId;
        }
        mType = "全部";
        TV_mType.setText(mType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 110 for request 100 is handled, so any other result keeps the current
        // shop. shopId is replaced even when the returned id is null, but the label changes only
        // for a non-null id.
        if (requestCode == 100 && resultCode == 110) {
            shopId = data.getStringExtra("organizationId");
            if (shopId != null) {
                TV_mShop.setText(data.getStringExtra("organizationName"));
            }
        }
    }

    private void showRechargeDateDialog() {
        // The dialog is built and wired only once, and later taps show it again in whatever state
        // it last held. The current label is pushed into it only on that first build, and only
        // when the start date label is non-empty.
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
            mRechargeDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTime = mRechargeDateDialog.getCurrentData();
                    TV_mTime.setText(mTime);
                    // Confirming "自定义" reveals both date rows and sets start and end to today, so
                    // a search without further edits covers one day. Any other choice hides the
                    // rows and nulls both fields, so SpecialDate receives null for them.
                    if (null != mTime && mTime.equals("自定义")) {
                        RL_mStartTime.setVisibility(View.VISIBLE);
                        RL_mEndTime.setVisibility(View.VISIBLE);
                        mStartTimeLine.setVisibility(View.VISIBLE);
                        mEndTimeLine.setVisibility(View.VISIBLE);
                        mEndTime = mStartTime = mFormatterDate.format(new Date());
                        TV_mStartTime.setText(mStartTime);
                        TV_mEndTime.setText(mEndTime);
                    } else {
                        RL_mStartTime.setVisibility(View.GONE);
                        RL_mEndTime.setVisibility(View.GONE);
                        mStartTimeLine.setVisibility(View.GONE);
                        mEndTimeLine.setVisibility(View.GONE);
                        mEndTime = mStartTime = null;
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
        } else
            mRechargeDateDialog.show();
    }

    /**
     * 显示开始日期Dialog
     */
    private void showStartDateDialog() {
        // Built once, like the other dialogs. The confirm listener updates both mStartTime and the
        // label, and checkDate reads the label.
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
        } else
            mStartDateDialog.show();
    }

    /**
     * 显示结束日期Dialog
     */
    private void showEndDateDialog() {
        // Mirrors showStartDateDialog for the end date; checkDate compares the label set here
        // against the start label.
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
        } else
            mEndDateDialog.show();
    }

    /**
     * 显示订单类别Dialog
     */
    private void showOrderTypeDialog() {
        if (mOrderTypeDialog == null) {
            if (TV_mType.getText().toString().equals("")) {

                mOrderTypeDialog = new CommonSelectTypeDialog(this, list);
                mOrderTypeDialog.show();
            } else {
                mOrderTypeDialog = new CommonSelectTypeDialog(this, list);
                mOrderTypeDialog.show();
                mOrderTypeDialog.updateType(TV_mType.getText().toString());
            }
            mOrderTypeDialog.getTitle().setText(getString(R.string.select_order_type));
            mOrderTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mType = mOrderTypeDialog.getCurrentData();
                    TV_mType.setText(mType);
                    // Choosing "实体订单" with entity model 2 shows the shop row. It restores the
                    // default shop when shop info exists, or "全部" with an empty id otherwise. Any
                    // other type, or any other entity model, hides the row and sends an empty
                    // shopId.
                    if (mApplication.getmEntityModel() == 2 && mType != null
                            && mType.equals("实体订单")) {
                        RL_mShop.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                        if (mApplication.getmEntityModel() == 2 && mApplication.getmShopInfo() != null) {
                            shopId = mShopId;
                            TV_mShop.setText(mShopName);
                        } else {
                            shopId = "";
                            TV_mShop.setText("全部");
                        }
                    } else {
                        RL_mShop.setVisibility(View.GONE);
                        mLine.setVisibility(View.GONE);
                        shopId = "";
                    }
                    mOrderTypeDialog.dismiss();
                }
            });
            mOrderTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOrderTypeDialog.dismiss();
                }
            });
        } else
            mOrderTypeDialog.show();
    }

    protected boolean checkDate() {
        // Returns true only when both date labels are filled, CheckUtils.checkDate accepts the
        // pair, and the start is not after the end. Each failure shows its own ErrDialog and
        // returns false, and equal dates pass.
        boolean flag = false;
        if (TV_mStartTime.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.select_start_date), 1).show();// 开始日期不能为空！
        } else if (TV_mEndTime.getText().toString().equals("")) {
            new ErrDialog(this, getString(R.string.select_end_date), 1).show();// 结束日期不能为空！
        } else if (!CheckUtils.checkDate(TV_mStartTime.getText().toString(), TV_mEndTime.getText().toString())) {
            new ErrDialog(this, getString(R.string.date_section), 1).show();
        } else if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime
                .getText().toString().replaceAll("-", ""))) {
            // Removing the dashes turns a yyyy-MM-dd label into an eight-digit number whose
            // numeric order matches calendar order, so a plain Long comparison detects a start
            // later than the end.
            new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();// 开始日期要小于结束日期！
        } else {
            flag = true;
        }
        return flag;
    }

    protected boolean checkMobile() {
        // Accepts an empty field, exactly 4 characters with no further check, or 11 characters
        // that CommonUtils.isMobileNO approves. Example: 7 characters fails the first test, while
        // 11 characters rejected by isMobileNO fails the second; both show an ErrDialog and return
        // false.
        boolean flag = false;
        if(!ET_mMobile.getText().toString().equals("") && ET_mMobile.getText().toString().length() != 4 && ET_mMobile.getText().toString().length() != 11){
            new ErrDialog(this, getString(R.string.moblie_check), 1).show();// 输入手机号后四位或完整的手机号
        } else if(!ET_mMobile.getText().toString().equals("") && ET_mMobile.getText().toString().length() == 11 && !CommonUtils.isMobileNO(ET_mMobile.getText().toString())){
            new ErrDialog(this, getString(R.string.mobile_format_wrong), 1).show();//请输入正确的手机号码
        } else{
            flag = true;
        }
        return flag;
    }
}
