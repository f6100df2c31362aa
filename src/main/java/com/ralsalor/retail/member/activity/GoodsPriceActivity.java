/*
 * Shows the price details of one goods item and lets the user edit the validity dates,
 * member-price switch, discount and sale price. onCreate reads the intent extras, then initViews
 * picks add mode (save button shown, delete hidden) or view mode, initPickers attaches the click
 * listeners, and loadData starts a LoadTask. showGoodsInfo copies a GoodsPriceResult into the
 * views and the shared saleGoods object. save writes the edited fields back into that object and
 * starts a SaveTask. The three task fields are stopped in onDestroy.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.SaleGoodsVo;
import com.ralsalor.retail.member.netData.GoodsPriceResult;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.util.MessageDialog;
import com.ralsalor.retail.member.common.ShopSelectDialog;
import com.ralsalor.retail.member.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 商品定价界面.<br>
 * <p/>
 */
public class GoodsPriceActivity extends BaseTitleActivity {

	String shipId;
	String operateType;
	/**
	 * Taken from the loaded goods in showGoodsInfo and written back unchanged by save.
	 */
	int lastVersion;

	ImageButton saveButton, leftButton;
	Button deleteButton;

	/**
	 * Starts as an empty value object; showGoodsInfo replaces it with the loaded one, and save
	 * writes into whichever instance is current at that moment.
	 */
	SaleGoodsVo saleGoods = new SaleGoodsVo();

	SaveTask saveTask;
	LoadTask loadTask;
	PriceDeleteTask deleteTask;
	AlertDialog dialog;
	/**
	 * startDate and endDate both begin as today's date in initViews, and showGoodsInfo replaces
	 * each one only when the loaded time is positive.
	 */
	String startDate, endDate, salesPriceId;

	ImageView memberView, discountDeleteButton, priceDeleteButton;
	TextView goodsNameView, retailPriceView, startTimeView, endTimeView, endTimeUnsaveView, startTimeUnsaveView,
			memberUnsaveView, discountUnsaveView, salePriceUnsaveView;
	private TextView barCodeView;
	EditText discountEdit, salePriceEdit;
	ShopSelectDialog dataHelper;

	/** 零售价的数值 */
	float discountRate;
	/** 当前是否为会员价. 0:否，1:是 */
	int isMember = 0;
	int position;
	/** 储存原始是否为会员状态 */
	int memberFlag = 0;
	/**
	 * Snapshot of the discount text, taken once the views exist and again after showGoodsInfo
	 * fills the fields.
	 */
	String discountText;
	private String salePriceText;

	int unsaveCount = 0;
	TextWatcher priceWatcher;
	ActivityHelper helper;

	boolean inputIncomplete = false;// 是否存在未保存的修改

	/**
	 * initListeners is called only after saveButton and leftButton are assigned, because it binds
	 * listeners to those two buttons.
	 */
	@SuppressLint("SimpleDateFormat")
	private void initViews() {
		saveButton = change2saveFinishMode();
		leftButton = getLeft();
		// Only the exact string "add" selects add mode; any other value gives the read-only
		// goods-info title with a hidden save button.
		if (operateType.equals("add")) {
			setTitleRes(R.string.add);
			saveButton.setVisibility(View.VISIBLE);
			leftButton.setImageResource(R.drawable.cancel);

		} else {
			setTitleRes(R.string.goods_info);
			saveButton.setVisibility(View.INVISIBLE);
			leftButton.setImageResource(R.drawable.back_btn);
		}
		initListeners();
		goodsNameView = (TextView) findViewById(R.id.g_p_name);
		retailPriceView = (TextView) findViewById(R.id.g_p_price);
		startTimeView = (TextView) findViewById(R.id.g_p_start);
		endTimeView = (TextView) findViewById(R.id.g_p_end);
		startTimeUnsaveView = (TextView) findViewById(R.id.g_p_start_unsave);
		endTimeUnsaveView = (TextView) findViewById(R.id.g_p_end_unsave);
		memberView = (ImageView) findViewById(R.id.g_p_member);
		memberUnsaveView = (TextView) findViewById(R.id.g_p_member_unsave);
		discountEdit = (EditText) findViewById(R.id.g_p_discount);
		discountText = discountEdit.getText().toString();
		salePriceEdit = (EditText) findViewById(R.id.g_p_salesprice);
		deleteButton = (Button) findViewById(R.id.g_p_delete);
		barCodeView = (TextView) findViewById(R.id.g_p_code);
		discountUnsaveView = (TextView) findViewById(R.id.g_p_discount_unsave);
		salePriceUnsaveView = (TextView) findViewById(R.id.g_p_salesprice_unsave);
		discountDeleteButton = (ImageView) findViewById(R.id.g_p_disdelete);
		priceDeleteButton = (ImageView) findViewById(R.id.g_p_pricedelete);

		if (operateType.equals("add")) {
			deleteButton.setVisibility(View.GONE);
		}
		// The default range runs from today to today; validateInput later rejects an end date
		// before today.
		endDate = startDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		
		startTimeView.setText(startDate);
		endTimeView.setText(startDate);

	}

