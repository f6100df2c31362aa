/*
 * Lets the user turn the member birthday reminder on or off, edit its lead days, send time,
 * message template and text, and save them to the server. onCreate looks up the views and starts a
 * template task and a search task. On success the search calls initviews, which fills the form,
 * records the saved values (STATUS, mAdvanceDate, SENT_TIME, TEMPLATE_NAME, TEMPLATE_CONTENT) and
 * only then attaches the text watchers. Each later edit or toggle is compared with those saved
 * values and the placeholder defaults to show per-field unsaved markers and to switch the title
 * bar between back mode and save mode. Saving runs BirthRemindTask, which closes the screen on
 * success, and MessageLeftTask refreshes the remaining message count on every resume.
 */
package com.ralsalor.retail.member.view.activity.membermessagesend;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.async.MessageTempTask;
import com.ralsalor.retail.member.common.AdvanceDateDialog;
import com.ralsalor.retail.member.common.AutoSplitTextView;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.common.MessageTemplateDialog;
import com.ralsalor.retail.member.common.SendTimeDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.BirthNotifySearchResult;
import com.ralsalor.retail.member.netData.BirthRemindSaveParams;
import com.ralsalor.retail.member.netData.MessageLeftResult;
import com.ralsalor.retail.member.netData.MessageTemplateRequestData;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 生日提醒
 */
public class BirthdayRemindActivity extends TitleActivity {

    // 打开生日提醒
    private ImageView mOpenBirthRemind;
    // 生日提醒详细信息
    private LinearLayout mBirthRemineDetail;
    // 打开生日提醒未保存标记
    private TextView mOpenBirthRemindNSave;
    // 提前日期选择控件
    private LinearLayout mAdvanceDateLl;
    // 提前日期文字控件
    private TextView mAdvanceDateTv;
    // 提前日期未保存标记
    private TextView mAdvanceDateNSave;
    // 发送时间选择控件
    private LinearLayout mSendTimeLl;
    // 发送时间文字控件
    private TextView mSendTimeTv;
    // 发送时间未保存标记
    private TextView mSendTimeNSave;
    // 提醒提前日期选择框
    private AdvanceDateDialog mAdvanceDateDialog;
    // 提醒提前日期选择
    private String mAdvanceDate = "";
    // 提醒发送时间选择框
    private SendTimeDialog mSendTimeDialog;
    // 提醒发送时间选择
    private String mSendTime = "";
    // 短信模板选择控件
    private LinearLayout mMessageTemplateLl;
    // 短信模板文字控件
    private TextView mMessageTemplateTv;
    // 短信模板未保存标记
    private TextView mMessageTemplateNSave;
    // 短信模板选择框
    private MessageTemplateDialog mMessageTemplateDialog;
    // 短信模板名称
    private String mMessageTemplate = "";
    // 短信模板选择内容
    private String mContent = "";
    // 短信模板编码
    protected String mMessageCode = "";
    // 短信内容
    private AutoSplitTextView mMessageContentEt;
    // 短信内容未保存标记
    private TextView mMessageContentNSave;

    // 生日提醒当前状态
    private Short mSTATUS = 0;
    // 生日提醒已保存状态
    private Short STATUS = 0;
    // 天数变量
    private Short AHEAD_DAYS = 0;
    // 发送时间
    private String SENT_TIME = "09:00";
    // 模板名字
    private String TEMPLATE_NAME = "";
    // 短信内容
    private String TEMPLATE_CONTENT = "";
    // 保存按钮
    private ImageButton mRight;
    /**
     * Filled from the DiscountName extra of the template screen. It chooses between two- and
     * three-argument formatting of the content and is sent as the value of the short-text key.
     */
    private String mYouhuiName = "";
    /**
     * Filled from the DiscountContent extra; used as a format argument and as the value of the
     * long-text key in the saved params.
     */
    private String mYouhuiContent = "";
    /**
     * Filled from the ShopName extra; it is the last format argument in both formatting branches
     * and the shopname value in the saved params.
     */
    private String mShopName = "";
    /**
     * Passed unchanged to MessageTempTask in onCreate.
     */
    private Integer type = 3;
    // 短信内容短字段
    private String mShortText = "";
    // 短信内容长字段
    private String mLongText = "";
    // 短信显示内容
    private String mShowContent = "";

    /**
     * Recharge entry; shown only under the login conditions checked in findViews, and it opens
     * MessageLeftRecharge with the current balance text.
     */
    private TextView mBirthLeftRecharge;
    // 生日短信剩余
    private TextView mBirthMessageLeft;
    // 帮助
    private ImageView mHelp;

