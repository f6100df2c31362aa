/*
 * Loads the shop's birthday SMS reminder settings from the server, shows them, and lets the user
 * change and save them. onCreate binds the views and starts BirthNotifySearchTask, whose result
 * goes to initviews. initviews fills the form and records the loaded values in STATUS, AHEAD_DAYS,
 * SENT_TIME, TEMPLATE_NAME and TEMPLATE_CONTENT as a baseline. The on/off toggle and the text
 * watchers compare the current form with that baseline, show the "not saved" markers and switch
 * the title bar into save mode. The save button runs checkInput and then BirthRemindTask, which
 * closes the screen on success; both tasks rerun themselves through LoginAgainTask when the server
 * returns one particular exception code.
 */
package com.ralsalor.retail.member.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.AdvanceDateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.common.MessageTemplateDialog;
import com.ralsalor.retail.member.common.SendTimeDialog;
import com.ralsalor.retail.member.data.SMSTemplateVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.BirthNotifySearchResult;
import com.ralsalor.retail.member.netData.BirthRemindSaveParams;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The fields ending in NSave are per-field "not saved" markers; each is visible only while its
 * field differs from the server baseline and is not the placeholder text.
 */
public class BirthdayRemindActivity extends TitleActivity{
	private ImageView 		  mOpenBirthRemind;
	private ImageView         mHelp;
	private TextView 		  mOpenBirthRemindNSave;
	/**
	 * Holds the detail rows (advance days, send time, template, content); it is visible only while
	 * the reminder toggle is selected.
	 */
	private LinearLayout 	  mBirthRemineDetail;		

	private LinearLayout 	  mAdvanceDateLl;
	private TextView          mAdvanceDateTv;
	private TextView  		  mAdvanceDateNSave;
	private LinearLayout 	  mSendTimeLl;
	private TextView 	      mSendTimeTv;
	private TextView 	      mSendTimeNSave;
	private LinearLayout	  mMessageTemplateLl;
	private TextView		  mMessageTemplateTv;
	private TextView		  mMessageTemplateNSave;
	private EditText		  mMessageContentEt;
	private TextView 		  mMessageContentNSave;

	private SendTimeDialog          mSendTimeDialog;
	private AdvanceDateDialog       mAdvanceDateDialog;
	private MessageTemplateDialog   mMessageTemplateDialog;
	
	private ImageButton mRight;
	
	private BirthRemindTask mBirthRemindTask;
	private BirthNotifySearchTask mBirthNotifySearchTask;
	
	/**
	 * Last values picked in the dialogs; mAdvanceDate also seeds AdvanceDateDialog, but only when
	 * that dialog is first created.
	 */
	private String mAdvanceDate = "";
	private String mSendTime = "";
	private String mMessageTemplate = "";
	protected String mMessageContent;
	
