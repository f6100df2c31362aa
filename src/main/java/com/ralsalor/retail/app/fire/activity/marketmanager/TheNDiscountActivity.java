/*
 * Edits one "Nth item discount" marketing rule. The screen reads the activity id, rule id, edit
 * permission and add/edit mode from the launching Intent. When editing, it loads the rule detail
 * from the server on resume and fills the combination-mode selector, style count, goods-scope
 * switch, discount-cap switch and the list of per-position discount rows. Each form widget reports
 * changes into one slot of isChange; any set slot, or isFromAdd after a local row change, switches
 * the title bar to cancel/save. Saving validates with checkData, builds the body in getAllData and
 * posts it; the style-range and goods-range buttons save first when something is pending, then
 * open the range screen with the id the server returns.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.SalesNpDiscountVo;
import com.ralsalor.retail.app.fire.result.TheNRuleDetailResult;
import com.ralsalor.retail.app.fire.result.TheNRuleSaveResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.MyUtil;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the list-click, change-status and radio-change listener of the custom form
 * widgets and dispatches each callback on the view id.
 */
public class TheNDiscountActivity extends BaseTitleActivity implements IItemListListener, IItemIsChangeListener,
        IItemRadioChangeListener {
    // 是否可编辑
    private Short isCanDeal = 0x01;
    /**
     * Opened in initData and read only when leaving back to the chosen-business rule list, for the
     * organization id and name passed there.
     */
    private SharedPreferences preferences;
    // 从已选业务界面进入
    private boolean isFromChosen;
    // 是否刚添加过规则
    private boolean isFromAdd;
    // 是否是添加模式
    private boolean isAddMode;
    // 传递的活动id
    private String salesId;
    // 传递的规则id
    private String npDiscountId;
    // 底部设置规则按钮
    TextView bottomAdd = null;
    // 组合方式
    private ItemEditList shopMode;
    // 包含款数显示控件
    private ItemEditText containStyleEdit;
    // 限制最大折扣
    private Short isDiscountCap = 0x00;
    // 限制最大折扣
    private ItemEditRadio discountLimit;
    // 最大折扣
    private ItemEditText mostShopDiscountEt;
    // 指定商品范围
    private ItemEditRadio shopScope;
    // 指定商品范围
    private LinearLayout shopScopeLayout;
    // 指定款式按钮
    private TextView styleScopeTv;
    // 指定商品按钮
    private TextView goodsScopeTv;
    // 删除组合规则按钮
    private Button delBtn;
    // 指定范围是否开启
    boolean isOpen = false;
    // 是否改变
    private boolean[] isChange = new boolean[5];
    // 网络请求
    private AsyncHttpPost asyncHttpPost;
    // 保存传到服务器的数据
    private SalesNpDiscountVo salesNpDiscountVo;
    // 折扣规则列表数据
    private List<SalesNpDiscountVo.DiscountGoodsVo> discountGoodsVoList;
    // 享受的规则列表
    private ListView mListView;
    // 版本号
    private Long lastVer;
    // 折扣id
    private String discountId;
    // 添加规则布局
    LinearLayout addLayout;
    // 帮助按钮
    private ImageView help;
    // 组合方式
    private Integer groupType = 1;
    // 请求令牌
    private String token;
    /**
     * Replaced by a new instance each time initPageData loads detail, because the row list object
     * itself is swapped for the server's list.
     */
    private MyAapter adapter;

    /**
     * In add mode the discountId extra may be absent; npDiscountId is then filled from the save
     * response in saveRuleTask.
     */
    @Override
    public void getIntentData() {
        isAddMode = this.getIntent().getBooleanExtra("isAddMode", false);
        salesId = getIntent().getStringExtra("salesId");
        // Defaults to 1, so a caller that omits the extra gets an editable screen.
        isCanDeal = getIntent().getShortExtra("isCanDeal", (short) 1);
        npDiscountId = getIntent().getStringExtra("discountId");
        isFromChosen = getIntent().getBooleanExtra("isFromChosen", false);
    }

    /**
     * Binds and initialises the form widgets; each widget that registers this activity as change
     * listener feeds onItemIsChangeListener, which maps its id to one slot of isChange.
     */
    @Override
    public void findview() {
        shopMode = (ItemEditList) this.findViewById(R.id.shop_compound_mode_label);
        containStyleEdit = (ItemEditText) this.findViewById(R.id.contain_style_number_lable);
        // Three characters keep the value within Short range when getAllData parses it with
        // Short.parseShort.
        containStyleEdit.setMaxLength(3);
        shopScope = (ItemEditRadio) this.findViewById(R.id.appoint_scope);
        shopScope.initLabel("指定商品范围", "", this);
        // "0" starts the scope switch off, in step with isOpen's initial false, because
        // onItemRadioChange toggles isOpen rather than reading the radio.
        shopScope.initData("0");
        shopScope.setIsChangeListener(this);
        shopScopeLayout = (LinearLayout) this.findViewById(R.id.appoint_scope_layout);
        styleScopeTv = (TextView) this.findViewById(R.id.style_scope);
        goodsScopeTv = (TextView) this.findViewById(R.id.goods_scope);
        mListView = (ListView) this.findViewById(R.id.rule_listview);
        mostShopDiscountEt = (ItemEditText) this.findViewById(R.id.most_shop_discount_edit);
        delBtn = (Button) this.findViewById(R.id.del_btn);
        shopMode.initLabel("购买组合方式", "", this);
        shopMode.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        // This label matches groupType's initial value 1 until the detail or the selector changes
        // both together.
        shopMode.initData("任意购买", "任意购买");
        shopMode.setIsChangeListener(this);
        containStyleEdit.initLabel("包含款数", "", true, 2, false);
        containStyleEdit.setIsChangeListener(this);
        discountLimit = (ItemEditRadio) this.findViewById(R.id.discount_limit);
        discountLimit.setIsChangeListener(this);
        discountLimit.initLabel("折扣封顶", "", this);
        // Starts the cap switch off, in step with isDiscountCap's initial 0, for the same toggle
        // reason as the scope switch.
        discountLimit.initData("0");
        // Decimal input is allowed here; checkData later rejects values over 100 or with too many
        // decimal places.
        mostShopDiscountEt.initLabel("超出的商品折扣率(%)", "", true, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Six characters fit "100.00", the default shown until detail data replaces it.
        mostShopDiscountEt.setMaxLength(6);
        mostShopDiscountEt.setIsChangeListener(this);
        mostShopDiscountEt.initData("100.00");

        // When getLoginMode() is false only the goods-range entry remains, and that button then
        // opens GoodsRangeActivity instead of GoodsStyleRangeActivity.
        if (!getLoginMode()) {
            styleScopeTv.setVisibility(View.GONE);
            this.findViewById(R.id.style_scope_line).setVisibility(View.GONE);
        }
        help = (ImageView) this.findViewById(R.id.help);
        // The help icon shows only for the industry kind and entity model tested here; the null
        // check comes first because the comparison with 102 would unbox a null.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102
                && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    /**
     * Locks the form for viewing an existing rule without edit rights: it greys the text, removes
     * cursor and focus from the three text fields and disables both radios. It has no branch that
     * unlocks, and it is called from onResume.
     */
    private void canEdit() {
        if (isCanDeal != 1 && !isAddMode) {
            delBtn.setVisibility(View.GONE);
            shopMode.setTextColor(Color.parseColor("#666666"));
            shopMode.getLblVal().setCursorVisible(false);
            shopMode.getLblVal().setFocusable(false);
            shopMode.getLblVal().setFocusableInTouchMode(false);
            shopScope.setClickable(false);
            discountLimit.setClickable(false);
            containStyleEdit.setTextColor(Color.parseColor("#666666"));
            containStyleEdit.getLblVal().setCursorVisible(false);
            containStyleEdit.getLblVal().setFocusable(false);
            containStyleEdit.getLblVal().setFocusableInTouchMode(false);
            mostShopDiscountEt.setTextColor(Color.parseColor("#666666"));
            mostShopDiscountEt.getLblVal().setCursorVisible(false);
            mostShopDiscountEt.getLblVal().setFocusable(false);
            mostShopDiscountEt.getLblVal().setFocusableInTouchMode(false);
        }
    }

    /**
     * Sets the title by mode and creates the empty row list and adapter before initListView, which
     * reads both; reading delBtn here needs findview to have run.
     */
    @Override
    public void initData() {
        if (isAddMode) {
            setTitleText("添加");
            changeTitle(true);
            delBtn.setVisibility(View.GONE);
        } else {
            setTitleText("第N件打折规则");
            changeTitle(false);
            delBtn.setVisibility(View.VISIBLE);
        }
        discountGoodsVoList = new ArrayList<SalesNpDiscountVo.DiscountGoodsVo>();
        adapter = new MyAapter(this, discountGoodsVoList, R.layout.sales_rule_list_item);
        initListView();
        // Clears all five change flags; the array length matches the five ids handled in
        // onItemIsChangeListener.
        for (int i = 0; i < 5; i++) {
            isChange[i] = false;
        }
        if (isAddMode) {
            // In add mode the cap starts off, so the excess-rate field stays hidden until the cap
            // radio turns it on.
            mostShopDiscountEt.setVisibility(View.GONE);
        }
        preferences = getSharedPreferences("MarketingRuleChosenDoor", Context.MODE_PRIVATE);
    }

    @Override
    public void addListener() {
        ((ScrollView) this.findViewById(R.id.all_scrollview)).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Hides the soft keyboard once the user drags; returning false lets the ScrollView
                // still scroll.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    MyUtil.dismissInput(TheNDiscountActivity.this,
                            (ScrollView) TheNDiscountActivity.this.findViewById(R.id.all_scrollview));
                }
                return false;
            }
        });
        // 删除组合规则按钮
        delBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion runs only after confirmation; delRuleTask finishes the screen on
                // success.
                final ComfirmDialog comfirmDialog = new ComfirmDialog(TheNDiscountActivity.this, "确定删除该第N件打折规则吗？");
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
        // 指定范围中的款式范围按钮
        styleScopeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Range screens work on a saved rule id, so a new rule, unsaved field edits or
                // locally changed rows are saved first with saveRuleTask(2), whose success opens
                // StyleRangeActivity in mode 0 and finishes this screen.
                if (isAddMode || isHaveChange(isChange) || isFromAdd) {
                    if (checkData()) {
                        saveRuleTask(2);
                    }
                } else {
                    // With nothing pending, the range screen opens in mode 1 with the current id,
                    // and this screen stays open, so onResume reloads the detail when the user
                    // comes back.
                    Intent intent = new Intent(TheNDiscountActivity.this, StyleRangeActivity.class);
                    intent.putExtra("discountId", npDiscountId);
                    intent.putExtra("salesId", salesId);
                    intent.putExtra("mode", 1);
                    intent.putExtra("isCanDeal", isCanDeal);
                    intent.putExtra("discountType", (short) 1);
                    startActivity(intent);
                }
            }
        });
        // 指定范围中的商品范围按钮
        goodsScopeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same save-first rule as the style button, with follow-up code 3 for the goods
                // range.
                if (isAddMode || isHaveChange(isChange) || isFromAdd) {
                    if (checkData()) {
                        saveRuleTask(3);
                    }
                } else {
                    // The login mode picks the goods screen: GoodsStyleRangeActivity when true,
                    // GoodsRangeActivity otherwise, both with the same extras.
                    if (getLoginMode()) {
                        Intent intent = new Intent(TheNDiscountActivity.this, GoodsStyleRangeActivity.class);
                        intent.putExtra("discountId", npDiscountId);
                        intent.putExtra("discountType", (short) 1);
                        intent.putExtra("mode", 1);
                        intent.putExtra("isCanDeal", isCanDeal);
                        intent.putExtra("salesId", salesId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TheNDiscountActivity.this, GoodsRangeActivity.class);
                        intent.putExtra("discountId", npDiscountId);
                        intent.putExtra("mode", 1);
                        intent.putExtra("isCanDeal", isCanDeal);
                        intent.putExtra("discountType", (short) 1);
                        intent.putExtra("salesId", salesId);
                        startActivity(intent);
                    }
                }
            }
        });
        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TheNDiscountActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.n_piece_discount_setting));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.marketing_management));
                startActivity(intent);
            }

        });
    }

    /**
     * Switches the title bar between edit state (cancel plus save, where save validates and then
     * calls saveRuleTask(1)) and view state (back, blank right side). The left listener is set
     * again on every call and reads isAddMode and isFromChosen when clicked.
     */
    private void changeTitle(boolean isEidt) {
        if (isEidt) {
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
            // Empty text and resource 0 leave the right side of the title bar blank.
            setTitleRight("", 0);
        }
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAddMode) { // 是否是添加模式
                    TheNDiscountActivity.this.finish();
                } else {
                    // Coming from the chosen-business list, the rule list is started again with
                    // FLAG_ACTIVITY_CLEAR_TOP and the organization stored in preferences, so the
                    // stack unwinds to that screen.
                    if (isFromChosen) {
                        Intent intent = new Intent(TheNDiscountActivity.this, MarketingRuleActivity.class);
                        intent.putExtra("location", true);
                        intent.putExtra("titleName", "第N件打折");
                        intent.putExtra("shopId", preferences.getString("organizationId", ""));
                        intent.putExtra("chosenName", preferences.getString("organizationName", ""));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TheNDiscountActivity.this, MarketingRuleActivity.class);
                        // Otherwise the caller receives result code 201512 with an intent that
                        // carries no extras.
                        setResult(201512, intent);
                    }
                    TheNDiscountActivity.this.finish();
                }

            }
        });
    }

    /**
     * Adds the add-rule footer only when editable and sets the ListView height from the row count.
     * Example: with 3 rows and edit rights, the height is dp2px(44.5) for the footer plus 3 times
     * dp2px(44.5). With 6 or more rows the footer is hidden and the height is rows times
     * dp2px(44.2).
     */
    private void initListView() {
        View header = getLayoutInflater().inflate(R.layout.door_shop_list_bottomview, null);
        bottomAdd = (TextView) header.findViewById(R.id.add_type_text_btn);
        addLayout = (LinearLayout) header.findViewById(R.id.add_goods_attr_ll);
        if (isCanDeal != 1) {
            bottomAdd.setVisibility(View.GONE);
        } else {
            mListView.addFooterView(header);
            bottomAdd.setText("添加促销规则...");
        }
        // From six rows on, the add entry is hidden, so no further row can be added from this
        // screen.
        if (discountGoodsVoList.size() >= 6) {
            addLayout.setVisibility(View.GONE);
            mListView.getLayoutParams().height = (discountGoodsVoList.size())
                    * DensityUtils.dp2px(this, (float) 44.2);
        } else {
            addLayout.setVisibility(View.VISIBLE);
            // No footer slot is counted here because the footer view was not added when editing is
            // not allowed.
            if (isCanDeal != 1) {
                mListView.getLayoutParams().height = (discountGoodsVoList.size())
                        * DensityUtils.dp2px(this, (float) 44.5);
            } else {
                mListView.getLayoutParams().height = (DensityUtils.dp2px(this, (float) 44.5) + discountGoodsVoList
                        .size() * DensityUtils.dp2px(this, (float) 44.5));
            }

        }
        // Even with fewer than six rows, the add entry stays hidden for an existing rule without
        // edit rights.
        if (isCanDeal != 1 && !isAddMode) {
            addLayout.setVisibility(View.GONE);
        }
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current row count; the new row's position is assigned in
                // onActivityResult as size plus 1 when result code 2012 comes back for request 1.
                Intent intent = new Intent(TheNDiscountActivity.this, AddDiscountRuleActivity.class);
                intent.putExtra("isN", true);
                intent.putExtra("listSize", discountGoodsVoList.size());
                startActivityForResult(intent, 1);
            }
        });
        mListView.setAdapter(adapter);
    }

    /**
     * Shows each row as "buy item N" with its rate, and in editable states wires the row's info
     * text to a confirmed delete.
     */
    class MyAapter extends CommonAdapter<SalesNpDiscountVo.DiscountGoodsVo> {
        public MyAapter(Context context, List<SalesNpDiscountVo.DiscountGoodsVo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void conver(final ViewHolder holder, final SalesNpDiscountVo.DiscountGoodsVo list) {
            if (list != null) {
                // sortCode is the 1-based position, kept in step with list order on both add and
                // delete.
                holder.setTextView(R.id.rule_name, "购买第" + list.getSortCode() + "件", "规则名称为空");
                holder.setTextView(R.id.rule_info_and_del, "折扣率：" + list.getRate() + "%", "规则信息为空");
            }
            if (isCanDeal != 1 && !isAddMode) {
                TextView rule_info_and_del = (TextView) holder.getView(R.id.rule_info_and_del);
                // Rows the user cannot edit lose the compound drawable and get no click listener,
                // so they cannot be deleted.
                rule_info_and_del.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.setOnClickListener(R.id.rule_info_and_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ComfirmDialog comfirmDialog = new ComfirmDialog(TheNDiscountActivity.this, "确定删除折扣率设置["
                                + list.getRate() + "%" + "]吗？");
                        comfirmDialog.show();
                        comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes by the holder's position and then renumbers sortCode
                                // from 1, so positions stay contiguous. Example: deleting the 2nd
                                // of rates 90, 80, 70 leaves 90 and 70 with sort codes 1 and 2.
                                discountGoodsVoList.remove(holder.getPosition());
                                if (discountGoodsVoList != null) {
                                    for (int i = 0; i < discountGoodsVoList.size(); i++) {
                                        discountGoodsVoList.get(i).setSortCode((i + 1));
                                    }
                                }
                                notifyMyAdapter();
                                // Deleting a row of a saved rule sets isFromAdd, which shows the
                                // save button and stops onResume from reloading detail over the
                                // local change.
                                if (!isAddMode) {
                                    isFromAdd = true;
                                    changeTitle(true);
                                }
                                comfirmDialog.dismiss();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Recomputes the list height after a row is added or removed, using the editable formula
     * because rows change only when editing is allowed; then refreshes the adapter.
     */
    private void notifyMyAdapter() {
        if (discountGoodsVoList.size() >= 6) {
            addLayout.setVisibility(View.GONE);
            mListView.getLayoutParams().height = (discountGoodsVoList.size())
                    * DensityUtils.dp2px(this, (float) 44.2);
        } else {
            addLayout.setVisibility(View.VISIBLE);
            mListView.getLayoutParams().height = (DensityUtils.dp2px(this, (float) 44.5) + discountGoodsVoList.size()
                    * DensityUtils.dp2px(this, (float) 44.5));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Validates in order and stops at the first failure, showing an ErrDialog and focusing the
     * field concerned. The style-count checks apply only to groupType 3, and at least one discount
     * row is required. The excess rate is checked only when the cap is on: it must be non-empty,
     * contain a digit, be no more than 100, and then pass the isTwoSmall check.
     */
    private boolean checkData() {
        // 包含款数不能为空
        if (groupType == 3 && isEmptyString(containStyleEdit.getCurrVal())) {
            new ErrDialog(this, "包含款数不能为空，请输入！").show();
            containStyleEdit.getEditText().requestFocus();
            return false;
        }
        // 包含款数必须大于等于1
        if (groupType == 3 && Float.parseFloat(containStyleEdit.getCurrVal()) < 1F) {
            new ErrDialog(this, "包含款数必须大于等于1，请重新输入！").show();
            containStyleEdit.getEditText().requestFocus();
            return false;
        }
        // 享受规则
        if (discountGoodsVoList.size() <= 0) {
            new ErrDialog(this, "促销规则不能为空，请输入！").show();
            return false;
        }
        // 是否折扣封顶
        if (isDiscountCap == 1) {
            // 超出的商品折扣率
            if (isEmptyString(mostShopDiscountEt.getCurrVal())) {
                new ErrDialog(this, "超出最大数量的商品折扣率不能为空，请输入").show();
                mostShopDiscountEt.getEditText().requestFocus();
                return false;
            } else if (!mostShopDiscountEt.getCurrVal().matches(".*\\d.*")) {
                // A value without any digit (a lone decimal point) would make parseFloat throw below.
                new ErrDialog(this, "超出最大数量的商品折扣率格式不正确，请重新输入!").show();
                mostShopDiscountEt.getEditText().requestFocus();
                return false;
            } else if (Float.parseFloat(mostShopDiscountEt.getLblVal().getText().toString().trim()) > 100) {
                new ErrDialog(this, "超出最大数量的商品折扣率不能超过100，请重新输入!").show();
                mostShopDiscountEt.getEditText().requestFocus();
                return false;
            } else if (isTwoSmall(mostShopDiscountEt.getCurrVal())) {
                new ErrDialog(this, "超出最大数量的商品折扣率小数部分不能超过2位，请重新输入!").show();
                mostShopDiscountEt.getEditText().requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Posts the whole rule and its discount rows in one request; witch chooses the follow-up: 2
     * opens the style range, 3 the goods range, and 1 in add mode sets result 201512. Each success
     * ends by finishing this screen.
     */
    private void saveRuleTask(final int witch) {
        // 获取所有传值的集合
        getAllData();
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SALESNPDISCOUNT_SAVE_URL);
        // The operation follows isAddMode, not whether npDiscountId is already set.
        parameter.setParam("operateType", isAddMode ? "add" : "edit");

        try {
            // Both values are serialized with Gson and parsed into org.json types; a JSONException
            // is only printed and the request still goes out.
            parameter.setParam("salesNpDiscountVo", new JSONObject(new Gson().toJson(salesNpDiscountVo)));
            parameter.setParam("discountGoodsVoList", new JSONArray(new Gson().toJson(discountGoodsVoList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built once and reused by later saves from this screen: an MD5 of the organization id
        // (entity model 2 with no shop) or else the shop id, joined with the current time in
        // milliseconds.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(((RetailApplication.getEntityModel() == 2 && RetailApplication
                .getShopVo() == null) ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo()
                .getShopId())
                + String.valueOf(System.currentTimeMillis()))
                : token;
        parameter.setParam("token", token);

        asyncHttpPost = new AsyncHttpPost(TheNDiscountActivity.this, parameter, TheNRuleSaveResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        TheNRuleSaveResult result = (TheNRuleSaveResult) object;
                        // The returned id is what the range screens receive, which matters in add
                        // mode, where there was no id before the save.
                        npDiscountId = result.getNpdiscountId();
                        if (witch == 2) {
                            Intent intent = new Intent(TheNDiscountActivity.this, StyleRangeActivity.class);
                            intent.putExtra("discountId", npDiscountId);
                            intent.putExtra("salesId", salesId);
                            intent.putExtra("mode", 0);
                            intent.putExtra("isCanDeal", isCanDeal);
                            intent.putExtra("discountType", (short) 1);
                            startActivity(intent);
                        } else if (witch == 3) {
                            if (getLoginMode()) {
                                Intent intentGoods = new Intent(TheNDiscountActivity.this, GoodsStyleRangeActivity.class);
                                intentGoods.putExtra("discountId", npDiscountId);
                                intentGoods.putExtra("discountType", (short) 1);
                                intentGoods.putExtra("isCanDeal", isCanDeal);
                                intentGoods.putExtra("mode", 0);
                                intentGoods.putExtra("salesId", salesId);
                                startActivity(intentGoods);
                            } else {
                                Intent intent = new Intent(TheNDiscountActivity.this, GoodsRangeActivity.class);
                                intent.putExtra("discountId", npDiscountId);
                                intent.putExtra("discountType", (short) 1);
                                intent.putExtra("mode", 0);
                                intent.putExtra("isCanDeal", isCanDeal);
                                intent.putExtra("salesId", salesId);
                                startActivity(intent);
                            }
                        } else if (witch == 1 && isAddMode) {
                            // 添加模式下返回结果给上一页
                            Intent intent = new Intent(TheNDiscountActivity.this, MarketingRuleActivity.class);
                            TheNDiscountActivity.this.setResult(201512, intent);
                        }
                        TheNDiscountActivity.this.finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                }); // 建立网络请求
        asyncHttpPost.execute(); // 执行网络线程
    }

    /**
     * Builds the rule body from current state. exceedRate is 0 unless the cap is on,
     * containStyleNum is null unless groupType is 3, and goodsScope is 2 when the scope switch is
     * on and 1 when it is off. Example: cap on with "85.50" sends exceedRate 85.50.
     */
    private void getAllData() {
        BigDecimal exceedRate = new BigDecimal("0");
        if (isDiscountCap == 1) {
            // The BigDecimal string constructor keeps the typed scale, so "85.5" stays 85.5.
            exceedRate = new BigDecimal(mostShopDiscountEt.getLblVal().getText().toString().trim());
        }
        Short containStyleNum = null;
        if (groupType == 3) {
            // The three-character limit set in findview keeps this parse within Short range.
            containStyleNum = Short.parseShort(containStyleEdit.getCurrVal());
        }
        salesNpDiscountVo = new SalesNpDiscountVo(npDiscountId, salesId, null, exceedRate, groupType, isOpen ? (short) 2
                : (short) 1, null, lastVer, containStyleNum, isDiscountCap);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_the_n_discount;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Detail is fetched on every resume, so edits made on the range screens show up when the
        // user returns. It is skipped in add mode, where no rule exists yet, right after a row
        // is added locally, and while field edits are unsaved.
        if (!isAddMode && !isFromAdd && !isHaveChange(isChange)) {
            getRuleDetailTask();// 获取详情
        }
        // canEdit runs on every resume, whether or not detail was requested.
        canEdit();
    }

    /**
     * Deletes by npDiscountId and finishes on success without setting a result code.
     */
    private void delRuleTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SALESNPDISCOUNT_DELETE_URL);
        parameter.setParam("npDiscountId", npDiscountId);
        asyncHttpPost = new AsyncHttpPost(TheNDiscountActivity.this, parameter, BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        TheNDiscountActivity.this.finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        // 建立网络请求
        asyncHttpPost.execute();
    }

    /**
     * Fetches the saved rule; initPageData runs only when the response carries a non-null rule, so
     * an empty detail leaves the form unchanged.
     */
    private void getRuleDetailTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SALESNPDISCOUNT_DETAIL_URL);
        parameter.setParam("npDiscountId", npDiscountId);
        asyncHttpPost = new AsyncHttpPost(TheNDiscountActivity.this, parameter, TheNRuleDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        TheNRuleDetailResult result = (TheNRuleDetailResult) object;
                        salesNpDiscountVo = result.getSalesNpDiscountVo();
                        if (salesNpDiscountVo != null) {
                            initPageData();// 初始化页面数据
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        // 建立网络请求
        asyncHttpPost.execute();
    }

    /**
     * Copies the server rule into the widgets and fields: combination mode and its label, style
     * count, scope switch, version, discount rows, and the cap switch with its excess rate. It
     * swaps discountGoodsVoList for the server's list and builds a new adapter on it, so later
     * adds and deletes change that list.
     */
    private void initPageData() {
        if (null != salesNpDiscountVo.getGroupType()) {
            if (salesNpDiscountVo.getGroupType() == 3) {// 1任意购买2必须购买同款3必须购买不同款，1/2包含款数可为空，3不可以为空
                containStyleEdit.setVisibility(View.VISIBLE);
                containStyleEdit.initData(salesNpDiscountVo.getContainStyleNum() != null ? salesNpDiscountVo
                        .getContainStyleNum() + "" : null);
            } else {
                containStyleEdit.setVisibility(View.GONE);
            }
            shopMode.initData(getType(salesNpDiscountVo.getGroupType()), getType(salesNpDiscountVo.getGroupType()));
            groupType = salesNpDiscountVo.getGroupType();
        }
        containStyleEdit.initData(salesNpDiscountVo.getContainStyleNum() != null ? salesNpDiscountVo
                .getContainStyleNum() + "" : null);
        if (null != salesNpDiscountVo.getGoodsScope()) {
            // Any goodsScope other than 1 counts as open, which matches getAllData sending 2 for
            // open; a null value keeps the current isOpen.
            isOpen = (salesNpDiscountVo.getGoodsScope() != 1);
        }
        shopScope.initData(isOpen ? "1" : "0");
        // This reassignment is skipped when groupType is null, like the guarded assignment
        // above.
        if (null != salesNpDiscountVo.getGroupType()) {
            groupType = salesNpDiscountVo.getGroupType();// 1任意购买2必须购买同款3必须购买不同款，1/2包含款数可为空，3不可以为空
        }
        if (isOpen) {
            shopScopeLayout.setVisibility(View.VISIBLE);
        } else {
            shopScopeLayout.setVisibility(View.GONE);
        }
        // The last version seen is passed back in getAllData on save; a null value keeps the
        // previous one.
        if (salesNpDiscountVo.getLastVer() != null) {
            lastVer = salesNpDiscountVo.getLastVer();
        }
        discountGoodsVoList = salesNpDiscountVo.getDiscountVoList();
        adapter = new MyAapter(this, discountGoodsVoList, R.layout.sales_rule_list_item);
        // Same height rule as notifyMyAdapter: rows times dp2px(44.2) from six rows on, otherwise
        // one add slot plus the rows at dp2px(44.5) each.
        if (discountGoodsVoList.size() >= 6) {
            addLayout.setVisibility(View.GONE);
            mListView.getLayoutParams().height = (discountGoodsVoList.size())
                    * DensityUtils.dp2px(this, (float) 44.2);
        } else {
            addLayout.setVisibility(View.VISIBLE);
            mListView.getLayoutParams().height = (DensityUtils.dp2px(this, (float) 44.5) + discountGoodsVoList.size()
                    * DensityUtils.dp2px(this, (float) 44.5));
        }
        mListView.setAdapter(adapter);
        // A missing cap flag is treated as off.
        if (null != salesNpDiscountVo.getIsDiscountCap()) {
            isDiscountCap = salesNpDiscountVo.getIsDiscountCap();
        } else {
            isDiscountCap = 0;
        }
        discountLimit.initData((isDiscountCap == 1) ? "1" : "0");
        if (isDiscountCap == 1) {
            // The excess rate is shown only when the cap is on; a null rate gives initData null.
            mostShopDiscountEt.setVisibility(View.VISIBLE);
            // 最大折扣
            mostShopDiscountEt.initData(salesNpDiscountVo.getExceedRate() != null ? salesNpDiscountVo
                    .getExceedRate() + "" : null);
        } else {
            mostShopDiscountEt.setVisibility(View.GONE);
        }
    }

    /**
     * Only result code 2012 carries a new row. The rate string is truncated to two decimals with
     * ROUND_DOWN, and sortCode is the current size plus 1. Example: "85.678" with two rows present
     * becomes 85.67 as row 3. isFromAdd is cleared first and set again only when a row is added.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        isFromAdd = false;
        if (resultCode == 2012) {
            Bundle bundle = data.getExtras();
            BigDecimal rate = new BigDecimal(bundle.getString("discount")).setScale(2, BigDecimal.ROUND_DOWN);
            Integer number = bundle.getInt("number");
            Integer sortCode = discountGoodsVoList.size() + 1;
            discountGoodsVoList.add(new SalesNpDiscountVo.DiscountGoodsVo(discountId, npDiscountId, rate, number,
                    sortCode));
            notifyMyAdapter();
            isFromAdd = true;
            changeTitle(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Records each widget's change status in its own slot (0 mode, 1 style count, 2 scope, 3
     * excess rate, 4 cap). It then shows the save buttons if any slot is set or rows were changed
     * locally, and the view-state title otherwise.
     */
    @Override
    public void onItemIsChangeListener(View view) {
        switch (view.getId()) {
        // 组合方式
        case R.id.shop_compound_mode_label:
            isChange[0] = shopMode.getChangeStatus();
            break;
        // 包含款数
        case R.id.contain_style_number_lable:
            isChange[1] = containStyleEdit.getChangeStatus();
            break;
        // 指定商品范围
        case R.id.appoint_scope:
            isChange[2] = shopScope.getChangeStatus();
            break;
        // 超出商品的折扣率
        case R.id.most_shop_discount_edit:
            isChange[3] = mostShopDiscountEt.getChangeStatus();
            break;

        // 折扣是否封顶
        case R.id.discount_limit:
            isChange[4] = discountLimit.getChangeStatus();
            break;
        default:
            break;

        }
        // When every slot is false and no row was changed, the title returns to view state.
        if (isHaveChange(isChange) || isFromAdd) {
            changeTitle(true);
        } else {
            changeTitle(false);
        }
    }

    /**
     * Opens the combination selector only in add mode or when editing is allowed. Options are
     * written as "label:code" and the confirmed value is parsed into groupType. Example: picking
     * the third option sets groupType 3 and shows the style-count field, which checkData then
     * requires.
     */
    @Override
    public void onItemListClick(ItemEditList itemEditList) {
        // 组合方式的弹框
        if ((isAddMode || isCanDeal == 1) && itemEditList.getId() == R.id.shop_compound_mode_label) {
            String[] type = { "任意购买" + ":1", "必须购买同款" + ":2", "必须购买不同款" + ":3" };
            final InfoSelectorDialog dialog = new InfoSelectorDialog(TheNDiscountActivity.this, type, "请选择组合方式",
                    "", shopMode.getCurrVal());
            dialog.show();
            dialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                @Override
                public void onComfirmBtnClick(String label, String value) {
                    shopMode.changeData(label, label);
                    groupType = Integer.parseInt(value);
                    dialog.dismiss();
                    // 如果选择的是必须不同款则让“包含款数”显示
                    if (label.equals("必须购买不同款")) {
                        containStyleEdit.setVisibility(View.VISIBLE);
                    } else {
                        containStyleEdit.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Toggles local state on each change instead of reading the radio's value, so isOpen and
     * isDiscountCap must start in step with the radios' initial data, which findview and
     * initPageData set together.
     */
    @Override
    public void onItemRadioChange(ItemEditRadio radio) {
        switch (radio.getId()) {
        case R.id.appoint_scope: {
            isOpen = !isOpen;
            if (isOpen) {
                shopScopeLayout.setVisibility(View.VISIBLE);
            } else {
                shopScopeLayout.setVisibility(View.GONE);
            }
            break;
        }
        case R.id.discount_limit: {
            // 限制最大折扣
            if (isDiscountCap == 1) {
                isDiscountCap = 0;
                mostShopDiscountEt.setVisibility(View.GONE);
            } else {
                isDiscountCap = 1;
                mostShopDiscountEt.setVisibility(View.VISIBLE);
            }
            break;
        }
        default:
            break;
        }
    }
}
