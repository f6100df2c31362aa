/*
 * Shows a shop's electronic-payment summary: today's and this month's collected and settled
 * amounts, a headline total, and icons that open per-channel bill lists. onCreate reads the shop
 * id from the "pay" bundle, fills every amount with 0.00 placeholders and fetches the
 * receiving-account page URL. Each onResume requests the shop's payment account info, which
 * decides which channel icons show, the audit state and whether the user may bind an account, and
 * only then requests the month totals that replace the placeholders. Clicks use that shared state
 * (channel flags, auditStatus, bindAccount, canStartAccountInfo) to open either a bill list or the
 * account web page.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.WebViewActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.PaymentAccInfoVo;
import com.ralsalor.retail.app.manage.data.SettleAccountInfo;
import com.ralsalor.retail.app.manage.data.WxPayment;
import com.ralsalor.retail.app.manage.data.bo.ElectronicPaymentBo;
import com.ralsalor.retail.app.manage.data.bo.WeixinPayInfoTotalMonth;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.data.PayConfigUrlBean;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.async.WeiXinPayAsyncTask;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EpayDetailActivity extends TitleActivity implements
		View.OnClickListener {
	private TextView epayTotalPriceTip;
	private TextView epayTotalPrice;
	private TextView nameBusinessDay;
	private TextView valusBusinessDay;
	private TextView nameBusinessDay2;
	private TextView valusBusinessDay2;
	private TextView nameBusinessMonth;
	private TextView valusBusinessMonth;
	private TextView nameBusinessMonth2;
	private TextView valusBusinessMonth2;
	private TextView textUnbind;
	private TextView textMemo;
	private ImageView help;
	private RelativeLayout layout_bind;

	private Button btnBindAndIncome;

	private LinearLayout businessView;

	private WeixinPayInfoTotalMonth weixinPayInfoTotalMonth;
	private ElectronicPaymentBo electronicPaymentBo;
	private WxPayment paymentAccAuditVo;
	private SharedPreferences sharedPreferences;

	private Boolean bindAccount = false;// 是否有绑定账户的权限

	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");// 设置日期格式
	/**
	 * Formats today as the key compared with each daily entry's getDate() in the month totals
	 * response.
	 */
	private SimpleDateFormat df2 = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Gives the month-and-day prefix of the two daily labels.
	 */
	private SimpleDateFormat df5 = new SimpleDateFormat("MM月dd日");
	private Calendar calendar;
	private int billDay;
	private String dataTitle;

	private TextView weixinIcon;
	private TextView aliIcon;
	private TextView qqIcon;

	/**
	 * Audit and settlement fields are filled from the account info response and forwarded to the
	 * bill list screen.
	 */
	private String auditId;
	private int authStatus;
	private int auditStatus;
	private String auditMessage;
	private SettleAccountInfo settleAccountInfo;
	private int subStatus;
	/**
	 * Set when the account info has no settlement data or when auditStatus is 0; nothing in this
	 * class sets it back to false.
	 */
	private boolean canStartAccountInfo = false;

	/**
	 * Channel flags are 1 only when the account info response asked for that channel to be
	 * displayed; startPayDetailActivity checks them before opening a bill list.
	 */
	private int startAliPay = 0;
	private int startWxPay = 0;
	private int startQQPay = 0;
	/**
	 * Preference key prefix built from the shop id, for example "AUDIT" plus shop id "S1" gives
	 * "AUDITS1", with "SUCCESS" or "ERROR" appended when read.
	 */
	private String HASSHOWACCOUNTINFO;
	private long lastChangeTime;

	private static final String WEIXIN = "WEIXIN";
	private static final String ALI = "ALI";
	private static final String QQ = "QQ";

	private String shopEntityId;

	private String date;
	private String yearMonth;

	private DecimalFormat format;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_epaybilll_detail);

		setTitleRes(R.string.epay_dateil);
		showBackbtn();
		// Always two decimals, so 12.5 becomes "12.50" and 0.3 becomes "0.30".
		format = new DecimalFormat("#0.00");
		// Without the "pay" bundle, shopEntityId stays null and is sent as such in both requests.
		Bundle bundle = getIntent().getBundleExtra("pay");
		if (bundle != null) {
			shopEntityId = bundle.getString("shopEntityId");
			HASSHOWACCOUNTINFO = "AUDIT" + shopEntityId;
			authStatus = bundle.getInt("authStatus");
		}
		findview();
		initData();
		// The URL request runs once per creation, while account info and totals reload in
		// onResume.
		getPayConfig();
	}

	/**
	 * The bind button opens the receiving-account page at RetailApplication.payConfigUrl, which the
	 * pay config request gives.
	 */
	private void getPayConfig() {
		RequestParameter parameter = new RequestParameter(true);
		parameter.setUrl(com.ralsalor.retail.member.global.Constants.GET_PAY_CONFIG);
		new AsyncHttpPost(this, parameter, PayConfigUrlBean.class, false, new AsyncHttpPost.RequestCallback() {
			@Override
			public void onSuccess(Object data) {
				// Writes the app-wide static URL; on failure it keeps whatever value it already
				// had.
				RetailApplication.payConfigUrl = ((PayConfigUrlBean) data).url;
			}

			@Override
			public void onFail(Exception e) {
			}
		}).execute();
	}

	private void findview() {
		epayTotalPriceTip = (TextView) findViewById(R.id.e_pay_total_price_2);
		epayTotalPrice = (TextView) findViewById(R.id.total_price_txt_2);
		nameBusinessDay = (TextView) findViewById(R.id.nameBusiness_2);
		valusBusinessDay = (TextView) findViewById(R.id.valusBusiness_2);
		nameBusinessDay2 = (TextView) findViewById(R.id.nameBusiness2_2);
		valusBusinessDay2 = (TextView) findViewById(R.id.valusBusiness2_2);
		nameBusinessMonth = (TextView) findViewById(R.id.nameBusiness3_2);
		valusBusinessMonth = (TextView) findViewById(R.id.valusBusiness3_2);
		nameBusinessMonth2 = (TextView) findViewById(R.id.nameBusiness4_2);
		valusBusinessMonth2 = (TextView) findViewById(R.id.valusBusiness4_2);
		textUnbind = (TextView) findViewById(R.id.text_unbind_2);
		textMemo = (TextView) findViewById(R.id.text_memo_2);
		layout_bind = (RelativeLayout) findViewById(R.id.layout_bind_2);

		btnBindAndIncome = (Button) findViewById(R.id.btn_bind_and_income_2);
		btnBindAndIncome.setOnClickListener(this);

		weixinIcon = (TextView) findViewById(R.id.weixin_icon_title);
		// Channel icons start hidden and only the account info response can reveal them.
		weixinIcon.setVisibility(View.GONE);
		weixinIcon.setOnClickListener(this);
		aliIcon = (TextView) findViewById(R.id.ali_icon_title);
		aliIcon.setVisibility(View.GONE);
		aliIcon.setOnClickListener(this);
		qqIcon = (TextView) findViewById(R.id.qq_icon_title);
		qqIcon.setVisibility(View.GONE);
		qqIcon.setOnClickListener(this);
		// mBack and mRight are the title bar buttons from TitleActivity, dispatched in onClick by
		// the ids title_back and title_right.
		mRight.setOnClickListener(this);
		mBack.setOnClickListener(this);
		businessView = (LinearLayout) findViewById(R.id.business_view_2);

		// Without the summary permission the whole block of daily and monthly figures is hidden,
		// though the requests still fill it.
		if (CommonUtils.getPermission("ACTION_WEI_PAY_SUMMARIZE_SEARCH") == false) {
			businessView.setVisibility(View.GONE);
		}
		help = (ImageView) findViewById(R.id.help);
		help.setOnClickListener(this);
		// The null check comes before == 102 because the industry kind is compared to null and so
		// is a boxed value; unboxing null would throw.
		if (RetailApplication.getIndustryKind() != null
				&& RetailApplication.getIndustryKind() == 102
				&& RetailApplication.getEntityModel() == 1) {
			help.setVisibility(View.VISIBLE);
		} else {
			help.setVisibility(View.GONE);
		}
	}

	/**
	 * Creates empty result holders and derives the month and day strings from the current time,
	 * then shows zero placeholders until getTotalMonthPayInfo replaces them.
	 */
	private void initData() {
		electronicPaymentBo = new ElectronicPaymentBo();
		weixinPayInfoTotalMonth = new WeixinPayInfoTotalMonth();
		try {
			calendar = Calendar.getInstance();
			// yearMonth is sent as the year_month request parameter, so the totals always cover
			// the current month.
			yearMonth = df.format(calendar.getTime());
			date = df2.format(calendar.getTime());
			dataTitle = df5.format(calendar.getTime());
		} catch (Exception e) {
			// If formatting fails, the labels and placeholders below are never set.
			return;
		}
		if (dataTitle != null) {
			nameBusinessDay.setText(dataTitle + "电子收款收入");
			nameBusinessDay2.setText(dataTitle + "已到账金额");

		}

		nameBusinessMonth.setText("本月累计电子收款收入");
		nameBusinessMonth2.setText("本月累计已到账金额");

		valusBusinessDay.setText(formatValue("0.00",
				R.dimen.epay_price_textsize));
		valusBusinessDay2.setText(formatValue("0.00",
				R.dimen.epay_price_textsize));
		valusBusinessMonth.setText(formatValue("0.00",
				R.dimen.epay_price_textsize));
		valusBusinessMonth2.setText(formatValue("0.00",
				R.dimen.epay_price_textsize));
		epayTotalPrice.setText(formatValue("0.00",
				R.dimen.epay_price_title_textsize));
	}

	/**
	 * Status 0 and 3 share the prompt asking the user to bind an account; any other status shows
	 * the success string.
	 */
	private void setMemo() {
		if (auditStatus != 0 && auditStatus != 3) {
			textMemo.setText(getString(R.string.pay_audit_success).toString());
		} else {
			textMemo.setText("绑定收款账户后，将为您开通电子支付，顾客可以使用以下支付方式进行付款，支付的钱款将会打入您绑定的账户，微信和支付宝官方会收取一定的服务费。请尽快绑定您的收款账户！");
		}
	}

	/**
	 * Runs on every onResume, so returning from the binding page refreshes channel visibility,
	 * audit state and then the totals.
	 */
	private void getElectronicPayment() {
		RequestParms params = new RequestParms();
		params.setDefaultRetailAPIParams();
		params.put("entity_id", shopEntityId);
		WeiXinPayAsyncTask task = new WeiXinPayAsyncTask(
				Constants.GET_ELECTRONICPAYMENT, params,
				new WeiXinPayAsyncTask.RequestCallback() {
					@Override
					public void onSuccess(String result) {
						if (result != null) {
							try {
								PaymentAccInfoVo paymentAccAuditRequest = new Gson()
										.fromJson(result,
												PaymentAccInfoVo.class);
								if (paymentAccAuditRequest == null) {
									return;
								}
								paymentAccAuditVo = paymentAccAuditRequest
										.getData();
								if (paymentAccAuditVo != null) {

									// The null check on the boxed display flag avoids an unboxing
									// exception; the flags are only ever raised here, never
									// lowered.
									if (paymentAccAuditVo.getDisplayWxPay() != null
											&& paymentAccAuditVo
													.getDisplayWxPay() == 1) {
										startWxPay = 1;
										weixinIcon.setVisibility(View.VISIBLE);
										weixinIcon.setOnClickListener(EpayDetailActivity.this);
									}
									if (paymentAccAuditVo.getDisplayAlipay() != null
											&& paymentAccAuditVo
													.getDisplayAlipay() == 1) {
										startAliPay = 1;
										aliIcon.setVisibility(View.VISIBLE);
										aliIcon.setOnClickListener(EpayDetailActivity.this);
									}

									settleAccountInfo = paymentAccAuditVo
											.getSettleAccountInfo();
									// auditStatus and subStatus both come from getSubStatus, so
									// they always hold the same value after this branch.
									if (paymentAccAuditVo.getSettleAccountInfo() != null) {
										authStatus = settleAccountInfo
												.getAuthStatus();
										auditMessage = settleAccountInfo
												.getAuthMessage();
										auditStatus = paymentAccAuditVo
												.getSubStatus();
										subStatus = paymentAccAuditVo
												.getSubStatus();
										auditId = paymentAccAuditVo
												.getAuditId();
									} else {
										// No settlement data means no account is bound yet, so the
										// bind button should open the account page directly.
										canStartAccountInfo = true;
									}
								} else {
									canStartAccountInfo = true;
								}
								setMemo();
								// Binding is allowed for the ADMIN user in entity model 1 or 2, or
								// in model 2 with the bank-binding permission; the flag is never
								// cleared here.
								if (LoginInfoHelper.getInstance()
										.getLoginResult().getEntityModel() == 2
										&& "ADMIN"
												.equals(RetailApplication
														.getMUserInfo()
														.getUserName())) {
									bindAccount = true;
								} else if (LoginInfoHelper.getInstance()
										.getLoginResult().getEntityModel() == 1
										&& "ADMIN"
												.equals(RetailApplication
														.getMUserInfo()
														.getUserName())) {
									bindAccount = true;
								} else if (LoginInfoHelper.getInstance()
										.getLoginResult().getEntityModel() == 2
										&& CommonUtils
												.getPermission("ACTION_BANK_BINDING")) {
									bindAccount = true;
								}
								// Totals are chained after the account info so they load only when
								// that response parsed; an exception above skips them.
								getTotalMonthPayInfo();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}

					@Override
					public void onFail(Exception e) {

					}
				});
		task.execute();
	}

	/**
	 * Fetches the current month's totals for the shop and fills today's figures, the month figures
	 * and the headline total.
	 */
	private void getTotalMonthPayInfo() {// 获取总的交易流水信息
		RequestParms params = new RequestParms();
		params.setDefaultRetailAPIParams();
		params.put("entity_id", shopEntityId);
		params.put("year_month", yearMonth);
		params.put("pay_type", "-1");
		WeiXinPayAsyncTask task = new WeiXinPayAsyncTask(
				Constants.GET_TOTAL_YEAR_MONTH_PAYINFO, params,
				new WeiXinPayAsyncTask.RequestCallback() {

					@Override
					public void onSuccess(String result) {
						if (result != null) {
							try {
								Gson gson = new Gson();
								weixinPayInfoTotalMonth = gson.fromJson(result,
										WeixinPayInfoTotalMonth.class);
								if (weixinPayInfoTotalMonth != null
										&& weixinPayInfoTotalMonth.getData() != null) {
									if (weixinPayInfoTotalMonth.getData()
											.getEveryDays() != null
											&& weixinPayInfoTotalMonth
													.getData().getEveryDays()
													.size() > 0) {
										for (int i = 0; i < weixinPayInfoTotalMonth
												.getData().getEveryDays()
												.size(); i++) {
											WeixinPayInfoTotalMonth.EveryDays everyDays = weixinPayInfoTotalMonth
													.getData().getEveryDays()
													.get(i);
											// Only the entry whose date equals today's yyyyMMdd
											// string updates the day fields; if none match they
											// keep their earlier text.
											if (date.equals(everyDays.getDate())) {
												valusBusinessDay.setText(formatValue(
														String.valueOf(format
																.format(everyDays
																		.getTotalFee())),
														R.dimen.epay_price_textsize));
												valusBusinessDay2.setText(formatValue(
														String.valueOf(format
																.format(everyDays
																		.getShareIncome())),
														R.dimen.epay_price_textsize));
											}
										}
									}
									WeixinPayInfoTotalMonth.Data data = weixinPayInfoTotalMonth
											.getData();
									valusBusinessMonth.setText(formatValue(
											String.valueOf(format
													.format(data.getMonthTotalFee())),
											R.dimen.epay_price_textsize));
									valusBusinessMonth2.setText(formatValue(
											String.valueOf(format
													.format(data.getMonthShareIncome())),
											R.dimen.epay_price_textsize));
									// The headline uses noShareTotalFee, a different field from
									// the monthly collected total above.
									epayTotalPrice.setText(formatValue(
											String.valueOf(format
													.format(weixinPayInfoTotalMonth
															.getData()
															.getNoShareTotalFee())),
											R.dimen.epay_price_title_textsize));
								}
							} catch (Exception e) {
							}
						}
					}

					@Override
					public void onFail(Exception e) {

					}
				});
		task.execute();
	}

	/**
	 * Appends 元 to the amount and gives only that last character an absolute pixel size from the
	 * given dimension, for example "12.50" becomes "12.50元" with the span covering index 5 to 6.
	 */
	private CharSequence formatValue(String inputValue, int smallDimen) {
		int smallerDimenValue = getResources().getDimensionPixelSize(
				smallDimen);

		String value = (inputValue + "元");
		SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(
				value);
		mSpannableStringBuilder.setSpan(new AbsoluteSizeSpan(
				smallerDimenValue), value.length() - 1, value.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return mSpannableStringBuilder;

	}

	@Override
	protected void onResume() {
		super.onResume();
		getElectronicPayment();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Result code 300 matches the title back button so the caller sees the same result
			// either way.
			setResult(300);
			finish();
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_back:
			setResult(300);
			finish();
			break;
		case R.id.title_right:
		// The title right button and the bind button share one path into the account page.
		case R.id.btn_bind_and_income_2:
			startPayAccountActivity();
			break;
		case R.id.help:
			intent = new Intent(this, HelpViewActivity.class);
			intent.putExtra("helpTitle", getString(R.string.epay_dateil));
			intent.putExtra("helpModule",
					getString(com.ralsalor.retail.member.R.string.shop_setting));
			startActivity(intent);
			break;
		case R.id.weixin_icon_title:
			startPayDetailActivity(WEIXIN);
			break;
		case R.id.ali_icon_title:
			startPayDetailActivity(ALI);
			break;
		default:
			break;
		}

	}

	/**
	 * For auditStatus 3 the dialog offers "立即修改", otherwise "立即绑定"; either confirm label, returned
	 * as result, leads to startPayAccountActivity, and cancel just closes it.
	 */
	private void showRegisterFailMessage(String message) {
		if (auditStatus == 3) {
			DialogUtils.showOpInfoCancel(EpayDetailActivity.this, "立即修改",
					getString(R.string.cancel), message, "立即修改",
					getString(R.string.cancel), new IDialogConfirmCallBack() {
						@Override
						public void dialogCallBack(String result,
								Object... param) {
							if (result != null) {
								if ("立即修改".equals(result)) {
									startPayAccountActivity();
								} else if (getString(R.string.cancel).equals(
										result)) {
								}
							}
						}
					});
		} else {
			DialogUtils.showOpInfoCancel(EpayDetailActivity.this, "立即绑定",
					getString(R.string.cancel), message, "立即绑定",
					getString(R.string.cancel), new IDialogConfirmCallBack() {
						@Override
						public void dialogCallBack(String result,
								Object... param) {
							if (result != null) {
								if ("立即绑定".equals(result)) {
									startPayAccountActivity();
								} else if (getString(R.string.cancel).equals(
										result)) {
								}
							}
						}
					});
		}
	}

	/**
	 * Reads the stored string for the shop's key prefix plus "SUCCESS" or "ERROR", returning an
	 * empty string when nothing is stored.
	 */
	private String getLastChangeTime(boolean isSuccess) {
		sharedPreferences = this.getSharedPreferences(
				"RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
		String date = "";
		if (isSuccess) {
			date = sharedPreferences.getString(HASSHOWACCOUNTINFO + "SUCCESS",
					"");
		} else {
			date = sharedPreferences.getString(HASSHOWACCOUNTINFO + "ERROR", "");
		}
		return date;
	}

	/**
	 * Both the bank-binding permission and bindAccount from the account info are required;
	 * otherwise an error dialog explains the account cannot be changed.
	 */
	private void startPayAccountActivity() {

		if (CommonUtils.getPermission("ACTION_BANK_BINDING")
				&& bindAccount) {// 有绑定账户的权限

			// Status 0 marks the account page as startable below; any other status opens it
			// through startPayAccountStatusActivity.
			if (auditStatus == 0) {
				canStartAccountInfo = true;
			} else if (auditStatus == 3) {
				startPayAccountStatusActivity();
			} else {
				startPayAccountStatusActivity();
			}
			// Also true when the account info lacked settlement data, since that sets the same
			// flag.
			if (canStartAccountInfo) {
				WebViewActivity.start(EpayDetailActivity.this,
						RetailApplication.payConfigUrl, "200201");
			}
		} else {
			new ErrDialog(EpayDetailActivity.this,
					getString(R.string.can_not_modify_account_info)).show();
		}

	}

	/**
	 * Opens the receiving-account web page at the pay config URL with the same arguments as the
	 * direct bind path.
	 */
	private void startPayAccountStatusActivity() {
		sharedPreferences = this.getSharedPreferences(
				"RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
		boolean hasShow = sharedPreferences.getBoolean(shopEntityId + "hasShow",
				false);
		WebViewActivity.start(EpayDetailActivity.this,
				RetailApplication.payConfigUrl, "200201");
	}

	/**
	 * A WEIXIN mode, compared case-insensitively, checks startWxPay, and any other mode checks
	 * startAliPay; both open the same bill list screen, told apart by payMode.
	 */
	private void startPayDetailActivity(String payMode) {
		Intent intent;
		Bundle bundle;

		if (payMode.equalsIgnoreCase(WEIXIN)) {
			if (startWxPay == 1) {
				intent = new Intent(this, WeiXinEpayBillListActivity.class);
				bundle = new Bundle();
				// The bundle key "pay" matches the key this activity itself reads in onCreate.
				bundle.putInt("billDay", billDay);
				bundle.putString("auditMessage", auditMessage);
				bundle.putInt("auditStatus", auditStatus);
				bundle.putInt("authStatus", authStatus);
				bundle.putString("shopEntityId", shopEntityId);
				bundle.putInt("startAliPay", startAliPay);
				bundle.putInt("startWxPay", startWxPay);
				bundle.putInt("startQQPay", startQQPay);
				bundle.putLong("lastChangeTime", lastChangeTime);
				bundle.putString("payMode", payMode);
				intent.putExtra("pay", bundle);
				startActivity(intent);
			} else {
				// A channel not enabled by the account info gets the bind or modify dialog instead
				// of the bill list.
				showRegisterFailMessage(getString(R.string.e_pay_account_dialog_error));
			}
		} else {
			if (startAliPay == 1) {
				intent = new Intent(this, WeiXinEpayBillListActivity.class);
				bundle = new Bundle();
				bundle.putInt("billDay", billDay);
				bundle.putString("auditMessage", auditMessage);
				bundle.putInt("auditStatus", auditStatus);
				bundle.putInt("authStatus", authStatus);
				bundle.putString("shopEntityId", shopEntityId);
				bundle.putInt("startAliPay", startAliPay);
				bundle.putInt("startWxPay", startWxPay);
				bundle.putInt("startQQPay", startQQPay);
				bundle.putLong("lastChangeTime", lastChangeTime);
				bundle.putString("payMode", payMode);
				intent.putExtra("pay", bundle);
				startActivity(intent);
			} else {
				showRegisterFailMessage(getString(R.string.e_pay_account_dialog_error));
			}
		}

	}
}
