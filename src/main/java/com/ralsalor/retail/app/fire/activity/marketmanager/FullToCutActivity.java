/*
 * Lets the user add, view, edit or delete one "full reduction" marketing rule. The rule has
 * purchase-quantity and purchase-amount thresholds, a grouping mode, an optional goods scope, a
 * deduction and an optional cap on the deduction. `initData` creates the `isChange` flags before
 * any field listener or `onResume` reads them. Field listeners record per-field edits, and in edit
 * mode any pending edit swaps the title bar to cancel/save. Saving runs `checkData`, then
 * `getAllData` builds the value object, which is posted to the server. `onResume` reloads the
 * saved rule into the fields through `initPage` and then applies read-only styling through
 * `canEdit`.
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
import com.ralsalor.retail.app.fire.result.FullCutDetailResult;
import com.ralsalor.retail.app.fire.result.SalesMatchRuleMinusVo;
import com.ralsalor.retail.app.fire.result.SaveFullToCutRuleResult;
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
 * 营销管理 满减 详细
 */
public class FullToCutActivity extends BaseTitleActivity implements IItemIsChangeListener, IItemListListener, IItemRadioChangeListener {

    /**
     * Holds the most recent request; save, detail load and delete each replace it before
     * executing.
     */
    private AsyncHttpPost asyncHttpPost;
    // 购买数量
    private ItemEditText shopNumberEdit;
    // 购买金额
    private ItemEditText shopPriceEdit;
    // 购买组合方式
    private ItemEditList shopMode;
    // 指定商品范围是否展开
    boolean isOpen = false;
    // 指定商品范围展开列表
    private LinearLayout shopScopeLayout;
    // 包含款数
    private ItemEditText containStyleEdit;
    // 减金额
    private ItemEditText cutMoneyEdit;
    // 最多减免金额
    private ItemEditText mostCutEdit;
    // 添加状态
    private boolean isAddMode;
    // 购买类型
    private Short groupType = 1;
    // 是否可编辑
    private Short isCanDeal = 1;
    // 指定商品范围
    private ItemEditRadio shopScope;
    /**
     * Starts as the "discountId" extra. It is replaced by the id returned from a save, so range
     * screens opened after saving a new rule get the server-assigned id.
     */
    private String minusRuleId;
    private String salesId;
    private TextView styleScopeTv;
    private TextView goodsScopeTv;
    private Button delBtn;
    private SalesMatchRuleMinusVo salesMatchRuleMinusVo;
    /**
     * Version taken from the loaded rule and sent back unchanged on save; it stays null in add
     * mode.
     */
    private Long lastVer = null;
    private boolean isFromChosen;
    /**
     * Seven pending-edit flags, one slot per field: 0 quantity, 1 amount, 2 grouping, 3 style
     * count, 4 deduction, 5 max deduction, 6 goods scope.
     */
    private boolean[] isChange;
    /**
     * Private store read by the back button for the organization id and name when returning to the
     * rule list.
     */
    private SharedPreferences preferences;
    private ImageView help;

    @SuppressWarnings("deprecation")
    @Override
    public void getIntentData() {
        // Every extra has a default, so a plain launch opens in edit mode, editable, not from the
        // chosen list. `salesId` and `minusRuleId` stay null in that case.
        isAddMode = this.getIntent().getBooleanExtra("isAddMode", false);
        salesId = this.getIntent().getStringExtra("salesId");
        minusRuleId = this.getIntent().getStringExtra("discountId");
        // Defaults to 1, so the rule is editable unless the caller passes another value.
        isCanDeal = getIntent().getShortExtra("isCanDeal", (short) 1);
        isFromChosen = getIntent().getBooleanExtra("isFromChosen", false);
    }

