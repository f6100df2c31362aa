/*
 * Shows and edits one coupon rule: face value, quantity, the purchase count or amount needed to
 * issue and to use it, a purchase-combination mode, two optional goods-scope sections, a date
 * range and a free-text intro. In edit mode onResume loads the rule with getCouponDetailTask, and
 * initPageData fills the inputs from it. Each input reports edits to onItemIsChangeListener, which
 * records them in isChange; that array and introIsChanged switch the title between back and
 * cancel/save. Saving runs checkData and then saveRuleTask, which rebuilds salesCouponVo in
 * getAllData, posts it, and either closes or opens a range screen with the returned rule id.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.SalesCouponVo;
import com.ralsalor.retail.app.fire.result.DisCouponDetailResult;
import com.ralsalor.retail.app.fire.result.SaveCouponRuleResult;
import com.ralsalor.retail.app.fire.utils.MyUtil;
import com.ralsalor.retail.app.fire.utils.ValueChange;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the three item listeners so every ItemEditText, ItemEditList and ItemEditRadio set up
 * in findview calls back into this activity with itself as the argument; each callback dispatches
 * on the view id.
 */
public class DiscountCouponActivity extends BaseTitleActivity implements IItemIsChangeListener, IItemListListener, IItemRadioChangeListener {

    /**
     * Id of the rule being edited. It is read from the "discountId" extra, sent by the detail,
     * delete and save requests, and replaced by the id a save returns before a range screen opens.
     */
    private String couponRuleId;
    private ItemEditText couponMoneyEt;
    private ItemEditText couponNumberEt;
    private ItemEditText shopNumberEdit;
    private ItemEditText shopPriceEdit;
    private ItemEditText shopNumberEdit1;
    private ItemEditText shopPriceEdit1;
    /**
     * Holds only the most recent request; each task method overwrites it.
     */
    private AsyncHttpPost asyncHttpPost;
    /**
     * Rule as loaded from the server. getAllData replaces it with a fresh object built from the
     * inputs just before it is serialised for saving.
     */
    private SalesCouponVo salesCouponVo;
    private ItemEditRadio shopScope;
    private LinearLayout shopScopeLayout;
    private TextView styleScopeTv;
    private TextView goodsScopeTv;
    private LinearLayout shopScopeLayout1;
    private TextView styleScopeTv1;
    private TextView goodsScopeTv1;
    private ItemEditRadio shopScope1;
    /**
     * Whether the appoint_scope section is shown. The appoint_scope radio toggles it, and
     * initPageData sets it from getGenerateGoodsScope, where 1 means closed and any other value
     * means open. getAllData writes it back as 2 when open and 1 when closed.
     */
    boolean isOpen = false;
    /**
     * Same as isOpen, but for the appoint_scope1 radio and section, paired with getUserGoodsScope.
     */
    boolean isOpen1 = false;
    private ItemEditList shopMode;
    /**
     * Combination mode id 1, 2 or 3, as offered by the selector in onItemListClick. Mode 3 makes
     * containStyleEdit visible and required, and only then is its value sent.
     */
    private Short groupType = (short) 1;
    private ItemEditText containStyleEdit;
    private ItemEditList startDate, endDate;
    private String salesId;
    private Button delBtn;
    private boolean isAddMode;
    /**
     * Latest date picker; the confirm and cancel handlers in showDateDialog read this field.
     */
    private DateDialog dateDialog;
    /**
     * Version value from the loaded rule, passed back unchanged in the saved object; it stays null
     * in add mode.
     */
    private Long lastVer;
    /**
     * One change flag per tracked input, allocated with 12 slots in initData. The slot for each
     * view id is fixed in onItemIsChangeListener, and isHaveChange over this array decides whether
     * unsaved edits exist.
     */
    private boolean[] isChange;
    /**
     * Becomes true once initPageData has loaded the intro, so the intro watcher compares against
     * oldIntro only after oldIntro holds the loaded text.
     */
    private boolean isSet;
    /**
     * Parses a day plus an appended time of day in getAllData; the displayed dates carry only the
     * day part.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set by the intro text watcher when the intro differs from oldIntro (edit mode) or is
     * non-blank (add mode). The intro has no isChange slot, so this flag is checked alongside the
     * array.
     */
    private boolean introIsChanged;
    private String oldIntro;
    private SharedPreferences preferences;
    /**
     * Set by the caller. changeTitle uses it to decide how leaving an existing rule returns to
     * MarketingRuleActivity.
     */
    private boolean isFromChosen;
    /**
     * Value 1 allows editing. Any other value makes canEdit lock the inputs of an existing rule
     * and makes onItemListClick ignore list taps.
     */
    private Short isCanDeal = (short) 1;
    /**
     * Taken from the loaded rule; 1 hides the delete button and greys the face value.
     */
    private Short isDoingAct = (short) 0;
    private EditText couponIntroEt;
    private ImageView help;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    public void getIntentData() {
        isAddMode = getIntent().getBooleanExtra("isAddMode", false);
        couponRuleId = getIntent().getStringExtra("discountId");
        salesId = getIntent().getStringExtra("salesId");
        // A missing isCanDeal extra yields 1, so the screen is editable unless the caller passes
        // another value.
        isCanDeal = getIntent().getShortExtra("isCanDeal", (short) 1);
        isFromChosen = getIntent().getBooleanExtra("isFromChosen", false);
    }

