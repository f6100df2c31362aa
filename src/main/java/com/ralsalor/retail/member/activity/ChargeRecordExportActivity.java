/*
 * Exports recharge records to an email address. The address field is pre-filled from shared
 * preferences, and a clear icon appears while the field is focused or being edited and is not
 * empty. Send checks that the address is present and valid, saves it back to the same preferences,
 * then runs ExporTask. The task shows a cancellable loading dialog and posts a signed request
 * carrying the shop id and email. On success the activity closes once the user acknowledges; a
 * session-expired code triggers a re-login and retry; other outcomes show an error dialog.
 */
package com.ralsalor.retail.member.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.ChargeRecordExportRequestData;
import com.ralsalor.retail.member.util.EmailCheck;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

/**
 * 充值记录导出
 */
public class ChargeRecordExportActivity extends TitleActivity {

	/** 店铺ID **/
	private String mShopId;

	/** 开始时间 **/
	private Long mStartTime;

	/** 结束时间 **/
	private Long mEndTime;

	private String mSearchCode;

	private EditText mEmail;

	private Button mSend;

	/** 导出 **/
	private ExporTask mExporTask;

	private ImageView mTextDelete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_export_layout);

		mShopId = getIntent().getStringExtra("intent_export_shopid");
		// A missing extra gives 0.
		mStartTime = getIntent().getLongExtra("intent_export_st", 0L);
		mEndTime = getIntent().getLongExtra("intent_export_et", 0L);

		mSearchCode = getIntent().getStringExtra("intent_export_searchcode");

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

	/**
	 * 结束stop
	 */
	@Override
	protected void onDestroy() {
		if (mExporTask != null) {
			mExporTask.stop();
		}
		super.onDestroy();
	}

	private void findViews() {
		setTitleRes(R.string.report_export);
		showBackbtn();
		// Same preferences file and PREF_EMAIL key that the send button writes, so the last
		// address sent is shown again; the default is an empty field.
		SharedPreferences config = getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
		mEmail = (EditText) findViewById(R.id.r_e_email);
		mEmail.setText(config.getString("PREF_EMAIL", ""));
		mSend = (Button) findViewById(R.id.r_e_send);
		mTextDelete = (ImageView) findViewById(R.id.r_e_email_textdelete);
	}

	private void addListener() {

		mEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// The clear icon is shown exactly when the field has text.
				String temp = arg0.toString();
				if (temp.length() == 0) {
					mTextDelete.setVisibility(View.GONE);
				} else {
					mTextDelete.setVisibility(View.VISIBLE);
				}

			}
		});
		mEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				// Gaining focus shows the icon only if text exists; losing focus always hides it.
				if (arg1 && mEmail.getText().toString().length() > 0) {
					mTextDelete.setVisibility(View.VISIBLE);
				} else {
					mTextDelete.setVisibility(View.GONE);
				}

			}
		});

		mTextDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clearing the text fires afterTextChanged, which hides the clear icon.
				mEmail.setText("");

			}
		});

		mSend.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CommonUtils.requestFocus(mSend);
				// Only exactly empty text is caught here; anything else, including spaces, goes to
				// EmailCheck.
				if (mEmail.getText().toString().equals("")) {
					new ErrDialog(ChargeRecordExportActivity.this,
							getString(R.string.report_export_email_cont_null), 1).show();
					mEmail.requestFocus();
				} else {

					if (!new EmailCheck().checkEmail(mEmail.getText().toString())) {
						new ErrDialog(ChargeRecordExportActivity.this,
								getString(R.string.member_info_detail_email_wrong), 1).show();
						mEmail.requestFocus();
					} else {
						// The address is stored with a blocking commit before the export starts,
						// so it is remembered even if the export then fails.
						SharedPreferences config = getSharedPreferences("RETAIL_PREFERENCE_KEY",
								Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = config.edit();
						editor.putString("PREF_EMAIL", mEmail.getText().toString());
						editor.commit();
						// Each valid send builds a new task, because an AsyncTask instance can
						// execute only once.
						mExporTask = new ExporTask();
						mExporTask.execute();
					}
				}
				
			}
		});

	}

	private void initViews() {

	}

	/**
	 * chageRecordExport
	 *
	 */
	private class ExporTask extends AsyncTask<ChargeRecordExportRequestData, Void, BaseResult> {
		LoadingDialog mProgressDialog;
		JSONAccessorHeader accessor = new JSONAccessorHeader(ChargeRecordExportActivity.this, 1);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = new LoadingDialog(ChargeRecordExportActivity.this, true);
			// Cancelling the loading dialog stops the request and clears mExporTask.
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					if (mExporTask != null) {
						mExporTask.stop();
						mExporTask = null;
					}

				}
			});

			if (!mProgressDialog.isShowing()) {
				mProgressDialog.show();
			}
		}

		@Override
		protected BaseResult doInBackground(ChargeRecordExportRequestData... params) {
			ChargeRecordExportRequestData param = new ChargeRecordExportRequestData();

			param.setSessionId(mApplication.getmSessionId());
			// The signature is generated after the session id is set and before the shop id and
			// email are added.
			param.generateSign();

			param.setShopId(mShopId);
			param.setEmail(mEmail.getText().toString());

			BaseResult result = accessor.execute(
					"https://api.shop.example/serviceCenter/api/RechargeRecord/export/",
					new Gson().toJson(param), Constants.HEADER, BaseResult.class);

			return result;
		}

		@Override
		protected void onPostExecute(BaseResult result) {
			super.onPostExecute(result);

			// The dialog is dismissed and the task released before the result is handled, so a
			// retry below can store its new task in mExporTask.
			mProgressDialog.dismiss();
			stop();

			if (result != null) {
				// On success the dialog's acknowledge button both dismisses it and finishes the
				// activity.
				if (result.getReturnCode().equals("success")) {
					final ErrDialog errDialog = new ErrDialog(ChargeRecordExportActivity.this,
							getString(R.string.member_info_export_success), 1);
					errDialog.show();
					errDialog.getIKnow().setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							errDialog.dismiss();
							finish();
						}
					});

				} else if (result.getExceptionCode().equals("CS_MSG_000019")) {
					new LoginAgainTask(ChargeRecordExportActivity.this, new LoginAgainTask.TokenResultListener() {

						@Override
						public void onSuccessDo() {

							mExporTask = new ExporTask();
							mExporTask.execute();
						}
					}).execute();
				} else {
					new ErrDialog(ChargeRecordExportActivity.this, result.getExceptionCode()).show();

				}
			} else {
				// A null result is reported as a network error.
				new ErrDialog(ChargeRecordExportActivity.this, getString(R.string.net_error)).show();

			}
		}

		/**
		 * Called on completion, on dialog cancel and from onDestroy. It stops and drops the
		 * accessor, then cancels and clears whatever task mExporTask holds; the null checks make
		 * repeated calls harmless.
		 */
		private void stop() {
			if (accessor != null) {
				accessor.stop();
				accessor = null;
			}

			if (mExporTask != null) {
				mExporTask.cancel(true);
				mExporTask = null;
			}

		}
	}

}