    /**
     * Save task, kept in a field so the loading dialog's cancel and onDestroy can stop it;
     * replaced when a save is retried after LoginAgainTask.
     */
    private BirthRemindTask mBirthRemindTask;
    /**
     * Search task that loads the saved settings; kept so its dialog's cancel and onDestroy can
     * stop it.
     */
    private BirthNotifySearchTask mBirthNotifySearchTask;
    /**
     * Balance task started on each resume; kept so onDestroy can cancel it.
     */
    private MessageLeftTask mMessageLeftTask;

    // 短信短字段key
    private String mShortTextKey = "";
    // 短信长字段key
    private String mLongTextKey = "";
    // 短信内容参数
    private String mContentParams = "";
    /**
     * findViews must run before addListeners, because addListeners registers clicks on the views
     * findViews looks up; the search result later fills those same views through initviews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_remind_layout);
        MessageTempTask messageTempTask = new MessageTempTask(
                BirthdayRemindActivity.this, mApplication,
                type);
        messageTempTask.execute();
        findViews();
        // 生日提醒查询
        mBirthNotifySearchTask = new BirthNotifySearchTask();
        mBirthNotifySearchTask.execute();
        addListeners();
    }

    /**
     * The balance is fetched again on every resume, so returning from MessageLeftRecharge or the
     * template screen shows a current count.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // 消息余额查询
        mMessageLeftTask = new MessageLeftTask();
        mMessageLeftTask.execute();
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



    /**
     * Cancels each running task. A cancelled AsyncTask gets onCancelled instead of onPostExecute,
     * so none of them shows dialogs or touches views after the screen is gone.
     */
    protected void onDestroy() {
        if (mBirthRemindTask != null) {
            mBirthRemindTask.stop();
        }
        if (mMessageLeftTask != null) {
            mMessageLeftTask.stop();
        }
        if (mBirthNotifySearchTask != null) {
            mBirthNotifySearchTask.stop();
        }
        super.onDestroy();
    }
    /**
     * One shared watcher goes on the four editable fields. This runs only at the end of initviews,
     * so the setText calls that load saved values raise no unsaved markers.
     */
    private void textChange() {
        TextChangeListener textChangeListener = new TextChangeListener();
        mAdvanceDateTv.addTextChangedListener(textChangeListener);
        mSendTimeTv.addTextChangedListener(textChangeListener);
        mMessageTemplateTv.addTextChangedListener(textChangeListener);
        mMessageContentEt.addTextChangedListener(textChangeListener);
    }

    private class TextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A field counts as unchanged when its text equals the saved value or its placeholder
            // default. If the switch state and all four fields are unchanged, the title bar
            // returns to back mode; otherwise it enters save mode. Example: with SENT_TIME "09:00"
            // and a picked "10:30", the send time differs, so save mode shows.
            if (mSTATUS == STATUS
                    && (mAdvanceDateTv.getText().toString().equals(mAdvanceDate) || mAdvanceDateTv
                            .getText().toString().equals(getString(R.string.now_day)))
                    && (mSendTimeTv.getText().toString().equals(SENT_TIME) || mSendTimeTv
                            .getText().toString().equals(getString(R.string.nine_in_the_morning)))
                    && (mMessageTemplateTv.getText().toString().equals(TEMPLATE_NAME) || mMessageTemplateTv
                            .getText().toString().equals(getString(R.string.must_chose)))
                    && (mMessageContentEt.getText().toString()
                            .equals(TEMPLATE_CONTENT) || mMessageContentEt
                            .getText().toString().equals(getString(R.string.select_a_template)))) {
                showBackbtn();
            } else {
                SaveAndCancleListeners();
            }

            // Each marker below uses the same saved-or-placeholder test on its own, so reverting
            // one field hides only that field's marker.
            if (!mAdvanceDateTv.getText().toString().equals(mAdvanceDate)
                    && !mAdvanceDateTv.getText().toString()
                            .equals(getString(R.string.now_day))) {
                mAdvanceDateNSave.setVisibility(View.VISIBLE);
            } else {
                mAdvanceDateNSave.setVisibility(View.INVISIBLE);
            }

            if (!mSendTimeTv.getText().toString().equals(SENT_TIME) && !mSendTimeTv
                    .getText().toString().equals(getString(R.string.nine_in_the_morning))) {
                mSendTimeNSave.setVisibility(View.VISIBLE);
            } else {
                mSendTimeNSave.setVisibility(View.INVISIBLE);
            }

