/*
 * Shows one stored-value recharge promotion for creating or editing: its name, start and end date,
 * recharge threshold, gift money and gift points. onCreate reads the intent extras, findViews
 * binds widgets and takes snapshots of their starting values, addListener wires the date and
 * delete buttons, and initViews either loads the rule from the server (edit) or attaches the
 * change listeners at once (add). While the user types, Watcher compares each field with its
 * snapshot to show the unsaved markers, and in edit mode it shows or hides the save button. Save,
 * detail and delete each run as an AsyncTask that posts JSON with JSONAccessorHeader and shares
 * one LoadingDialog. On a session-expiry code each task logs in again and reruns itself; on
 * success, save and delete return result code 141 with the outcome in extras and finish.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.RechargeRuleVo;
import com.ralsalor.retail.member.data.SaleRechargeVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.RechargeRuleDetailRequestData;
import com.ralsalor.retail.member.netData.RechargeRuleDetailResult;
import com.ralsalor.retail.member.netData.RechargeRuleSaveRequestData;
import com.ralsalor.retail.member.netData.RechargeRuleSaveResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Extends TitleActivity, which supplies the title bar helpers (setTitleText,
 * change2saveFinishMode, getLeft) and mApplication, the holder of the session id.
 */
public class NewRechargeDetailActivity extends TitleActivity {