    @Override
    public void findview() {

        couponIntroEt = (EditText) findViewById(R.id.coupon_intro_edit);
        couponMoneyEt = (ItemEditText) findViewById(R.id.coupon_face_money);
        // The face value accepts decimals and is capped at 9 characters; checkData then applies
        // the value rules.
        couponMoneyEt.initLabel("优惠券面额(元)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        couponMoneyEt.setMaxLength(9);
        couponMoneyEt.setIsChangeListener(this);

        couponNumberEt = (ItemEditText) findViewById(R.id.coupon_number);
        couponNumberEt.initLabel("数量", "", true, InputType.TYPE_CLASS_NUMBER);
        couponNumberEt.setMaxLength(6);
        couponNumberEt.setIsChangeListener(this);

        shopNumberEdit = (ItemEditText) findViewById(R.id.number_limit_to_get_coupon);
        shopNumberEdit.initLabel("出券条件(购买数量)", "", true, InputType.TYPE_CLASS_NUMBER);
        shopNumberEdit.setMaxLength(6);
        shopNumberEdit.setIsChangeListener(this);
        // An empty condition shows this hint in the highlight colour instead of a value; checkData
        // still requires either the count or the amount of each pair.
        shopNumberEdit.getEditText().setHint("不限");
        shopNumberEdit.getEditText().setHintTextColor(Color.parseColor("#0088cc"));

        shopPriceEdit = (ItemEditText) findViewById(R.id.money_limit_to_get_coupon);
        shopPriceEdit.initLabel("出券条件(购买金额)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        shopPriceEdit.setMaxLength(9);
        shopPriceEdit.setIsChangeListener(this);
        shopPriceEdit.getEditText().setHint("不限");
        shopPriceEdit.getEditText().setHintTextColor(Color.parseColor("#0088cc"));

        shopMode = (ItemEditList) findViewById(R.id.shop_compound_mode);
        shopMode.initLabel("购买组合方式", "", this);
        shopMode.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        // The combination mode starts on the first option, matching the default groupType of 1.
        shopMode.initData("任意购买", "任意购买");
        shopMode.setIsChangeListener(this);

        containStyleEdit = (ItemEditText) findViewById(R.id.contain_style_number_lable);
        // Initialised with an extra false argument, unlike the other text items; it is shown only
        // when groupType is 3.
        containStyleEdit.initLabel("包含款数", "", true, InputType.TYPE_CLASS_NUMBER, false);
        containStyleEdit.setMaxLength(3);
        containStyleEdit.setIsChangeListener(this);

        shopScope = (ItemEditRadio) findViewById(R.id.appoint_scope);
        shopScope.initLabel("出券指定商品范围", "", this);
        // Both scope radios start at "0", matching isOpen and isOpen1 being false.
        shopScope.initData("0");
        shopScope.setIsChangeListener(this);
        shopScopeLayout = (LinearLayout) findViewById(R.id.appoint_scope_layout);
        styleScopeTv = (TextView) findViewById(R.id.style_scope);
        goodsScopeTv = (TextView) findViewById(R.id.goods_scope);

        shopNumberEdit1 = (ItemEditText) findViewById(R.id.number_limit_to_use_coupon);
        shopNumberEdit1.initLabel("使用条件(购买数量)", "", true, InputType.TYPE_CLASS_NUMBER);
        shopNumberEdit1.setMaxLength(6);
        shopNumberEdit1.setIsChangeListener(this);
        shopNumberEdit1.getEditText().setHint("不限");
        shopNumberEdit1.getEditText().setHintTextColor(Color.parseColor("#0088cc"));

        shopPriceEdit1 = (ItemEditText) findViewById(R.id.money_limit_to_use_coupon);
        shopPriceEdit1.initLabel("使用条件(购买金额)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        shopPriceEdit1.setMaxLength(9);
        shopPriceEdit1.setIsChangeListener(this);
        shopPriceEdit1.getEditText().setHint("不限");
        shopPriceEdit1.getEditText().setHintTextColor(Color.parseColor("#0088cc"));

        startDate = (ItemEditList) findViewById(R.id.start_time);
        endDate = (ItemEditList) findViewById(R.id.end_time);
        startDate.initLabel("开始日期", "", true, this);
        // Both dates start with MyUtil.getCurrentData() as display text and value, so a new rule
        // passes the date checks in checkData unless the user changes them.
        startDate.initData(MyUtil.getCurrentData(), MyUtil.getCurrentData());
        startDate.setIsChangeListener(this);
        endDate.initLabel("结束日期", "", true, this);
        endDate.initData(MyUtil.getCurrentData(), MyUtil.getCurrentData());
        endDate.setIsChangeListener(this);

        shopScope1 = (ItemEditRadio) findViewById(R.id.appoint_scope1);
        shopScope1.initLabel("使用指定商品范围", "", this);
        shopScope1.initData("0");
        shopScope1.setIsChangeListener(this);
        shopScopeLayout1 = (LinearLayout) findViewById(R.id.appoint_scope_layout1);
        styleScopeTv1 = (TextView) findViewById(R.id.style_scope1);
        goodsScopeTv1 = (TextView) findViewById(R.id.goods_scope1);
        delBtn = (Button) findViewById(R.id.del_btn);

        // When getLoginMode() is false only the goods range entries stay reachable, and the goods
        // click handlers also branch on getLoginMode().
        if (!getLoginMode()) { // 隐藏款式范围相关视图
            styleScopeTv.setVisibility(View.GONE);
            findViewById(R.id.style_scope_line2).setVisibility(View.GONE);
            findViewById(R.id.style_scope_line1).setVisibility(View.GONE);
            styleScopeTv1.setVisibility(View.GONE);
        }
        help = (ImageView) findViewById(R.id.help);
        // The null check comes first because comparing a null wrapper with a number would throw on
        // unboxing.
        if (null != RetailApplication.getIndustryKind()
                && RetailApplication.getIndustryKind() == 102
                && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    /**
     * Locks the form when the caller passed an isCanDeal other than 1 and the rule already exists.
     * The delete button is hidden, the text and list items are greyed and can no longer take
     * focus, the list arrows are hidden and both radios stop responding. onResume calls this on
     * every resume; it never unlocks anything, and add mode is never locked.
     */
    private void canEdit() {
        if (isCanDeal != 1 && !isAddMode) {
            delBtn.setVisibility(View.GONE);

            couponMoneyEt.setTextColor(Color.parseColor("#666666"));
            couponMoneyEt.getLblVal().setCursorVisible(false);
            couponMoneyEt.getLblVal().setFocusable(false);
            couponMoneyEt.getLblVal().setFocusableInTouchMode(false);

            couponNumberEt.setTextColor(Color.parseColor("#666666"));
            couponNumberEt.getLblVal().setCursorVisible(false);
            couponNumberEt.getLblVal().setFocusable(false);
            couponNumberEt.getLblVal().setFocusableInTouchMode(false);

            shopNumberEdit.setTextColor(Color.parseColor("#666666"));
            shopNumberEdit.getEditText().setHintTextColor(Color.parseColor("#666666"));
            shopNumberEdit.getLblVal().setCursorVisible(false);
            shopNumberEdit.getLblVal().setFocusable(false);
            shopNumberEdit.getLblVal().setFocusableInTouchMode(false);

            shopPriceEdit.setTextColor(Color.parseColor("#666666"));
            shopPriceEdit.getEditText().setHintTextColor(Color.parseColor("#666666"));
            shopPriceEdit.getLblVal().setCursorVisible(false);
            shopPriceEdit.getLblVal().setFocusable(false);
            shopPriceEdit.getLblVal().setFocusableInTouchMode(false);

            shopMode.setTextColor(Color.parseColor("#666666"));
            shopMode.getLblVal().setCursorVisible(false);
            shopMode.getLblVal().setFocusable(false);
            shopMode.getLblVal().setFocusableInTouchMode(false);
            shopMode.getImg().setVisibility(View.GONE);

            shopScope.setClickable(false);

            shopNumberEdit1.setTextColor(Color.parseColor("#666666"));
            shopNumberEdit1.getEditText().setHintTextColor(Color.parseColor("#666666"));
            shopNumberEdit1.getLblVal().setCursorVisible(false);
            shopNumberEdit1.getLblVal().setFocusable(false);
            shopNumberEdit1.getLblVal().setFocusableInTouchMode(false);

            shopPriceEdit1.setTextColor(Color.parseColor("#666666"));
            shopPriceEdit1.getEditText().setHintTextColor(Color.parseColor("#666666"));
            shopPriceEdit1.getLblVal().setCursorVisible(false);
            shopPriceEdit1.getLblVal().setFocusable(false);
            shopPriceEdit1.getLblVal().setFocusableInTouchMode(false);

            startDate.setTextColor(Color.parseColor("#666666"));
            startDate.getLblVal().setCursorVisible(false);
            startDate.getLblVal().setFocusable(false);
            startDate.getLblVal().setFocusableInTouchMode(false);
            startDate.getImg().setVisibility(View.GONE);

            endDate.setTextColor(Color.parseColor("#666666"));
            endDate.getLblVal().setCursorVisible(false);
            endDate.getLblVal().setFocusable(false);
            endDate.getLblVal().setFocusableInTouchMode(false);
            endDate.getImg().setVisibility(View.GONE);

            shopScope1.setClickable(false);
        }

    }

    @Override
    public void onItemIsChangeListener(View view) {
        // Each tracked view id maps to a fixed isChange slot. The use-side count and amount take
        // slots 7 and 8, while the appoint_scope1 radio takes 9. A view id not listed leaves the
        // array untouched.
        switch (view.getId()) {
            case R.id.coupon_face_money:
                isChange[0] = couponMoneyEt.getChangeStatus();
                break;
            case R.id.coupon_number:
                isChange[1] = couponNumberEt.getChangeStatus();
                break;
            case R.id.number_limit_to_get_coupon:
                isChange[2] = shopNumberEdit.getChangeStatus();
                break;
            case R.id.money_limit_to_get_coupon:
                isChange[3] = shopPriceEdit.getChangeStatus();
                break;
            case R.id.shop_compound_mode:
                isChange[4] = shopMode.getChangeStatus();
                break;
            case R.id.contain_style_number_lable:
                isChange[5] = containStyleEdit.getChangeStatus();
                break;
            case R.id.appoint_scope:
                isChange[6] = shopScope.getChangeStatus();
                break;
            case R.id.appoint_scope1:
                isChange[9] = shopScope1.getChangeStatus();
                break;
            case R.id.start_time:
                isChange[10] = startDate.getChangeStatus();
                break;
            case R.id.end_time:
                isChange[11] = endDate.getChangeStatus();
                break;
            case R.id.number_limit_to_use_coupon:
                isChange[7] = shopNumberEdit1.getChangeStatus();
                break;
            case R.id.money_limit_to_use_coupon:
                isChange[8] = shopPriceEdit1.getChangeStatus();
                break;
        }
        // In add mode the title keeps the save buttons set in initData. In edit mode the save
        // button appears as soon as any flag or the intro differs, and disappears when all edits
        // are reverted.
        if (!isAddMode) {
            if (introIsChanged || isHaveChange(isChange)) {
                changeTitle(true);
            } else {
                changeTitle(false);
            }
        }
    }

    @Override
    public void initData() {
        // Add mode starts with the save buttons and no delete button; edit mode starts with back
        // only.
        if (isAddMode) {
            setTitleText("添加");
            changeTitle(true);
            delBtn.setVisibility(View.GONE);
        } else {
            setTitleText("优惠券规则");
            changeTitle(false);
            delBtn.setVisibility(View.VISIBLE);
        }

        // isOpen and isOpen1 are still false here, so both scope sections start hidden;
        // initPageData updates them after loading.
        if (isOpen) {
            shopScopeLayout.setVisibility(View.VISIBLE);
        } else {
            shopScopeLayout.setVisibility(View.GONE);
        }

        if (isOpen1) {
            shopScopeLayout1.setVisibility(View.VISIBLE);
        } else {
            shopScopeLayout1.setVisibility(View.GONE);
        }

        // Allocated here, so onItemIsChangeListener and onResume depend on initData having run
        // first.
        isChange = new boolean[12];
        for (int i = 0; i < 12; i++) {
            isChange[i] = false;
        }

        // Provides organizationId and organizationName for the return to MarketingRuleActivity
        // when isFromChosen is set.
        preferences = getSharedPreferences("MarketingRuleChosenDoor",
                Context.MODE_PRIVATE);
    }

    @Override
    public void addListener() {

        // The clear button beside the intro is visible only while the intro has focus; once isSet
        // is true, the text watcher also toggles it by content.
        couponIntroEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    findViewById(R.id.clear_edittext_input).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.clear_edittext_input).setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.clear_edittext_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponIntroEt.getText().clear();
            }
        });

        // Keeps introIsChanged current and refreshes the title, because the intro has no isChange
        // slot.
        couponIntroEt.addTextChangedListener(new ValueChange() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Before isSet the loaded intro is not yet known, so the edit-mode comparison is
                // skipped. The setText call in the first initPageData therefore flags no change.
                if (isSet) {
                    if (isEmptyString(couponIntroEt.getText().toString().trim())) {
                        findViewById(R.id.clear_edittext_input).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.clear_edittext_input).setVisibility(View.VISIBLE);
                    }
                    if (!isAddMode) {
                        // Example: with a loaded intro "abc", typing "abcd" shows the save tag and
                        // sets introIsChanged; deleting the "d" hides the tag and clears the flag.
                        if (!couponIntroEt.getText().toString().trim().equals(oldIntro)) {
                            findViewById(R.id.coupon_intro_saveTag).setVisibility(View.VISIBLE);
                            introIsChanged = true;
                        } else {
                            findViewById(R.id.coupon_intro_saveTag).setVisibility(View.GONE);
                            introIsChanged = false;
                        }
                    }
                }
                // In add mode there is nothing to compare with, so any non-blank intro counts as a
                // change.
                if (isAddMode) {
                    if (!isEmptyString(couponIntroEt.getText().toString().trim())) {
                        findViewById(R.id.coupon_intro_saveTag).setVisibility(View.VISIBLE);
                        introIsChanged = true;
                    } else {
                        findViewById(R.id.coupon_intro_saveTag).setVisibility(View.GONE);
                        introIsChanged = false;
                    }
                }
                if (!isAddMode) {
                    if (introIsChanged || isHaveChange(isChange)) {
                        changeTitle(true);
                    } else {
                        changeTitle(false);
                    }
                }
            }
        });

        ((ScrollView) findViewById(R.id.all_scrollview)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Dragging the page hides the keyboard and drops intro focus; returning false lets
                // the ScrollView still scroll.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    MyUtil.dismissInput(DiscountCouponActivity.this,
                            (ScrollView) findViewById(R.id.all_scrollview));
                    couponIntroEt.clearFocus();
                }
                return false;
            }
        });

        delBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion runs only after the user confirms in the dialog, which is dismissed
                // right after the request starts.
                final ComfirmDialog comfirmDialog = new ComfirmDialog(DiscountCouponActivity.this,
                        "确定删除该优惠券吗？");
                comfirmDialog.show();
                comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        delCouponTask();
                        comfirmDialog.dismiss();
                    }
                });
            }
        });

        styleScopeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A range screen needs a stored rule id. With a new rule or unsaved edits, the
                // rule is validated and saved first, and saveRuleTask opens the screen with mode
                // 0; otherwise the screen opens directly with mode 1. Across the four handlers,
                // discountType 3 goes with style_scope and goods_scope, and 4 with style_scope1
                // and goods_scope1.
                if (isAddMode || introIsChanged || isHaveChange(isChange)) {
                    if (checkData()) {
                        saveRuleTask(2);
                    }
                } else {
                    Intent intent = new Intent(DiscountCouponActivity.this, StyleRangeActivity.class);
                    intent.putExtra("discountId", couponRuleId);
                    intent.putExtra("salesId", salesId);
                    intent.putExtra("isCanDeal", isCanDeal);
                    intent.putExtra("discountType", (short) 3);
                    intent.putExtra("mode", 1);
                    startActivity(intent);
                }
            }
        });

        styleScopeTv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAddMode || introIsChanged || isHaveChange(isChange)) {
                    if (checkData()) {
                        saveRuleTask(3);
                    }
                } else {
                    Intent intent = new Intent(DiscountCouponActivity.this, StyleRangeActivity.class);
                    intent.putExtra("discountId", couponRuleId);
                    intent.putExtra("salesId", salesId);
                    intent.putExtra("mode", 1);
                    intent.putExtra("isCanDeal", isCanDeal);
                    intent.putExtra("discountType", (short) 4);
                    startActivity(intent);
                }
            }
        });

        goodsScopeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAddMode || introIsChanged || isHaveChange(isChange)) {
                    if (checkData()) {
                        saveRuleTask(4);
                    }
                } else {
                    // The goods range entry opens GoodsStyleRangeActivity when getLoginMode() is
                    // true and GoodsRangeActivity otherwise, with the same extras.
                    if (getLoginMode()) {
                        Intent intent1 = new Intent(DiscountCouponActivity.this, GoodsStyleRangeActivity.class);
                        intent1.putExtra("discountId", couponRuleId);
                        intent1.putExtra("mode", 1);
                        intent1.putExtra("isCanDeal", isCanDeal);
                        intent1.putExtra("salesId", salesId);
                        intent1.putExtra("discountType", (short) 3);
                        startActivity(intent1);
                    } else {
                        Intent intent = new Intent(DiscountCouponActivity.this, GoodsRangeActivity.class);
                        intent.putExtra("discountId", couponRuleId);
                        intent.putExtra("mode", 1);
                        intent.putExtra("salesId", salesId);
                        intent.putExtra("isCanDeal", isCanDeal);
                        intent.putExtra("discountType", (short) 3);
                        startActivity(intent);
                    }

                }
            }
        });

        goodsScopeTv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAddMode || introIsChanged || isHaveChange(isChange)) {
                    if (checkData()) {
                        saveRuleTask(5);
                    }
                } else {
                    if (getLoginMode()) {
                        Intent intent1 = new Intent(DiscountCouponActivity.this, GoodsStyleRangeActivity.class);
                        intent1.putExtra("discountId", couponRuleId);
                        intent1.putExtra("salesId", salesId);
                        intent1.putExtra("mode", 1);
                        intent1.putExtra("isCanDeal", isCanDeal);
                        intent1.putExtra("discountType", (short) 4);
                        startActivity(intent1);
                    } else {
                        Intent intent = new Intent(DiscountCouponActivity.this, GoodsRangeActivity.class);
                        intent.putExtra("discountId", couponRuleId);
                        intent.putExtra("discountType", (short) 4);
                        intent.putExtra("mode", 1);
                        intent.putExtra("isCanDeal", isCanDeal);
                        intent.putExtra("salesId", salesId);
                        startActivity(intent);
                    }

                }
            }
        });
        // Opens the help page with two string resources as title and module; the button is visible
        // only under the condition set in findview.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DiscountCouponActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.coupon_setting));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                startActivity(intent);
            }
        });


    }

    /**
     * Validates in a fixed order and stops at the first failure. It shows an ErrDialog, focuses
     * the input for most rules and returns false; it returns true only when every rule holds. It
     * must pass before saveRuleTask, whose getAllData parses these values without catching number
     * errors.
     */
    private boolean checkData() {

        if (isEmptyString(couponMoneyEt.getCurrVal())) {
            new ErrDialog(DiscountCouponActivity.this, "优惠券面额不能为空，请输入！").show();
            couponMoneyEt.getEditText().requestFocus();
            return false;
        } else {
            // Reads the raw label text rather than getCurrVal(). A value without any digit is
            // treated like a non-positive value and shows the same dialog.
            if (!couponMoneyEt.getLblVal().getText().toString().trim().matches(".*\\d.*")
                    || Float.parseFloat(couponMoneyEt.getLblVal().getText().toString().trim()) <= 0) {
                new ErrDialog(DiscountCouponActivity.this, "优惠券面额必须大于0，请重新输入！").show();
                couponMoneyEt.getEditText().requestFocus();
                return false;
            }
            // isSixInteger and isTwoSmall run on getCurrVal() after the positivity check; a true
            // result from either rejects the value.
            if (isSixInteger(couponMoneyEt.getCurrVal())) {
                new ErrDialog(DiscountCouponActivity.this, "优惠券面额整数部分不能超过6位，请重新输入!").show();
                couponMoneyEt.getEditText().requestFocus();
                return false;
            }
            if (isTwoSmall(couponMoneyEt.getCurrVal())) {
                new ErrDialog(DiscountCouponActivity.this, "优惠券面额小数部分不能超过两位，请重新输入!").show();
                couponMoneyEt.getEditText().requestFocus();
                return false;
            }
        }

        if (isEmptyString(couponNumberEt.getCurrVal())) {
            new ErrDialog(DiscountCouponActivity.this, "数量不能为空，请输入！").show();
            couponNumberEt.getEditText().requestFocus();
            return false;
        } else {
            // The quantity must parse above zero, so "0" is rejected here.
            if (Float.parseFloat(couponNumberEt.getCurrVal()) <= 0) {
                new ErrDialog(DiscountCouponActivity.this, "数量必须大于0，请重新输入！").show();
                couponNumberEt.getEditText().requestFocus();
                return false;
            }
            if (isSixInteger(couponNumberEt.getCurrVal())) {
                new ErrDialog(DiscountCouponActivity.this, "数量不能超过6位，请重新输入!").show();
                couponNumberEt.getEditText().requestFocus();
                return false;
            }
        }

        // Each condition pair needs at least one of count or amount: an amount alone such as "50"
        // passes, and both empty fails.
        if (isEmptyString(shopNumberEdit.getCurrVal()) && isEmptyString(shopPriceEdit.getCurrVal())) {
            new ErrDialog(DiscountCouponActivity.this, "出券条件（购买数量）与出券条件（购买金额）不能同时为空！").show();
            couponMoneyEt.getEditText().requestFocus();
            return false;
        }
        // An amount without any digit (a lone decimal point) would not parse on save.
        if (!isEmptyString(shopPriceEdit.getCurrVal()) && !shopPriceEdit.getCurrVal().matches(".*\\d.*")) {
            new ErrDialog(DiscountCouponActivity.this, "出券条件（购买金额）格式不正确，请重新输入！").show();
            shopPriceEdit.getEditText().requestFocus();
            return false;
        }
        // The containing-style count is checked only in mode 3. The empty check comes first so
        // parseFloat never sees an empty value; "0" then fails the second check and "1" passes.
        if (groupType == 3 && isEmptyString(containStyleEdit.getCurrVal())) {
            new ErrDialog(DiscountCouponActivity.this, "包含款数不能为空，请输入！").show();
            containStyleEdit.getEditText().requestFocus();
            return false;
        }
        if (groupType == 3 && Float.parseFloat(containStyleEdit.getCurrVal()) < 1) {
            new ErrDialog(DiscountCouponActivity.this, "包含款数必须大于等于1，请重新输入！").show();
            containStyleEdit.getEditText().requestFocus();
            return false;
        }
        if (isEmptyString(shopNumberEdit1.getCurrVal()) && isEmptyString(shopPriceEdit1.getCurrVal())) {
            new ErrDialog(DiscountCouponActivity.this, "使用条件（购买数量）与使用条件（购买金额）不能同时为空！").show();
            shopNumberEdit1.getEditText().requestFocus();
            return false;
        }
        if (!isEmptyString(shopPriceEdit1.getCurrVal()) && !shopPriceEdit1.getCurrVal().matches(".*\\d.*")) {
            new ErrDialog(DiscountCouponActivity.this, "使用条件（购买金额）格式不正确，请重新输入！").show();
            shopPriceEdit1.getEditText().requestFocus();
            return false;
        }
        // 判断日期是否填写
        if (isEmptyString(startDate.getCurrVal()) || startDate.getCurrVal().equals("请选择日期")) {
            showDateDialog(startDate, 1);
            new ErrDialog(DiscountCouponActivity.this, "请选择开始日期！").show();
            return false;
        } else if (isEmptyString(endDate.getCurrVal()) || endDate.getCurrVal().equals("请选择日期")) {
            showDateDialog(endDate, 2);
            new ErrDialog(DiscountCouponActivity.this, "请选择结束日期！").show();
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the title bar. With isSave true the left button cancels and the right one validates
     * and saves with witch 1; otherwise the left button returns and the right one is cleared. Both
     * cases reinstall the left click handler.
     */
    private void changeTitle(boolean isSave) {
        if (isSave) {
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkData()) {
                        saveRuleTask(1);
                    }
                }
            });
        } else {
            setTitleLeft("返回", R.drawable.back_return);
            setTitleRight("", 0);
        }
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving an existing rule either restarts MarketingRuleActivity with
                // FLAG_ACTIVITY_CLEAR_TOP, location true and the stored organisation id and name
                // when isFromChosen is set, or sets result code 201512. Add mode simply finishes.
                if (!isAddMode) {
                    if (isFromChosen) {
                        Intent intent = new Intent(DiscountCouponActivity.this, MarketingRuleActivity.class);
                        intent.putExtra("location", true);//是否定位到指定标签
                        intent.putExtra("titleName", "优惠券");//标签名称
                        intent.putExtra("shopId", preferences.getString("organizationId", ""));//编号
                        intent.putExtra("chosenName", preferences.getString("organizationName", ""));//名称
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent1 = new Intent(DiscountCouponActivity.this, MarketingRuleActivity.class);
                        setResult(201512, intent1);
                    }
                }
                finish();
            }
        });
    }

    @Override
    public void onItemListClick(ItemEditList itemEditList) {
        // List items respond only when isCanDeal is 1, so a locked rule cannot change its mode or
        // dates even though the rows stay visible.
        if (isCanDeal == 1) {
            switch (itemEditList.getId()) {
                case R.id.shop_compound_mode:
                    // Each option is "name:id" and the dialog returns the two parts separately.
                    // The id becomes groupType: choosing the third option gives groupType 3 and
                    // shows containStyleEdit.
                    final InfoSelectorDialog dialog = new InfoSelectorDialog(DiscountCouponActivity.this, new String[]{"任意购买:1", "必须购买同款:2", "必须购买不同款:3"}, "请选择组合方式", "", shopMode.getCurrVal());
                    dialog.show();
                    dialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                        @Override
                        public void onComfirmBtnClick(String name, String id) {
                            shopMode.changeData(name, name);
                            groupType = Short.parseShort(id);
                            dialog.dismiss();
                            // Visibility is decided by the name, which matches the option whose id
                            // is 3.
                            if (name.equals("必须购买不同款")) {
                                containStyleEdit.setVisibility(View.VISIBLE);
                            } else {
                                containStyleEdit.setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
                case R.id.start_time:
                    showDateDialog(startDate, 1);
                    break;
                case R.id.end_time:
                    showDateDialog(endDate, 2);
                    break;
            }
        }
    }

    @Override
    public void onItemRadioChange(ItemEditRadio itemEditRadio) {
        // Each tap flips the flag, writes it to the radio as "1" or "0", and shows or hides the
        // matching scope section. isCanDeal is not checked here; canEdit makes the radios
        // unclickable instead.
        switch (itemEditRadio.getId()) {
            case R.id.appoint_scope:
                isOpen = !isOpen;
                shopScope.changeData(isOpen ? "1" : "0");
                if (isOpen) {
                    shopScopeLayout.setVisibility(View.VISIBLE);
                } else {
                    shopScopeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.appoint_scope1:
                isOpen1 = !isOpen1;
                shopScope1.changeData(isOpen1 ? "1" : "0");
                if (isOpen1) {
                    shopScopeLayout1.setVisibility(View.VISIBLE);
                } else {
                    shopScopeLayout1.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Reloads the detail on resume when there are no unsaved edits, so edits made on the range
     * screens show up when returning. canEdit() runs right away, before the asynchronous load
     * finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Skipping the reload while edits are pending keeps server values from overwriting them.
        if (!isAddMode && !introIsChanged && !isHaveChange(isChange)) {
            getCouponDetailTask();
        }
        canEdit();
    }

    /**
     * Loads the rule by couponRuleId. On success a non-null vo goes to initPageData, and a null
     * one leaves the form as it is; the failure callback does nothing here.
     */
    private void getCouponDetailTask() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SALESCOUPON_DETAIL_URL);
        requestParameter.setParam("couponRuleId", couponRuleId);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter,
                DisCouponDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object resultObj) {
                        DisCouponDetailResult result = (DisCouponDetailResult) resultObj;
                        salesCouponVo = result.getSalesCouponVo();
                        if (salesCouponVo != null) {
                            initPageData();
                        }
                    }
                    @Override
                    public void onFail(Exception ex) { }
                });
        asyncHttpPost.execute();
    }

    /**
     * Fills every input from salesCouponVo and recomputes isDoingAct, lastVer, groupType, isOpen
     * and isOpen1. A null number becomes a null input, which leaves the field showing its hint
     * where one is set.
     */
    private void initPageData() {
        isDoingAct = salesCouponVo.getIsDoingAct() != null ? salesCouponVo.getIsDoingAct() : 0;
        lastVer = salesCouponVo.getLastVer() != null ? salesCouponVo.getLastVer() : null;
        couponMoneyEt.initData(salesCouponVo.getWorth() != null ? "" + salesCouponVo.getWorth() : null);
        couponNumberEt.initData(salesCouponVo.getNumber() != null ? "" + salesCouponVo.getNumber() : null);
        containStyleEdit.initData(salesCouponVo.getContainStyleNum() != null ? "" + salesCouponVo.getContainStyleNum() : null);

        shopNumberEdit.initData(salesCouponVo.getCouponCreateNumber() != null ? "" + salesCouponVo.getCouponCreateNumber() : null);
        shopPriceEdit.initData(salesCouponVo.getCouponCreateFee() != null ? "" + salesCouponVo.getCouponCreateFee() : null);

        // A null mode falls back to 1, and getType(null) shows the first option, so the display
        // and groupType agree.
        groupType = salesCouponVo.getGroupType() != null ? salesCouponVo.getGroupType() : 1;
        shopMode.initData(getType(salesCouponVo.getGroupType()), getType(salesCouponVo.getGroupType()));

        if (isDoingAct == 1) {
            delBtn.setVisibility(View.GONE);
            couponMoneyEt.setTextColor(Color.parseColor("#666666"));
        }

        if (groupType == 3) {
            containStyleEdit.setVisibility(View.VISIBLE);
        } else {
            containStyleEdit.setVisibility(View.GONE);
        }

        // A server value of 1 closes the section and any other non-null value opens it; null keeps
        // the previous flag. getAllData maps the flag back to 2 or 1.
        if (salesCouponVo.getGenerateGoodsScope() != null) {
            isOpen = salesCouponVo.getGenerateGoodsScope() == 1 ? false : true;
        }
        shopScope.initData(isOpen ? "1" : "0");

        if (isOpen) {
            shopScopeLayout.setVisibility(View.VISIBLE);
        } else {
            shopScopeLayout.setVisibility(View.GONE);
        }

        if (salesCouponVo.getUserGoodsScope() != null) {
            isOpen1 = salesCouponVo.getUserGoodsScope() == 1 ? false : true;
        }
        shopScope1.initData(isOpen1 ? "1" : "0");

        if (isOpen1) {
            shopScopeLayout1.setVisibility(View.VISIBLE);
        } else {
            shopScopeLayout1.setVisibility(View.GONE);
        }

        shopNumberEdit1.initData(salesCouponVo.getCouponUseNumber() != null ? "" + salesCouponVo.getCouponUseNumber() : null);
        shopPriceEdit1.initData(salesCouponVo.getCouponUseFee() != null ? "" + salesCouponVo.getCouponUseFee() : null);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        if (salesCouponVo.getStartDate() != null) {
            // The server sends seconds. Appending "000" to the digits multiplies by 1000 to get
            // milliseconds, e.g. 1500000000 becomes 1500000000000, which the format then renders
            // as a day.
            Long startData = Long.parseLong(salesCouponVo.getStartDate() + "000");
            startDate.initData(format.format(startData), format.format(startData));
        } else {
            // checkData and getAllData both treat this placeholder as no date.
            startDate.initData("请选择日期", "请选择日期");
        }
        if (salesCouponVo.getEndDate() != null) {
            Long endData = Long.parseLong(salesCouponVo.getEndDate() + "000");
            endDate.initData(format.format(endData), format.format(endData));
        } else {
            endDate.initData("请选择日期", "请选择日期");
        }

        // oldIntro is set before setText, so on later reloads, when isSet is already true, the
        // watcher sees the loaded text as unchanged.
        oldIntro = (salesCouponVo.getRemark() != null ? salesCouponVo.getRemark() : "");
        couponIntroEt.setText(oldIntro);
        couponIntroEt.clearFocus();

        isSet = true;
    }

    /**
     * Posts the delete for couponRuleId and closes the screen on success; a failure leaves it
     * open.
     */
    private void delCouponTask() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SALESCOUPON_DELETE_URL);
        requestParameter.setParam("couponRuleId", couponRuleId);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter,
                BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object resultObj) {
                        finish();
                    }

                    @Override
                    public void onFail(Exception ex) {
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Rebuilds salesCouponVo from the inputs and posts it as JSON through Gson, with operateType
     * "add" or "edit". witch picks what follows success: 1 is the title save, 2 and 4 open the
     * style and goods range screens of the first section, and 3 and 5 those of the second, all
     * with mode 0. Every success then finishes this screen.
     */
    private void saveRuleTask(final int witch) {
        getAllData();
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SALESCOUPON_SAVE_URL);
        requestParameter.setParam("operateType", isAddMode ? "add" : "edit");
        // If the Gson output cannot be read as a JSONObject, the exception is printed and the
        // request is still sent without the salesCouponVo parameter.
        try {
            requestParameter.setParam("salesCouponVo",
                    new JSONObject(new Gson().toJson(salesCouponVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost = new AsyncHttpPost(this, requestParameter,
                SaveCouponRuleResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object resultObj) {
                        SaveCouponRuleResult result = (SaveCouponRuleResult) resultObj;
                        // The returned id replaces couponRuleId, so a newly added rule reaches the
                        // range screen by its stored id.
                        couponRuleId = result.getCouponId();
                        if (witch == 2) {
                            Intent intent = new Intent(DiscountCouponActivity.this, StyleRangeActivity.class);
                            intent.putExtra("discountId", couponRuleId);
                            intent.putExtra("salesId", salesId);
                            intent.putExtra("isCanDeal", isCanDeal);
                            intent.putExtra("mode", 0);
                            intent.putExtra("discountType", (short) 3);
                            startActivity(intent);
                        } else if (witch == 3) {
                            Intent intent = new Intent(DiscountCouponActivity.this, StyleRangeActivity.class);
                            intent.putExtra("discountId", couponRuleId);
                            intent.putExtra("salesId", salesId);
                            intent.putExtra("mode", 0);
                            intent.putExtra("isCanDeal", isCanDeal);
                            intent.putExtra("discountType", (short) 4);
                            startActivity(intent);
                        } else if (witch == 4) {
                            if (getLoginMode()) {
                                Intent intent1 = new Intent(DiscountCouponActivity.this, GoodsStyleRangeActivity.class);
                                intent1.putExtra("discountId", couponRuleId);
                                intent1.putExtra("discountType", (short) 3);
                                intent1.putExtra("isCanDeal", isCanDeal);
                                intent1.putExtra("mode", 0);
                                intent1.putExtra("salesId", salesId);
                                startActivity(intent1);
                            } else {
                                Intent intent = new Intent(DiscountCouponActivity.this, GoodsRangeActivity.class);
                                intent.putExtra("discountId", couponRuleId);
                                intent.putExtra("salesId", salesId);
                                intent.putExtra("isCanDeal", isCanDeal);
                                intent.putExtra("mode", 0);
                                intent.putExtra("discountType", (short) 3);
                                startActivity(intent);
                            }

                        } else if (witch == 5) {
                            if (getLoginMode()) {
                                Intent intent1 = new Intent(DiscountCouponActivity.this, GoodsStyleRangeActivity.class);
                                intent1.putExtra("discountId", couponRuleId);
                                intent1.putExtra("salesId", salesId);
                                intent1.putExtra("mode", 0);
                                intent1.putExtra("discountType", (short) 4);
                                intent1.putExtra("isCanDeal", isCanDeal);
                                startActivity(intent1);
                            } else {
                                Intent intent = new Intent(DiscountCouponActivity.this, GoodsRangeActivity.class);
                                intent.putExtra("discountId", couponRuleId);
                                intent.putExtra("isCanDeal", isCanDeal);
                                intent.putExtra("salesId", salesId);
                                intent.putExtra("mode", 0);
                                intent.putExtra("discountType", (short) 4);
                                startActivity(intent);
                            }
                        } else if (witch == 1) {
                            // Only a newly added rule sets result code 201512 before finishing; an
                            // edited one just finishes.
                            if (isAddMode) {
                                Intent intent1 = new Intent(DiscountCouponActivity.this, MarketingRuleActivity.class);
                                setResult(201512, intent1);
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onFail(Exception ex) {

                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Parses the inputs into a new SalesCouponVo. Empty optional conditions become null, and
     * containStyleEdit is read only in mode 3. Integer.parseInt and BigDecimal throw on text they
     * cannot parse, so checkData must pass first.
     */
    private void getAllData() {
        Integer number = Integer.parseInt(couponNumberEt.getCurrVal());
        BigDecimal worth = new BigDecimal(couponMoneyEt.getCurrVal());
        BigDecimal createfee = !isEmptyString(shopPriceEdit.getCurrVal()) ? new BigDecimal(shopPriceEdit.getCurrVal()) : null;
        Integer number1 = !isEmptyString(shopNumberEdit.getCurrVal()) ? Integer.parseInt(shopNumberEdit.getCurrVal()) : null;
        BigDecimal createfee1 = !isEmptyString(shopPriceEdit1.getCurrVal()) ? new BigDecimal(shopPriceEdit1.getCurrVal()) : null;
        Integer number2 = !isEmptyString(shopNumberEdit1.getCurrVal()) ? Integer.parseInt(shopNumberEdit1.getCurrVal()) : null;
        Integer conservenum = groupType == 3 ? Integer.parseInt(containStyleEdit.getCurrVal()) : null;
        Long startDataTime = null, endDataTime = null;
        try {
            // The start is taken at the first second of its day and the end at the last, so the
            // range covers both whole days.
            if (!startDate.getCurrVal().equals("请选择日期") && !startDate.getCurrVal().equals("")) {
                startDataTime = sdf.parse(startDate.getCurrVal() + " 00:00:00").getTime();
            }
            if (!endDate.getCurrVal().equals("请选择日期") && !endDate.getCurrVal().equals("")) {
                endDataTime = sdf.parse(endDate.getCurrVal() + " 23:59:59").getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Milliseconds become seconds by keeping the first ten characters, e.g. "1500000000000"
        // becomes 1500000000, which equals dividing by 1000 for 13-digit values.
        Integer startDataSeconds = Integer.parseInt((startDataTime + "").substring(0, 10));
        Integer endDataSeconds = Integer.parseInt((endDataTime + "").substring(0, 10));
        // Scope flags are stored as 2 when open and 1 when closed, consistent with how
        // initPageData reads them.
        salesCouponVo = new SalesCouponVo(couponIntroEt.getText().toString().trim(), (short) (isOpen ? 2 : 1), (short) (isOpen1 ? 2 : 1),
                couponRuleId, null, number,
                salesId, worth, createfee,
                number1, createfee1, number2, groupType, lastVer, conservenum, startDataSeconds, endDataSeconds);
    }

    /**
     * Maps a mode id to the selector's option name: 1, 2 or 3 give the names used in
     * onItemListClick, null gives the first name, and any other value gives null.
     */
    private String getType(Short i) {
        String type = null;
        if (i != null) {
            switch (i) {
                case 1:
                    type = "任意购买";
                    break;
                case 2:
                    type = "必须购买同款";
                    break;
                case 3:
                    type = "必须购买不同款";
                    break;
            }
        } else {
            type = "任意购买";
        }
        return type;
    }

    /**
     * Opens a date picker labelled by tag, 1 for start and anything else for end, preset to tv's
     * current value. Confirming writes the chosen day into tv as both text and value; cancelling
     * only dismisses.
     */
    private void showDateDialog(final ItemEditList tv, int tag) {
        if (tag == 1) {
            dateDialog = new DateDialog(DiscountCouponActivity.this, "startData");
            dateDialog.show();
        } else {
            dateDialog = new DateDialog(DiscountCouponActivity.this, "endDate");
            dateDialog.show();
        }
        dateDialog.updateDays(tv.getCurrVal());
        dateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.changeData(dateDialog.getCurrentData(), dateDialog.getCurrentData());
                dateDialog.dismiss();
            }
        });
        dateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });

    }
}
