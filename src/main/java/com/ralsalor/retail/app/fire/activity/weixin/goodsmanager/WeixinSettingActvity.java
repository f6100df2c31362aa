/*
 * Lets a user view and edit a micro-shop's basic settings and save them back to the server.
 * onCreate sets up the widgets, then getWeishopSet loads a MicroBasicSetVoResult; getValue copies
 * its entries into string fields and initInfo shows them on screen, filling in defaults. Radio
 * toggles, list dialogs and the warehouse picker change those fields, which also hold the widgets'
 * state. The title bar's right button runs init, which writes the widget values back into the
 * loaded result and rebuilds mDataList. After an optional confirmation, SaveweishopSet posts that
 * list and finishes with result code 201.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditNumberView;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.member.data.MicroBasicSetVo;
import com.ralsalor.retail.app.fire.result.MicroBasicSetVoResult;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.weixin.SelectWarehouseActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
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

/**
 * Serves as both the list-click and radio-change listener: each widget is given "this" in
 * initLabel, so its clicks come back to onItemListClick or onItemRadioChange.
 */
public class WeixinSettingActvity extends TitleActivity implements IItemListListener, IItemRadioChangeListener {

    private ItemEditRadio mStartWeishopWarehouseRadio;
    private ItemEditNumberView mWxShopSalePercentEdit;      // 销售比例
    private ItemEditList mWxShopSaleStrategyList;           // 销售策略
    private ItemEditText mWeidianName;

    private ItemEditRadio mAllowReturnRadio;
    private ItemEditRadio mStartMemberPayRadio;

    private ItemEditRadio mStartPayOnDeliverRadio;
    private ItemEditList mAutoReceivingEditlist;

    private ItemEditRadio mStartIntegralExchangeRadio;
    private ItemEditList mIntegralExchangeStorehouseEditlist;
    private ScrollView mScrollView;


    /**
     * Shop name as loaded; SaveweishopSet compares against it to decide whether to send a new
     * name.
     */
    private String mMicroShopName;
    /**
     * Exchange warehouse id and name are set only from the picker result and are cleared when
     * point exchange is turned off.
     */
    private String warehouseId;
    private String wareHouseName;
    /**
     * Built on the first save attempt and then reused, so repeated saves send the same token.
     */
    private String token;
    private InfoSelectorDialog mInfoChooseDialog;
    /**
     * Stays null until the load succeeds; init edits its entries in place before each save.
     */
    private MicroBasicSetVoResult mMicroBasicSetVoResult;
    private String mSalePercent;
    private String mConvert;
    private String mAutoconfirm;
    private String mPaydelivery;
    /**
     * Assigned only in initInfo ("0" when the server sent no point-exchange entry), and returned
     * to the caller in the result bundle.
     */
    private String mVirtualStore;
    private String mAllowReturn;
    /**
     * Current independent-stock flag, "1" on and "2" off; mWeishopcol keeps the loaded value so a
     * change can be detected on save.
     */
    private String weishopcol;
    private String mMemberPay;
    private String mWeishopcol;
    /**
     * Each entry is a label and a code joined by a colon; this activity splits on the colon and
     * shows only the label part.
     */
    private final String[] strategys = new String[]{"自定义数量:1", "按实际库存占比:2"};
    /**
     * Rebuilt by init on every save in a fixed order; entries can be null when the server omitted
     * them.
     */
    private List<MicroBasicSetVo> mDataList = new ArrayList<MicroBasicSetVo>();
    /**
     * Current strategy code and the loaded one; when they differ, saving asks for confirmation
     * first.
     */
    private String mSaleStrategy = "1";
    private String mSaleStrategyOrignal = "1";

