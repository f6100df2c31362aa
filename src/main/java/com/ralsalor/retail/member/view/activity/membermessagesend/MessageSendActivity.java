/*
 * Runs a screen that sends a marketing text message to a filtered group of members. The user picks
 * a card type and a birthday range in lazily built dialogs, and picks a template in a separate
 * screen opened for a result. The chosen values are kept in fields that SendMessageTask later
 * reads on a background thread to build its request. MessageLeftTask fetches the remaining message
 * count on each resume and again after the success dialog is closed. Both tasks answer one
 * exception code by logging in again and then re-running themselves.
 */
package com.ralsalor.retail.member.view.activity.membermessagesend;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.async.MessageTempTask;
import com.ralsalor.retail.member.common.AutoSplitTextView;
import com.ralsalor.retail.member.common.BirthdayDialog;
import com.ralsalor.retail.member.common.CardTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.common.MessageTemplateDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.MessageLeftResult;
import com.ralsalor.retail.member.netData.MessageTemplateRequestData;
import com.ralsalor.retail.member.netData.SendMessageParams;
import com.ralsalor.retail.member.util.SpecialDate;
import com.ralsalor.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 营销短厅 消息群发
 */
public class MessageSendActivity extends TitleActivity {
    private LinearLayout mCardTypeLl;
    private TextView mCardTypeTv;
    private TextView mCardTypeNSave;
    /**
     * Card type label and id chosen in the card dialog; the id is sent as the kind-card filter,
     * and an empty id means no card filter is chosen.
     */
    private String mCardType ="";
    private String mCardTypeId="";

    private LinearLayout mBirthdayLl;
    private BirthdayDialog mBirthDayDialog;
    private TextView mBirthdayTv;
    private TextView mBirthdayNSave;
    /**
     * Birthday label from the birthday dialog; when it equals the localized "all" string,
     * SendMessageTask leaves both dates off the request.
     */
    private String mBIRTH_DAY = "";

    private LinearLayout mTemplateNameLl;
    private TextView mTemplateNameTv;
    private TextView mTemplateNameNSave;
    private CardTypeDialog mCardDialog;
    private MessageTemplateDialog mMessageTemplateDialog;
    private AutoSplitTextView mTemplateContentEv;
    private TextView mTemplateContentNSave;