	/**
	 * The discount and sale price fields are filled only when both loaded times are positive;
	 * otherwise they are cleared, so an item with no stored period opens with empty price fields.
	 */
	final void showGoodsInfo(GoodsPriceResult response) {
		saleGoods = response.getSaleGoods();

		goodsNameView.setText((saleGoods.getGoodsName() == null ? "" : saleGoods.getGoodsName()));
		retailPriceView.setText((saleGoods.getRetailPrice() == null ? "0" : saleGoods.getRetailPrice().toString()));
		if (saleGoods.getStartTime() > 0) {
			startDate = ValidationUtil.mill2String(saleGoods.getStartTime());
			startTimeView.setText(startDate);
		}
		if (saleGoods.getEndTime() > 0) {
			endDate = ValidationUtil.mill2String(saleGoods.getEndTime());
			endTimeView.setText(endDate);
		}
		memberFlag = saleGoods.getIsMember();
		// A flag other than 0 or 1 leaves both isMember and the switch image as they were;
		// memberFlag keeps the loaded value while isMember tracks the toggle that save sends.
		if (memberFlag == 1) {
			memberView.setBackgroundResource(R.drawable.on);
			isMember = 1;
		} else {
			if (memberFlag == 0) {
				memberView.setBackgroundResource(R.drawable.off);
				isMember = 0;
			}
		}

		lastVersion = response.getSaleGoods().getLastVer();
		if (saleGoods.getStartTime() > 0 && saleGoods.getEndTime() > 0) {
			discountEdit.setText((saleGoods.getDiscountRate() == null ? "" : saleGoods.getDiscountRate().toString()));
			salePriceEdit.setText((saleGoods.getSalePrice() == null ? "" : saleGoods.getSalePrice().toString()));
		} else {
			discountEdit.setText("");
			salePriceEdit.setText("");
		}
		// Both snapshots are taken after the programmatic fill, so they hold the loaded values
		// rather than the layout defaults.
		discountText = discountEdit.getText().toString();
		salePriceText = salePriceEdit.getText().toString();
		barCodeView.setText(saleGoods.getGoodsBarCode() == null ? "" : saleGoods.getGoodsBarCode());

		if (retailPriceView.getText().toString().isEmpty() == false) {
			// The retail price text, not a discount, is parsed into discountRate. For example, a
			// retail price of 12.5 gives 12.5f, and a missing price shows "0", which gives 0f.
			discountRate = Float.parseFloat(retailPriceView.getText().toString());

		}

		// One watcher instance serves both fields. It is attached after the setText calls above,
		// so filling in the loaded values does not trigger it.
		priceWatcher = new PriceTextWatcher(this);
		salePriceEdit.addTextChangedListener(priceWatcher);
		discountEdit.addTextChangedListener(priceWatcher);

	}

