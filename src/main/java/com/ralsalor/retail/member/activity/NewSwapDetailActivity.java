/*
 * Creates or edits one member activity record. onCreate reads the record name, id, shop, operate
 * type, version, position and edit flag from the launching intent, then builds the views, attaches
 * click listeners and loads data. In "add" mode the form starts out savable. In "edit" mode a
 * SwapDetailTask is started, and the save button stays hidden until an unsaved marker appears.
 * Unsaved state lives in the visibility of per-field marker views; the change checks read those
 * markers back, and the shop-selection result sets or clears them.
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
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 会员活动明细编辑界面
 * 
 */
public class NewSwapDetailActivity extends BaseTitleActivity {
  String swapName;
  String swapId;
  String operateType;
  String shipId;
  /**
   * Shop id passed in by the intent; shipId starts equal to it and is replaced whenever a shop is
   * picked in onActivityResult.
   */
  String originalShipId;
  int position;
  /**
   * Version passed in by the intent, defaulting to 1 when the extra is absent.
   */
  int lastVer;
  String originalName;
  String originalShopName;
  ImageView memberView;
  ImageButton saveButton;
  ImageButton leftButton;
  String startDate;
  String endDate;
  Button deleteButton;
  private String shopName;
  EditText nameEdit;
  TextView startDateView;
  TextView endDateView;
  TextView storeNameView;
  private ImageView storeArrow;
  ImageView nameDeleteView;
  TextView storeUnsaveView;
  TextView nameUnsaveView;
  TextView startUnsaveView;
  TextView endUnsaveView;
  private ImageView startArrow;
  private ImageView endArrow;
  TextView memberUnsaveView;
  int pageIndex = 0;
  int pageSize = 0;
  SwapDetailTask detailTask;
  SwapSubmitTask submitTask;
  SwapCancelTask cancelTask;
  AlertDialog alertDialog;
  ShopSelectDialog shopSelectDialog;
  /**
   * Any value other than 1 turns the form read-only in initView; the intent default keeps it
   * editable.
   */
  short editFlag = 1;
  /**
   * Written as a side effect of hasUnsavedChanges and the two date checks.
   */
  boolean hasChanges = false;
  SalesInfoVo salesInfo;
  ActivityHelper activityHelper;

  // 初始化界面
  @SuppressLint("SimpleDateFormat")
  private void initView() {
    setTitleText(swapName);
    saveButton = change2saveFinishMode();
    leftButton = getLeft();
    // Add mode shows save and a cancel icon at once; otherwise the back icon shows and save stays
    // hidden until a marker becomes visible.
    if (operateType.equals("add")) {
      saveButton.setVisibility(View.VISIBLE);
      leftButton.setImageResource(R.drawable.cancel);
    } else {
      saveButton.setVisibility(View.INVISIBLE);
      leftButton.setImageResource(R.drawable.back_btn);
    }
    setSaveListener();

    nameEdit = (EditText) findViewById(R.id.n_s_d_name);
    storeNameView = (TextView) findViewById(R.id.n_s_storename);
    storeArrow = (ImageView) findViewById(R.id.n_s_d_storearrow);
    // For shop types other than "1" the store name is greyed and its arrow hidden, though
    // initClickListeners still attaches a click listener to it.
    if (!application.getmShopInfo().getShopType().equals("1")) {
      storeNameView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
      storeArrow.setVisibility(View.GONE);
    }
    storeUnsaveView = (TextView) findViewById(R.id.n_s_d_store_unsave);
    startDateView = (TextView) findViewById(R.id.n_s_d_start);
    endDateView = (TextView) findViewById(R.id.n_s_d_end);
    startUnsaveView = (TextView) findViewById(R.id.n_s_d_start_unsave);
    endUnsaveView = (TextView) findViewById(R.id.n_s_d_end_unsave);
    memberView = (ImageView) findViewById(R.id.n_s_d_member);
    memberUnsaveView = (TextView) findViewById(R.id.n_s_d_member_unsave);
    deleteButton = (Button) findViewById(R.id.n_d_d_delete);
    nameDeleteView = (ImageView) findViewById(R.id.n_s_d_name_delete);

    // The shop name from the intent is shown only in add mode, and it is set before
    // originalShopName is captured below.
    if (operateType.equals("add")) {
      deleteButton.setVisibility(View.GONE);
      storeNameView.setText(shopName);
    }
    // These baselines are taken at this point; onActivityResult compares a newly picked shop
    // against originalShopName to decide whether the store marker shows.
    originalName = nameEdit.getText().toString();
    originalShopName = storeNameView.getText().toString();

    // Both dates default to today in zero-padded yyyy-MM-dd, so the plain string comparisons in
    // validateInput order them by date.
    startDate = endDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    startDateView.setText(startDate);
    endDateView.setText(startDate);

    nameUnsaveView = (TextView) findViewById(R.id.n_s_d_name_unsave);
    startArrow = (ImageView) findViewById(R.id.n_s_d_arrow1);
    endArrow = (ImageView) findViewById(R.id.n_s_d_arrow2);
    // In read-only mode delete is hidden, the name is made uneditable, every field is greyed and
    // the three picker arrows are removed.
    if (editFlag != 1) {
      deleteButton.setVisibility(View.GONE);
      ValidationUtil.unEditable(nameEdit);
      storeNameView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
      nameEdit.setTextColor(getResources().getColor(R.color.standard_middle_gray));
      startDateView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
      endDateView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
      storeArrow.setVisibility(View.GONE);
      startArrow.setVisibility(View.GONE);
      endArrow.setVisibility(View.GONE);

    }
  }

