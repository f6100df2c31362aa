/*
 * Creates or edits one coupon activity: its name, shop, start and end dates, and member and valid
 * switches. onCreate reads the title, operate type, id, version, shop, flg and list position from
 * the intent, then runs initViews, setListeners and initData in that order. In "edit" mode
 * initData starts LoadDetailTask; in "add" mode it binds the name listeners at once. Each field
 * has an unsaved-marker view whose visibility records a pending change. hasUnsavedChanges,
 * hasStartUnsaved and hasEndUnsaved read those markers to decide whether the save button and the
 * cancel icon are shown.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.netData.SwapDetailRequestData;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.util.MessageDialog;
import com.ralsalor.retail.member.common.ShopSelectDialog;
import com.ralsalor.retail.member.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewCouponDetailActivity extends BaseTitleActivity {
    String couponName;
    String couponId;
    String operateType;
    String shipId;
    String selectedShopId;
    /**
     * Index of this activity in the calling list, taken from intent_position (default 0).
     */
    int position;
    /**
     * Version from the intent, defaulting to 1 when the extra is absent.
     */
    int lastVersion = 1;
    /**
     * 1 means editable. Any other value makes the screen read-only in initViews.
     */
    short flag = 1;

    // UI references.
    TextView nameUnsaveView;
    TextView storeNameView;
    TextView storeUnsaveView;
    EditText nameEdit;
    ImageView nameDeleteButton;
    private RelativeLayout validRelativeLayout;
    private View validLine;
    private ImageView startArrow;
    private ImageView endArrow;
    TextView startView;
    TextView endView;
    TextView startUnsaveView;
    TextView endUnsaveView;
    ImageView validView;
    ImageView memberView;
    TextView memberUnsaveView;
    TextView validUnsaveView;
    Button deleteButton;
    ImageButton saveButton;
    ImageButton leftButton;
    private ImageView storeArrow;

    // data members
    String originalName;
    String startDate;
    String endDate;
    int pendingCount = 0;
    int editCount = 0;
    String originalShopName;
    SalesInfoVo coupon = new SalesInfoVo();

    /**
     * Holds the last value computed by the unsaved-change helpers below.
     */
    boolean hasChanges = false;
    private String shopName;
    int unusedFlagX = 1;
    int unusedFlagY = 1;

    LoadDetailTask loadDetailTask;

    ActivityHelper loadingHelper;
    SaveDetailTask saveTask;
    DeleteCouponTask deleteTask;
    AlertDialog dialog;
    ShopSelectDialog shopPicker;

    @SuppressLint("SimpleDateFormat")
    private void initViews() {
        setTitleText(couponName);
        // saveButton must be assigned before bindListeners is called below, because bindListeners
        // sets its click listener.
        saveButton = change2saveFinishMode();
        leftButton = getLeft();

        // "add" shows save and a cancel icon from the start. Other modes show a back icon and hide
        // save until a change is made. operateType must be non-null, because equals is called on
        // it.
        if (operateType.equals("add")) {
            saveButton.setVisibility(View.VISIBLE);
            leftButton.setImageResource(R.drawable.cancel);
        } else {
            saveButton.setVisibility(View.INVISIBLE);
            leftButton.setImageResource(R.drawable.back_btn);
        }
        bindListeners();

        nameEdit = (EditText) findViewById(R.id.n_s_d_name);
        nameUnsaveView = (TextView) findViewById(R.id.n_s_d_name_unsave);
        storeNameView = (TextView) findViewById(R.id.n_s_storename);
        storeArrow = (ImageView) findViewById(R.id.n_s_d_storearrow);
        // Shops of a type other than "1" cannot switch shop, so the name is greyed out and the
        // arrow hidden.
        if (!application.getmShopInfo().getShopType().equals("1")) {
            storeNameView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            storeArrow.setVisibility(View.GONE);
        }
        storeUnsaveView = (TextView) findViewById(R.id.n_s_d_store_unsave);
        startView = (TextView) findViewById(R.id.n_s_d_start);
        endView = (TextView) findViewById(R.id.n_s_d_end);
        startUnsaveView = (TextView) findViewById(R.id.n_s_d_start_unsave);
        endUnsaveView = (TextView) findViewById(R.id.n_s_d_end_unsave);
        memberView = (ImageView) findViewById(R.id.n_s_d_member);
        memberUnsaveView = (TextView) findViewById(R.id.n_s_d_member_unsave);
        deleteButton = (Button) findViewById(R.id.n_d_d_delete);
        nameDeleteButton = (ImageView) findViewById(R.id.n_s_d_name_delete);

        // A new activity has nothing to delete yet, and it takes its store name from the intent.
        if (operateType.equals("add")) {
            deleteButton.setVisibility(View.GONE);
            storeNameView.setText(shopName);
        }

        validRelativeLayout = (RelativeLayout) findViewById(R.id.n_s_d_isvalid_rl);
        // The valid row is always shown, and its switch starts in the on state.
        validRelativeLayout.setVisibility(View.VISIBLE);
        validLine = findViewById(R.id.n_s_d_isvalid_line);
        validLine.setVisibility(View.VISIBLE);
        validView = (ImageView) findViewById(R.id.n_s_d_valid);
        validView.setBackgroundResource(R.drawable.on);
        validUnsaveView = (TextView) findViewById(R.id.n_s_d_valid_unsave);

        // Baselines captured after the store name is set. onActivityResult compares a picked shop
        // name against originalShopName.
        originalShopName = storeNameView.getText().toString();
        originalName = nameEdit.getText().toString();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates start as today, so both views show the same text.
        startDate = endDate = dateFormat.format(new Date());
        startView.setText(startDate);
        endView.setText(startDate);

        nameUnsaveView = (TextView) findViewById(R.id.n_s_d_name_unsave);

        startArrow = (ImageView) findViewById(R.id.n_s_d_arrow1);
        endArrow = (ImageView) findViewById(R.id.n_s_d_arrow2);

        // Read-only mode hides delete and the arrows, locks the name field and greys out the text.
        if (flag != 1) {
            deleteButton.setVisibility(View.GONE);
            ValidationUtil.unEditable(nameEdit);
            storeNameView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            nameEdit.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            startView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            endView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            storeArrow.setVisibility(View.GONE);
            startArrow.setVisibility(View.GONE);
            endArrow.setVisibility(View.GONE);
        }
    }

    /**
     * 保存的按钮
     */
    private void bindListeners() {
        saveButton.setOnClickListener(new CouponDetailSaveListener(this));
    }

    /**
     * Checks that a name is entered and that the end date is neither in the past nor before the start date.
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    final boolean validateInput() {
        boolean valid = true;

        // Only the first failing check shows a message. An empty name also moves focus to the name
        // field.
        if (nameEdit.getText().toString().isEmpty()) {
            valid = false;
            ValidationUtil.requestFocus(nameEdit);
            new MessageDialog(this, getString(R.string.input_name), 1).show();
        } else {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String curDate = dateFormat.format(date);
            // Plain string comparison works because zero-padded yyyy-MM-dd strings sort in date
            // order; for example, "-09" sorts before "-10". An end date equal to today or to the
            // start date gives 0, so it passes.
            if (endView.getText().toString().compareTo(curDate) < 0) {
                valid = false;
                new MessageDialog(this, getString(R.string.reinput_time), 1).show();
            } else if (endView.getText().toString().compareTo(startView.getText().toString()) < 0) {
                valid = false;
                new MessageDialog(this, getString(R.string.reinput_time), 1).show();
            }
        }

        return valid;
    }

    private void setListeners() {

        storeNameView.setOnClickListener(new CouponDetailStoreListener(this));

        shopPicker = new ShopSelectDialog(this);

        memberView.setOnClickListener(new CouponDetailMemberListener(this));

        validView.setOnClickListener(new CouponDetailValidListener(this));

        startView.setOnClickListener(new CouponDetailStartListener(this));

        endView.setOnClickListener(new CouponDetailEndListener(this));

        deleteButton.setOnClickListener(new CouponDetailDeleteListener(this));
    }

    /**
     * 优惠券的名字
     */
    final void setNameListeners() {
        nameEdit.setOnFocusChangeListener(new CouponDetailNameFocusListener(this));

        nameDeleteButton.setOnClickListener(new CouponDetailNameDeleteListener(this));

        nameEdit.addTextChangedListener(new CouponDetailNameWatcher(this));
    }

    /**
     * Whether the store, name, member or valid field has an unsaved change.
     * 
     * @return
     */
    final boolean hasUnsavedChanges() {
        // The first visible marker wins, and the field is set either way. The start and end
        // markers are not checked here; they have their own helpers.
        if (storeUnsaveView.getVisibility() == View.VISIBLE) {
            hasChanges = true;
        } else if (nameUnsaveView.getVisibility() == View.VISIBLE) {
            hasChanges = true;
        } else if (memberUnsaveView.getVisibility() == View.VISIBLE) {
            hasChanges = true;
        } else if (validUnsaveView.getVisibility() == View.VISIBLE) {
            hasChanges = true;
        } else {
            hasChanges = false;
        }
        return hasChanges;
    }

    final boolean hasStartUnsaved() {
        // Returns whether the start marker is visible. When it is, this also sets hasChanges to
        // true, but it never resets hasChanges to false. hasEndUnsaved below follows the same
        // rule.
        boolean unsaved = true;
        if (startUnsaveView.getVisibility() == View.VISIBLE) {
            hasChanges = true;
        } else {
            unsaved = false;
        }
        return unsaved;
    }

    final boolean hasEndUnsaved() {
        boolean unsaved = true;
        if (endUnsaveView.getVisibility() == View.VISIBLE) {
            hasChanges = true;
        } else {
            unsaved = false;
        }
        return unsaved;
    }

    private void initData() {
        dialog = new AlertDialog.Builder(this).create();
        // Only "add" and "edit" are handled. In edit mode the name listeners are not bound here.
        if (operateType.equals("add")) {
            setNameListeners();
        } else if (operateType.equals("edit")) {
            loadDetailTask = new LoadDetailTask(this);
            // The task is started with an empty request array.
            loadDetailTask.execute(new SwapDetailRequestData[0]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the shop picker. The picked id goes to selectedShopId, while shipId keeps
        // the id from the intent.
        if (resultCode == 110 && requestCode == 111) {
            // start from intent
            shopName = data.getExtras().getString("intent_shop_name");
            selectedShopId = data.getExtras().getString("intent_ship_id");
            // set up UI
            storeNameView.setText(shopName);
            // A name that differs from the baseline marks the store as unsaved and switches to
            // save-and-cancel mode.
            if (!originalShopName.equals(shopName)) {
                storeUnsaveView.setVisibility(View.VISIBLE);
                leftButton.setImageResource(R.drawable.cancel);
                saveButton.setVisibility(View.VISIBLE);
            } else {
                storeUnsaveView.setVisibility(View.INVISIBLE);
                if (operateType.equals("edit")) {
                    // hasUnsavedChanges runs first and recomputes hasChanges. The short-circuit
                    // means the start and end checks run only when the earlier ones are false.
                    // Save stays shown if any marker is visible.
                    if (!(hasUnsavedChanges() || hasStartUnsaved() || hasEndUnsaved())) {
                        saveButton.setVisibility(View.INVISIBLE);
                        leftButton.setImageResource(R.drawable.back_btn);
                    } else {
                        saveButton.setVisibility(View.VISIBLE);
                        leftButton.setImageResource(R.drawable.cancel);
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_swap_detail_layout);
        couponName = getIntent().getStringExtra("intet_coupon_name");
        operateType = getIntent().getStringExtra("intet_operate_type");
        couponId = getIntent().getStringExtra("intet_couponid");
        // The keys are read exactly as spelled. Absent extras fall back to version 1, flg 1 and
        // position 0.
        lastVersion = getIntent().getIntExtra("intet_lastver", 1);
        shipId = getIntent().getStringExtra("intent_ship_id");
        selectedShopId = shipId;
        shopName = getIntent().getStringExtra("intent_shop_name");
        flag = getIntent().getShortExtra("intent_flg", (short) 1);
        position = getIntent().getIntExtra("intent_position", 0);
        // initialize a new loading object
        loadingHelper = new ActivityHelper(this);

        // initialize and bind ui ites
        initViews();
        setListeners();

        initData();
    }

    @Override
    protected void onDestroy() {

        // Cancels each task that was created. They are null until their first use.
        if (loadDetailTask != null) {
            loadDetailTask.cancel();
        }

        if (saveTask != null) {
            saveTask.cancel();
        }

        if (deleteTask != null) {
            deleteTask.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking needs onPause and onResume called in pairs.
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
