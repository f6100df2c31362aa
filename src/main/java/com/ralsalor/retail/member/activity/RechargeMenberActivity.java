/*
 * Shows a member card's details passed in through the Intent and lets the user pick a recharge
 * rule and a payment method, enter an amount, and submit a recharge to the server. onCreate reads
 * the extras, binds the views, starts PayTask to load the payment methods into two parallel lists,
 * and then attaches listeners. The recharge-rule dialog sets the rule amount and the present money
 * and points. The amount watcher clears those gifts while the typed amount is below the rule
 * amount. The button runs checkInput, then a confirm dialog, then RechargeTask, which returns the
 * new balance, card type and points via setResult. Both tasks re-run themselves after
 * LoginAgainTask succeeds when the server returns one specific exception code.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.common.RechargeTypeDialog;
import com.ralsalor.retail.member.data.PayMentVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.RechargeParam;
import com.ralsalor.retail.member.netData.RechargeResult;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 会员充值页面 RechargeMenberActivity
 * 
 */
public class RechargeMenberActivity extends TitleActivity {
	private TextView mCardCodeTv;
	private TextView mNameTv;
	private TextView mMobileTv;
	private TextView mCardTypeTv;
	private TextView mCardMoneyTv;
	private TextView mCardGiftTv;
	private TextView mGiftTv;
	private TextView mGiftPointNSave;
	private RelativeLayout mRechargeTypeRl;
	private TextView mRechargeTypeTv;
	private EditText mRechargeNumTv;
	private RechargeTypeDialog mTypeDialog;
	private RechargeTask mRechargeTask;
	private Button mRechargeBtn;
	private AlertDialog mDialog;
	private ImageButton mBack;
	private PayTask mPayTask;
	private RelativeLayout mPayTypeRl;
	private TextView mPayTypeTv;
	private TextView mPayTypeNSave;
	/**
	 * The *NSave views are markers: each is shown when its matching field holds a value. For
	 * example, mRechargeNumNSave is shown while the amount is non-empty, and mGiftMoneyNSave is
	 * shown while the gift amount parses to non-zero.
	 */
	private TextView mRechargeTypeNSave;
	private  TextView mRechargeNumNSave;
	private ImageView mRechargeNumDelete;
	private  TextView mGiftMoneyTv;
	private  TextView mGiftMoneyNSave;
	/**
	 * Built once in initIntentViews from the mobile number and the current time. Every
	 * RechargeTask started by this screen, including a retry after re-login, sends this same
	 * value.
	 */
	private String token;
	/**
	 * -1 when the extra is absent; RechargeTask only sends it when it is not -1.
	 */
	private long LAST_VAR;
	/**
	 * Not used for display; it is copied unchanged into the success result Intent.
	 */
	private int POSITION;
	// 会员卡Id
	private String mCardId = "";
	private String mCardCode = "";
	private String mUsrName = "";
	private String mCustomrId = "";
	private String mTelephone = "";
	private String mTypeId = "";
	private String mCardType = "";
	private String mBalance = "";
	private String mPoint = "";
	// 充值类型
	private String mTYPE = "";
	/**
	 * Amount of the selected rule, which the amount watcher compares against. It stays 0 until a
	 * rule with an amount is chosen, so until then no non-negative amount counts as too small.
	 */
	private BigDecimal mRechargeNum = new BigDecimal(0);
	// 赠送金额
	private BigDecimal mPresentMoney = new BigDecimal(0.0);
	protected Integer mPresentPoint = 0;
	/**
	 * Scratch value reused for each parse-and-compare step in the dialog callback and the watcher.
	 */
	private BigDecimal mNum=new BigDecimal(0);
	private BigDecimal ZERO = new BigDecimal(0);
	private String mFirst = "";

