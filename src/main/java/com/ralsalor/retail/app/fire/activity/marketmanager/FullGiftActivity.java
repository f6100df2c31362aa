/*
 * Provides the screen for adding or editing one gift-with-purchase rule: purchase count or amount,
 * combination mode, additional amount, gift quantity and an optional gift cap. In edit mode it
 * fetches the rule by id on resume, fills the form through initPage, and locks the fields when the
 * rule may not be changed. Saving builds a SalesMatchRuleSendVo from the fields and posts it as
 * "add" or "edit". Deleting posts only the id. The purchase and gift range screens need a rule
 * that is already saved. So while the rule is new or has unsaved edits, tapping a range entry
 * first validates and saves the rule, then opens the range screen and closes this one. Field
 * widgets report edits through the three listener interfaces. The eight-slot isChange array
 * collects those edits and decides whether the title bar shows save/cancel or back.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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
import com.ralsalor.retail.app.fire.result.AddFullGiftRuleResult;
import com.ralsalor.retail.app.fire.result.FullGiftDetailResult;
import com.ralsalor.retail.app.fire.result.SalesMatchRuleSendVo;
import com.ralsalor.retail.app.fire.utils.MyUtil;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widgets report back to this activity: edits go to onItemIsChangeListener, list taps to
 * onItemListClick and radio taps to onItemRadioChange.
 */