  // 保存按钮点击事件
  private void setSaveListener() {
    saveButton.setOnClickListener(new SaveClickListener(this));
  }

  // 验证输入
  @SuppressLint("SimpleDateFormat")
  final boolean validateInput() {
    // Checks run in order, and the first failure shows a one-button message dialog and returns
    // false, so only one problem is reported per save attempt.
    if (nameEdit.getText().toString().isEmpty()) {
      ValidationUtil.requestFocus(nameEdit);
      new MessageDialog(this, getString(R.string.input_name), 1).show();
      return false;
    }

    if (startDateView.getText().toString().isEmpty()) {
      new MessageDialog(this, getString(R.string.input_start_time), 1).show();
      return false;
    }
    if (endDateView.getText().toString().isEmpty()) {
      new MessageDialog(this, getString(R.string.input_end_time), 1).show();
      return false;
    }
    Date dt = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String currentDate = sdf.format(dt);
    // Lexical comparison works because of the fixed-width format, since month 09 sorts before
    // month 10. An end date equal to today, or equal to the start date, passes because compareTo
    // returns 0, which is not below zero.
    if (endDateView.getText().toString().compareTo(currentDate) < 0) {
      new MessageDialog(this, getString(R.string.reinput_time), 1).show();
      return false;
    } else if (endDateView.getText().toString().compareTo(startDateView.getText().toString()) < 0) {
      new MessageDialog(this, getString(R.string.reinput_time), 1).show();
      return false;
    }

    return true;
  }

  // 初始化clicklistener
  private void initClickListeners() {
    storeNameView.setOnClickListener(new StoreClickListener(this));
    shopSelectDialog = new ShopSelectDialog(this);

    memberView.setOnClickListener(new MemberClickListener(this));
    startDateView.setOnClickListener(new StartDateClickListener(this));
    endDateView.setOnClickListener(new EndDateClickListener(this));
    deleteButton.setOnClickListener(new DeleteClickListener(this));

  }

  // 名称输入框的焦点、清除和文本变化监听
  final void initNameListeners() {
    nameEdit.setOnFocusChangeListener(new NameFocusListener(this));
    nameDeleteView.setOnClickListener(new NameDeleteClickListener(this));
    nameEdit.addTextChangedListener(new NameTextWatcher(this));
  }

