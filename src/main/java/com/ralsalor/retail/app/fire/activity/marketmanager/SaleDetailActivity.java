/*
 * Shows one special-price rule for a single style or goods item, lets the user edit it, and saves
 * or deletes it on the server. The item is chosen by the "isStyle" and "priceId" intent extras. On
 * resume, while nothing is edited, getSaleDetailtask loads the detail into priceInfoVo and
 * priceRuleVo, and initPageData fills the views from them. Each user edit goes through a change,
 * list or radio listener. These update the short flag fields and the isChange array, and isChange
 * decides whether the title bar offers save. Save runs checkData, then getAllData builds a fresh
 * PriceRuleVo, and saveSaleTask posts it. Delete posts only priceId.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.PriceRuleVo;
import com.ralsalor.retail.app.fire.result.PriceInfoVoResult;
import com.ralsalor.retail.app.fire.result.SaleDetailResult;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own list rows, change notifications and radio switches, so every
 * row is registered with this activity as its callback.
 */
public  class SaleDetailActivity extends BaseTitleActivity implements IItemListListener, IItemIsChangeListener,
        IItemRadioChangeListener {
    private ItemEditRadio applyShopSwitch, applyMicroSwitch, vipEnjoy;
    private ItemEditList saleWays, cutWays, startDate, endDate;
    private TextView styleName, styleCode, goodsName, goodsLine, goodsInner, tagPrice, sellPrice;
    private ItemEditText salePriceEt, cutPercente;
    private ViewStub styleLayout, goodsLayout, cutModeLayout, priceModeLayout;
    private LinearLayout styleModeLl, goodsModeLl, cutModeLl, priceModeLl;
    private Button delBtn;
    private InfoSelectorDialog infoChooseDialog;
    /**
     * Server key of the rule being shown; it is sent in the detail, save and delete requests
     * alike.
     */
    private String priceId;
    /**
     * One flag per editable field, indexed 0 to 8 in the order of the switch in
     * onItemIsChangeListener; it is created in initData.
     */
    private boolean[] isChange;
    /**
     * Request token for saving, built once per activity and then reused by every later save from
     * this screen.
     */
    private String token;
    /**
     * Holds only the most recently started request, which is the one onDestroy cancels.
     */
    private AsyncHttpPost asyncHttpPost;

    private DateDialog dateDialog;

    /**
     * Both are filled from the detail response; priceRuleVo is later replaced by the object
     * getAllData builds for saving.
     */
    private PriceInfoVoResult.PriceInfoVo priceInfoVo;
    private PriceRuleVo priceRuleVo;


    /**
     * Chooses between the style and goods endpoints, which detail block is shown and the wording
     * of the delete prompt.
     */
    private boolean isStyle;
    private boolean isSingle;//单门店

    /**
     * These flags hold the values that are sent on save; the radio handlers toggle them between no
     * (0) and yes (1).
     */
    private Short isVipEnjoy = (short)0;
    private Short isDoorShop = (short)1;
    private Short isMircoShop = (short)1;
    private Short saleMethod = (short)1;//1设置折扣率.2设置特价
    /**
     * shopPriceMethod follows the user's price-scheme choice, while oldShopPriceMethod keeps the
     * loaded value so the label can be restored.
     */
    private Short shopPriceMethod = (short)1;
    private Short oldShopPriceMethod = (short)1;
    /**
     * Loaded price and discount text, written back into the hidden field when the sale scheme is
     * switched.
     */
    private String oldPrice = "";
    private String oldPercente = "";
    /**
     * Taken from the loaded rule and passed unchanged into the PriceRuleVo that is saved.
     */
    private Long lastVer;

    /**
     * Short constants compared against the boxed Short fields; a comparison such as saleMethod ==
     * yes unboxes the field, so a null field would throw.
     */
    short yes =1;
    short no =0;
    short yah = 2;



    /**
     * A missing isStyle extra defaults to goods mode.
     */
    @Override
    public void getIntentData() {
        isStyle = getIntent().getBooleanExtra("isStyle", false);
        priceId = getIntent().getStringExtra("priceId");
    }


    /**
     * Records whether the reporting row now differs from its loaded value, then switches the title
     * bar to cancel and save when any flag is set, or back to the plain title when none is.
     */
    @Override
    public void onItemIsChangeListener(View view) {
        switch (view.getId()) {
            case R.id.sale_ways:
                isChange[0] = saleWays.getChangeStatus();
                break;
            case R.id.start_time_layout:
                isChange[1] = startDate.getChangeStatus();
                break;
            case R.id.end_time_layout:
                isChange[2] = endDate.getChangeStatus();
                break;
            case R.id.price_ways_layout:
                isChange[3] = cutWays.getChangeStatus();
                break;
            case R.id.discout_persent_layout:
                isChange[4] = cutPercente.getChangeStatus();
                break;
            case R.id.sale_yuan:
                isChange[5] = salePriceEt.getChangeStatus();
                break;
            case R.id.apply_door_shop:
                isChange[6] = applyShopSwitch.getChangeStatus();
                break;
            case R.id.apply_micro_shop:
                isChange[7] = applyMicroSwitch.getChangeStatus();
                break;
            case R.id.vip_exclusive_enjoy_switch:
                isChange[8] = vipEnjoy.getChangeStatus();
                break;
            default:
                break;

        }

        if (isHaveChange(isChange)) {
            changeTitle();

        }else {
            setBackTitle("特价详情");
        }
    }



    /**
     * Binds the always-present rows. The discount and price rows sit in ViewStubs and are bound
     * later, when showCutMode and showPriceMode first inflate them.
     */
    @Override
    public void findview() {

        applyShopSwitch = (ItemEditRadio) findViewById(R.id.apply_door_shop);
        applyShopSwitch.initLabel("适用实体店","",this);
        // "0" is only a starting value; initPageData overwrites all three switches from the loaded
        // rule.
        applyShopSwitch.initData("0");
        applyShopSwitch.setIsChangeListener(this);

        applyMicroSwitch = (ItemEditRadio) findViewById(R.id.apply_micro_shop);
        applyMicroSwitch.initLabel("适用微店","",this);
        applyMicroSwitch.initData("0");
        applyMicroSwitch.setIsChangeListener(this);

        styleLayout = (ViewStub) findViewById(R.id.style_detail_mode);
        goodsLayout = (ViewStub) findViewById(R.id.goods_detail_mode);

        cutModeLayout = (ViewStub) findViewById(R.id.cut_mode);
        priceModeLayout = (ViewStub) findViewById(R.id.sale_mode);

        tagPrice = (TextView) findViewById(R.id.style_tag_price);
        sellPrice = (TextView) findViewById(R.id.style_sell_price);

        vipEnjoy = (ItemEditRadio) findViewById(R.id.vip_exclusive_enjoy_switch);
        vipEnjoy.initLabel("会员专享", "", this);
        vipEnjoy.initData("0");
        vipEnjoy.setIsChangeListener(this);

        saleWays = (ItemEditList) findViewById(R.id.sale_ways);
        saleWays.initLabel("特价方案", "", true, this);
        saleWays.setIsChangeListener(this);

        startDate = (ItemEditList) findViewById(R.id.start_time_layout);
        // Focusing the start-date row hides the soft keyboard, because its value comes from a date
        // dialog and not from typing.
        startDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
                }
            }
        });
        startDate.initLabel("开始日期", "", this);
        // This placeholder, like the "请选择" that initPageData sets when a date is absent, is
        // treated as "no date" by getAllData.
        startDate.initData("请选择日期", "请选择日期");
        startDate.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        startDate.setIsChangeListener(this);

        endDate = (ItemEditList) findViewById(R.id.end_time_layout);
        endDate.initLabel("结束日期", "", this);
        endDate.initData("请选择日期", "请选择日期");
        endDate.getImg().setImageResource(com.cyterel.lib.R.drawable.ico_next_down);
        endDate.setIsChangeListener(this);

        delBtn = (Button) findViewById(R.id.style_detail_btn);

    }

    /**
     * Resets all change flags before any detail is loaded, and decides whether the tag-price block
     * and the shop and micro-shop switches are shown.
     */
    @Override
    public void initData() {

        // When getLoginMode is false the tag-price rows are hidden; showCutMode hides the
        // price-scheme row in the same case.
        if (!getLoginMode()) {
            findViewById(R.id.tag_price_all_layout).setVisibility(View.GONE);
            findViewById(R.id.tag_price_bottom_line).setVisibility(View.GONE);
        }

        setCommonTitle("特价详情");


        isChange = new boolean[9];
        for (int i = 0; i < isChange.length; i++) {
            isChange[i] = false;
        }

        if(RetailApplication.getEntityModel().intValue() == 1){//单门店
            isSingle = true;
        }

        if(RetailApplication.getEntityModel().intValue() == 1){//单门店
            RetailApplication rt = (RetailApplication)getApplication();
            // A null WeChat status counts as 0, which falls into the set of values that hide both
            // switches.
            Short weChatStatus = rt.getWeChatStatus() == null ? (short)0:rt.getWeChatStatus().shortValue();
            if(weChatStatus.shortValue() == (short)0 ||weChatStatus.shortValue() == (short)1 ||weChatStatus.shortValue() == (short)5){
                applyShopSwitch.setVisibility(View.GONE);
                applyMicroSwitch.setVisibility(View.GONE);
            }else{
                applyShopSwitch.setVisibility(View.VISIBLE);
                applyMicroSwitch.setVisibility(View.VISIBLE);
            }
        }else{//连锁店
            // Outside entity model 1 both switches are always hidden, whatever the WeChat status.
            applyShopSwitch.setVisibility(View.GONE);
            applyMicroSwitch.setVisibility(View.GONE);
        }



    }

    /**
     * The back arrow just closes the screen; changeTitle later replaces this handler once edits
     * exist.
     */
    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        delBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (priceInfoVo == null) {
                    return;
                }
                String msg = "";
                if (isStyle) {
                    // priceInfoVo is set only by the detail request. The dialog text reads it, so
                    // the click is ignored until the detail has loaded.
                    msg = "确定删除特价款式[" + priceInfoVo.getStyleName() + "]吗？";
                } else {
                    msg = "确定删除特价商品[" + priceInfoVo.getGoodsName() + "]吗？";
                }
                final ComfirmDialog comfirmDialog = new ComfirmDialog(SaleDetailActivity.this, msg);
                comfirmDialog.show();
                // The delete request is sent before the dialog is dismissed, and the screen closes
                // only when the server answers with success.
                comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        delStyleRuleTask();
                        comfirmDialog.dismiss();
                    }
                });
            }
        });
    }


    /**
     * Validates only the field of the active scheme, where 2 means special price and anything else
     * means discount rate. The checks run in order: empty, numeric, upper bound, at most two
     * decimals. It returns at the first failure after showing an error and focusing the field. For
     * example, a price of 1000000.01 fails the bound check, 1000000 passes it, and a discount of
     * 100.5 fails while 100 passes.
     */
    private boolean checkData() {
        if (saleMethod == 2) {
            if (isEmptyString(salePriceEt.getCurrVal())) {
                salePriceEt.getEditText().requestFocus();
                new ErrDialog(this, "特价不能为空，请输入！").show();
                return false;
            } else if (!isNumber(salePriceEt.getLblVal().getText().toString())) {
                new ErrDialog(this, "特价格式不正确，请重新输入!").show();
                salePriceEt.getEditText().requestFocus();
                return false;
            } else if (Float.parseFloat(salePriceEt.getLblVal().getText().toString().trim()) > 1000000) {
                new ErrDialog(this, "特价整数部分不能超过6位，请重新输入!").show();
                salePriceEt.getEditText().requestFocus();
                return false;
            } else if (isTwoSmall(salePriceEt.getCurrVal())) {
                new ErrDialog(this, "特价小数部分不能超过2位，请重新输入!").show();
                salePriceEt.getEditText().requestFocus();
                return false;
            }
        } else {
            if (isEmptyString(cutPercente.getCurrVal())) {
                cutPercente.getEditText().requestFocus();
                new ErrDialog(this, "折扣率不能为空，请输入！").show();
                return false;
            } else if (!isNumber(cutPercente.getLblVal().getText().toString())) {
                new ErrDialog(this, "折扣率格式不正确，请重新输入!").show();
                cutPercente.getEditText().requestFocus();
                return false;
            } else if (Float.parseFloat(cutPercente.getLblVal().getText().toString().trim()) > 100) {
                new ErrDialog(this, "折扣率不能超过100，请重新输入!").show();
                cutPercente.getEditText().requestFocus();
                return false;
            } else if (isTwoSmall(cutPercente.getCurrVal())) {
                new ErrDialog(this, "折扣率小数部分不能超过2位，请重新输入!").show();
                cutPercente.getEditText().requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Accepts whatever BigDecimal can parse after trimming, including exponent forms such as
     * "1E2", which Float.parseFloat in checkData also accepts.
     */
    private boolean isNumber(String s) {
        try {
            new BigDecimal(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Swaps the title bar into edit mode. Save runs only when checkData passes, and cancel leaves
     * without saving.
     */
    private void changeTitle() {
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("保存", R.drawable.comfrom_gougou);
        getTitleRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(checkData()){
                    saveSaleTask();
                }
            }
        });

        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    // status 1 opens the start-date picker, anything else the end-date picker
    private void showDateDialog(final ItemEditList list, int status) {
        if (status == 1) {
            dateDialog = new DateDialog(this, "startData");
            dateDialog.show();
        } else {
            dateDialog = new DateDialog(this, "endDate");
            dateDialog.show();
        }
        // Opens the picker on the row's current value; only confirm writes the chosen date back,
        // and changeData on the row then reports the change through onItemIsChangeListener.
        dateDialog.updateDays(list.getCurrVal());

        dateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                list.changeData(dateDialog.getCurrentData(), dateDialog.getCurrentData());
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

    /**
     * Inflates the stub on first use only, but refreshes the texts on every call, so priceInfoVo
     * must already be loaded.
     */
    private void showStyleDetailMode(boolean show) {
        if (styleModeLl == null) {
            styleModeLl = (LinearLayout) styleLayout.inflate();
            styleName = (TextView) styleModeLl.findViewById(R.id.style_name);
            styleCode = (TextView) styleModeLl.findViewById(R.id.style_code);
        }
        // Empty fields show a fixed placeholder text instead of a blank label.
        styleName.setText(!isEmptyString(priceInfoVo.getStyleName()) ? priceInfoVo.getStyleName() : "款式名称为空");
        styleCode.setText(!isEmptyString(priceInfoVo.getStyleCode()) ? priceInfoVo.getStyleCode() : "款号为空");

        if (show) {
            styleModeLl.setVisibility(View.VISIBLE);
        }else {
            styleModeLl.setVisibility(View.GONE);
        }

    }

    /**
     * Same pattern as the style block: inflate once, refill from priceInfoVo on every call, and
     * show a placeholder for empty values.
     */
    private void showGoodsDetailMode(boolean show) {
        if (goodsModeLl == null) {
            goodsModeLl = (LinearLayout) goodsLayout.inflate();
            goodsName = (TextView) goodsModeLl.findViewById(R.id.goods_name);
            goodsLine = (TextView) goodsModeLl.findViewById(R.id.goods_line_code);
            goodsInner = (TextView) goodsModeLl.findViewById(R.id.goods_inner_code);
        }
        goodsName.setText(!isEmptyString(priceInfoVo.getGoodsName()) ? priceInfoVo.getGoodsName() : "商品名称为空");
        goodsLine.setText(!isEmptyString(priceInfoVo.getBarCode()) ? priceInfoVo.getBarCode() : "条形码为空");
        goodsInner.setText(!isEmptyString(priceInfoVo.getInnerCode()) ? priceInfoVo.getInnerCode() : "店内为空");

        if (show) {
            goodsModeLl.setVisibility(View.VISIBLE);
        }else {
            goodsModeLl.setVisibility(View.GONE);
        }

    }

    /**
     * Inflation and the row setup happen only once. Because initPageData always calls this, even
     * with false, cutWays and cutPercente exist after the first load.
     */
    private void showCutMode(boolean show) {
        if (cutModeLl == null) {
            cutModeLl = (LinearLayout) cutModeLayout.inflate();
            cutWays = (ItemEditList) cutModeLl.findViewById(R.id.price_ways_layout);
            cutWays.setIsChangeListener(this);
            cutWays.initLabel("价格方案", "", true, this, 1);
            // The price-scheme choice is offered only when getLoginMode is true.
            if (getLoginMode()) {
                cutWays.setVisibility(View.VISIBLE);
            }else {
                cutWays.setVisibility(View.GONE);
            }
            cutPercente = (ItemEditText) cutModeLl.findViewById(R.id.discout_persent_layout);
            cutPercente.setIsChangeListener(this);
            cutPercente.initLabel("折扣率(%)", "", true, 8194, false);
            cutPercente.setMaxLength(6);
        }
        if (show) {
            cutModeLl.setVisibility(View.VISIBLE);
        }else {
            cutModeLl.setVisibility(View.GONE);
        }

    }

    /**
     * The stub is inflated once, but the price row is looked up and re-initialised on every call.
     */
    private void showPriceMode(boolean show) {
        if (priceModeLl == null) {
            priceModeLl = (LinearLayout) priceModeLayout.inflate();
        }
        salePriceEt = (ItemEditText) priceModeLl.findViewById(R.id.sale_yuan);
        salePriceEt.setIsChangeListener(this);
        salePriceEt.initLabel("特价(元)", "", true, 8194, false);
        salePriceEt.setMaxLength(9);
        if (show) {
            priceModeLl.setVisibility(View.VISIBLE);
        }else {
            priceModeLl.setVisibility(View.GONE);
        }
    }

    /******************************** 以下是网络请求*****************************/

    private void initPageData() {
        // Exactly one of the two detail blocks is visible, depending on isStyle.
        showStyleDetailMode(isStyle);
        showGoodsDetailMode(!isStyle);
        // A missing scheme defaults to 1, the discount rate. Both scheme blocks are inflated here,
        // and only the chosen one is shown.
        saleMethod = priceRuleVo.getSaleScheme() != null ? priceRuleVo.getSaleScheme() : yes;
        saleWays.initData(saleMethod == yes ?"设置折扣率" : "设置特价",saleMethod == yes ? "设置折扣率":"设置特价");
        if (saleMethod == yes) {
            showCutMode(true);
            showPriceMode(false);
        }else {
            showCutMode(false);
            showPriceMode(true);
        }

        // A null price sets null text, which leaves the label empty.
        tagPrice.setText(priceInfoVo.getHangTagPrice() != null ? priceInfoVo.getHangTagPrice()+"":null);
        sellPrice.setText(priceInfoVo.getRetailPrice() != null ? priceInfoVo.getRetailPrice()+"":null);

        // Server nulls fall back to: member-only off, door shop on, micro shop on, price scheme 1.
        isVipEnjoy = priceRuleVo.getIsMember() != null ? priceRuleVo.getIsMember() : no;//会员专享
        isDoorShop = priceRuleVo.getIsShop() != null ? priceRuleVo.getIsShop() : yes;//门店商品
        applyShopSwitch.initData(isDoorShop+"");
        isMircoShop = priceRuleVo.getIsWeiXin() != null ? priceRuleVo.getIsWeiXin() : yes;//微店商品
        applyMicroSwitch.initData(isMircoShop+"");
        shopPriceMethod = priceRuleVo.getShopPriceScheme() != null ?  priceRuleVo.getShopPriceScheme() : yes;//价格方案
        oldShopPriceMethod = priceRuleVo.getShopPriceScheme() != null ?  priceRuleVo.getShopPriceScheme() : yes;//价格方案
        vipEnjoy.initData(isVipEnjoy+"");
        // Both scheme blocks were inflated above, so these checks pass after a load, and both
        // fields hold loaded values even when hidden.
        if (cutWays != null && cutPercente != null) {//折扣率方案
            cutWays.initData(oldShopPriceMethod == yes ? "在零售价基础上打折" : "在吊牌价基础上打折",oldShopPriceMethod != yes ? "在吊牌价基础上打折" : "在零售价基础上打折");

            // A missing rate or price shows as "0.00", and that text is also what a later scheme
            // switch restores.
            oldPercente = priceRuleVo.getDiscountRate() != null ? priceRuleVo.getDiscountRate()+"":"0.00";//打折是多少
            cutPercente.initData(oldPercente);
        }
        if (salePriceEt != null) {//设置特价多少
            oldPrice = priceRuleVo.getSalePrice() != null ? priceRuleVo.getSalePrice()+"" :"0.00";
            salePriceEt.initData(oldPrice);
        }

        // Dates are shown as day-only text; getAllData appends the time of day when reading them
        // back.
        String data = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(data);
        startDate.initData(priceRuleVo.getStartTime() != null ? sdf.format(priceRuleVo.getStartTime()) : "请选择",priceRuleVo.getStartTime() != null ? sdf.format(priceRuleVo.getStartTime()) : "请选择");
        endDate.initData(priceRuleVo.getEndTime() != null ? sdf.format(priceRuleVo.getEndTime()) : "请选择",priceRuleVo.getEndTime() != null ? sdf.format(priceRuleVo.getEndTime()) : "请选择");

    }

    /**
     * Fetches the rule from the style or goods detail endpoint. On success it stores both value
     * objects and lastVer, then redraws the page with initPageData.
     */
    private void getSaleDetailtask() {
        RequestParameter requestParameter = new RequestParameter(true);
        if (isStyle) {
            requestParameter.setUrl(Constants.SALESPRICE_STYLESDETAIL_URL);
        } else {
            requestParameter.setUrl(Constants.SALESPRICE_GOODSDETAIL_URL);
        }

        requestParameter.setParam("priceId", priceId);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, SaleDetailResult.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object o) {
                SaleDetailResult result = (SaleDetailResult) o;
                priceInfoVo = result.getPriceInfoVo();
                priceRuleVo = result.getPriceRuleVo();
                // lastVer is read right after the response arrives, so a response without a rule
                // object would fail here before the page is drawn.
                lastVer = priceRuleVo.getLastVer();
                initPageData();
            }

            @Override
            public void onFail(Exception exception) {

            }
        });
        asyncHttpPost.execute();


    }

    /**
     * Builds the rule to save from the flag fields and the visible inputs. Only the active
     * scheme's value is set, and the other stays null. For example, discount "85" gives
     * discountRate 85 and salePrice null.
     */
    private void getAllData() throws ParseException {
        BigDecimal discountRate = null;
        BigDecimal salePrice= null;
        Long startDateTime = null;
        Long endDateTime= null;
        // Relies on checkData having passed, so the BigDecimal parse does not fail on the active
        // field.
        if(saleMethod == yes){
            if(!isEmptyString(cutPercente.getCurrVal())){
                discountRate = new BigDecimal(cutPercente.getLblVal().getText().toString().trim());
            }
        }else{
            if(!isEmptyString(salePriceEt.getCurrVal())){
                salePrice = new BigDecimal(salePriceEt.getLblVal().getText().toString().trim());
            }

        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Any of the three "no date" texts leaves the time null. A start date is taken from the
        // start of that day.
        if(!startDate.getCurrVal().equals("请选择日期")&& !startDate.getCurrVal().equals("请选择")&& !startDate.getCurrVal().equals("")){
            Date date = sdf.parse(startDate.getCurrVal() + " 00:00:00");
            startDateTime = date.getTime();
        }
        if(!endDate.getCurrVal().equals("请选择日期")&& !endDate.getCurrVal().equals("请选择")&& !endDate.getCurrVal().equals("")){
            // The end date is set to the last second of its day, so the rule covers the whole end
            // day.
            Date endDate = sdf.parse(this.endDate.getCurrVal() + " 23:59:59");
            endDateTime = endDate.getTime();
        }


        // Replaces the loaded rule object, so a save after a failed request sends the latest
        // inputs again.
        priceRuleVo = new PriceRuleVo(priceId,isVipEnjoy,isDoorShop,isMircoShop,saleMethod,shopPriceMethod,discountRate,salePrice,startDateTime,endDateTime,lastVer);
    }

    /**
     * A date that cannot be parsed stops the save with an error dialog before any request is
     * built.
     */
    private void saveSaleTask() {
        try {
            getAllData();
        } catch (ParseException e) {
            e.printStackTrace();
            new ErrDialog(this, "日期格式不正确，请重新选择!").show();
            return;
        }

        RequestParameter requestParameter = new RequestParameter(true);
        if (isStyle) {
            requestParameter.setUrl(Constants.SALESPRICE_SAVESTYLES_URL);
        } else {
            requestParameter.setUrl(Constants.SALESPRICE_SAVEGOODS_URL);
        }
        requestParameter.setParam("operateType", "edit");
        // The single priceId is wrapped in a one-element list and serialised by Gson into a JSON
        // array, under the style or goods key.
        requestParameter.setParam("shopFlag", null);

        List<String> list = new ArrayList<>();
        list.add(priceId);
        try {
            if (isStyle) {
                requestParameter.setParam("styleIdList", new JSONArray(new Gson().toJson(list)));
            } else {
                requestParameter.setParam("goodsIdList", new JSONArray(new Gson().toJson(list)));
            }
            // The whole rule, including lastVer and the null fields of the inactive scheme, goes
            // through Gson into a JSONObject.
            requestParameter.setParam("priceRuleVo", new JSONObject(new Gson().toJson(priceRuleVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the shop id in entity model 1, or in model 2 when a shop is set; otherwise it uses
        // the organisation id.
        String orgid;
        if(RetailApplication.getEntityModel().intValue() == 1 ||
                (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getShopVo() != null)){
            orgid = RetailApplication.getShopVo().getShopId();
        }else{
            orgid = RetailApplication.getOrganizationVo().getId();
        }
        // The token is MD5 of the org id and the current milliseconds. It is created only when
        // empty, so a retry sends the same token.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(orgid + String.valueOf(System.currentTimeMillis())) : token;

        requestParameter.setParam("token", token);
        // Success closes the screen without setting a result.
        asyncHttpPost = new AsyncHttpPost(SaleDetailActivity.this, requestParameter, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object o) {
                finish();
            }

            @Override
            public void onFail(Exception exception) {

            }
        });
        asyncHttpPost.execute();

    }

    /**
     * Deletes the rule by priceId through the style or goods delete endpoint.
     */
    private void delStyleRuleTask() {
        RequestParameter requestParameter = new RequestParameter(true);
        if (isStyle) {
            requestParameter.setUrl(Constants.SALESPRICE_DELETESTYLE_URL);
        } else {
            requestParameter.setUrl(Constants.SALESPRICE_DELETEGOOD_URL);
        }
        requestParameter.setParam("priceId", priceId);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object o) {
                Intent intent = new Intent();
                // This result code is delivered to the calling activity through onActivityResult.
                setResult(2016111, intent);
                finish();
            }

            @Override
            public void onFail(Exception exception) {

            }
        });
        asyncHttpPost.execute();

    }

    /********************************************** 以上是网络请求 *****************************/

    @Override
    protected void onResume() {
        // The detail is fetched on resume while no field has pending edits, so returning to this
        // screen keeps unsaved edits.
        super.onResume();
        if (!isHaveChange(isChange)) {
            getSaleDetailtask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last request so its callback does not run against a finished activity.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    /**
     * The "label:id" entries pair each display text with a numeric id, and the callback's id
     * becomes the new scheme value.
     */
    @Override
    public void onItemListClick(ItemEditList view) {
        switch (view.getId()) {
            case R.id.sale_ways:
                infoChooseDialog = new InfoSelectorDialog(SaleDetailActivity.this,
                        new String[] { "设置折扣率:1", "设置特价:2" }, "选择特价方案", "", saleWays.getCurrVal());
                infoChooseDialog.show();
                infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String selected, String id) {
                        saleWays.changeData(selected, selected);
                        // The Short constructor throws NumberFormatException if the id is not
                        // numeric.
                        saleMethod = new Short(id);
                        // Switching scheme restores the hidden field to its loaded text, so that
                        // only the visible field carries edits.
                        if(selected.equals("设置折扣率")){
                            showCutMode(true);
                            showPriceMode(false);
                            salePriceEt.initData(oldPrice);
                        }else if(selected.equals("设置特价")){
                            showCutMode(false);
                            showPriceMode(true);
                            // The discount rate and the price-scheme label return to their loaded
                            // values; shopPriceMethod itself keeps its last choice.
                            cutPercente.initData(oldPercente);
                            cutWays.initData(oldShopPriceMethod == yes ? "在零售价基础上打折" : "在吊牌价基础上打折",oldShopPriceMethod != yes ? "在吊牌价基础上打折" : "在零售价基础上打折");
                        }

                    }
                });
                break;
            case R.id.start_time_layout:
                showDateDialog(startDate, 1);
                break;
            case R.id.end_time_layout:
                showDateDialog(endDate, 2);
                break;
            case R.id.price_ways_layout:
                infoChooseDialog = new InfoSelectorDialog(SaleDetailActivity.this,
                        new String[] { "在零售价基础上打折:1", "在吊牌价基础上打折:2" }, "门店价格方案", "", cutWays.getCurrVal());
                infoChooseDialog.show();
                infoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmBtnClick(String selected, String id) {
                        cutWays.changeData(selected, selected);
                        // Only shopPriceMethod changes; oldShopPriceMethod keeps the loaded value
                        // so the label can be restored.
                        shopPriceMethod = new Short(id);
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Each switch flips its flag, where 0 becomes 1 and any other value becomes 0, and pushes the
     * new value into the view as text.
     */
    @Override
    public void onItemRadioChange(ItemEditRadio view) {
        switch (view.getId()) {
            case R.id.apply_door_shop://是否适用门店商品
                isDoorShop = isDoorShop == no ? yes : no;
                applyShopSwitch.changeData(""+isDoorShop);
                break;
            case R.id.apply_micro_shop://是否适用微店
                isMircoShop = isMircoShop == no ? yes : no;
                applyMicroSwitch.changeData(""+isMircoShop);
                break;
            case R.id.vip_exclusive_enjoy_switch://是否会员专享
                isVipEnjoy = isVipEnjoy == no ? yes : no;
                vipEnjoy.changeData(isVipEnjoy+"");
                break;
            default:
                break;
        }

    }

    /**
     * The layout must contain every view id looked up in findview and in the stub inflaters.
     */
    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_sale_detail;
    }
}