    @Override
    public void findview() {
        // 购买数量
        shopNumberEdit = (ItemEditText) this.findViewById(R.id.shop_count_lable);
        // 购买金额
        shopPriceEdit = (ItemEditText) this.findViewById(R.id.shop_money_lable);
        // 购买组合方式
        shopMode = (ItemEditList) this.findViewById(R.id.shop_mode_lable);
        // 包含款数
        containStyleEdit = (ItemEditText) this.findViewById(R.id.contain_style_number_lable);
        // Caps the style count at three characters, so at most 999.
        containStyleEdit.setMaxLength(3);
        // 指定商品范围
        shopScope = (ItemEditRadio) this.findViewById(R.id.appoint_scope);
        // The radio starts at "0", matching `isOpen` false, before any loaded rule can change it.
        shopScope.initLabel("指定商品范围", "", this);
        shopScope.initData("0");
        // 指定商品范围
        shopScope.setIsChangeListener(this);
        // 指定商品范围展开列表
        shopScopeLayout = (LinearLayout) this.findViewById(R.id.appoint_scope_layout);
        // 指定种类范围
        styleScopeTv = (TextView) this.findViewById(R.id.style_scope);
        // 指定商品范围
        goodsScopeTv = (TextView) this.findViewById(R.id.goods_scope);
        // 减金额
        cutMoneyEdit = (ItemEditText) this.findViewById(R.id.cut_money_label);
        // 最多减免金额
        mostCutEdit = (ItemEditText) this.findViewById(R.id.max_cut_money_label);
        delBtn = (Button) this.findViewById(R.id.del_btn);

        if (!getLoginMode()) {
            // The style range entry is hidden when getLoginMode() is false.
            styleScopeTv.setVisibility(View.GONE);
            findViewById(R.id.style_scope_line).setVisibility(View.GONE);
        }

        initLables();
        help = (ImageView) findViewById(R.id.help);
        // Shows the help icon only when the industry kind is present and equals 102 and the entity
        // model equals 1; every other combination hides it.
        if(RetailApplication.getIndustryKind()!=null&&RetailApplication.getIndustryKind().intValue()==102
                &&RetailApplication.getEntityModel().intValue()==1){
            help.setVisibility(View.VISIBLE);
        }else{
            help.setVisibility(View.GONE);
        }

    }