	/**
	 * Template id sent on save; it stays empty when no template is chosen or the template dialog
	 * reports the "ListIsNull" id.
	 */
	protected String mMessageId = "";
	/**
	 * mSTATUS is the toggle's current state (1 on, 0 off); STATUS is the state loaded from the
	 * server, and the two are compared to decide whether anything changed.
	 */
	private Short mSTATUS = 0;
	private Short STATUS = 0;
	/**
	 * Server baseline values; AHEAD_DAYS stays -1 until initviews runs, and the checks compare it
	 * with the advance-date label through String.valueOf.
	 */
	private Short AHEAD_DAYS = -1;
	private String SENT_TIME = "";
	private String TEMPLATE_NAME = "";
	private String TEMPLATE_CONTENT = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.birthday_remind_layout);
		findViews();
		// The text watchers are attached only at the end of initviews, so the setText calls that
		// fill in the loaded values do not switch the screen into save mode.
		mBirthNotifySearchTask = new BirthNotifySearchTask();
		mBirthNotifySearchTask.execute();
		addListeners();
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
		// Stops any running request so a task cannot update this activity's views after it is
		// destroyed.
		if (mBirthRemindTask != null){
            mBirthRemindTask.stop();
		}
		if (mBirthNotifySearchTask != null){
			mBirthNotifySearchTask.stop();
        }
        super.onDestroy();
	}
	
	/**
	 * One shared watcher serves all four fields, and any edit re-checks every field against the
	 * baseline, not only the field that changed.
	 */
	private void textChange(){
		TextChangeListener textchange = new TextChangeListener();
		mAdvanceDateTv.addTextChangedListener(textchange);
		mSendTimeTv.addTextChangedListener(textchange);
		mMessageTemplateTv.addTextChangedListener(textchange);
		mMessageContentEt.addTextChangedListener(textchange);
	}
	
	private void addListeners(){
		ButtonListener listener = new ButtonListener();
		mOpenBirthRemind.setOnClickListener(listener);
		mAdvanceDateLl.setOnClickListener(listener);
		mSendTimeLl.setOnClickListener(listener);
		mMessageTemplateLl.setOnClickListener(listener);
		mHelp.setOnClickListener(listener);
	}
	
	/**
	 * Called on every detected change; it sets a new click listener on the title bar button
	 * returned by change2saveMode each time, so only the latest listener is active. A click saves
	 * only if checkInput passes.
	 */
	public void SaveAndCancleListeners(){
		mRight = change2saveMode();
		change2saveFinishMode();
		mRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(checkInput()){
					doSaveBirthRemindRequst();
				}
			}
		});
	}
	
	private void doSaveBirthRemindRequst(){
		mBirthRemindTask = new BirthRemindTask();
		mBirthRemindTask.execute();
	}
	
	/**
	 * Checks that the required fields are filled in while the reminder is on.
	 */
	private boolean checkInput() {
		// Checks run only when the toggle is on; a label that is empty or still shows the
		// please_select placeholder counts as unset. The message content is not checked, and
		// turning the reminder off always passes.
		if(mSTATUS == 1){
			if(mAdvanceDateTv.getText().toString().equals("") || mAdvanceDateTv.getText().toString().equals(getString(R.string.please_select))){
				new ErrDialog(this,
						getString(R.string.select_remind_time),
						1).show();
				return false;
			}else if(mSendTimeTv.getText().toString().equals("") || mSendTimeTv.getText().toString().equals(getString(R.string.please_select))){
				new ErrDialog(this, 
						getString(R.string.select_send_time),
						1).show();
				return false;
			}else if(mMessageTemplateTv.getText().toString().equals("") || mMessageTemplateTv.getText().toString().equals(getString(R.string.please_select))){
				new ErrDialog(this,
						getString(R.string.select_template_name),
						1).show();
				return false;
			}
		}
		return true;
	}
	
	private void showAdvanceDateDialog(){
		// The dialog is built once and reused, so later openings keep whatever it last showed; the
		// confirm and cancel listeners are attached only at creation.
		if(mAdvanceDateDialog == null){
			mAdvanceDateDialog = new AdvanceDateDialog(this, mAdvanceDate);
			mAdvanceDateDialog.show();
			mAdvanceDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirm copies the dialog's value into both mAdvanceDate and the label; the
					// label change fires the text watcher.
					mAdvanceDate = mAdvanceDateDialog.getCurrentData();
					mAdvanceDateTv.setText(mAdvanceDate);
					mAdvanceDateDialog.dismiss();
				}
			});
			mAdvanceDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	mAdvanceDateDialog.dismiss();
                }
            });
		}
		else{
			mAdvanceDateDialog.show();
		}
	}
	
	private void showSendTimeDialog(){
		if(mSendTimeDialog == null){
			mSendTimeDialog = new SendTimeDialog(this);
			mSendTimeDialog.show();
			// Starts the picker at the time already shown unless the label still holds the
			// placeholder.
			if(!mSendTimeTv.getText().toString().equals(getString(R.string.please_select))){
				mSendTimeDialog.updateTime(mSendTimeTv.getText().toString());
			}
			mSendTimeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSendTime = mSendTimeDialog.getCurrentData();
					if(mSendTime != null){
						// Only the hour is zero-padded. For example, "9:30" gives hour 9, which is
						// below 10, so the label becomes "09:30". The minutes are used as
						// returned. If getCurrentData is null, the label is left unchanged.
						String hour = mSendTime.split(":")[0];
						String min = mSendTime.split(":")[1];
						if(Integer.parseInt(hour) < 10){
							hour = "0" + hour;
						}
						mSendTimeTv.setText(hour +":"+ min);
					}
					mSendTimeDialog.dismiss();
				}
			});
			mSendTimeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	mSendTimeDialog.dismiss();
                }
            });
		}
		else{
			mSendTimeDialog.show();
		}
	}
	
	private void findViews() {
		setTitleRes(R.string.birthday_remind);
		showBackbtn();
		
		mOpenBirthRemind = (ImageView) findViewById(R.id.birthday_remind_image_no);
		mOpenBirthRemindNSave = (TextView)findViewById(R.id.birthday_remind_image_button_no_save);
		mBirthRemineDetail = (LinearLayout)findViewById(R.id.birthday_remind_specific_content);
		mAdvanceDateLl = (LinearLayout)findViewById(R.id.birthday_remind_advance_date_ll);
		mAdvanceDateTv = (TextView)findViewById(R.id.birthday_remind_advance_date_tv);
		mAdvanceDateNSave = (TextView)findViewById(R.id.birthday_remind_advance_date_no_save);
		
		mSendTimeLl = (LinearLayout)findViewById(R.id.birthday_remind_send_time_ll);
		mSendTimeTv = (TextView)findViewById(R.id.birthday_remind_send_time_tv);
		mSendTimeNSave = (TextView)findViewById(R.id.birthday_remind_send_time_no_save);
		
		mMessageTemplateLl = (LinearLayout)findViewById(R.id.birthday_remind_message_template_ll);
		mMessageTemplateTv = (TextView)findViewById(R.id.birthday_remind_message_template_tv);
		mMessageTemplateNSave = (TextView)findViewById(R.id.birthday_remind_message_template_no_save);
		
		mMessageContentEt = (EditText)findViewById(R.id.birthday_remind_message_content_et);
		mMessageContentNSave = (TextView)findViewById(R.id.birthday_remind_message_content_no_save);
		mHelp = (ImageView) findViewById(R.id.member_info_help);
	}
	
	public void showMessageTemplateDialog(){
		// Unlike the other two dialogs, this one is created fresh each time and told the current
		// mMessageId so it can mark the current template.
		mMessageTemplateDialog = new MessageTemplateDialog(this);
		mMessageTemplateDialog.show();
		mMessageTemplateDialog.updateType(mMessageId);
		mMessageTemplateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null name or null content clears the matching view, so choosing nothing wipes
				// both the template label and the content.
				if(mMessageTemplateDialog.getCurrentData() != null){
					mMessageTemplate = mMessageTemplateDialog.getCurrentData();
					mMessageTemplateTv.setText(mMessageTemplate);
				}else{
					mMessageTemplateTv.setText("");
				}
				
				if(mMessageTemplateDialog.getCurrentContent()!=null){
					mMessageContent = mMessageTemplateDialog.getCurrentContent();
					mMessageContentEt.setText(mMessageContent);
				}else{
					mMessageContentEt.setText("");
				}
				
				if(mMessageTemplateDialog.getCurrentId() != null){
					mMessageId = mMessageTemplateDialog.getCurrentId();
					// The "ListIsNull" id from the dialog resets the id, puts the placeholder back
					// on the label and clears the content.
					if(mMessageId.equals("ListIsNull")){
						mMessageId = "";
						mMessageTemplateTv.setText(getString(R.string.please_select));
						mMessageContentEt.setText("");
					}
				}else{
					mMessageId = "";
				}
				mMessageTemplateDialog.dismiss();
			}
		});
		mMessageTemplateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	mMessageTemplateDialog.dismiss();
            }
        });
	}
	
	private class ButtonListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Each tap flips the toggle's selection, mSTATUS and the visibility of the detail
			// rows.
			if(id == R.id.birthday_remind_image_no){
				if(!mOpenBirthRemind.isSelected()){
					mOpenBirthRemind.setSelected(true);
					mSTATUS = 1;
					mBirthRemineDetail.setVisibility(View.VISIBLE);
				}else{
					mOpenBirthRemind.setSelected(false);
					mSTATUS = 0;
					mBirthRemineDetail.setVisibility(View.GONE);
				}
				// If the new state differs from the baseline, show the marker and enter save mode.
				// If it matches and the baseline is on, save mode is still entered when any field
				// differs. For example, baseline on with AHEAD_DAYS 3: toggling off and on again
				// with the label still "3" and the other fields untouched shows the back button.
				if(mSTATUS != STATUS){
					mOpenBirthRemindNSave.setVisibility(View.VISIBLE);
					SaveAndCancleListeners();
				}else{
					mOpenBirthRemindNSave.setVisibility(View.INVISIBLE);	
					if(STATUS == 1){
						if((mAdvanceDateTv.getText().toString().equals(String.valueOf(AHEAD_DAYS)) || mAdvanceDateTv.getText().toString().equals(getString(R.string.please_select)))
								&& 
								(mSendTimeTv.getText().toString().equals(SENT_TIME) || mSendTimeTv.getText().toString().equals(getString(R.string.please_select)))
								&&
								(mMessageTemplateTv.getText().toString().equals(TEMPLATE_NAME) || mMessageTemplateTv.getText().toString().equals(getString(R.string.please_select)))
								&& 
								(mMessageContentEt.getText().toString().equals(TEMPLATE_CONTENT) || mMessageContentEt.getText().toString().equals(getString(R.string.please_select)))
								)
								showBackbtn();
							else{
								SaveAndCancleListeners();
							}
					}else{
						showBackbtn();
					}
				}
			}else if(id == R.id.member_info_help){
				// Opens the shared help screen with the "birthdayRemind_Msg" key and this screen's
				// title.
				startActivity(new Intent(
						BirthdayRemindActivity.this,
						HelpInfoActivity.class)
						.putExtra("helps",
								"birthdayRemind_Msg")
						.putExtra("title",
								getTitleText()));
			}else if(id == R.id.birthday_remind_advance_date_ll){
				showAdvanceDateDialog();
			}else if(id == R.id.birthday_remind_send_time_ll){
				showSendTimeDialog();
			}else if(id == R.id.birthday_remind_message_template_ll){
				showMessageTemplateDialog();
			}
		}
	}
	
	private class TextChangeListener implements TextWatcher{
		@Override
		public void afterTextChanged(Editable s) {
			// Shows the back button only when the toggle state matches the baseline and every
			// field equals its baseline or the placeholder; otherwise save mode is entered. Each
			// field's marker is then set on its own below.
			if(mSTATUS == STATUS && 
					(mAdvanceDateTv.getText().toString().equals(String.valueOf(AHEAD_DAYS)) 
					|| mAdvanceDateTv.getText().toString().equals(getString(R.string.please_select))) 
					&& (mSendTimeTv.getText().toString().equals(SENT_TIME)
					|| mSendTimeTv.getText().toString().equals(getString(R.string.please_select))) 
					&& (mMessageTemplateTv.getText().toString().equals(TEMPLATE_NAME) 
					|| mMessageTemplateTv.getText().toString().equals(getString(R.string.please_select))) 
					&& (mMessageContentEt.getText().toString().equals(TEMPLATE_CONTENT) 
					|| mMessageContentEt.getText().toString().equals(getString(R.string.please_select)))
				)
				showBackbtn();
			else{
				SaveAndCancleListeners();
			}
			if(mAdvanceDateTv.getText().toString().equals(String.valueOf(AHEAD_DAYS)) 
					|| mAdvanceDateTv.getText().toString().equals(getString(R.string.please_select))){
				mAdvanceDateNSave.setVisibility(View.INVISIBLE);
			}else{
				mAdvanceDateNSave.setVisibility(View.VISIBLE);
			}
			if(mSendTimeTv.getText().toString().equals(SENT_TIME) 
					|| mSendTimeTv.getText().toString().equals(getString(R.string.please_select))){
				mSendTimeNSave.setVisibility(View.INVISIBLE);
			}else{
				mSendTimeNSave.setVisibility(View.VISIBLE);
			}
			if(mMessageTemplateTv.getText().toString().equals(TEMPLATE_NAME)
					|| mMessageTemplateTv.getText().toString().equals(getString(R.string.please_select))){
				mMessageTemplateNSave.setVisibility(View.INVISIBLE);
			}else{
				mMessageTemplateNSave.setVisibility(View.VISIBLE);
			}
			if(mMessageContentEt.getText().toString().equals(TEMPLATE_CONTENT)
					|| mMessageContentEt.getText().toString().equals(getString(R.string.please_select))){
				mMessageContentNSave.setVisibility(View.INVISIBLE);
			}else{
				mMessageContentNSave.setVisibility(View.VISIBLE);
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	/**
	 * Called only after a successful search. A null status is treated like status 0: the toggle is
	 * off and the details are hidden. Focusable is set to match the loaded state.
	 */
	public void initviews(BirthNotifySearchResult result){
		if(result.getStatus() != null){
			STATUS = result.getStatus();
			if(result.getStatus() == 1){
				mOpenBirthRemind.setFocusable(true);
				mOpenBirthRemind.setSelected(true);
				mBirthRemineDetail.setVisibility(View.VISIBLE);
				
				if(result.getAheadDays() != null){
					// The advance-day count goes to the label, the baseline and mAdvanceDate; if
					// it is missing, the baseline becomes 0 and the label keeps its layout text.
					mAdvanceDateTv.setText(String.valueOf(result.getAheadDays()));
					AHEAD_DAYS = result.getAheadDays();
					mAdvanceDate = String.valueOf(result.getAheadDays());
				}else{
					AHEAD_DAYS = 0;
				}
				
				if(result.getSendTime() != null){
					// Keeps only the first two colon-separated parts, so "08:30:00" is shown and
					// stored as "08:30". A value with no colon would throw
					// ArrayIndexOutOfBoundsException at index 1.
					mSendTimeTv.setText(result.getSendTime().split("\\:")[0] + ":" + result.getSendTime().split("\\:")[1]);
					SENT_TIME = result.getSendTime().split("\\:")[0] + ":" + result.getSendTime().split("\\:")[1];
				}else{
					SENT_TIME = "";
				}
				
				// The template is looked up in the list cached on mApplication; with no id or an
				// empty list, the name and content baselines stay "".
				if(result.getTemplateId() !=null && mApplication.getmMessageTemplteList() != null && mApplication.getmMessageTemplteList().size()>0){
					List<SMSTemplateVo> mMessageTemplteList = mApplication.getmMessageTemplteList();
					for(SMSTemplateVo vo: mMessageTemplteList){
						if(vo != null && vo.getTemplateId() !=null){
							// Every visited non-null id is written to mMessageId, so after the
							// loop it holds the matching id if one is found, otherwise the last
							// non-null id in the list.
							mMessageId = vo.getTemplateId();
							// Matching uses equals on the template id.
							if(vo.getTemplateId().equals(result.getTemplateId())){
								if(vo.getName() != null){
									mMessageTemplateTv.setText(vo.getName());
									TEMPLATE_NAME = vo.getName();
								}else{
									TEMPLATE_NAME = "";
								}
								if(vo.getContent() != null){
									mMessageContentEt.setText(vo.getContent());
									TEMPLATE_CONTENT = vo.getContent();
								}else{
									TEMPLATE_CONTENT = "";
								}
								break;
							}
						}
					}
				}
			}else{
				mOpenBirthRemind.setFocusable(false);
				mOpenBirthRemind.setSelected(false);
				mBirthRemineDetail.setVisibility(View.GONE);
			}
		}else{
			STATUS = 0;
			mOpenBirthRemind.setFocusable(false);
			mOpenBirthRemind.setSelected(false);
			mBirthRemineDetail.setVisibility(View.GONE);
		}
		// The watchers are attached only now that the views hold the loaded values.
		textChange();
	}
	
	private class BirthNotifySearchTask
	extends AsyncTask<BaseRequestData, Void, BirthNotifySearchResult>{
		LoadingDialog mProgressDialog;
		JSONAccessorHeader accessor;
		
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			mProgressDialog = new LoadingDialog(BirthdayRemindActivity.this, true);
			// Cancelling the loading dialog stops this task and clears the field, so onDestroy
			// does not stop it again.
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

				public void onCancel(DialogInterface dialog) {
					if(mBirthNotifySearchTask != null){
						mBirthNotifySearchTask.stop();
						mBirthNotifySearchTask = null;
					}
				}
				
			});
			if (!mProgressDialog.isShowing()){
				mProgressDialog.show();
			}
		}
		
		@Override
		protected BirthNotifySearchResult doInBackground(BaseRequestData... params){
				accessor = new JSONAccessorHeader(BirthdayRemindActivity.this, 1);
				BaseRequestData param = new BaseRequestData();
				param.setSessionId(mApplication.getmSessionId());
				// The signature is generated after the session id is set and before the request is
				// serialised with tojson.
				param.generateSign();
				BirthNotifySearchResult result = accessor.execute("https://retail.example/serviceCenter/api/sms/birthdayNotify", param.tojson(), Constants.HEADER, BirthNotifySearchResult.class);
			return result;
		}
		
		@Override
		protected void onPostExecute(BirthNotifySearchResult result){
			super.onPostExecute(result);
			// stop also cancels mBirthRemindTask if one exists, and it runs before the result is
			// handled.
			stop();
			mProgressDialog.dismiss();
			if(result != null){
				if(result.getReturnCode() != null){
					// On success the form is filled. A particular exception code runs
					// LoginAgainTask, which starts a fresh search when it succeeds. Any other code
					// is shown in an ErrDialog. A missing return code or a null result shows
					// return_message_null or net_error instead.
					if("success".equals(result.getReturnCode())){
						initviews(result);
					}else if (result.getExceptionCode().equals("CS_MSG_000019")) {
						new LoginAgainTask(
								BirthdayRemindActivity.this,(new LoginAgainTask.TokenResultListener() {
									public void onSuccessDo() {
										mBirthNotifySearchTask = new BirthNotifySearchTask();
										mBirthNotifySearchTask.execute();
									}
								})).execute();
					} else {
						new ErrDialog(BirthdayRemindActivity.this, result.getExceptionCode())
								.show();
					}
				}else{
					new ErrDialog(
							BirthdayRemindActivity.this,
							getString(R.string.return_message_null),
							1).show();
				}
			}else{
				new ErrDialog(
						BirthdayRemindActivity.this,
						getString(R.string.net_error))
						.show();
			}
		}
		
		/**
		 * Cancels the task with interruption allowed and stops the accessor's request if one was
		 * made.
		 */
		private void stop() {
			cancel(true);
			if (accessor != null) {
				accessor.stop();
			}
			if (mBirthRemindTask != null) {
				mBirthRemindTask.cancel(true);
			}
		}
	}
	
	private class BirthRemindTask 
	extends AsyncTask<BirthRemindSaveParams, Void, BaseResult>{
		LoadingDialog mProgressDialog;
		JSONAccessorHeader accessor;
		
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			mProgressDialog = new LoadingDialog(BirthdayRemindActivity.this, true);
			// Cancelling the loading dialog stops the save and clears the field.
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

				public void onCancel(DialogInterface dialog) {
					if(mBirthRemindTask != null){
						mBirthRemindTask.stop();
						mBirthRemindTask = null;
					}
				}
				
			});
			if (!mProgressDialog.isShowing()){
				mProgressDialog.show();
			}
		}
		
		@Override
		protected BaseResult doInBackground(BirthRemindSaveParams... params){
				accessor = new JSONAccessorHeader(BirthdayRemindActivity.this, 1);
				BirthRemindSaveParams param = new BirthRemindSaveParams();
				param.setSessionId(mApplication.getmSessionId());
				// The status sent is read from the toggle's selection at send time, and mSTATUS is
				// updated to match.
				if(mOpenBirthRemind.isSelected()){
					mSTATUS = 1;
				}else{
					mSTATUS = 0;
				}
				param.setStatus(mSTATUS);
				if(mSTATUS == 1){
					// Short.parseShort needs a number in short range; checkInput has already
					// rejected an empty label or the placeholder while the reminder is on. When
					// the reminder is off, only the status is sent.
					if(!(mAdvanceDateTv.getText().toString().equals(""))){
						param.setAheadDays(Short.parseShort(mAdvanceDateTv.getText().toString()));
					}
					// The send time is sent exactly as shown, for example "09:30", together with
					// the template id in mMessageId.
					param.setSendTime(mSendTimeTv.getText().toString());
					param.setTemplateId(mMessageId);
				}
				param.generateSign();
				BaseResult result = accessor.execute("https://retail.example/serviceCenter/api/sms/saveBirthdayNotify", param.tojson(), Constants.HEADER, BaseResult.class);
			return result;
		}
		
		@Override
		protected void onPostExecute(BaseResult result){
			super.onPostExecute(result);
			stop();
			mProgressDialog.dismiss();
			if(result != null){
				if(result.getReturnCode() != null){
					if("success".equals(result.getReturnCode())){
						// A successful save closes the screen without updating the baseline.
						finish();
					}else if (result.getExceptionCode().equals("CS_MSG_000019")) {
						new LoginAgainTask(
								BirthdayRemindActivity.this,(new LoginAgainTask.TokenResultListener() {
									public void onSuccessDo() {
										mBirthRemindTask = new BirthRemindTask();
										mBirthRemindTask.execute();
									}
								})).execute();
					} else {
						// Non-success codes are handled as in the search task: that exception code
						// triggers LoginAgainTask, which reruns the save when it succeeds, and any
						// other code is shown in an ErrDialog.
						new ErrDialog(BirthdayRemindActivity.this, result.getExceptionCode())
								.show();
					}
				}else{
					new ErrDialog(
							BirthdayRemindActivity.this,
							getString(R.string.return_message_null),
							1).show();
				}
			}else{
				new ErrDialog(
						BirthdayRemindActivity.this,
						getString(R.string.net_error))
						.show();
			}
		}
		
		/**
		 * Stops the accessor's request and cancels the task held in mBirthRemindTask.
		 */
		private void stop() {
			if (accessor != null) {
				accessor.stop();
			}
			if (mBirthRemindTask != null) {
				mBirthRemindTask.cancel(true);
			}
		}
	}
}