  // 判断变更是否提交
  final boolean hasUnsavedChanges() {
    // Only the store, name and member markers are checked here; the start and end date markers
    // have their own methods. This method resets hasChanges to false when no marker is visible.
    if (storeUnsaveView.getVisibility() == View.VISIBLE) {
      hasChanges = true;
      return true;
    } else if (nameUnsaveView.getVisibility() == View.VISIBLE) {
      hasChanges = true;
      return true;
    } else if (memberUnsaveView.getVisibility() == View.VISIBLE) {
      hasChanges = true;
      return true;
    }
    hasChanges = false;
    return false;
  }

  final boolean hasStartDateChange() {
    // Unlike hasUnsavedChanges, this only ever sets hasChanges to true and leaves it unchanged
    // otherwise.
    if (startUnsaveView.getVisibility() == View.VISIBLE) {
      hasChanges = true;
      return true;
    } else
      return false;
  }

  final boolean hasEndDateChange() {
    if (endUnsaveView.getVisibility() == View.VISIBLE) {
      hasChanges = true;
      return true;
    } else
      return false;
  }

  private void loadData() {
    alertDialog = new AlertDialog.Builder(this).create();
    // In edit mode the details come from SwapDetailTask; in any other mode the name listeners are
    // attached straight away.
    if (operateType.equals("edit")) {
      detailTask = new SwapDetailTask(this);
      detailTask.execute();
    } else {
      initNameListeners();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only reacts to request code 111 returning result 110. The shop name and id are then read
    // from the result extras.
    if (resultCode == 110 && requestCode == 111) {
      shopName = data.getExtras().getString("intent_shop_name");
      shipId = data.getExtras().getString("intent_ship_id");
      storeNameView.setText(shopName);
      // Picking the original shop again clears the store marker. In edit mode, save then stays
      // visible only if another marker remains; the || short-circuits, so hasUnsavedChanges runs
      // first and the date checks run only when it returns false. In add mode the button state
      // from initView is left as it was.
      if (originalShopName.equals(shopName)) {
        storeUnsaveView.setVisibility(View.INVISIBLE);
        if (operateType.equals("edit")) {
          if (hasUnsavedChanges() || hasStartDateChange() || hasEndDateChange()) {
            saveButton.setVisibility(View.VISIBLE);
            leftButton.setImageResource(R.drawable.cancel);
          } else {
            saveButton.setVisibility(View.INVISIBLE);
            leftButton.setImageResource(R.drawable.back_btn);
          }
        }
      } else {
        // Any different shop marks the store as unsaved and makes the form savable, whatever the
        // operate type.
        storeUnsaveView.setVisibility(View.VISIBLE);
        leftButton.setImageResource(R.drawable.cancel);
        saveButton.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.new_swap_detail_layout);
    // The extra keys, including the "intet_" spellings, must match exactly what the launching
    // screen puts in.
    swapName = this.getIntent().getStringExtra("intet_salesswap_name");
    swapId = this.getIntent().getStringExtra("intet_salesswap_id");
    shopName = this.getIntent().getStringExtra("intent_shop_name");
    operateType = this.getIntent().getStringExtra("intet_operate_type");
    lastVer = this.getIntent().getIntExtra("intet_lastver", 1);
    editFlag = this.getIntent().getShortExtra("intent_flg", (short) 1);
    originalShipId = this.getIntent().getStringExtra("intent_ship_id");
    // Both ids start equal, so an unchanged selection keeps the original shop id.
    shipId = originalShipId;
    position = this.getIntent().getIntExtra("intent_position", 0);
    activityHelper = new ActivityHelper(this);
    // The order matters: initView creates the views that initClickListeners and loadData then use.
    initView();
    initClickListeners();
    loadData();
  }

  @Override
  protected void onDestroy() {
    // Each task is created only on some paths, so each is null-checked before being cancelled
    // through its static cancel helper.
    if (null != detailTask) {
      SwapDetailTask.cancel(detailTask);
    }
    if (null != cancelTask) {
      SwapCancelTask.cancel(cancelTask);
    }
    if (null != submitTask) {
      SwapSubmitTask.cancel(submitTask);
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Reports the page pause and resume to Umeng analytics, alongside the activity lifecycle.
    MobclickAgent.onPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

}
