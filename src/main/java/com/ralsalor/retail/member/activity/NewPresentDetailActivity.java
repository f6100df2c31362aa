/*
 * Shows the detail form for one present-type sales activity, in add or edit mode as chosen by the
 * intet_operate_type extra. onCreate reads the intent extras first. initViews then finds the views
 * and sets modes and defaults, and bindClickListeners wires the store, member, date and delete
 * listeners. initData either starts SwapDetailTask (edit) or binds the name listeners (add).
 * Unsaved changes are tracked by the visibility of the per-field unsave marker views, which the
 * hasUnsaved* checks read back to decide whether the save button and cancel icon are shown.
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

public class NewPresentDetailActivity extends BaseTitleActivity {
    ImageButton leftButton;
    ImageButton rightButton;
    TextView storeNameView;
    TextView nameUnsaveView;
    TextView startUnsaveView;
    TextView endUnsaveView;
    TextView memberUnsaveView;
    TextView storeUnsaveView;
    TextView startTimeView;
    TextView endTimeView;
    EditText nameInput;
    ImageView nameDeleteButton;
    Button deleteButton;
    private ImageView storeArrow;
    private ImageView startArrow;
    private ImageView endArrow;
    ImageView memberView;
    int pageIndex = 0;
    int pageSize = 0;
    int lastVer;
    String operateType;
    ShopSelectDialog storeSelector;
    ActivityHelper dialogHelper;
    String nameText;
    String originalShipId;
    String currentShipId;
    String originalShopName;
    private String shopName;
    AlertDialog dialog;
    /**
     * Defaults to 1. Any other value, taken from the intent_flg extra, makes initViews lock and
     * grey the name, store and date fields and hide the delete button.
     */
    short editableFlag_s = 1;
    String presentName;
    String presentSalesId;
    /**
     * Shared result of the hasUnsaved* checks. hasUnsavedFields sets it to true or false, while
     * hasUnsavedStart and hasUnsavedEnd only ever set it to true.
     */
    boolean hasUnsaved = false;
    int position;
    String startDate;
    String todayDate;
    SwapDetailTask swapDetailTask;
    SubmitTask submitTask;
    SaveTask pendingTask;
    SalesInfoVo salesInfo;

    /**
     * Must run after onCreate has read the extras, because it branches on operateType, shopName,
     * presentName and editableFlag_s. Add mode starts with the save button shown and a cancel
     * icon. Edit mode starts with the save button hidden and a back icon until a field changes.
     */
    @SuppressLint("SimpleDateFormat") private void initViews() {
        setTitleText(presentName);
        rightButton = change2saveFinishMode();
        leftButton = getLeft();
        if (operateType.equals("add")) {
            rightButton.setVisibility(View.VISIBLE);
            leftButton.setImageResource(R.drawable.cancel);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
            leftButton.setImageResource(R.drawable.back_btn);
        }
        bindSaveClick();
        nameInput = (EditText) findViewById(R.id.n_s_d_name);
        nameText = nameInput.getText().toString();
        storeNameView = (TextView) findViewById(R.id.n_s_storename);
        storeArrow = (ImageView) findViewById(R.id.n_s_d_storearrow);
        // When the shop type is not "1", the store field is greyed and its arrow hidden, so it
        // reads as fixed.
        if (!app.getmShopInfo().getShopType().equals("1")) {
            storeNameView.setTextColor(getResources().getColor(
                    R.color.standard_middle_gray));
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
            storeNameView.setText(shopName);
        }
        // Baseline for store-change detection in onActivityResult. In add mode it is the incoming
        // shop name; otherwise it is whatever the layout shows at this point.
        originalShopName = storeNameView.getText().toString();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        // Both dates start at today, so a new activity already passes the date checks in
        // checkInput.
        startDate = todayDate = df.format(date);
        startTimeView.setText(startDate);
        endTimeView.setText(startDate);
        nameUnsaveView = (TextView) findViewById(R.id.n_s_d_name_unsave);
        startArrow = (ImageView) findViewById(R.id.n_s_d_arrow1);
        endArrow = (ImageView) findViewById(R.id.n_s_d_arrow2);
        // Non-editable activities keep the fields visible but greyed, and drop the arrows that
        // hint at pickers.
        if (editableFlag_s != 1) {
            deleteButton.setVisibility(View.GONE);
            ValidationUtil.unEditable(nameInput);
            storeNameView.setTextColor(getResources().getColor(
                    R.color.standard_middle_gray));
            nameInput.setTextColor(getResources().getColor(
                    R.color.standard_middle_gray));
            startTimeView.setTextColor(getResources().getColor(
                    R.color.standard_middle_gray));
            endTimeView.setTextColor(getResources().getColor(
                    R.color.standard_middle_gray));
            storeArrow.setVisibility(View.GONE);
            startArrow.setVisibility(View.GONE);
            endArrow.setVisibility(View.GONE);
        }
    }

    private void bindSaveClick() {
        rightButton.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Checks name, start and end in that order and stops at the first failure, showing one message
     * dialog and returning false. The end date is then compared with today and with the start as
     * yyyy-MM-dd strings. Those are zero-padded and ordered year, month, day, so string order
     * matches date order, and an end before today or before the start is rejected. An end equal to
     * the start passes.
     */
    final boolean checkInput() {
        if (nameInput.getText().toString().isEmpty()) {
            ValidationUtil.requestFocus(nameInput);
            new MessageDialog(NewPresentDetailActivity.this, getString(R.string.input_name),
                    1).show();
            return false;
        } else if (startTimeView.getText().toString().isEmpty()) {
            new MessageDialog(NewPresentDetailActivity.this, getString(R.string.input_start_time),
                    1).show();
            return false;
        } else if (endTimeView.getText().toString().isEmpty()) {
            new MessageDialog(NewPresentDetailActivity.this, getString(R.string.input_end_time),
                    1).show();
            return false;
        } else {
            java.util.Date date = new java.util.Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String curDate = sdf.format(date);
            if (endTimeView.getText().toString().compareTo(curDate) < 0) {
                new MessageDialog(NewPresentDetailActivity.this,
                        getString(R.string.reinput_time), 1).show();
                return false;
            } else if (endTimeView.getText().toString()
                    .compareTo(startTimeView.getText().toString()) < 0) {
                new MessageDialog(NewPresentDetailActivity.this,
                        getString(R.string.reinput_time), 1).show();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Needs initViews first, since every target view is looked up there. The store selector dialog
     * is also created here for the listeners to use.
     */
    private void bindClickListeners() {
        storeNameView.setOnClickListener(new StoreClickListener(this));
        storeSelector = new ShopSelectDialog(this);
        memberView.setOnClickListener(new MemberClickListener(this));
        startTimeView.setOnClickListener(new StartDateClickListener(this));
        endTimeView.setOnClickListener(new EndDateClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * Add mode calls this from initData; in edit mode initData does not bind these listeners.
     */
    final void bindNameListeners() {
        nameInput.setOnFocusChangeListener(new NameFocusListener(this));
        nameDeleteButton.setOnClickListener(new NameDeleteClickListener(this));
        nameInput.addTextChangedListener(new NameTextWatcher(this));
    }

    /**
     * True when the store, name or member unsaved marker is visible, with the result recorded in
     * hasUnsaved. The date markers are checked separately by hasUnsavedStart and hasUnsavedEnd.
     */
    final boolean hasUnsavedFields() {
        if (storeUnsaveView.getVisibility() == View.VISIBLE) {
            hasUnsaved = true;
        } else if (nameUnsaveView.getVisibility() == View.VISIBLE) {
            hasUnsaved = true;
        } else if (memberUnsaveView.getVisibility() == View.VISIBLE) {
            hasUnsaved = true;
        } else {
            hasUnsaved = false;
            return false;
        }
        return true;
    }

    /**
     * True when the start-date marker is visible. A hidden marker returns false without clearing
     * hasUnsaved.
     */
    final boolean hasUnsavedStart() {
        if (startUnsaveView.getVisibility() == View.VISIBLE) {
            hasUnsaved = true;
        } else {
            return false;
        }
        return true;
    }

    /**
     * True when the end-date marker is visible. A hidden marker returns false without clearing
     * hasUnsaved.
     */
    final boolean hasUnsavedEnd() {
        if (endUnsaveView.getVisibility() == View.VISIBLE) {
            hasUnsaved = true;
        } else {
            return false;
        }
        return true;
    }

    /**
     * The AlertDialog is created before branching, so both modes have it. Edit mode loads the
     * stored activity through SwapDetailTask, and add mode binds the name listeners at once.
     */
    private void initData() {
        dialog = new AlertDialog.Builder(this).create();
        if (operateType.equals("edit")) {
            swapDetailTask = new SwapDetailTask(this);
            swapDetailTask.execute();
        } else {
            bindNameListeners();
        }
    }

    /**
     * Handles only result code 110 for request 111, whose extras carry the chosen shop's name and
     * id. Any other pairing is ignored.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 110:
                switch (requestCode) {
                    case 111:
                        shopName = data.getExtras().getString("intent_shop_name");
                        currentShipId = data.getExtras().getString("intent_ship_id");
                        storeNameView.setText(shopName);
                        // A change is judged by shop name against originalShopName, not by id.
                        // Picking the original shop again hides the store marker. In edit mode the
                        // save button then stays only if another marker is still visible, and the
                        // || chain stops at the first check that returns true.
                        if (originalShopName.equals(shopName)) {
                            storeUnsaveView.setVisibility(View.INVISIBLE);
                            if (operateType.equals("edit")) {
                                if (hasUnsavedFields() || hasUnsavedStart()
                                        || hasUnsavedEnd()) {
                                    rightButton.setVisibility(View.VISIBLE);
                                    leftButton.setImageResource(R.drawable.cancel);
                                } else {
                                    rightButton.setVisibility(View.INVISIBLE);
                                    leftButton.setImageResource(R.drawable.back_btn);
                                }
                            }
                        } else {
                            // A different shop marks the store unsaved and switches to save and
                            // cancel, in both modes.
                            storeUnsaveView.setVisibility(View.VISIBLE);
                            leftButton.setImageResource(R.drawable.cancel);
                            rightButton.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Extras are read before initViews because initViews branches on them. Missing intet_lastver
     * and intent_flg default to 1, and intent_position defaults to 0. currentShipId starts equal
     * to originalShipId and only differs after a store is picked.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_swap_detail_layout);
        presentName = getIntent().getStringExtra("intent_present_name");
        presentSalesId = getIntent().getStringExtra("intent_present_salesid");
        operateType = getIntent().getStringExtra("intet_operate_type");
        lastVer = getIntent().getIntExtra("intet_lastver", 1);
        originalShipId = getIntent().getStringExtra("intent_ship_id");
        currentShipId = originalShipId;
        shopName = getIntent().getStringExtra("intent_shop_name");
        editableFlag_s = getIntent().getShortExtra("intent_flg", (short) 1);
        position = getIntent().getIntExtra("intent_position", 0);
        dialogHelper = new ActivityHelper(NewPresentDetailActivity.this);

        initViews();
        bindClickListeners();
        initData();
    }

    /**
     * Cancels whichever of the three tasks were created, so their work does not carry on after the
     * activity is gone.
     */
    @Override protected void onDestroy() {
        if (swapDetailTask != null) {
            swapDetailTask.cancel();
        }
        if (submitTask != null) {
            submitTask.cancel();
        }
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        super.onDestroy();
    }

    /**
     * Pause and resume are reported to Umeng analytics for session tracking.
     */
    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