            if (!mMessageTemplateTv.getText().toString().equals(TEMPLATE_NAME) && !mMessageTemplateTv
                    .getText().toString().equals(getString(R.string.must_chose))) {
                mMessageTemplateNSave.setVisibility(View.VISIBLE);
            } else {
                mMessageTemplateNSave.setVisibility(View.INVISIBLE);
            }

            if (!mMessageContentEt.getText().toString()
                    .equals(TEMPLATE_CONTENT) && !mMessageContentEt
                    .getText().toString().equals(getString(R.string.select_a_template))) {
                mMessageContentNSave.setVisibility(View.VISIBLE);
            } else {
                mMessageContentNSave.setVisibility(View.INVISIBLE);
            }

        }

        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }
    }

    /**
     * The switch, the three selection rows, help and recharge all go through one ButtonListener,
     * which dispatches by view id.
     */
    private void addListeners() {
        ButtonListener buttonListener = new ButtonListener();
        mOpenBirthRemind.setOnClickListener(buttonListener);
        mAdvanceDateLl.setOnClickListener(buttonListener);
        mSendTimeLl.setOnClickListener(buttonListener);
        mMessageTemplateLl.setOnClickListener(buttonListener);
        mHelp.setOnClickListener(buttonListener);
        mBirthLeftRecharge.setOnClickListener(buttonListener);
    }

    /**
     * Puts the title bar in save mode through TitleActivity and binds the right button it returns.
     * This runs again on each change, and setOnClickListener replaces the earlier listener, so one
     * save handler is bound at a time. A request is sent only when checkInput passes.
     */
    public void SaveAndCancleListeners() {
        mRight = change2saveMode();
        change2saveFinishMode();
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean canSaveRequst = checkInput();
                if (canSaveRequst) {
                    doSaveBirthRemindRequst();
                }
            }

        });
    }

    /**
     * Each save creates a new task because an AsyncTask instance can execute only once.
     */
    private void doSaveBirthRemindRequst() {
        mBirthRemindTask = new BirthRemindTask();
        mBirthRemindTask.execute();
    }

    /**
     * Only request code 143, which ButtonListener uses to start the template screen, together with
     * result code 1110 is read; any other result is ignored. All template, discount, shop and key
     * fields are overwritten from the extras, so later saves use the new keys.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1110
                && requestCode == 143) {
            mMessageTemplate = data.getExtras().getString("TemplateName");
            mContent = data.getExtras().getString("TemplateContent");
            mYouhuiName = data.getExtras().getString("DiscountName");
            mYouhuiContent = data.getExtras().getString("DiscountContent");
            mShopName = data.getExtras().getString("ShopName");
            mShortText = data.getExtras().getString("ShortText");
            mLongText = data.getExtras().getString("LongText");
            mMessageCode = data.getExtras().getString("TemplateId");
            mShortTextKey = data.getExtras().getString("ShortTextKey");
            mLongTextKey = data.getExtras().getString("LongTextKey");
            if (mMessageTemplate != null) {
                mMessageTemplateTv.setText(mMessageTemplate + "");
            }
            if (mContent != null) {
                // A template with no discount name gets two arguments (discount content, shop
                // name); otherwise it gets three (name, content, shop). Example: content "%s for
                // %s" with "gift" and "Shop A" gives "gift for Shop A". The shown text carries a
                // fixed prefix that TEMPLATE_CONTENT lacks.
                if(CommonUtils.isEmpty(mYouhuiName)){
                    mShowContent = String.format(mContent,mYouhuiContent,mShopName);
                }else{
                    mShowContent = String.format(mContent,mYouhuiName,mYouhuiContent,mShopName);
                }
                mMessageContentEt.setText("【青柠】" + mShowContent);
            }
        }
    }

    /**
     * Only an enabled reminder needs a template: an empty label or the placeholder shows an error
     * and blocks the save. Turning the reminder off always passes, since only the status is sent
     * then.
     */
    private boolean checkInput() {
        if (mSTATUS.shortValue() == 1) {
            if (mMessageTemplateTv.getText().toString().equals("") || mMessageTemplateTv
                    .getText().toString().equals(getString(R.string.must_chose))) {
                new ErrDialog(BirthdayRemindActivity.this, getString(R.string.select_template_name), 1).show();
                return false;
            } else
                return true;
        }
       return true;
    }

    /**
     * The dialog is built once and reused. mAdvanceDate is passed to it only at first creation.
     * Confirm copies the picked value into the label, which fires the text watcher once textChange
     * has run.
     */
    private void showAdvanceDateDialog() {
        if (mAdvanceDateDialog == null) {
            mAdvanceDateDialog = new AdvanceDateDialog(this, mAdvanceDate);
            mAdvanceDateDialog.show();
            mAdvanceDateDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAdvanceDateTv.setText(mAdvanceDateDialog
                                    .getCurrentData());
                            mAdvanceDateDialog.dismiss();
                        }
                    });
            mAdvanceDateDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAdvanceDateDialog.dismiss();
                        }
                    });
        } else {
            mAdvanceDateDialog.show();
        }
    }

    /**
     * Built once, like the lead-day dialog. updateTime seeds it with the current label after show,
     * but only at first creation; later opens reuse the dialog's own state.
     */
    private void showSendTimeDialog() {
        if (mSendTimeDialog == null) {
            mSendTimeDialog = new SendTimeDialog(this);
            mSendTimeDialog.show();
            mSendTimeDialog.updateTime(mSendTimeTv.getText().toString());
            mSendTimeDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSendTime = mSendTimeDialog.getCurrentData();
                            if (mSendTime != null) {
                                // Pads the hour to two digits, so "9:30" becomes "09:30", matching
                                // the HH:mm form of SENT_TIME and its "09:00" default. The minute
                                // is kept as returned. A null value leaves the label unchanged.
                                String sendTimeHour = mSendTime.split(":")[0];
                                String sendTimeMinute = mSendTime.split(":")[1];
                                if (Integer.parseInt(sendTimeHour) < 10) {
                                    sendTimeHour = "0" + sendTimeHour;
                                }
                                mSendTimeTv.setText(sendTimeHour + ":" + sendTimeMinute);
                            }
                            mSendTimeDialog.dismiss();
                        }
                    });
            mSendTimeDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSendTimeDialog.dismiss();
                        }
                    });
        } else {
            mSendTimeDialog.show();
        }
    }

    /**
     * Looks up every view and writes the placeholder defaults into the lead-day and send-time
     * labels before initviews may replace them. mAdvanceDate and mSendTime also start as those
     * placeholders.
     */
    private void findViews() {
        setTitleRes(R.string.birthday_remind);
        showBackbtn();
        mOpenBirthRemind = (ImageView) findViewById(R.id.birthday_remind_image_no);
        mOpenBirthRemindNSave = (TextView) findViewById(R.id.birthday_remind_image_button_no_save);
        mBirthRemineDetail = (LinearLayout) findViewById(R.id.birthday_remind_specific_content);
        mAdvanceDateLl = (LinearLayout) findViewById(R.id.birthday_remind_advance_date_ll);
        mAdvanceDateTv = (TextView) findViewById(R.id.birthday_remind_advance_date_tv);
        mAdvanceDate = getResources().getString(R.string.now_day);
        mAdvanceDateTv.setText(mAdvanceDate);
        mAdvanceDateNSave = (TextView) findViewById(R.id.birthday_remind_advance_date_no_save);
        mSendTimeLl = (LinearLayout) findViewById(R.id.birthday_remind_send_time_ll);
        mSendTimeTv = (TextView) findViewById(R.id.birthday_remind_send_time_tv);
        mSendTime = getResources().getString(R.string.nine_in_the_morning);
        mSendTimeTv.setText(mSendTime);
        mSendTimeNSave = (TextView) findViewById(R.id.birthday_remind_send_time_no_save);
        mMessageTemplateLl = (LinearLayout) findViewById(R.id.birthday_remind_message_template_ll);
        mMessageTemplateTv = (TextView) findViewById(R.id.birthday_remind_message_template_tv);
        mMessageTemplateNSave = (TextView) findViewById(R.id.birthday_remind_message_template_no_save);
        mMessageContentEt = (AutoSplitTextView) findViewById(R.id.birthday_remind_message_content_et);
        mMessageContentNSave = (TextView) findViewById(R.id.birthday_remind_message_content_no_save);
        mHelp = (ImageView) findViewById(R.id.member_info_help);
        // 满足行业类型和经营模式条件时才显示帮助
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null &&
                LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 102
                && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            mHelp.setVisibility(View.VISIBLE);
        } else {
            mHelp.setVisibility(View.GONE);
        }

        mBirthLeftRecharge = (TextView) findViewById(R.id.birthday_remind_left_message_recharge);
        // 满足经营模式条件时才显示充值入口
        if ((LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null
                && LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId()
                        .equals("0")) || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            mBirthLeftRecharge.setVisibility(View.VISIBLE);
        } else {
            mBirthLeftRecharge.setVisibility(View.GONE);
        }
        mBirthMessageLeft = (TextView) findViewById(R.id.birthday_remind_left_num);
    }

    private class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The switch flips its selected state and mSTATUS and shows or hides the detail block.
            // If the new state differs from the saved STATUS, the marker and save mode appear. If
            // it matches and the saved reminder is on, the four fields decide as in
            // afterTextChanged. If it matches and the reminder is off, back mode returns.
            if (id == R.id.birthday_remind_image_no) {
                    if (!mOpenBirthRemind.isSelected()) {
                        mOpenBirthRemind.setSelected(true);
                        mSTATUS = 1;
                        mBirthRemineDetail.setVisibility(View.VISIBLE);
                    } else {
                        mOpenBirthRemind.setSelected(false);
                        mSTATUS = 0;
                        mBirthRemineDetail.setVisibility(View.GONE);
                    }

                    if (mSTATUS != STATUS) {
                        mOpenBirthRemindNSave.setVisibility(View.VISIBLE);
                        SaveAndCancleListeners();
                    } else {
                        mOpenBirthRemindNSave.setVisibility(View.INVISIBLE);
                        if (STATUS.shortValue() == 1) {
                            if ((mAdvanceDateTv.getText().toString()
                                    .equals(mAdvanceDate) || mAdvanceDateTv
                                    .getText().toString()
                                    .equals(getString(R.string.now_day)))
                                    && (mSendTimeTv.getText().toString()
                                            .equals(SENT_TIME) || mSendTimeTv
                                            .getText().toString()
                                            .equals(getString(R.string.nine_in_the_morning)))
                                    && (mMessageTemplateTv.getText()
                                            .toString().equals(TEMPLATE_NAME) || mMessageTemplateTv
                                            .getText().toString()
                                            .equals(getString(R.string.must_chose)))
                                    && (mMessageContentEt.getText().toString()
                                            .equals(TEMPLATE_CONTENT) || mMessageContentEt
                                            .getText().toString()
                                            .equals(getString(R.string.select_a_template)))) {
                                showBackbtn();
                            } else {
                                SaveAndCancleListeners();
                            }
                        } else {
                            showBackbtn();
                        }
                    }
            } else if (id == R.id.member_info_help) {

                    // 直接传参数方式跳转到APP帮助中心模块
                    Intent intent = new Intent();
                    // Starts the help screen by intent action rather than by class, passing this
                    // screen's title and the module name as extras.
                    intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                    intent.putExtra("helpTitle",
                            getString(R.string.birthday_remind));
                    intent.putExtra("helpModule",
                            getString(R.string.member_module));
                    startActivity(intent);
            } else if (id == R.id.birthday_remind_advance_date_ll) {
                    showAdvanceDateDialog();
            } else if (id == R.id.birthday_remind_send_time_ll) {
                    showSendTimeDialog();
            } else if (id == R.id.birthday_remind_message_template_ll) {
                    // Sends the current template and discount values as Old* extras. The reply
                    // comes back through onActivityResult under request code 143.
                    Intent intent5 = new Intent(BirthdayRemindActivity.this, MessageSendTemplateActivity.class);
                    intent5.putExtra("OldDiscountName", mYouhuiName);
                    intent5.putExtra("OldDiscountContent", mYouhuiContent);
                    intent5.putExtra("OldTemplateName", mMessageTemplate);
                    intent5.putExtra("OldTemplateContent", mContent);
                    intent5.putExtra("OldShortText", mShortText);
                    intent5.putExtra("OldLongText", mLongText);
                    startActivityForResult(intent5, 143);
            } else if (id == R.id.birthday_remind_left_message_recharge) {
                    // The recharge screen receives the balance label text as shown, including its
                    // suffix.
                    startActivity(new Intent(BirthdayRemindActivity.this,
                            MessageLeftRecharge.class).putExtra("MessageLeftNum",
                            mBirthMessageLeft.getText().toString()));
            }
        }
    }

    /**
     * Loads a successful search result into the form and records each saved value that the change
     * checks compare against. A null status counts as off (STATUS 0). Status 1 selects the switch
     * and fills the fields present in the result, leaving labels as they were for missing ones.
     * Any other status hides the details.
     */
    public void initviews(BirthNotifySearchResult result) {
        if (result.getStatus() != null) {
            STATUS = result.getStatus();
            if (result.getStatus().shortValue() == 1) {
                mOpenBirthRemind.setFocusable(true);
                mOpenBirthRemind.setSelected(true);
                mBirthRemineDetail.setVisibility(View.VISIBLE);

                if (result.getAheadDays() != null) {
                    mAdvanceDateTv.setText(String.valueOf(result.getAheadDays()));
                    AHEAD_DAYS = result.getAheadDays();
                    // Lead days 0, 1 and 7 map to the same labels that BirthRemindTask maps back
                    // to numbers. Any other count is shown as the bare number; for example, 3
                    // becomes "3".
                    if (AHEAD_DAYS.shortValue() == 0) {
                        mAdvanceDate = "当天";
                    } else if (AHEAD_DAYS.shortValue() == 1) {
                        mAdvanceDate = "1天";
                    } else if (AHEAD_DAYS.shortValue() == 7) {
                        mAdvanceDate = "7天";
                    } else {
                        mAdvanceDate = String.valueOf(result.getAheadDays());
                    }
                    mAdvanceDateTv.setText(mAdvanceDate);
                } else {
                    AHEAD_DAYS = 0;
                }

                if (result.getSendTime() != null) {
                    // Keeps only the first two colon-separated parts, so "09:00:00" becomes
                    // "09:00". A value without a colon throws on index 1.
                    mSendTimeTv.setText(
                                    result.getSendTime().split("\\:")[0] + ":" + result
                                            .getSendTime().split("\\:")[1]);
                    SENT_TIME = result.getSendTime().split("\\:")[0] + ":"
                            + result.getSendTime().split("\\:")[1];
                } else {
                    SENT_TIME = "";
                }

                // The code and the stored params are kept so that a save made without picking a
                // new template can send them again.
                if (result.getCode() != null) {
                    mMessageCode = result.getCode();
                }

                if (result.getParams() != null) {
                    mContentParams = result.getParams();
                }

                // TEMPLATE_CONTENT holds the server text without the prefix that is added to the
                // shown content.
                if (result.getShowContent() != null) {
                    TEMPLATE_CONTENT = result.getShowContent();
                    mShowContent = result.getShowContent();
                    mMessageContentEt.setText("【青柠】" + mShowContent);
                } else {
                    TEMPLATE_CONTENT = "";
                }

                if (result.getTemplateName() != null) {
                    mMessageTemplateTv.setText(result.getTemplateName());
                    TEMPLATE_NAME = result.getTemplateName();
                } else {
                    TEMPLATE_NAME = "";
                }
            } else {
                mOpenBirthRemind.setFocusable(false);
                mOpenBirthRemind.setSelected(false);
                mBirthRemineDetail.setVisibility(View.GONE);
            }
        } else {
            STATUS = 0;
            mOpenBirthRemind.setFocusable(false);
            mOpenBirthRemind.setSelected(false);
            mBirthRemineDetail.setVisibility(View.GONE);
        }
        textChange();
    }

    /**
     * Fetches the saved reminder settings with a signed session request and passes a success
     * result to initviews.
     */
    private class BirthNotifySearchTask extends
            AsyncTask<BaseRequestData, Void, BirthNotifySearchResult> {
        LoadingDialog mProgressDialog;
        JSONAccessorHeader accessor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(BirthdayRemindActivity.this, true);
            // Cancelling the loading dialog cancels this task and clears the field, so
            // onPostExecute does not run and the form keeps its defaults with no watchers
            // attached.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mBirthNotifySearchTask != null) {
                        mBirthNotifySearchTask.stop();
                        mBirthNotifySearchTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected BirthNotifySearchResult doInBackground(
                BaseRequestData... params) {
            // The request carries only the session id, with generateSign called after the id is
            // set.
            accessor = new JSONAccessorHeader(BirthdayRemindActivity.this, 1);
            BaseRequestData registRequestData = new BaseRequestData();
            registRequestData.setSessionId(mApplication.getmSessionId());
            registRequestData.generateSign();
            BirthNotifySearchResult commonReturnParam = accessor
                    .execute(Constants.BIRTH_REMIND_SEARCH, registRequestData.tojson(),
                            Constants.HEADER, BirthNotifySearchResult.class);
            return commonReturnParam;
        }

        @Override
        protected void onPostExecute(BirthNotifySearchResult result) {
            // Results are handled in this order: success fills the form; exception code
            // CS_MSG_000019 runs LoginAgainTask and repeats the search on success; otherwise the
            // exception message, else the exception code, else a network error is shown. A null
            // return code and a null result each get their own error.
            super.onPostExecute(result);
            stop();
            mProgressDialog.dismiss();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        initviews(result);
                        return;
                    }
                    if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        new LoginAgainTask(BirthdayRemindActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mBirthNotifySearchTask = new BirthNotifySearchTask();
                                mBirthNotifySearchTask.execute();
                            }
                        }).execute();
                        return;
                    }
                    if (!StringUtils.isEmpty(result.getExceptionMsg())) {
                        new ErrDialog(BirthdayRemindActivity.this, result.getExceptionMsg(), 1).show();
                        return;
                    }
                    new ErrDialog(BirthdayRemindActivity.this, result.getExceptionCode() != null ? result.getExceptionCode() : BirthdayRemindActivity.this.getString(R.string.net_error)).show();
                    return;
                } else {
                    new ErrDialog(BirthdayRemindActivity.this, getString(R.string.return_message_null), 1).show();
                    return;
                }
            } else {
                new ErrDialog(BirthdayRemindActivity.this, BirthdayRemindActivity.this.getString(R.string.net_error)).show();
                return;
            }

        }

        /**
         * Cancels whichever task the field holds, not necessarily this instance.
         */
        private void stop() {
            if (mBirthNotifySearchTask != null) {
                mBirthNotifySearchTask.cancel(true);
            }
        }
    }

    private class BirthRemindTask extends
            AsyncTask<BirthRemindSaveParams, Void, BaseResult> {
        LoadingDialog mProgressDialog;
        JSONAccessorHeader accessor;
        /**
         * The switch state and both labels are read when the task is constructed, so
         * doInBackground works from these copies rather than reading views. The two strings shadow
         * the activity fields of the same names.
         */
        boolean mIsSelected = mOpenBirthRemind.isSelected();
        String mAdvanceDate = mAdvanceDateTv.getText().toString();
        String mSendTime = mSendTimeTv.getText().toString();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(BirthdayRemindActivity.this, true);
            mProgressDialog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (mBirthRemindTask != null) {
                                mBirthRemindTask.stop();
                                mBirthRemindTask = null;
                            }
                        }
                    });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected BaseResult doInBackground(BirthRemindSaveParams... params) {
            accessor = new JSONAccessorHeader(BirthdayRemindActivity.this, 1);
            BirthRemindSaveParams birthRemindSaveParams = new BirthRemindSaveParams();
            birthRemindSaveParams.setSessionId(mApplication.getmSessionId());
            // mSTATUS is reset from the captured switch state before it is sent.
            if (mIsSelected) {
                mSTATUS = 1;
            } else {
                mSTATUS = 0;
            }
            birthRemindSaveParams.setStatus(mSTATUS);
            if (mSTATUS.shortValue() == 1) {
                // The labels map back to 0, 1 or 7 days. Any other label, such as a bare number
                // loaded by initviews, leaves lead days unset.
                if (mAdvanceDate.equals("当天")) {
                    birthRemindSaveParams.setAheadDays(Short.parseShort("0"));
                } else if (mAdvanceDate.equals("1天")) {
                    birthRemindSaveParams.setAheadDays(Short.parseShort("1"));
                } else if (mAdvanceDate.equals("7天")) {
                    birthRemindSaveParams.setAheadDays(Short.parseShort("7"));
                }
                // The send-time label is sent as shown, for example "09:00". When the reminder is
                // off, none of these fields are set.
                birthRemindSaveParams.setSendTime(mSendTime);

                birthRemindSaveParams.setCode(mMessageCode);
                String longText;
                // Builds the params JSON by string concatenation. Example with short key "k1",
                // name "N", long key "k2", content "C" and shop "S":
                // {"k1":"N","k2":"C","shopname":"S"}. With an empty short text, the short-key pair
                // is left out.
                if(CommonUtils.isEmpty(mShortText)){
                      longText = "{\"" + mLongTextKey + "\"" + ":"
                              + "\"" + mYouhuiContent + "\"" + ","+"\"shopname\""+":" + "\""+mShopName+"\"}";
                }else {
                    longText = "{\"" + mShortTextKey + "\"" + ":"
                            + "\"" + mYouhuiName + "\"" + ","
                            + "\"" + mLongTextKey + "\"" + ":"
                            + "\"" + mYouhuiContent + "\"" + ","+"\"shopname\""+":" + "\""+mShopName+"\"}";
                }
                // mLongTextKey stays empty until onActivityResult sets it. While it is empty, the
                // params loaded by the search are sent instead of the built JSON.
                if(CommonUtils.isEmpty(mLongTextKey)){
                    birthRemindSaveParams.setParams(mContentParams);
                }else {
                    birthRemindSaveParams.setParams(longText);
                }
            }
            birthRemindSaveParams.generateSign();
            BaseResult commonReturnParam = accessor.execute(Constants.BIRTH_REMIND_SAVE,
                    birthRemindSaveParams.tojson(), Constants.HEADER, BaseResult.class);
            return commonReturnParam;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
            mProgressDialog.dismiss();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        finish();
                        return;
                    }
                    if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        new LoginAgainTask(BirthdayRemindActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mBirthRemindTask = new BirthRemindTask();
                                mBirthRemindTask.execute();
                            }
                        }).execute();
                        return;
                    }
                    if (!StringUtils.isEmpty(result.getExceptionMsg())) {
                        new ErrDialog(BirthdayRemindActivity.this, result.getExceptionMsg(), 1).show();
                        return;
                    }
                    new ErrDialog(BirthdayRemindActivity.this, result.getExceptionCode() != null ? result.getExceptionCode() : BirthdayRemindActivity.this.getString(R.string.net_error)).show();
                    return;
                } else {
                    new ErrDialog(BirthdayRemindActivity.this, getString(R.string.return_message_null), 1).show();
                    return;
                }
            } else {
                new ErrDialog(BirthdayRemindActivity.this, BirthdayRemindActivity.this.getString(R.string.net_error)).show();
                return;
            }
        }

        private void stop() {
            if (mBirthRemindTask != null) {
                mBirthRemindTask.cancel(true);
            }
        }
    }

    /**
     * Fetches the remaining message count. Its loading dialog is created but never shown, so the
     * refresh shows no dialog, though dismiss is still called.
     */
    private class MessageLeftTask extends AsyncTask<MessageTemplateRequestData, Void, MessageLeftResult> {
        LoadingDialog mProgressDialog;
        JSONAccessorHeader accessor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.mProgressDialog = new LoadingDialog(BirthdayRemindActivity.this, true);
        }

        @Override
        protected MessageLeftResult doInBackground(MessageTemplateRequestData... params) {
            accessor = new JSONAccessorHeader(BirthdayRemindActivity.this, 1);
            MessageTemplateRequestData registRequestData = new MessageTemplateRequestData();
            registRequestData.setSessionId(mApplication.getmSessionId());
            registRequestData.generateSign();
            registRequestData.setNeedShopInfo(1);
            return this.accessor.execute(Constants.MESSAGE_LEFT, registRequestData.tojson(), Constants.HEADER, MessageLeftResult.class);
        }

        @Override
        protected void onPostExecute(MessageLeftResult result) {
            super.onPostExecute(result);
            stop();
            this.mProgressDialog.dismiss();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        // A null count shows as "0" with the same fixed suffix used for real
                        // counts.
                        if (result.getNumber() != null) {
                            mBirthMessageLeft.setText(result.getNumber() + "条");
                            return;
                        } else {
                            mBirthMessageLeft.setText("0条");
                            return;
                        }
                    } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        // On exception code CS_MSG_000019, the balance is fetched again with a new
                        // task once LoginAgainTask succeeds.
                        new LoginAgainTask(BirthdayRemindActivity.this, new LoginAgainTask.TokenResultListener() {
                           @Override
                           public void onSuccessDo() {
                               new MessageLeftTask().execute();
                           }
                         }).execute();
                          return;
                      } else {
                        new ErrDialog(BirthdayRemindActivity.this, result.getExceptionCode() != null ? result.getExceptionCode() : BirthdayRemindActivity.this.getString(R.string.net_error)).show();
                        return;
                    }
                }
                // Reached only when the return code is null; a null result falls through to the
                // network error below.
                new ErrDialog(BirthdayRemindActivity.this, BirthdayRemindActivity.this.getString(R.string.return_message_null), 1).show();
                return;
            }
            new ErrDialog(BirthdayRemindActivity.this, BirthdayRemindActivity.this.getString(R.string.net_error)).show();
        }

        private void stop() {
            if (mMessageLeftTask != null) {
                mMessageLeftTask.cancel(true);
            }
        }
    }
}