public class FullGiftActivity extends BaseTitleActivity implements IItemIsChangeListener, IItemListListener,
                                                               IItemRadioChangeListener {

    /**
     * Id of the rule being edited, read from the "discountId" extra. After a successful save it is
     * replaced by the id the server returns. It is the key for the detail, delete and range
     * requests.
     */
    private String         fullSendId;

    /**
     * Passed unchanged into the save payload and to every range screen.
     */
    private String         salesId;

    private ItemEditText   shopNumberEdit;

    private ItemEditText   shopPriceEdit;

    private ItemEditList   shopMode;

    /**
     * Shown and validated only while groupType is 3.
     */
    private ItemEditText   containStyleEdit;

    /**
     * Radio that mirrors isOpen: "1" when a specific goods scope is on, "0" when off.
     */
    private ItemEditRadio  shopScope;

    private ItemEditText   anotherMoneyEdit;

    private ItemEditText   giftNumberEdit;

    private ItemEditText   giftLimitEdit;

    private TextView       giftStyle;

    private TextView       giftGoods;

    private TextView       styleScopeTv;

    private TextView       goodsScopeTv;

    private Button         delBtn;

    private ImageView      help;

    /**
     * Whether a specific goods scope is used. It is sent as goodsScope 2 when true and 1 when
     * false, and a loaded goodsScope other than 1 sets it true.
     */
    boolean                isOpen = false;

    private LinearLayout   shopScopeLayout;

    /**
     * Combination mode id (1, 2 or 3) as chosen in the selector dialog; 3 adds the
     * contain-style-count field.
     */
    private Integer        groupType;

    /**
     * Version taken from the loaded detail and echoed back on save; stays null for a rule that was
     * never loaded.
     */
    private Long           lastVer;

    /**
     * A value of 1 allows editing. Any other value locks an existing rule in canEdit and
     * onItemListClick. The value is forwarded to the range screens.
     */
    private Short          isCanDeal;

    private boolean        isAddMode;

    /**
     * Holds only the most recently started request, which is the one onDestroy cancels.
     */
    private AsyncHttpPost  asyncHttpPost;

    /**
     * Read only when leaving back to the rule list, for the stored organization id and name.
     */
    private SharedPreferences preferences;
    private boolean        isFromChosen;

    /**
     * One changed-flag per tracked field: 0 count, 1 amount, 2 mode, 3 contain style count, 4
     * additional amount, 5 gift quantity, 6 gift cap, 7 scope radio. Allocated in initData, so
     * change callbacks must not arrive before it runs.
     */
    private boolean[]      isChange;

    /**
     * These defaults stand until getIntentData overrides isCanDeal and until initPage or the mode
     * dialog changes groupType.
     */
    public FullGiftActivity(){
        groupType = 1;
        lastVer = null;
        isCanDeal = 1;
    }

    /**
     * Holds either the rule as loaded by getDetailTask or the rule just built by getAllData for
     * saving.
     */
    SalesMatchRuleSendVo salesMatchRuleSendVo;

    /**
     * Must run before initData, which branches on isAddMode. The rule id arrives under the
     * "discountId" key.
     */
    public void getIntentData() {
        isAddMode = getIntent().getBooleanExtra("isAddMode", false);
        fullSendId = getIntent().getStringExtra("discountId");
        salesId = getIntent().getStringExtra("salesId");
        isCanDeal = getIntent().getShortExtra("isCanDeal", (short) 1);
        isFromChosen = getIntent().getBooleanExtra("isFromChosen", false);
    }

    /**
     * Binds the widgets that initLables and initData later configure, so it must run first. When
     * getLoginMode is false, the style range row, its two separators and the gift style entry are
     * hidden, leaving only the goods range entries.
     */
    public void findview() {
        shopNumberEdit = (ItemEditText) findViewById(R.id.shop_count_lable);
        shopPriceEdit = (ItemEditText) findViewById(R.id.shop_money_lable);
        shopMode = (ItemEditList) findViewById(R.id.shop_mode_lable);
        containStyleEdit = (ItemEditText) findViewById(R.id.contain_style_number_lable);
        containStyleEdit.setMaxLength(3);
        shopScope = (ItemEditRadio) findViewById(R.id.appoint_scope);
        shopScope.initLabel("指定商品范围", "", this);
        shopScope.initData("0");
        shopScope.setIsChangeListener(this);
        shopScopeLayout = (LinearLayout) findViewById(R.id.appoint_scope_layout);
        styleScopeTv = (TextView) findViewById(R.id.style_scope);
        goodsScopeTv = (TextView) findViewById(R.id.goods_scope);

        anotherMoneyEdit = (ItemEditText) findViewById(R.id.another_money_lable);
        giftNumberEdit = (ItemEditText) findViewById(R.id.gift_number_lable);
        giftLimitEdit = (ItemEditText) findViewById(R.id.max_gift_number_lable);

        giftStyle = (TextView) findViewById(R.id.gift_style_choose);
        giftGoods = (TextView) findViewById(R.id.gift_goods_choose);

        delBtn = (Button) findViewById(R.id.del_btn);
        if (!getLoginMode()) {
            styleScopeTv.setVisibility(View.GONE);
            findViewById(R.id.style_scope_line2).setVisibility(View.GONE);
            findViewById(R.id.style_scope_line1).setVisibility(View.GONE);
            giftStyle.setVisibility(View.GONE);
        }

        /**
         * 帮助
         */
        help = (ImageView) findViewById(R.id.help);
        // The null check comes first because the == 102 comparison unboxes the industry kind.
        if (null != RetailApplication.getIndustryKind() && RetailApplication.getIndustryKind() == 102
                && 1 == RetailApplication.getEntityModel()) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    /**
     * Makes an existing rule read-only when isCanDeal is not 1. Text turns grey, the delete button
     * hides, and each input loses focusability so the keyboard cannot open; scope radio clicks are
     * disabled too. The combination list is blocked separately in onItemListClick.
     */
    private void canEdit() {
        if (isCanDeal != 1 && !isAddMode) {
            delBtn.setVisibility(View.GONE);
            shopNumberEdit.setTextColor(Color.parseColor("#666666"));
            shopNumberEdit.getLblVal().setCursorVisible(false);
            shopNumberEdit.getLblVal().setFocusable(false);
            shopNumberEdit.getLblVal().setFocusableInTouchMode(false);
            shopPriceEdit.setTextColor(Color.parseColor("#666666"));
            shopPriceEdit.getLblVal().setCursorVisible(false);
            shopPriceEdit.getLblVal().setFocusable(false);
            shopPriceEdit.getLblVal().setFocusableInTouchMode(false);
            shopMode.setTextColor(Color.parseColor("#666666"));
            shopMode.getLblVal().setCursorVisible(false);
            shopMode.getLblVal().setFocusable(false);
            shopMode.getLblVal().setFocusableInTouchMode(false);
            containStyleEdit.setTextColor(Color.parseColor("#666666"));
            containStyleEdit.getLblVal().setCursorVisible(false);
            containStyleEdit.getLblVal().setFocusable(false);
            containStyleEdit.getLblVal().setFocusableInTouchMode(false);
            anotherMoneyEdit.setTextColor(Color.parseColor("#666666"));
            anotherMoneyEdit.getLblVal().setCursorVisible(false);
            anotherMoneyEdit.getLblVal().setFocusable(false);
            anotherMoneyEdit.getLblVal().setFocusableInTouchMode(false);
            giftNumberEdit.setTextColor(Color.parseColor("#666666"));
            giftNumberEdit.getLblVal().setCursorVisible(false);
            giftNumberEdit.getLblVal().setFocusable(false);
            giftNumberEdit.getLblVal().setFocusableInTouchMode(false);
            giftLimitEdit.setTextColor(Color.parseColor("#666666"));
            // The gift cap is often empty, and then its hint is what shows, so the hint is greyed
            // as well.
            giftLimitEdit.getEditText().setHintTextColor(Color.parseColor("#666666"));
            giftLimitEdit.getLblVal().setCursorVisible(false);
            giftLimitEdit.getLblVal().setFocusable(false);
            giftLimitEdit.getLblVal().setFocusableInTouchMode(false);
            shopScope.setClickable(false);
        }
    }

    /**
     * Copies the widget's own changed state into its isChange slot. In edit mode it then
     * recomputes the title. Example: editing the count sets slot 0 true and shows save/cancel;
     * restoring the original value clears it and brings back the back button.
     */
    @Override
    public void onItemIsChangeListener(View v) {
        switch (v.getId()) {
            case R.id.shop_count_lable:
                isChange[0] = shopNumberEdit.getChangeStatus();
                break;
            case R.id.shop_money_lable:
                isChange[1] = shopPriceEdit.getChangeStatus();
                break;
            case R.id.shop_mode_lable:
                isChange[2] = shopMode.getChangeStatus();
                break;
            case R.id.contain_style_number_lable:
                // While groupType is not 3 the contain style field is hidden, so edits to it are
                // not counted.
                if (groupType == 3) {
                    isChange[3] = containStyleEdit.getChangeStatus();
                }
                break;
            case R.id.another_money_lable:
                isChange[4] = anotherMoneyEdit.getChangeStatus();
                break;
            case R.id.gift_number_lable:
                isChange[5] = giftNumberEdit.getChangeStatus();
                break;
            case R.id.max_gift_number_lable:
                isChange[6] = giftLimitEdit.getChangeStatus();
                break;
            case R.id.appoint_scope:
                isChange[7] = shopScope.getChangeStatus();
                break;
            default:
                break;
        }
        // Add mode always shows save/cancel, so the title is left alone.
        if (!isAddMode) {
            if (isHaveChange(isChange))
                changeTitle(true);
            else
                changeTitle(false);
        }

    }

    /**
     * Sets labels, input types and maximum lengths. Count, amount and gift cap are optional, and
     * an empty one shows the blue hint. The additional amount starts at "0.00" and the gift
     * quantity at "1", so a new rule passes checkData without the user typing them.
     */
    private void initLables() {
        shopNumberEdit.initLabel("购买数量", "", true, InputType.TYPE_CLASS_NUMBER);
        // Six digits keep the later Integer.parseInt in getAllData within range.
        shopNumberEdit.setMaxLength(6);

        shopNumberEdit.getEditText().setHintTextColor(Color.parseColor("#0088cc"));
        shopNumberEdit.getEditText().setHint("不限");

        shopNumberEdit.setIsChangeListener(this);

        shopPriceEdit.initLabel("购买金额(元)", "", true, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        shopPriceEdit.setMaxLength(9);

        shopPriceEdit.getEditText().setHintTextColor(Color.parseColor("#0088cc"));
        shopPriceEdit.getEditText().setHint("不限");

        shopPriceEdit.setIsChangeListener(this);

        shopMode.initLabel("购买组合方式", "", this);
        shopMode.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);

        shopMode.initData("任意购买", "任意购买");
        shopMode.setIsChangeListener(this);

        containStyleEdit.initLabel("包含款数", "", true, InputType.TYPE_CLASS_NUMBER, false);
        containStyleEdit.setIsChangeListener(this);

        anotherMoneyEdit.initLabel("附加金额(元)", "", true, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        anotherMoneyEdit.setMaxLength(9);
        anotherMoneyEdit.initData("0.00");
        anotherMoneyEdit.setIsChangeListener(this);

        giftNumberEdit.initLabel("赠送数量", "", true, InputType.TYPE_CLASS_NUMBER);
        giftNumberEdit.setMaxLength(6);
        giftNumberEdit.initData("1");
        giftNumberEdit.setIsChangeListener(this);

        giftLimitEdit.initLabel("最多赠送数量", "", false, InputType.TYPE_CLASS_NUMBER);
        giftLimitEdit.setMaxLength(6);
        giftLimitEdit.getEditText().setHintTextColor(Color.parseColor("#0088cc"));
        giftLimitEdit.getEditText().setHint("不限");
        giftLimitEdit.setIsChangeListener(this);
    }

    /**
     * Runs after findview and getIntentData. isOpen is still false here, so the scope layout stays
     * hidden until initPage or the radio turns it on.
     */
    public void initData() {
        initLables();
        if (isAddMode) {
            setTitleText("添加");
            changeTitle(true);
            delBtn.setVisibility(View.GONE);
        } else {
            setTitleText("满送/换购规则");
            changeTitle(false);
            delBtn.setVisibility(View.VISIBLE);
        }

        if (isOpen) {
            shopScopeLayout.setVisibility(View.VISIBLE);
        } else {
            shopScopeLayout.setVisibility(View.GONE);
        }

        isChange = new boolean[8];
        for (int i = 0; i < 8; i++) {
            isChange[i] = false;
        }

        // Stores the organization that onTitleLeft passes back to the rule list when isFromChosen
        // is set.
        preferences = getSharedPreferences("MarketingRuleChosenDoor", MODE_PRIVATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail on resume while no field has pending edits, so changes made on the
        // range screens show when the user returns. In add mode there is nothing to load yet.
        if (!isAddMode && !isHaveChange(isChange)) {
            getDetailTask();
        }
        // Runs on every resume. Its guard leaves a new rule editable and re-locks a reloaded one.
        canEdit();
    }

    public void addListener() {

        ScrollView allScrollview = (ScrollView) findViewById(R.id.all_scrollview);
        // Dragging the scroll view hides the soft keyboard. Returning false lets the scroll still
        // happen.
        allScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    MyUtil.dismissInput(FullGiftActivity.this,(ScrollView) findViewById(R.id.all_scrollview));
                }
                return false;
            }
        });

        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request starts only from the dialog's confirm button; the dialog
                // closes right after the request is sent.
                final ComfirmDialog comfirmDialog = new ComfirmDialog(FullGiftActivity.this, "确定删除该满送/换购规则吗？");
                comfirmDialog.show();
                comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delFullGiftRuleTask();
                        comfirmDialog.dismiss();
                    }
                });
            }
        });
        // Purchase style range (discountType 2). If the rule is new or has unsaved edits, it is
        // validated and saved with code 2, and the success callback opens the range screen with
        // mode 0. Otherwise the screen opens directly with mode 1.
        styleScopeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddMode || isHaveChange(isChange)) {
                    if (checkData()) {
                        addRuleTask(2);
                    }
                } else {
                    Intent intent = new Intent(FullGiftActivity.this, StyleRangeActivity.class);
                    intent.putExtra("discountId", fullSendId);
                    intent.putExtra("salesId", salesId);
                    intent.putExtra("mode", 1);
                    intent.putExtra("isCanDeal", isCanDeal);
                    intent.putExtra("discountType", (short) 2);
                    startActivity(intent);
                }
            }
        });
        // Purchase goods range (save code 4, discountType 2). getLoginMode chooses between
        // GoodsStyleRangeActivity and GoodsRangeActivity, the same choice addRuleTask makes.
        goodsScopeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddMode || isHaveChange(isChange)) {
                    if (checkData()) {
                        addRuleTask(4);
                    }
                } else {
                    if (getLoginMode()) {
                        Intent intent = new Intent(FullGiftActivity.this, GoodsStyleRangeActivity.class);
                        intent.putExtra("discountId", fullSendId);
                        intent.putExtra("salesId", salesId);
                        intent.putExtra("mode", 1);
                        intent.putExtra("isCanDeal", isCanDeal);
                        intent.putExtra("discountType", (short) 2);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(FullGiftActivity.this, GoodsRangeActivity.class);
                        intent.putExtra("discountId", fullSendId);
                        intent.putExtra("salesId", salesId);
                        intent.putExtra("mode", 1);
                        intent.putExtra("isCanDeal", isCanDeal);
                        intent.putExtra("discountType", (short) 2);
                        startActivity(intent);
                    }
                }
            }
        });
        // Gift style range: the same flow as the purchase style entry, but with save code 3 and
        // discountType 7.
        giftStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddMode || isHaveChange(isChange)) {
                    if (checkData()) {
                        addRuleTask(3);
                    }
                } else {
                    Intent intent = new Intent(FullGiftActivity.this, StyleRangeActivity.class);
                    intent.putExtra("discountId", fullSendId);
                    intent.putExtra("salesId", salesId);
                    intent.putExtra("mode", 1);
                    intent.putExtra("isCanDeal", isCanDeal);
                    intent.putExtra("discountType", (short) 7);
                    startActivity(intent);
                }
            }
        });
        // Gift goods range (save code 5, discountType 7). The early return after saving has the
        // same effect as the else used by the other entries.
        giftGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddMode || isHaveChange(isChange)) {
                    if (checkData()) {
                        addRuleTask(5);
                    }
                    return;
                }
                if (getLoginMode()) {
                    Intent intent = new Intent(FullGiftActivity.this, GoodsStyleRangeActivity.class);
                    intent.putExtra("discountId", fullSendId);
                    intent.putExtra("salesId", salesId);
                    intent.putExtra("isCanDeal", isCanDeal);
                    intent.putExtra("mode", 1);
                    intent.putExtra("discountType", (short) 7);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FullGiftActivity.this, GoodsRangeActivity.class);
                    intent.putExtra("discountId", fullSendId);
                    intent.putExtra("salesId", salesId);
                    intent.putExtra("discountType", (short) 7);
                    intent.putExtra("isCanDeal", isCanDeal);
                    intent.putExtra("mode", 1);
                    startActivity(intent);

                }

            }
        });

        /** 帮助按钮 */
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FullGiftActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.change_buy_setting));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                startActivity(intent);
            }
        });
    }

    /**
     * true shows cancel/save, and save validates and then calls addRuleTask(1). false shows back
     * with no right button. The left-button listener is replaced on every call. In add mode it
     * only finishes. In edit mode it discards any unsaved edits and returns to the rule list.
     */
    private void changeTitle(boolean isAdd) {
        if (isAdd) {
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkData()) {
                        addRuleTask(1);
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
                if (!isAddMode) {
                    MyUtil.dismissInput(FullGiftActivity.this,(ScrollView) findViewById(R.id.all_scrollview));

                    // When the screen was opened from the organization chooser, the rule list is
                    // restarted with CLEAR_TOP, so the list is brought forward and the activities
                    // above it are closed.
                    if(isFromChosen){
                        Intent intent = new Intent(FullGiftActivity.this, MarketingRuleActivity.class);
                        intent.putExtra("location",true);
                        intent.putExtra("titleName", "满送/换购");
                        intent.putExtra("shopId",preferences.getString("organizationId",""));
                        intent.putExtra("chosenName",preferences.getString("organizationName",""));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(FullGiftActivity.this, MarketingRuleActivity.class);
                        // Otherwise the caller receives result code 201512 with an Intent that
                        // carries no extras.
                        setResult(201512, intent);
                    }
                }
                finish();
            }
        });
    }

    /**
     * Checks run in a fixed order. The first failure shows an ErrDialog, focuses the field and
     * returns false. Count and amount may not both be empty. Example: count "" with amount "50"
     * passes; both empty fails. A contain style count is required only for groupType 3.
     */
    private boolean checkData() {
        if (isEmptyString(shopNumberEdit.getCurrVal()) && isEmptyString(shopPriceEdit.getCurrVal())) {
            ErrDialog errDialog = new ErrDialog(FullGiftActivity.this,
                    "购买数量、购买金额不能同时为空,请输入！");
            errDialog.show();
            shopNumberEdit.getEditText().requestFocus();
            return false;
        }
        // A purchase amount without any digit (a lone decimal point) would not parse on save.
        if (!isEmptyString(shopPriceEdit.getCurrVal()) && !shopPriceEdit.getCurrVal().matches(".*\\d.*")) {
            ErrDialog errDialog = new ErrDialog(FullGiftActivity.this,
                    "购买金额格式不正确，请重新输入！");
            errDialog.show();
            shopPriceEdit.getEditText().requestFocus();
            return false;
        }
        if (groupType == 3) {
            if (isEmptyString(containStyleEdit.getCurrVal())) {
                ErrDialog errDialog = new ErrDialog(FullGiftActivity.this,
                        "包含款数不能为空，请输入！");
                errDialog.show();
                containStyleEdit.getEditText().requestFocus();
                return false;
            }
            // Safe to parse at this point because the field was just found non-empty and it uses a
            // numeric input type.
            if (Float.parseFloat(containStyleEdit.getCurrVal()) < 1) {
                ErrDialog errDialog = new ErrDialog(FullGiftActivity.this,
                        "包含款数必须大于等于1，请重新输入！");
                errDialog.show();
                containStyleEdit.getEditText().requestFocus();
                return false;
            }
        }
        // A value without any digit (a lone decimal point) counts as empty.
        if (isEmptyString(anotherMoneyEdit.getCurrVal()) || !anotherMoneyEdit.getCurrVal().matches(".*\\d.*")) {
            ErrDialog errDialog = new ErrDialog(FullGiftActivity.this,
                    "附加金额不能为空，请输入！");
            errDialog.show();
            anotherMoneyEdit.getEditText().requestFocus();
            return false;
        }

        // The limit is inclusive: 1000000 passes and 1000000.01 fails.
        if (Float.parseFloat(anotherMoneyEdit.getLblVal().getText().toString().trim()) > 1000000) {
            ErrDialog errDialog = new ErrDialog(FullGiftActivity.this,
                    "附加金额整数部分不能超过6位，请重新输入!");
            errDialog.show();
            anotherMoneyEdit.getEditText().requestFocus();
            return false;
        }

        if (isTwoSmall(anotherMoneyEdit.getCurrVal())) {
            ErrDialog errDialog = new ErrDialog(FullGiftActivity.this,
                    "附加金额小数部分不能超过两位，请重新输入!");
            errDialog.show();
            anotherMoneyEdit.getEditText().requestFocus();
            return false;
        }

        if (isEmptyString(giftNumberEdit.getCurrVal())) {
            ErrDialog errDialog = new ErrDialog(FullGiftActivity.this,
                    "赠送数量不能为空，请输入！");
            errDialog.show();
            giftNumberEdit.getEditText().requestFocus();
            return false;
        }
        // The gift quantity must be at least 1, so "0" is rejected even though the field is
        // required and numeric.
        if (Float.parseFloat(giftNumberEdit.getCurrVal()) < 1) {
            ErrDialog errDialog = new ErrDialog(FullGiftActivity.this,
                    "赠送数量必须大于等于1，请重新输入！");
            errDialog.show();
            giftNumberEdit.getEditText().requestFocus();
            return false;
        }
        // An empty gift cap means no cap. A filled one must be at least 1.
        if (!isEmptyString(giftLimitEdit.getCurrVal())
                && Float.parseFloat(giftLimitEdit.getCurrVal()) < 1) {
            ErrDialog errDialog = new ErrDialog(FullGiftActivity.this,
                    "最多赠送数量必须大于0，请重新输入！");
            errDialog.show();
            giftLimitEdit.getEditText().requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Copies the loaded rule into the form, turning null numbers into empty fields. A null
     * groupType or goodsScope leaves groupType or isOpen at its current value. Called only with a
     * non-null salesMatchRuleSendVo.
     */
    private void initPage() {
        shopNumberEdit.initData((salesMatchRuleSendVo.getGoodsNumber() != null) ? salesMatchRuleSendVo
                .getGoodsNumber() + "" : "");
        shopPriceEdit
                .initData((salesMatchRuleSendVo.getAmountCondition() != null) ? salesMatchRuleSendVo
                        .getAmountCondition() + "" : "");
        if (salesMatchRuleSendVo.getGroupType() != null) {
            if (salesMatchRuleSendVo.getGroupType() == 3) {
                containStyleEdit.setVisibility(View.VISIBLE);
            } else {
                containStyleEdit.setVisibility(View.GONE);
            }
            // The label from getType is used as both the shown text and the value, as
            // onItemListClick does with changeData(text, text).
            shopMode.initData(getType(salesMatchRuleSendVo.getGroupType()),
                    getType(salesMatchRuleSendVo.getGroupType()));
            groupType = salesMatchRuleSendVo.getGroupType();
        }
        if (salesMatchRuleSendVo.getAdditionAmount() != null) {
            anotherMoneyEdit.initData(salesMatchRuleSendVo.getAdditionAmount() + "");
        } else {
            anotherMoneyEdit.initData("");
        }
        if (salesMatchRuleSendVo.getGiveNumber() != null) {
            giftNumberEdit.initData(salesMatchRuleSendVo.getGiveNumber() + "");
        } else {
            giftNumberEdit.initData("");
        }
        if (salesMatchRuleSendVo.getMaxGiveNumber() != null) {
            giftLimitEdit.initData(salesMatchRuleSendVo.getMaxGiveNumber() + "");
        } else {
            giftLimitEdit.initData("");
        }
        if (salesMatchRuleSendVo.getGoodsScope() != null) {
            // Example: goodsScope 1 gives isOpen false, so the radio shows "0" and the layout
            // hides; goodsScope 2 turns both on.
            isOpen = salesMatchRuleSendVo.getGoodsScope() != 1;
        }
        shopScope.initData(isOpen ? "1" : "0");

        if (isOpen) {
            shopScopeLayout.setVisibility(View.VISIBLE);
        } else {
            shopScopeLayout.setVisibility(View.GONE);
        }
        if (salesMatchRuleSendVo.getLastVer() != null) {
            lastVer = salesMatchRuleSendVo.getLastVer();
        }

        containStyleEdit.initData((salesMatchRuleSendVo.getContainStyleNum() != null) ? salesMatchRuleSendVo
                .getContainStyleNum() + "" : null);

    }

    /**
     * Builds the save payload from the current field text and must follow a passing checkData: the
     * additional amount and gift quantity are parsed without an empty check. Optional fields
     * become null. Example: amount "50", count "" and gift cap "" give shopPrice 50, shopNumber
     * null and giftLimit null.
     */
    private void getAllData() {
        BigDecimal shopPrice = !isEmptyString(shopPriceEdit.getCurrVal()) ? new BigDecimal(shopPriceEdit
                .getLblVal().getText().toString().trim()) : null;
        Integer shopNumber = !isEmptyString(shopNumberEdit.getCurrVal()) ? Integer.parseInt(shopNumberEdit
                .getCurrVal()) : null;
        BigDecimal anotherMoney = new BigDecimal(anotherMoneyEdit.getCurrVal());
        Integer giftNumber = Integer.parseInt(giftNumberEdit.getCurrVal());
        Integer giftLimit = !isEmptyString(giftLimitEdit.getCurrVal()) ? Integer.parseInt(giftLimitEdit
                .getCurrVal()) : null;

        // The three-character limit set in findview keeps this value within a Short.
        Short containStyleNum = !isEmptyString(containStyleEdit.getCurrVal()) ? Short.parseShort(containStyleEdit.getCurrVal()) : null;

        // goodsScope is encoded as 2 for isOpen and 1 otherwise, the reverse of the decoding in
        // initPage.
        salesMatchRuleSendVo = new SalesMatchRuleSendVo(fullSendId, salesId, null, shopPrice, shopNumber,
                groupType, anotherMoney, (short) (isOpen ? 2 : 1), giftNumber, giftLimit, lastVer,containStyleNum);
    }

    /**
     * Fetches the rule by fullSendId and refills the form only when the response contains a rule;
     * onFail does nothing here.
     */
    private void getDetailTask() {
        RequestParameter para = new RequestParameter(true);
        para.setUrl(Constants.SALESMATCHRULESEND_DETAIL_URL);
        para.setParam("fullSendId", fullSendId);
        asyncHttpPost = new AsyncHttpPost(FullGiftActivity.this, para, FullGiftDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        FullGiftDetailResult result = (FullGiftDetailResult) object;
                        salesMatchRuleSendVo = result.getSalesMatchRuleSendVo();
                        if (salesMatchRuleSendVo != null) {
                            initPage();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * witch names the follow-up after a successful save: 1 title save, 2 purchase style range, 3
     * gift style range, 4 purchase goods range, 5 gift goods range. The payload is the Gson form
     * of the rule, wrapped in a JSONObject.
     */
    private void addRuleTask(final int witch) {
        getAllData();
        RequestParameter para = new RequestParameter(true);
        para.setUrl(Constants.SALESMATCHRULESEND_SAVE_URL);
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(salesMatchRuleSendVo));
            para.setParam("salesMatchRuleSendVo", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Edit mode sends "edit" with the existing fullSendId and lastVer; add mode sends "add".
        para.setParam("operateType", isAddMode ? "add" : "edit");

        asyncHttpPost = new AsyncHttpPost(FullGiftActivity.this, para, AddFullGiftRuleResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        Intent intent = null;
                        AddFullGiftRuleResult result = (AddFullGiftRuleResult) object;
                        // The returned id replaces fullSendId before any range screen opens, so a
                        // rule saved for the first time passes its new id on.
                        fullSendId = result.getFullSendId();
                        if (witch == 2) {
                            intent = new Intent(FullGiftActivity.this, StyleRangeActivity.class);
                            intent.putExtra("discountId", fullSendId);
                            intent.putExtra("discountType", (short) 2);
                            // mode 0 marks a range screen opened right after a save. Direct taps
                            // from a clean rule use mode 1.
                            intent.putExtra("mode", 0);
                            intent.putExtra("isCanDeal", isCanDeal);
                            intent.putExtra("salesId", salesId);
                            startActivity(intent);
                        } else if (witch == 3) {
                            intent = new Intent(FullGiftActivity.this, StyleRangeActivity.class);
                            intent.putExtra("discountId", fullSendId);
                            intent.putExtra("discountType", (short) 7);
                            intent.putExtra("mode", 0);
                            intent.putExtra("isCanDeal", isCanDeal);
                            intent.putExtra("salesId", salesId);
                            startActivity(intent);
                        } else if (witch == 4) {
                            if (getLoginMode()) {
                                intent = new Intent(FullGiftActivity.this, GoodsStyleRangeActivity.class);
                                intent.putExtra("discountId", fullSendId);
                                intent.putExtra("discountType", (short) 2);
                                intent.putExtra("mode", 0);
                                intent.putExtra("isCanDeal", isCanDeal);
                                intent.putExtra("salesId", salesId);
                                startActivity(intent);
                            } else {
                                intent = new Intent(FullGiftActivity.this, GoodsRangeActivity.class);
                                intent.putExtra("discountId", fullSendId);
                                intent.putExtra("discountType", (short) 2);
                                intent.putExtra("mode", 0);
                                intent.putExtra("isCanDeal", isCanDeal);
                                intent.putExtra("salesId", salesId);
                                startActivity(intent);

                            }
                        } else if (witch == 5) {
                            if (getLoginMode()) {
                                intent = new Intent(FullGiftActivity.this, GoodsStyleRangeActivity.class);
                                intent.putExtra("discountId", fullSendId);
                                intent.putExtra("discountType", (short) 7);
                                intent.putExtra("mode", 0);
                                intent.putExtra("isCanDeal", isCanDeal);
                                intent.putExtra("salesId", salesId);
                                startActivity(intent);
                            } else {
                                intent = new Intent(FullGiftActivity.this, GoodsRangeActivity.class);
                                intent.putExtra("discountId", fullSendId);
                                intent.putExtra("mode", 0);
                                intent.putExtra("isCanDeal", isCanDeal);
                                intent.putExtra("salesId", salesId);
                                intent.putExtra("discountType", (short) 7);
                                startActivity(intent);
                            }
                        } else if (witch == 1 && isAddMode) {
                            intent = new Intent(FullGiftActivity.this, MarketingRuleActivity.class);
                            setResult(201512, intent);
                        }
                        // Every successful save closes this screen, including when a range screen
                        // has just been started.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Deletes the rule by fullSendId and closes the screen on success without setting a result.
     */
    private void delFullGiftRuleTask() {
        RequestParameter para = new RequestParameter(true);
        para.setUrl(Constants.SALESMATCHRULESEND_DELETE_URL);
        para.setParam("fullSendId", fullSendId);

        asyncHttpPost = new AsyncHttpPost(FullGiftActivity.this, para, BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Cancels only the request currently held in asyncHttpPost.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    /**
     * The mode dialog opens only for a new rule or when isCanDeal is 1, matching the lock in
     * canEdit. Each option is "label:id". Picking the third option sets groupType 3 and shows the
     * contain style field, which checkData then requires.
     */
    @Override
    public void onItemListClick(ItemEditList lable) {
        if (isAddMode || isCanDeal == 1) {
            if (lable.getId() == R.id.shop_mode_lable) {
                final InfoSelectorDialog dialog = new InfoSelectorDialog(this, new String[]{
                        "任意购买:1", "必须购买同款:2", "必须购买不同款:3"}, "请选择组合方式", "", shopMode.getCurrVal());
                dialog.show();
                dialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String text, String id) {
                        shopMode.changeData(text, text);
                        groupType = Integer.parseInt(id);
                        dialog.dismiss();
                        if (text.equals("必须购买不同款")) {
                            containStyleEdit.setVisibility(View.VISIBLE);
                        } else {
                            containStyleEdit.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

    }

    /**
     * isOpen is flipped on every callback instead of read from the radio, so the radio and the
     * layout are always reset from isOpen.
     */
    @Override
    public void onItemRadioChange(ItemEditRadio radio) {
        isOpen = !isOpen;
        shopScope.changeData(isOpen ? "1" : "0");
        if (isOpen) {
            shopScopeLayout.setVisibility(View.VISIBLE);
        } else {
            shopScopeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies the body layout that BaseTitleActivity places under the title bar.
     */
    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_full_change_detail;
    }
}
