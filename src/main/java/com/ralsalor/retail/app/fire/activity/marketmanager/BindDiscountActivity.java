/*
 * Lets the user create, view or edit one bundle-discount rule: a purchase-combination type, an
 * optional style count, a goods-scope switch and a list of count/rate rows. In edit mode onResume
 * fetches the rule and initPageData copies it into the widgets, the list and a new adapter, unless
 * a row was just added or a field has pending edits. Field widgets report through
 * onItemIsChangeListener into the isChange flags, which decide whether the title bar offers
 * saving. saveBingRuleTask turns the widget state into a request via getAllData and, on success,
 * either opens a scope screen or returns to the rule list, then finishes.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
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
import com.ralsalor.retail.app.fire.result.BingRuleDetailResult;
import com.ralsalor.retail.app.fire.result.SalesBindDiscountVo;
import com.ralsalor.retail.app.fire.result.SaveBindRuleResult;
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

public class BindDiscountActivity extends BaseTitleActivity implements IItemListListener,IItemIsChangeListener,IItemRadioChangeListener{
    TextView bottomAdd = null;
    /**
     * Set true only after AddDiscountRuleActivity returns a new row, and reset at the start of
     * every activity result; while true, onResume skips the server reload so the locally added row
     * is not replaced.
     */
    private boolean isFromAdd = false;
    private ListView mListView;
    //操作类型标记位 true新增，false修改
    private boolean isAddMode;
    private String salesId;
    private String bindDiscountId;
    /**
     * Pending-edit flags, indexed 0 = combination type, 1 = style count, 2 = goods-scope radio;
     * filled by onItemIsChangeListener and read through isHaveChange.
     */
    private boolean[] isChange;
    private AsyncHttpPost asyncHttpPost;

    /**
     * Request token for the save call; created on the first save and then reused for every later
     * save from this screen instance.
     */
    private String token;

    /**
     * Rows shown by the adapter and sent with each save; initPageData replaces it with the
     * server's list, so later adds and removals act on that list.
     */
    private List<SalesBindDiscountVo.DiscountGoodsVo> discountGoodsVoList;
    LinearLayout addLayout;
    private String discountId;
    private MyAapter adapter;
    /**
     * Goods-scope switch state; true maps to goodsScope 2 and false to 1 when saving, and it
     * decides whether the scope links are shown.
     */
    boolean isOpen = false;

    //控件
    private ItemEditList shopMode;
    private ItemEditText containStyleEdit;
    private ItemEditRadio shopScope;
    private TextView styleScopeTv;
    private TextView goodsScopeTv;
    private LinearLayout shopScopeLayout;
    private Button delBtn;
    private SalesBindDiscountVo salesBindDiscountVo;

    /**
     * Combination type key 1, 2 or 3, taken from the selector dialog or the server; only 3 makes
     * the style count required and visible.
     */
    private Integer groupType = 1;
    /**
     * Version value received with the rule detail and sent back unchanged in the saved rule; stays
     * null for a new rule.
     */
    private Long lastVer;

    private ImageView help;

    /**
     * Edit permission from the caller, default 1; any other value makes an existing rule
     * read-only, and it also hides the add footer.
     */
    private Short isCanDeal = 1;
    private SharedPreferences preferences;
    /**
     * True when the caller was the store-chosen rule list, so going back reopens that list for the
     * stored organization instead of returning a result.
     */
    private boolean isFromChosen;

    /**
     * Reads the launch extras; isAddMode defaults to false, so a caller that omits it gets edit
     * mode and the server reload.
     */
    @Override
    public void getIntentData() {
        isAddMode = this.getIntent().getBooleanExtra("isAddMode", false);
        salesId = this.getIntent().getStringExtra("salesId");
        isCanDeal = getIntent().getShortExtra("isCanDeal", (short) 1);
        bindDiscountId = getIntent().getStringExtra("discountId");
        isFromChosen = getIntent().getBooleanExtra("isFromChosen", false);
    }

    /**
     * Binds and initializes the widgets and registers this activity as their label, radio and
     * change listener; initData depends on delBtn and mListView set here.
     */
    @Override
    public void findview() {
        shopMode = (ItemEditList) this.findViewById(R.id.shop_compound_mode_label);
        containStyleEdit = (ItemEditText) this.findViewById(R.id.contain_style_number_lable);
        // Three characters keep a digit-only count at 999 at most, well within the Short that
        // getAllData parses it into.
        containStyleEdit.setMaxLength(3);
        shopScope = (ItemEditRadio) findViewById(R.id.appoint_scope);
        shopScope.initLabel("指定商品范围", "", this);
        shopScope.initData("0");
        shopScope.setIsChangeListener(this);
        shopScopeLayout = (LinearLayout) this.findViewById(R.id.appoint_scope_layout);
        styleScopeTv = (TextView) this.findViewById(R.id.style_scope);
        goodsScopeTv = (TextView) this.findViewById(R.id.goods_scope);
        mListView = (ListView) this.findViewById(R.id.rule_listview);
        delBtn = (Button) this.findViewById(R.id.del_btn);
        shopMode.initLabel("购买组合方式", "", this);
        shopMode.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        shopMode.initData("任意购买", "任意购买");
        shopMode.setIsChangeListener(this);
        containStyleEdit.initLabel("包含款数", "", Boolean.valueOf(true), 2, false);
        containStyleEdit.setIsChangeListener(this);
        // The style-scope link and its divider are shown only when getLoginMode() is true,
        // matching the choice between the style and plain goods screens below.
        if (!getLoginMode()) {
            styleScopeTv.setVisibility(View.GONE);
            findViewById(R.id.style_scope_line).setVisibility(View.GONE);
        }
        help= (ImageView) findViewById(R.id.help);
        // Help icon is shown only for this industry kind and entity model combination; all other
        // cases hide it.
        if(RetailApplication.getIndustryKind()!=null&& RetailApplication.getIndustryKind() ==102&& RetailApplication.getEntityModel()==1) {
            help.setVisibility(View.VISIBLE);
        }else{
            help.setVisibility(View.GONE);
        }
    }

    /**
     * Makes an existing rule read-only when isCanDeal is not 1: hides delete, greys the fields,
     * blocks focus on their editors and stops the scope radio from taking clicks. Add mode is
     * never locked.
     */
    private void canEdit() {
        if (isCanDeal != 1 && !isAddMode) {
            //不可编辑
            delBtn.setVisibility(View.GONE);
            shopMode.setTextColor(Color.parseColor("#666666"));
            shopMode.getLblVal().setCursorVisible(false);
            shopMode.getLblVal().setFocusable(false);
            shopMode.getLblVal().setFocusableInTouchMode(false);
            containStyleEdit.setTextColor(Color.parseColor("#666666"));
            containStyleEdit.getLblVal().setCursorVisible(false);
            containStyleEdit.getLblVal().setFocusable(false);
            containStyleEdit.getLblVal().setFocusableInTouchMode(false);
            shopScope.setClickable(false);
        }
    }

    /**
     * Chooses title and delete button by mode, then builds an empty list and adapter so the list
     * works before any server data arrives.
     */
    @Override
    public void initData() {

        if (isAddMode) {
            setTitleText("添加");
            changeTitle(true);
            delBtn.setVisibility(View.GONE);

        } else {
            setTitleText("捆绑打折规则");
            changeTitle(false);
            delBtn.setVisibility(View.VISIBLE);

        }
        discountGoodsVoList = new ArrayList<>();
        adapter = new MyAapter(this, discountGoodsVoList, R.layout.sales_rule_list_item);
        initListView();
        // Every flag starts false so isHaveChange reports no edits until a widget signals one.
        isChange = new boolean[3];
        for (int i = 0; i < isChange.length; i++) {
            isChange[i] = false;
        }
        // Holds the organization id and name used when navigating back to the store-chosen rule
        // list.
        preferences = getSharedPreferences("MarketingRuleChosenDoor", MODE_PRIVATE);
    }

    @Override
    public void addListener() {
        ScrollView allScrollView = (ScrollView) findViewById(R.id.all_scrollview);
        // Hides the soft keyboard as soon as the page is dragged; returning false lets the
        // ScrollView still scroll.
        allScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    MyUtil.dismissInput(BindDiscountActivity.this, (ScrollView) findViewById(R.id.all_scrollview));
                }
                return false;
            }
        });

        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only from the dialog's confirm button, and the dialog closes right
                // after the request starts.
                final ComfirmDialog comfirmDialog = new ComfirmDialog(BindDiscountActivity.this, "确定删除该捆绑打折规则吗？");
                comfirmDialog.show();
                comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delBindRuleTask();
                        comfirmDialog.dismiss();
                    }
                });
            }
        });
        // A new or edited rule must be saved first, because the scope screen needs a
        // bindDiscountId; saveBingRuleTask(2) opens the screen with mode 0 once saved. Otherwise
        // the screen opens directly with mode 1.
        styleScopeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddMode || isHaveChange(isChange)) {
                    if (checkData()) {
                        saveBingRuleTask(2);
                    }
                } else {
                    Intent newIntent = new Intent(BindDiscountActivity.this, StyleRangeActivity.class);
                    newIntent.putExtra("discountId", bindDiscountId);
                    newIntent.putExtra("salesId", salesId);
                    newIntent.putExtra("mode", 1);
                    newIntent.putExtra("isCanDeal", isCanDeal);
                    newIntent.putExtra("discountType", (short) 6);
                    startActivity(newIntent);
                }
            }
        });
        // Same save-first rule as the style link, using which = 3; discountType 6 is passed to the
        // scope screens in every path.
        goodsScopeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAddMode || isHaveChange(isChange)) {
                    if (checkData()) {
                        saveBingRuleTask(3);
                    }
                } else {
                    // Login mode picks the style-and-goods screen, otherwise the plain goods
                    // screen; both get the same extras.
                    if (getLoginMode()) {
                        Intent intent = new Intent(BindDiscountActivity.this, GoodsStyleRangeActivity.class);
                        intent.putExtra("discountId", bindDiscountId);
                        intent.putExtra("salesId", salesId);
                        intent.putExtra("isCanDeal", isCanDeal);
                        intent.putExtra("mode", 1);
                        intent.putExtra("discountType", (short) 6);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BindDiscountActivity.this, GoodsRangeActivity.class);
                        intent.putExtra("discountId", bindDiscountId);
                        intent.putExtra("isCanDeal", isCanDeal);
                        intent.putExtra("salesId", salesId);
                        intent.putExtra("discountType", (short) 6);
                        intent.putExtra("mode", 1);
                        startActivity(intent);
                    }
                }
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BindDiscountActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle",getString(com.ralsalor.retail.member.R.string.binding_discount_setting));
                intent.putExtra("helpModule",getString(com.ralsalor.retail.member.R.string.marketing_management));
                startActivity(intent);
            }
        });
    }

    /**
     * Validates before saving: with groupType 3 the style count must be present and at least 1
     * (for example "0" is rejected and focus moves to the field), and every mode needs at least
     * one rule row.
     */
    private boolean checkData() {
        if (groupType == 3 && isEmptyString(containStyleEdit.getCurrVal())) {
            new ErrDialog(this, "包含款数不能为空，请输入！").show();
            containStyleEdit.getEditText().requestFocus();
            return false;
        }else if(groupType == 3 && Float.parseFloat(containStyleEdit.getCurrVal())<1){
            new ErrDialog(this, "包含款数必须大于等于1，请重新输入！").show();
            containStyleEdit.getEditText().requestFocus();
            return false;
        }
        if(discountGoodsVoList.size()<=0){
            new ErrDialog(this, "促销规则不能为空！").show();
            return false;
        }
        return true;
    }


    /**
     * true shows cancel/save with save wired to validation and saveBingRuleTask(1); false shows
     * back and clears the right button. The left button listener is replaced on every call.
     */
    private void changeTitle(boolean b) {
        if (b) {
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (checkData()) {
                        saveBingRuleTask(1);
                    }
                }
            });

        } else {
            setTitleLeft("返回", R.drawable.back_return);
            setTitleRight("", 0);
        }
        // In add mode the left button only finishes; in edit mode it first reopens the
        // chosen-store list or sets the 201512 result for the caller.
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!isAddMode) {
                    // CLEAR_TOP brings back the existing rule list and reloads it for the
                    // organization stored in preferences, defaulting to empty strings.
                    if (isFromChosen) {
                        Intent intent = new Intent(BindDiscountActivity.this, MarketingRuleActivity.class);
                        intent.putExtra("location", true);
                        intent.putExtra("titleName", "捆绑打折");
                        intent.putExtra("shopId", preferences.getString("organizationId", ""));
                        intent.putExtra("chosenName", preferences.getString("organizationName", ""));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Intent returnIntent = new Intent(BindDiscountActivity.this, MarketingRuleActivity.class);
                        setResult(201512, returnIntent);
                    }
                }
                finish();
            }
        });

    }

    /**
     * Adds the "add rule" footer only when the user may edit, then sizes the ListView itself: each
     * row is 44.5dp, plus one more row for the footer when it is visible.
     */
    private void initListView() {
        //底部添加布局
        View footView =getLayoutInflater().inflate(R.layout.door_shop_list_bottomview, null);
        //添加新增文字
        bottomAdd = (TextView) footView.findViewById(R.id.add_type_text_btn);
        //底部+号布局
        addLayout= (LinearLayout) footView.findViewById(R.id.add_goods_attr_ll);
        // Without edit rights the footer is never attached to the list, so only its text view is
        // hidden.
        if (isCanDeal != 1) {
            bottomAdd.setVisibility(View.GONE);
        } else {
            mListView.addFooterView(footView);
            bottomAdd.setText("添加促销规则...");
        }
        // Six rows is the cap: from there the add area is hidden and the height covers the rows
        // alone, e.g. 6 rows give 6 × 44.5dp.
        if(discountGoodsVoList.size()>=6){
            addLayout.setVisibility(View.GONE);
            mListView.getLayoutParams().height = discountGoodsVoList.size() * DensityUtils.dp2px(BindDiscountActivity.this,44.5f);
        }else{
            addLayout.setVisibility(View.VISIBLE);
            if(isCanDeal!=1){
                mListView.getLayoutParams().height = discountGoodsVoList.size() * DensityUtils.dp2px(BindDiscountActivity.this,44.5f);
            }else {
                // Editable with fewer than six rows: footer plus rows, e.g. 2 rows give
                // dp2px(44.5) + 2 × dp2px(44.5), about 133.5dp.
                mListView.getLayoutParams().height = DensityUtils.dp2px(BindDiscountActivity.this,44.5f)+discountGoodsVoList.size() * DensityUtils.dp2px(BindDiscountActivity.this,44.5f);
            }
        }
        // Locks the add area for read-only rules regardless of how many rows there are.
        if (isCanDeal != 1 && !isAddMode) {
            addLayout.setVisibility(View.GONE);
        }
        // Sends the current rows as JSON to the add screen and waits for resultCode 2012 in
        // onActivityResult with request code 1.
        addLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent newIntent = new Intent(BindDiscountActivity.this,AddDiscountRuleActivity.class);
                newIntent.putExtra("isN",false);
                newIntent.putExtra("discountGoodsVoList",new Gson().toJson(discountGoodsVoList));
                startActivityForResult(newIntent,1);
            }
        });
        mListView.setAdapter(adapter);
    }

    /**
     * Copies a loaded rule into the widgets: combination type, style count (shown only for type
     * 3), scope switch, version and rows, then rebuilds the adapter on the server list and resizes
     * the ListView.
     */
    private void initPageData() {
        if (salesBindDiscountVo.getGroupType() != null) {
           if (salesBindDiscountVo.getGroupType() == 3) {
                containStyleEdit.setVisibility(View.VISIBLE);
                containStyleEdit.initData( (salesBindDiscountVo.getContainStyleNum() != null? "" + salesBindDiscountVo.getContainStyleNum() : null ));
            } else {
                containStyleEdit.setVisibility(View.GONE);
            }
            shopMode.initData(getType(salesBindDiscountVo.getGroupType())
                    , getType(salesBindDiscountVo.getGroupType()));
            groupType = salesBindDiscountVo.getGroupType();
        }
        // Any goodsScope other than 1 turns the switch on; a null scope keeps the current isOpen
        // value.
        if (salesBindDiscountVo.getGoodsScope() != null) {
            isOpen =  (salesBindDiscountVo.getGoodsScope() != 1) ;
        }
        shopScope.initData(isOpen ? "1" : "0");
        // This assigns again; a null group type from the server keeps the current groupType.
        groupType = salesBindDiscountVo.getGroupType() != null ? salesBindDiscountVo.getGroupType() : groupType;

        if (isOpen) {
            shopScopeLayout.setVisibility(View.VISIBLE);
        } else {
            shopScopeLayout.setVisibility(View.GONE);
        }
        if (salesBindDiscountVo.getLastVer() != null) {
            lastVer = salesBindDiscountVo.getLastVer();
        }
        // The server list replaces the local one, so a new adapter is required; the old adapter
        // still points at the previous list.
        discountGoodsVoList = salesBindDiscountVo.getDiscountVoList();
        adapter = new MyAapter(this, discountGoodsVoList, R.layout.sales_rule_list_item);
        // Same six-row cap as initListView, but the footer allowance here is 45.5dp instead of
        // 44.5dp.
        if(discountGoodsVoList.size()>=6){
            addLayout.setVisibility(View.GONE);
            mListView.getLayoutParams().height = discountGoodsVoList.size() * DensityUtils.dp2px(BindDiscountActivity.this,44.5f);
        }else{
            addLayout.setVisibility(View.VISIBLE);
            mListView.getLayoutParams().height = DensityUtils.dp2px(BindDiscountActivity.this,45.5f)+ discountGoodsVoList.size() * DensityUtils.dp2px(BindDiscountActivity.this,44.5f);
        }
        mListView.setAdapter(adapter);
    }

    /**
     * Fetches the rule for bindDiscountId and fills the page only when the response carries a rule
     * object.
     */
    private void getBindRuleDetailTask() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SALESBINDDISCOUNT_DETAIL_URL);
        requestParameter.setParam("bindDiscountId", bindDiscountId);
        asyncHttpPost = new AsyncHttpPost(BindDiscountActivity.this, requestParameter, BingRuleDetailResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                BingRuleDetailResult bingRuleDetailResult = (BingRuleDetailResult) result;
                salesBindDiscountVo = bingRuleDetailResult.getSalesBindDiscountVo();
                if (salesBindDiscountVo != null) {
                    initPageData();
                }

            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * canEdit runs on every resume, after the reload request has been started, so read-only
     * styling is applied each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // isFromAdd is true right after a rule row was added locally; skipping the reload here, and
        // while a field has pending edits, keeps unsaved changes from being overwritten by the
        // server copy.
        if (!isAddMode && !isFromAdd && !isHaveChange(isChange)) {
            getBindRuleDetailTask();
        }
        canEdit();
    }

    /**
     * Handles the add-rule screen's result: resultCode 2012 carries "discount" and "number"
     * strings that become a new row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        isFromAdd = false;
        if (resultCode == 2012) {
            Bundle bundle = data.getExtras();
            String discount = bundle.getString("discount");
            String number = bundle.getString("number");
            // Keeps two decimals and cuts the rest, e.g. "85.678" becomes 85.67 and "90" becomes
            // 90.00.
            BigDecimal discountNumber = new BigDecimal(discount).setScale(2, BigDecimal.ROUND_DOWN);
            Integer count = Integer.parseInt(number);
            // The new row is built from the discountId field and the current bindDiscountId, with
            // the parsed rate and count and a final 0.
            discountGoodsVoList.add(new SalesBindDiscountVo.DiscountGoodsVo(discountId, bindDiscountId, discountNumber, count, 0));

            notifyMyAdapter();
            // Set after the row is added so the onResume that follows skips the reload, and the
            // title switches to save mode.
            isFromAdd = true;
            changeTitle(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Re-applies the six-row height rule (footer 45.5dp) and refreshes the adapter; used after
     * adding or removing a row.
     */
    private void notifyMyAdapter() {
        if(discountGoodsVoList.size()>=6){
            addLayout.setVisibility(View.GONE);
            mListView.getLayoutParams().height = discountGoodsVoList.size() * DensityUtils.dp2px(BindDiscountActivity.this,44.5f);
        }else{
            addLayout.setVisibility(View.VISIBLE);
            mListView.getLayoutParams().height= DensityUtils.dp2px(BindDiscountActivity.this,45.5f)+discountGoodsVoList.size() * DensityUtils.dp2px(BindDiscountActivity.this,44.5f);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the rule object to save from widget state; the style count is parsed as a Short
     * whenever the field has text, whatever the combination type, and null otherwise.
     */
    private void getAllData() {
        Short containStyle = null;
        containStyle = !isEmptyString(containStyleEdit.getCurrVal()) ? Short.valueOf(Short.parseShort(containStyleEdit.getCurrVal())) : null;
        // goodsScope is 2 when the switch is on and 1 when off, the reverse of how initPageData
        // reads it; lastVer goes back as received.
        salesBindDiscountVo = new SalesBindDiscountVo(bindDiscountId, salesId, null, groupType, (short) (isOpen ? 2 : 1), null, lastVer, containStyle);
    }

    /**
     * Saves rule and rows; which says what follows success: 1 = title save, 2 = open the style
     * scope, 3 = open the goods scope. The screen finishes after every successful save.
     */
    private void saveBingRuleTask(final int which) {
        getAllData();
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SALESBINDDISCOUNT_SAVE_URL);
        // The server is told to add or edit from isAddMode alone; a rule saved earlier from this
        // add screen is still sent as "add".
        requestParameter.setParam("operateType", isAddMode ? "add" : "edit");
        try {
            requestParameter.setParam("salesBindDiscountVo",new JSONObject(new Gson().toJson(salesBindDiscountVo)));
            requestParameter.setParam("discountGoodsVoList",new JSONArray(new Gson().toJson(discountGoodsVoList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Token = MD5 of the organization id plus the current milliseconds; the organization's own
        // id is used only in entity model 2 with no shop, otherwise the shop id.
        if(StringUtils.isEmpty(token)){
            String organizationId = RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId();
            token = CommonUtils.MD5(organizationId + String.valueOf(System.currentTimeMillis()));
        }
        requestParameter.setParam("token",token);

        // On success the returned id replaces bindDiscountId so the scope screens get the saved
        // rule; onFail does nothing and the screen stays open.
        asyncHttpPost = new AsyncHttpPost(BindDiscountActivity.this, requestParameter, SaveBindRuleResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                SaveBindRuleResult saveBindRuleResult = (SaveBindRuleResult) result;
                bindDiscountId = saveBindRuleResult.getBindDiscountId();
                // Scope screens opened after a save get mode 0, while the direct links in
                // addListener use mode 1.
                if (which == 2) {
                    Intent newIntent = new Intent(BindDiscountActivity.this, StyleRangeActivity.class);
                    newIntent.putExtra("discountId", bindDiscountId);
                    newIntent.putExtra("discountType", (short) 6);
                    newIntent.putExtra("salesId", salesId);
                    //是否能被编辑
                    newIntent.putExtra("isCanDeal",isCanDeal);
                    //mode 0 为新建， 1 为修改
                    newIntent.putExtra("mode", 0);
                    startActivity(newIntent);
                } else if (which == 3) {
                    if (getLoginMode()) {
                        Intent intent = new Intent(BindDiscountActivity.this, GoodsStyleRangeActivity.class);
                        intent.putExtra("discountId", bindDiscountId);
                        intent.putExtra("salesId", salesId);
                        intent.putExtra("discountType", (short) 6);
                        intent.putExtra("isCanDeal", isCanDeal);
                        //mode 0 为新建， 1 为修改
                        intent.putExtra("mode", 0);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BindDiscountActivity.this, GoodsRangeActivity.class);
                        intent.putExtra("discountId", bindDiscountId);
                        intent.putExtra("salesId", salesId);
                        intent.putExtra("isCanDeal", isCanDeal);
                        //mode 0 为新建， 1 为修改
                        intent.putExtra("mode", 0);
                        intent.putExtra("discountType", (short) 6);
                        startActivity(intent);
                    }
                } else if (which == 1 && isAddMode) {
                    Intent returnIntent = new Intent(BindDiscountActivity.this, MarketingRuleActivity.class);
                    setResult(201512, returnIntent);
                }
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();

    }

    /**
     * Deletes the rule by bindDiscountId and closes the screen only after the server confirms.
     */
    private void delBindRuleTask() {

        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.SALESBINDDISCOUNT_DELETE_URL);
        requestParameter.setParam("bindDiscountId", bindDiscountId);
        asyncHttpPost = new AsyncHttpPost(BindDiscountActivity.this, requestParameter, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Stores the changed widget's current change status in its isChange slot, then in edit mode
     * shows save while any flag is set or a row was just added, and back otherwise.
     */
    @Override
    public void onItemIsChangeListener(View view) {
        switch (view.getId()) {
            case R.id.shop_compound_mode_label:
                isChange[0] = shopMode.getChangeStatus();
                break;
            case R.id.contain_style_number_lable:
                isChange[1] = containStyleEdit.getChangeStatus();
                break;
            case R.id.appoint_scope:
                isChange[2] = shopScope.getChangeStatus();
                break;

            default:
                break;
        }
        if(!isAddMode) {
            if (isHaveChange(isChange) || isFromAdd) {
                changeTitle(true);
            } else {
                changeTitle(false);
            }
        }
    }


    /**
     * Selecting the combination type works in add mode or with edit rights; the dialog items carry
     * their key after a colon, 1 to 3.
     */
    @Override
    public void onItemListClick(ItemEditList item) {
        if (isAddMode || isCanDeal == 1) {
            //选择购买组合方式
            if (item.getId() == R.id.shop_compound_mode_label) {
                final InfoSelectorDialog typeDialog = new InfoSelectorDialog(this, new String[]{"任意购买"
                        + ":1", "必须购买同款" + ":2", "必须购买不同款" + ":3"}, "请选择组合方式", "", shopMode.getCurrVal());
                typeDialog.show();
                typeDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmBtnClick(String data, String key) {
                        shopMode.changeData(data, data);
                        // The key, not the label, becomes groupType, e.g. choosing the third
                        // option sets 3.
                        groupType = Integer.parseInt(key);
                        typeDialog.dismiss();
                        // The style count is shown only when the chosen label equals the third
                        // option's text.
                        if (data.equals("必须购买不同款")) {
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
     * Flips isOpen instead of reading the radio's value, then mirrors it into the radio and shows
     * or hides the scope links.
     */
    @Override
    public void onItemRadioChange(ItemEditRadio item) {
        isOpen = !isOpen;
        shopScope.changeData(isOpen ? "1" : "0");
        if (isOpen) {
            shopScopeLayout.setVisibility(View.VISIBLE);
        } else {
            shopScopeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for the rule rows; it reads isCanDeal and isAddMode from the activity and edits
     * discountGoodsVoList directly.
     */
    class MyAapter extends CommonAdapter<SalesBindDiscountVo.DiscountGoodsVo> {
        public MyAapter(Context context, List<SalesBindDiscountVo.DiscountGoodsVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Shows "buy N" and the rate as a percentage per row; in read-only mode it clears the rate
         * view's compound drawables and attaches no delete action.
         */
        @Override
        public void conver(final ViewHolder holder, final SalesBindDiscountVo.DiscountGoodsVo list) {
            if (list != null) {
                holder.setTextView(R.id.rule_name, "购买" + list.getCount() + "件", "规则名称为空");
                holder.setTextView(R.id.rule_info_and_del, "折扣率：" + list.getRate() + "%", "规则信息为空");
            }
            if (isCanDeal != 1 && !isAddMode) {
                ((TextView) holder.getView(R.id.rule_info_and_del)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.setOnClickListener(R.id.rule_info_and_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final ComfirmDialog comfirmDialog = new ComfirmDialog(BindDiscountActivity.this, "确定删除折扣率设置[" + list.getRate() + "%]吗？");
                        comfirmDialog.show();
                        comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the row at the holder's position from the shared list,
                                // then resizes and refreshes; in edit mode the title switches to
                                // save.
                                discountGoodsVoList.remove(holder.getPosition());
                                notifyMyAdapter();
                                if(!isAddMode) {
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
     * Body layout that BaseTitleActivity inflates for this screen.
     */
    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_bind_discount;
    }
}