	private void initListeners() {
		leftButton.setOnClickListener(new LeftClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));

	}

	/**
	 * An empty discount or sale price is stored as BigDecimal zero, so a blank field is sent as 0,
	 * not null. The start and end texts are converted to milliseconds with flags 0 and 1 before
	 * the SaveTask runs.
	 */
	final void save() {

		saleGoods.setStartTime(ValidationUtil.String2mill(startTimeView.getText().toString(), 0));
		saleGoods.setEndTime(ValidationUtil.String2mill(endTimeView.getText().toString(), 1));
		if (discountEdit.getText().toString().isEmpty()) {
			saleGoods.setDiscountRate(new BigDecimal("0"));
		} else {
			saleGoods.setDiscountRate(new BigDecimal(discountEdit.getText().toString()));
		}
		if (salePriceEdit.getText().toString().isEmpty()) {
			saleGoods.setSalePrice(new BigDecimal("0"));
		} else {
			saleGoods.setSalePrice(new BigDecimal(salePriceEdit.getText().toString()));
		}
		saleGoods.setIsMember(isMember);
		saleGoods.setLastVer(lastVersion);
		saveTask = new SaveTask(this);
		saveTask.execute();
	}

	/**
	 * Runs after initViews, because it binds to views that initViews looks up.
	 */
	private void initPickers() {
		dataHelper = new ShopSelectDialog(this);
		startTimeView.setOnClickListener(new StartTimeClickListener(this));
		endTimeView.setOnClickListener(new EndTimeClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		memberView.setOnClickListener(new MemberClickListener(this));
	}

	final void initFocusListeners() {

		discountEdit.setOnFocusChangeListener(new DiscountFocusListener(this));

		salePriceEdit.setOnFocusChangeListener(new SalePriceFocusListener(this));

		discountDeleteButton.setOnClickListener(new DiscountDeleteListener(this));
		priceDeleteButton.setOnClickListener(new PriceDeleteListener(this));
	}

	/**
	 * Visibility 0 is View.VISIBLE, so a shown unsave marker counts as a pending change. The
	 * checks run member, then discount, then sale price. The flag is reset to false only here when
	 * none is shown.
	 */
	final boolean hasUnsavedDiscount() {
		if (memberUnsaveView.getVisibility() == 0) {
			inputIncomplete = true;
		} else if (discountUnsaveView.getVisibility() == 0) {
			inputIncomplete = true;
		} else if (salePriceUnsaveView.getVisibility() == 0) {
			inputIncomplete = true;
		} else {
			inputIncomplete = false;
		}
		return inputIncomplete;
	}

	/**
	 * Unlike hasUnsavedDiscount, this and hasUnsavedEndTime only ever set inputIncomplete to true.
	 * A later call to hasUnsavedDiscount can therefore clear a flag that they raised.
	 */
	final boolean hasUnsavedStartTime() {

		if (startTimeUnsaveView.getVisibility() == 0) {
			inputIncomplete = true;
			return true;
		}
		return false;
	}

	final boolean hasUnsavedEndTime() {
		if (endTimeUnsaveView.getVisibility() == 0) {
			inputIncomplete = true;
			return true;
		}
		return false;
	}

	/**
	 * The dialog is created before LoadTask starts, so it exists while the load is running.
	 */
	private void loadData() {
		dialog = new AlertDialog.Builder(this).create();
		loadTask = new LoadTask(this);
		loadTask.execute();
	}

	/**
	 * Each failed check shows one message and falls through to return false; true comes only from
	 * the date branch. An empty discount passes, and save stores it as 0.
	 */
	@SuppressLint("SimpleDateFormat")
	final boolean validateInput() {
		if (startTimeView.getText().toString().isEmpty()) {
			MessageDialog messageDialog = new MessageDialog(this, getString(R.string.input_start_time), 1);
			messageDialog.show();
		} else if (endTimeView.getText().toString().isEmpty()) {
			MessageDialog messageDialog = new MessageDialog(this, getString(R.string.input_end_time), 1);
			messageDialog.show();
		} else if (salePriceEdit.getText().toString().isEmpty()) {
			MessageDialog messageDialog = new MessageDialog(this, getString(R.string.input_sale_price), 1);
			messageDialog.show();
		}
		else {
			// The discount must lie in the inclusive range 0 to 100: -1 and 100.5 are rejected,
			// while 0 and 100 pass.
			if (discountEdit.getText().toString().isEmpty() == false) {
				if (Float.parseFloat(discountEdit.getText().toString()) < 0) {
					ValidationUtil.requestFocus(discountEdit);
					MessageDialog messageDialog = new MessageDialog(this, getString(R.string.input_discount_rate), 1);
					messageDialog.show();
					return false;
				} else if (Float.parseFloat(discountEdit.getText().toString()) > 100) {
					ValidationUtil.requestFocus(discountEdit);
					MessageDialog messageDialog = new MessageDialog(this, getString(R.string.input_discount_rate_top),
							1);
					messageDialog.show();
					return false;
				}
			}
			{
				String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				// The dates are zero-padded, fixed-width yyyy-MM-dd strings, so comparing the text
				// orders them the same way as calendar order. An end date that is before today or
				// before the start date is rejected.
				if (endTimeView.getText().toString().compareTo(currentDate) < 0) {
					MessageDialog messageDialog = new MessageDialog(this, getString(R.string.reinput_time), 1);
					messageDialog.show();

				} else if (endTimeView.getText().toString().compareTo(startTimeView.getText().toString()) < 0) {
					MessageDialog messageDialog = new MessageDialog(this, getString(R.string.reinput_time), 1);
					messageDialog.show();
				}

				else {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_price_layout);
		// The extra keys are read exactly as spelled. A missing int position defaults to 0.
		operateType = this.getIntent().getStringExtra("intet_operate_type");
		salesPriceId = this.getIntent().getStringExtra("intet_salesprice_id");
		shipId = this.getIntent().getStringExtra("intent_ship_id");
		position = this.getIntent().getIntExtra("intent_position", 0);
		helper = new ActivityHelper(this);
		// Static flag read by NewPriceAddActivity: once this screen has been opened, it searches again on resume.
		NewPriceAddActivity.refreshOnResume = false;
		// The order matters: views must exist before initPickers binds listeners and before
		// loadData's task fills them.
		initViews();
		initPickers();
		loadData();
	}

	@Override
	protected void onDestroy() {
		// Null checks skip tasks that were never created, such as deleteTask when no delete was
		// started.
		if (loadTask != null) {
			loadTask.stop();
		}
		if (deleteTask != null) {
			deleteTask.stop();
		}
		if (saveTask != null) {
			saveTask.stop();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The analytics library's pause and resume calls bracket the time this screen is in the
		// foreground.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