	private CommonSelectTypeDialog mPayTypeDialog;
	/**
	 * Null until PayTask preselects the first method or the user picks one. It is sent only when
	 * the pay type text is non-empty.
	 */
	private Short mPayTypeVal;//支付类型的值
	// 支付类型名字List
	private ArrayList<String> mPayNameList = new ArrayList<String>();
	// 支付类型的值List
	private ArrayList<String> mPayValList = new ArrayList<String>();
		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_menber_layout);
		// Must run before findViews, which uses mUsrName as the title.
		getIntents();
		findViews();
		
		// Runs while the user fills the form. Until it finishes, the payment dialog's list is
		// empty.
		mPayTask = new PayTask();
		mPayTask.execute();
		
		// Needs the views bound by findViews because it writes into them and attaches the amount
		// watcher.
		initIntentViews();
		addListener();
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
		// Cancelling here clears the task fields and means an AsyncTask that has not yet delivered
		// will not run onPostExecute.
		if (mRechargeTask != null) {
			mRechargeTask.stop();
		}
		if (mPayTask != null) {
			mPayTask.stop();
		}
		super.onDestroy();
	}

	/** 初始化意图传入的参数 */
	private void initIntentViews() {
		// A missing extra leaves the field null; such fields are skipped and keep the layout's
		// text.
		if (mCardCode != null) {
			mCardCodeTv.setText(mCardCode);
		}
		if (mUsrName != null){
			mNameTv.setText(mUsrName);
		}
		if (mTelephone != null){
			mMobileTv.setText(mTelephone);
		}
		if (mCardType != null){
			mCardTypeTv.setText(mCardType);
		}
		if (mBalance != null){
			mCardMoneyTv.setText(mBalance);
		}
		if (mPoint != null){
			mCardGiftTv.setText(mPoint);
		}
		// Gifts start at zero until a recharge rule is chosen.
		mGiftMoneyTv.setText("0.00");
		mGiftTv.setText("0");
		TextChangeListener textchange = new TextChangeListener();
		mRechargeNumTv.addTextChangedListener(textchange);
		token = CommonUtils.MD5(mTelephone + String.valueOf(System.currentTimeMillis()));
	}

	private void getIntents() {
		Intent intent = getIntent();
		mCardId = intent.getStringExtra("INTENT_CARD_ID");
		mCardCode = intent.getStringExtra("INTENT_CARD_CODE");
		mUsrName = intent.getStringExtra("intet_menber_name");
		mCustomrId = intent.getStringExtra("intet_customerid");
		mTelephone = intent.getStringExtra("intent_mobile");
		mCardType = intent.getStringExtra("INTENT_CARD_TYPE");
		mBalance = intent.getStringExtra("INTENT_CARD_BALANCE");
		mPoint = intent.getStringExtra("intent_point");
		LAST_VAR = intent.getLongExtra("intet_lastver", -1);
		POSITION = intent.getIntExtra("intent_position", -1);
	}

	private void findViews() {
		if (mUsrName != null) {
			setTitleText(mUsrName);
		}
		showBackbtn();
		mBack = getBack();
		mCardCodeTv = (TextView) findViewById(R.id.r_m_card_id);
		mNameTv = (TextView) findViewById(R.id.r_m_usr_name);
		mMobileTv = (TextView) findViewById(R.id.r_m_telephone);
		mCardTypeTv = (TextView) findViewById(R.id.r_m_card_type);
		mCardMoneyTv = (TextView) findViewById(R.id.r_m_moneyleft);
		mCardGiftTv = (TextView) findViewById(R.id.r_m_card_integral);
		mRechargeTypeRl = (RelativeLayout) findViewById(R.id.recharge_member_recharge_type_rl);
		mRechargeTypeTv = (TextView) findViewById(R.id.r_m_recharge_type);
		mRechargeTypeNSave=(TextView) findViewById(R.id.recharge_member_recharge_type_no_save);
		mRechargeNumTv = (EditText) findViewById(R.id.r_m_recharge_num);
		mRechargeNumNSave=(TextView) findViewById(R.id.recharge_member_recharge_num_no_save);
		mGiftTv = (TextView) findViewById(R.id.r_m_gift);
		mGiftMoneyNSave=(TextView) findViewById(R.id.rechrge_member_gift_money_no_save);
		mGiftMoneyTv=(TextView) findViewById(R.id.rechrge_member_gift_money);
		mGiftPointNSave=(TextView) findViewById(R.id.rechrge_member_gift_point_no_save);
		
		mPayTypeRl=(RelativeLayout) findViewById(R.id.recharge_member_pay_type_rl);
		mPayTypeTv=(TextView)findViewById(R.id.r_m_pay_type);
		mPayTypeNSave=(TextView)findViewById(R.id.recharge_member_pay_type_no_save);
		
		mRechargeBtn = (Button) findViewById(R.id.r_m_button);
		mRechargeNumDelete=(ImageView)findViewById(R.id.recharge_member_recharge_num_delete);

		ZERO = new BigDecimal(0);
	}

	/** 物理按键的优化处理 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is acted on; held-key repeats are ignored. The result carries no
		// data, unlike a successful recharge.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			setResult(RESULT_OK);
			finish();
		}
		return false;
	}

	private void addListener() {
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setResult(RESULT_OK);
				RechargeMenberActivity.this.finish();
			}
		});

		mRechargeTypeRl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CommonUtils.requestFocus(mRechargeTypeTv);
				showRechargeTypeDialog();
				
			}
		});
		
		mPayTypeRl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CommonUtils.requestFocus(mPayTypeTv);
				showPayTypeDialog();
			}
		});

		mRechargeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// On failure, checkInput has already shown its own error dialog, so nothing else
				// happens here.
				if (checkInput() ) {
					setDialog();
					
				}

			}
		});
		mRechargeNumDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mRechargeNumTv.setText("");
			}
		});
		// The delete icon is shown only while the field is focused and non-empty. The watcher
		// applies the same rule after each edit.
		mRechargeNumTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean focus) {
				if(focus){
					if(mRechargeNumTv.getText().toString().isEmpty()){
						mRechargeNumDelete.setVisibility(View.GONE);
					}else{
						mRechargeNumDelete.setVisibility(View.VISIBLE);
					}
				}else{
					mRechargeNumDelete.setVisibility(View.GONE);
				}
			}
		});
		
	}

	/**
	 * 显示充值类型对话框
	 */
	protected void showRechargeTypeDialog() {
		// A new dialog is built on every open. The field keeps the last one because the amount
		// watcher reads present money and points from it.
		mTypeDialog = new RechargeTypeDialog(RechargeMenberActivity.this);
		mTypeDialog.show();
		// Preselects the rule chosen last time, or none when mTypeId is empty.
		mTypeDialog.updateType(mTypeId);
		mTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mTypeDialog.getCurrentData() != null) {
					mTYPE = mTypeDialog.getCurrentData();
					mRechargeTypeTv.setText(mTYPE);
				} else {
					mRechargeTypeTv.setText("");
				}
				if (mTypeDialog.getCurrentRechargeTypeId() != null) {
					mTypeId = mTypeDialog.getCurrentRechargeTypeId();
				} else {
					mTypeId = "";
				}
				// This id is a marker from the dialog for an empty rule list. The id is cleared,
				// the prompt text is restored and the amount is cleared.
				if (mTypeId.equals("ListIsNull")) {
					mTypeId = "";
					mRechargeTypeTv.setText(getString(R.string.please_select));
					mRechargeNumTv.setText("");
				} else if (mTypeDialog.getRechargeMoney() != null) {
					mRechargeNum = mTypeDialog.getRechargeMoney();
					mRechargeNumTv.setText(String.valueOf(mRechargeNum));
				} else {
					mRechargeNumTv.setText("");
				}
				// A null from the dialog keeps the previous present money; the same holds for
				// points below.
				if (mTypeDialog.getPresentMoney() != null) {
					mPresentMoney = mTypeDialog.getPresentMoney();
				}

				if (mTypeDialog.getPresentPoint() != null) {
					mPresentPoint = mTypeDialog.getPresentPoint();
				}
				
				// The rule marker is visible whenever a rule name, rather than the prompt, is
				// shown.
				if (!mRechargeTypeTv.getText().toString().equals(getString(R.string.please_select))) {
					mRechargeTypeNSave.setVisibility(View.VISIBLE);
				} else {
					mRechargeTypeNSave.setVisibility(View.INVISIBLE);
				}
				
				if (mPresentMoney.compareTo(new BigDecimal(0.0)) == 0) {
					mGiftMoneyTv.setText("0.00");
				} else {
					mGiftMoneyTv.setText(""+String.valueOf(mPresentMoney));
				}
				mGiftTv.setText(""+mPresentPoint);
				mTypeDialog.dismiss();
				// Markers follow the displayed text. For example, "0.00" parses to 0 and hides the
				// gift-money marker; unparseable text falls back to ZERO.
				mNum = CommonUtils.strToBigDecimal(mGiftMoneyTv.getText().toString(), ZERO);
				if(mNum.compareTo(new BigDecimal(0))!=0){
					mGiftMoneyNSave.setVisibility(View.VISIBLE);
				}else{
					mGiftMoneyNSave.setVisibility(View.INVISIBLE);
				}
				mNum = CommonUtils.strToBigDecimal(mGiftTv.getText().toString(), ZERO);
				if(mNum.compareTo(new BigDecimal(0))!=0){
					mGiftPointNSave.setVisibility(View.VISIBLE);
				}else{
					mGiftPointNSave.setVisibility(View.INVISIBLE);
				}
			}
		});

		mTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mTypeDialog.dismiss();
			}
		});
	}
	protected void showPayTypeDialog(){
		
		// Built from mPayNameList, which is empty if PayTask has not finished or did not succeed.
		mPayTypeDialog = new CommonSelectTypeDialog(RechargeMenberActivity.this, mPayNameList);
		mPayTypeDialog.show();
		// Preselects by the name currently shown.
		mPayTypeDialog.updateType(mPayTypeTv.getText().toString());
		mPayTypeDialog.getTitle().setText(getResources().getString(R.string.pay_type));
		mPayTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int index = mPayTypeDialog.getCurrentPosition();
				// The index is checked against both lists, so an unselected or out-of-range
				// position keeps the previous choice and only closes the dialog.
				if (index >= 0 && index < mPayNameList.size() && index < mPayValList.size()) {
					mPayTypeTv.setText(mPayNameList.get(index));
					mPayTypeVal = Short.valueOf(mPayValList.get(index));
				}
				mPayTypeDialog.dismiss();
			}
		});

		mPayTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPayTypeDialog.dismiss();
			}
		});
	}
	/**
	 * 检查输入金额
	 */
	protected boolean checkInput() {
		boolean canSave = false;
		// Empty text gets its own message. Other text goes to isNumRight, which shows the error
		// for each rejected case.
		if (mRechargeNumTv.getText().toString().equals("")) {
			new ErrDialog(RechargeMenberActivity.this, getString(R.string.input_recharge_money), 1)
					.show();
			mRechargeNumTv.requestFocus();
		} else if (!isNumRight(mRechargeNumTv.getText().toString())) {
			mRechargeNumTv.requestFocus();
		} else {
			canSave = true;
		}

		return canSave;
	}

	/**
	 * 判断充值金额小数点个数是否正确
	 */
	public boolean isNumRight(String num) {
		boolean isNumRight = false;
		// Splits on a literal dot. More than one dot gives more than two parts, for example "1..2"
		// gives three parts and is rejected. A dot as the first or last character is rejected by
		// the indexOf checks.
		String[] deci = num.split("\\.");
		if (deci.length <= 2 && (num.indexOf(".") != 0 && num.indexOf(".") != num.length() - 1)) {
			// The checks run in order: zero first, then more than six integer digits, then more
			// than two decimals. For example, "1234567" fails the digit rule, "12.345" fails the
			// decimal rule, and "0.00" fails the zero rule.
			if (new BigDecimal(num).compareTo(new BigDecimal(0)) == 0) {
				new ErrDialog(RechargeMenberActivity.this, getString(R.string.recharge_money_up_zero),
						1).show();
			} else if (deci[0].length() > 6) {
				new ErrDialog(RechargeMenberActivity.this, getString(R.string.cont_exceed_six), 1)
						.show();
			} else if (deci.length == 2 && deci[1].length() > 2) {
				new ErrDialog(RechargeMenberActivity.this, getString(R.string.cont_exceed_two), 1)
						.show();
			} else {
				isNumRight = true;
			}

		} else {
			new ErrDialog(RechargeMenberActivity.this, getString(R.string.recharge_num_wrong), 1)
					.show();
		}
		return isNumRight;
	}

	/**
	 * 提交充值
	 */
	public void setDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		mDialog = builder.create();
		mDialog.show();
		mDialog.setContentView(R.layout.sure_dialog_layout);
		WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		// Widens the custom confirm layout to the full screen width.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mDialog.getWindow().setAttributes(params);
		TextView cancle = (TextView) mDialog.findViewById(R.id.cancle_button);
		TextView confirm = (TextView) mDialog.findViewById(R.id.sure_button);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the request starts, so the loading dialog from
				// RechargeTask is the one left on screen.
				mDialog.dismiss();
				doRechargeRequest();
			}
		});

	}

	protected void doRechargeRequest() {
		mRechargeTask = new RechargeTask();
		mRechargeTask.execute();
	}
	/**
	 * Loads the payment methods for this screen. The execute arguments are not used; the request
	 * carries only the session id and the signature.
	 */
	class PayTask extends AsyncTask<RechargeParam, Void, RechargeResult> {

		private LoadingDialog mProgressDialog;
		private JSONAccessorHeader accessor;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new LoadingDialog(RechargeMenberActivity.this
					, true);
			// Cancelling the loading dialog stops this task and clears mPayTask.
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (null != mPayTask) {
						mPayTask.stop();
						mPayTask = null;
					}
				}
			});
			if (!mProgressDialog.isShowing()) {
				mProgressDialog.show();
			}
		}

		@Override
		protected RechargeResult doInBackground(RechargeParam... params) {
			accessor = new JSONAccessorHeader(RechargeMenberActivity.this,
					1);
			accessor.enableJsonLog(true);
			RechargeParam param = new RechargeParam();
			param.setSessionId(mApplication.getmSessionId());
			param.generateSign();
			RechargeResult result = accessor.execute("https://myshop.example/serviceCenter/api/payMent/list", param.tojson(), Constants.HEADER,
					RechargeResult.class);
			return result;
		}

		@Override
		protected void onPostExecute(RechargeResult result) {
			super.onPostExecute(result);
			// Clears mPayTask and stops the accessor, so onDestroy and the cancel listener find no
			// running task.
			stop();
			mProgressDialog.dismiss();
			if (result != null) {
				if (result.getReturnCode() != null) {
					if (result.getReturnCode().equals("success")) {
						
						List<PayMentVo> payMentList=result.getPayMentVoList();
						if (payMentList != null && payMentList.size() > 0) {
							// Entries whose type name is one of the three listed names are left
							// out. The value and name are appended together, so the two lists stay
							// aligned.
							for(PayMentVo payMentVo : payMentList){
								if(! (("会员卡").equals(payMentVo.getPayTyleName())|| ("优惠券").equals(payMentVo.getPayTyleName())
										||("商圈卡").equals(payMentVo.getPayTyleName()) )){
									mPayValList.add(payMentVo.getPayTyleVal());
									mPayNameList.add(payMentVo.getPayMentName());
								}
							}
							// The first remaining method is preselected, so a recharge can be sent
							// without opening the payment dialog.
							if (!mPayValList.isEmpty() && !mPayNameList.isEmpty()) {
								mPayTypeVal= Short.valueOf(mPayValList.get(0));
								mPayTypeTv.setText(mPayNameList.get(0));
							}
						}
					} else {
						// 登陆超时
						if (result.getExceptionCode().equals("CS_MSG_000019")) {
							// The lists are filled only on success, so this retry after re-login
							// does not append duplicates.
							new LoginAgainTask(RechargeMenberActivity.this, new LoginAgainTask.TokenResultListener() {
								@Override
								public void onSuccessDo() {
									mPayTask = new PayTask();
									mPayTask.execute();
								}
							}).execute();
						} else {
							// Any other exception code is shown as the error text itself.
							new ErrDialog(RechargeMenberActivity.this, result.getExceptionCode()).show();
						}
					}
				} else {
					new ErrDialog(RechargeMenberActivity.this, getString(R.string.return_message_null),
							1).show();
				}
			} else {
				// A null result is reported as a network error.
				new ErrDialog(RechargeMenberActivity.this, getString(R.string.net_error)).show();
			}
		}

		

		public void stop() {
			if (accessor != null) {
				accessor.stop();
			}
			if (mPayTask != null) {
				mPayTask.cancel(true);
				mPayTask = null;
			}
		}
	}

	/**
	 * Sends the recharge built from the current form. Values are read from the views inside
	 * doInBackground, after checkInput has already validated the amount text.
	 */
	class RechargeTask extends AsyncTask<RechargeParam, Void, RechargeResult> {

		private LoadingDialog mProgressDialog;
		private JSONAccessorHeader accessor;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new LoadingDialog(RechargeMenberActivity.this
					, true);
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (null != mRechargeTask) {
						mRechargeTask.stop();
						mRechargeTask = null;
					}
				}
			});
			if (!mProgressDialog.isShowing()) {
				mProgressDialog.show();
			}

		}

		@Override
		protected RechargeResult doInBackground(RechargeParam... params) {
			accessor = new JSONAccessorHeader(RechargeMenberActivity.this,
					1);
			accessor.enableJsonLog(true);
			RechargeParam param = new RechargeParam();
			param.setSessionId(mApplication.getmSessionId());
			param.setCardId(mCardId);
			// The same token goes with each attempt, including the one started after re-login.
			param.setToken(token);
			if(LAST_VAR !=-1){
				param.setLastVer(LAST_VAR);
			}
			param.setAmount(new BigDecimal(mRechargeNumTv.getText().toString()));
			// The rule id is sent only while a rule name, not the prompt, is displayed.
			if (!mRechargeTypeTv.getText().toString().equals(getString(R.string.please_select))) {
				param.setRechargeRuleId(mTypeId);
			}
			// The gift amount is taken from the displayed text, which the code sets to "0.00" or
			// the rule's present money.
			if (!mGiftMoneyTv.getText().toString().equals("")) {
				param.setPresentAmount(new BigDecimal(mGiftMoneyTv.getText().toString()));
			} else {
				param.setPresentAmount(new BigDecimal(0));
			}
			if (!mGiftTv.getText().toString().equals("")) {
				// The text is always set by code to "0" or the rule's integer points.
				param.setPresentPoint(Integer.parseInt(mGiftTv.getText().toString()));
			} else {
				param.setPresentPoint(0);
			}
			// A pay mode is sent only when a payment method name is shown.
			if(!CommonUtils.isEmpty(mPayTypeTv.getText().toString())){
				param.setPayMode(mPayTypeVal);
			}
			param.generateSign();
			RechargeResult result = accessor.execute("https://myshop.example/serviceCenter/api/customer/recharge", param.tojson(),
					Constants.HEADER, RechargeResult.class);
			return result;
		}

		@Override
		protected void onPostExecute(RechargeResult result) {
			super.onPostExecute(result);
			stop();
			mProgressDialog.dismiss();
			if (result != null) {
				if (result.getReturnCode() != null) {
					if (result.getReturnCode().equals("success")) {
						// The caller gets back the new balance formatted to two decimals (for
						// example 1234.5 becomes "1234.50"), the card type name, the degree under
						// the point key, and the position it passed in.
						Intent data = new Intent();
						if (result.getBalance() != null) {
							DecimalFormat formatPrice = new DecimalFormat("#0.00");
							data.putExtra("INTENT_CARD_BALANCE", formatPrice.format(result.getBalance()));
						}
						if (result.getKindCardName() != null) {
							data.putExtra("INTENT_CARD_TYPE", result.getKindCardName());
						}
						data.putExtra("intent_point", result.getDegree());
						data.putExtra("intent_position", POSITION);
						setResult(RESULT_OK, data);
						finish();
					} else {
						// 登陆超时
						if (result.getExceptionCode().equals("CS_MSG_000019")) {
							new LoginAgainTask(RechargeMenberActivity.this, new LoginAgainTask.TokenResultListener() {
								@Override
								public void onSuccessDo() {
									// A fresh task replaces the field because the current one has
									// already cleared it in stop().
									mRechargeTask = new RechargeTask();
									mRechargeTask.execute();
								}
							}).execute();
						} else {
							new ErrDialog(RechargeMenberActivity.this, result.getExceptionCode()).show();
						}
					}
				} else {
					new ErrDialog(RechargeMenberActivity.this, getString(R.string.return_message_null),
							1).show();
				}
			} else {
				new ErrDialog(RechargeMenberActivity.this, getString(R.string.net_error)).show();
			}
		}

		public void stop() {
			if (accessor != null) {
				accessor.stop();
			}
			if (mRechargeTask != null) {
				mRechargeTask.cancel(true);
				mRechargeTask = null;
			}
		}

	}
	/**
	 * Runs after every edit, including setText calls made by this class, so each change of the
	 * amount updates the markers and the gifts.
	 */
	private class TextChangeListener implements TextWatcher {
		@Override
		public void afterTextChanged(Editable arg0) {
			// 比较输入金额和充值类型金额
			
			mNum = CommonUtils.strToBigDecimal(mRechargeNumTv.getText().toString(), ZERO);
			if(!mRechargeNumTv.getText().toString().equals("")){
				// A leading dot is turned into "0." with the cursor placed after it. For example,
				// ".5" becomes "0.5". The nested setText re-enters this method once, and then the
				// first character is no longer a dot.
				mFirst = mRechargeNumTv.getText().toString().substring(0, 1);
				if (mFirst.equals(".")) {
					mRechargeNumTv.setText("0" + mRechargeNumTv.getText().toString());
					mRechargeNumTv.setSelection((2));
				}
				mRechargeNumNSave.setVisibility(View.VISIBLE);
			}else{
				mRechargeNumNSave.setVisibility(View.INVISIBLE);
			}
			if(mRechargeNumTv.isFocused()){
				if(mRechargeNumTv.getText().toString().isEmpty()){
					mRechargeNumDelete.setVisibility(View.GONE);
				}else{
					mRechargeNumDelete.setVisibility(View.VISIBLE);
				}
			}else{
				mRechargeNumDelete.setVisibility(View.GONE);
			}
			
			// An amount below the rule amount clears the gifts and hides their markers. The rule
			// name stays displayed. For example, with a rule of 100, typing 50 clears the gifts,
			// and typing 100 again restores them in the else branch.
			if (mNum.compareTo(mRechargeNum) == -1) {
				// 充值金额改变重新选择赠送类型
				mRechargeTypeNSave.setVisibility(View.INVISIBLE);
				mGiftMoneyTv.setText("0.00");
				mGiftMoneyNSave.setVisibility(View.INVISIBLE);
				mGiftTv.setText("0");
				mGiftPointNSave.setVisibility(View.INVISIBLE);
			} else {
				// Gifts are restored only after the rule dialog has been opened at least once,
				// using that dialog's latest present money and points.
				if(mTypeDialog!=null&&mRechargeTypeTv.getText()!=null&&!mRechargeTypeTv.getText().equals("请选择")){
					if (mTypeDialog.getPresentMoney() != null) {
						mPresentMoney = mTypeDialog.getPresentMoney();
					}
					if (mTypeDialog.getPresentPoint() != null) {
						mPresentPoint = mTypeDialog.getPresentPoint();
					}
					if (mPresentMoney.compareTo(new BigDecimal(0.0)) == 0) {
						mGiftMoneyTv.setText("0.00");
					} else {
						mGiftMoneyTv.setText(""+String.valueOf(mPresentMoney));
					}
					mGiftTv.setText(""+mPresentPoint);
					mNum = CommonUtils.strToBigDecimal(mGiftMoneyTv.getText().toString(), ZERO);
					if(mNum.compareTo(new BigDecimal(0))!=0){
						mGiftMoneyNSave.setVisibility(View.VISIBLE);
					}else{
						mGiftMoneyNSave.setVisibility(View.INVISIBLE);
					}
					mNum = CommonUtils.strToBigDecimal(mGiftTv.getText().toString(), ZERO);
					if(mNum.compareTo(new BigDecimal(0))!=0){
						mGiftPointNSave.setVisibility(View.VISIBLE);
					}else{
						mGiftPointNSave.setVisibility(View.INVISIBLE);
					}
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}
	}
	

	
}
