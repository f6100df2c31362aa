/*
 * Loads a shop's configuration from the server, shows it as checkboxes, numeric rate fields and
 * option pickers, and posts the edited values back. onCreate inflates the layout and calls
 * findView, which wires every widget and ends by calling getParams_2; that request's success
 * callback copies each response value into a field, sets the matching widget and clears its save
 * flag. Tapping the title-right view runs save, which checks the discount rates, turns each
 * checkbox into a 1/2 flag, checks a permission and posts every field plus the barcode-mark list
 * as JSON. Barcode marks are edited in SelectBarcodeFlagActivity and come back through
 * onActivityResult under request code 200.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.goodsmanager.CountWatcher;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsManagerBaseActivity;
import com.ralsalor.retail.app.manage.activity.goodsmanager.MyCheckBoxLayout;
import com.ralsalor.retail.app.manage.activity.goodsmanager.MyEditTextLayout;
import com.ralsalor.retail.app.manage.activity.goodsmanager.MySpinnerLayout;
import com.ralsalor.retail.app.manage.activity.goodsmanager.OneColumnSpinner;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.ConfigItemOptionVo;
import com.ralsalor.retail.app.manage.data.bo.SettingParamBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.data.BarCodeMarkVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ParamSettingActivity extends GoodsManagerBaseActivity implements View.OnClickListener {
    /**
     * The strings "1" to "31", copied into list when the screen is created.
     */
    private final String[] day = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
            "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
    private MyEditTextLayout mDiscountRate;
    private MyEditTextLayout mDiscountGoodsRate;
    private MyCheckBoxLayout mDiscountSetting;
    private MyCheckBoxLayout mDiscountGoodsSting;
    private MyCheckBoxLayout mCheckShopStock;
    private MyCheckBoxLayout mSendingRefus;
    private MyCheckBoxLayout mSendingUpdate;
    private MyCheckBoxLayout mAllocateConfirm;
    private MyCheckBoxLayout mOrderSameGoods;
    private MyCheckBoxLayout mUseBarcode;
    private MyCheckBoxLayout mOpenPackage;
    private MyCheckBoxLayout receiptPrintCountBox;
    private MyCheckBoxLayout mGuideChoice;

    private LinearLayout discountLayout;
    private View discountView;
    private LinearLayout discountGoodsLayout;
    private View discountGoodsView;

    private MySpinnerLayout zeroView;
    private MySpinnerLayout each_dispose;
    private TextView mBarcodeHead;
    private MySpinnerLayout barcodeChoose;
    private FrameLayout mBarCodeLayout;
    private FrameLayout mUseBarcodeLayout;
    private View useBarcodeLineview;

    /**
     * Starts as an empty list, so it can be handed to the barcode picker or serialized in save
     * before any load finishes; it is replaced by the server's list or by the picker's result.
     */
    private ArrayList<BarCodeMarkVo> barCodeMarkList = new ArrayList<BarCodeMarkVo>();
    /**
     * Options for the odd_dispose picker (zeroView), taken from the load response; if the response
     * has none, it becomes an empty list so the popup still gets data.
     */
    private ArrayList<ConfigItemOptionVo> nameList;
    /**
     * Options for the each_dispose picker, sorted with ComparatorUser after loading and set to an
     * empty list when the response has none.
     */
    private ArrayList<ConfigItemOptionVo> eachList;
    private ArrayList<ConfigItemOptionVo> payList;
    private MyCheckBoxLayout checkLayout;

    /**
     * 1 when the goods_stock box is checked and 2 when it is not; the checkbox listener keeps it
     * in step, and it is sent unchanged in save.
     */
    private int negativestoreStatus;
    private int useBarcodeConfigVal;
    /**
     * Integer flag: a loaded value of 2 leaves the box unchecked and any other value checks it;
     * save writes back 1 or 2.
     */
    private int orderSameGoodsConfigValFlg;
    /**
     * Option value (not display name) chosen in the each_dispose picker; first set from the load
     * response, then by the picker's confirm.
     */
    private String remeachnantMode;
    /**
     * Option value chosen in the odd_dispose picker; first set from the load response, then by the
     * picker's confirm.
     */
    private String remnantMode;
    /**
     * String flags like this one: on load, null or "2" leaves the box unchecked and anything else
     * checks it; save writes "1" or "2".
     */
    private String checkShopStockConfigValFlg;
    /**
     * Read from the load response and sent back unchanged, since no widget here edits it.
     */
    private String pointGoodsStockConfigValFlg;
    /**
     * Read from the load response and posted unchanged as payTypeVal.
     */
    private String payModelfigVal;
    /**
     * Whole-order rate text; set from the server, replaced by a valid entry in checkDiscountRate,
     * or cleared to "" when the switch is off.
     */
    private String wholeDiscountconfigVal;
    /**
     * On load, null or "0" leaves the whole-discount switch off; any other value turns it on.
     */
    private String wholeDiscountconfigValFlg;
    /**
     * Single-item rate text; set from the server, replaced in checkDiscountGoodsRate, or cleared
     * to "" when the switch is off.
     */
    private String singleDiscountConfigVal;
    /**
     * On load, null or "0" leaves the single-item discount switch off; any other value turns it
     * on.
     */
    private String singleDiscountConfigValFlg;
    /**
     * Only "1" checks the print-count box on load; save writes "1" or "2".
     */
    private String configHandOverPrintCount;
    /**
     * Popup for the odd_dispose row; its data is filled only after the load returns.
     */
    private OneColumnSpinner mSpinerPopWindow;
    private OneColumnSpinner eSpinerPopWindow;
    private ImageButton helps;
    private String guideChoiceConfigValFlg;
    private String openPackageConfigValFlg;
    private String SendingRefusConfigValFlg;
    private String SendingUpdateConfigValFlg;
    private String AllocateNeedConfirmConfigValFlg;

    /**
     * Save request; kept in a field so onDestroy can cancel it.
     */
    private AsyncHttpPost asyncHttpPost;
    /**
     * Load request started by getParams_2; kept so onDestroy can cancel it.
     */
    private AsyncHttpPost asyncHttpPost1;

    private ArrayList<String> list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findView runs, since every findViewById there looks
        // inside it.
        setContentView(R.layout.setting_param);

        setTitleRes(R.string.param_setting);
        // CountWatcher is handed this activity; what it watches belongs to the base class.
        setWatcher(new CountWatcher(this));
        // Wires all widgets and, as its last step, starts the network load.
        findView();
        setBack();
        hideRight();

        list.addAll((Arrays.asList(day)));

    }

    /**
     * Looks up and sets up each widget in turn, choosing row visibility from the industry kind and
     * entity model, and ends by calling getParams_2 so the load callback finds every widget
     * already created.
     */
    private void findView() {
        helps = (ImageButton) findViewById(R.id.helps);
        helps.setOnClickListener(this);
        // The help button is shown only for industry kind 102 with entity model 1; the null check
        // comes before the Integer is unboxed for the comparison.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1) {
            helps.setVisibility(View.VISIBLE);
        } else {
            helps.setVisibility(View.GONE);
        }

        discountLayout = (LinearLayout) findViewById(R.id.discount_layout);
        discountView = findViewById(R.id.discount_view);
        // Made first with empty content and a maximum length of 3, enough for 100; getParams_2
        // builds it again with the loaded rate.
        mDiscountRate = setEditTextContent(R.id.discount_rate, getString(R.string.discount_rate_min), getString(R.string.EMPTY_STRING), getString(R.string.NECESSARY), 3);
        Drawable subIcon = getResources().getDrawable(com.ralsalor.retail.member.R.drawable.ico_subhead);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // intrinsic size first or the icon would not show at its natural size.
        subIcon.setBounds(0, 0, subIcon.getIntrinsicWidth(), subIcon.getIntrinsicHeight());
        mDiscountRate.getLabel().setCompoundDrawables(subIcon, null, null, null);
        mDiscountRate.getLabel().setCompoundDrawablePadding(20);

        mDiscountSetting = (MyCheckBoxLayout) findViewById(R.id.discount_setting);
        mDiscountSetting.init(getResources().getString(R.string.discount_setting), false);
        // Shows or hides the whole-discount rate row and its divider as the switch changes.
        mDiscountSetting.setListener(new MyCheckBoxLayout.Listener() {
            @Override
            public void checkedChange(final boolean isChecked) {
                if (isChecked) {
                    discountLayout.setVisibility(View.VISIBLE);
                    discountView.setVisibility(View.VISIBLE);
                } else {
                    discountLayout.setVisibility(View.GONE);
                    discountView.setVisibility(View.GONE);
                }
            }
        });
        discountGoodsLayout = (LinearLayout) findViewById(R.id.discount_goods_layout);
        discountGoodsView = findViewById(R.id.discount_goods_view);
        mDiscountGoodsRate = setEditTextContent(R.id.discount_goods_rate, getString(R.string.discount_rate_min), getString(R.string.EMPTY_STRING), getString(R.string.NECESSARY), 3);
        Drawable goodsIcon = getResources().getDrawable(com.ralsalor.retail.member.R.drawable.ico_subhead);
        goodsIcon.setBounds(0, 0, goodsIcon.getIntrinsicWidth(), goodsIcon.getIntrinsicHeight());
        mDiscountGoodsRate.getLabel().setCompoundDrawables(goodsIcon, null, null, null);
        mDiscountGoodsRate.getLabel().setCompoundDrawablePadding(20);

        mDiscountGoodsSting = (MyCheckBoxLayout) findViewById(R.id.discount_goods_setting);
        mDiscountGoodsSting.init(getResources().getString(R.string.discount_goods_setting), false);
        // Shows or hides the single-item rate row and its divider as the switch changes.
        mDiscountGoodsSting.setListener(new MyCheckBoxLayout.Listener() {
            @Override
            public void checkedChange(final boolean isChecked) {
                if (isChecked) {
                    discountGoodsLayout.setVisibility(View.VISIBLE);
                    discountGoodsView.setVisibility(View.VISIBLE);

                } else {
                    discountGoodsLayout.setVisibility(View.GONE);
                    discountGoodsView.setVisibility(View.GONE);
                }

            }
        });

        receiptPrintCountBox = (MyCheckBoxLayout) findViewById(R.id.receipt_print_count);
        receiptPrintCountBox.init(getResources().getString(com.cyterel.lib.R.string.receipt_print_count_title), false);
        // The listener does nothing; the box's state is read only when save runs.
        receiptPrintCountBox.setListener(new MyCheckBoxLayout.Listener() {
            @Override
            public void checkedChange(final boolean isChecked) {
            }
        });

        mOrderSameGoods = (MyCheckBoxLayout) findViewById(R.id.order_same_goods_setting);
        mOrderSameGoods.init(getResources().getString(R.string.order_same_goods_setting), true);

        mUseBarcodeLayout = (FrameLayout) findViewById(R.id.use_barcode_layout);
        useBarcodeLineview = findViewById(R.id.use_barcode_lineview);

        // This comparison and the one for 101 below check getIndustryKind for null before unboxing,
        // like line 126.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102) {
            // For kind 102 the scale-barcode row and its line are made visible; for other kinds
            // they keep the layout's own visibility.
            mUseBarcodeLayout.setVisibility(View.VISIBLE);
            useBarcodeLineview.setVisibility(View.VISIBLE);
        }
        mBarcodeHead = (TextView) findViewById(R.id.barcode_head);
        // Default list of prefixes, shown until the load response or the picker supplies a list.
        mBarcodeHead.setText("21、22、23、24、25、26、27、28、29");
        mBarCodeLayout = (FrameLayout) findViewById(R.id.barcode_layout);

        mUseBarcode = (MyCheckBoxLayout) findViewById(R.id.use_barcode);
        mUseBarcode.init(getResources().getString(R.string.use_barcode), false, false);
        // Shows the barcode-prefix group only while the scale-barcode switch is checked.
        mUseBarcode.setListener(new MyCheckBoxLayout.Listener() {
            @Override
            public void checkedChange(final boolean isChecked) {
                if (isChecked) {
                    mBarCodeLayout.setVisibility(View.VISIBLE);
                } else {
                    mBarCodeLayout.setVisibility(View.GONE);
                }

            }
        });

        barcodeChoose = (MySpinnerLayout) findViewById(R.id.barcode_choose);
        barcodeChoose.init("条码标识", "9种", null);
        // Opens the prefix picker with the current list under "barcode", wrapped in a bundle under
        // "bundle"; request code 200 is the one onActivityResult handles.
        barcodeChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParamSettingActivity.this, SelectBarcodeFlagActivity.class);
                Bundle data = new Bundle();
                data.putSerializable("barcode", barCodeMarkList);
                intent.putExtra("bundle", data);
                startActivityForResult(intent, 200);

            }
        });
        // 组中第一子项
        Drawable barcodeIcon = getResources().getDrawable(com.ralsalor.retail.member.R.drawable.ico_subhead);
        barcodeIcon.setBounds(0, 0, barcodeIcon.getIntrinsicWidth(), barcodeIcon.getIntrinsicHeight());
        barcodeChoose.getLabel().setCompoundDrawables(barcodeIcon, null, null, null);
        barcodeChoose.getLabel().setCompoundDrawablePadding(20);
        Drawable barcodeModify = getResources().getDrawable(com.ralsalor.retail.member.R.drawable.ico_next);
        barcodeModify.setBounds(0, 0, barcodeModify.getIntrinsicWidth(), barcodeModify.getIntrinsicHeight());
        // Puts a next-arrow icon at the right end of the picker's value text.
        barcodeChoose.getInputText().setCompoundDrawables(null, null, barcodeModify, null);
        // Clears the save flag so the default text set above does not count as an edit.
        barcodeChoose.clearSaveFlag();


        // For kind 101 the whole barcode group is hidden: switch row, line, prefix text and
        // picker.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101) {

            mBarCodeLayout.setVisibility(View.GONE);
            barcodeChoose.setVisibility(View.GONE);
            mUseBarcodeLayout.setVisibility(View.GONE);
            useBarcodeLineview.setVisibility(View.GONE);
            mBarCodeLayout.setVisibility(View.GONE);
            mBarcodeHead.setVisibility(View.GONE);
        }

        checkLayout = (MyCheckBoxLayout) findViewById(R.id.goods_stock);
        checkLayout.init(getResources().getString(R.string.goods_stock), false);
        // Keeps negativestoreStatus at 1 or 2 to match the box, so save can send it without
        // reading the box.
        checkLayout.setListener(new MyCheckBoxLayout.Listener() {
            @Override
            public void checkedChange(final boolean isChecked) {
                if (isChecked) {
                    negativestoreStatus = 1;
                } else {
                    negativestoreStatus = 2;
                }

            }
        });

        mCheckShopStock = (MyCheckBoxLayout) findViewById(R.id.check_shop_stock);
        mCheckShopStock.init(getResources().getString(R.string.check_shop_stock), false);
        // For entity model 1 the stock section header, its line and the shop-stock row are hidden;
        // other models show the shop-stock row.
        if (RetailApplication.getEntityModel() == 1) {
            findViewById(R.id.stcok_setting).setVisibility(View.GONE);
            findViewById(R.id.stcok_setting_line).setVisibility(View.GONE);
            findViewById(R.id.check_shop_stock_fl).setVisibility(View.GONE);
            findViewById(R.id.check_shop_stock_line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.check_shop_stock_fl).setVisibility(View.VISIBLE);
            findViewById(R.id.check_shop_stock_line).setVisibility(View.VISIBLE);
        }
        // Refusal, update and allocate-confirm rows follow the same rule: hidden for entity model
        // 1, shown otherwise.
        mSendingRefus = (MyCheckBoxLayout) findViewById(R.id.sending_refuse);
        mSendingRefus.init(getResources().getString(R.string.sending_refuse), false);
        if (RetailApplication.getEntityModel() == 1) {
            findViewById(R.id.sending_refuse_fl).setVisibility(View.GONE);
            findViewById(R.id.sending_refuse_line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sending_refuse_fl).setVisibility(View.VISIBLE);
            findViewById(R.id.sending_refuse_line).setVisibility(View.VISIBLE);
        }

        mSendingUpdate = (MyCheckBoxLayout) findViewById(R.id.sending_update);
        mSendingUpdate.init(getResources().getString(R.string.sending_update), false);
        if (RetailApplication.getEntityModel() == 1) {
            findViewById(R.id.sending_update_fl).setVisibility(View.GONE);
            findViewById(R.id.sending_update_line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sending_update_fl).setVisibility(View.VISIBLE);
            findViewById(R.id.sending_update_line).setVisibility(View.VISIBLE);
        }


        mAllocateConfirm = (MyCheckBoxLayout) findViewById(R.id.allocate_confirm);
        mAllocateConfirm.init(getResources().getString(R.string.allocate_need_confirm), false);
        if (RetailApplication.getEntityModel() == 1) {
            findViewById(R.id.allocate_confirm_fl).setVisibility(View.GONE);
            findViewById(R.id.allocate_confirm_line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.allocate_confirm_fl).setVisibility(View.VISIBLE);
            findViewById(R.id.allocate_confirm_line).setVisibility(View.VISIBLE);
        }

        mOpenPackage = (MyCheckBoxLayout) findViewById(R.id.open_package);
        mOpenPackage.init(getResources().getString(R.string.open_package), false);
        // The open-package row is shown only when industry kind is 101 and entity model is 2.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101 && RetailApplication.getEntityModel() == 2) {
            findViewById(R.id.open_package_fl).setVisibility(View.VISIBLE);
            findViewById(R.id.open_package_line).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.open_package_fl).setVisibility(View.GONE);
            findViewById(R.id.open_package_line).setVisibility(View.GONE);
        }

        mGuideChoice = (MyCheckBoxLayout) findViewById(R.id.guide_choice);
        mGuideChoice.init(getResources().getString(R.string.guide_choice), false);


        // Two popups are built here with titles only; setData is called in the load callback once
        // the options have arrived.
        mSpinerPopWindow = new OneColumnSpinner(this);
        mSpinerPopWindow.setTitleText(getString(R.string.odd_dispose));
        mSpinerPopWindow.setLeft(Gravity.CENTER);

        eSpinerPopWindow = new OneColumnSpinner(this);
        eSpinerPopWindow.setTitleText(getString(R.string.each_dispose));
        eSpinerPopWindow.setLeft(Gravity.CENTER);

        zeroView = (MySpinnerLayout) findViewById(R.id.odd_dispose);
        zeroView.init(getResources().getString(R.string.odd_dispose), null, mSpinerPopWindow);
        zeroView.setListener(new MySpinnerLayout.Listener() {

            @Override
            public void cancel() {

            }

            // Stores the option value at the chosen index in remnantMode and returns its toString
            // as the text to show; if options have not loaded yet it returns "" and leaves
            // remnantMode alone.
            @Override
            public String confirm(final int index) {
                if (nameList == null) {
                    return "";
                }
                remnantMode = nameList.get(index).getValue();
                return nameList.get(index).toString();
            }


        });
        zeroView.clearSaveFlag();

        each_dispose = (MySpinnerLayout) findViewById(R.id.each_dispose);
        each_dispose.init(getResources().getString(R.string.each_dispose), null, eSpinerPopWindow);
        each_dispose.setListener(new MySpinnerLayout.Listener() {
            @Override
            public void cancel() {

            }

            // Stores the chosen option's value in remeachnantMode and returns its toString as the
            // row text.
            @Override
            public String confirm(final int index) {
                remeachnantMode = eachList.get(index).getValue();
                return eachList.get(index).toString();
            }
        });
        each_dispose.clearSaveFlag();

        // Started last because its callback writes into every widget set up above.
        getParams_2();

        // Both title buttons go to onClick: the right one saves, the left one closes.
        findViewById(R.id.title_right).setOnClickListener(this);
        findViewById(R.id.title_left).setOnClickListener(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 200 with RESULT_OK; the picker returns its list under
        // "barcodeArray" inside a bundle named "bundle".
        if (requestCode == 200 && resultCode == RESULT_OK) {
            Bundle resultData = data.getBundleExtra("bundle");
            barCodeMarkList = (ArrayList<BarCodeMarkVo>) resultData.getSerializable("barcodeArray");
            if(barCodeMarkList!=null&&barCodeMarkList.size()>0){
                String beString = getBarcodeString(barCodeMarkList);
                // Shows the picker's save flag only when the new prefix text differs from what is
                // shown.
                if (!mBarcodeHead.getText().toString().equals(beString)){
                    barcodeChoose.showSaveFlag();
                }
                mBarcodeHead.setText(beString);
                // Counts entries with flag 1 for the picker's value text; for example 3 flagged
                // entries out of 9 give "3种".
                int num = 0;
                if(barCodeMarkList!=null){
                    for (BarCodeMarkVo barcodev:barCodeMarkList){
                        if (barcodev.getFlag() == 1){
                            num++;
                        }
                    }
                }
                barcodeChoose.getInputText().setText(num+"种");
            }

        }
    }

    /**
     * Joins getVal of every entry whose flag is 1 with "、" and drops the last separator: flagged
     * values 21 and 23 give "21、23". A null or empty list, or no flagged entries, gives "".
     */
    private String getBarcodeString(List<BarCodeMarkVo> barcodeList) {
        if (barcodeList != null && barcodeList.size() > 0) {
            StringBuilder flag = new StringBuilder();
            for (int i = 0; i < barcodeList.size(); i++) {
                if (barcodeList.get(i).getFlag() == 1) {
                    flag.append(barcodeList.get(i).getVal() + "、");
                }
            }
            // 去掉末尾的分隔符
            flag = new StringBuilder(flag.length() > 0 ? flag.subSequence(0, flag.length() - 1) : "");
            return flag.toString();
        }

        return "";

    }


    /**
     * Loads the shop's configuration; shopId is the organization id when entity model is 2 and
     * there is no shop, otherwise the shop's id. On success each value is stored in a field and
     * shown in its widget, and every widget's save flag is cleared so the loaded state counts as
     * unchanged.
     */
    private void getParams_2() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.GET_CONFIG_DETAIL);
        parameter.setParam("shopId",
                RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication.getOrganizationVo().getId()
                        : RetailApplication.getShopVo().getShopId());
        asyncHttpPost1 = new AsyncHttpPost(ParamSettingActivity.this, parameter, SettingParamBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(final Object result) {
                SettingParamBo ret = (SettingParamBo) result;
                // A null result leaves every widget as findView set it.
                if (ret != null) {
                    remeachnantMode = ret.getDealWithEachAmount();
                    eachList = ret.getDealWithEachAmountList();

                    if (eachList != null) {
                        ComparatorUser comparator = new ComparatorUser();
                        // Sorted before the popup gets the list, so options appear in
                        // ComparatorUser order.
                        Collections.sort(eachList, comparator);
                    }


                    negativestoreStatus = ret.getNegativestoreStatus();
                    remnantMode = ret.getRemnantModel();
                    nameList = ret.getRemnantModelList();
                    payList = ret.getConfigItemVoList();
                    wholeDiscountconfigValFlg = ret.getWholeDiscountconfigValFlg();
                    payModelfigVal = ret.getPayModelfigVal();
                    wholeDiscountconfigVal = ret.getWholeDiscountconfigVal();
                    singleDiscountConfigValFlg = ret.getSingleDiscountConfigValFlg();
                    configHandOverPrintCount = ret.getConfigHandOverPrintCount();
                    singleDiscountConfigVal = ret.getSingleDiscountConfigVal();
                    checkShopStockConfigValFlg = ret.getShopStoreCheckFlg();
                    pointGoodsStockConfigValFlg = ret.getPointsGoodsStockStatus();
                    openPackageConfigValFlg = ret.getOpenPackageStatus();
                    guideChoiceConfigValFlg = ret.getConfigShoppingGuideChoice();
                    SendingRefusConfigValFlg = ret.getConfigAllowSendingRefuse();
                    SendingUpdateConfigValFlg = ret.getConfigAllowSendingUpdate();
                    AllocateNeedConfirmConfigValFlg = ret.getAllocateNeedConfirm();
                    orderSameGoodsConfigValFlg = ret.getSameGoodsMergeNum();
                    useBarcodeConfigVal = ret.getOpenScaleBarCode();

                    // When the response has no barcode list, the one already held is kept.
                    if (ret.getBarCodeMarkList() != null) {
                        barCodeMarkList = (ArrayList<BarCodeMarkVo>) ret.getBarCodeMarkList();
                    }
                    if (barCodeMarkList != null) {
                        int num = 0;
                        for (BarCodeMarkVo barcodev : barCodeMarkList) {
                            if (barcodev.getFlag() == 1) {
                                num++;
                            }
                        }
                        // Rebuilds the picker's text with the count of flagged entries and sets
                        // the prefix text from the same list.
                        barcodeChoose.init("条码标识", num + "种", null);
                        mBarcodeHead.setText(getBarcodeString(barCodeMarkList));
                        barcodeChoose.clearSaveFlag();
                    }
                    if (negativestoreStatus == 1) {
                        checkLayout.setChecked(true);
                    } else {
                        checkLayout.setChecked(false);
                    }
                    checkLayout.clearSaveFlag();
                    if (wholeDiscountconfigValFlg != null && !wholeDiscountconfigValFlg.equals("0")) {
                        mDiscountSetting.setChecked(true);
                    } else {
                        mDiscountSetting.setChecked(false);
                    }
                    mDiscountSetting.clearSaveFlag();
                    if (singleDiscountConfigValFlg != null && !singleDiscountConfigValFlg.equals("0")) {
                        mDiscountGoodsSting.setChecked(true);
                    } else {
                        mDiscountGoodsSting.setChecked(false);
                    }
                    mDiscountGoodsSting.clearSaveFlag();
                    // The print-count row is made visible only when the server's show flag is "1";
                    // nothing here hides it again.
                    if (ret.getShowHandOverPrintCount() != null && "1".equals(ret.getShowHandOverPrintCount())) {
                        findViewById(R.id.receipt_print_count_layout).setVisibility(View.VISIBLE);
                        findViewById(R.id.receipt_print_count_line).setVisibility(View.VISIBLE);
                    }
                    if (configHandOverPrintCount != null && "1".equals(configHandOverPrintCount)) {
                        receiptPrintCountBox.setChecked(true);
                    } else {
                        receiptPrintCountBox.setChecked(false);
                    }
                    receiptPrintCountBox.clearSaveFlag();
                    // Each of the following string flags is on unless it is null or "2".
                    if (checkShopStockConfigValFlg != null && !checkShopStockConfigValFlg.equals("2")) {
                        mCheckShopStock.setChecked(true);
                    } else {
                        mCheckShopStock.setChecked(false);
                    }
                    mCheckShopStock.clearSaveFlag();
                    if (openPackageConfigValFlg != null && !openPackageConfigValFlg.equals("2")) {
                        mOpenPackage.setChecked(true);
                    } else {
                        mOpenPackage.setChecked(false);
                    }
                    mOpenPackage.clearSaveFlag();
                    if (guideChoiceConfigValFlg != null && !guideChoiceConfigValFlg.equals("2")) {
                        mGuideChoice.setChecked(true);
                    } else {
                        mGuideChoice.setChecked(false);
                    }
                    mGuideChoice.clearSaveFlag();
                    if (SendingRefusConfigValFlg != null && !SendingRefusConfigValFlg.equals("2")) {
                        mSendingRefus.setChecked(true);
                    } else {
                        mSendingRefus.setChecked(false);
                    }
                    mSendingRefus.clearSaveFlag();
                    if (SendingUpdateConfigValFlg != null && !SendingUpdateConfigValFlg.equals("2")) {
                        mSendingUpdate.setChecked(true);
                    } else {
                        mSendingUpdate.setChecked(false);
                    }
                    mSendingUpdate.clearSaveFlag();
                    if (AllocateNeedConfirmConfigValFlg != null && !AllocateNeedConfirmConfigValFlg.equals("2")) {
                        mAllocateConfirm.setChecked(true);
                    } else {
                        mAllocateConfirm.setChecked(false);
                    }
                    mAllocateConfirm.clearSaveFlag();
                    // For these integer flags only 2 means unchecked; any other value, 0 included,
                    // checks the box.
                    if (orderSameGoodsConfigValFlg == 2) {
                        mOrderSameGoods.setChecked(false);
                    } else {
                        mOrderSameGoods.setChecked(true);
                    }
                    mOrderSameGoods.clearSaveFlag();
                    if (useBarcodeConfigVal == 2) {
                        mUseBarcode.setChecked(false);
                    } else {
                        mUseBarcode.setChecked(true);
                    }
                    mUseBarcode.clearSaveFlag();
                    // The rate fields are built again so they show the loaded values; the same id,
                    // label, hint and length as in findView are reused.
                    mDiscountRate = setEditTextContent(R.id.discount_rate, getString(R.string.discount_rate_min), wholeDiscountconfigVal, getString(R.string.NECESSARY),
                            3);
                    mDiscountRate.clearSaveFlag();
                    mDiscountGoodsRate = setEditTextContent(R.id.discount_goods_rate, getString(R.string.discount_rate_min), singleDiscountConfigVal, getString(R.string.NECESSARY),
                            3);
                    mDiscountGoodsRate.clearSaveFlag();
                    // Shows the name of the option whose value equals the loaded mode; if none
                    // matches, the row keeps its current text.
                    if (nameList != null) {
                        for (int i = 0; i < nameList.size(); i++) {
                            if (nameList.get(i).getValue().equals(remnantMode)) {

                                zeroView.setValue(nameList.get(i).getName(), true);
                                break;
                            }
                        }
                    } else {
                        nameList = new ArrayList<ConfigItemOptionVo>();
                    }
                    zeroView.clearSaveFlag();
                    if (eachList != null) {
                        for (int i = 0; i < eachList.size(); i++) {
                            if (eachList.get(i).getValue().equals(remeachnantMode)) {

                                each_dispose.setValue(eachList.get(i).getName(), true);
                                break;

                            }
                        }
                    } else {
                        eachList = new ArrayList<ConfigItemOptionVo>();
                    }
                    each_dispose.clearSaveFlag();

                    // Popups get their options only here, so before the load returns they have
                    // nothing to offer.
                    mSpinerPopWindow.setData(nameList);

                    eSpinerPopWindow.setData(eachList);


                    switchToBackMode();
                }
            }

            @Override
            public void onFail(final Exception e) {

            }

        });
        asyncHttpPost1.execute();
    }

    /**
     * Orders options by value string and then by name; the comparison is on strings, so "10" sorts
     * before "2".
     */
    public class ComparatorUser implements Comparator {
        /**
         * 对eachList排序
         */
        public int compare(final Object object1, final Object object2) {
            ConfigItemOptionVo p1 = (ConfigItemOptionVo) object1;
            ConfigItemOptionVo p2 = (ConfigItemOptionVo) object2;
            int result = p1.getValue().compareTo(p2.getValue());
            if (result == 0) {
                result = p1.getName().compareTo(p2.getName());
            }
            return result;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whichever of the two requests has been started; either field may still be null.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
    }

    @Override
    public void onClick(final View v) {

        // Routes title-right to save, title-left to finish and the help button to the help screen.
        switch (v.getId()) {
            case R.id.title_right:
                try {
                    save();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.title_left:

                finish();

                break;

            case R.id.helps:
                // Opens the help screen with this screen's title and the shop-setting module name
                // as extras.
                Intent intent = new Intent(ParamSettingActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.param_setting));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.shop_setting));
                startActivity(intent);

                break;
            default:
                break;
        }
    }


    /**
     * Reads the text of the child with id second inside the row found by content; empty text gives
     * null and, when showError is set, a toast built with title. Every call in this class passes
     * false, so no toast is shown.
     */
    private String getValueStringFromTextView(final int content, final boolean showError, final String title) {
        View row = findViewById(content);
        TextView text = (TextView) row.findViewById(R.id.second);
        String value = text.getText().toString();
        if (value.length() == 0) {
            if (showError) {
                ToastUtil.showShortToast(ParamSettingActivity.this, title, text);
            }
            return null;
        }
        return value;
    }

    /**
     * Sets up a numeric-input field with the given label, content, hint and maximum length, then
     * clears its save flag so the starting content does not count as an edit.
     */
    private MyEditTextLayout setEditTextContent(final int id, final String title, final String content, final String hint, final int maxLength) {
        MyEditTextLayout myEdit = (MyEditTextLayout) findViewById(id);
        myEdit.init(title, content, hint, InputType.TYPE_CLASS_NUMBER, maxLength);
        myEdit.clearSaveFlag();
        return myEdit;
    }

    /**
     * 检查整单折扣率
     */
    private boolean checkDiscountRate(final String discunt) {
        // Accepts rates from 0 to 100 inclusive and stores the text in wholeDiscountconfigVal only
        // when accepted: "85" is stored, "120" is rejected.
        Integer discount = Integer.parseInt(discunt);
        if (discount < 0 || discount > 100) {
            return false;
        } else {
            wholeDiscountconfigVal = discunt;
            return true;
        }
    }

    /**
     * 检查单品折扣率
     */
    private boolean checkDiscountGoodsRate(final String discunt) {
        // Same 0 to 100 range as checkDiscountRate, storing the accepted text in
        // singleDiscountConfigVal.
        Integer discount = Integer.parseInt(discunt);
        if (discount < 0 || discount > 100) {
            return false;
        } else {
            singleDiscountConfigVal = discunt;
            return true;
        }
    }

    /**
     * Checks the discount rates first and stops with an error dialog at the first missing or
     * out-of-range rate, before any flag is touched. It then maps each checkbox to a 1/2 flag,
     * checks the config permission and posts the fields.
     */
    private void save() throws JSONException {
        if (mDiscountSetting.isChecked()) {
            String str = getValueStringFromTextView(R.id.discount_rate, false, null);
            if (str == null || str.equals("")) {
                new ErrDialog(ParamSettingActivity.this, getString(R.string.all_discount_not_null)).show();
                return;
            }
            if (!checkDiscountRate(str)) {
                new ErrDialog(ParamSettingActivity.this, getString(R.string.all_discount_check)).show();
                return;
            }
        } else {
            // With the whole-discount switch off, an empty rate is sent.
            wholeDiscountconfigVal = "";
        }
        if (mDiscountGoodsSting.isChecked()) {
            String str = getValueStringFromTextView(R.id.discount_goods_rate, false, null);
            if (str == null || str.equals("")) {
                new ErrDialog(ParamSettingActivity.this, getString(R.string.single_discount_not_null)).show();
                return;
            }
            if (!checkDiscountGoodsRate(str)) {
                new ErrDialog(ParamSettingActivity.this, getString(R.string.single_discount_check)).show();
                return;
            }
        } else {
            singleDiscountConfigVal = "";
        }
        // Each checkbox below becomes "1" or 1 when checked and "2" or 2 when not, the same values
        // the load side reads back.
        if (mCheckShopStock.isChecked()) {
            checkShopStockConfigValFlg = "1";
        } else {
            checkShopStockConfigValFlg = "2";
        }
        if (mOpenPackage.isChecked()) {
            openPackageConfigValFlg = "1";
        } else {
            openPackageConfigValFlg = "2";
        }
        if (mGuideChoice.isChecked()) {
            guideChoiceConfigValFlg = "1";
        } else {
            guideChoiceConfigValFlg = "2";
        }
        if (mSendingRefus.isChecked()) {
            SendingRefusConfigValFlg = "1";
        } else {
            SendingRefusConfigValFlg = "2";
        }
        if (mSendingUpdate.isChecked()) {
            SendingUpdateConfigValFlg = "1";
        } else {
            SendingUpdateConfigValFlg = "2";
        }
        if (mAllocateConfirm.isChecked()) {
            AllocateNeedConfirmConfigValFlg = "1";
        } else {
            AllocateNeedConfirmConfigValFlg = "2";
        }
        if (mOrderSameGoods.isChecked()) {
            orderSameGoodsConfigValFlg = 1;
        } else {
            orderSameGoodsConfigValFlg = 2;
        }
        if (receiptPrintCountBox.isChecked()) {
            configHandOverPrintCount = "1";
        } else {
            configHandOverPrintCount = "2";
        }
        if (mUseBarcode.isChecked()) {
            useBarcodeConfigVal = 1;
        } else {
            useBarcodeConfigVal = 2;
        }
        // Checked after the fields have been overwritten, so a denied permission leaves them
        // holding the edited values but sends nothing.
        if (!CommonUtils.getPermission("ACTION_SYS_CONFIG_SETTING")) {

            new ErrDialog(ParamSettingActivity.this, getString(com.ralsalor.retail.member.R.string.MC_MSG_000005)).show();
            return;
        }
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SAVE_CONFIG_URL);
        // Values without a widget here (pay type, points-goods stock) are sent as they were
        // loaded.
        parameter.setParam("negativestoreStatus", negativestoreStatus);
        parameter.setParam("remnantModel", remnantMode);
        parameter.setParam("dealWithEachAmount", remeachnantMode);
        parameter.setParam("wholeDiscountconfigVal", wholeDiscountconfigVal);
        parameter.setParam("singleDiscountConfigVal", singleDiscountConfigVal);
        parameter.setParam("payTypeVal", payModelfigVal);
        parameter.setParam("shopStockConfigVal", checkShopStockConfigValFlg);
        parameter.setParam("pointsGoodsStockStatus", pointGoodsStockConfigValFlg);
        parameter.setParam("sameGoodsMergeNum", orderSameGoodsConfigValFlg);
        parameter.setParam("openScaleBarCode", useBarcodeConfigVal);
        parameter.setParam("openPackageStatus", openPackageConfigValFlg);
        parameter.setParam("configShoppingGuideChoice", guideChoiceConfigValFlg);
        parameter.setParam("configAllowSendingRefuse", SendingRefusConfigValFlg);
        parameter.setParam("configAllowSendingUpdate", SendingUpdateConfigValFlg);
        parameter.setParam("configHandOverPrintCount", configHandOverPrintCount);
        parameter.setParam("allocateNeedConfirm", AllocateNeedConfirmConfigValFlg);
        Gson gson = new Gson();
        // Gson writes the barcode-mark list as JSON text, which is parsed into a JSONArray for the
        // request; a parse failure is the JSONException that save throws.
        JSONArray flag = new JSONArray(gson.toJson(barCodeMarkList));
        parameter.setParam("barCodeMarkList", flag);
        asyncHttpPost = new AsyncHttpPost(ParamSettingActivity.this, parameter, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(final Object result) {
                // On success the base class is switched to edit mode and the screen closes.
                switchToEditMode();
                finish();
            }

            @Override
            public void onFail(final Exception e) {

            }
        });
        asyncHttpPost.execute();
    }


}
