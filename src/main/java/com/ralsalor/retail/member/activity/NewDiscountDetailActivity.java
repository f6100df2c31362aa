/*
 * Shows one discount's header form (store, name, date range, member setting) in add or edit mode,
 * chosen by the intet_operate_type extra. onCreate reads the extras, then builds views, binds
 * clicks, and finally either binds the name listeners at once (add) or starts LoadDetailTask
 * (edit). Each field has an "unsave" marker view whose visibility serves as its dirty flag.
 * hasUnsavedItems, hasUnsavedStartTime and hasUnsavedEndTime read these markers, and together with
 * the store picker result they decide whether the save button and cancel icon show. An editFlag
 * other than 1 makes the form read-only, and validateInput checks the fields.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.util.MessageDialog;
import com.ralsalor.retail.member.common.ShopSelectDialog;
import com.ralsalor.retail.member.util.ValidationUtil;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.netData.SwapDetailRequestData;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewDiscountDetailActivity extends BaseTitleActivity {

	/**
	 * 新增编辑
	 */
	String operateType;

	/**
	 * 标题名称
	 */
	String discountName;

	/**
	 * Sales id of the discount, from the intent_discount_salesid extra.
	 */
	String discountSalesId;

	/**
	 * 门店选择
	 */
	TextView storeNameView;

	TextView storeUnsaveView;

	/**
	 * 名称
	 */
	EditText nameEdit;

	TextView nameUnsaveView;

	/**
	 * 开始时间
	 */
	TextView startTimeView;
	TextView endTimeView;

	TextView startUnsaveView;
	TextView endUnsaveView;

	/**
	 * 会员
	 */
	ImageView memberView;

	TextView memberUnsaveView;

	/**
	 * 删除
	 */
	Button deleteButton;

	/**
	 * 返回按钮
	 */
	ImageButton leftButton;

	/**
	 * 保存按钮
	 */
	ImageButton rightButton;

	/**
	 * 名称清除
	 */
	ImageView nameDeleteButton;

	ActivityHelper dataLoader;

	ShopSelectDialog dialogHelper;

	/**
	 * Version from the intet_lastver extra, 1 when the extra is absent.
	 */
	int lastVer;

	LoadDetailTask loadTask;

	DiscountDeleteTask deleteTask;

	SaveDetailTask saveTask;

	/**
	 * Held as the strings shown in the date views; initViews sets both to today's date from
	 * ValidationUtil.mill2String.
	 */
	String startTime;

	String endTime;

	/**
	 * Captured in initViews. onActivityResult compares a newly picked store name with
	 * originalStore to decide whether the store is unsaved.
	 */
	String originalName;

	String originalStore;

	AlertDialog dialog;
	
	private ImageView storeArrow;

	private String shopName;
	
	private ImageView startArrow;
	
	private ImageView endArrow;

	int startSelection = 0;

	int endSelection = 0;

	SalesInfoVo salesInfo = new SalesInfoVo();

	/**
	 * 是否可编辑，1为可编辑
	 */
	short editFlag = 1;

	/**
	 * List position from the intent_position extra, 0 when absent.
	 */
	int position;

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// discountName, shopName, editFlag and operateType must already be read from the intent,
		// and operateType must not be null because equals is called on it. Add mode starts with
		// save visible and a cancel icon. Any other type starts with save hidden and a back icon
		// until a change shows it.
		setTitleText(discountName);
		rightButton = change2saveFinishMode();// 右侧按钮保存
		leftButton = getLeft();
		if (operateType.equals("add")) {
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setImageResource(R.drawable.cancel);
		} else {
			rightButton.setVisibility(View.INVISIBLE);
			leftButton.setImageResource(R.drawable.back_btn);
		}
		bindSaveButton();

		nameEdit = (EditText) findViewById(R.id.n_s_d_name);
		storeNameView = (TextView) findViewById(R.id.n_s_storename);
		storeArrow = (ImageView) findViewById(R.id.n_s_d_storearrow);

		
		// The store click listener from bindClicks is still attached when the shop type is not
		// "1"; only the text color and arrow change.
		if(!application.getmShopInfo().getShopType().equals("1")) {
			storeNameView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
			storeArrow.setVisibility(View.GONE);
		}
		
		
		storeUnsaveView = (TextView) findViewById(R.id.n_s_d_store_unsave);
		startTimeView = (TextView) findViewById(R.id.n_s_d_start);
		endTimeView = (TextView) findViewById(R.id.n_s_d_end);
		startUnsaveView = (TextView) findViewById(R.id.n_s_d_start_unsave);
		endUnsaveView = (TextView) findViewById(R.id.n_s_d_end_unsave);
		memberView = (ImageView) findViewById(R.id.n_s_d_member);
		memberUnsaveView = (TextView) findViewById(R.id.n_s_d_member_unsave);
		deleteButton = (Button) findViewById(R.id.n_d_d_delete);
		nameDeleteButton = (ImageView) findViewById(R.id.n_s_d_name_delete);

		if (operateType.equals("add")) {
			deleteButton.setVisibility(View.GONE);
			// In add mode the store text is set to shopName before originalStore is captured, so
			// the incoming shop counts as unchanged.
			storeNameView.setText(shopName);
		}

		// 保存原来名称当前门店
		originalName = nameEdit.getText().toString();
		originalStore = storeNameView.getText().toString();

		// 默认开始日期、结束日期都为当前日期
		startTime = ValidationUtil.mill2String(System.currentTimeMillis());
		endTime = startTime;
		startTimeView.setText(startTime);
		endTimeView.setText(endTime);
		nameUnsaveView = (TextView) findViewById(R.id.n_s_d_name_unsave);
		
		startArrow = (ImageView)findViewById(R.id.n_s_d_arrow1);
		endArrow = (ImageView)findViewById(R.id.n_s_d_arrow2);
		
		// 不可编辑时
		if (editFlag != 1) {
			// Read-only mode hides delete in edit mode as well, and it greys the name, store and
			// both dates.
			deleteButton.setVisibility(View.GONE);
			ValidationUtil.unEditable(nameEdit);
			storeNameView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
			nameEdit.setTextColor(getResources().getColor(R.color.standard_middle_gray));
			startTimeView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
			endTimeView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
			storeArrow.setVisibility(View.GONE);
			startArrow.setVisibility(View.GONE);
			endArrow.setVisibility(View.GONE);
		}
	}

	/**
	 * 保存按钮点击事件
	 */
	private void bindSaveButton() {
		// The save listener is bound in every mode; only the button's visibility differs.
		rightButton.setOnClickListener(new DetailSaveClickListener(this));
	}

	/**
	 * 保存数据进行有效性验证
	 */
	@SuppressLint("SimpleDateFormat")
	final boolean validateInput() {
		// Checks run in order and stop at the first failure, each showing one message dialog. Only
		// the empty-name case also moves focus to the name field.
		if (nameEdit.getText().toString().isEmpty()) {
			ValidationUtil.requestFocus(nameEdit);
			new MessageDialog(NewDiscountDetailActivity.this, getString(R.string.input_name),
					1).show();
			return false;
		}
		if (startTimeView.getText().toString().isEmpty()) {
			new MessageDialog(NewDiscountDetailActivity.this,
					getString(R.string.input_start_time),
					1).show();
			return false;
		}
		if (endTimeView.getText().toString().isEmpty()) {
			new MessageDialog(NewDiscountDetailActivity.this,
					getString(R.string.input_end_time),
					1).show();
			return false;
		}
		// 取当前日期
		Date date = new Date();
		// The end date is compared as a string with today and with the start. With the same
		// zero-padded yyyy-MM-dd pattern on both sides, character order matches calendar order, so
		// the views must hold text in that pattern.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		//系统日期
		String systemDate = df.format(date).toString();
		String userEndDate = endTimeView.getText().toString();
		// Only a strictly earlier end is rejected. An end equal to today or to the start passes,
		// so a one-day range is allowed.
		if (userEndDate.compareTo(systemDate) < 0) {
			new MessageDialog(NewDiscountDetailActivity.this,
					getString(R.string.reinput_time),
					1).show();
			return false;
		}
		if(userEndDate.compareTo(startTimeView.getText().toString()) < 0) {
			new MessageDialog(NewDiscountDetailActivity.this,
					getString(R.string.reinput_time),
					1).show();
			return false;
		}
		return true;
	}

	/**
	 * 绑定事件
	 */
	private void bindClicks() {
		// dialogHelper is created here, so it exists only after bindClicks has run.
		storeNameView.setOnClickListener(new DetailStoreClickListener(this));
		dialogHelper = new ShopSelectDialog(this);
		deleteButton.setOnClickListener(new DetailDeleteClickListener(this));
		startTimeView
				.setOnClickListener(new DetailStartClickListener(this));
		endTimeView.setOnClickListener(new DetailEndClickListener(this));
		memberView.setOnClickListener(new DetailMemberClickListener(this));
	}

	/**
	 * 绑定事件
	 */
	final void bindNameListeners() {
		// In the shown code it is called only from initDialogAndTask in add mode, and it wires
		// focus, clear-button and text-change handling for the name.
		nameEdit.setOnFocusChangeListener(new DetailNameFocusListener(this));
		nameDeleteButton
				.setOnClickListener(new DetailNameDeleteClickListener(this));
		nameEdit.addTextChangedListener(new DetailNameTextWatcher(this));
	}

	/**
	 * 初始化一些控件
	 */
	private void initDialogAndTask() {
		// An operateType other than add or edit binds no name listeners and starts no load.
		dialog = new AlertDialog.Builder(this).create();
		if (operateType.equals("add")) {
			bindNameListeners();
		} else if (operateType.equals("edit")) {
			loadTask = new LoadDetailTask(this);
			// The task is kept in loadTask so onDestroy can cancel it; it is run with an empty
			// request array.
			loadTask.execute(new SwapDetailRequestData[] {});
		}
	}

	/**
	 * Set by the three unsaved checks below; only hasUnsavedItems ever resets it to false.
	 */
	boolean hasChanged = false;

	/**
	 * Checks the store, name and member markers in that order and returns at the first visible
	 * one, setting hasChanged. With none visible it clears hasChanged. The dates are checked by
	 * the two methods below.
	 */
	final boolean hasUnsavedItems() {
		if (storeUnsaveView.getVisibility() == View.VISIBLE) {
			hasChanged = true;
			return true;
		} else if (nameUnsaveView.getVisibility() == View.VISIBLE) {
			hasChanged = true;
			return true;
		} else if (memberUnsaveView.getVisibility() == View.VISIBLE) {
			hasChanged = true;
			return true;
		}
		hasChanged = false;
		return false;
	}

	/**
	 * Sets hasChanged only when returning true; a false result leaves hasChanged as it was.
	 * hasUnsavedEndTime follows the same rule for the end marker.
	 */
	final boolean hasUnsavedStartTime() {
		if (startUnsaveView.getVisibility() == View.VISIBLE) {
			hasChanged = true;
			return true;
		}
		return false;
	}

	final boolean hasUnsavedEndTime() {
		if (endUnsaveView.getVisibility() == View.VISIBLE) {
			hasChanged = true;
			return true;
		}
		return false;
	}

	/**
	 * Shop id from the intent. selectedShipId starts equal to it in onCreate and changes only when
	 * the store picker returns.
	 */
	String shipId;

	String selectedShipId;

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if (arg1 == 110
				&& arg0 == 111) {
			// 页面跳转传值
			shopName = arg2.getExtras().getString(
					"intent_shop_name");
			selectedShipId = arg2.getExtras().getString(
					"intent_ship_id");
			storeNameView.setText(shopName);
			if (originalStore.equals(shopName)) {
				storeUnsaveView.setVisibility(View.INVISIBLE);
				if (operateType.equals("edit")) {
					// Picking the original store again hides the store marker. In edit mode, save
					// stays visible only if another marker is still visible; the || stops at the
					// first true check. In add mode the buttons are left as they are.
					if (hasUnsavedItems() || hasUnsavedStartTime() || hasUnsavedEndTime()) {
						rightButton.setVisibility(View.VISIBLE);
						leftButton.setImageResource(R.drawable.cancel);
					} else {
						rightButton.setVisibility(View.INVISIBLE);
						leftButton.setImageResource(R.drawable.back_btn);
					}
				}
			} else {
				// A different store marks the store unsaved and shows save and the cancel icon in
				// either mode.
				storeUnsaveView.setVisibility(View.VISIBLE);
				leftButton.setImageResource(R.drawable.cancel);
				rightButton.setVisibility(View.VISIBLE);
			}
		} 
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.new_swap_detail_layout);

		// Extras are read before initViews, which depends on them. intent_flg defaults to 1, so a
		// missing flag leaves the form editable.
		operateType = getIntent().getStringExtra("intet_operate_type");
		discountName = getIntent().getStringExtra("intent_discount_name");
		discountSalesId = getIntent().getStringExtra("intent_discount_salesid");
		lastVer = getIntent().getIntExtra("intet_lastver", 1);
		shipId = getIntent().getStringExtra("intent_ship_id");
		shopName = getIntent().getStringExtra("intent_shop_name");
		selectedShipId = shipId;
		editFlag = getIntent().getShortExtra("intent_flg", (short) 1);
		position = getIntent().getIntExtra("intent_position", 0);
		dataLoader = new ActivityHelper(this);
		initViews();
		bindClicks();
		initDialogAndTask();
	}

	@Override
	protected void onDestroy() {
		// Each of the three tasks is cancelled only if it was created; in the shown code, loadTask
		// exists only in edit mode.
		if (loadTask != null) {
			loadTask.cancel();
		}
		if (deleteTask != null) {
			deleteTask.cancel();
		}
		if (saveTask != null) {
			saveTask.cancel();
		}
		super.onDestroy();
	}

    @Override
    public void onPause(){
        super.onPause();  
        MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume(){
        super.onResume();  
        MobclickAgent.onResume(this);
    }
}
