/*
 * Loads a shop's pickup and delivery settings, lets the user edit them and posts them back.
 * onCreate sends two requests: one fills the picker lists, and the other returns an ExpressVo that
 * viewData copies into the form. Radio switches, select dialogs and the time-list screen change
 * the form, and each pick reruns the helpers that show or hide dependent rows. saveStrategy
 * validates the visible fields, writes them into the same ExpressVo through setValueToMicroShop
 * and posts it as JSON with a reusable token, closing the screen on a non-null reply. viewData's
 * name-based default lookups find codes only if the list response was handled first.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.DisTimeVo;
import com.ralsalor.retail.app.manage.data.ExpressVo;
import com.ralsalor.retail.app.manage.data.bo.DistributionStrategyBo;
import com.ralsalor.retail.app.manage.data.bo.MicroShopSaveBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.ViewShowUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信小店配送方式
 */
public class DistributionManagerActivity extends TitleActivity implements IItemListListener,
        IItemRadioChangeListener {

    /**
     * Made visible in viewData, once the settings response has been applied to the form.
     */
    private ScrollView scrollView;
    /** 帮助按钮 */
    private ImageView      help;
    /** 是否允许上门自提 */
    private ItemEditRadio mAllowMentioning;
    /** 自提时间外层布局 */
    private LinearLayout appointment_times_layout;
    /** 预约自提时间 */
    private ItemEditList appointment_time;
    /** 是否允许配送到家 */
    private ItemEditRadio allow_home_delivery;
    /** 配送到家入口总布局 */
    private LinearLayout home_delivery_layout;
    /** 配送策略 */
    private ItemEditList mDistributionStrategy;
    /** 配送范围 */
    private ItemEditText deliveryRangeEdit;
    /** 起送金额 */
    private ItemEditText delivery_amount;
    /** 配送类型 */
    private ItemEditList mDistributionType;
    /** 配送成本layout */
    private LinearLayout mDistributionCostsLayout;
    /** 配送方 */
    private ItemEditList mDistributionTypeExpress;
    /** 配送时间外层布局 */
    private LinearLayout mDistributionTimesLayout;
    /** 配送时间 */
    private ItemEditList mDistributionTime;
    /** 配送费用 */
    private ItemEditList mDistributionPostage;
    /** 默认配送费 */
    private ItemEditText mDistributionCostsDefault;
    /** 默认配送费layout */
    private LinearLayout mDistributionCostsDefaultLayout;
    /** default_cost_line */
    private View distributionCostsDefaultLine;
    /** 包邮条件 */
    private ItemEditList mDistributionCostsCondition;
    /** 免邮默认条件信息布局 */
    private LinearLayout mDistributionCostsConditionLayout;
    /** 包邮条件标题下方线 */
    private View distributionCostsConditionLine;
    /** 条件件数 */
    private ItemEditText mDistributionCostsNumber;
    /** 条件件数layout */
    private LinearLayout mDistributionCostsNumberLayout;
    /** 图标区域 */
    private View cost_number_view;
    /** 条件金额 */
    private ItemEditText mDistributionCostsMoney;
    /** 条件金额layout */
    private LinearLayout mDistributionCostsMoneyLayout;
    /** mDistributionCostsMoneyLine */
    private View distributionCostsMoneyLine;
    /** 当前选择时间字符串 */
    private String startEndTime = "";
    /** 当前选择自提时间字符串 */
    private String startEndTime1 = "";
    /** 保存请求的token，保存失败时清空 */
    private String             token;
    /**
     * Shop id chosen in initData. It is sent as shopId with the load request, and it is joined
     * with the current time in milliseconds and hashed into the save token.
     */
    private String            mShopId;
    /** 公共选择对话框 */
    private CommonSelectTypeDialog mSelectTypeDialog;
    /** 配送设置数据 */
    private ExpressVo          expressVo;
    /**
     * 临时list
     */
    private List<DicVo> distributionTmpList;
    /**
     * 配送策略
     */
    private List<DicVo> distributionStrategyList;
    /**
     * 配送类型
     */
    private List<DicVo> distributionTypeList;
    /**
     * 配送方
     */
    private List<DicVo> logisticsCompanyList;
    /**
     * 配送费用
     */
    private List<DicVo> isFreeShippingList;
    /**
     * 包邮条件
     */
    private List<DicVo> freeShippingConditionList;
    /**
     * Delivery time ranges for shop delivery. viewData parses them from sendTime, they go to the
     * time-list screen under request code 100, and the list that screen returns replaces them.
     */
    private List<DisTimeVo> disTimeVos;

    /**
     * Pickup time ranges, kept the same way as disTimeVos but parsed from reservationTime and
     * exchanged with the time-list screen under request code 200.
     */
    private List<DisTimeVo> disTimeVos1;

    /**
     * Handle of the settings load request; onDestroy cancels it if it was created.
     */
    private AsyncHttpPost                getStrategyAsyncHttpPost;
    /**
     * Handle of the picker list request, also cancelled in onDestroy.
     */
    private AsyncHttpPost                getSelectDicListAsyncHttpPost;
    /**
     * Handle of the save request. It is created only after a save passed validation and expressVo
     * had been loaded.
     */
    private AsyncHttpPost                saveStrategyAsyncHttpPost;

    /**
     * Names shown by the current select dialog; index i here and index i in itemList describe the
     * same DicVo.
     */
    private ArrayList<String>   list;
    /**
     * Codes matching list by position, so the dialog's selected position maps straight back to the
     * DicVo val stored on the item.
     */
    private ArrayList<Integer>  itemList;
    /**
     * 当前选择对话框对应的tag
     */
    private Integer       oldTag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findView must run before initData, because initData configures the views that findView
        // binds. Both requests are started only here, and nothing in the screen reloads them
        // later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_manager);
        setTitleRes(R.string.wechat_distribution);
        showBackbtn();
        findView();
        initData();
        // 获取下拉选择List
        getSelectDicList();
        // 获取配送费用Data
        getMicroSHopStrategy();
    }

    /**
     * Binds every form view and registers the listener from getItemChangeListener on each editable
     * item. It also wires the title bar's right button to saveStrategy and the help icon to
     * HelpViewActivity.
     */
    private void findView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        mAllowMentioning = (ItemEditRadio) findViewById(R.id.allow_mentioning);
        mAllowMentioning.setIsChangeListener(getItemChangeListener());
        appointment_times_layout = (LinearLayout) findViewById(R.id.appointment_times_layout);
        appointment_time = (ItemEditList) findViewById(R.id.appointment_time);
        appointment_time.setIsChangeListener(getItemChangeListener());
        allow_home_delivery = (ItemEditRadio) findViewById(R.id.allow_home_delivery);
        allow_home_delivery.setIsChangeListener(getItemChangeListener());
        home_delivery_layout = (LinearLayout) findViewById(R.id.home_delivery_layout);
        mDistributionStrategy = (ItemEditList) findViewById(R.id.distribution_strategy);
        mDistributionStrategy.setIsChangeListener(getItemChangeListener());
        deliveryRangeEdit = (ItemEditText) findViewById(R.id.delivery_range_edit);
        deliveryRangeEdit.setIsChangeListener(getItemChangeListener());
        // The range field starts hidden. viewData still fills it from sendRange, and
        // setValueToMicroShop still reads it back.
        deliveryRangeEdit.setVisibility(View.GONE);
        delivery_amount = (ItemEditText)findViewById(R.id.delivery_amount);
        delivery_amount.setIsChangeListener(getItemChangeListener());
        mDistributionType = (ItemEditList) findViewById(R.id.distribution_type);
        mDistributionType.setIsChangeListener(getItemChangeListener());
        mDistributionCostsLayout = (LinearLayout) findViewById(R.id.distribution_costs_layout);
        mDistributionTypeExpress = (ItemEditList) findViewById(R.id.distribution_type_express);
        mDistributionTypeExpress.setIsChangeListener(getItemChangeListener());
        mDistributionTimesLayout = (LinearLayout) findViewById(R.id.distribution_times_layout);
        mDistributionTime = (ItemEditList) findViewById(R.id.distribution_time);
        mDistributionTime.setIsChangeListener(getItemChangeListener());
        mDistributionPostage = (ItemEditList) findViewById(R.id.distribution_costs);
        mDistributionPostage.setIsChangeListener(getItemChangeListener());
        mDistributionCostsDefaultLayout = (LinearLayout) findViewById(R.id.distribution_costs_default_layout);
        distributionCostsDefaultLine = findViewById(R.id.distribution_costs_default_line);
        mDistributionCostsDefault = (ItemEditText) findViewById(R.id.distribution_costs_default);
        mDistributionCostsDefault.setIsChangeListener(getItemChangeListener());
        mDistributionCostsConditionLayout = (LinearLayout) findViewById(R.id.distribution_costs_condition_layout);
        distributionCostsConditionLine = findViewById(R.id.distribution_costs_condition_line);
        mDistributionCostsCondition = (ItemEditList) findViewById(R.id.distribution_costs_condition);
        mDistributionCostsCondition.setIsChangeListener(getItemChangeListener());
        distributionCostsMoneyLine = findViewById(R.id.distribution_costs_money_line);
        mDistributionCostsNumberLayout = (LinearLayout) findViewById(R.id.distribution_costs_number_layout);
        mDistributionCostsNumber = (ItemEditText) findViewById(R.id.distribution_costs_number);
        mDistributionCostsNumber.setIsChangeListener(getItemChangeListener());
        cost_number_view = findViewById(R.id.cost_number_view);
        mDistributionCostsMoneyLayout = (LinearLayout) findViewById(R.id.distribution_costs_money_layout);
        mDistributionCostsMoney = (ItemEditText) findViewById(R.id.distribution_costs_money);
        mDistributionCostsMoney.setIsChangeListener(getItemChangeListener());

        // The strategy item is passed to ViewShowUtils with false for both the SINGLESHOP and
        // CHAINSHOP keys.
        ViewShowUtils.setViewVisibleState(mDistributionStrategy, "SINGLESHOP", false);
        ViewShowUtils.setViewVisibleState(mDistributionStrategy, "CHAINSHOP", false);
        // 保存按钮初始化
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every save goes through saveStrategy, which decides whether anything is posted.
                saveStrategy();
            }
        });

        help = (ImageView) findViewById(R.id.help);
        // The help icon is shown only when industry kind is 102 and entity model is 1. The null
        // check keeps intValue off a missing industry kind, and any other combination hides the
        // icon.
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind().intValue() == 102
                && RetailApplication.getEntityModel().intValue() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The help screen receives the page title and the module name as string extras.
                Intent intent = new Intent(DistributionManagerActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.wechat_distribution));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });

    }

    /**
     * 初始化数据几个主要的数据
     */
    private void initData() {
        // Picks the shop id. It takes the shop vo's shopId when entity model is 1, or when it is 2
        // and a shop vo exists, and otherwise the organization id. For example, model 2 with no
        // shop vo, or model 3, takes the organization id.
        if (RetailApplication.getEntityModel().intValue() != 1
                && (RetailApplication.getEntityModel().intValue() != 2 || RetailApplication
                .getShopVo() == null)) {
            mShopId = RetailApplication.getOrganizationVo().getId();
        } else {
            mShopId = RetailApplication.getShopVo().getShopId();
        }
        // 下拉选择list
        distributionTmpList = new ArrayList<DicVo>();
        // All lists start empty, so the dialogs and the name lookups in viewData can run before
        // any response arrives; looping over an empty list simply finds nothing.
        distributionStrategyList = new ArrayList<DicVo>();
        distributionTypeList = new ArrayList<DicVo>();
        logisticsCompanyList = new ArrayList<DicVo>();
        isFreeShippingList = new ArrayList<DicVo>();
        freeShippingConditionList = new ArrayList<DicVo>();
        disTimeVos = new ArrayList<DisTimeVo>();
        disTimeVos1 = new ArrayList<DisTimeVo>();
        // Backing lists for showDialog, cleared and refilled whenever it builds a new dialog.
        list = new ArrayList<String>();
        itemList = new ArrayList<Integer>();
        // 将默认选中值给定
        mAllowMentioning.initLabel(getString(R.string.allow_mentioning), null, DistributionManagerActivity.this);
        allow_home_delivery.initLabel(getString(R.string.allow_home_delivery), null, DistributionManagerActivity.this);
        // 预约自提时间
        appointment_time.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        appointment_time.initLabel(getString(R.string.appointment_time), null, Boolean.TRUE,
                DistributionManagerActivity.this, 1);
        appointment_time.initData(getString(R.string.distribution_timelist),
                getString(R.string.distribution_timelist));

        // 配送策略
        mDistributionStrategy.initLabel(getString(R.string.distribution_strategy), null, Boolean.TRUE,
                DistributionManagerActivity.this);
        // Range is free text, capped at 25 characters by setMaxLength.
        deliveryRangeEdit.initLabel(getString(R.string.delivery_range), null, Boolean.TRUE, InputType.TYPE_CLASS_TEXT);
        deliveryRangeEdit.initData("");
        deliveryRangeEdit.setMaxLength(25);
        // Decimal number keyboard with at most 9 characters; the isPrice checks in saveStrategy
        // bound the value further.
        delivery_amount.initLabel(getString(R.string.delivery_amount), null, Boolean.TRUE, InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        delivery_amount.setMaxLength(9);
        // 配送类型
        mDistributionType.initLabel(getString(R.string.distribution_type), null, Boolean.TRUE,
                DistributionManagerActivity.this);
        // 第三方配送类型
        mDistributionTypeExpress.initLabel(getString(R.string.distribution_type_express), null, Boolean.TRUE,
                DistributionManagerActivity.this);
        // The logistics picker starts with the default company name and item type 1; viewData or a
        // dialog pick replaces both.
        mDistributionTypeExpress.initData(getString(R.string.distribution_type_express_name),
                getString(R.string.distribution_type_express_name));
        mDistributionTypeExpress.setItemType(1);
        // 商家配送时间
        mDistributionTime.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        // Same setup as the pickup time item: an arrow icon and the distribution_timelist text
        // until a time list is loaded.
        mDistributionTime.initLabel(getString(R.string.distribution_time), "", Boolean.TRUE,

                DistributionManagerActivity.this);
        mDistributionTime.initData(getString(R.string.distribution_timelist),
                getString(R.string.distribution_timelist));
        // 包邮
        mDistributionPostage.initLabel(getString(R.string.distribution_costs_yesno), "", Boolean.TRUE,
                DistributionManagerActivity.this);
        // 默认配送费default_cost
        mDistributionCostsDefault.initLabel(getString(R.string.distribution_costs_default), null, Boolean.TRUE,
                InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mDistributionCostsDefault.setMaxLength(9);
        // 配送条件default_cost_con
        mDistributionCostsCondition.initLabel(getString(R.string.distribution_costs_condition), "", Boolean.TRUE,

                DistributionManagerActivity.this);
        // 条件_1件
        mDistributionCostsNumber.initLabel(getString(R.string.distribution_costs_condition_number), null, Boolean.TRUE,
                InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The count field allows 6 characters, which is also the longest value checkNumber
        // accepts.
        mDistributionCostsNumber.setMaxLength(6);
        // 条件_1元
        mDistributionCostsMoney.initLabel(getString(R.string.distribution_costs_condition_money), null, Boolean.TRUE,
                InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mDistributionCostsMoney.setMaxLength(9);
    }

    /***
     * 填充页面数据
     */
    private void viewData() {
        // Needs expressVo to be non-null. Every field missing from it falls back to a default:
        // pickup on, home delivery on with a 0.00 start amount, the nearby strategy, third-party
        // delivery and free shipping.
        scrollView.setVisibility(View.VISIBLE);
        // 上门自提
        if (null != expressVo.getIsSelfPickUp()) {
            // The stored byte is shown through its string form, so a stored 0 or 1 becomes the
            // radio value "0" or "1".
            mAllowMentioning.initData(String.valueOf(expressVo.getIsSelfPickUp()));
        }else
        mAllowMentioning.initData("1");

        // Rows are only made visible here; hiding them after a switch is turned off is left to
        // onItemRadioChange.
        if ("1".equals(mAllowMentioning.getCurrVal())) {
            appointment_times_layout.setVisibility(View.VISIBLE);
        }

        // 自提时间显示
        startEndTime1 = expressVo.getReservationTime();
        // A reservation value of "0" counts as no times. Each comma part must read start~end; for
        // example, 09:00~12:00,14:00~18:00 yields two DisTimeVo entries and the label 2项.
        if (!StringUtils.isEmpty(startEndTime1) && !"0".equals(startEndTime1)) { // 填充文本框数据
            appointment_time.initLabel(getString(R.string.appointment_time), startEndTime1, Boolean.TRUE,
                    DistributionManagerActivity.this);
            String[] ss = startEndTime1.split(",");
            if (ss.length != 0) {
                appointment_time.initData(ss.length + "项", ss.length + "项");
                for (int i = 0; i < ss.length; i++) {
                    DisTimeVo disTimeVo = new DisTimeVo();
                    String[] arr = ss[i].split("~");
                    if (arr.length != 0) {
                        disTimeVo.setStartTime(arr[0]);
                        disTimeVo.setEndTime(arr[1]);
                        disTimeVos1.add(disTimeVo);
                    }
                }
            }
        }
        // 配送到家
        if (null != expressVo.getSendRange()) {
            deliveryRangeEdit.initData(expressVo.getSendRange() != null ? expressVo.getSendRange() : "");
        }
        
        // The start amount is shown only together with a stored home delivery flag; without that
        // flag, both fall back to on and 0.00.
        if (null != expressVo.getIsSendHome()) {
            allow_home_delivery.initData(String.valueOf(expressVo.getIsSendHome()));
            delivery_amount.initData(expressVo.getSendStartMoney()+"");
        }else{
            allow_home_delivery.initData("1");
            delivery_amount.initData("0.00");
        }
        if ("1".equals(allow_home_delivery.getCurrVal())) {
            home_delivery_layout.setVisibility(View.VISIBLE);
        }

        // 配送策略
        if (null != expressVo.getSendStrategyName()) {
            // The stored strategy name is shown as it is, and its code is parsed through its
            // string form.
            mDistributionStrategy.initData(expressVo.getSendStrategyName(), expressVo.getSendStrategyName());
            if (expressVo.getSendStrategy() != null) {
                mDistributionStrategy.setItemType(Integer.parseInt(expressVo.getSendStrategy() + ""));
            }

        } else {
            // 默认配送策略为就近配送
            String strategy = getString(R.string.distribution_strategy_nearby);
            mDistributionStrategy.initData(strategy, strategy);
            // Fallback code lookup by display name. The last list entry whose name equals the
            // nearby label wins, and with an empty list the item keeps whatever item type it had.
            for (int i = 0; i < distributionStrategyList.size(); i++) {
                if (distributionStrategyList.get(i).getName().equals(strategy)) {
                    mDistributionStrategy.setItemType(distributionStrategyList.get(i).getVal());
                }
            }
        }

        // 配送类型
        String thirdparty = getString(R.string.distribution_type_thirdparty);
        // The logistics picker is first reset to the default company and its code. It is
        // overwritten below only for a third-party type that has both a stored company code and a
        // stored name.
        if (null != expressVo.getSendTypeName()) {
            mDistributionType.initData(expressVo.getSendTypeName(), expressVo.getSendTypeName());
            // 第三方配送方默认值
            String name = getString(R.string.distribution_type_express_name);
            mDistributionTypeExpress.initData(name, name);
            for (int i = 0; i < logisticsCompanyList.size(); i++) {
                if (logisticsCompanyList.get(i).getName().equals(name)) {
                    mDistributionTypeExpress.setItemType(logisticsCompanyList.get(i).getVal());
                }
            }

            if (expressVo.getSendTypeName().equals(thirdparty)) {
                String logisticsCompanyName = expressVo.getLogisticsCompanyName();
                Integer logisticsCompany = expressVo.getLogisticsCompany();
                if (logisticsCompany != null && logisticsCompanyName != null) {
                    mDistributionTypeExpress.initData(logisticsCompanyName, logisticsCompanyName);
                    mDistributionTypeExpress.setItemType(logisticsCompany);
                }
            } else if (expressVo.getSendTypeName().equals(getString(R.string.distribution_type_owner))) {
                // 商家配送
                startEndTime = expressVo.getSendTime();
                // Shop delivery rebuilds disTimeVos from sendTime the same way the pickup times
                // were rebuilt, appending each parsed range to the list.
                if (!StringUtils.isEmpty(startEndTime)) { // 填充文本框数据
                    mDistributionTime.initLabel(getString(R.string.distribution_time), startEndTime, Boolean.TRUE,
                            DistributionManagerActivity.this);
                    String[] ss = startEndTime.split(",");
                    if (ss != null && ss.length != 0) {
                        mDistributionTime.initData(ss.length + "项", ss.length + "项");
                        for (int i = 0; i < ss.length; i++) {
                            DisTimeVo disTimeVo = new DisTimeVo();
                            String[] arr = ss[i].split("~");
                            if (arr != null && arr.length != 0) {
                                disTimeVo.setStartTime(arr[0]);
                                disTimeVo.setEndTime(arr[1]);
                                disTimeVos.add(disTimeVo);
                            }
                        }
                    }
                }
            }

            if (expressVo.getSendType() != null) {
                // The type code is taken from the stored sendType, whichever type name was matched
                // above.
                mDistributionType.setItemType(Integer.parseInt(expressVo.getSendType() + ""));
            }
        } else {
            // Without a stored type, third-party delivery is selected, and its code is looked up
            // by name in distributionTypeList.
            mDistributionType.initData(thirdparty, thirdparty);
            // 默认设置第三方配送
            for (int i = 0; i < distributionTypeList.size(); i++) {
                if (distributionTypeList.get(i).getName().equals(thirdparty)) {
                    mDistributionType.setItemType(distributionTypeList.get(i).getVal());
                }
            }
            // 配送方
            for (int i = 0; i < logisticsCompanyList.size(); i++) {
                // The default company code is looked up by name in the same way, among the
                // companies that survived the val filter in getSelectDicList.
                if (logisticsCompanyList.get(i).getName().equals(getString(R.string.distribution_type_express_name))) {
                    mDistributionTypeExpress.setItemType(logisticsCompanyList.get(i).getVal());
                }
            }
        }

        // 配送费用
        if (null != expressVo.getIsFreeShippingName()) {
            // For any fee mode other than free shipping, the default fee is shown. For the
            // conditional mode, the stored condition name is also compared with the count, money
            // and count-or-money labels to fill the matching rows.
            mDistributionPostage.initData(expressVo.getIsFreeShippingName(), expressVo.getIsFreeShippingName());
            if (!expressVo.getIsFreeShippingName().equals(getString(R.string.distribution_costs_shop))) {
                // 默认配送费
                if (expressVo.getSendCost() != null) {
                    mDistributionCostsDefault.initData(expressVo.getSendCost() + "");
                }
                if (expressVo.getIsFreeShippingName().equals(getString(R.string.distribution_costs_condition_appoint))) {
                    if (expressVo.getFreeShippingTypeName() != null) {
                        // 配送条件：指定条件
                        // 1.件数
                        String number = getString(R.string.distribution_costs_condition_number);
                        if (expressVo.getFreeShippingTypeName().equals(number)) {
                            mDistributionCostsCondition.initData(number, number);
                            // 显示配送条件：1件
                            mDistributionCostsNumber.initData(expressVo.getFreeShippingCount() + "");
                        }
                        // 2.金额
                        String money = getString(com.ralsalor.retail.member.R.string.distribution_costs_condition_money2);
                        if (expressVo.getFreeShippingTypeName().equals(money)) {
                            mDistributionCostsCondition.initData(money, money);
                            // 显示配送条件 金额
                            mDistributionCostsMoney.initData(expressVo.getFreeShippingMoney() + "");
                        }
                        // 3.件数/金额
                        String numberOrMoney = getString(R.string.distribution_costs_condition_numbermoney);
                        if (expressVo.getFreeShippingTypeName().equals(numberOrMoney)) {
                            mDistributionCostsCondition.initData(numberOrMoney, numberOrMoney);
                            // 显示配送条件 金额
                            mDistributionCostsMoney.initData(expressVo.getFreeShippingMoney() + "");
                            mDistributionCostsNumber.initData(expressVo.getFreeShippingCount() + "");
                        }

                        if (expressVo.getFreeShippingType() != null) {
                            mDistributionCostsCondition.setItemType(Integer.parseInt(expressVo.getFreeShippingType()
                                    + ""));
                        }
                    } else {
                        // A conditional mode without a stored condition shows the INPUT
                        // placeholder, which matches none of the condition labels.
                        mDistributionCostsCondition.initData(getString(R.string.INPUT), getString(R.string.INPUT));
                    }
                }
            }
            // The fee mode code is set whichever mode name was stored.
            if (expressVo.getIsFreeShipping() != null) {
                mDistributionPostage.setItemType(Integer.parseInt(expressVo.getIsFreeShipping() + ""));
            }

        } else {
            // 默认配送费用为包邮
            String costsShop = getString(R.string.distribution_costs_shop);
            // Free shipping is the default mode, and its code is found by name in
            // isFreeShippingList.
            mDistributionPostage.initData(costsShop, costsShop);
            for (int i = 0; i < isFreeShippingList.size(); i++) {
                if (isFreeShippingList.get(i).getName().equals(costsShop)) {
                    mDistributionPostage.setItemType(isFreeShippingList.get(i).getVal());
                }
            }
        }
        // 设置是否显示配送时间项或者配送费项
        setShopSendVisible(mDistributionType);
        setDistributionCostVisible(mDistributionPostage, false);
    }

    @Override
    public void onItemListClick(ItemEditList view) {
        // The view's tag selects the action. Tags 1, 2, 3, 5 and 6 open a select dialog with the
        // item's current text preselected, 4 and 7 open the time list, and 0 or any other value
        // does nothing. The tag is also passed to showDialog so that a dialog can be reused.
        int tag = Integer.parseInt(String.valueOf(view.getTag()));
        switch (tag) {
            case 0:
                break;
            case 1:
                // 配送策略
                showDialog(mDistributionStrategy, getString(R.string.distribution_strategy), distributionStrategyList,
                        tag, mDistributionStrategy.getCurrVal());
                break;
            case 2:
                // 配送类型
                showDialog(mDistributionType, getString(R.string.distribution_type), distributionTypeList, tag,
                        mDistributionType.getCurrVal());
                break;
            case 3:
                // 第三方配送方
                showDialog(mDistributionTypeExpress, getString(R.string.distribution_type_express), logisticsCompanyList,
                        tag, mDistributionTypeExpress.getCurrVal());
                break;
            case 4:
                // 配送时间
                Intent intent = new Intent(this, DistributionTimeListActivity.class);
                // The current list goes out as a Serializable extra, and its replacement comes
                // back in onActivityResult under request code 100.
                intent.putExtra("disTimeVos", (Serializable) disTimeVos);
                intent.putExtra("title", getString(R.string.distribution_time));
                startActivityForResult(intent, 100);
                break;
            case 5:
                // 配送费
                showDialog(mDistributionPostage, getString(R.string.distribution_costs_yesno), isFreeShippingList, tag,
                        mDistributionPostage.getCurrVal());
                break;
            case 6:
                showDialog(mDistributionCostsCondition, getString(R.string.distribution_costs_condition),
                        freeShippingConditionList, tag, mDistributionCostsCondition.getCurrVal());
                break;
            case 7:
                // 预约自提时间
                Intent intent2 = new Intent(this, DistributionTimeListActivity.class);
                // Pickup times use request code 200, so onActivityResult can tell the two lists
                // apart.
                intent2.putExtra("disTimeVos", (Serializable) disTimeVos1);
                intent2.putExtra("title", getString(R.string.appointment_time));
                startActivityForResult(intent2, 200);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is updated when the result carries no Intent.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // Both screens must answer with result code 100 and a disTimeVos extra. For example,
        // replacing 09:00~12:00 with two ranges gives temp 09:00~12:00,14:00~18:00, which differs
        // from the old string. The item is therefore first reset with empty data and then changed
        // to 2项, and the joined string is kept in startEndTime for saving.
        if (requestCode == 100 && resultCode == 100) {
            disTimeVos = (List<DisTimeVo>) bundle.getSerializable("disTimeVos");
            String temp = getTimesString(disTimeVos);
            if (temp != null && !temp.equals(startEndTime)) {
                mDistributionTime.initData("", "");
            }
            mDistributionTime.changeData(disTimeVos.size() + "项", disTimeVos.size() + "项");
            startEndTime = temp;
            mDistributionTime.initLabel(getString(R.string.distribution_time), startEndTime, Boolean.TRUE,
                    DistributionManagerActivity.this);
        } else if (requestCode == 200 && resultCode == 100) {
            // Pickup times are handled the same way, and their joined string is kept in
            // startEndTime1.
            disTimeVos1 = (List<DisTimeVo>) bundle.getSerializable("disTimeVos");
            String temp = getTimesString(disTimeVos1);
            if (temp != null && !temp.equals(startEndTime1)) {
                appointment_time.initData("", "");
            }
            appointment_time.changeData(disTimeVos1.size() + "项", disTimeVos1.size() + "项");
            startEndTime1 = temp;
            appointment_time.initLabel(getString(R.string.appointment_time), startEndTime1, Boolean.TRUE,
                    DistributionManagerActivity.this);
        }
    }

    /**
     * 将时间list转成String存起来
     * @param disTimeVos
     */
    private String getTimesString(List<DisTimeVo> disTimeVos) {
        // Joins each range as start~end, with commas between entries and none at the end; an empty
        // list gives an empty string, never null. For example, two ranges 08:00 to 10:00 and 15:00
        // to 17:00 become 08:00~10:00,15:00~17:00.
        String temp = "";
        for (int i = 0; i < disTimeVos.size(); i++) {
            DisTimeVo disTimeVo = disTimeVos.get(i);
            // A single entry takes the else branch and gets no comma, just like the last entry of
            // a longer list.
            if (disTimeVos.size() > 1) {
                if (i == (disTimeVos.size() - 1)) {
                    temp += disTimeVo.getStartTime() + "~" + disTimeVo.getEndTime();
                } else {
                    temp += disTimeVo.getStartTime() + "~" + disTimeVo.getEndTime() + ",";
                }
            } else {
                temp += disTimeVo.getStartTime() + "~" + disTimeVo.getEndTime();
            }
        }
        return temp;
    }

    /**
     * 获取选择配送列表选项对象
     */
    private void getMicroSHopStrategy() {
        // Requests the stored settings for mShopId. A failure, or a null reply, leaves the form as
        // initData set it and expressVo null.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.MICRO_SHOP_SELECT_EXPRESS);
        params.setParam("shopId", mShopId);
        getStrategyAsyncHttpPost = new AsyncHttpPost(this, params, DistributionStrategyBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object bo) {
                        DistributionStrategyBo strategyBo = (DistributionStrategyBo) bo;
                        // A response without an express object keeps the previous expressVo,
                        // or on first load an empty one, whose missing parts viewData shows as
                        // defaults.
                        if (null != strategyBo) {
                            if (null != strategyBo.getExpress()) {
                                expressVo = strategyBo.getExpress();
                            } else if (null == expressVo) {
                                expressVo = new ExpressVo();
                            }
                            // Runs on every non-null reply, filling the form from expressVo and
                            // then recomputing which rows are visible.
                            viewData();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        getStrategyAsyncHttpPost.execute();
    }

    /**
     * 获取配送信息列表
     */
    private void getSelectDicList() {
        // Fetches the picker lists. Strategy and logistics entries are filtered and appended one
        // by one, while the type, fee and condition lists are replaced by the lists in the
        // response.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.MICRO_SHOP_SELECT_DICLIST);
        getSelectDicListAsyncHttpPost = new AsyncHttpPost(this, params, DistributionStrategyBo.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object bo) {
                        DistributionStrategyBo strategyBo = (DistributionStrategyBo) bo;
                        if (null != strategyBo) {
                            // 配置策略List
                            if (null != strategyBo.getDistributionStrategyList()) {
                                distributionTmpList = strategyBo.getDistributionStrategyList();
                                if (distributionTmpList != null) {
                                    for (int i = 0; i < distributionTmpList.size(); i++) {
                                        // 微小过滤掉系统自动分单策略
                                        if (!distributionTmpList.get(i).getName().equals("系统自动分单")) {
                                            // A strategy whose name equals the fixed literal in
                                            // the condition is left out; all others are copied in
                                            // response order.
                                            distributionStrategyList.add(distributionTmpList.get(i));
                                        }
                                    }
                                }
                            }
                            // 配送类型
                            if (null != strategyBo.getDistributionTypeList()) {
                                distributionTypeList = strategyBo.getDistributionTypeList();
                            }
                            // 第三方配送方
                            if (null != strategyBo.getLogisticsCompanyList()) {
                                for (int i = 0; i < strategyBo.getLogisticsCompanyList().size(); i++) {
                                    // 物流约定无用配送方：8，这里不获取该项
                                    if (strategyBo.getLogisticsCompanyList().get(i).getVal() != 8) {
                                        // Companies whose val is 8 are skipped, so they never
                                        // appear in the logistics dialog or in the default
                                        // lookups.
                                        logisticsCompanyList.add(strategyBo.getLogisticsCompanyList().get(i));
                                    }
                                }
                            }
                            // 配送费用
                            if (null != strategyBo.getIsFreeShippingList()) {
                                // Because the reference is replaced, viewData's fee lookup and the
                                // fee dialog read whatever list the response carried.
                                isFreeShippingList = strategyBo.getIsFreeShippingList();
                            }
                            // 包邮条件
                            if (null != strategyBo.getFreeShippingConditionList()) {
                                freeShippingConditionList = strategyBo.getFreeShippingConditionList();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        getSelectDicListAsyncHttpPost.execute();
    }

    @Override
    protected void onDestroy() {
        // Each request handle is cancelled only if it was created; the save handle stays null
        // unless a save was posted.
        super.onDestroy();
        if(null != getStrategyAsyncHttpPost) {
            getStrategyAsyncHttpPost.cancel();
        }
        if(null != getSelectDicListAsyncHttpPost) {
            getSelectDicListAsyncHttpPost.cancel();
        }
        if(null != saveStrategyAsyncHttpPost) {
            saveStrategyAsyncHttpPost.cancel();
        }
        if(null != getSelectDicListAsyncHttpPost) {
            getSelectDicListAsyncHttpPost.cancel();
        }
    }

    /**
     * 条件件数校验
     * @param message 　错误提示
     */
    private boolean checkNumber(String message) {
        // Checks the count field in order. An empty value prompts for input, any dot demands an
        // integer, and more than 6 characters is rejected. message is the condition label placed
        // into each text. For 12.5 the second check fails. Each failure shows an ErrDialog and
        // puts focus back on the count field.
        String conNum = mDistributionCostsNumber.getCurrVal();
        if (conNum == null || "".equals(conNum)) {
            ErrDialog errorDialog = new ErrDialog(DistributionManagerActivity.this, getString(R.string.distribution_manage_input) + message
                    + getString(R.string.distribution_manage_mark), 0);
            errorDialog.show();
            mDistributionCostsNumber.requestFocus();
            return false;
        } else if (conNum.split("\\.").length > 1 || conNum.contains(".")) {
            ErrDialog errorDialog1 = new ErrDialog(DistributionManagerActivity.this, message+getString(R.string.distribution_manage_isinteger), 0);
            errorDialog1.show();
            mDistributionCostsNumber.requestFocus();
            return false;
        } else if (conNum.length() > 6) {
            ErrDialog errorDialog1 = new ErrDialog(DistributionManagerActivity.this, message+getString(R.string.distribution_manage_integer), 0);
            errorDialog1.show();
            mDistributionCostsNumber.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 条件金额校验
     */
    private boolean checkMoney(ItemEditText editText) {
        // Validates any money field in three steps: empty, numeric format through isIntegerDouble,
        // then range through isPrice, whose message states at most 6 integer and 2 decimal digits.
        // Only the first failing check shows a dialog, and unlike checkNumber, focus is not moved.
        if (CommonUtils.isEmpty(editText.getCurrVal())) {
            ErrDialog errorDialog = new ErrDialog(DistributionManagerActivity.this,  "请输入金额!");
            errorDialog.show();
            return false;
        } else {
            if (!CheckUtils.isIntegerDouble(editText.getCurrVal())) {
                ErrDialog errorDialog = new ErrDialog(DistributionManagerActivity.this, "金额输入格式错误，请重新输入!");
                errorDialog.show();
                return false;
            } else if (!CheckUtils.isPrice(editText.getCurrVal())) {
                ErrDialog errorDialog = new ErrDialog(DistributionManagerActivity.this, "金额整数位不能超过6位、小数位不能超过2位，请重新输入!");
                errorDialog.show();
                return false;
            }
        }
        return true;
    }

    private void setValueToMicroShop() {
        // Copies the form into expressVo, which must already be loaded; switch values "1" and "0"
        // become bytes. When home delivery is off, only the two switches and the reservation time
        // are written, so the delivery fields keep whatever expressVo held from the load.
        expressVo.setIsSelfPickUp(Byte.valueOf(mAllowMentioning.getCurrVal()));
        if (startEndTime1 != null) {
            expressVo.setReservationTime(startEndTime1);
        } else {
            expressVo.setReservationTime(null);
        }
        expressVo.setIsSendHome(Byte.valueOf(allow_home_delivery.getCurrVal()));
        if ("1".equals(allow_home_delivery.getCurrVal())) {

            expressVo.setSendRange(deliveryRangeEdit.getCurrVal());
            if (!StringUtils.isEmpty(mDistributionStrategy.getCurrVal())) {
                expressVo.setSendStrategyName(mDistributionStrategy.getCurrVal());
                if (mDistributionStrategy.getItemType() != null) {
                    expressVo.setSendStrategy(Byte.valueOf(mDistributionStrategy.getItemType() + ""));
                }
            }

            // The start amount reaching this line has passed isPrice in saveStrategy, either
            // directly or inside checkMoney.
            expressVo.setSendStartMoney(new BigDecimal(delivery_amount.getCurrVal()));

            if (!StringUtils.isEmpty(mDistributionType.getCurrVal())) {
                expressVo.setSendTypeName(mDistributionType.getCurrVal());
                if (mDistributionType.getItemType() != null) {
                    expressVo.setSendType(Byte.valueOf(mDistributionType.getItemType() + ""));
                }
                // 第三方配送 logisticsCompany非空，非第三方配送sendTime非空
                if (mDistributionType.getCurrVal().equals(getString(R.string.distribution_type_thirdparty))) {
                    // Third-party delivery stores the company code and name and clears sendTime.
                    // Any other type stores the joined delivery times instead.
                    if (mDistributionTypeExpress.getItemType() != null) {
                        expressVo.setLogisticsCompany(mDistributionTypeExpress.getItemType());
                    }
                    if (!StringUtils.isEmpty(mDistributionTypeExpress.getCurrVal())) {
                        expressVo.setLogisticsCompanyName(mDistributionTypeExpress.getCurrVal());
                    }
                    expressVo.setSendTime(null);
                    // 商家配送
                } else {
                    expressVo.setSendTime(startEndTime);
                }
            }
            if (!StringUtils.isEmpty(mDistributionPostage.getCurrVal())) {
                expressVo.setIsFreeShippingName(mDistributionPostage.getCurrVal());
                if (mDistributionPostage.getItemType() != null) {
                    // The Integer item type is converted to a short through its string form.
                    expressVo.setIsFreeShipping(Short.parseShort(mDistributionPostage.getItemType() + ""));
                }
                // 非包邮时设置默认配送费及包邮条件，包邮时以下信息为空
                if (!mDistributionPostage.getCurrVal().equals(getString(R.string.distribution_costs_shop))) {
                    // The default fee is stored only when entered; an empty field leaves the
                    // loaded sendCost in place.
                    if (!StringUtils.isEmpty(mDistributionCostsDefault.getCurrVal())) {
                        expressVo.setSendCost(new BigDecimal(mDistributionCostsDefault.getCurrVal()));
                    }
                    // 条件&&条件内容
                    if (mDistributionPostage.getCurrVal()
                            .equals(getString(R.string.distribution_costs_condition_appoint))) {
                        if (mDistributionCostsCondition.getItemType() != null) {
                            // The condition code and name are stored, and then only the rows
                            // belonging to that condition are read. With an entered value, the
                            // count condition clears money and the money condition clears count,
                            // while count-or-money sets both.
                            expressVo.setFreeShippingType(Integer.parseInt(mDistributionCostsCondition.getItemType()
                                    + ""));
                        }
                        String condition = mDistributionCostsCondition.getCurrVal();
                        if (!StringUtils.isEmpty(condition)) {
                            expressVo.setFreeShippingTypeName(condition);
                            String number = getString(R.string.distribution_costs_condition_number);
                            String money = getString(com.ralsalor.retail.member.R.string.distribution_costs_condition_money2);
                            String numberOrMoney = getString(R.string.distribution_costs_condition_numbermoney);
                            // 件数
                            if (condition.equals(number)) {
                                String numberCon = mDistributionCostsNumber.getCurrVal();
                                if (!StringUtils.isEmpty(numberCon)) {
                                    expressVo.setFreeShippingCount(Integer.parseInt(numberCon));
                                    expressVo.setFreeShippingMoney(null);
                                }
                                // 金额
                            } else if (condition.equals(money)) {
                                String moneyCon = mDistributionCostsMoney.getCurrVal();
                                if (!StringUtils.isEmpty(moneyCon)) {
                                    expressVo.setFreeShippingMoney(new BigDecimal(moneyCon));
                                    expressVo.setFreeShippingCount(null);
                                }
                                // 件数/金额
                            } else if (condition.equals(numberOrMoney)) {
                                String moneyCon = mDistributionCostsMoney.getCurrVal();
                                if (!StringUtils.isEmpty(moneyCon)) {
                                    expressVo.setFreeShippingMoney(new BigDecimal(moneyCon));
                                }
                                String numberCon = mDistributionCostsNumber.getCurrVal();
                                if (!StringUtils.isEmpty(numberCon)) {
                                    expressVo.setFreeShippingCount(Integer.parseInt(numberCon));
                                }
                            }
                        }
                        // 条件不指定，件数、金额、及内容为空
                    } else {
                        // Modes that are neither free shipping nor conditional drop every
                        // condition field.
                        expressVo.setFreeShippingTypeName(null);
                        expressVo.setFreeShippingType(null);
                        expressVo.setFreeShippingCount(null);
                        expressVo.setFreeShippingMoney(null);
                    }
                } else {
                    // 配送条件名称
                    expressVo.setFreeShippingTypeName(null);
                    // 配送条件码
                    expressVo.setFreeShippingType(null);
                    // 包邮件数数量
                    expressVo.setFreeShippingCount(null);
                    // 包邮满XX金额
                    expressVo.setFreeShippingMoney(null);
                    // Free shipping also forces the default fee to zero, on top of clearing the
                    // condition fields.
                    expressVo.setSendCost(new BigDecimal("0"));
                }
            }
        }

    }

    /**
     * 保存配送策略信息
     */
    private void saveStrategy() {
        // Validation runs top-down and stops at the first failure, which shows one dialog. At
        // least one switch must be on. With home delivery on, a range, a valid start amount and,
        // for paid modes, the default fee and the chosen condition's fields are also checked.
        if (!"1".equals(allow_home_delivery.getCurrVal()) && !"1".equals(mAllowMentioning.getCurrVal())) {
            ErrDialog errorDialog = new ErrDialog(DistributionManagerActivity.this, "\"允许上门自提\"和\"允许配送到家\"，两个开关不能同时关闭，必须" +
                    "保证至少一个开关为打开状态!");
            errorDialog.show();
            return;
        }

        if ("1".equals(allow_home_delivery.getCurrVal())) {
            if(StringUtils.isEmpty(deliveryRangeEdit.getCurrVal())){
                ErrDialog errorDialog = new ErrDialog(DistributionManagerActivity.this,"请输入配送范围!");
                errorDialog.show();
                return;
            }
            // checkMoney runs only when isPrice has already failed, to report which check breaks;
            // a value passing isPrice skips it.
            if(!CheckUtils.isPrice(delivery_amount.getCurrVal())){
                if(!checkMoney(delivery_amount)){
                    return;
                }
            }
            
            // The default fee is required for every mode except free shipping, with the same
            // format and range checks as checkMoney but fee-specific messages.
            if (!mDistributionPostage.getCurrVal().equals(getString(R.string.distribution_costs_shop))) {
                if (CommonUtils.isEmpty(mDistributionCostsDefault.getCurrVal())) {
                    ErrDialog errorDialog = new ErrDialog(DistributionManagerActivity.this,"请输入默认配送费!");
                    errorDialog.show();
                    return;
                } else {
                    if (!CheckUtils.isIntegerDouble(mDistributionCostsDefault.getCurrVal())) {
                        ErrDialog errorDialog = new ErrDialog(DistributionManagerActivity.this, "默认配送费输入格式错误，请重新输入!");
                        errorDialog.show();
                        return;
                    } else if (!CheckUtils.isPrice(mDistributionCostsDefault.getCurrVal())) {
                        ErrDialog errorDialog = new ErrDialog(DistributionManagerActivity.this, "默认配送费整数位不能超过6位、小数位不能超过2位，请重新输入!");
                        errorDialog.show();
                        return;
                    }
                }
                if (mDistributionPostage.getCurrVal().equals(getString(R.string.distribution_costs_condition_appoint))) {
                    String number = getString(R.string.distribution_costs_condition_number);
                    String money = getString(com.ralsalor.retail.member.R.string.distribution_costs_condition_money2);
                    String numberOrMoney = getString(R.string.distribution_costs_condition_numbermoney);
    
                    // A condition that was never loaded or picked is null and stops the save.
                    if (mDistributionCostsCondition.getCurrVal() == null)
                    {
                        ErrDialog errorDialog = new ErrDialog(DistributionManagerActivity.this, getString(R.string.INPUT) + getString(R.string.distribution_costs_condition));
                        errorDialog.show();
                        return;
                    }
                    else if (mDistributionCostsCondition.getCurrVal().equals(number)) {
                        if (!checkNumber(number)) {
    
                            return;
                        }
                    } else if (mDistributionCostsCondition.getCurrVal().equals(money)) {
                        if (!checkMoney(mDistributionCostsMoney)) {
                            return;
                        }
    
                    } else if (mDistributionCostsCondition.getCurrVal().equals(numberOrMoney)) {
    
                        // The count is checked first, and the money check runs only after it
                        // passes, so at most one error dialog appears.
                        if (!checkNumber(number) || !checkMoney(mDistributionCostsMoney)) {
    
                            return;
                        }
                    }
                }
            }
        }



        // expressVo is updated before the request is built, so a validated form changes expressVo
        // even if serialization then fails.
        setValueToMicroShop();
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.MICRO_SHOP_EDIT_EXPRESS);
        // The token is kept across taps. The first save hashes the shop id followed by the current
        // milliseconds, and later saves reuse that token until a null reply clears it, so a
        // repeated tap sends the same token.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(mShopId + String.valueOf(System.currentTimeMillis()))
                : token;
        params.setParam("token", token);
        Gson gson = new Gson();
        // expressVo is assigned only when the load request answers. If it is null, the save
        // request is never sent.
        if (expressVo != null) {
            JSONObject jsonObject;
            try {
                // Gson turns expressVo into JSON text, which is parsed again into a JSONObject
                // parameter; a JSONException ends the save without a message.
                jsonObject = new JSONObject(gson.toJson(expressVo));
                params.setParam("express", jsonObject);
            } catch (JSONException e) {
                return;
            }
            saveStrategyAsyncHttpPost = new AsyncHttpPost(this, params, MicroShopSaveBo.class, true,
                    new AsyncHttpPost.RequestCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            // Any non-null reply closes the screen. onFail does nothing, so the
                            // token is kept for the next attempt.
                            MicroShopSaveBo microShopBo = (MicroShopSaveBo) obj;
                            if (null != microShopBo) {
                                finish();
                            } else {
                                token = null;
                            }

                        }

                        @Override
                        public void onFail(Exception e) {
                        }
                    });
            saveStrategyAsyncHttpPost.execute();
        }

    }

    /**
     * 弹出选择dialog
     */
    private void showDialog(final ItemEditList view, String title, List<DicVo> listDialog, Integer tag, String key) {

        // A new dialog is built only on the first call or when the tag differs from the last one.
        // Tapping strategy twice reuses its dialog, while strategy, then type, then strategy
        // builds three. list and itemList are refilled in dictionary order just before each build.
        if (null == mSelectTypeDialog || tag != oldTag) {
            list.clear();
            itemList.clear();
            for (int i = 0; i < listDialog.size(); i++) {
                list.add(listDialog.get(i).getName());
                itemList.add(listDialog.get(i).getVal());
            }
            mSelectTypeDialog = new CommonSelectTypeDialog(this, list);
            oldTag = tag;
        }
        // The title and the preselected key are applied on every show, including when the dialog
        // is reused.
        mSelectTypeDialog.show();
        mSelectTypeDialog.getTitle().setText(title);
        mSelectTypeDialog.updateType(key);
        // The confirm listener is attached again on each show, so it writes into the view passed
        // to this call.
        mSelectTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentData = mSelectTypeDialog.getCurrentData();
                view.changeData(currentData, currentData);
                // The dialog position indexes itemList, which lines up with list, giving the
                // chosen entry's code.
                Integer itemNo = itemList.get(mSelectTypeDialog.getCurrentPosition());
                view.setItemType(itemNo);

                mSelectTypeDialog.dismiss();
                // All three visibility helpers run after every pick. Each acts only when the
                // view's new text equals one of the labels it tests, so a pick affects only the
                // rows tied to that text.
                setShopSendVisible(view);
                setDistributionCostVisible(view, false);
                setNumberMoneyVisible(view, false);
            }
        });
        mSelectTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectTypeDialog.dismiss();
            }
        });
    }

    /**
     * 根据配送类型是否显示配送时间
     */
    private void setShopSendVisible(ItemEditList view) {
        // Shop delivery shows the time rows and hides the costs layout, and third-party delivery
        // does the reverse. Any other text leaves both as they are.
        if (view.getCurrVal().equals(getString(R.string.distribution_type_owner))) {
            mDistributionCostsLayout.setVisibility(View.GONE);
            mDistributionTimesLayout.setVisibility(View.VISIBLE);
            mDistributionTime.hindViewLine();
        } else if (view.getCurrVal().equals(getString(R.string.distribution_type_thirdparty))) {
            mDistributionCostsLayout.setVisibility(View.VISIBLE);
            mDistributionTimesLayout.setVisibility(View.GONE);

        }

    }

    /**
     * 根据配送费用是否显示配送条件
     */
    private void setDistributionCostVisible(ItemEditList view, boolean isFirst) {

        // There are three fee modes. costs_no shows only the default fee row. The conditional mode
        // shows the default fee and condition rows and lets setNumberMoneyVisible choose the count
        // and money rows. Free shipping hides all of them. Text matching none of the modes keeps
        // the current layout.
        if (view.getCurrVal().equals(getString(R.string.distribution_costs_no))) {
            mDistributionCostsDefaultLayout.setVisibility(View.VISIBLE);
            distributionCostsDefaultLine.setVisibility(View.VISIBLE);
            mDistributionCostsConditionLayout.setVisibility(View.GONE);
            distributionCostsConditionLine.setVisibility(View.GONE);
            mDistributionCostsNumberLayout.setVisibility(View.GONE);
            mDistributionCostsMoneyLayout.setVisibility(View.GONE);

            if (isFirst) {
                String number = getString(R.string.distribution_costs_condition_number);
                String money = getString(com.ralsalor.retail.member.R.string.distribution_costs_condition_money2);
                if (expressVo.getFreeShippingTypeName() == null) {
                    mDistributionCostsCondition
                            .changeData(getString(R.string.INPUT), getString(R.string.INPUT));
                    mDistributionCostsNumber.changeData(null);
                    mDistributionCostsMoney.changeData(null);
                    mDistributionCostsCondition.setItemType(null);
                } else if (expressVo.getFreeShippingTypeName().equals(number)) {
                    mDistributionCostsCondition.changeData(number, number);
                    mDistributionCostsNumber.changeData(expressVo.getFreeShippingCount() + "");
                    mDistributionCostsMoney.changeData(null);
                } else if (expressVo.getFreeShippingTypeName().equals(money)) {
                    mDistributionCostsCondition.changeData(money, money);
                    mDistributionCostsMoney.changeData(expressVo.getFreeShippingMoney() + "");
                    mDistributionCostsNumber.changeData(null);
                } else {
                    String numberMoney = getString(R.string.distribution_costs_condition_numbermoney);
                    mDistributionCostsCondition.changeData(numberMoney, numberMoney);
                    mDistributionCostsNumber.changeData(expressVo.getFreeShippingCount() + "");
                    mDistributionCostsMoney.changeData(expressVo.getFreeShippingMoney() + "");
                }

            }

        } else if (view.getCurrVal().equals(getString(R.string.distribution_costs_condition_appoint))) {
            mDistributionCostsDefaultLayout.setVisibility(View.VISIBLE);
            distributionCostsDefaultLine.setVisibility(View.VISIBLE);
            mDistributionCostsConditionLayout.setVisibility(View.VISIBLE);
            distributionCostsConditionLine.setVisibility(View.VISIBLE);
            setNumberMoneyVisible(mDistributionCostsCondition, isFirst);

        } else if (view.getCurrVal().equals(getString(R.string.distribution_costs_shop))) {
            mDistributionCostsDefaultLayout.setVisibility(View.GONE);
            distributionCostsDefaultLine.setVisibility(View.GONE);
            distributionCostsConditionLine.setVisibility(View.GONE);
            mDistributionCostsConditionLayout.setVisibility(View.GONE);
            mDistributionCostsNumberLayout.setVisibility(View.GONE);
            mDistributionCostsMoneyLayout.setVisibility(View.GONE);
            // 金额layout 底线
            distributionCostsMoneyLine.setVisibility(View.GONE);
            if (isFirst) {
                mDistributionCostsDefault.changeData(null);
                mDistributionCostsMoney.changeData(null);
                mDistributionCostsNumber.changeData(null);
                mDistributionCostsCondition.setItemType(null);
            }

        }
    }

    /**
     * 根据包邮条件显示件数及金额信息
     */
    private void setNumberMoneyVisible(ItemEditList view, boolean isFirst) {
        // A null condition changes nothing, and so does text matching none of the three labels,
        // such as the INPUT placeholder. Only the count-or-money case shows cost_number_view and
        // the condition line.
        if (view.getCurrVal() != null) {
            if (view.getCurrVal().equals(getString(R.string.distribution_costs_condition_numbermoney))) {
                cost_number_view.setVisibility(View.VISIBLE);
                mDistributionCostsNumberLayout.setVisibility(View.VISIBLE);
                mDistributionCostsMoneyLayout.setVisibility(View.VISIBLE);
                // 配送条件 底线
                distributionCostsConditionLine.setVisibility(View.VISIBLE);
                // 金额layout底线
                distributionCostsMoneyLine.setVisibility(View.VISIBLE);
            } else if (view.getCurrVal().equals(getString(R.string.distribution_costs_condition_number))) {
                // For the count condition, the count row is shown and the money row hidden, while
                // the money line below is set visible.
                mDistributionCostsNumberLayout.setVisibility(View.VISIBLE);
                mDistributionCostsMoneyLayout.setVisibility(View.GONE);
                // 金额layout底线
                distributionCostsMoneyLine.setVisibility(View.VISIBLE);
                if (isFirst) {
                    if (expressVo.getFreeShippingTypeName() == null) {
                        mDistributionCostsMoney.changeData(null);
                    } else {
                        mDistributionCostsMoney.changeData(expressVo.getFreeShippingMoney() + "");
                    }
                }
            } else if (view.getCurrVal().equals(
                    getString(com.ralsalor.retail.member.R.string.distribution_costs_condition_money2))) {
                mDistributionCostsNumberLayout.setVisibility(View.GONE);
                mDistributionCostsMoneyLayout.setVisibility(View.VISIBLE);
                // 金额layout底线
                distributionCostsMoneyLine.setVisibility(View.VISIBLE);
                if (isFirst) {
                    if (expressVo.getFreeShippingTypeName() == null) {
                        mDistributionCostsNumber.changeData(null);
                    } else {
                        mDistributionCostsNumber.changeData(expressVo.getFreeShippingCount() + "");
                    }
                }
            }
        }
    }

    /**
     * 点击开关响应
     */
    @Override
    public void onItemRadioChange(ItemEditRadio view) {
        // Radios without a tag are ignored. Tag 8 toggles the pickup time rows and tag 9 the whole
        // home delivery block, with "1" meaning on. Hiding a block keeps its values;
        // setValueToMicroShop skips the delivery values while home delivery is off.
        if (view.getTag() != null) {
            int tag = Integer.parseInt(String.valueOf(view.getTag()));
            switch (tag) {
                case 8:
                    // 是允许上门自提
                    if ("1".equals(view.getCurrVal())) {
                        appointment_times_layout.setVisibility(View.VISIBLE);
                       
                    } else {
                        appointment_times_layout.setVisibility(View.GONE);
                    }
                    break;
                case 9:
                    // 是允许配送到家
                    if ("1".equals(view.getCurrVal())) {
                        home_delivery_layout.setVisibility(View.VISIBLE);
                        
                    } else {
                        home_delivery_layout.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }

        }
    }

}