    /**
     * Replaced by each new request, whether load or save.
     */
    private AsyncHttpPost mAsyncHttpPost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixinshop_basic_setting);
        // The title bar is set first, then views are found before initView labels them; the
        // request goes last so its callback finds every widget ready.
        setTitleBar();
        findview();
        initView();
        getWeishopSet();
    }

    public void findview() {
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mStartWeishopWarehouseRadio = (ItemEditRadio) findViewById(R.id.start_weishop_warehouse_radio);//开启微店独立库存
        // Every item gets the same change listener from getItemChangeListener.
        mStartWeishopWarehouseRadio.setIsChangeListener(getItemChangeListener());

        mWxShopSaleStrategyList = (ItemEditList) findViewById(R.id.wx_shop_sale_strategy_list); // 销售策略
        mWxShopSaleStrategyList.setIsChangeListener(getItemChangeListener());
        mWxShopSaleStrategyList.setViewChild();
        mWxShopSalePercentEdit = (ItemEditNumberView) findViewById(R.id.wx_shop_sale_percent_edit); // 销售比例
        mWxShopSalePercentEdit.initLabel(getString(R.string.wechat_shop_sale_count_percent), getString(R.string.wechat_shop_sale_count_percent_memo),
                true, 2, false, false, 3);
        mWxShopSalePercentEdit.setIsChangeListener(getItemChangeListener());
        mWeidianName = (ItemEditText) findViewById(R.id.weidian_name);
        // The shop name is capped at 50 characters.
        mWeidianName.setMaxLength(50);
        mWeidianName.setIsChangeListener(getItemChangeListener());
        mWeidianName.initLabel(getString(R.string.wechat_shop_name_title), "", false, 1);

        mAutoReceivingEditlist = (ItemEditList) findViewById(R.id.auto_receiving_editlist);//自动收货时间
        mAutoReceivingEditlist.setIsChangeListener(getItemChangeListener());

        mAllowReturnRadio = (ItemEditRadio) findViewById(R.id.allow_returns_radio);
        mAllowReturnRadio.setIsChangeListener(getItemChangeListener());

        mStartPayOnDeliverRadio = (ItemEditRadio) findViewById(R.id.start_pay_on_delivery_radio);
        mStartPayOnDeliverRadio.setIsChangeListener(getItemChangeListener());

        mStartMemberPayRadio = (ItemEditRadio) findViewById(R.id.start_member_pay_radio);//支持会员卡付款
        mStartMemberPayRadio.setIsChangeListener(getItemChangeListener());

        mStartIntegralExchangeRadio = (ItemEditRadio) findViewById(R.id.start_integral_exchange_radio);//支持积分换购
        mStartIntegralExchangeRadio.setIsChangeListener(getItemChangeListener());
        mIntegralExchangeStorehouseEditlist = (ItemEditList) findViewById(R.id.integral_exchange_storehouse_editlist);
        // The warehouse row opens another screen, so it shows a right arrow instead of the default
        // icon.
        mIntegralExchangeStorehouseEditlist.getImg().setImageResource(R.drawable.arrow_right);
        mIntegralExchangeStorehouseEditlist.setIsChangeListener(getItemChangeListener());

    }

    private void initView() {
        // && binds tighter than ||, so cash on delivery is shown for entity model 1, or for model
        // 2 only when a shop is present; otherwise the row is hidden.
        if (RetailApplication.getEntityModel() == 1 || RetailApplication
                .getEntityModel() == 2 && RetailApplication.getShopVo() != null) {
            mStartPayOnDeliverRadio.setVisibility(View.VISIBLE);
            mStartPayOnDeliverRadio.initLabel(getString(R.string.wechat_shop_cash_on_delivery),
                    getString(R.string.wechat_shop_cash_on_delivery_memo), this);
        } else {
            mStartPayOnDeliverRadio.setVisibility(View.GONE);
        }
        mStartWeishopWarehouseRadio.initLabel(getString(R.string.wechat_shop_sale_count_judge),
                        getString(R.string.wechat_shop_sale_count_judge_memo), this);
        mWxShopSaleStrategyList.initLabel(getString(R.string.wechat_shop_sale_count_strategy),
                getString(R.string.wechat_shop_sale_count_strategy_memo2), true, this);
        // Before any data arrives, the strategy row shows the label of the first entry ("自定义数量"),
        // with the label also used as its value.
        String[] strs = strategys[0].split(":");
        mWxShopSaleStrategyList.initData(strs[0], strs[0]);
        mWxShopSalePercentEdit.initData(this.getString(R.string.edit_text_is_100));
        mWxShopSalePercentEdit.setViewChild();

        mAutoReceivingEditlist.initLabel(getString(R.string.wechat_shop_auto_confirm_delivery),
                getString(R.string.wechat_shop_auto_confirm_delivery_memo), true, this);

        mAllowReturnRadio.initLabel(getString(R.string.wechat_shop_allow_return),
                getString(R.string.wechat_shop_allow_return_memo), this);

        mStartMemberPayRadio.initLabel(getString(R.string.wechat_shop_start_member_pay),
                getString(R.string.wechat_shop_start_member_pay_memo), this);

        mStartIntegralExchangeRadio.initLabel(getString(R.string.wechat_shop_start_integral_exchange),
                getString(R.string.wechat_shop_start_integral_exchange_memo), this);

        mIntegralExchangeStorehouseEditlist.initLabel(getString(R.string.exchange_storage),
                getString(R.string.wechat_shop_integral_exchange_storehouse), true, this);
        // Starts with a placeholder label and an empty value until a warehouse is picked.
        mIntegralExchangeStorehouseEditlist.initData(getString(R.string.please_select), "");
    }

    private void getValue(MicroBasicSetVoResult microBasicSetVoResult) {
        // A null result leaves every field untouched, so initInfo falls back to its defaults.
        if (microBasicSetVoResult != null) {
            mMicroShopName = microBasicSetVoResult.getMicroName();
            mWeidianName.initData(mMicroShopName);
            // Both copies get the loaded value: weishopcol changes with the radio, while
            // mWeishopcol stays as the baseline.
            MicroBasicSetVo vo1 = microBasicSetVoResult.getStartVirturlStockVo();
            if (vo1 != null) {
                String value = vo1.getValue();
                weishopcol = value;
                mWeishopcol = value;
            }
            // Setting both strategy fields here makes them equal, so only a later dialog choice
            // can trigger the strategy warning.
            MicroBasicSetVo vo2 = microBasicSetVoResult.getSalesQuantitySettingStrategyVo();
            if (vo2 != null) {
                String value = vo2.getValue();
                mSaleStrategy = value;
                mSaleStrategyOrignal = mSaleStrategy;
            }
            MicroBasicSetVo vo3 = microBasicSetVoResult.getSalesProportionVo();
            if (vo3 != null) {
                mSalePercent = vo3.getValue();
            }
            MicroBasicSetVo vo4 = microBasicSetVoResult.getAllowReturnGoodVo();
            if (vo4 != null) {
                mAllowReturn = vo4.getValue();
            }
            MicroBasicSetVo vo5 = microBasicSetVoResult.getStartMemberCardPayVo();
            if (vo5 != null) {
                mMemberPay = vo5.getValue();
            }
            MicroBasicSetVo vo6 = microBasicSetVoResult.getStartIntegralConvertVo();
            if (vo6 != null) {
                mConvert = vo6.getValue();
            }
            MicroBasicSetVo vo7 = microBasicSetVoResult.getStartCashOnThingVo();
            if (vo7 != null) {
                mPaydelivery = vo7.getValue();
            }
            MicroBasicSetVo vo8 = microBasicSetVoResult.getAutoConfirmGoodVo();
            if (vo8 != null) {
                mAutoconfirm = vo8.getValue();
            }
        }
    }

    /**
     * Pushes the loaded values into the widgets, using these defaults when the server sent none:
     * stock "2", return "2", member pay "1", delivery "2", exchange "0" and auto-confirm "7" days.
     */
    private void initInfo() {
        if (weishopcol != null) {
            mStartWeishopWarehouseRadio.initData(weishopcol);
        } else {
            weishopcol = "2";
            mStartWeishopWarehouseRadio.initData("2");
        }
        // Reads back from the radio just initialised, so the strategy rows show only when
        // independent stock is "1".
        if ("1".equals(mStartWeishopWarehouseRadio.getCurrVal())) {
            setStrategysVisiable();
        } else {
            mWxShopSaleStrategyList.setVisibility(View.GONE);
            mWxShopSalePercentEdit.setVisibility(View.GONE);
        }

        if (mAllowReturn == null)
            mAllowReturn = "2";
        mAllowReturnRadio.initData(mAllowReturn);

        // The default "1" is only shown on the radio; mMemberPay stays null, and the saved value
        // is read from the radio in init.
        if (mMemberPay != null) {
            mStartMemberPayRadio.initData(mMemberPay);
        } else {
            mStartMemberPayRadio.initData("1");
        }

        if (mPaydelivery == null) {
            mPaydelivery = "2";
        }
        mStartPayOnDeliverRadio.initData(mPaydelivery);

        if (mConvert != null) {
            mStartIntegralExchangeRadio.initData(mConvert);
            if (mConvert.equals("1")) {
                // The saved warehouse name is restored only when exchange is on, the entity model
                // is not 1, and a name is already held.
                if (RetailApplication.getEntityModel() != 1) {
                    if (wareHouseName != null) {
                        mIntegralExchangeStorehouseEditlist.initData(wareHouseName, wareHouseName);
                    }
                }
            } else {
                // Exchange is off, so any held warehouse is dropped and will not be sent.
                warehouseId = null;
                wareHouseName = null;
            }
        } else {
            mStartIntegralExchangeRadio.initData("0");
            // Missing exchange setting becomes "0"; the first toggle then turns it to "1", because
            // anything other than "1" toggles to "1".
            mVirtualStore = mConvert = "0";
        }
        if (mAutoconfirm != null) {
            mAutoReceivingEditlist.initData(mAutoconfirm, mAutoconfirm);
        } else {
            // Auto-confirm defaults to 7 days, both as the label and as the value.
            mAutoconfirm = "7";
            mAutoReceivingEditlist.initData("7", "7");
        }
    }

    private void setTitleBar() {
        setTitleText(getString(R.string.wechat_shop_set));
        showBackbtn();
        // Save flow: init must succeed, then a confirmation is shown if the stock flag changed,
        // else if the strategy changed, else the settings are saved directly.
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // init returns false before the load succeeds or when validation fails, so the
                // button then does nothing beyond any error dialog.
                if (init()) {
                    // If the server sent no stock entry, mWeishopcol is null and weishopcol was
                    // defaulted to "2", so this compare counts as a change and the tip is shown.
                    if (weishopcol != null && !weishopcol.equals(mWeishopcol)) {
                        DialogUtils.showOpInfoCancel(WeixinSettingActvity.this,
                                getString(R.string.confirm),
                                getString(R.string.cancel),
                                getResources().getString(R.string.weixin_setting_tip),
                                new IDialogConfirmCallBack() {
                                    @Override
                                    public void dialogCallBack(String tag, Object... obj) {
                                        if (tag != null && getString(R.string.confirm).equals(tag)) {
                                            // init runs again after confirmation, so mDataList
                                            // reflects the widgets at that moment before the save.
                                            if (init()) {
                                                SaveweishopSet();
                                            }
                                        }
                                    }
                                });
                    } else if (mSaleStrategy != null && !mSaleStrategy.equals(mSaleStrategyOrignal)) {
                        // Only reached when the stock flag is unchanged; a strategy change gets
                        // its own tip text.
                        DialogUtils.showOpInfoCancel(WeixinSettingActvity.this,
                                getString(R.string.confirm),
                                getString(R.string.cancel),
                                getResources().getString(R.string.weixin_setting_tip2),
                                new IDialogConfirmCallBack() {
                                    @Override
                                    public void dialogCallBack(String tag, Object... obj) {
                                        if (tag != null && getString(R.string.confirm).equals(tag)) {
                                            if (init()) {
                                                SaveweishopSet();
                                            }
                                        }
                                    }
                                });
                    } else {
                        // No sensitive change was made, so the save goes ahead without a prompt.
                        SaveweishopSet();
                    }
                }
            }
        });
    }

    /**
     * Shows the strategy row and sets it up for the current code: "2" shows the ratio field with a
     * red hint, any other code hides it.
     */
    private void setStrategysVisiable() {
        mWxShopSaleStrategyList.setVisibility(View.VISIBLE);
        if ("2".equals(mSaleStrategy)) {
            String[] strs = strategys[1].split(":");
            mWxShopSaleStrategyList.initData(strs[0], strs[0]);
            mWxShopSaleStrategyList.initLabel(getString(R.string.wechat_shop_sale_count_strategy),
                    getString(R.string.wechat_shop_sale_count_strategy_memo1), true, this);
            mWxShopSaleStrategyList.getLblHit().setHintTextColor(getResources().getColor(R.color.red_normal));
            mWxShopSalePercentEdit.setVisibility(View.VISIBLE);
            // With no loaded ratio, the field starts at 100.
            mWxShopSalePercentEdit.initData(mSalePercent == null ? "100" : mSalePercent);
        } else {
            String[] strs = strategys[0].split(":");
            mWxShopSaleStrategyList.initData(strs[0], strs[0]);
            mWxShopSaleStrategyList.getLblHit().setHintTextColor(getResources().getColor(R.color.hit_color));
            mWxShopSaleStrategyList.initLabel(getString(R.string.wechat_shop_sale_count_strategy),
                    getString(R.string.wechat_shop_sale_count_strategy_memo2), true, this);
            mWxShopSalePercentEdit.setVisibility(View.GONE);
        }
    }

    private boolean init() {
        // Nothing is loaded yet, so there is nothing to fill or send.
        if (mMicroBasicSetVoResult == null) {
            return false;
        }
        if (mMicroBasicSetVoResult.getStartVirturlStockVo() != null) {
            // Entries the server omitted stay null here and are skipped, except ratio and
            // strategy, which are created below.
            mMicroBasicSetVoResult.getStartVirturlStockVo().setValue(mStartWeishopWarehouseRadio.getCurrVal());
        }
        // Ratio and strategy are written only with independent stock on; with it off, whatever was
        // loaded for them is sent back unchanged.
        if ("1".equals(mStartWeishopWarehouseRadio.getCurrVal())) {
            if ("2".equals(mSaleStrategy)) {
                if (StringUtils.isEmpty(mWxShopSalePercentEdit.getCurrVal())) {
                    new ErrDialog(this, getString(R.string.wechat_shop_sale_count_percent_msg2)).show();
                    return false;
                }
                // Rejects ratios over 100: "120" makes 100.compareTo(120) = -1 and shows the
                // error, while "100" gives 0 and passes.
                if ((new BigDecimal(100)).compareTo(new BigDecimal(mWxShopSalePercentEdit.getCurrVal())) < 0) {
                    new ErrDialog(this, getString(R.string.wechat_shop_sale_count_percent_msg)).show();
                    return false;
                }
                if (mMicroBasicSetVoResult.getSalesProportionVo() != null) {
                    mMicroBasicSetVoResult.getSalesProportionVo().setValue(mWxShopSalePercentEdit.getCurrVal());
                } else {
                    // Builds the ratio entry when the server had none, so the list always carries
                    // it once strategy "2" is saved.
                    MicroBasicSetVo vo2 = new MicroBasicSetVo();
                    vo2.setCode("CONFIG_SALES_PROPORTION");
                    vo2.setValue(mWxShopSalePercentEdit.getCurrVal());
                    mMicroBasicSetVoResult.setSalesProportionVo(vo2);
                }
            }
            // The strategy entry is created the same way when missing, holding the code chosen in
            // the dialog.
            if (mMicroBasicSetVoResult.getSalesQuantitySettingStrategyVo() != null) {
                mMicroBasicSetVoResult.getSalesQuantitySettingStrategyVo().setValue(mSaleStrategy);
            } else {
                MicroBasicSetVo vo1 = new MicroBasicSetVo();
                vo1.setCode("CONFIG_SALES_QUANTITY_SETTING_STRATEGY");
                vo1.setValue(mSaleStrategy);
                mMicroBasicSetVoResult.setSalesQuantitySettingStrategyVo(vo1);
            }
        }
        if (mMicroBasicSetVoResult.getAllowReturnGoodVo() != null) {
            mMicroBasicSetVoResult.getAllowReturnGoodVo().setValue(mAllowReturnRadio.getCurrVal());
        }
        if (mMicroBasicSetVoResult.getStartMemberCardPayVo() != null) {
            mMicroBasicSetVoResult.getStartMemberCardPayVo().setValue(mStartMemberPayRadio.getCurrVal());
        }
        if (mMicroBasicSetVoResult.getStartIntegralConvertVo() != null) {
            // Takes the exchange flag from mConvert, the toggle state, rather than from the radio
            // widget.
            mMicroBasicSetVoResult.getStartIntegralConvertVo().setValue(mConvert);
        }
        if (mMicroBasicSetVoResult.getStartCashOnThingVo() != null) {
            mMicroBasicSetVoResult.getStartCashOnThingVo().setValue(mStartPayOnDeliverRadio.getCurrVal());
        }
        if ("1".equals(mConvert)) {
            if (mMicroBasicSetVoResult.getExchangeWarehouseVo() != null) {
                // The warehouse is required only when exchange is "1" and the server sent an
                // exchange warehouse entry; an empty id or a missing name stops the save.
                if ("".equals(warehouseId) || wareHouseName == null) {
                    new ErrDialog(this, getString(R.string.please_select_exchange_storehouse)).show();
                    return false;
                }
                mMicroBasicSetVoResult.getExchangeWarehouseVo().setValue(warehouseId);
            }
        }
        if (mMicroBasicSetVoResult.getAutoConfirmGoodVo() != null) {
            mMicroBasicSetVoResult.getAutoConfirmGoodVo().setValue(mAutoReceivingEditlist.getCurrVal());
        }
        // Clears the response status fields on the reused result object before its entries are
        // sent back.
        mMicroBasicSetVoResult.setReturnCode(null);
        mMicroBasicSetVoResult.setExceptionCode(null);
        // The list always holds nine slots in this order; a null entry stays in place rather than
        // being dropped.
        mDataList.clear();
        mDataList.add(mMicroBasicSetVoResult.getStartVirturlStockVo());
        mDataList.add(mMicroBasicSetVoResult.getSalesProportionVo());
        mDataList.add(mMicroBasicSetVoResult.getSalesQuantitySettingStrategyVo());
        mDataList.add(mMicroBasicSetVoResult.getAllowReturnGoodVo());
        mDataList.add(mMicroBasicSetVoResult.getStartMemberCardPayVo());
        mDataList.add(mMicroBasicSetVoResult.getStartIntegralConvertVo());
        mDataList.add(mMicroBasicSetVoResult.getStartCashOnThingVo());
        mDataList.add(mMicroBasicSetVoResult.getAutoConfirmGoodVo());
        mDataList.add(mMicroBasicSetVoResult.getExchangeWarehouseVo());
        return true;
    }

    private void getWeishopSet() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MICROBASICSET_LIST);
        mAsyncHttpPost = new AsyncHttpPost(this, parameter, MicroBasicSetVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        // The settings content is made visible only once the load succeeds.
                        mScrollView.setVisibility(View.VISIBLE);
                        MicroBasicSetVoResult result = (MicroBasicSetVoResult) data;
                        mMicroBasicSetVoResult = result;
                        // Fields must be filled before initInfo, since initInfo reads them to set
                        // up the widgets.
                        getValue(mMicroBasicSetVoResult);
                        initInfo();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the content stays as it was and mMicroBasicSetVoResult stays
                        // null, so saving does nothing.
                        Toast.makeText(WeixinSettingActvity.this, "onFail()", Toast.LENGTH_LONG)
                                .show();
                    }

                });
        mAsyncHttpPost.execute();
    }

    private void SaveweishopSet() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MICROBASICSET_SAVE);
        // microName is sent only when the field is non-empty and differs from a non-null loaded
        // name.
        if (!CommonUtils.isEmpty(mWeidianName.getCurrVal())) {
            if (mMicroShopName != null && !mMicroShopName.equals(mWeidianName.getCurrVal())) {
                parameter.setParam("microName", mWeidianName.getCurrVal());
            }
        }
        try {
            // Gson turns the list into a JSON string, which is parsed into a JSONArray; on a
            // JSONException the trace is printed and the request is sent without the list.
            parameter.setParam("microBasicSetVoList", new JSONArray(new Gson().toJson(mDataList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is the MD5 of an id plus the current milliseconds: the organization id when
        // entity model is 2 with no shop, otherwise the shop id.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5((RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null) ? RetailApplication.getOrganizationVo().getId() + String.valueOf(System.currentTimeMillis())
                : RetailApplication.getShopVo().getShopId() + String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token", token);
        mAsyncHttpPost = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Returns the exchange marker and the radio's current stock flag to the
                        // caller under the "weidiansetting" bundle.
                        bundle.putString("virtualstore", mVirtualStore);
                        bundle.putString("weishopcol", mStartWeishopWarehouseRadio.getCurrVal());
                        intent.putExtra("weidiansetting", bundle);
                        // The caller receives code 201 on success; on failure this screen stays
                        // open.
                        setResult(201, intent);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(WeixinSettingActvity.this, "onFail()", Toast.LENGTH_LONG)
                                .show();
                    }

                });
        mAsyncHttpPost.execute();
    }

    /*显示订单自动收货时间*/
    private String[] getInfo() {
        // Builds the day choices for auto-confirm: index 0 holds "1" up to index 59 holding "60".
        String[] str = new String[60];
        for (int i = 1; i < 61; i++) {
            str[i - 1] = i + "";
        }
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100: the request code matches the picker started in onItemListClick,
        // and any other result leaves the warehouse unchanged.
        if (requestCode == 100) {
            if (resultCode == 100) {
                warehouseId = data.getStringExtra("wareHouseId");
                wareHouseName = data.getStringExtra("wareHouseName");
                mIntegralExchangeStorehouseEditlist.changeData(wareHouseName, wareHouseName);
            }
        }
    }

    @Override
    public void onItemListClick(ItemEditList view) {
        // Dispatches by view id: the two list rows open a choice dialog, and the warehouse row
        // opens the picker screen.
        switch (view.getId()) {
            case R.id.auto_receiving_editlist:// 自动收货时间
                String[] str = getInfo();
                showDialog(mAutoReceivingEditlist, getString(R.string.wechat_shop_auto_confirm_delivery),
                        str, R.id.auto_receiving_editlist);
                break;
            case R.id.wx_shop_sale_strategy_list:
                showDialog(mWxShopSaleStrategyList, getString(R.string.wechat_shop_sale_count_strategy),
                        strategys, R.id.wx_shop_sale_strategy_list);
                break;
            case R.id.integral_exchange_storehouse_editlist:
                Intent intent = new Intent();
                intent.setClass(this, SelectWarehouseActivity.class);
                intent.putExtra("warehouseId", warehouseId);
                intent.putExtra("wareHouseName", wareHouseName);
                // Passes the current selection to the picker; its answer comes back in
                // onActivityResult with request code 100.
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    private void showDialog(final ItemEditList tItemEditList, String tTitle, String[] tValues, final int tId) {
        // A new dialog is created on each click and kept in mInfoChooseDialog.
        mInfoChooseDialog = new InfoSelectorDialog(this, tValues, tTitle, "");
        mInfoChooseDialog.show();
        // Hands the row's current value to the dialog after it is shown.
        mInfoChooseDialog.updateType(tItemEditList.getCurrVal());
        mInfoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmBtnClick(String info, String code) {
                // The chosen text becomes both the label and the value of the row that opened the
                // dialog.
                tItemEditList.changeData(info, info);
                switch (tId) {
                    case R.id.auto_receiving_editlist:// 自动收货时间
                        break;
                    case R.id.wx_shop_sale_strategy_list:
                        // Records the chosen code; setTitleBar compares it to the loaded code on
                        // save.
                        mSaleStrategy = code;
                        if ("1".equals(code)) {
                            mWxShopSaleStrategyList.initLabel(getString(R.string.wechat_shop_sale_count_strategy),
                                    getString(R.string.wechat_shop_sale_count_strategy_memo2), true, WeixinSettingActvity.this);
                            mWxShopSaleStrategyList.getLblHit().setHintTextColor(getResources().getColor(R.color.hit_color));
                            mWxShopSalePercentEdit.setVisibility(View.GONE);
                        } else {
                            mWxShopSaleStrategyList.initLabel(getString(R.string.wechat_shop_sale_count_strategy),
                                    getString(R.string.wechat_shop_sale_count_strategy_memo1), true, WeixinSettingActvity.this);
                            mWxShopSaleStrategyList.getLblHit().setHintTextColor(getResources().getColor(R.color.red_normal));
                            mWxShopSalePercentEdit.setVisibility(View.VISIBLE);
                            // Changing back to strategy "2" shows the loaded ratio again, or 100
                            // if none was loaded.
                            mWxShopSalePercentEdit.changeData(mSalePercent == null ? "100" : mSalePercent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onItemRadioChange(ItemEditRadio radio) {
        // Radios without a tag are ignored; the numeric tag selects which setting to toggle.
        if (radio.getTag() == null)
            return;
        int tag = Integer.parseInt(String.valueOf(radio.getTag()));
        switch (tag) {
            case 2:// 是否开启积分换购
                // Flips "1" to "2"; any other value becomes "1".
                if (mConvert.equals("1")) {
                    mConvert = "2";
                    // Turning exchange off resets the warehouse to the placeholder and drops the
                    // held id and name, except under entity model 1.
                    if (RetailApplication.getEntityModel() != 1) {
                        /*关闭积分换购时重置兑换仓库*/
                        mIntegralExchangeStorehouseEditlist.initData(getString(R.string.please_select), getString(R.string.please_select));
                        wareHouseName = null;
                        warehouseId = null;
                    }
                } else {
                    mConvert = "1";
                }
                // The radio is redrawn from mConvert, keeping the field and the widget in step.
                mStartIntegralExchangeRadio.changeData(mConvert);
                break;
            case 8:// 开启货到付款
                if ("1".equals(mPaydelivery)) {
                    mPaydelivery = "2";
                } else {
                    mPaydelivery = "1";
                }
                mStartPayOnDeliverRadio.changeData(mPaydelivery);
                break;
            case 4:// 是否允许退货
                if ("1".equals(mAllowReturn)) {
                    mAllowReturn = "2";
                } else {
                    mAllowReturn = "1";
                }
                mAllowReturnRadio.changeData(mAllowReturn);
                break;
            case 5:// 是否采用独立库存
                // Turning independent stock off hides both strategy rows; turning it on lets
                // setStrategysVisiable rebuild them for the current code.
                if ("1".equals(weishopcol)) {
                    weishopcol = "2";
                    mWxShopSaleStrategyList.setVisibility(View.GONE);
                    mWxShopSalePercentEdit.setVisibility(View.GONE);
                } else {
                    weishopcol = "1";
                    setStrategysVisiable();
                }
                mStartWeishopWarehouseRadio.changeData(weishopcol);
                break;
            case 6:  //会员卡付款
                // Passes the radio's own current value back to changeData; init reads the saved
                // member-pay value from getCurrVal.
                if (mStartMemberPayRadio.getCurrVal().equals("1")) {
                    mStartMemberPayRadio.changeData("1");
                }else {
                    mStartMemberPayRadio.changeData("2");
                }
                break;
            default:
                break;
        }
    }

}