    /**
     * Makes the form read-only only for an existing rule whose `isCanDeal` is not 1. It greys each
     * field, removes cursor and focus, blocks the scope radio and hides delete. Nothing here
     * restores editability, and it runs on every `onResume`.
     */
    private void canEdit() {
        if (isCanDeal != 1 && !isAddMode) {
            delBtn.setVisibility(View.GONE);
            // 购买数量
            shopNumberEdit.setTextColor(Color.parseColor("#666666"));
            shopNumberEdit.getLblVal().setCursorVisible(false);
            shopNumberEdit.getLblVal().setFocusable(false);
            shopNumberEdit.getLblVal().setFocusableInTouchMode(false);
            // 购买金额
            shopPriceEdit.setTextColor(Color.parseColor("#666666"));
            shopPriceEdit.getLblVal().setCursorVisible(false);
            shopPriceEdit.getLblVal().setFocusable(false);
            shopPriceEdit.getLblVal().setFocusableInTouchMode(false);
            shopPriceEdit.getEditText().setHintTextColor(Color.parseColor("#666666"));
            // 购买组合方式
            shopMode.setTextColor(Color.parseColor("#666666"));
            shopMode.getLblVal().setCursorVisible(false);
            shopMode.getLblVal().setFocusable(false);
            shopMode.getLblVal().setFocusableInTouchMode(false);
            // 包含款数
            containStyleEdit.setTextColor(Color.parseColor("#666666"));
            containStyleEdit.getLblVal().setCursorVisible(false);
            containStyleEdit.getLblVal().setFocusable(false);
            containStyleEdit.getLblVal().setFocusableInTouchMode(false);
            // 指定商品范围
            shopScope.setClickable(false);
            // 减金额
            cutMoneyEdit.setTextColor(Color.parseColor("#666666"));
            cutMoneyEdit.getLblVal().setCursorVisible(false);
            cutMoneyEdit.getLblVal().setFocusable(false);
            cutMoneyEdit.getLblVal().setFocusableInTouchMode(false);
            // 最多减免金额
            mostCutEdit.setTextColor(Color.parseColor("#666666"));
            mostCutEdit.getLblVal().setCursorVisible(false);
            mostCutEdit.getLblVal().setFocusable(false);
            mostCutEdit.getLblVal().setFocusableInTouchMode(false);
            mostCutEdit.getEditText().setHintTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Snapshots the current field values into a new `SalesMatchRuleMinusVo` just before a save.
     * Each empty field becomes null. For example, amount "99.5" with quantity blank gives price
     * 99.5 and number null. Callers run `checkData` first so the numeric parses here do not meet
     * malformed text.
     */
    private void getAllData() {
        BigDecimal price = null;
        if (!isEmptyString(shopPriceEdit.getCurrVal())) {
            price = new BigDecimal(shopPriceEdit.getLblVal().getText().toString().trim());
        }
        Integer number = null;
        if (!isEmptyString(shopNumberEdit.getCurrVal())) {
            number = Integer.parseInt(shopNumberEdit.getCurrVal());
        }
        BigDecimal dec = null;
        if (!isEmptyString(cutMoneyEdit.getCurrVal())) {
            dec = new BigDecimal(cutMoneyEdit.getLblVal().getText().toString().trim());
        }
        BigDecimal maxDec = null;
        if (!isEmptyString(mostCutEdit.getCurrVal())) {
            maxDec = new BigDecimal(mostCutEdit.getLblVal().getText().toString().trim());
        }
        Short dist = null;
        if (!isEmptyString(containStyleEdit.getCurrVal())) {
            dist = Short.parseShort(containStyleEdit.getCurrVal());
        }
        // Goods scope is sent as 2 when the range list is open and 1 otherwise, the inverse of the
        // mapping `initPage` applies when loading.
        salesMatchRuleMinusVo = new SalesMatchRuleMinusVo(minusRuleId, salesId, null, price, number, groupType, isOpen ? (short) 2 : (short) 1, dec,
                maxDec, lastVer, dist);
    }

    /**
     * Sets captions, input types and maximum lengths (6 digits for quantity, 9 characters for
     * money fields). It registers this activity as the change listener on every field. Blank
     * quantity, amount and max deduction show a hint instead of a value and are sent as null.
     */
    private void initLables() {
        // 购买数量
        shopNumberEdit.initLabel("购买数量", "", true, InputType.TYPE_CLASS_NUMBER);
        shopNumberEdit.setMaxLength(6);
        shopNumberEdit.getEditText().setHintTextColor(Color.parseColor("#0088cc"));
        shopNumberEdit.getEditText().setHint("不限");
        shopNumberEdit.setIsChangeListener(this);

        // 购买金额
        shopPriceEdit.initLabel("购买金额(元)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        shopPriceEdit.setMaxLength(9);
        shopPriceEdit.getEditText().setHintTextColor(Color.parseColor("#0088cc"));
        shopPriceEdit.getEditText().setHint("不限");
        shopPriceEdit.setIsChangeListener(this);

        // 购买组合方式
        shopMode.initLabel("购买组合方式", "", this);
        // The drop-down arrow comes from a shared library's resources, not this module's.
        shopMode.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        shopMode.initData("任意购买", "任意购买");
        shopMode.setIsChangeListener(this);
        // 包含款数
        containStyleEdit.initLabel("包含款数", "", true, InputType.TYPE_CLASS_NUMBER, false);
        containStyleEdit.setIsChangeListener(this);

        // 减金额
        cutMoneyEdit.initLabel("扣减金额(元)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        cutMoneyEdit.setMaxLength(9);
        cutMoneyEdit.setIsChangeListener(this);

        // 最多减免金额
        mostCutEdit.initLabel("最多扣减金额(元)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mostCutEdit.setMaxLength(9);
        mostCutEdit.getEditText().setHintTextColor(Color.parseColor("#0088cc"));
        mostCutEdit.getEditText().setHint("不封顶");
        mostCutEdit.setIsChangeListener(this);
    }

    @Override
    public void onItemIsChangeListener(View v) {
        // Maps the view that reported a change to its slot in `isChange`, storing that field's own
        // change status so a field edited back to its loaded value clears its flag.
        switch (v.getId()) {
            case R.id.appoint_scope:
                isChange[6] = shopScope.getChangeStatus();
                break;
            case R.id.contain_style_number_lable:
                isChange[3] = containStyleEdit.getChangeStatus();
                break;
            case R.id.cut_money_label:
                isChange[4] = cutMoneyEdit.getChangeStatus();
                break;
            case R.id.max_cut_money_label:
                isChange[5] = mostCutEdit.getChangeStatus();
                break;
            case R.id.shop_count_lable:
                isChange[0] = shopNumberEdit.getChangeStatus();
                break;
            case R.id.shop_mode_lable:
                isChange[2] = shopMode.getChangeStatus();
                break;
            case R.id.shop_money_lable:
                isChange[1] = shopPriceEdit.getChangeStatus();
                break;
        }
        // 判断右上角按钮是否显示
        if (!isAddMode) {
            if (isHaveChange(isChange)) {
                changeTitle(true);
            } else {
                changeTitle(false);
            }
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_full_to_cut;
    }

    @Override
    public void initData() {
        // Add mode starts with cancel/save shown and no delete; edit mode starts with back only
        // until a field changes.
        if (isAddMode) {
            setTitleText("添加");
            changeTitle(true);
            delBtn.setVisibility(View.GONE);
        } else {
            setTitleText("满减规则");
            changeTitle(false);
            delBtn.setVisibility(View.VISIBLE);
        }
        // Must run before `onResume` and the field listeners, which both read these flags.
        isChange = new boolean[7];
        for (int i = 0; i < 7; i++) {
            isChange[i] = false;
        }
        preferences = getSharedPreferences("MarketingRuleChosenDoor", MODE_PRIVATE);

    }

    @Override
    public void addListener() {
        // Hides the keyboard while the form is dragged. Returning false lets the scroll view still
        // handle the touch.
        ScrollView scrollview = (ScrollView) findViewById(R.id.all_scrollview);

        scrollview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    MyUtil.dismissInput(FullToCutActivity.this,(ScrollView) findViewById(R.id.all_scrollview));
                }
                return false;
            }
        });

        // Deletion goes through a confirmation dialog; confirming starts the delete request and
        // closes the dialog at once without waiting for the reply.
        delBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ComfirmDialog comfirmDialog = new ComfirmDialog(FullToCutActivity.this, "确定删除该满减规则吗？");
                comfirmDialog.show();
                comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        delRuleTask();
                        comfirmDialog.dismiss();
                    }
                });
            }
        });

        styleScopeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An existing rule with no pending edits opens the style range screen directly in
                // mode 1. Otherwise the form is validated and saved with `which` 2, and the save
                // callback opens the range screen in mode 0 once the rule has an id.
                if (!isAddMode && !isHaveChange(isChange)) {
                    Intent intent = new Intent(FullToCutActivity.this, StyleRangeActivity.class);
                    intent.putExtra("discountId", minusRuleId);
                    intent.putExtra("salesId", salesId);
                    intent.putExtra("mode", 1);
                    intent.putExtra("isCanDeal", isCanDeal);
                    intent.putExtra("discountType", (short) 5);
                    startActivity(intent);
                } else {
                    if (checkData()) {
                        saveFullCutRuleTask(2);
                    }
                }
            }
        });
        // Same choice as the style range, except the login mode picks between two goods range
        // screens. Unsaved or new rules are saved with `which` 3 first.
        goodsScopeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isAddMode && !isHaveChange(isChange)) {
                    if (getLoginMode()) {
                        Intent intent = new Intent(FullToCutActivity.this, GoodsStyleRangeActivity.class);
                        intent.putExtra("discountId", minusRuleId);
                        intent.putExtra("salesId", salesId);
                        intent.putExtra("isCanDeal", isCanDeal);
                        intent.putExtra("mode", 1);
                        intent.putExtra("discountType", (short) 5);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(FullToCutActivity.this, GoodsRangeActivity.class);
                        intent.putExtra("discountId", minusRuleId);
                        intent.putExtra("discountType", (short) 5);
                        intent.putExtra("mode", 1);
                        intent.putExtra("isCanDeal", isCanDeal);
                        intent.putExtra("salesId", salesId);
                        startActivity(intent);
                    }
                } else {
                    if (checkData()) {
                        saveFullCutRuleTask(3);
                    }
                }
            }
        });
        // Opens the shared help page, passing the help title and module from string resources.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FullToCutActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.market_reduce_setting));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                startActivity(intent);
            }
        });
    }

    /**
     * Turns a grouping code into its label: 1, 2 and 3 give the three selector labels, null gives
     * "任意购买", and any other code gives null. For example, code 2 yields "必须购买同款".
     */
    private String getType(Short group) {
        if (group != null) {
            switch (group) {
                case 1:
                    return "任意购买";
                case 2:
                    return "必须购买同款";
                case 3:
                    return "必须购买不同款";
            }
            return null;
        }
        return "任意购买";
    }

    /**
     * 改变右上角样式
     */
    private void changeTitle(boolean b) {
        if (b) {
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (checkData()) {
                        saveFullCutRuleTask(1);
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
                // In edit mode, leaving from the chosen list restarts the rule list with clear-top
                // and the stored organization id and name. Otherwise it sets result code 201512.
                // Add mode just finishes with no result. Pending edits are discarded either way.
                if (!isAddMode) {
                    if (isFromChosen) {
                        Intent intent = new Intent(FullToCutActivity.this, MarketingRuleActivity.class);
                        intent.putExtra("location", true);
                        intent.putExtra("titleName", "满减");
                        intent.putExtra("shopId", preferences.getString("organizationId", ""));
                        intent.putExtra("chosenName", preferences.getString("organizationName", ""));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(FullToCutActivity.this, MarketingRuleActivity.class);
                        setResult(201512, intent);
                    }
                }
                finish();
            }
        });
    }

    /**
     * Checks run in order. The first failure shows an error dialog, focuses that field and returns
     * false, so the user sees one problem at a time. For example, quantity and amount both blank
     * fails here before the deduction is looked at.
     */
    private boolean checkData() {
        if (isEmptyString(shopNumberEdit.getCurrVal()) && isEmptyString(shopPriceEdit.getCurrVal())) {
            ErrDialog err = new ErrDialog(FullToCutActivity.this, "购买数量、购买金额不能同时为空！");
            err.show();
            shopNumberEdit.getEditText().requestFocus();
            return false;
        }
        // Rejects amount text that `BigDecimal` cannot parse, the same parse `getAllData` later
        // performs.
        if (!isEmptyString(shopPriceEdit.getCurrVal())) {
            try {
                new BigDecimal(shopPriceEdit.getLblVal().getText().toString().trim());
            } catch (NumberFormatException e) {
                ErrDialog err = new ErrDialog(FullToCutActivity.this, "购买金额格式不正确，请重新输入！");
                err.show();
                shopPriceEdit.getEditText().requestFocus();
                return false;
            }
        }

        // The style count is required only for grouping code 3. The empty check comes first so the
        // following `parseFloat` never sees blank text.
        if (groupType == 3 && isEmptyString(containStyleEdit.getCurrVal())) {
            ErrDialog err = new ErrDialog(FullToCutActivity.this, "包含款数不能为空！");
            err.show();
            containStyleEdit.getEditText().requestFocus();
            return false;
        }
        // For grouping code 3 the style count must be at least 1; for example, "0" is rejected.
        if (groupType == 3 && Float.parseFloat(containStyleEdit.getCurrVal()) < 1) {
            ErrDialog err = new ErrDialog(FullToCutActivity.this, "包含款数必须大于等于1，请重新输入！");
            err.show();
            containStyleEdit.getEditText().requestFocus();
            return false;
        }
        // The deduction is mandatory; the checks below assume non-empty text.
        if (isEmptyString(cutMoneyEdit.getCurrVal())) {
            ErrDialog err = new ErrDialog(FullToCutActivity.this, "扣减金额不能为空！");
            err.show();
            cutMoneyEdit.getEditText().requestFocus();
            return false;
        }
        // Parses the visible text rather than getCurrVal; the empty check above keeps the parse
        // from failing on blank input, and a value without any digit (a lone decimal point)
        // shows the same dialog as a non-positive one.
        if (!cutMoneyEdit.getCurrVal().matches(".*\\d.*")
                || Float.parseFloat(cutMoneyEdit.getLblVal().getText().toString().trim()) <= 0) {
            ErrDialog err = new ErrDialog(FullToCutActivity.this, "扣减金额必须大于0，请重新输入！");
            err.show();
            cutMoneyEdit.getEditText().requestFocus();
            return false;
        }
        // Values above 1000000 are rejected, so 1000000 passes and 1000000.01 fails. A true result
        // from `isTwoSmall` shows the two-decimal-place message.
        if (Float.parseFloat(cutMoneyEdit.getLblVal().getText().toString().trim()) > 1000000) {
            ErrDialog err = new ErrDialog(FullToCutActivity.this, "扣减金额整数部分不能超过6位，请重新输入!");
            err.show();
            cutMoneyEdit.getEditText().requestFocus();

            return false;
        } else if (isTwoSmall(cutMoneyEdit.getCurrVal())) {
            ErrDialog err = new ErrDialog(FullToCutActivity.this, "扣减金额小数部分不能超过两位，请重新输入!");
            err.show();
            cutMoneyEdit.getEditText().requestFocus();

            return false;
        }
        // The max deduction is optional and checked only when filled, with the same positive, size
        // and decimal-place rules as the deduction.
        if (!isEmptyString(mostCutEdit.getCurrVal())) {
            if (!mostCutEdit.getCurrVal().matches(".*\\d.*")
                    || Float.parseFloat(mostCutEdit.getLblVal().getText().toString().trim()) <= 0) {
                ErrDialog err = new ErrDialog(FullToCutActivity.this, "最多扣减金额必须大于0，请重新输入！");
                err.show();
                mostCutEdit.getEditText().requestFocus();
                return false;
            }

            if (Float.parseFloat(mostCutEdit.getLblVal().getText().toString().trim()) > 1000000) {
                ErrDialog err = new ErrDialog(FullToCutActivity.this, "最多扣减金额整数部分不能超过6位，请重新输入!");
                err.show();
                mostCutEdit.getEditText().requestFocus();
                return false;
            } else if (isTwoSmall(mostCutEdit.getCurrVal())) {
                ErrDialog err = new ErrDialog(FullToCutActivity.this, "最多扣减金额小数部分不能超过两位，请重新输入!");
                err.show();
                mostCutEdit.getEditText().requestFocus();

                return false;
            }
        }
        return true;
    }

    /**
     * `which` tells the success callback where to go: 1 from the title save, 2 to the style range,
     * 3 to the goods range. `getAllData` runs first so the posted object reflects the current
     * fields.
     */
    private void saveFullCutRuleTask(final int which) {
        getAllData();
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SALESMATCHRULEMINUS_SAVE_URL);
        // 新增或编辑
        requestParameter.setParam("operateType", isAddMode ? "add" : "edit");
        // The value object is serialised with Gson and rewrapped as a `JSONObject`. If that fails,
        // the parameter is left out and the request is still sent.
        try {
            JSONObject detailObject = new JSONObject(new Gson().toJson(salesMatchRuleMinusVo));
            requestParameter.setParam("salesMatchRuleMinusVo", detailObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost = new AsyncHttpPost(FullToCutActivity.this, requestParameter, SaveFullToCutRuleResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object t) {
                        SaveFullToCutRuleResult resVo = (SaveFullToCutRuleResult) t;
                        // Keeps the returned id so the range screen opened next refers to the
                        // saved rule, which matters for a newly added one.
                        minusRuleId = resVo.getMinusRuleId();
                        if (which == 2) {
                            Intent intent = new Intent(FullToCutActivity.this, StyleRangeActivity.class);
                            intent.putExtra("discountId", minusRuleId);
                            intent.putExtra("salesId", salesId);
                            intent.putExtra("mode", 0);
                            intent.putExtra("isCanDeal", isCanDeal);
                            intent.putExtra("discountType", (short) 5);
                            startActivity(intent);
                        } else if (which == 3) {
                            if (getLoginMode()) {
                                Intent intent = new Intent(FullToCutActivity.this, GoodsStyleRangeActivity.class);
                                intent.putExtra("discountId", minusRuleId);
                                intent.putExtra("salesId", salesId);
                                intent.putExtra("mode", 0);
                                intent.putExtra("isCanDeal", isCanDeal);
                                intent.putExtra("discountType", (short) 5);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(FullToCutActivity.this, GoodsRangeActivity.class);
                                intent.putExtra("discountId", minusRuleId);
                                intent.putExtra("salesId", salesId);
                                intent.putExtra("mode", 0);
                                intent.putExtra("isCanDeal", isCanDeal);
                                intent.putExtra("discountType", (short) 5);
                                startActivity(intent);
                            }
                        } else if (which == 1) {
                            // Only a newly added rule sets result 201512. The activity then
                            // finishes on every branch, including after starting a range screen.
                            if (isAddMode) {
                                Intent intent = new Intent(FullToCutActivity.this, MarketingRuleActivity.class);
                                setResult(201512, intent);
                            }
                        }
                        FullToCutActivity.this.finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on resume while no field has pending edits, so changes made on the range screens
        // show when the user returns and unsaved edits are kept.
        if (!isAddMode && !isHaveChange(isChange)) {
            getFullCutDetailTask();
        }
        canEdit();
    }

    /**
     * Loads the rule by `minusRuleId` and fills the form only when the response carries a rule
     * object.
     */
    private void getFullCutDetailTask() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SALESMATCHRULEMINUS_DETAIL_URL);
        requestParameter.setParam("minusRuleId", minusRuleId);
        asyncHttpPost = new AsyncHttpPost(FullToCutActivity.this, requestParameter, FullCutDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object t) {
                        FullCutDetailResult resVo = (FullCutDetailResult) t;
                        salesMatchRuleMinusVo = resVo.getSalesMatchRuleMinusVo();
                        if (salesMatchRuleMinusVo != null) {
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
     * Deletes by `minusRuleId` and closes the screen on success without setting a result.
     */
    private void delRuleTask() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SALESMATCHRULEMINUS_DELETE_URL);
        requestParameter.setParam("minusRuleId", minusRuleId);
        asyncHttpPost = new AsyncHttpPost(FullToCutActivity.this, requestParameter, BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object t) {
                        FullToCutActivity.this.finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Copies the loaded rule into the fields. Quantity, amount, deduction and max deduction are
     * set only when non-null, so a missing value keeps whatever the field held. It also restores
     * `groupType` and shows the style count only for code 3.
     */
    private void initPage() {
        if (salesMatchRuleMinusVo.getGoodsNumber() != null) {
            shopNumberEdit.initData(salesMatchRuleMinusVo.getGoodsNumber() + "");
        }
        if (salesMatchRuleMinusVo.getAmountCondition() != null) {
            shopPriceEdit.initData(salesMatchRuleMinusVo.getAmountCondition() + "");
        }
        if (salesMatchRuleMinusVo.getGroupType() != null) {
            groupType = salesMatchRuleMinusVo.getGroupType();
            if (salesMatchRuleMinusVo.getGroupType() == 3) {
                containStyleEdit.setVisibility(View.VISIBLE);
            } else {
                containStyleEdit.setVisibility(View.GONE);
            }
            shopMode.initData(getType(salesMatchRuleMinusVo.getGroupType()), getType(salesMatchRuleMinusVo.getGroupType()));
        }
        if (salesMatchRuleMinusVo.getGoodsScope() != null) {
            // Goods scope 1 means the range list is closed; any other non-null value opens it. For
            // example, 2 sets the radio to "1" and shows the range layout.
            isOpen = salesMatchRuleMinusVo.getGoodsScope() == 1 ? false : true;
        }
        shopScope.initData(isOpen ? "1" : "0");
        if (isOpen) {
            shopScopeLayout.setVisibility(View.VISIBLE);
        } else {
            shopScopeLayout.setVisibility(View.GONE);
        }
        if (salesMatchRuleMinusVo.getDeduction() != null) {
            cutMoneyEdit.initData(salesMatchRuleMinusVo.getDeduction() + "");
        }
        if (salesMatchRuleMinusVo.getMaxDeduction() != null) {
            mostCutEdit.initData(salesMatchRuleMinusVo.getMaxDeduction() + "");
        }
        // The version is kept so the next save sends it back with the edited rule.
        if (salesMatchRuleMinusVo.getLastVer() != null) {
            lastVer = salesMatchRuleMinusVo.getLastVer();
        }
        // The style count is always reset, to null when the loaded rule has none.
        containStyleEdit.initData(salesMatchRuleMinusVo.getContainStyleNum() != null ? (salesMatchRuleMinusVo.getContainStyleNum() + "") : null);
    }

    @Override
    public void onItemListClick(ItemEditList item) {
        // The selector opens only in add mode or for an editable rule. Each option is
        // "label:code"; on confirm the code becomes `groupType`. Choosing "必须购买不同款" (code 3) shows
        // the style count field that `checkData` then requires.
        if ((isAddMode || isCanDeal == 1) && item.getId() == R.id.shop_mode_lable) {
            final InfoSelectorDialog dialog = new InfoSelectorDialog(FullToCutActivity.this, new String[]{"任意购买:1", "必须购买同款:2", "必须购买不同款:3"}, "请选择组合方式",
                    "", shopMode.getCurrVal());
            dialog.show();
            dialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                @Override
                public void onComfirmBtnClick(String text, String other) {
                    shopMode.changeData(text, text);
                    groupType = Short.parseShort(other);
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

    @Override
    public void onItemRadioChange(ItemEditRadio item) {
        // Flips `isOpen` on each callback instead of reading the radio's value, so one callback
        // must mean one toggle. The radio is then set to "1" or "0" to match, and the range layout
        // is shown or hidden.
        isOpen = !isOpen;
        // 指定商品范围
        shopScope.changeData(isOpen ? "1" : "0");
        if (isOpen) {
            shopScopeLayout.setVisibility(View.VISIBLE);
        } else {
            shopScopeLayout.setVisibility(View.GONE);
        }
    }
}
