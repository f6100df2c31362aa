/*
 * Runs the member-card return screen. It rebuilds the customer from flattened bytes in the intent
 * extras, asks the server for that customer's cards, and shows each card as a ViewPager page with
 * a row of dots. The balances of the selected card appear below the pager. cardList and
 * currentIndex are shared by paging, validation, the delete request and navigation, and they only
 * hold real data after the card query succeeds. The return is posted only after the entered amount
 * passes isValid. On success the screen either reports back to the member detail caller or clears
 * back to the member module.
 */
package com.ralsalor.retail.member.view.activity.cardback;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.lib.widget.listener.INetReConnectLisener;
import com.ralsalor.lib.widget.listener.IWidgetClickListener;
import com.ralsalor.lib.widget.listener.OnControlListener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.card.bo.Card;
import com.ralsalor.retail.member.data.customer.bo.Customer;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerRegisterThirdPartyPojo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.CardTranRecordsSearchResult;
import com.ralsalor.retail.member.netData.CustomerCardResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.accountservice.AccountServiceListActivity;
import com.ralsalor.retail.member.view.activity.memberrecharge.SaveDetailActivity;
import com.ralsalor.retail.member.view.activity.members.MemberDetailActivity;
import com.ralsalor.retail.member.view.adpater.CardInfoPanelItem;
import com.ralsalor.retail.member.view.adpater.ReportPagerAdapter;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.DateUtils;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activity is its own page-change, edit-control, click, reconnect and widget-click listener,
 * so all user events arrive at methods of this class.
 */
