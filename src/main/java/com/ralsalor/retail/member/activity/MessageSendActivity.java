/*
 * Lets the user pick a member card type, a birthday range and a message template, edit the message
 * text, and post it to the SMS send endpoint, while showing the remaining message balance that is
 * fetched when the screen opens. Each of the three pickers stores its choice in activity fields
 * (labels, ids, date bounds), and SendMessageTask reads those fields when it builds its signed
 * request. On one specific exception code, both network tasks run LoginAgainTask and then start a
 * fresh copy of themselves. onDestroy stops whichever task is still held. One shared TextWatcher
 * keeps the NSave views and the clear button in step with the field values.
 */
package com.ralsalor.retail.member.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.BirthdayDialog;
import com.ralsalor.retail.member.common.CardTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.common.MessageTemplateDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.MessageLeftResult;
import com.ralsalor.retail.member.netData.SendMessageParams;
import com.ralsalor.retail.member.util.SpecialDate;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 发短信
 *
 */
public class MessageSendActivity extends TitleActivity {
    /**
     * Selection labels, the NSave views (each shown while its field differs from its default) and
     * the balance label that MessageLeftTask fills.
     */
    private TextView           mCardTypeTv, mBirthdayTv, mTemplateNameTv, mBirthdayNSave, mCardTypeNSave, mTemplateNameNSave,
            mTemplateContentNSave, mMessageLeftTv;
    /**
     * Clickable rows that open the card type, birthday and template pickers through
     * ButtonListener.
     */
    private LinearLayout       mCardTypeLl, mBirthdayLl, mTemplateNameLl;
    private Button             mSend;
    private EditText           mTemplateContentEv;
    /**
     * Each picker dialog is built on first use and then kept, so its confirm and cancel listeners
     * are wired once and later taps only call show().
     */
    private CardTypeDialog     mCardDialog;
    private BirthdayDialog     mBirthDayDialog;
    private ImageView          mHelp, mTemplateContentDelete;
    private MessageTemplateDialog mMessageTemplateDialog;
    /**
     * Picker results. mCardTypeId is empty when no card type filter applies. mBIRTH_DAY equal to
     * the localized "all" string makes SendMessageTask leave out both date bounds.
     */
    private String             mCardType = "", mCardTypeId = "", mBIRTH_DAY = "", mMessageTemplate = "";
    private String             mContent = "", mTemplateId = "";
    /**
     * Birthday range bounds produced by SpecialDate. They must match mFormatter's pattern, or
     * parsing fails and that bound is left off the request.
     */
    private String             mDateFr = "", mDateTo = "";
    /**
     * Held so onDestroy and the loading dialog's cancel handler can stop a send in progress; it is
     * replaced on every send and every retry.
     */
    private SendMessageTask    mSendMessageTask;
    /**
     * Pattern that the birthday bound strings must follow, e.g. year-month-day followed by hours,
     * minutes and seconds.
     */
    private SimpleDateFormat   mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Balance query started in onCreate; both onDestroy and the task's own stop() cancel through
     * this field.
     */
    private MessageLeftTask    mMessageLeftTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_send_layout);
        findViews();
        addListeners();
        mMessageLeftTask = new MessageLeftTask();
        mMessageLeftTask.execute();
        // A single watcher serves all four fields because afterTextChanged re-evaluates every
        // field, not just the one that changed.
        TextChangeListener textchange = new TextChangeListener();
        mCardTypeTv.addTextChangedListener(textchange);
        mBirthdayTv.addTextChangedListener(textchange);
        mTemplateNameTv.addTextChangedListener(textchange);
        mTemplateContentEv.addTextChangedListener(textchange);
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
        if (mMessageLeftTask != null) {
            mMessageLeftTask.stop();
        }
        if (mSendMessageTask != null) {
            mSendMessageTask.stop();
        }
        super.onDestroy();
    }

    // 添加按钮监听事件
    private void addListeners() {
        ButtonListener listener = new ButtonListener();
        mCardTypeLl.setOnClickListener(listener);
        mBirthdayLl.setOnClickListener(listener);
        mTemplateNameLl.setOnClickListener(listener);
        mSend.setOnClickListener(listener);
        mHelp.setOnClickListener(listener);
        mTemplateContentDelete.setOnClickListener(listener);

        // The clear button appears only while the content field has focus and holds text;
        // afterTextChanged applies the same rule as the user types.
        mTemplateContentEv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    if (mTemplateContentEv.getText().toString().isEmpty()) {
                        mTemplateContentDelete.setVisibility(View.GONE);
                    } else {
                        mTemplateContentDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTemplateContentDelete.setVisibility(View.GONE);
                }
            }
        });
    }
    
    /**
     * Only the message body is required; card type, birthday and template may stay at their
     * defaults. An empty body shows an error dialog and returns false, so ButtonListener does not
     * start a send.
     */
    protected boolean checkInput() {
        boolean isSave = true;
        if (mTemplateContentEv.getText().toString().equals("")) {
            new ErrDialog(MessageSendActivity.this, getString(R.string.input_message_content),
                    1).show();
            isSave = false;
        }
        return isSave;
    }

    // 绑定控件
    private void findViews() {
        setTitleRes(R.string.message_send);
        showBackbtn();

        mCardTypeLl = (LinearLayout) findViewById(R.id.message_send_member_card_type_ll);
        mBirthdayLl = (LinearLayout) findViewById(R.id.message_send_birthday_ll);
        mTemplateNameLl = (LinearLayout) findViewById(R.id.message_send_template_ll);

        mCardTypeTv = (TextView) findViewById(R.id.message_send_member_card_type_tv);
        mBirthdayTv = (TextView) findViewById(R.id.message_send_birthday_tv);
        mTemplateNameTv = (TextView) findViewById(R.id.message_send_template_tv);
        mTemplateContentEv = (EditText) findViewById(R.id.message_send_content);

        mCardTypeNSave = (TextView) findViewById(R.id.message_send_member_card_type_no_save);
        mBirthdayNSave = (TextView) findViewById(R.id.message_send_birthday_no_save);
        mTemplateNameNSave = (TextView) findViewById(R.id.message_send_template_no_save);
        mTemplateContentNSave = (TextView) findViewById(R.id.message_send_content_no_save);
        mMessageLeftTv = (TextView) findViewById(R.id.message_send_left_num);

        mSend = (Button) findViewById(R.id.message_send_send);
        mHelp = (ImageView) findViewById(R.id.message_send_help);
        mTemplateContentDelete = (ImageView) findViewById(R.id.message_send_content_delete);
    }

    // 按钮监听类
    private class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.message_send_member_card_type_ll) {
                CommonUtils.requestFocus(mCardTypeTv);
                showCardTypeDialog();
            } else if (id == R.id.message_send_birthday_ll) {
                CommonUtils.requestFocus(mBirthdayTv);
                showBirthDayDialog();
            } else if (id == R.id.message_send_template_ll) {
                CommonUtils.requestFocus(mTemplateNameTv);
                showMessageTemplateDialog();
            } else if (id == R.id.message_send_send) {
                if (checkInput()) {
                    // A new task is created for each send because an AsyncTask instance can run
                    // only once.
                    mSendMessageTask = new SendMessageTask();
                    mSendMessageTask.execute();
                }
            } else if (id == R.id.message_send_help) {
                // The help screen receives a key that selects its content, plus the current title
                // text.
                startActivity(new Intent(MessageSendActivity.this, HelpInfoActivity.class)
                        .putExtra("helps", "message_send_Msg").putExtra("title", getTitleText()));
            } else if (id == R.id.message_send_content_delete) {
                // Clearing the text fires the TextWatcher, which hides the clear button and the
                // content NSave view.
                mTemplateContentEv.setText("");
            }
        }
    }

    // 发送短信AsyncTask
    private class SendMessageTask extends AsyncTask<SendMessageParams, Void, BaseResult> {
        JSONAccessorHeader accessor;
        LoadingDialog  mProgressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MessageSendActivity.this, true);
            // If the user cancels the loading dialog, the task is stopped and the reference is
            // dropped, so the next send starts a new task.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mSendMessageTask != null) {
                        mSendMessageTask.stop();
                        mSendMessageTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected BaseResult doInBackground(SendMessageParams... args) {

            accessor = new JSONAccessorHeader(MessageSendActivity.this, 1);
            SendMessageParams param = new SendMessageParams();
            param.setSessionId(mApplication.getmSessionId());
            // When the birthday choice is "all", no date bounds are sent. Otherwise each non-empty
            // bound is parsed. A bound that fails to parse is logged and omitted without aborting
            // the send.
            if (!mBIRTH_DAY.equals(getString(R.string.all))) {
                if (mDateFr != null && !mDateFr.equals("")) {
                    try {
                        param.setDateFrom(mFormatter.parse(mDateFr));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (mDateTo != null && !mDateTo.equals("")) {
                    
                    try {
                        param.setDateTo(mFormatter.parse(mDateTo));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // An empty id means no card type filter was chosen.
            param.setKindCardId(mCardTypeId);
            
            param.setSmsContent(mTemplateContentEv.getText().toString());

            param.generateSign();                

            // onPostExecute treats a null result as a network error.
            BaseResult result = accessor.execute("https://api.example/serviceCenter/api/sms/send",
                    param.tojson(), Constants.HEADER, BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(final BaseResult result) {
            super.onPostExecute(result);
            stop();
            mProgressDialog.dismiss();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {

                        final ErrDialog errDialog = new ErrDialog(MessageSendActivity.this,
                                getString(R.string.message_send_success),
                                1);
                        errDialog.show();
                        errDialog.getIKnow().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                errDialog.dismiss();
                                // The activity finishes only after the user acknowledges, so the
                                // success message stays visible until then.
                                finish();
                            }
                        });
                    } else {
                        if (result.getExceptionCode().equals("CS_MSG_000019")) {
                            // The retry uses a new task because this one has already run; it reads
                            // the inputs again from the activity fields.
                            new LoginAgainTask(MessageSendActivity.this, new LoginAgainTask.TokenResultListener() {

                                @Override
                                public void onSuccessDo() {
                                    mSendMessageTask = new SendMessageTask();
                                    mSendMessageTask.execute();
                                }
                            }).execute();
                        } else {
                            new ErrDialog(MessageSendActivity.this, result.getExceptionCode())
                                    .show();
                        }
                    }
                } else {
                    new ErrDialog(MessageSendActivity.this,
                            getString(R.string.return_message_null), 1)
                            .show();
                }
            } else {
                new ErrDialog(MessageSendActivity.this, getString(R.string.net_error)).show();
            }

        }

        /**
         * Stops the HTTP accessor and cancels the task currently held in mSendMessageTask. It is
         * called from onPostExecute, the cancel handler and onDestroy.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mSendMessageTask != null) {
                mSendMessageTask.cancel(true);
            }
        }
    }

    // 查询余额AsyncTask
    private class MessageLeftTask extends
            AsyncTask<BaseRequestData, Void, MessageLeftResult> {
        /**
         * Balance query: sends only a signed session id and writes the returned count into
         * mMessageLeftTv.
         */
        JSONAccessorHeader accessor;
        LoadingDialog  mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MessageSendActivity.this, true);
        }

        /* 执行该异步请求 */
        @Override
        protected MessageLeftResult doInBackground(
                BaseRequestData... params) {
            accessor = new JSONAccessorHeader(MessageSendActivity.this, 1);
            BaseRequestData saveParam = new BaseRequestData();
            saveParam.setSessionId(mApplication.getmSessionId());

            saveParam.generateSign();                

            MessageLeftResult saveResult = accessor.execute(
                    "https://api.example/serviceCenter/api/sms/smsNumber", saveParam.tojson(), Constants.HEADER,
                    MessageLeftResult.class);
            return saveResult;
        }

        @Override
        protected void onPostExecute(final MessageLeftResult saveResult) {
            super.onPostExecute(saveResult);
            stop();
            mProgressDialog.dismiss();
            if (saveResult != null) {
                if (saveResult.getReturnCode() != null) {
                    if (saveResult.getReturnCode().equals("success")) {
                        if(saveResult.getNumber() != null){
                            mMessageLeftTv.setText("" + saveResult.getNumber());
                        }else {
                            mMessageLeftTv.setText("0");
                        }
                    } else {
                        // 登录过期需要重新登录
                        if (saveResult.getExceptionCode().equals("CS_MSG_000019")) {
                            new LoginAgainTask(MessageSendActivity.this, new LoginAgainTask.TokenResultListener() {

                                @Override
                                public void onSuccessDo() {
                                    // The retry task is kept in a local variable, not in the
                                    // field, so onDestroy and stop() still refer to the first
                                    // MessageLeftTask.
                                    MessageLeftTask mMessageLeftTask = new MessageLeftTask();
                                    mMessageLeftTask.execute();
                                }
                            }).execute();
                        } else {
                            new ErrDialog(MessageSendActivity.this, saveResult.getExceptionCode())
                                    .show();
                        }
                    }
                } else {
                    new ErrDialog(MessageSendActivity.this,
                            getString(R.string.return_message_null), 1)
                            .show();
                }
            } else {
                new ErrDialog(MessageSendActivity.this, getString(R.string.net_error)).show();
            }

        }

        /**
         * Stops the accessor and cancels the task held in the activity field mMessageLeftTask.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mMessageLeftTask != null) {
                mMessageLeftTask.cancel(true);
            }
        }
    }
    
    /**
     * The first call builds the dialog, preselects the stored template id and wires the buttons.
     * Later calls only show the dialog again, so updateType is not called again.
     */
    public void showMessageTemplateDialog(){
        if (mMessageTemplateDialog == null) {
            mMessageTemplateDialog = new MessageTemplateDialog(this);
            mMessageTemplateDialog.show();
            mMessageTemplateDialog.updateType(mTemplateId);

            mMessageTemplateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Null values from the dialog become empty strings, so the label and the text
                    // field never receive null.
                    if (mMessageTemplateDialog.getCurrentData() != null) {
                        mMessageTemplate = mMessageTemplateDialog.getCurrentData();
                    } else {
                        mMessageTemplate = "";
                    }
                    
                    if (mMessageTemplateDialog.getCurrentContent() != null) {
                        mContent = mMessageTemplateDialog.getCurrentContent();
                    } else {
                        mContent = "";
                    }
                    
                    if (mMessageTemplateDialog.getCurrentId() != null) {
                        mTemplateId = mMessageTemplateDialog.getCurrentId();
                        // A "ListIsNull" id resets the selection: the id and content are cleared
                        // and the label becomes "please select", which hides the template NSave
                        // view.
                        if (mTemplateId.equals("ListIsNull")) {
                            mTemplateId = "";
                            mMessageTemplate = getString(R.string.please_select);
                            mContent = "";
                        }
                    } else {
                        mTemplateId = "";
                    }
                    mTemplateNameTv.setText(mMessageTemplate);
                    // This replaces whatever the user typed with the template text; both setText
                    // calls trigger the TextWatcher.
                    mTemplateContentEv.setText(mContent);
                    mMessageTemplateDialog.dismiss();
                }
            });

            mMessageTemplateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMessageTemplateDialog.dismiss();
                }
            });
        } else {
            mMessageTemplateDialog.show();
        }
        
    }
    /**
     * Builds the dialog once and preselects from the label text shown, not from mBIRTH_DAY.
     */
    public void showBirthDayDialog() {
        if (mBirthDayDialog == null) {
            mBirthDayDialog = new BirthdayDialog(this);
            mBirthDayDialog.show();
            mBirthDayDialog.updateType(mBirthdayTv.getText().toString());

            mBirthDayDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mBirthDayDialog.getCurrentData() != null) {
                        mBIRTH_DAY = mBirthDayDialog.getCurrentData();
                        // For any choice other than "all", SpecialDate turns the choice into start
                        // and end strings. Choosing "all" leaves mDateFr and mDateTo as they were,
                        // and SendMessageTask skips them in that case.
                        if (!mBIRTH_DAY.equals(getString(R.string.all))) {
                            mDateFr = new SpecialDate(mBIRTH_DAY).getTimeFrm();
                            mDateTo = new SpecialDate(mBIRTH_DAY).getTimeTo();
                        }
                    } else {
                        mBIRTH_DAY = "";
                    }
                    mBirthdayTv.setText(mBIRTH_DAY);
                    mBirthDayDialog.dismiss();
                }
            });

            mBirthDayDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBirthDayDialog.dismiss();
                }
            });
        } else {
            mBirthDayDialog.show();
        }
    }

    /**
     * Builds the dialog once, passing the false flag as it stands, and preselects by the stored
     * card type id.
     */
    public void showCardTypeDialog() {
        if (mCardDialog == null) {
            mCardDialog = new CardTypeDialog(MessageSendActivity.this, false);
            mCardDialog.show();
            mCardDialog.updateType(mCardTypeId);

            mCardDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mCardDialog.getCurrentData() != null) {
                        mCardType = mCardDialog.getCurrentData();
                        mCardTypeTv.setText(mCardType);
                    } else {
                        mCardTypeTv.setText("");
                    }
                    
                    // A "ListIsNull" id maps to an empty id with the "all" label; a null id clears
                    // both the id and the label.
                    if (mCardDialog.getCurrentKindCardId() != null) {
                        mCardTypeId = mCardDialog.getCurrentKindCardId();
                        if(mCardTypeId.equals("ListIsNull")){
                            mCardTypeId = "";
                            mCardTypeTv.setText(getString(R.string.all));
                        }
                    } else {
                        mCardTypeId = "";
                        mCardTypeTv.setText("");
                    }
                    mCardDialog.dismiss();
                }
            });

            mCardDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCardDialog.dismiss();
                }
            });
        } else {
            mCardDialog.show();
        }
    }
    
    /**
     * On any change, each NSave view is shown when its field differs from its default: "all" for
     * card type and birthday, "please select" for the template, and empty for the content.
     * INVISIBLE keeps the layout space, unlike the GONE used for the clear button.
     */
    private class TextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            
            if (!mCardTypeTv.getText().toString().equals(getString(R.string.all))) {
                mCardTypeNSave.setVisibility(View.VISIBLE);
            } else {
                mCardTypeNSave.setVisibility(View.INVISIBLE);
            }
            
            if (!mBirthdayTv.getText().toString().equals(getString(R.string.all))) {
                mBirthdayNSave.setVisibility(View.VISIBLE);
            } else {
                mBirthdayNSave.setVisibility(View.INVISIBLE);
            }
            
            if (!mTemplateNameTv.getText().toString().equals(getString(R.string.please_select))) {
                mTemplateNameNSave.setVisibility(View.VISIBLE);
            } else {
                mTemplateNameNSave.setVisibility(View.INVISIBLE);
            }
            
            if (!mTemplateContentEv.getText().toString().equals("")) {
                mTemplateContentNSave.setVisibility(View.VISIBLE);
            } else {
                mTemplateContentNSave.setVisibility(View.INVISIBLE);
            }

            // Repeats the focus rule from addListeners so the clear button follows typing, not
            // only focus changes.
            if (mTemplateContentEv.isFocused()) {
                if (mTemplateContentEv.getText().toString().isEmpty()) {
                    mTemplateContentDelete.setVisibility(View.GONE);
                } else {
                    mTemplateContentDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mTemplateContentDelete.setVisibility(View.GONE);
            }
        }
    }

}