    private DetailTask                             mDetailTask;                                // 详情WebService请求
    private DeleteTask                             mDeleteTask;                                // 删除WebService请求
    private ImageButton                            mRight;                                     // 标题------保存
    private ImageButton                            mLeft;                                      // 标题------取消
    private EditText                               mName;                                      // 活动名称
    /**
     * Holds "add" or "edit" from the intent. findViews calls equals on it straight away, so the
     * caller must always supply this extra.
     */
    private String                                 mType;                                      // 页面类型
                                                                                               // （新增，编辑）
    private TextView                               mStartTime;                                 // 开始时间
    private TextView                               mEndTime;                                   // 结束时间
    private EditText                               mRechargeM;                                 // 充值金额
    private EditText                               mGiftM;                                     // 赠送金额
    private EditText                               mGiftS;                                     // 赠送积分
    private Button                                 mDelete;                                    // 删除按钮
    /**
     * Replaced in onCreate by the intent extra, which getStringExtra returns as null when it is
     * absent. It is sent as the rule id on save, detail and delete.
     */
    private String                                 mRechargeRuleID = "";                       // 储值活动ID
    private String                                 mEventName;                                 // 储值活动名称（用于传递）
    /**
     * Reused for every save attempt. The save button's listener refills all its fields just before
     * SaveRechargeTask reads it on the background thread.
     */
    private SaleRechargeVo                         mRechargeRulrVo = new SaleRechargeVo();     // 储值赠送实体
    private DateDialog                             mDateDialog;                                // 时间选择器
    private LoadingDialog                          mProgressDialog;                            // 正在加载提示框
    private AlertDialog                            mDialog;                                    // 删除提示框
    /**
     * Baselines for change detection. findViews seeds them from the layout and today's date,
     * setResult overwrites them with the loaded rule, and Watcher and the date dialogs compare
     * against them.
     */
    private String                                 mOriName,
                                                   mOriRech, mOriPrice,
                                                   mOriSt, mOriEt, mOriScore;
    /**
     * Version number sent with save and delete. It defaults to 1 when the intent lacks it and is
     * replaced by the server value after the detail load.
     */
    private int                                    mLastVer;
    private SaveRechargeTask                       mSaveTask;
    /**
     * Recomputed by isSaved and raised by isStSave and isEtSave before each date dialog opens. In
     * edit mode it is passed on to CommonUtils.showDateDialog.
     */
    private boolean                                ischange        = false;
    /**
     * Unsaved markers, one for each field. A marker is VISIBLE when its field differs from the
     * snapshot, and that visibility is what isSaved, isStSave and isEtSave read back.
     */
    private TextView                               mNameSave,
                                                   mRechageSave, mGiftMSave,
                                                   mGiftSSave, mSTSave,
                                                   mETSave;                                    // 保存提示
    private long st, et;                                                                       // 开始、结束时间（毫秒形式）
    /**
     * Clear icons for the four text fields. FocusListener and Watcher keep one visible only while
     * its field has text, and DeleteListener empties the matching field.
     */
    private ImageView                              mNameDelete,
                                                   mRechDelete, mPreDelete,
                                                   mScoreDelete;                               // 删除按钮
    /**
     * The row index the caller passed in. It is echoed back in the result intent so the caller can
     * update or remove that row.
     */
    private int                                    mPosition;
    private SaveRechargeTask                       mSaveRechargeTask;                          // 保存任务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_recharge_detail_layout);
        // The extras are read before findViews, because findViews needs mType and mEventName to
        // set up the title bar and the delete button.
        mType = getIntent().getStringExtra("intet_operate_type");
        mEventName = getIntent().getStringExtra("intet_rechargerule_name");
        mRechargeRuleID = getIntent().getStringExtra("intet_rechargerule_id");
        mLastVer = getIntent().getIntExtra("intet_lastver", 1);
        mPosition = getIntent().getIntExtra("intent_position", 0);
        // Created before initViews, because DetailTask's onPreExecute shows this dialog during
        // onCreate in edit mode.
        mProgressDialog = new LoadingDialog(this);
        findViews();
        addListener();
        // Runs last, since it may start DetailTask or attach listeners to views that findViews
        // must already have bound.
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
        // Stops whichever tasks are still referenced. Each stop releases the accessor, cancels the
        // AsyncTask and clears its field, so no onPostExecute touches a destroyed activity.
        if (mDetailTask != null)
            mDetailTask.stop();
        if (mDeleteTask != null)
            mDeleteTask.stop();
        if (mSaveTask != null)
            mSaveTask.stop();
        super.onDestroy();
    }

    /*
     * 获取页面控件
     */
    @SuppressLint("SimpleDateFormat")
    private void findViews() {
        setTitleText(mEventName);
        mRight = change2saveFinishMode();
        mLeft = getLeft();

        // In add mode the save button shows from the start. In edit mode it stays hidden until
        // Watcher finds a change.
        if (mType.equals("add")) {
            mRight.setVisibility(View.VISIBLE);
            mLeft.setImageResource(R.drawable.cancel);
        }
        else {
            mRight.setVisibility(View.INVISIBLE);
            mLeft.setImageResource(R.drawable.back_btn);
        }

        SaveAndCancleListeners();

        mName = (EditText) findViewById(R.id.n_r_d_name);
        // Read before the edit-mode setText, so this is the layout's initial text. In edit mode
        // setResult replaces it after the detail load.
        mOriName = mName.getText().toString();
        if (mType.equals("edit")) { // 编辑
            mName.setText(mEventName);
        }
        mStartTime = (TextView) findViewById(R.id.n_r_d_starttime);
        mEndTime = (TextView) findViewById(R.id.n_r_d_endtime);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The pattern includes the time, so splitting at the space keeps only the "yyyy-MM-dd"
        // part. Both dates start as today, and the end-date snapshot starts as the same string.
        mOriSt = mOriEt = (df.format(new Date())).split(" ")[0];// 获取当前系统时间
        mStartTime.setText(mOriSt);
        mEndTime.setText(mOriSt);

        mRechargeM = (EditText) findViewById(R.id.n_r_d_rechargemoney);
        mGiftM = (EditText) findViewById(R.id.n_r_d_giftmoney);
        mGiftS = (EditText) findViewById(R.id.n_r_d_giftscore);
        // Snapshots of the layout's initial text. In edit mode setResult overwrites them once the
        // rule arrives.
        mOriRech = mRechargeM.getText().toString();
        mOriPrice = mGiftM.getText().toString();
        mOriScore = mGiftS.getText().toString();

        mDelete = (Button) findViewById(R.id.n_r_d_delete);
        // Only an existing rule can be deleted, so add mode hides the button and leaves no space
        // for it.
        if (mType.equals("add")) {
            mDelete.setVisibility(View.GONE);
        }
        else {
            mDelete.setVisibility(View.VISIBLE);
        }

        mNameSave = (TextView) findViewById(R.id.n_r_d_name_unsave);
        mRechageSave = (TextView) findViewById(R.id.n_r_d_recahrge_unsave);
        mGiftMSave = (TextView) findViewById(R.id.n_r_d_giftmoney_unsave);
        mGiftSSave = (TextView) findViewById(R.id.n_r_d_giftscore_unsave);
        mSTSave = (TextView) findViewById(R.id.n_r_d_starttime_unsave);
        mETSave = (TextView) findViewById(R.id.n_r_d_endtime_unsave);

        mNameDelete = (ImageView) findViewById(R.id.n_r_d_nameDelete);
        mRechDelete = (ImageView) findViewById(R.id.n_r_d_rechDelete);
        mPreDelete = (ImageView) findViewById(R.id.n_r_d_preDelete);
        mScoreDelete = (ImageView) findViewById(R.id.n_r_d_scoreDelete);

    }

    /*
     * 添加监听
     */
    private void addListener() {
        mDateDialog = new DateDialog(this);
        // 设置开始时间监听
        mStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtils.requestFocus(mStartTime);
                // isSaved goes first because it is the only check that can reset ischange to
                // false; the end-date check after it can only raise the flag. The dialog therefore
                // sees a change when any text field or the other date is unsaved.
                isSaved();
                isEtSave();
                // Add mode always passes true. Edit mode passes the ischange value just computed.
                if (mType.equals("add")) {
                    CommonUtils.showDateDialog(mStartTime, mOriSt, true, mDateDialog,
                            getString(R.string.starttime), mSTSave, mLeft, mRight);
                }
                else {
                    CommonUtils.showDateDialog(mStartTime, mOriSt, ischange, mDateDialog,
                            getString(R.string.starttime), mSTSave, mLeft, mRight);
                }

            }
        });

        // 设置结束时间监听
        mEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtils.requestFocus(mEndTime);
                isSaved();
                isStSave();
                if (mType.equals("add")) {
                    CommonUtils.showDateDialog(mEndTime, mOriEt, true, mDateDialog,
                            getString(R.string.endtime), mETSave, mLeft, mRight);
                }
                else {
                    CommonUtils.showDateDialog(mEndTime, mOriEt, ischange, mDateDialog,
                            getString(R.string.endtime), mETSave, mLeft, mRight);
                }

            }
        });

        // 设置删除按钮监听
        mDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtils.requestFocus(mDelete);
                // The view returned by showDeleteDialog acts as the confirm button. mDialog was
                // created in initViews, which onCreate runs before any click can happen.
                CommonUtils.showDeleteDialog(NewRechargeDetailActivity.this, mDialog, mEventName).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                // Stored in the field so that onDestroy and the progress dialog's
                                // cancel listener can stop it.
                                mDeleteTask = new DeleteTask();
                                mDeleteTask.execute();
                            }
                        });
            }
        });
    }

    /*
     * 详情加载成功后或新增时添加修改监听
     */
    private void changeListener() {
        // Runs only after setResult has filled the fields, or at once in add mode. The setText
        // calls in setResult therefore never reach Watcher and never mark loaded values as
        // unsaved.
        FocusListener fl = new FocusListener();
        mName.setOnFocusChangeListener(fl);
        mRechargeM.setOnFocusChangeListener(fl);
        mGiftM.setOnFocusChangeListener(fl);
        mGiftS.setOnFocusChangeListener(fl);
        // The integer selects which clear icon Watcher toggles: 0 name, 1 recharge amount, 2 gift
        // money, 3 gift points.
        mName.addTextChangedListener(new Watcher(0));
        mRechargeM.addTextChangedListener(new Watcher(1));
        mGiftM.addTextChangedListener(new Watcher(2));
        mGiftS.addTextChangedListener(new Watcher(3));

        DeleteListener dl = new DeleteListener();
        mNameDelete.setOnClickListener(dl);
        mRechDelete.setOnClickListener(dl);
        mPreDelete.setOnClickListener(dl);
        mScoreDelete.setOnClickListener(dl);
    }

    /**
     * Shows a field's clear icon only while that field has focus and holds text. Losing focus
     * hides the icon.
     */
    private class FocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()){
                case R.id.n_r_d_name:
                    if (hasFocus && mName.getText().toString().length() > 0) {
                        mNameDelete.setVisibility(View.VISIBLE);
                    }
                    else {
                        mNameDelete.setVisibility(View.GONE);
                    }
                    break;
                case R.id.n_r_d_rechargemoney:
                    if (hasFocus && mRechargeM.getText().toString().length() > 0) {
                        mRechDelete.setVisibility(View.VISIBLE);
                    }
                    else {
                        mRechDelete.setVisibility(View.GONE);
                    }
                    break;
                case R.id.n_r_d_giftmoney:
                    if (hasFocus && mGiftM.getText().toString().length() > 0) {
                        mPreDelete.setVisibility(View.VISIBLE);
                    }
                    else {
                        mPreDelete.setVisibility(View.GONE);
                    }
                    break;
                case R.id.n_r_d_giftscore:
                    if (hasFocus && mGiftS.getText().toString().length() > 0) {
                        mScoreDelete.setVisibility(View.VISIBLE);
                    }
                    else {
                        mScoreDelete.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    // 判断名称、充值金额、赠送金额、赠送积分的【保存】提示是否显示
    private boolean isSaved() {
        // Checks the four text-field markers in order and stops at the first visible one. The date
        // markers are left to isStSave and isEtSave.
        if (mNameSave.getVisibility() == View.VISIBLE) {
            ischange = true;
            return true;
        }
        else if (mRechageSave.getVisibility() == View.VISIBLE) {
            ischange = true;
            return true;
        }
        else if (mGiftMSave.getVisibility() == View.VISIBLE) {
            ischange = true;
            return true;
        }
        else if (mGiftSSave.getVisibility() == View.VISIBLE) {
            ischange = true;
            return true;
        }
        else {
            // Only this branch clears ischange. Callers that also need the date checks must call
            // this one first.
            ischange = false;
            return false;
        }
    }

    // 判断开始日期是否编辑过
    private boolean isStSave() {
        // Unlike isSaved, this never resets ischange to false. It only sets the flag when the
        // start-date marker is visible.
        if (mSTSave.getVisibility() == View.VISIBLE) {
            ischange = true;
            return true;
        }
        else {
            return false;
        }
    }

    // 判断结束日期是否编辑过
    private boolean isEtSave() {
        // Like isStSave, this can only raise ischange.
        if (mETSave.getVisibility() == View.VISIBLE) {
            ischange = true;
            return true;
        }
        else {
            return false;
        }
    }

    /*
     * 保存监听
     */
    private void SaveAndCancleListeners() {
        mRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 关闭输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before validating, so any error dialog from checkInput
                // is not covered by it.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Nothing is sent unless every check passes. checkInput shows the first problem it
                // finds and returns false.
                if (checkInput()) {
                    // 设置储值赠送实体
                    mRechargeRulrVo.setSaleRechargeId(mRechargeRuleID);
                    mRechargeRulrVo.setName(mName.getText().toString());
                    // The displayed "yyyy-MM-dd" text is turned into milliseconds. The start date
                    // is converted with argument 0 and the end date with argument 1.
                    mRechargeRulrVo.setStartTime(CommonUtils.String2mill(mStartTime.getText().toString(),
                            0));
                    mRechargeRulrVo.setEndTime(CommonUtils.String2mill(mEndTime.getText().toString(),
                            1));
                    // checkInput has already rejected an empty or zero recharge amount, so this
                    // field holds a number.
                    mRechargeRulrVo.setRechargeThreshold(new BigDecimal(mRechargeM.getText().toString()));
                    // Gift money and gift points are optional. An empty field is sent as zero.
                    if (mGiftM.getText().toString().length() <= 0) {
                        mRechargeRulrVo.setMoney(new BigDecimal(0));
                    }
                    else {
                        mRechargeRulrVo.setMoney(new BigDecimal(mGiftM.getText().toString()));
                    }
                    if (mGiftS.getText().toString().length() <= 0) {
                        mRechargeRulrVo.setPoint(0);
                    }
                    else {
                        // checkInput caps this text at 9 characters. The largest 9-digit value,
                        // 999,999,999, is below the int maximum of 2,147,483,647.
                        mRechargeRulrVo.setPoint(Integer.parseInt(mGiftS.getText().toString()));
                    }

                    mRechargeRulrVo.setLastVer(mLastVer);
                    // Kept in mSaveTask so the cancel listener, onDestroy and the task's own stop
                    // can reach it.
                    mSaveTask = new SaveRechargeTask();
                    mSaveTask.execute();
                }
            }
        });

    }

    /*
     * 初始化数据
     */
    private void initViews() {
        // This is the dialog that showDeleteDialog later receives and the confirm handler
        // dismisses.
        mDialog = new android.app.AlertDialog.Builder(this).create();
        if (mType.equals("edit")) { // 编辑
            mDetailTask = new DetailTask();
            mDetailTask.execute();
        }
        else {
            // Add mode has nothing to load, so the change tracking starts at once against the
            // layout and today's date.
            changeListener();
        }
    }

    /*
     * 为控件设置值
     */
    public void setResult(RechargeRuleDetailResult result) {
        // Takes a RechargeRuleDetailResult, so it is a separate overload from
        // Activity.setResult(int, Intent), which the save and delete tasks call. It fills the
        // fields and then reads the snapshots back from the widgets, so later comparisons match
        // the displayed text.
        RechargeRuleVo item = result.getRechargeRule();
        mName.setText(item.getName());
        mOriName = mName.getText().toString();
        st = item.getStartTime();
        et = item.getEndTime();
        // Start and end are received as milliseconds and converted with mill2String into the text
        // the date fields show.
        mOriSt = CommonUtils.mill2String(item.getStartTime());
        mOriEt = CommonUtils.mill2String(item.getEndTime());
        mStartTime.setText(mOriSt);
        mEndTime.setText(mOriEt);
        // A null threshold is shown as "0.00". A null gift money is shown as an empty field, which
        // Watcher and the save button both treat as zero.
        mRechargeM.setText(item.getRechargeThreshold() == null ? "0.00" : ""
                + item.getRechargeThreshold());
        mGiftM.setText(item.getMoney() == null ? "" : "" + item.getMoney());
        mGiftS.setText(item.getPoint() + "");
        mOriRech = mRechargeM.getText().toString();
        mOriPrice = mGiftM.getText().toString();
        mOriScore = mGiftS.getText().toString();
        // Later saves and deletes send the server's current version instead of the value from the
        // intent.
        this.mLastVer = item.getLastVer();
    }

    /*
     * 保存时检查用户输入项
     */
    private boolean checkInput() {
        // Each check runs in order and the first failure shows one ErrDialog. Every path except
        // the final branch reaches the return false at the end.
        String rech = mRechargeM.getText().toString();
        if (mName.getText().toString().isEmpty()) {
            CommonUtils.requestFocus(mName);
            new ErrDialog(this, getString(R.string.input_name), 1).show();
        }
        else if (mStartTime.getText().toString().isEmpty()) {
            new ErrDialog(this, getString(R.string.input_start_time), 1).show();
        }
        else if (mEndTime.getText().toString().isEmpty()) {
            new ErrDialog(this, getString(R.string.input_end_time), 1).show();
        }
        else if (mRechargeM.getText().toString().isEmpty()) {
            new ErrDialog(this, getString(R.string.input_recharge_money), 1).show();
        }
        else if (Double.parseDouble(rech) == Double.parseDouble("0")) {
            new ErrDialog(this, getString(R.string.input_recharge_money), 1).show();
        }
        else if (!checkPoint(mRechargeM.getText().toString(), "充值金额")) {
            CommonUtils.requestFocus(mRechargeM);
        }
        else if (!checkPoint(mGiftM.getText().toString(), "赠送金额")) {
            CommonUtils.requestFocus(mGiftM);
        }
        else if (mGiftS.getText().toString().length() > 9) {
            new ErrDialog(this, getString(R.string.point_proportion_cont_exceed_eight_ww),
                    1).show();
        }
        else {
            // Both dates are zero-padded "yyyy-MM-dd" strings, so comparing them as strings gives
            // chronological order.
            Date nowdata = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String now = dateFormat.format(nowdata);
            // The end date may not be before today, and it may not be before the start date. An
            // end date equal to today or to the start date passes both checks.
            if (mEndTime.getText().toString().compareTo(now) < 0) {
                new ErrDialog(this, getString(R.string.reinput_date), 1).show();
            }
            else if (mEndTime.getText().toString()
                    .compareTo(mStartTime.getText().toString()) < 0) {
                new ErrDialog(this, getString(R.string.reinput_date), 1).show();
            }
            else {
                return true;
            }
        }
        return false;
    }

    // 验证输入框是否合法
    private boolean checkPoint(String num, String message) {
        // An empty string passes, which is what makes gift money optional.
        if (num.length() != 0) {
            // Splitting on a literal dot: "12.345" gives ["12", "345"], and "1.2.3" gives three
            // parts, which the first check rejects.
            String[] deci = num.split("\\.");
            // The indexOf checks catch ".5" and "5.". split drops the empty trailing part of "5.",
            // leaving ["5"], so the length test alone would let "5." pass.
            if (deci.length > 2 || num.indexOf(".") == 0
                    || num.indexOf(".") == num.length() - 1) {
                new ErrDialog(this,
                        message + getString(R.string.point_proportion_wrong_ww),
                        1).show();
                return false;
            }
            else if (deci[0].length() > 6) {
                new ErrDialog(this, message
                        + getString(R.string.point_proportion_cont_exceed_six_ww),
                        1).show();
                return false;
            }
            else if (deci.length == 2 && deci[1].length() > 2) {
                new ErrDialog(this, message
                        + getString(R.string.point_proportion_cont_exceed_two_ww),
                        1).show();
                return false;
            }
        }
        return true;
    }

    // 监听TextChanged
    private class Watcher implements TextWatcher {
        /**
         * Index set by changeListener that picks the clear icon for this watcher's field (0 to 3).
         */
        int from;

        Watcher(int from) {
            this.from = from;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();

            // A leading "." is replaced by "0.", and anything typed after it is dropped: pasting
            // ".5" leaves "0.". Editing the Editable here runs afterTextChanged again on "0.",
            // while this call carries on with the old text in temp.
            if (temp.length() > 0 && temp.substring(0, 1).equals(".")) {
                s.clear();
                s.append("0.");
            }
            if (from == 0) {
                if (temp.length() == 0) {
                    mNameDelete.setVisibility(View.GONE);
                }
                else {
                    mNameDelete.setVisibility(View.VISIBLE);
                }
            }
            if (from == 1) {
                if (temp.length() == 0) {
                    mRechDelete.setVisibility(View.GONE);
                }
                else {
                    mRechDelete.setVisibility(View.VISIBLE);
                }
            }
            if (from == 2) {
                if (temp.length() == 0) {
                    mPreDelete.setVisibility(View.GONE);
                }
                else {
                    mPreDelete.setVisibility(View.VISIBLE);
                }
            }
            if (from == 3) {
                if (temp.length() == 0) {
                    mScoreDelete.setVisibility(View.GONE);
                }
                else {
                    mScoreDelete.setVisibility(View.VISIBLE);
                }
            }
            // The name compares as exact text. The three numeric fields compare as doubles, so
            // "10" and "10.0" count as unchanged.
            if (!mName.getText().toString().equals(mOriName)) {
                mNameSave.setVisibility(View.VISIBLE);
            }
            else {
                mNameSave.setVisibility(View.INVISIBLE);
            }
            String rech = mRechargeM.getText().toString();
            // An empty field is treated as "0", and so is an empty snapshot. Clearing a field
            // whose snapshot was empty therefore shows no marker.
            if (rech.length() == 0) {
                rech = "0";
            }
            if (Double.parseDouble(rech) != Double.parseDouble(mOriRech.length() == 0 ? "0"
                    : mOriRech)) {
                mRechageSave.setVisibility(View.VISIBLE);
            }
            else {
                mRechageSave.setVisibility(View.INVISIBLE);
            }
            String giftm = mGiftM.getText().toString();
            if (giftm.length() == 0) {
                giftm = "0";
            }
            if (Double.parseDouble(giftm) != Double.parseDouble(mOriPrice.length() == 0 ? "0"
                    : mOriPrice)) {
                mGiftMSave.setVisibility(View.VISIBLE);
            }
            else {
                mGiftMSave.setVisibility(View.INVISIBLE);
            }
            String gifts = mGiftS.getText().toString();
            if (gifts.length() == 0) {
                gifts = "0";
            }
            if (Double.parseDouble(gifts) != Double.parseDouble(mOriScore.length() == 0 ? "0"
                    : mOriScore)) {
                mGiftSSave.setVisibility(View.VISIBLE);
            }
            else {
                mGiftSSave.setVisibility(View.INVISIBLE);
            }
            // Only edit mode toggles the save button, since add mode already shows it. Because of
            // short-circuit evaluation, the date checks run only when isSaved returns false.
            if (mType.equals("edit")) {
                if (isSaved() || isStSave() || isEtSave()) {
                    mRight.setVisibility(View.VISIBLE);
                    mLeft.setImageResource(R.drawable.cancel);
                }
                else {
                    mRight.setVisibility(View.INVISIBLE);
                    mLeft.setImageResource(R.drawable.back_btn);
                }
            }
        }
    }

    private class DeleteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clearing a field through setText fires its Watcher, which then hides the clear icon
            // and recomputes the unsaved markers.
            switch (v.getId()){
                case R.id.n_r_d_nameDelete:
                    mName.setText("");
                    break;
                case R.id.n_r_d_rechDelete:
                    mRechargeM.setText("");
                    break;
                case R.id.n_r_d_preDelete:
                    mGiftM.setText("");
                    break;
                case R.id.n_r_d_scoreDelete:
                    mGiftS.setText("");
                    break;
            }
        }
    }

    /**
     * The execute parameters are not used. doInBackground builds the request from the activity's
     * fields and mRechargeRulrVo.
     */
    private class SaveRechargeTask
            extends AsyncTask<RechargeRuleSaveRequestData, Void, RechargeRuleSaveResult> {
        /**
         * Each task instance creates its own accessor. A rerun after login creates a new instance,
         * and with it a fresh accessor.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(NewRechargeDetailActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // All three tasks share mProgressDialog and each replaces its cancel listener, so
            // cancelling stops whichever task started most recently.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mSaveTask != null) {
                        mSaveTask.stop();
                        mSaveTask = null;
                    }

                }
            });

            // The dialog is shown only if it is not already showing, so a task started while
            // another still holds it open does not show it twice.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected RechargeRuleSaveResult doInBackground(RechargeRuleSaveRequestData... params) {
            RechargeRuleSaveRequestData param = new RechargeRuleSaveRequestData();
            // generateSign is called right after the session id is set and before the operate type
            // and rule are attached. The detail and delete tasks follow the same order.
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();

            param.setOperateType(mType);
            param.setRechargeRule(mRechargeRulrVo);

            // Posts the JSON-serialised request with the shared header and parses the reply into
            // RechargeRuleSaveResult. A null result is treated below as a network error.
            RechargeRuleSaveResult result = accessor
                    .execute("https://shop.example/serviceCenter/api/saleRecharge/save",
                            new Gson().toJson(param), Constants.HEADER, RechargeRuleSaveResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(RechargeRuleSaveResult result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
            // Runs before the result is handled and clears mSaveTask. The re-login branch can then
            // start a fresh task in that field.
            stop();

            if (result != null) {
                // On success the caller gets result code 141 with the saved values. The dates go
                // back as milliseconds, converted the same way as when the entity was built.
                if (result.getReturnCode().equals("success")) {
                    Intent intent = new Intent();
                    intent.putExtra("result_type", mType);
                    intent.putExtra("result_event_name", mName.getText().toString());
                    intent.putExtra("result_recharge", mRechargeM.getText().toString());
                    intent.putExtra("result_present", mGiftM.getText().toString());
                    intent.putExtra("result_give", mGiftS.getText().toString());
                    intent.putExtra("result_starttime", CommonUtils.String2mill(
                            mStartTime.getText().toString(), 0));
                    intent.putExtra("result_endtime", CommonUtils.String2mill(
                            mEndTime.getText().toString(), 1));
                    intent.putExtra("intent_position", mPosition);
                    intent.putExtra("intent_activity_id", result.getRechargeRuleId());
                    setResult(141, intent);
                    NewRechargeDetailActivity.this.finish();
                }
                else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                    LoginAgainTask agin = new LoginAgainTask(NewRechargeDetailActivity.this,
                            new LoginAgainTask.TokenResultListener() {
                                @Override
                                public void onSuccessDo() {
                                    mSaveTask = new SaveRechargeTask();
                                    mSaveTask.execute();
                                }
                            });
                    agin.execute();
                }
                else {
                    // Any other failure shows the server's exception code in an ErrDialog.
                    new ErrDialog(NewRechargeDetailActivity.this, result.getExceptionCode())
                            .show();
                }
            }
            else {
                new ErrDialog(NewRechargeDetailActivity.this, getString(R.string.net_error))
                        .show();
            }
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mSaveTask != null) {
                // AsyncTask.cancel has no effect on a task that has already completed, so calling
                // stop from onPostExecute only releases the references.
                mSaveTask.cancel(true);
                mSaveTask = null;
            }
        }
    }

    // 详情异步任务
    private class DetailTask
            extends AsyncTask<RechargeRuleDetailRequestData, Void, RechargeRuleDetailResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(NewRechargeDetailActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mDetailTask != null) {
                        mDetailTask.stop();
                        mDetailTask = null;
                    }

                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected RechargeRuleDetailResult doInBackground(RechargeRuleDetailRequestData... params) {
            RechargeRuleDetailRequestData param = new RechargeRuleDetailRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            // The detail request carries only the session, the signature and the rule id.
            param.setSaleRechargeId(mRechargeRuleID);

            RechargeRuleDetailResult result = accessor
                    .execute("https://shop.example/serviceCenter/api/saleRecharge/detail",
                            new Gson().toJson(param), Constants.HEADER,
                            RechargeRuleDetailResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(RechargeRuleDetailResult result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
            stop();

            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    // The fields are filled and change tracking starts only when the rule is
                    // present. If a successful reply has no rule, the form keeps its defaults and
                    // no listeners are attached.
                    if (result.getRechargeRule() != null) {
                        setResult(result);
                        changeListener();
                    }
                }
                else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                    LoginAgainTask agin = new LoginAgainTask(NewRechargeDetailActivity.this,
                            new LoginAgainTask.TokenResultListener() {
                                @Override
                                public void onSuccessDo() {
                                    // This rerun after a fresh login happens only inside
                                    // onSuccessDo, that is, after the new login has succeeded.
                                    System.out.println("in successdo,yo~~~~~~");
                                    mDetailTask = new DetailTask();
                                    mDetailTask.execute();
                                }
                            });
                    agin.execute();
                }
                else {
                    new ErrDialog(NewRechargeDetailActivity.this, result.getExceptionCode())
                            .show();
                }
            }
            else {// 网络错误处理
                // When the detail cannot be loaded, the form is locked (save, both dates, delete
                // and all four text fields), so the placeholder defaults cannot be saved or
                // deleted.
                mRight.setClickable(false);
                mStartTime.setClickable(false);
                mEndTime.setClickable(false);
                mDelete.setClickable(false);
                CommonUtils.unEditable(mName);
                CommonUtils.unEditable(mRechargeM);
                CommonUtils.unEditable(mGiftM);
                CommonUtils.unEditable(mGiftS);
                new ErrDialog(NewRechargeDetailActivity.this, getString(R.string.net_error))
                        .show();
            }
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mDetailTask != null) {
                mDetailTask.cancel(true);
                mDetailTask = null;
            }
        }
    }

    // 删除异步任务
    private class DeleteTask extends AsyncTask<RechargeRuleDetailRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(NewRechargeDetailActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mDeleteTask != null) {
                        mDeleteTask.stop();
                        mDeleteTask = null;
                    }

                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected BaseResult doInBackground(RechargeRuleDetailRequestData... params) {
            RechargeRuleDetailRequestData param = new RechargeRuleDetailRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();

            param.setSaleRechargeId(mRechargeRuleID);
            // The version from the detail load goes with the delete.
            param.setLastVer(mLastVer);

            BaseResult result = accessor.execute("https://shop.example/serviceCenter/api/saleRecharge/delete",
                    new Gson().toJson(param), Constants.HEADER, BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
            stop();

            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    Intent intent = new Intent();
                    // Tells the caller, under the same result code 141, that the row at mPosition
                    // was deleted instead of saved.
                    intent.putExtra("result_activity_delete", true);
                    intent.putExtra("intent_position", mPosition);
                    setResult(141, intent);
                    NewRechargeDetailActivity.this.finish();
                }
                else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                    LoginAgainTask agin = new LoginAgainTask(NewRechargeDetailActivity.this,
                            new LoginAgainTask.TokenResultListener() {
                                @Override
                                public void onSuccessDo() {
                                    // Once the login succeeds, a new DeleteTask sends the delete
                                    // again with the same id and version.
                                    mDeleteTask = new DeleteTask();
                                    mDeleteTask.execute();
                                }
                            });
                    agin.execute();
                }
                else {
                    new ErrDialog(NewRechargeDetailActivity.this, result.getExceptionCode())
                            .show();
                }
            }
            else {
                new ErrDialog(NewRechargeDetailActivity.this, getString(R.string.net_error))
                        .show();
            }
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mDeleteTask != null) {
                // Same teardown as the other tasks: the accessor is released, the task is
                // cancelled and mDeleteTask is cleared, so onDestroy and the cancel listener find
                // nothing left to stop.
                mDeleteTask.cancel(true);
                mDeleteTask = null;
            }
        }
    }
}