    private TextView mMessageLeftTv;
    private Button mSend;
    private String mMessageTemplate = "";
    private String mContent = "";
    /**
     * Template id from the template screen; it is overwritten only when a non-empty id comes back,
     * so an earlier choice survives a result without one.
     */
    private String mTemplateCode="";
    /**
     * Range bounds taken from SpecialDate for the chosen birthday option; they are parsed by
     * mFormatter at send time.
     */
    private String mDateFr = "";
    private String mDateTo = "";
    /**
     * Pattern the date strings must match when they are parsed; a string that does not match
     * throws ParseException, which is printed, and that date is then not set on the request.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SendMessageTask mSendMessageTask;
    private MessageLeftTask mMessageLeftTask;
    private TextView mMessageLeftRecharge;
    private String mYouhuiName = "";
    private String mYouhuiContent = "";
    private String mShopName = "";
    /**
     * Passed unchanged to MessageTempTask when the screen is created.
     */
    private Integer type = 1;
    private String mShortText = "";
    private String mLongText ="";
    /**
     * JSON keys for the discount name and content in the send parameters; like the template id,
     * they change only when the template screen returns a non-empty key.
     */
    private String mShortTextKey ="";
    private String mLongTextKey = "";
    /**
     * Formatted template text without the display prefix that the preview shows.
     */
    private String mTemplateContent = "";
    private ImageView mHelp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_send_layout);
        // Starts loading templates before the views are looked up; the task receives only this
        // activity, the application and type.
        new MessageTempTask(MessageSendActivity.this,mApplication,type).execute(new MessageTemplateRequestData[0]);
        findViews();
        addListeners();

        // One shared watcher is attached to all four text views; its callbacks have empty bodies.
        TextChangeListener textChange = new TextChangeListener();
        mCardTypeTv.addTextChangedListener(textChange);
        mBirthdayTv.addTextChangedListener(textChange);
        mTemplateNameTv.addTextChangedListener(textChange);
        mTemplateContentEv.addTextChangedListener(textChange);
    }

    @Override
    public void onResume() {
        // The balance is re-fetched on every resume, so returning from the recharge screen or the
        // template screen shows a fresh count.
        super.onResume();
        MobclickAgent.onResume(this);
        mMessageLeftTask = new MessageLeftTask();
        mMessageLeftTask.execute(new MessageTemplateRequestData[0]);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        // Cancelling here means AsyncTask skips onPostExecute, so no dialog is opened on a
        // destroyed activity.
        if (mMessageLeftTask != null) {
            mMessageLeftTask.stop();
        }
        if (mSendMessageTask != null) {
            mSendMessageTask.stop();
        }
        super.onDestroy();
    }

    /**
     * Every clickable row and button goes to one ButtonListener, which branches on the view id.
     */
    private void addListeners() {
        ButtonListener btn = new ButtonListener();
        mCardTypeLl.setOnClickListener(btn);
        mBirthdayLl.setOnClickListener(btn);
        mTemplateNameLl.setOnClickListener(btn);
        mSend.setOnClickListener(btn);
        mHelp.setOnClickListener(btn);
        mMessageLeftRecharge.setOnClickListener(btn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the request code used when opening MessageSendTemplateActivity and the
        // result code 1110 that it must return; any other result leaves all fields as they were.
        if(requestCode == 143 && resultCode == 1110)
        {
            mMessageTemplate = data.getExtras().getString("TemplateName");
            mContent = data.getExtras().getString("TemplateContent");
            mYouhuiName = data.getExtras().getString("DiscountName");
            mYouhuiContent = data.getExtras().getString("DiscountContent");
            mShopName = data.getExtras().getString("ShopName");
            mShortText = data.getExtras().getString("ShortText");
            mLongText = data.getExtras().getString("LongText");
            // Keys and id are copied only when non-empty, while the names and texts above are
            // always overwritten, even with null.
            if(!StringUtils.isEmpty( data.getExtras().getString("ShortTextKey"))){
                mShortTextKey = data.getExtras().getString("ShortTextKey");
            }
            if(!StringUtils.isEmpty(data.getExtras().getString("LongTextKey"))){
                mLongTextKey = data.getExtras().getString("LongTextKey");
            }
            if (!StringUtils.isEmpty( data.getExtras().getString("TemplateId"))) {
                mTemplateCode = data.getExtras().getString("TemplateId");
            }
            if(mMessageTemplate != null){
                mTemplateNameTv.setText(""+mMessageTemplate);
            }
            // The argument count depends on whether a discount name exists. With an empty name, a
            // template "%s at %s" formatted with content "10% off" and shop "Shop A" gives "10%
            // off at Shop A"; with a name, three values fill three placeholders in order.
            if(mContent != null){
                String s;
                if(CommonUtils.isEmpty(mYouhuiName)){
                    s = String.format(mContent,mYouhuiContent,mShopName);
                }else{
                    s = String.format(mContent,mYouhuiName,mYouhuiContent,mShopName);
                }
                mTemplateContent = s;
                // The preview shows a fixed prefix before the text, while mTemplateContent keeps
                // the text without it.
                mTemplateContentEv.setText("【示例商家】"+s);
            }
        }
    }

    private class TextChangeListener implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    /**
     * Only the template label is checked: it must be neither empty nor the "must choose"
     * placeholder. Card type and birthday may be left unset. On failure an error dialog is shown
     * and false is returned.
     */
    protected boolean checkInput() {
        if (mTemplateNameTv.getText().toString().equals(getString(R.string.must_chose)) || mTemplateNameTv.getText().toString().equals("")) {
            String message = getString(R.string.select_template_name);
            ErrDialog errDialog = new ErrDialog(MessageSendActivity.this, message, 1);
            errDialog.show();
            return false;
        }
        return true;
    }
    /**
     * Binds views and sets the visibility of the help icon and the recharge link from the login
     * result, so LoginInfoHelper must already hold a login result when this runs.
     */
    private void findViews() {
        setTitleRes(R.string.message_marketing);
        showBackbtn();

        mCardTypeLl = (LinearLayout) findViewById(R.id.message_send_member_card_type_ll);
        mBirthdayLl = (LinearLayout) findViewById(R.id.message_send_birthday_ll);
        mTemplateNameLl = (LinearLayout) findViewById(R.id.message_send_template_ll);
        mCardTypeTv = (TextView) findViewById(R.id.message_send_member_card_type_tv);
        mBirthdayTv = (TextView) findViewById(R.id.message_send_birthday_tv);
        mTemplateNameTv = (TextView) findViewById(R.id.message_send_template_tv);
        mTemplateContentEv = (AutoSplitTextView) findViewById(R.id.message_send_preview);
        // The content view is hidden; only the preview is used.
        findViewById(R.id.message_send_content).setVisibility(View.GONE);

        mCardTypeNSave = (TextView) findViewById(R.id.message_send_member_card_type_no_save);
        mBirthdayNSave = (TextView) findViewById(R.id.message_send_birthday_no_save);
        mTemplateNameNSave = (TextView) findViewById(R.id.message_send_template_no_save);
        mTemplateContentNSave = (TextView) findViewById(R.id.message_send_preview_no_save);

        mMessageLeftTv = (TextView) findViewById(R.id.message_send_left_num);
        mSend = (Button) findViewById(R.id.message_send_send);
        mHelp = (ImageView)findViewById(R.id.message_send_help);
        // Help is shown only when the industry kind is non-null and equals 102 and the entity
        // model is 1; the null check guards against unboxing a missing value.
        if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102 && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            mHelp.setVisibility(View.VISIBLE);
        } else {
            mHelp.setVisibility(View.GONE);
        }

        mMessageLeftRecharge = (TextView) findViewById(R.id.message_send_left_message_recharge);
        // Recharge is shown for entity model 1, or for entity model 2 when the organization exists
        // and its parent id is "0".
        if((LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null &&
                LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId().equals("0") )
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1){
            mMessageLeftRecharge.setVisibility(View.VISIBLE);
        }else{
            mMessageLeftRecharge.setVisibility(View.GONE);
        }
    }

    /**
     * 生日信息的显示框
     */
    public void showBirthDayDialog() {
        // The dialog and its listeners are built once; later calls only show it again, so
        // updateType gets the current label only on the first open.
        if (mBirthDayDialog == null) {
            mBirthDayDialog = new BirthdayDialog(MessageSendActivity.this);
            mBirthDayDialog.show();
            mBirthDayDialog.updateType(mBirthdayTv.getText().toString());
            mBirthDayDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing "all" stores the label but leaves the earlier date bounds
                    // untouched; the send step skips the dates in that case.
                    if (mBirthDayDialog.getCurrentData() != null) {
                        mBIRTH_DAY = mBirthDayDialog.getCurrentData();
                        // Each bound is computed from its own SpecialDate built from the same
                        // label.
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
     * 会员卡类型的显示框
     */
    public void showCardTypeDialog() {
        // Built once like the birthday dialog; later calls reuse the same dialog with its previous
        // selection state.
        if (mCardDialog == null) {
            mCardDialog = new CardTypeDialog(MessageSendActivity.this,false);
            mCardDialog.show();
            mCardDialog.updateType(mCardTypeId);
            mCardDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// The label and the id are set independently: a null label clears the text,
                	// and the id branch below can then overwrite the text again.
                	if (mCardDialog.getCurrentData() != null) {
                		mCardType = mCardDialog.getCurrentData();
                		mCardTypeTv.setText(mCardType);
            		} 
                    else {
                        mCardTypeTv.setText("");
                    }
                    if(mCardDialog.getCurrentKindCardId() != null){
                        mCardTypeId = mCardDialog.getCurrentKindCardId();
                        // "ListIsNull" is a marker value from the dialog; it is turned into an
                        // empty id with the label set to the localized "all" string.
                        if(mCardTypeId.equals("ListIsNull")){
                            mCardTypeId = "";
                            mCardTypeTv.setText(getString(R.string.all));
                        }
                    }else {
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
     * The last branch that matches a clicked view's id decides the action; ids not listed are
     * ignored.
     */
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
                // The current choices are passed with "Old" keys so the template screen can start
                // from them; the result comes back through onActivityResult under request code
                // 143.
                startActivityForResult(new Intent(MessageSendActivity.this,MessageSendTemplateActivity.class)
                .putExtra("OldDiscountName",mYouhuiName)
                .putExtra("OldDiscountContent",mYouhuiContent)
                .putExtra("OldTemplateName",mMessageTemplate)
                .putExtra("OldTemplateContent",mContent)
                .putExtra("OldShortText",mShortText)
                .putExtra("OldLongText",mLongText)
                ,143);
            } else if (id == R.id.message_send_send) {
                // A new task is made per send because an AsyncTask instance can run only once; the
                // field lets onDestroy and the dialog cancel it.
                if (checkInput()) {
                    mSendMessageTask = new SendMessageTask();
                    mSendMessageTask.execute(new SendMessageParams[0]);
                }
            } else if (id == R.id.message_send_help) {
                // Opens the help screen by an action string, so it works only if some installed
                // component answers that action.
                Intent intent = new Intent();
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle",getString(R.string.message_marketing));
                intent.putExtra("helpModule",getString(R.string.member_module));
                startActivity(intent);
            } else if (id == R.id.message_send_left_message_recharge) {
                // Passes the balance label as displayed, including its unit suffix.
                startActivity(new Intent(MessageSendActivity.this,MessageLeftRecharge.class)
                        .putExtra("MessageLeftNum",mMessageLeftTv.getText().toString()));
            }

        }
    }
    /**
     * Fetches the remaining message balance and writes it to mMessageLeftTv with a unit suffix
     * appended.
     */
    private class MessageLeftTask extends AsyncTask<MessageTemplateRequestData, Void, MessageLeftResult> {
        JSONAccessorHeader accessor;
        LoadingDialog mProgressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MessageSendActivity.this, true);

        }

        @Override
        protected MessageLeftResult doInBackground(MessageTemplateRequestData... params) {
            accessor = new JSONAccessorHeader(MessageSendActivity.this, 1);
            MessageTemplateRequestData requestData = new MessageTemplateRequestData();
            requestData.setSessionId(mApplication.getmSessionId());
            // The sign is made before setNeedShopInfo, so that flag is set after signing.
            requestData.generateSign();
            requestData.setNeedShopInfo(1);
            MessageLeftResult resultLeft = accessor.execute(
                    Constants.MESSAGE_LEFT, requestData.tojson(),
                    Constants.HEADER, MessageLeftResult.class);
            return resultLeft;
        }

        @Override
        protected void onPostExecute(MessageLeftResult result) {
            super.onPostExecute(result);
            // Runs after the work is done, so cancelling here does not stop the result from being
            // handled below.
            stop();
            mProgressDialog.dismiss();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {
                        // A success with a null number is shown as zero messages.
                        if (result.getNumber() != null) {
                            mMessageLeftTv.setText(result.getNumber() + "条");
                        } else {
                            mMessageLeftTv.setText("0条");
                        }
                    }else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        LoginAgainTask.TokenResultListener loadReport = new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                new MessageLeftTask().execute(new MessageTemplateRequestData[0]);
                            }
                        };
                        new LoginAgainTask(MessageSendActivity.this, loadReport).execute();
                    } else {
                        // Falls back to the generic network error text when no exception code is
                        // given.
                        String message = result.getExceptionCode() != null ? result.getExceptionCode() : MessageSendActivity.this.getString(R.string.net_error);
                        ErrDialog errDialog = new ErrDialog(MessageSendActivity.this, message);
                        errDialog.show();
                    }
                } else {
                    // A response without a return code gets its own message, distinct from no
                    // response at all.
                    String message = MessageSendActivity.this.getString(R.string.return_message_null);
                    ErrDialog errDialog = new ErrDialog(MessageSendActivity.this, message, 1);
                    errDialog.show();
                }

            } else {
                String message = MessageSendActivity.this.getString(R.string.net_error);
                ErrDialog errDialog = new ErrDialog(MessageSendActivity.this, message);
                errDialog.show();
            }
        }

        /**
         * Acts on the task held in the activity field, which may be a different instance from the
         * one whose method is running.
         */
        private void stop() {
            if (mMessageLeftTask != null) {
                mMessageLeftTask.cancel(true);
            }
        }
    }
    /**
     * Builds the send request from the screen's fields, posts it, and reports the result in a
     * dialog.
     */
    private class SendMessageTask extends AsyncTask<SendMessageParams, Void, BaseResult> {
        LoadingDialog mProgressDialog;
        JSONAccessorHeader accessor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(MessageSendActivity.this, true);
            // Cancelling the loading dialog cancels the running send and clears the field, so
            // onPostExecute will not run for it.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mSendMessageTask != null) {
                        mSendMessageTask.stop();
                        mSendMessageTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing())
                mProgressDialog.show();
        }

        @Override
        protected BaseResult doInBackground(SendMessageParams... params) {
            accessor = new JSONAccessorHeader(MessageSendActivity.this, 1);
            SendMessageParams msendp = new SendMessageParams();
            msendp.setSessionId(mApplication.getmSessionId());
            // Dates are set only for a specific birthday range; empty or null bounds are skipped
            // one by one, so a request may carry only one of them.
            if(!mBIRTH_DAY.equals(getString(R.string.all))) {
                if (mDateFr != null && !mDateFr.equals("")) {
                    try {
                        msendp.setDateFrom(mFormatter.parse(mDateFr));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (mDateTo != null && !mDateTo.equals("")) {
                    try {
                        msendp.setDateTo(mFormatter.parse(mDateTo));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Empty strings are sent as they are when no card type or template id was chosen.
            msendp.setKindCardId(mCardTypeId);
            msendp.setCode(mTemplateCode);
            // values are quoted so that user text cannot break the JSON
            if(CommonUtils.isEmpty(mShortText)){
                msendp.setParams("{\"" + mLongTextKey + "\":" + JSONObject.quote(mYouhuiContent) + ",\"shopname\":" + JSONObject.quote(mShopName) + "}");
            }else {
                msendp.setParams("{\"" + mShortTextKey + "\":" + JSONObject.quote(mYouhuiName) + ",\"" + mLongTextKey + "\":" + JSONObject.quote(mYouhuiContent) + ",\"shopname\":" + JSONObject.quote(mShopName) + "}");
            }
            // The sign is made after every field is set, so it covers the final request.
            msendp.generateSign();
            BaseResult result  = accessor.execute(Constants.MESSAGE_SEND,msendp.tojson(),Constants.HEADER,
                    BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
            mProgressDialog.dismiss();
            if (result != null) {
                if(result.getReturnCode() != null){
                    if (result.getReturnCode().equals("success")) {
                        // Skips the success dialog if the activity is already finishing, since a
                        // dialog cannot be shown on a closing window.
                        if (isFinishing())
                            return;
                        final String message = MessageSendActivity.this.getString(R.string.message_send_success);
                        final ErrDialog errDialog = new ErrDialog(MessageSendActivity.this,
                                message,1);
                        errDialog.show();
                        // Closing the success dialog refreshes the balance so the count reflects
                        // the messages just sent.
                        errDialog.getIKnow().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                errDialog.dismiss();
                                mMessageLeftTask = new MessageLeftTask();
                                mMessageLeftTask.execute(new MessageTemplateRequestData[0]);
                            }
                        });
                    } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        LoginAgainTask.TokenResultListener loadReport = new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mSendMessageTask = new SendMessageTask();
                                mSendMessageTask.execute(new SendMessageParams[0]);
                            }
                        };
                        new LoginAgainTask(MessageSendActivity.this, loadReport).execute();
                    }else if (!com.ta.utdid2.android.utils.StringUtils.isEmpty(result.getExceptionMsg())) {
                        String message = result.getExceptionMsg();
                        ErrDialog errDialog = new ErrDialog(MessageSendActivity.this, message, 1);
                        errDialog.show();
                    } else {
                        String message = result.getExceptionCode() != null ? result.getExceptionCode() : MessageSendActivity.this.getString(R.string.net_error);
                        ErrDialog errDialog = new ErrDialog(MessageSendActivity.this, message);
                        errDialog.show();
                    }
                }else {
                    String message = MessageSendActivity.this.getString(R.string.return_message_null);
                    ErrDialog errDialog = new ErrDialog(MessageSendActivity.this, message, 1);
                    errDialog.show();
                }

            } else {
                String message = MessageSendActivity.this.getString(R.string.net_error);
                ErrDialog errDialog = new ErrDialog(MessageSendActivity.this, message);
                errDialog.show();
            }
        }

        /**
         * Cancels the task held in the field; called from onPostExecute, from the dialog's cancel
         * callback, and from onDestroy.
         */
        private void stop() {
            if (mSendMessageTask != null) {
                mSendMessageTask.cancel(true);
            }
        }
    }
}