public class CardBackDetailActivity extends TitleActivity implements
		ViewPager.OnPageChangeListener, OnControlListener, View.OnClickListener,
		INetReConnectLisener,IWidgetClickListener {

	@BindView(R.layout.mcom_activity_servce_protocol)
	LinearLayout layoutDots;
	@BindView(R.layout.activity_big_partner_detail)
	WidgetTextView mBackType;
	@BindView(R.layout.member_card_type_list_item)
	LinearLayout mLayoutInfos;
	@BindView(R.id.vp_member_card)
	ViewPager viewPager;

	@BindView(R.layout.activity_stock_anjustment_add)
	ViewGroup content_view;

	@BindView(R.layout.activity_stock_check_records)
	TextView mCustomerName;
	@BindView(R.layout.activity_stock_check_record_adapter)
	TextView mCustomerMobile;
	@BindView(R.layout.activity_stock_check_goods_review)
	TextView mCustomerBirthday;

	@BindView(R.layout.activity_fire_common)
	Button btnDelete;
	@BindView(R.id.wtv_all_rechare)
	WidgetTextView mAllRechare;
	@BindView(R.id.wtv_all_gift)
	WidgetTextView mAllGift;
	@BindView(R.id.wtv_all_consume)
	WidgetTextView mAllConsume;
	@BindView(R.id.wtv_money_records)
	WidgetTextView mMoneyRecords;
	@BindView(R.id.wtv_left_money)
	WidgetTextView mLeftMoney;
	@BindView(R.id.wtv_account_service)
	WidgetTextView wtv_accountService;

	@BindView(R.id.wtv_back_money)
	WidgetEditNumberView mBackMoney;
	@BindView(R.id.wt_note)
	WidgetEditTextView mNote;

	@BindView(R.layout.exchange_goods_good_detail_layout)
	ImageButton help;

	@BindView(R.layout.activity_fire_virtual_repertory_sc_layout)
	TextView mCardInfos;

	@BindView(R.id.iv_member_photo)
	CircularImage mUserInfoPic;

	/**
	 * Holds one pager page per card, or a single placeholder page when there are no cards; the
	 * dots array is sized from it.
	 */
	private List<View> views;
	private ImageView[] dots = null;
	/**
	 * Starts from the intent extra and may be replaced by the searchInfo match. It indexes both
	 * cardList and dots, and initCardInfo, deleteCard and onWidgetClick all read the card at this
	 * position.
	 */
	private int currentIndex;
	/**
	 * Empty until the card query succeeds, then replaced by the server data, which may be null;
	 * later methods check for both null and empty.
	 */
	private ArrayList<CardAndKindCardVo> cardList;
	private AccessorService accessorService;
	private String fromActivity = "";
	private CustomerInfoVo customerInfoVo;
	private Customer customer;
	private CustomerRegisterThirdPartyPojo customerRegisterThirdPartyPojo;
	/**
	 * Set by any non-empty edit in the amount or note field, and cleared in preSwitchCard only
	 * when both fields are empty; onPageSelected reads it to warn about entered data.
	 */
	private boolean isInput;
	/**
	 * backMoney and note cache the field texts during paging, so initCardInfo writes the same
	 * amount and note back after a card switch.
	 */
	private String backMoney;
	private String note;
	/**
	 * Only used as the shopEntityId parameter of the delete request.
	 */
	private String shopEntityId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.ralsalor.retail.member.R.layout.activity_card_back_detail_view);

		// Binding has to come before initEvent, because initEvent sets listeners and colours on
		// the bound views.
		ButterKnife.bind(this);
		showBackbtn();
		setTitleText(getString(com.ralsalor.retail.member.R.string.member_card_quit));
		initEvent();
		// Only starts the card query; the views are filled later from the success callback, not
		// here.
		loadInitdata();

	}

	protected void loadInitdata() {
		// With entity model 2 and no shop in the login result, the organization's entity id is
		// used; in every other case the shop's entity id is read.
		if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
				&& LoginInfoHelper.getInstance().getLoginResult().getShop() == null) {
			shopEntityId = LoginInfoHelper.getInstance().getLoginResult()
					.getOrganization().getEntityId();
		} else {
			shopEntityId = LoginInfoHelper.getInstance().getLoginResult()
					.getShop().getEntityId();
		}
		// Reads fromActivity, currentIndex and the flattened customerInfo here; initCardPage reads
		// searchInfo from the same extras later.
		Bundle extras = this.getIntent().getExtras();
		fromActivity = extras.getString("fromActivity");
		currentIndex = extras.getInt("currentIndex");
		customerInfoVo = (CustomerInfoVo) SerializeToFlatByte
				.restoreObject(extras.getByteArray("customerInfo"));
		// A missing customer, third-party record or whole vo is replaced by an empty object, so
		// later getters need no null checks. customerInfoVo itself stays null, and
		// initRegisterView uses that to show the no-account text.
		if (customerInfoVo != null) {
			if (customerInfoVo.getCustomer() != null) {
				customer = customerInfoVo.getCustomer();
			} else {
				customer = new Customer();
			}
			cardList = new ArrayList<>();
			if (customerInfoVo.getCustomerRegisterThirdPartyPojo() != null) {
				customerRegisterThirdPartyPojo = customerInfoVo
						.getCustomerRegisterThirdPartyPojo();
			} else {
				customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
			}
		} else {
			customer = new Customer();
			cardList = new ArrayList<>();
			customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
		}

		// The register id is sent only when it is not blank, otherwise as an empty string; a null
		// customer id becomes "".
		if (StringUtils.isNotBlank(customerRegisterThirdPartyPojo
				.getCustomerRegisterId())) {
			queryCustomerCard(customerRegisterThirdPartyPojo
					.getCustomerRegisterId(), StringUtils.defaultString(
					customer.getId(), ""));
		} else {
			queryCustomerCard("", StringUtils.defaultString(customer.getId(), ""));
		}
	}

	private void queryCustomerCard(final String customerRegisterId,
			final String customerId) {
		// A new service is made per request and kept in the field so that the cancel branch can
		// stop its HTTP client.
		accessorService = new AccessorService(this);
		Map<String, Object> map = new HashMap<>();
		map.put("entityId", RetailApplication.getInstance().getEntityId());
		map.put("customerRegisterId", customerRegisterId);
		map.put("customerId", customerId);

		RequstModel requstModel = new RequstModel<>(map);
		requstModel.setUrl(Constants.QUERY_CUSTOMER_CARD);
		accessorService.serverResponseHaPost(requstModel,
				new ServerResponseHandler(this, CustomerCardResult.class, true) {

					@Override
					public void failure(String failCode, int actionCode) {
						// On this failure code the same query is sent again with the same ids.
						if ("CS_MSG_000019".equals(failCode)) {
							queryCustomerCard(customerRegisterId, customerId);
						} else if ("CANCEL_REQUSET".equals(failCode)) {
							// A cancelled request only stops the client and shows no dialog.
							accessorService.stopAsyncHttpClient();
						} else {
							// Error dialogs appear only while the activity is not finishing; an
							// actionCode of 1 is passed on to ErrDialog as its third argument.
							if (!isFinishing()) {
								if (actionCode == 1) {
									new ErrDialog(
											CardBackDetailActivity.this,
											failCode,
											1).show();
								} else {
									new ErrDialog(
											CardBackDetailActivity.this,
											failCode).show();
								}
							}

						}
					}

					@Override
					public void success(Object result) {
						CustomerCardResult rlt = (CustomerCardResult) result;
						// A null result leaves the screen unfilled; a null data list is handled by
						// the null checks in initCardPage and initCardInfo.
						if (rlt != null) {
							cardList = rlt.getData();
							initMainView();
						}
					}
				});
	}

	/**
	 * fillMode runs first so the sex labels exist before the texts are built. initCardPage comes
	 * before initCardInfo because it can change currentIndex from searchInfo.
	 */
	private void initMainView() {
		fillMode();
		dataloaded(customer);
		initRegisterView();
		initCardPage();
		initCardInfo();
	}

	private void initRegisterView() {
		// Three cases: no customer vo at all; a vo whose third-party record has neither an id nor
		// a register id; or a vo with a third-party account whose name and picture are shown.
		if (customerInfoVo == null) {
			mCustomerName.setText(getString(com.ralsalor.retail.member.R.string.member_infos_memo_not_account_info));
			mCustomerMobile.setVisibility(View.GONE);
			mCustomerBirthday.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId())
					&& TextUtils.isEmpty(customerRegisterThirdPartyPojo
							.getCustomerRegisterId())) {
				mCustomerName
						.setText(getString(com.ralsalor.retail.member.R.string.member_infos_memo_not_account_info));
				mCustomerMobile
						.setText(Html.fromHtml(String.format(
								"手机：%s",
								StringUtils.defaultIfEmpty(
										customer.getMobile(), "-"))));
				mCustomerBirthday
						.setText(String
								.format(getString(com.ralsalor.retail.member.R.string.member_publish_birthday_format_none)));
			} else {
				mCustomerMobile.setVisibility(View.VISIBLE);
				mCustomerBirthday.setVisibility(View.VISIBLE);
				if (!(TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId()))) {
					if (!(TextUtils.isEmpty(customerRegisterThirdPartyPojo
							.getUrl()))) {
						RetailApplication.getInstance().imageLoader
								.displayImage(
										customerRegisterThirdPartyPojo.getUrl(),
										mUserInfoPic,
										RetailApplication.getInstance().options);
					}
					mCustomerName
							.setText(String.format("%s (%s)", StringUtils
									.defaultIfEmpty(
											customerRegisterThirdPartyPojo
													.getNickName(), "无名氏"),
									customerRegisterThirdPartyPojo.getSexStr()));
				} else if ((!TextUtils
						.isEmpty(customerRegisterThirdPartyPojo
								.getCustomerRegisterId()))
						&& (customerRegisterThirdPartyPojo
								.getCustomerRegisterPojo() != null)) {
					if (!(TextUtils.isEmpty(customerRegisterThirdPartyPojo
							.getUrl()))) {
						RetailApplication.getInstance().imageLoader
								.displayImage(
										customerRegisterThirdPartyPojo.getUrl(),
										mUserInfoPic,
										RetailApplication.getInstance().options);
					}
					mCustomerName.setText(String.format("%s (%s)", StringUtils
							.defaultIfEmpty(customerRegisterThirdPartyPojo
									.getCustomerRegisterPojo().getName(),
									"无名氏"), getSexStr(
									customerRegisterThirdPartyPojo
											.getCustomerRegisterPojo().getSex())));
				}
				// A customer with both a name and a sex overrides the third-party name set just
				// above, and also supplies the mobile and birthday.
				if ((customer != null && customer.getName() != null)
						&& customer.getSex() != null) {
					String customerMobile = customer.getMobile();
					mCustomerName.setText(String.format(
							"%s (%s)",
							StringUtils.defaultIfEmpty(customer.getName(), "-"),
							getSexStr(customer.getSex().toString())));
					mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s",
							StringUtils.defaultIfEmpty(customerMobile, "-"))));
					mCustomerBirthday.setText(String.format(
							"生日：%s",
							customer.getBirthday() != null ? DateUtils
									.toDayString(customer.getBirthday(),
											"yyyy-MM-dd")
									: "-"));
				} else if (customerRegisterThirdPartyPojo
						.getCustomerRegisterPojo() != null) {
					String customerMobile = customerRegisterThirdPartyPojo
							.getCustomerRegisterPojo().getMobile();
					mCustomerName.setText(String.format(
							"%s (%s)",
							StringUtils.defaultIfEmpty(
									customerRegisterThirdPartyPojo
											.getCustomerRegisterPojo()
											.getName(), "-"),
							getSexStr(customerRegisterThirdPartyPojo
									.getCustomerRegisterPojo().getSex())));
					mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s",
							StringUtils.defaultIfEmpty(customerMobile, "-"))));
					mCustomerBirthday
							.setText(String.format(
									"生日：%s",
									customerRegisterThirdPartyPojo
											.getCustomerRegisterPojo()
											.getBirthday() != null ? DateUtils.toDayString(
											customerRegisterThirdPartyPojo
													.getCustomerRegisterPojo()
													.getBirthday(), "yyyy-MM-dd")
											: "-"));
				} else {
					mCustomerMobile.setText(String.format("手机：-"));
					mCustomerBirthday.setText("生日：-");
				}
			}
		}
		// The card summary is rendered as HTML; when it equals that marker text exactly, it is
		// coloured red.
		String cardName = getCardInfos(cardList);
		mCardInfos.setText(Html.fromHtml(cardName));
		if ("未领卡".equals(cardName)) {
			mCardInfos.setTextColor(Color.RED);
		}

	}

	private void fillMode() {
		// A sex that is neither MALE nor FEMALE is overwritten with MALE on the customer object
		// itself, so every later use of the customer sees male. The third-party record only gets a
		// label, through getSexStr.
		if (Customer.MALE.equals(customer.getSex())) {
			customer.setSexStr(getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_man));
		} else if (Customer.FEMALE.equals(customer.getSex())) {
			customer.setSexStr(getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_female));
		} else {
			customer.setSex(Customer.MALE);
			customer.setSexStr(getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_man));
		}

		customerRegisterThirdPartyPojo
				.setSexStr(getSexStr(customerRegisterThirdPartyPojo.getSex()));
	}

	/**
	 * Prefixing with "" turns the constant into its string form so it can be compared with the
	 * string sex field; any other value, including null, gives "-".
	 */
	private String getSexStr(String sex) {
		if (("" + Customer.MALE).equals(sex)) {
			return getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_man);
		} else if (("" + Customer.FEMALE).equals(sex)) {
			return getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_female);
		}
		return "-";
	}

	/**
	 * 初始化卡ViewPager
	 */
	private void initCardPage() {
		// A null or empty card list still gets one panel, built from null, and the dot row is
		// hidden.
		views = new LinkedList<>();
		if (cardList != null && cardList.size() > 0) {
			for (int i = 0; i < cardList.size(); i++) {
				CardInfoPanelItem panel = new CardInfoPanelItem(this, this);
				panel.initMainData(cardList.get(i));
				views.add(panel.getView());
			}
		} else {
			CardInfoPanelItem panel = new CardInfoPanelItem(this, this);
			panel.initMainData(null);
			views.add(panel.getView());
			layoutDots.setVisibility(View.GONE);
		}

		viewPager.setAdapter(new ReportPagerAdapter(this, views));
		// When searchInfo is present, its card code decides the page, and no match gives index 0,
		// overriding the index passed in the intent.
		Bundle b = getIntent().getExtras();
		String cardCode = b.getString("searchInfo");
		if (cardCode != null) {
			currentIndex = getCurrentCardIndex(cardCode);
		}
		// Index 0 is already the pager's first page, so only other indexes are set.
		if (currentIndex != 0) {
			viewPager.setCurrentItem(currentIndex);
		}
		initDots();
	}

	/**
	 * Returns the position of the first card whose code equals cardCode, or 0 when none matches.
	 * Each list entry is expected to carry a non-null card.
	 */
	private int getCurrentCardIndex(final String cardCode) {
		int index = 0;
		for (int i = 0; cardList != null && i < cardList.size(); i++) {
			Card card = cardList.get(i).getCard();
			String code = card.getCode();
			if (code != null && code.equals(cardCode)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * currentIndex must be smaller than views.size() here, or the focus line fails. For example,
	 * three cards with currentIndex 2 give three unfocused dots, then dots[2] is focused.
	 */
	private void initDots() {
		dots = new ImageView[views.size()];

		LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
				ConvertUtils.dip2px(this, 10),
				ConvertUtils.dip2px(this, 10));
		margin.leftMargin = ConvertUtils.dip2px(this, 5);
		margin.gravity = Gravity.CENTER_VERTICAL;
		layoutDots.removeAllViews();
		for (int i = 0; i < views.size(); i++) {
			ImageView dot = new ImageView(this);
			dot.setImageDrawable(getResources().getDrawable(
					com.ralsalor.retail.member.R.drawable.dot_unfocus));
			dot.setVisibility(View.VISIBLE);
			dot.setLayoutParams(margin);
			layoutDots.addView(dot);
			dots[i] = dot;
		}
		dots[currentIndex].setImageDrawable(getResources().getDrawable(
				com.ralsalor.retail.member.R.drawable.dot_focus));

		// With a single page the dot is made invisible rather than gone, so the row keeps its
		// height.
		if (views.size() == 1) {
			dots[0].setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Only a card with status 1 shows the amount panel. Amounts use two decimals with
	 * Locale.ENGLISH so the separator is always a point, for example 12.5 becomes "12.50", and a
	 * null amount becomes "0.00". Other statuses hide the panel, and the fields keep their old
	 * texts.
	 */
	private void initCardInfo() {
		if (cardList != null && cardList.size() > 0) {
			final Card msg = cardList.get(currentIndex).getCard();
			if (msg.getStatus() == 1) { //激活
				mLayoutInfos.setVisibility(View.VISIBLE);
				mAllRechare
						.setNewText(msg.getRealBalance() == null ? "0.00"
								: String.format(Locale.ENGLISH, "%.2f",
										msg.getRealBalance()));
				mAllConsume
						.setNewText(msg.getPayAmount() == null ? "0.00"
								: String.format(Locale.ENGLISH, "%.2f",
										msg.getPayAmount()));
				mAllGift.setNewText(msg.getGiftBalance() == null ? "0.00"
						: String.format(Locale.ENGLISH, "%.2f",
								msg.getGiftBalance()));
				mLeftMoney
						.setNewText(msg.getBalance() != null ? String.format(
								Locale.ENGLISH, "%.2f", msg.getBalance())
								: "0.00");
				// Restores the values cached by preSwitchCard, so a typed amount and note follow
				// the user to the next card.
				mBackMoney.setNewText(this.backMoney == null ? "" : this.backMoney);
				mNote.setNewText(this.note == null ? ""
						: this.note);
				if (cardList.get(currentIndex) != null) {
					// The hint shows the account-card count of the current entry followed by a
					// unit suffix.
					wtv_accountService.getTxtContent().setHint(
							String.valueOf(cardList.get(currentIndex)
									.getAccountcardnum())
									+ "项");
				}

				mLeftMoney
						.setContectColor(getResources().getColor(
								com.ralsalor.retail.member.R.color.member_histogram_area1_selected));
				mBackMoney.setContentColor(getResources().getColor(
						com.ralsalor.retail.member.R.color.member_histogram_area1_selected));
				mBackMoney.setInputTypeAndLength(1, 9);
			} else {
				mLayoutInfos.setVisibility(View.GONE);
			}
		}
	}

	protected void initEvent() {
		mBackType.getIconArrowLeft().setVisibility(View.GONE);
		this.viewPager.setOnPageChangeListener(this);
		this.btnDelete.setOnClickListener(this);
		mAllRechare.setContectColor(getResources().getColor(
				com.ralsalor.retail.member.R.color.common_gray));
		mAllGift.setContectColor(getResources().getColor(com.ralsalor.retail.member.R.color.common_gray));
		mAllConsume
				.setContectColor(getResources().getColor(com.ralsalor.retail.member.R.color.common_gray));
		this.mBackMoney.setOnControlListener(this);
		this.mNote.setOnControlListener(this);
		mMoneyRecords.setWidgetClickListener(this);
		// The help button is visible only when the industry kind is 102 and the entity model is 1.
		if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
				&& LoginInfoHelper.getInstance().getLoginResult()
						.getIndustryKind() == 102
				&& LoginInfoHelper.getInstance().getLoginResult()
						.getEntityModel() == 1) {
			help.setVisibility(View.VISIBLE);
		} else {
			help.setVisibility(View.GONE);
		}
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Opens the help screen through an implicit intent action, passing the card-return
				// title and module name as extras.
				intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
				Bundle parmbBundle = new Bundle();
				parmbBundle.putString("helpTitle", getString(com.ralsalor.retail.member.R.string.member_card_back));
                parmbBundle.putString("helpModule", getString(com.ralsalor.retail.member.R.string.member_module));
				intent.putExtras(parmbBundle);
				CardBackDetailActivity.this.startActivity(intent);
			}
		});
		wtv_accountService.setWidgetClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The delete button posts the return only after isValid passes.
		if (v.getId() == com.ralsalor.retail.member.R.id.btn_delete) {
				if(!isValid()){
					return;
				}
					deleteCard();
		}

	}

	/**
	 * Checks are made in this order: empty card list, empty amount, amount above the shown
	 * balance, and amount format; each failure shows its own dialog and stops. A null card list
	 * passes the first check.
	 */
	private boolean isValid() {
		if (cardList != null && cardList.size() == 0) {
			ErrDialog errDialog = new ErrDialog(CardBackDetailActivity.this,
					getString(com.ralsalor.retail.member.R.string.member_card_back_member_check), 1);
			errDialog.show();
			return false;
		}
		if (StringUtils.isEmpty(this.mBackMoney.getOnNewText())) {
			ErrDialog errDialog = new ErrDialog(CardBackDetailActivity.this,
					getString(com.ralsalor.retail.member.R.string.input_cancel_money), 1);
			errDialog.show();
			return false;
		}
		// Compares against the balance text that initCardInfo wrote. For example, a balance of
		// "50.00" and an amount of "60" give compareTo < 0, so the over-balance dialog is shown.
		if (mBackMoney.getOnNewText() != null&&CheckUtils.isPrice(mBackMoney.getOnNewText())&&(new BigDecimal(mLeftMoney.getOnNewText()).compareTo(new BigDecimal(mBackMoney.getOnNewText()))<0)) {
			ErrDialog errDialog = new ErrDialog(CardBackDetailActivity.this,
					getString(com.ralsalor.retail.member.R.string.member_card_back_money1_check), 1);
			errDialog.show();
			return false;
		}
		// The range test above skips a non-numeric amount, so it reaches this format dialog.
		if(!CheckUtils.isPrice(mBackMoney.getOnNewText())){
            ErrDialog errDialog = new ErrDialog(CardBackDetailActivity.this,
                    getString(com.ralsalor.retail.member.R.string.member_card_back_money_check), 1);
            errDialog.show();
            return false;
		}
        return true;
    }

	/**
	 * Ignores out-of-range positions and the page that is already current. It swaps the focused
	 * and unfocused drawables, then moves currentIndex and refreshes the card info.
	 */
	private void setCurrentDot(int position) {
		if (position < 0 || position > views.size() - 1
				|| currentIndex == position) {
			return;
		}
		dots[position].setImageDrawable(getResources().getDrawable(
				com.ralsalor.retail.member.R.drawable.dot_focus));
		dots[currentIndex].setImageDrawable(getResources().getDrawable(
				com.ralsalor.retail.member.R.drawable.dot_unfocus));
		currentIndex = position;
		initCardInfo();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Runs on every scroll callback. Clearing the note's focus comes before the texts are read.
	 * Non-null field texts are saved for initCardInfo to restore, and isInput is reset only when
	 * both fields are empty.
	 */
	private void preSwitchCard(){
		this.mNote.clearFocus();
		if(StringUtils.isEmpty(this.mBackMoney.getOnNewText()) && StringUtils.isEmpty(this.mNote.getOnNewText())){
			this.isInput = false;
		}
		
		if(this.mBackMoney.getOnNewText() != null){
			this.backMoney = this.mBackMoney.getOnNewText();
		}
		
		if(this.mNote.getOnNewText() != null){
			this.note = this.mNote.getOnNewText();
		}
	}
	
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Fires many times during one drag, so the field texts are saved before onPageSelected
		// rebuilds the info.
		preSwitchCard();
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentDot(position);
		// Warns when data was entered before the switch; the entered values are still carried over
		// to the new card.
		if(isInput){
			ErrDialog errDialog = new ErrDialog(CardBackDetailActivity.this,
					getString(com.ralsalor.retail.member.R.string.member_chongzhi_dialogconfirm), 1);
			errDialog.show();
		}
		
		// Runs initCardInfo again even when setCurrentDot already did, which also covers the case
		// where setCurrentDot returned early.
		initCardInfo();
	}

	@Override
	public void reConnect(String message, List list) {
	}

	/**
	 * Sends the card id at currentIndex, the raw amount text as realPay and the note as memo, so
	 * this depends on isValid having already passed for that same index.
	 */
	private void deleteCard() {
		accessorService = new AccessorService(this);
		Map<String, Object> map = new HashMap<>();
		map.put("entityId", RetailApplication.getInstance().getEntityId());
		map.put("shopEntityId", shopEntityId);
		map.put("cardId", cardList.get(currentIndex).getCard().getId());
		map.put("userId", LoginInfoHelper.getInstance().getLoginResult().getUser()
				.getUserId());
		map.put("realPay", mBackMoney.getOnNewText());
		map.put("memo", mNote.getOnNewText());

		RequstModel requstModel = new RequstModel<>(map);
		requstModel.setUrl(Constants.CARD_DELCARD);
		accessorService.serverResponseHaPost(requstModel,
				new ServerResponseHandler(this, CardTranRecordsSearchResult.class,
						true) {

					@Override
					public void failure(String failCode, int actionCode) {
						if ("CS_MSG_000019".equals(failCode)) {
							// On this failure code the whole delete request is built and sent
							// again.
							deleteCard();
						} else if ("CANCEL_REQUSET".equals(failCode)) {
							accessorService.stopAsyncHttpClient();
						} else {
							if (!isFinishing()) {
								if(actionCode ==1){
									new ErrDialog(
											CardBackDetailActivity.this,
											failCode, actionCode).show();
								}else {
									new ErrDialog(
											CardBackDetailActivity.this,
											failCode).show();
								}
							}
						}
					}

					@Override
					public void success(Object result) {
						// The response body is not read; reaching success is enough to leave the
						// screen.
						startActivity();
					}
				});
	}

	/**
	 * When started from MemberDetailActivity, it returns the MEMBER_QUIT_CARD event to that screen
	 * and finishes. Otherwise it clears back to ModuleMemberActivity with a success message and
	 * dialogShow set, then finishes.
	 */
	private void startActivity() {
        if (fromActivity != null
				&& fromActivity.equals(MemberDetailActivity.class.getName())) {
			loadResultEventAndFinishActivity("MEMBER_QUIT_CARD");
		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("dialogShow", true);
			bundle.putString("message",
					getString(com.ralsalor.retail.member.R.string.member_card_back_succeed));
			Intent closePinIntent = new Intent();
			closePinIntent.putExtras(bundle);
			closePinIntent.setClass(this, ModuleMemberActivity.class);
			closePinIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(closePinIntent);
			finish();
		}
	}
 
 
	@Override
	public void onControlEditCallBack(View view, Object oldValue,
			Object newValue, boolean isFinal) {
		// Any non-empty new value from either field marks the screen as edited; newValue is
		// expected to be non-null.
		if (!StringUtils.isEmpty(newValue.toString())) {
			isInput = true;
		}
	}

	@Override
	public void onWidgetClick(View view) {
		if (view.getId() == com.ralsalor.retail.member.R.id.wtv_account_service) {
			// A null list or a non-empty list opens the account-service list; only an empty list
			// shows the no-card dialog. The card id is added only when currentIndex is within the
			// list.
			if (cardList == null || (cardList != null && cardList.size() > 0)) {
				Bundle bundle = new Bundle();
				if (cardList != null && cardList.size() > currentIndex) {
						bundle.putSerializable("cardId", cardList.get(
								this.currentIndex).getCard().getId());
				}
				this.goNextActivityForResult(AccountServiceListActivity.class,
						bundle);
			} else {
				ErrDialog errDialog = new ErrDialog(
						CardBackDetailActivity.this,
						getString(com.ralsalor.retail.member.R.string.member_card_back_member_check), 1);
				errDialog.show();
			}
		} else {
			// Any other widget, here the money-records row, opens the save detail screen with the
			// whole card list and the current index.
			Bundle bundle = new Bundle();
			bundle.putSerializable("cardList", cardList);
			bundle.putInt("currentIndex", currentIndex);
			this.goNextActivityForResult(SaveDetailActivity.class, bundle);

		}
	}

}
