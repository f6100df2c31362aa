/*
 * Form for adding a swap-purchase entry: a swap price, a goods quantity and a qualifying amount
 * for one goods item. onCreate reads the goods name, retail price and barcode from the intent, and
 * initViews shows them read-only and takes snapshots of the three inputs' starting text.
 * initWatchers gives the three inputs one shared focus listener, one AmountTextWatcher each tagged
 * with a field index, and one shared clear-button listener. validateInput checks the fields in
 * screen order, and onDestroy stops a save task if one was created.
 */
package com.ralsalor.retail.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.util.MessageDialog;
import com.ralsalor.retail.member.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 商品换购信息界面.<br>
 * 
 * <p/>
 */
public class GoodsSwapActivity extends BaseTitleActivity {

	String salesSwapId;
	private ImageButton saveButton, leftButton;
	SwapSaveTask saveTask;
	/**
	 * swapPriceText, goodsNumberText and meetAmountText hold the inputs' starting text, captured
	 * in initViews before any typing.
	 */
	String salesId, goodsName, swapPriceText, goodsNumberText, meetAmountText;
	private String retailPrice, barCode;
	TextView nameView, originPriceView, swapPriceUnsaveView, goodsNumberUnsaveView, meetAmountUnsaveView;
	private TextView barCodeView;
	ImageView swapDeleteButton, numDeleteButton, meetDeleteButton;

	EditText swapPriceEdit, goodsNumberEdit, meetAmountEdit;

	ActivityHelper helper;

	/**
	 * initListeners must run after saveButton is assigned, since it binds the save click to that
	 * button. The read-only views are filled from the intent values read in onCreate, so those
	 * reads must come first.
	 */
	private void initViews() {
		setTitleRes(R.string.add);
		saveButton = change2saveFinishMode();
		leftButton = getLeft();
		saveButton.setVisibility(View.VISIBLE);
		leftButton.setImageResource(R.drawable.cancel);
		initListeners();
		nameView = (TextView) findViewById(R.id.g_s_name);
		originPriceView = (TextView) findViewById(R.id.g_s_origionprice);
		swapPriceEdit = (EditText) findViewById(R.id.g_s_swapprice);
		goodsNumberEdit = (EditText) findViewById(R.id.g_s_goodsnumber);
		meetAmountEdit = (EditText) findViewById(R.id.g_s_meetmount);
		swapPriceText = swapPriceEdit.getText().toString();
		goodsNumberText = goodsNumberEdit.getText().toString();
		meetAmountText = meetAmountEdit.getText().toString();
		barCodeView = (TextView) findViewById(R.id.g_s_barcode);
		nameView.setText(goodsName);
		originPriceView.setText(retailPrice);
		barCodeView.setText(barCode);
		swapPriceUnsaveView = (TextView) findViewById(R.id.g_s_swapprice_unsave);
		goodsNumberUnsaveView = (TextView) findViewById(R.id.g_s_goodsnumber_unsave);
		meetAmountUnsaveView = (TextView) findViewById(R.id.g_s_meetmount_unsave);
		swapDeleteButton = (ImageView) findViewById(R.id.g_s_swapdelete);
		numDeleteButton = (ImageView) findViewById(R.id.g_s_numdelete);
		meetDeleteButton = (ImageView) findViewById(R.id.g_s_meetdelete);
	}

	private void initListeners() {
		saveButton.setOnClickListener(new SwapSaveClickListener(this));
	}
	
	private void initWatchers() {
		// The same listener instance handles all three fields, and likewise for the delete
		// listener below, so each handler has to tell the fields apart by the view it receives.
		FocusListener listener = new FocusListener(this);
		swapPriceEdit.setOnFocusChangeListener(listener);
		goodsNumberEdit.setOnFocusChangeListener(listener);
		meetAmountEdit.setOnFocusChangeListener(listener);
		// 0: 换购价, 1: 商品数量, 2: 满足金额
		swapPriceEdit.addTextChangedListener(new AmountTextWatcher(this, 0));
		goodsNumberEdit.addTextChangedListener(new AmountTextWatcher(this, 1));
		meetAmountEdit.addTextChangedListener(new AmountTextWatcher(this, 2));
		SwapDeleteClickListener listener2 = new SwapDeleteClickListener(this);
		swapDeleteButton.setOnClickListener(listener2);
		numDeleteButton.setOnClickListener(listener2);
		meetDeleteButton.setOnClickListener(listener2);
	}

	private void initEmpty() {
	}

	/**
	 * The checks stop at the first failure and move focus to the failing field; only passing every
	 * check reaches return true. A value such as "0.00" parses to 0.0, equals the parsed "0", and
	 * is rejected like an empty field.
	 */
	final boolean validateInput() {

		String swapPrice = swapPriceEdit.getText().toString();
		String meetAmount = meetAmountEdit.getText().toString();
		if (swapPrice.length() == 0) {
			ValidationUtil.requestFocus(swapPriceEdit);
			MessageDialog messageDialog = new MessageDialog(GoodsSwapActivity.this, getString(R.string.input_swapprice),
					1);
			messageDialog.show();
		}
		else if (Double.parseDouble(swapPrice) == Double.parseDouble("0")) {
			ValidationUtil.requestFocus(swapPriceEdit);
			MessageDialog messageDialog = new MessageDialog(GoodsSwapActivity.this, getString(R.string.input_swapprice),
					1);
			messageDialog.show();
		} else if (!(ValidationUtil.checkPoint(GoodsSwapActivity.this,
				swapPriceEdit.getText().toString(), "换购价"))) {
			ValidationUtil.requestFocus(swapPriceEdit);

		} else if (goodsNumberEdit.getText().toString().isEmpty()
				|| Integer.parseInt(goodsNumberEdit.getText().toString()) <= 0) {
			ValidationUtil.requestFocus(goodsNumberEdit);
			MessageDialog messageDialog = new MessageDialog(GoodsSwapActivity.this, getString(R.string.input_num), 1);
			messageDialog.show();
		} else if (meetAmount.length() == 0) {
			ValidationUtil.requestFocus(meetAmountEdit);
			MessageDialog messageDialog = new MessageDialog(GoodsSwapActivity.this,
					getString(R.string.input_amountcondition), 1);
			messageDialog.show();
		}
		else if (Double.parseDouble(meetAmount) == Double.parseDouble("0")) {
			ValidationUtil.requestFocus(meetAmountEdit);
			MessageDialog messageDialog = new MessageDialog(GoodsSwapActivity.this,
					getString(R.string.input_amountcondition), 1);
			messageDialog.show();
		} else if (!(ValidationUtil.checkPoint(GoodsSwapActivity.this,
				meetAmountEdit.getText().toString(), "满足金额"))) {
			ValidationUtil.requestFocus(meetAmountEdit);

		}
		else {
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_swap_layout);
		// The sales ids and goods details arrive as string extras, and any missing one is null.
		salesSwapId = this.getIntent().getStringExtra("intent_salesswap_salesid");

		salesId = this.getIntent().getStringExtra("intet_salesswap_id");
		goodsName = this.getIntent().getStringExtra("intet_salesswap_goodsname");
		retailPrice = this.getIntent().getStringExtra("intet_salesswap_petailprice");
		barCode = this.getIntent().getStringExtra("intet_salesswap_barcode");
		helper = new ActivityHelper(this);
		initViews();
		initWatchers();
		initEmpty();
	}

	@Override
	protected void onDestroy() {
		// Only a task that was actually created is stopped before the activity is torn down.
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
