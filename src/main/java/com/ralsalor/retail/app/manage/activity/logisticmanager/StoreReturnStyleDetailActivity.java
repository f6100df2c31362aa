/*
 * Shows one product style as an editable grid of return quantities, one field per color and size,
 * and sends the changes back to the server as return detail rows. The flow is onCreate, then
 * findViews, then getPreViewIntent, then findDatas. findDatas queries the server and hands the
 * result to initViews, which builds the grid with showOneView for up to three colors or
 * showTwoView for more. Each build fills three maps keyed by color: the quantity fields, the total
 * count field and the total money field. Focus listeners, the text watcher and the price keyboard
 * callback read these maps to keep the totals current, and saveGoods and deleteGoods turn them
 * into the posted list. The maps are cleared before every rebuild.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.WidgetKeyBordView;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.app.fire.data.SkcGoodsSizeVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsSkcVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsStyleVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.GoodsDetailCommonVo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSaveReturnCommonBo;
import com.ralsalor.retail.app.manage.data.bo.SkcGoodsStyleBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.util.SearchView;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is its own click listener for the price text and the buttons, its own text watcher
 * for every quantity field, and its own widget callback for the price keyboard, so all three kinds
 * of event come back to the methods below.
 */
public class StoreReturnStyleDetailActivity extends TitleActivity implements View.OnClickListener, TextWatcher,
        IWidgetCallBack {
    private ImageView mPic;

    private TextView mStyleCode;

    private TextView mStyleName;

    private TextView priceTitleTv;

    private TextView buyPriceTitleTv;

    /* 采购价 */
    private TextView buyPriceTv;

    private Button btnDelete;

    private Button btnSubmit;

    /**
     * Read from the intent with a default of 1. It picks which edit rules apply to the delete
     * button and to the quantity fields, and it is posted as "type" when saving.
     */
    private short returnOrderType;

    /**
     * Read as a long with a default of 0, then boxed. It is posted unchanged as "sendendtime".
     */
    private Long sendEndTime;

    private String memo;

    private String supplyId;

    private String supplyName;

    private String inWareHouseId;

    private String inWarehouseName;

    private String outWareHouseId;

    private String returnTypeName;

    private String outWarehouseName;

    private String returnTypeVal;

    private String shopName;

    private String styleCode;

    private String shopId;

    /**
     * Version sent with every save. Each successful save response replaces it, so a following save
     * in "save and continue" mode sends the newer value.
     */
    private Long lastVer;

    /**
     * Sent as "sourceFrom" in the style query.
     */
    private String orderType;

    /**
     * Sent as "sourceId" in the style query and as "returnGoodsId" in the save request and to the
     * package record screen.
     */
    private String packGoodsId;

    /**
     * Only the exact string "1" becomes a true "isThird" query flag. initViews replaces null with
     * "".
     */
    private String isThird;

    /**
     * Posted unchanged as the request-level "operateType". It is separate from the per-row operate
     * types that saveGoods works out.
     */
    private String operateType;

    /**
     * The query and the save share this field, so it always points at the most recently started
     * request, which is the one onDestroy cancels.
     */
    private AsyncHttpPost asyncHttpPost1;

    /**
     * Style data from the last successful query. It stays null until then, and it is read by
     * initViews, the delete button, saveStyle, saveGoods and deleteGoods.
     */
    private SkcGoodsStyleVo mSkcGoodsStyleVo;

    private LinearLayout oneView;

    private LinearLayout twoView;

    /**
     * Color of the quantity field that last gained focus, written by the focus listeners.
     * computeTotalCount recomputes only this color after a keystroke.
     */
    private String goodsColor;

    private ScrollView goodsScrollView;

    private SearchView mSearchView;

    /**
     * Read from the intent with a default of 0. Together with returnOrderType it decides whether
     * the price, the delete button and the quantity fields stay editable.
     */
    private int billStatus;

    private WidgetKeyBordView widgetKeyBordView;

    /**
     * Up to three decimals with no trailing zeros, so a count of 5 shows as "5" and 2.5 shows as
     * "2.5".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.###");

    /**
     * Always two decimals, so a money total of 50 shows as "50.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * Layout selector passed to saveGoods and deleteGoods. A value of 2 means the single-table
     * layout of showOneView, used for three colors or fewer.
     */
    private final int goods_count_2 = 2;

    /**
     * A value of 3 means the per-color block layout of showTwoView. There each field's hidden
     * views sit one level higher and come in two slots.
     */
    private final int goods_count_3 = 3;

    /**
     * Save mode in which a successful post sets result 304 and closes the screen.
     */
    private final int save_button = 2;

    /**
     * Save mode in which a successful post clears the grid and search input so another style can
     * be entered.
     */
    private final int save_continue_button = 3;

    /**
     * summaryType passed to computeTotalCount when the price changes, so the totals of every color
     * are recomputed instead of only the focused one.
     */
    private final int change_price = 2;

    /**
     * Color to the quantity fields of that color, in size order. Only fields for sizes with a
     * goods id and a nonzero hasStore are added, so the disabled "-" fields never appear here.
     */
    private Map<String, List<EditText>> editListMap = new HashMap<String, List<EditText>>();

    /**
     * Color to the read-only total count field of that color. Its key set also drives the
     * recompute on a price change and the sum in saveStyle.
     */
    private Map<String, EditText> countMap = new HashMap<String, EditText>();

    /**
     * Color to the read-only total money field of that color, that is the count times the shown
     * price.
     */
    private Map<String, EditText> moneyMap = new HashMap<String, EditText>();

    /**
     * Set in initViews when the user may see the return price. It makes saveGoods and deleteGoods
     * use the price on screen as goodsPrice and the style price as the base for change detection.
     */
    private boolean isUseViewPrice = false;

    /**
     * The value "1" turns the submit button into a link to the package records and locks the price
     * and the quantities of return type 1.
     */
    private String openPackageStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViews runs before getPreViewIntent because getPreViewIntent already touches the
        // search view and both buttons.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_stock_query_detail);
        this.setTitleRes(R.string.goods_detail);
        showBackbtn();
        findViews();
        getPreViewIntent();
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    private void getPreViewIntent() {
        Intent intent = getIntent();
        packGoodsId = intent.getStringExtra("packGoodsId");
        orderType = intent.getStringExtra("orderType");
        operateType = intent.getStringExtra("operateType");
        billStatus = intent.getIntExtra("billStatus", 0);
        supplyId = intent.getStringExtra("supplyId");
        lastVer = intent.getLongExtra("lastVer", 0);
        sendEndTime = intent.getLongExtra("sendEndTime", 0);
        memo = intent.getStringExtra("memo");
        inWareHouseId = intent.getStringExtra("inWareHouseId");
        inWarehouseName = intent.getStringExtra("inWarehouseName");
        outWareHouseId = intent.getStringExtra("outWareHouseId");
        outWarehouseName = intent.getStringExtra("outWarehouseName");
        returnTypeName = intent.getStringExtra("returnTypeName");
        returnTypeVal = intent.getStringExtra("returnTypeVal");
        supplyName = intent.getStringExtra("supplyName");
        shopName = intent.getStringExtra("shopName");
        openPackageStatus = intent.getStringExtra("openPackageStatus");

        // When the extra is absent the type is 1, so the type-1 rules for billStatus 4 and the
        // package status apply.
        returnOrderType = intent.getShortExtra("returnOrderType", (short)1);
        isThird = intent.getStringExtra("thirdSupplier");
        shopId = intent.getStringExtra("shopId");

        // With no shop id in the intent, the shop's id is used when the entity model is 1, or when
        // it is 2 and a shop is present. In every other case the organization's id is used, for
        // example entity model 2 with no shop.
        if (StringUtils.isEmpty(shopId)) {
            if (RetailApplication.getEntityModel() != 1
                    && (RetailApplication.getEntityModel() != 2 || RetailApplication.getShopVo() == null)) {
                shopId = RetailApplication.getOrganizationVo().getId();
            } else {
                shopId = RetailApplication.getShopVo().getShopId();
            }
        }

        /* 款号 */
        styleCode = intent.getStringExtra("styleCode");
        // A style code passed in means the screen opens on that style: the search bar is hidden
        // and the query starts at once.
        if (!StringUtils.isEmpty(styleCode)) {
            mSearchView.setVisibility(View.GONE);
            findDatas(styleCode);

            // Type 1 shows delete only at billStatus 4. Other types need billStatus 1 plus the
            // style edit permission.
            if (returnOrderType == 1) {
                // 单据状态为开单时[正常商品 移动平台物流明细]
                if (billStatus == 4) {
                    btnDelete.setVisibility(View.VISIBLE);
                }
            } else {
                if (billStatus == 1 && CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
                    btnDelete.setVisibility(View.VISIBLE);
                }
            }
            // 已开启包装单确认
            if ("1".equals(openPackageStatus)) {
                // This step comes after the delete rules, so package mode hides delete even where
                // those rules showed it, and relabels submit to open the package records.
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setText(getString(com.cyterel.lib.R.string.look_pack_record));
                btnDelete.setVisibility(View.GONE);
                showBackbtn();
                // 改变采购单价不可编辑状态
                setPriceView();
            }
        } else {
            // Without a style code, only the submit button is shown, so after a search the user
            // saves with "save and continue".
            btnSubmit.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called from afterTextChanged, so the title bar goes into save mode as soon as a quantity
     * changes. The right button saves and closes, and the left one closes without saving. The
     * listeners are set again on every text change.
     */
    private void setRight() {
        change2saveMode();
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStyle(save_button);
            }
        });
    }

    /**
     * Posts the style query. On success it collects every size name across all colors, once each
     * and in first-seen order, then hands them to initViews. For example, colors with sizes S,M
     * and M,L give [S, M, L]. A response without a style code or without a color list shows the
     * no-data text. onFail does nothing, so the screen stays as it was.
     */
    private void findDatas(String styleCode) {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.LOGISTICS_STOCK_GOODS);
        params.setParam("shopId", shopId);
        params.setParam("styleCode", styleCode);
        params.setParam("sourceFrom", orderType);
        params.setParam("supplyId", supplyId);
        // 包装单查询需要（收退货记录编号）
        params.setParam("sourceId", packGoodsId);
        // Any value other than "1", null included, sends false.
        if (isThird != null && "1".equals(isThird)) {
            params.setParam("isThird", true);
        } else {
            params.setParam("isThird", false);
        }
        asyncHttpPost1 = new AsyncHttpPost(this, params, SkcGoodsStyleBo.class, true,
                new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                final SkcGoodsStyleBo skcGoodsStyleBo = (SkcGoodsStyleBo)result;
                if (skcGoodsStyleBo != null) {
                    mSkcGoodsStyleVo = skcGoodsStyleBo.getSkcGoodsStyleVo();
                    // The grid needs both the style object and its style code. Otherwise the
                    // no-data text is shown.
                    if (mSkcGoodsStyleVo != null && mSkcGoodsStyleVo.getStyleCode() != null) {
                        List<String> sizeNames = new ArrayList<String>();
                        List<SkcGoodsSkcVo> skcGoodsSkc = mSkcGoodsStyleVo.getSkcList();
                        if (skcGoodsSkc != null) {
                            // Unhides the scroll view that the search and reload paths hide before
                            // querying.
                            findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                            goodsScrollView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < skcGoodsSkc.size(); i++) {
                                List<SkcGoodsSizeVo> goodsSizes = skcGoodsSkc.get(i).getSizeList();
                                for (int j = 0; j < goodsSizes.size(); j++) {
                                    String sizeName = goodsSizes.get(j).getSizeVal();
                                    if (!sizeNames.contains(sizeName)) {
                                        sizeNames.add(sizeName);
                                    }
                                }
                            }
                            initViews(sizeNames);
                        } else {
                            findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                        }
                    } else {
                        findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
            }

        });
        asyncHttpPost1.execute();
    }

    /**
     * Fills in the image, name and code, decides which price is shown and whether it can be
     * edited, then builds the grid layout that fits the number of colors.
     */
    private void initViews(List<String> sizeNames) {
        /* 商品图片显示 */
        if (mSkcGoodsStyleVo.getFilePath() != null) {
            RetailApplication.imageLoader.displayImage(mSkcGoodsStyleVo.getFilePath(), mPic);
        }
        /* 品名 */
        mStyleName.setText(mSkcGoodsStyleVo.getStyleName() != null ? mSkcGoodsStyleVo.getStyleName() : "");
        /* 货号 */
        mStyleCode.setText(mSkcGoodsStyleVo.getStyleCode() != null ? "款号:" + "   "
                + mSkcGoodsStyleVo.getStyleCode() : "");
        // Later lookups expect isThird to be non-null, so null is replaced with an empty string.
        if (isThird == null) {
            isThird = "";
        }
        // Locks the price for any billStatus but 4. The branches below can only lock it further,
        // because setPriceView removes the click listener and nothing here restores it.
        if (billStatus != 4) {
            setPriceView();
        }

        // Without the price search permission, or for return type 2 under entity model 1, the hang
        // tag price is shown with two decimals and locked. Otherwise the style price is shown and
        // isUseViewPrice is set.
        if (!CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")
                || (returnOrderType == 2 && RetailApplication.getEntityModel() == 1)) {
            priceTitleTv.setText("吊牌价:");
            /* 采购单价 */
            buyPriceTv.setText(mSkcGoodsStyleVo.getHangTagPrice() != null ? priceFormat.format(mSkcGoodsStyleVo
                    .getHangTagPrice()) : "");
            setPriceView();
        } else {
            isUseViewPrice = true;
            priceTitleTv.setText("退货价:");
            /* 采购单价 */
            buyPriceTv.setText(mSkcGoodsStyleVo.getStylePrice() != null ? mSkcGoodsStyleVo.getStylePrice().toString()
                    : "");
            // The return price stays editable only with the price edit permission, and only if the
            // billStatus step above did not already lock it.
            if (!CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_EDIT")) {
                setPriceView();
            }
        }
        List<SkcGoodsSkcVo> skcGoodsSkc = mSkcGoodsStyleVo.getSkcList();
        if (skcGoodsSkc != null) {
            // Three colors or fewer fit side by side in one table. Four or more get a block per
            // color. saveStyle and the delete button use the same threshold, so the hidden-view
            // lookups match the layout that was built.
            if (skcGoodsSkc.size() <= 3) {
                oneView.setVisibility(View.VISIBLE);
                twoView.setVisibility(View.GONE);
                showOneView(skcGoodsSkc, sizeNames);
            } else {
                oneView.setVisibility(View.GONE);
                twoView.setVisibility(View.VISIBLE);
                showTwoView(skcGoodsSkc, sizeNames);
            }
        }
    }

    /**
     * 设置采购价不可编辑状态
     */
    private void setPriceView() {
        // Clearing the listener is what stops onClick from opening the price keyboard. The
        // drawable and gray text only show the locked state.
        buyPriceTv.setOnClickListener(null);
        buyPriceTv.setCompoundDrawables(null, null, null, null);
        buyPriceTv.setTextColor(getResources().getColor(R.color.standard_middle_gray));
        buyPriceTitleTv.setTextColor(getResources().getColor(R.color.standard_middle_gray));
    }

    /**
     * Binds the views and wires the search bar, price text and buttons. The search handler trims
     * the input, scrolls to the top, hides the grid and empties the layouts and all three maps
     * before querying. Without that reset, fields of the previous style would still be summed and
     * saved. Empty input shows an error dialog instead.
     */
    private void findViews() {
        goodsScrollView = (ScrollView)findViewById(R.id.goods_scrollview);
        mSearchView = (SearchView)findViewById(R.id.recharge_search_swap_title);
        mSearchView.HideSweep();
        mSearchView.getSearchInput().setHint(getString(com.cyterel.lib.R.string.style_code));
        // This hint replaces the one set on the line above.
        mSearchView.getSearchInput().setHint(getString(com.cyterel.lib.R.string.please_input_return_style_code));
        // Style codes typed into the search bar are cut off at 50 characters.
        mSearchView.getSearchInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mSearchView.setRightClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String searchContent = mSearchView.getContent();
                if (!CommonUtils.isEmpty(searchContent)) {
                    // The trimmed code is kept in styleCode because saveGoods, deleteGoods and the
                    // package record screen read the field, not the search input.
                    styleCode = searchContent.trim();
                    goodsScrollView.fullScroll(ScrollView.FOCUS_UP);
                    goodsScrollView.setVisibility(View.GONE);
                    oneView.removeAllViews();
                    twoView.removeAllViews();
                    editListMap.clear();
                    countMap.clear();
                    moneyMap.clear();
                    findDatas(searchContent.trim());
                } else {
                    new ErrDialog(StoreReturnStyleDetailActivity.this,
                            getString(com.cyterel.lib.R.string.please_input_return_style_code) + "!").show();
                }
            }
        });
        // 照片
        mPic = (ImageView)findViewById(R.id.goods_pic_img);
        // 品名
        mStyleName = (TextView)findViewById(R.id.goods_stylename_tv);
        // 货号
        mStyleCode = (TextView)findViewById(R.id.goods_stylecode_tv);
        // 退货价(默认选择)(吊牌价)
        priceTitleTv = (TextView)findViewById(R.id.price_title_text);
        // 退货价(默认选择)(吊牌价)
        buyPriceTitleTv = (TextView)findViewById(R.id.hangtag_price);
        // 退货价
        buyPriceTv = (TextView)findViewById(R.id.buying_price);
        // The price opens the number keyboard until setPriceView removes this listener.
        buyPriceTv.setOnClickListener(this);
        // 一种颜色
        oneView = (LinearLayout)findViewById(R.id.oneView);
        // 多种颜色
        twoView = (LinearLayout)findViewById(R.id.twoView);
        // 保存
        btnSubmit = (Button)findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        // 删除
        btnDelete = (Button)findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);

    }

    /**
     * 颜色少于4个
     *
     * @param skcGoodsSkc 所有颜色尺码信息
     * @param sizeNames 所有尺码信息
     */
    private void showOneView(List<SkcGoodsSkcVo> skcGoodsSkc, List<String> sizeNames) {
        View listItemColor = getLayoutInflater().inflate(R.layout.clothes_goods_info_layout, null);
        LinearLayout clothesColorLayout = (LinearLayout)listItemColor.findViewById(R.id.clothes_color_layout);
        LinearLayout clothesSizeLayout = (LinearLayout)listItemColor.findViewById(R.id.clothes_size_layout);
        View listItemColorTemp = getLayoutInflater().inflate(R.layout.clothes_goods_color_item, null);
        LinearLayout colorlayout = (LinearLayout)listItemColorTemp.findViewById(R.id.clothes_color_layout);
        listItemColorTemp.findViewById(R.id.tuijiandingliang_Tv).setVisibility(View.GONE);
        int skcCount = skcGoodsSkc.size();
        int outWidth = getResources().getDisplayMetrics().widthPixels;
        int itemWidth;
        // The zero check keeps the width division from dividing by zero when the list is empty.
        if (skcCount == 0) {
            itemWidth = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            itemWidth = (outWidth - 150) / skcCount;
        }
        for (int i = 0; i < skcGoodsSkc.size(); i++) {
            final SkcGoodsSkcVo skcVo = skcGoodsSkc.get(i);
            // A null color entry ends the build before anything is added to oneView.
            if (skcVo == null) {
                return;
            }
            View listItemColorTempSub = getLayoutInflater().inflate(R.layout.clothes_goods_color_item_temp, null);
            LinearLayout layoutSub = (LinearLayout)listItemColorTempSub.findViewById(R.id.color_ordercount_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layoutSub.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutSub.setLayoutParams(layoutParams);
            TextView clothesColor = (TextView)listItemColorTempSub.findViewById(R.id.clothes_color_tv);
            clothesColor.setText(skcVo.getColorVal() != null ? skcVo.getColorVal() : "");
            TextView clothesNumber = (TextView)listItemColorTempSub.findViewById(R.id.clothes_number_tv);
            clothesNumber.setText(skcVo.getColorNumber() != null ? "(" + skcVo.getColorNumber() + ")" : "");
            listItemColorTempSub.findViewById(R.id.clothes_ordercount_tv).setVisibility(View.GONE);
            colorlayout.addView(listItemColorTempSub);
        }
        clothesColorLayout.addView(colorlayout);

        // Runs two rows past the size count: index sizeNames.size() is the total count row and the
        // next one is the money row. With sizes [S, M, L], indexes 0 to 2 are sizes, 3 is counts
        // and 4 is money.
        for (int i = 0; i < sizeNames.size() + 2; i++) {
            View clothesGoodsSizeItem = getLayoutInflater().inflate(R.layout.clothes_goods_size_item, null);
            LinearLayout clothesGoodsSizeLayout = (LinearLayout)clothesGoodsSizeItem
                    .findViewById(R.id.goods_size_layout);
            TextView clothesGoodsSizeNameTv = (TextView)clothesGoodsSizeItem.findViewById(R.id.goods_size_name_tv);
            if (i < sizeNames.size()) {
                if (sizeNames.get(i) == null) {
                    return;
                }
                clothesGoodsSizeNameTv.setText(sizeNames.get(i));

                for (int j = 0; j < skcGoodsSkc.size(); j++) {
                    SkcGoodsSkcVo skcVo = skcGoodsSkc.get(j);
                    if (skcVo == null) {
                        return;
                    }
                    View clothesGoodsSizeItemTemp = getLayoutInflater()
                            .inflate(R.layout.clothes_goods_size_item_temp, null);
                    final EditText goodsSizeNameEdt = (EditText)clothesGoodsSizeItemTemp
                            .findViewById(R.id.goods_size_name_edt);
                    // 退货数量限制不超过6位
                    goodsSizeNameEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    // Digits only, so a quantity can have no sign or decimal point. Combined with
                    // the length filter, it stays a whole number of up to six digits.
                    goodsSizeNameEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    // 对应尺码和颜色的宽度
                    LinearLayout layout = (LinearLayout)clothesGoodsSizeItemTemp
                            .findViewById(R.id.goods_size_name_layout);
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)layout.getLayoutParams();
                    layoutParams1.width = itemWidth;
                    layout.setLayoutParams(layoutParams1);
                    // 隐藏商品编号
                    TextView goodsId = (TextView)clothesGoodsSizeItemTemp.findViewById(R.id.goods_id_tv);
                    // 隐藏明细编号
                    TextView detailId = (TextView)clothesGoodsSizeItemTemp.findViewById(R.id.goods_detailid_tv);
                    // 隐藏颜色
                    TextView goodsColorTv = (TextView)clothesGoodsSizeItemTemp.findViewById(R.id.goods_color_tv);
                    // The color is stored in a hidden view next to the field, so the focus
                    // listener can tell from the view tree which color is being edited.
                    String color = skcVo.getColorVal();
                    goodsColorTv.setText(color != null ? color : "");
                    // 隐藏采购单价
                    TextView purchaseTv = (TextView)clothesGoodsSizeItemTemp.findViewById(R.id.goods_purchaseprice_tv);
                    purchaseTv.setText(skcVo.getPurchasePrice() != null ? String.valueOf(skcVo.getPurchasePrice())
                            : "");
                    List<SkcGoodsSizeVo> skcGoodsSize = skcVo.getSizeList();
                    if (skcGoodsSize == null) {
                        return;
                    }
                    for (int k = 0; k < skcGoodsSize.size(); k++) {
                        SkcGoodsSizeVo sizeVo = skcGoodsSize.get(k);
                        if (sizeVo == null) {
                            return;
                        }
                        // Finds this color's entry for the row's size and stops at the first
                        // match. A color with no entry for the size leaves the field blank and
                        // unregistered, though it still gets the listeners.
                        if (sizeNames.get(i).equals(sizeVo.getSizeVal())) {
                            String sizeGoodsId = sizeVo.getGoodsId();
                            String sizeDetailId = sizeVo.getDetailId();
                            BigDecimal sizeCount = sizeVo.getCount();
                            // A size with no goods id, or with a hasStore of null or 0, gets a
                            // disabled "-" and is left out of editListMap. It is therefore neither
                            // summed nor saved.
                            if (sizeGoodsId == null || sizeVo.getHasStore() == null || sizeVo.getHasStore() == 0) {
                                goodsSizeNameEdt.setEnabled(false);
                                goodsSizeNameEdt.setText("-");
                                goodsSizeNameEdt.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                            } else {
                                // The detailId tag keeps the count as loaded, 0 or the formatted
                                // count. saveGoods compares it with the edited value, and
                                // deleteGoods skips rows where it is 0.
                                if (sizeCount == null || sizeCount.compareTo(BigDecimal.ZERO) == 0) {
                                    goodsSizeNameEdt.setText("0");
                                    detailId.setTag(0);
                                } else {
                                    goodsSizeNameEdt.setText(decimalFormat.format(sizeCount));
                                    detailId.setTag(decimalFormat.format(sizeCount));
                                }
                                // 单据状态为开单时[正常商品 移动平台物流明细]
                                if (returnOrderType == 1) {
                                    if (billStatus != 4) {
                                        goodsSizeNameEdt.setEnabled(false);
                                        goodsSizeNameEdt.setTextColor(getResources().getColor(
                                                R.color.standard_middle_gray));
                                    }
                                    // 已开启包装单确认
                                    if ("1".equals(openPackageStatus)) {
                                        goodsSizeNameEdt.setEnabled(false);
                                        goodsSizeNameEdt.setTextColor(getResources().getColor(
                                                R.color.standard_middle_gray));
                                    }
                                } else {
                                    if ((billStatus != 1 || !CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT"))
                                            && !"1".equals(openPackageStatus)) {
                                        goodsSizeNameEdt.setEnabled(false);
                                        goodsSizeNameEdt.setTextColor(getResources().getColor(
                                                R.color.standard_middle_gray));
                                    }
                                }

                                /* 隐藏商品编号 */
                                goodsId.setText(sizeGoodsId);
                                // 预计可退数量
                                goodsId.setTag(sizeVo.getPredictSum());
                                /* 隐藏明细编号 */
                                detailId.setText(sizeDetailId != null ? sizeDetailId : "");

                                // Fields are added to the color's list in size order, starting a
                                // new list the first time a color is seen.
                                List<EditText> edittextList = null;
                                if (!editListMap.keySet().contains(color)) {
                                    edittextList = new ArrayList<EditText>();
                                } else {
                                    edittextList = editListMap.get(color);
                                }
                                edittextList.add(goodsSizeNameEdt);
                                editListMap.put(color, edittextList);
                            }
                            break;
                        }
                    }

                    // Takes the color from the hidden color view in the same parent, so the next
                    // afterTextChanged recomputes only this column.
                    goodsSizeNameEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if (b) {
                                View parent = (View)view.getParent();
                                TextView goods_color_tv = (TextView)parent.findViewById(R.id.goods_color_tv);
                                goodsColor = goods_color_tv.getText().toString();
                            }
                        }
                    });

                    // The listener is added after the initial setText, so filling in the loaded
                    // counts does not trigger a recompute while the grid is still half built.
                    goodsSizeNameEdt.addTextChangedListener(this);
                    clothesGoodsSizeLayout.addView(clothesGoodsSizeItemTemp);
                }
            } else if (i == sizeNames.size()) {
                clothesGoodsSizeNameTv.setText("总数量");

                for (int j = 0; j < skcGoodsSkc.size(); j++) {
                    SkcGoodsSkcVo skcVo = skcGoodsSkc.get(j);
                    if (skcVo == null) {
                        return;
                    }
                    View clothesGoodsSizeItemTemp = getLayoutInflater()
                            .inflate(R.layout.clothes_goods_size_item_temp, null);
                    EditText goodsSizeNameEdt = (EditText)clothesGoodsSizeItemTemp
                            .findViewById(R.id.goods_size_name_edt);

                    LinearLayout layout = (LinearLayout)clothesGoodsSizeItemTemp
                            .findViewById(R.id.goods_size_name_layout);
                    LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)layout.getLayoutParams();
                    layoutParams3.width = itemWidth;
                    layout.setLayoutParams(layoutParams3);

                    List<EditText> edittextList = editListMap.get(skcGoodsSkc.get(j).getColorVal());
                    if (edittextList == null) {
                        edittextList = new ArrayList<EditText>();
                    }

                    BigDecimal count = BigDecimal.ZERO;
                    for (int k = 0; k < edittextList.size(); k++) {
                        EditText edittext = edittextList.get(k);
                        if (!"-".equals(edittext.getText() + "")) {
                            count = count.add(new BigDecimal(edittext.getText() + ""));
                        }
                    }
                    goodsSizeNameEdt.setText(count != null ? decimalFormat.format(count) : "");
                    goodsSizeNameEdt.setTextColor(getResources().getColor(R.color.hit_color));
                    // 总数量不可编辑
                    goodsSizeNameEdt.setEnabled(false);
                    String color = skcGoodsSkc.get(j).getColorVal();
                    // Registering the field lets computeTotalSum update this total later.
                    countMap.put(color, goodsSizeNameEdt);
                    clothesGoodsSizeLayout.addView(clothesGoodsSizeItemTemp);
                }
            } else if (i > sizeNames.size()) {
                clothesGoodsSizeNameTv.setText("总金额");

                for (int j = 0; j < skcGoodsSkc.size(); j++) {
                    View clothesGoodsSizeItemTemp = getLayoutInflater()
                            .inflate(R.layout.clothes_goods_size_item_temp, null);
                    EditText goodsSizeNameEdt = (EditText)clothesGoodsSizeItemTemp
                            .findViewById(R.id.goods_size_name_edt);
                    // 总金额不可编辑
                    goodsSizeNameEdt.setEnabled(false);
                    goodsSizeNameEdt.setTextColor(getResources().getColor(R.color.hit_color));

                    LinearLayout layout = (LinearLayout)clothesGoodsSizeItemTemp
                            .findViewById(R.id.goods_size_name_layout);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)layout.getLayoutParams();
                    layoutParams2.width = itemWidth;
                    layout.setLayoutParams(layoutParams2);

                    List<EditText> edittextList = editListMap.get(skcGoodsSkc.get(j).getColorVal());
                    if (edittextList == null) {
                        edittextList = new ArrayList<EditText>();
                    }

                    BigDecimal money = BigDecimal.ZERO;
                    BigDecimal count = BigDecimal.ZERO;
                    for (int k = 0; k < edittextList.size(); k++) {
                        EditText edittext = edittextList.get(k);
                        if (!"-".equals(edittext.getText() + "")) {
                            count = count.add(new BigDecimal(edittext.getText() + ""));
                        }
                    }
                    // An empty price text counts as 0 here, since the money row is the count times
                    // the price shown.
                    BigDecimal buyPrice = !StringUtils.isEmpty(buyPriceTv.getText().toString()) ? new BigDecimal(
                            buyPriceTv.getText().toString()) : BigDecimal.ZERO;
                    money = count.multiply(buyPrice);
                    goodsSizeNameEdt.setText(count != null ? priceFormat.format(money) : "");

                    String skcColor = skcGoodsSkc.get(j).getColorVal();
                    moneyMap.put(skcColor, goodsSizeNameEdt);
                    clothesGoodsSizeLayout.addView(clothesGoodsSizeItemTemp);
                }
            }
            // Every size row and both total rows go into the one size layout, which becomes the
            // single child of oneView.
            clothesSizeLayout.addView(clothesGoodsSizeItem);
        }
        oneView.addView(listItemColor);
    }

    /**
     * 颜色大于等于4个
     *
     * @param skcGoodsSkc 所有颜色尺码信息
     * @param sizeNames 所有尺码信息
     */
    private void showTwoView(List<SkcGoodsSkcVo> skcGoodsSkc, List<String> sizeNames) {
        View clothesGoodsSizeItemTemp = null;
        // Stays 0 and is used as the detailId tag for sizes loaded with a zero count, matching the
        // 0 that showOneView stores.
        Integer index = 0;
        for (int i = 0; i < skcGoodsSkc.size(); i++) {
            View listItemColor = getLayoutInflater().inflate(R.layout.clothes_goods_info_layout_more, null);
            LinearLayout clothesSizeLayout = (LinearLayout)listItemColor.findViewById(R.id.clothes_size_layout);
            TextView clothesColorTv = (TextView)listItemColor.findViewById(R.id.clothes_color_tv);
            listItemColor.findViewById(R.id.clothes_count_tv).setVisibility(View.GONE);
            TextView clothesNumberTv = (TextView)listItemColor.findViewById(R.id.clothes_number_tv);
            TextView goodsCountSumTv = (TextView)listItemColor.findViewById(R.id.goods_countsum_title);
            goodsCountSumTv.setText(getString(com.cyterel.lib.R.string.total_count_sum));
            EditText goodsCountSum = (EditText)listItemColor.findViewById(R.id.goods_countsum_tv);
            goodsCountSum.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            EditText goodsMoneySum = (EditText)listItemColor.findViewById(R.id.goods_moneysum_tv);
            goodsMoneySum.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            SkcGoodsSkcVo skcVo = skcGoodsSkc.get(i);
            if (skcVo == null) {
                return;
            }
            String color = skcVo.getColorVal();
            clothesColorTv.setText(color);
            List<SkcGoodsSizeVo> skcGoodsSize = skcVo.getSizeList();
            if (skcGoodsSize == null) {
                return;
            }
            // An even index inflates a new row and fills its left slot. An odd index fills the
            // right slot of that row and adds the row. With three sizes: 0 starts row one, 1
            // completes and adds it, and 2 starts row two, which is added at once because it is
            // the last size.
            for (int j = 0; j < sizeNames.size(); j++) {
                // 每行放两个尺码，偶数位新建一行
                if (j % 2 == 0) {
                    clothesGoodsSizeItemTemp = getLayoutInflater().inflate(R.layout.clothes_goods_color_item_temp_more,
                            null);
                    if (sizeNames.get(j) == null) {
                        return;
                    }
                    TextView sizeTemp = (TextView)clothesGoodsSizeItemTemp.findViewById(R.id.clothes_color_tv1);
                    sizeTemp.setText(sizeNames.get(j));
                    final EditText clothesCount = (EditText)clothesGoodsSizeItemTemp
                            .findViewById(R.id.clothes_ordercount_edtv1);
                    // The size index in the tag tells saveGoods and deleteGoods by its parity
                    // whether the field's hidden views are the left or right slot set.
                    clothesCount.setTag(j);
                    // 退货数量限制不超过6位
                    clothesCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    clothesCount.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    // 隐藏商品编号
                    TextView goodsId = (TextView)clothesGoodsSizeItemTemp.findViewById(R.id.goods_id_tv1);
                    // 隐藏明细编号
                    TextView detailId = (TextView)clothesGoodsSizeItemTemp.findViewById(R.id.goods_detailid_tv1);
                    // 隐藏颜色
                    TextView goodsColorTv = (TextView)clothesGoodsSizeItemTemp.findViewById(R.id.goods_color_tv1);
                    color = skcVo.getColorVal();
                    goodsColorTv.setText(color != null ? color : "");
                    for (int k = 0; k < skcGoodsSize.size(); k++) {
                        SkcGoodsSizeVo sizeVo = skcGoodsSize.get(k);
                        if (sizeVo == null) {
                            return;
                        }
                        if (sizeNames.get(j).equals(sizeVo.getSizeVal())) {
                            String sizeGoodsId = sizeVo.getGoodsId();
                            String sizeDetailId = sizeVo.getDetailId();
                            BigDecimal sizeCount = sizeVo.getCount();
                            if (sizeGoodsId == null || sizeVo.getHasStore() == null || sizeVo.getHasStore() == 0) {
                                clothesCount.setEnabled(false);
                                clothesCount.setText("-");
                                clothesCount.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                            } else {
                                if (sizeCount == null || sizeCount.compareTo(BigDecimal.ZERO) == 0) {
                                    clothesCount.setText("0");
                                    // A zero or missing loaded count is tagged with index, which
                                    // is 0. Otherwise the tag is the formatted count, as in
                                    // showOneView.
                                    detailId.setTag(index);
                                } else {
                                    clothesCount.setText(decimalFormat.format(sizeCount));
                                    detailId.setTag(decimalFormat.format(sizeCount));
                                }
                                // 单据状态为开单时[正常商品 移动平台物流明细]
                                if (returnOrderType == 1) {
                                    if (billStatus != 4) {
                                        clothesCount.setEnabled(false);
                                        clothesCount.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                                    }
                                    // 已开启包装单确认
                                    if ("1".equals(openPackageStatus)) {
                                        clothesCount.setEnabled(false);
                                        clothesCount.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                                    }
                                } else {
                                    if ((billStatus != 1 || !CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT"))
                                            && !"1".equals(openPackageStatus)) {
                                        clothesCount.setEnabled(false);
                                        clothesCount.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                                    }
                                }

                                /* 隐藏商品编号 */
                                goodsId.setText(sizeGoodsId);
                                // 预计可退数量
                                goodsId.setTag(sizeVo.getPredictSum());
                                /* 隐藏明细编号 */
                                detailId.setText(sizeDetailId != null ? sizeDetailId : "");

                                List<EditText> edittextList = null;
                                if (!editListMap.keySet().contains(color)) {
                                    edittextList = new ArrayList<EditText>();
                                } else {
                                    edittextList = editListMap.get(color);
                                }
                                edittextList.add(clothesCount);
                                editListMap.put(color, edittextList);
                            }
                            break;
                        }
                    }

                    // The slot sits one level deeper than in showOneView, so the lookup climbs two
                    // parents to reach the row holding the slot's color view.
                    clothesCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if (b) {
                                View parent = (View)view.getParent();
                                View parent2 = (View)parent.getParent();
                                TextView goods_color_tv = (TextView)parent2.findViewById(R.id.goods_color_tv1);
                                goodsColor = goods_color_tv.getText() + "";
                            }
                        }
                    });
                    clothesCount.addTextChangedListener(this);
                    if (j == sizeNames.size() - 1) {
                        clothesSizeLayout.addView(clothesGoodsSizeItemTemp);
                    }
                } else {
                    if (clothesGoodsSizeItemTemp == null) {
                        return;
                    }
                    // Right slot of the row that the previous even index started. The null check
                    // covers a row never having been started.
                    TextView sizeTemp = (TextView)clothesGoodsSizeItemTemp.findViewById(R.id.clothes_color_tv2);
                    sizeTemp.setText(sizeNames.get(j));
                    final EditText clothesCount = (EditText)clothesGoodsSizeItemTemp
                            .findViewById(R.id.clothes_ordercount_edtv2);
                    clothesCount.setTag(j);
                    // 退货数量限制不超过6位
                    clothesCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    // The right-slot field is made visible here, since it only shows when a second
                    // size fills that slot.
                    clothesCount.setVisibility(View.VISIBLE);
                    clothesCount.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    // 隐藏商品编号
                    TextView goodsId = (TextView)clothesGoodsSizeItemTemp.findViewById(R.id.goods_id_tv2);
                    // 隐藏明细编号
                    TextView detailId = (TextView)clothesGoodsSizeItemTemp.findViewById(R.id.goods_detailid_tv2);
                    // 隐藏颜色
                    TextView goodsColorTv = (TextView)clothesGoodsSizeItemTemp.findViewById(R.id.goods_color_tv2);
                    String color1 = skcVo.getColorVal();
                    goodsColorTv.setText(color1 != null ? color1 : "");
                    for (int k = 0; k < skcGoodsSize.size(); k++) {
                        SkcGoodsSizeVo sizeVo = skcGoodsSize.get(k);
                        if (sizeVo == null) {
                            return;
                        }
                        if (sizeNames.get(j).equals(sizeVo.getSizeVal())) {
                            String sizeGoodsId = sizeVo.getGoodsId();
                            String sizeDetailId = sizeVo.getDetailId();
                            BigDecimal sizeCount = sizeVo.getCount();
                            if (sizeGoodsId == null || sizeVo.getHasStore() == null || sizeVo.getHasStore() == 0) {
                                clothesCount.setEnabled(false);
                                clothesCount.setText("-");
                                clothesCount.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                            } else {
                                if (sizeCount == null || sizeCount.compareTo(BigDecimal.ZERO) == 0) {
                                    clothesCount.setText("0");
                                    detailId.setTag(index);
                                } else {
                                    clothesCount.setText(decimalFormat.format(sizeCount));
                                    detailId.setTag(decimalFormat.format(sizeCount));
                                }
                                // 单据状态为开单时[正常商品 移动平台物流明细]
                                if (returnOrderType == 1) {
                                    if (billStatus != 4) {
                                        clothesCount.setEnabled(false);
                                        clothesCount.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                                    }
                                    // 已开启包装单确认
                                    if ("1".equals(openPackageStatus)) {
                                        clothesCount.setEnabled(false);
                                        clothesCount.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                                    }
                                } else {
                                    if ((billStatus != 1 || !CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT"))
                                            && !"1".equals(openPackageStatus)) {
                                        clothesCount.setEnabled(false);
                                        clothesCount.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                                    }
                                }

                                /* 隐藏商品编号 */
                                goodsId.setText(sizeGoodsId);
                                // 预计可退数量
                                goodsId.setTag(sizeVo.getPredictSum());
                                /* 隐藏明细编号 */
                                detailId.setText(sizeDetailId != null ? sizeDetailId : "");

                                List<EditText> edittextList = null;
                                if (!editListMap.keySet().contains(color1)) {
                                    edittextList = new ArrayList<EditText>();
                                } else {
                                    edittextList = editListMap.get(color1);
                                }
                                edittextList.add(clothesCount);
                                editListMap.put(color1, edittextList);
                            }
                            break;
                        }
                    }

                    clothesCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if (b) {
                                View parent = (View)view.getParent();
                                View parent2 = (View)parent.getParent();
                                TextView goods_color_tv = (TextView)parent2.findViewById(R.id.goods_color_tv2);
                                goodsColor = goods_color_tv.getText() + "";
                            }
                        }
                    });
                    clothesCount.addTextChangedListener(this);
                    clothesSizeLayout.addView(clothesGoodsSizeItemTemp);
                }
            }

            // The color number shows in parentheses, or nothing when it is missing.
            clothesNumberTv.setText(skcVo.getColorNumber() != null ? "(" + skcVo.getColorNumber() + ")" : "");

            // Registers this block's total fields so computeTotalSum and saveStyle can find them
            // by color.
            countMap.put(skcVo.getColorVal(), goodsCountSum);
            moneyMap.put(skcVo.getColorVal(), goodsMoneySum);

            List<EditText> edittextList = editListMap.get(skcVo.getColorVal());
            if (edittextList == null) {
                edittextList = new ArrayList<EditText>();
            }

            // Initial totals for the block, skipping empty and "-" fields. The count shows with up
            // to three decimals and the money with two.
            BigDecimal count = BigDecimal.ZERO;
            for (int j = 0; j < edittextList.size(); j++) {
                EditText edittext = edittextList.get(j);
                String num = edittext.getText().toString();
                if (!"-".equals(num) && !StringUtils.isEmpty(num)) {
                    count = count.add(new BigDecimal(edittext.getText().toString()));
                }
            }
            BigDecimal buyPrice = !StringUtils.isEmpty(buyPriceTv.getText().toString()) ? new BigDecimal(
                    buyPriceTv.getText().toString()) : BigDecimal.ZERO;
            goodsMoneySum.setText(priceFormat.format(count.multiply(buyPrice)));
            goodsCountSum.setText(decimalFormat.format(count));

            twoView.addView(listItemColor);
        }
    }

    /**
     * Routes the clicks on the price, the title back button, delete and submit.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 退货价
            case R.id.buying_price:
                showNumberKeyBord();
                break;

            // 顶部返回按钮
            case R.id.title_left:
                finish();
                break;

            // After confirmation, the delete post uses the same three-color threshold as the
            // layout, and then closes the screen on success. With no style loaded yet, nothing
            // happens.
            case R.id.btn_delete:
                final List<SkcGoodsSkcVo> skcGoodsSkc = mSkcGoodsStyleVo != null ? mSkcGoodsStyleVo.getSkcList() : null;
                if (skcGoodsSkc != null) {
                    DialogUtils.showOpInfo(StoreReturnStyleDetailActivity.this,
                            "确定要删除[ " + mSkcGoodsStyleVo.getStyleName() + " ]吗？", getString(R.string.confirm),
                            getString(R.string.cancel), new IDialogConfirmCallBack() {
                                @Override
                                public void dialogCallBack(String leftBtnString, Object... objArray) {
                                    if (skcGoodsSkc.size() <= 3) {
                                        deleteGoods(goods_count_2, save_button);
                                    } else {
                                        deleteGoods(goods_count_3, save_button);
                                    }
                                }
                            });
                }
                break;

            // In package mode this opens the package records with request code 200, which
            // onActivityResult watches for. Otherwise it saves and keeps the screen open for the
            // next style.
            case R.id.btn_submit:
                // 已开启包装单确认
                if ("1".equals(openPackageStatus)) {
                    if (mSkcGoodsStyleVo == null) {
                        break;
                    }
                    // Style data and the price as shown go to the record screen. The shown price
                    // is sent under the name hangTagPrice whichever price is displayed.
                    Intent data = new Intent(this, PackGoodsRecordActivity.class);
                    data.putExtra("styleId", mSkcGoodsStyleVo.getStyleId());
                    data.putExtra("returnGoodsId", packGoodsId);
                    data.putExtra("billStatus", billStatus);
                    data.putExtra("styleCode", styleCode);
                    data.putExtra("styleName", mSkcGoodsStyleVo.getStyleName());
                    data.putExtra("hangTagPrice", buyPriceTv.getText().toString());
                    data.putExtra("filePath", mSkcGoodsStyleVo.getFilePath());
                    startActivityForResult(data, 200);
                } else {
                    saveStyle(save_continue_button);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Turns every registered quantity field into a detail row with price, count, total, ids,
     * predictSum and an operate type, then posts them all. Rows that get an empty operate type are
     * still included in the list.
     */
    private void saveGoods(int goodsCount, int btnCount) {
        List<GoodsDetailCommonVo> goodsDetailList = new ArrayList<GoodsDetailCommonVo>();
        for (Object color : editListMap.keySet()) {
            List<EditText> editlist = editListMap.get(color);
            for (int i = 0; i < editlist.size(); i++) {
                EditText goodsCountEdt = editlist.get(i);
                View parentView = (View)goodsCountEdt.getParent();
                TextView descDetalId = null; /* 隐藏明细编号 */
                TextView goodsId = null; /* 隐藏商品编号 */
                // 颜色小于四个
                if (goodsCount == 2) {
                    descDetalId = (TextView)parentView.findViewById(R.id.goods_detailid_tv);
                    goodsId = (TextView)parentView.findViewById(R.id.goods_id_tv);
                } else {
                    View parentViewLeast = (View)parentView.getParent();
                    // 因尺码有两个，区分是在第一个为还是第二个
                    if (Integer.parseInt(String.valueOf(goodsCountEdt.getTag())) % 2 == 0) {
                        descDetalId = (TextView)parentViewLeast.findViewById(R.id.goods_detailid_tv1);
                        goodsId = (TextView)parentViewLeast.findViewById(R.id.goods_id_tv1);
                    } else {
                        descDetalId = (TextView)parentViewLeast.findViewById(R.id.goods_detailid_tv2);
                        goodsId = (TextView)parentViewLeast.findViewById(R.id.goods_id_tv2);
                    }
                }

                if (descDetalId != null) {
                    GoodsDetailCommonVo goodsDetail = new GoodsDetailCommonVo();
                    goodsDetail.setStyleCode(styleCode);
                    goodsDetail.setStyleId(mSkcGoodsStyleVo.getStyleId());
                    goodsDetail.setGoodsName(mSkcGoodsStyleVo.getStyleName());
                    goodsDetail.setRetailPrice(mSkcGoodsStyleVo.getHangTagPrice() != null ? mSkcGoodsStyleVo
                            .getHangTagPrice() : null);
                    // With the view price in use, goodsPrice is whatever the price text shows.
                    // Otherwise it is the style price, or 0 when that is missing.
                    if (isUseViewPrice) {
                        goodsDetail.setGoodsPrice(!StringUtils.isEmpty(buyPriceTv.getText().toString()) ? new BigDecimal(
                                buyPriceTv.getText().toString()) : BigDecimal.ZERO);
                    } else {
                        goodsDetail.setGoodsPrice(mSkcGoodsStyleVo.getStylePrice() != null ? mSkcGoodsStyleVo
                                .getStylePrice() : BigDecimal.ZERO);
                    }
                    // An empty field counts as 0 pieces, so its total is 0 too.
                    BigDecimal originalGoodsSum = !StringUtils.isEmpty(goodsCountEdt.getText().toString()) ? new BigDecimal(
                            goodsCountEdt.getText().toString()) : BigDecimal.ZERO;
                    goodsDetail.setGoodsSum(originalGoodsSum);
                    goodsDetail.setGoodsTotalPrice(goodsDetail.getGoodsPrice().multiply(originalGoodsSum));
                    goodsDetail.setReturnGoodsDetailId(descDetalId.getText().toString());
                    goodsDetail.setGoodsId(goodsId.getText().toString());
                    /* 原因默认为无 */
                    goodsDetail.setResonVal(0);
                    // 预计可退数量
                    goodsDetail.setPredictSum(goodsId.getTag() != null ? new BigDecimal(goodsId.getTag().toString())
                            : BigDecimal.ZERO);
                    BigDecimal originalGoodsPrice = !StringUtils.isEmpty(buyPriceTv.getText().toString()) ? new BigDecimal(
                            buyPriceTv.getText().toString()) : BigDecimal.ZERO;
                    // The base price is the style price when the view price is in use, otherwise
                    // the hang tag price, or 0 when the one used is missing.
                    BigDecimal goodsPrice = isUseViewPrice ? (mSkcGoodsStyleVo.getStylePrice() != null ? mSkcGoodsStyleVo
                            .getStylePrice() : BigDecimal.ZERO) : mSkcGoodsStyleVo
                            .getHangTagPrice() != null ? mSkcGoodsStyleVo.getHangTagPrice() : BigDecimal.ZERO;
                    BigDecimal predcitNum = descDetalId.getTag() != null ? new BigDecimal(descDetalId.getTag()
                            .toString()) : BigDecimal.ZERO;
                    // Compares the loaded count in the detailId tag with the current count: -1
                    // means it was raised, 0 unchanged, and 1 lowered.
                    int skcSizeNum = predcitNum.compareTo(originalGoodsSum);
                    // The base price is compared with the shown price, for example base 10 against
                    // shown "12". With a price change, an existing detail row whose count did not
                    // change is still marked "edit" so the new price is sent. Without a price
                    // change it gets "".
                    if (goodsPrice.compareTo(originalGoodsPrice) != 0) {
                        // With no detail id: an unchanged count gives "", a raised count gives
                        // "add", and a lowered count leaves operateType unset.
                        if (StringUtils.isEmpty(descDetalId.getText().toString())) {
                            if (skcSizeNum == 0) {
                                goodsDetail.setOperateType("");
                            } else {
                                if (skcSizeNum == -1) {
                                    goodsDetail.setOperateType("add");
                                }
                            }
                        } else {
                            // With a detail id: a raised count gives "edit", and a lowered count
                            // gives "del" when it reaches 0 or "edit" otherwise. For example, a
                            // loaded 3 edited to 0 compares as 1 with a sum of 0, so it gives
                            // "del".
                            if (skcSizeNum == 0) {
                                goodsDetail.setOperateType("edit");
                            } else {
                                if (skcSizeNum == -1) {
                                    goodsDetail.setOperateType("edit");
                                } else {
                                    if (skcSizeNum == 1) {
                                        if (originalGoodsSum.compareTo(BigDecimal.ZERO) == 0) {
                                            goodsDetail.setOperateType("del");
                                        } else {
                                            goodsDetail.setOperateType("edit");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (StringUtils.isEmpty(descDetalId.getText().toString())) {
                            if (skcSizeNum == 0) {
                                goodsDetail.setOperateType("");
                            } else {
                                if (skcSizeNum == -1) {
                                    goodsDetail.setOperateType("add");
                                }
                            }
                        } else {
                            if (skcSizeNum == 0) {
                                goodsDetail.setOperateType("");
                            } else {
                                if (skcSizeNum == -1) {
                                    goodsDetail.setOperateType("edit");
                                } else {
                                    if (skcSizeNum == 1) {
                                        if (originalGoodsSum.compareTo(BigDecimal.ZERO) == 0) {
                                            goodsDetail.setOperateType("del");
                                        } else {
                                            goodsDetail.setOperateType("edit");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Every registered field adds a row, whatever its operate type.
                    goodsDetailList.add(goodsDetail);
                }
            }
        }
        doGoodsAsyncHttpPost(goodsDetailList, btnCount);
    }

    /**
     * Builds "del" rows for the style's fields and posts them through the same save request.
     * Fields whose loaded count in the detailId tag is 0 are skipped. The hidden views are found
     * the same way as in saveGoods.
     */
    private void deleteGoods(int goodsCount, int btnCount) {
        List<GoodsDetailCommonVo> goodsDetailList = new ArrayList<GoodsDetailCommonVo>();
        for (Object color : editListMap.keySet()) {
            List<EditText> editlist = editListMap.get(color);
            for (int i = 0; i < editlist.size(); i++) {
                EditText goodsCountEdt = editlist.get(i);
                View parentView = (View)goodsCountEdt.getParent();
                TextView descDetalId = null; /* 隐藏明细编号 */
                TextView goodsId = null; /* 隐藏商品编号 */
                // 颜色小于四个
                if (goodsCount == 2) {
                    descDetalId = (TextView)parentView.findViewById(R.id.goods_detailid_tv);
                    goodsId = (TextView)parentView.findViewById(R.id.goods_id_tv);
                } else {
                    View parentViewLeast = (View)parentView.getParent();
                    // 因尺码有两个，区分是在第一个为还是第二个
                    if (Integer.parseInt(String.valueOf(goodsCountEdt.getTag())) % 2 == 0) {
                        descDetalId = (TextView)parentViewLeast.findViewById(R.id.goods_detailid_tv1);
                        goodsId = (TextView)parentViewLeast.findViewById(R.id.goods_id_tv1);
                    } else {
                        descDetalId = (TextView)parentViewLeast.findViewById(R.id.goods_detailid_tv2);
                        goodsId = (TextView)parentViewLeast.findViewById(R.id.goods_id_tv2);
                    }
                }

                if (descDetalId != null) {
                    BigDecimal goodsSum = descDetalId.getTag() != null ? new BigDecimal(descDetalId.getTag()
                            .toString()) : BigDecimal.ZERO;
                    // A tag of 0 or "0" parses to a zero with the same scale as BigDecimal.ZERO,
                    // so equals matches it and the field is skipped.
                    if (!goodsSum.equals(BigDecimal.ZERO)) {
                        GoodsDetailCommonVo goodsDetail = new GoodsDetailCommonVo();
                        goodsDetail.setStyleCode(styleCode);
                        goodsDetail.setStyleId(mSkcGoodsStyleVo.getStyleId());
                        goodsDetail.setGoodsName(mSkcGoodsStyleVo.getStyleName());
                        goodsDetail.setRetailPrice(mSkcGoodsStyleVo.getHangTagPrice() != null ? mSkcGoodsStyleVo
                                .getHangTagPrice() : null);
                        if (isUseViewPrice) {
                            goodsDetail.setGoodsPrice(!StringUtils.isEmpty(buyPriceTv.getText().toString()) ? new BigDecimal(
                                    buyPriceTv.getText().toString()) : BigDecimal.ZERO);
                        } else {
                            goodsDetail.setGoodsPrice(mSkcGoodsStyleVo.getStylePrice() != null ? mSkcGoodsStyleVo
                                    .getStylePrice() : BigDecimal.ZERO);
                        }
                        // The row carries the count currently in the field, not the loaded one,
                        // and its total is that count times the row price.
                        BigDecimal delGoodsSum = !StringUtils.isEmpty(goodsCountEdt.getText().toString()) ? new BigDecimal(
                                goodsCountEdt.getText().toString()) : BigDecimal.ZERO;
                        goodsDetail.setGoodsSum(delGoodsSum);
                        goodsDetail.setGoodsTotalPrice(goodsDetail.getGoodsPrice().multiply(delGoodsSum));
                        goodsDetail.setReturnGoodsDetailId(descDetalId.getText().toString());
                        goodsDetail.setGoodsId(goodsId.getText().toString());
                        /* 原因默认为无 */
                        goodsDetail.setResonVal(0);
                        // 预计可退数量
                        goodsDetail.setPredictSum(goodsId.getTag() != null ? new BigDecimal(goodsId.getTag()
                                .toString()) : BigDecimal.ZERO);
                        goodsDetail.setOperateType("del");

                        goodsDetailList.add(goodsDetail);
                    }
                }
            }
        }

        doGoodsAsyncHttpPost(goodsDetailList, btnCount);
    }

    /**
     * Posts the return header from the launch extras together with the detail rows. The rows go
     * through Gson to a JSON string and then into a JSONArray, and a JSONException sends null for
     * the list instead. onFail does nothing.
     */
    private void doGoodsAsyncHttpPost(List<GoodsDetailCommonVo> goodsDetailList, final int buttonCount) {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.RETURN_GOODS_SAVE);
        params.setParam("shopId", shopId);
        params.setParam("returnGoodsId", packGoodsId);
        params.setParam("operateType", operateType);
        params.setParam("sendendtime", sendEndTime);
        params.setParam("lastVer", lastVer);
        params.setParam("supplyId", supplyId);
        params.setParam("memo", memo);
        params.setParam("type", returnOrderType);
        params.setParam("shopName", shopName);
        params.setParam("supplyName", supplyName);
        params.setParam("returnTypeVal", returnTypeVal);
        params.setParam("returnTypeName", returnTypeName);
        params.setParam("outWarehouseId", outWareHouseId);
        params.setParam("outWarehouseName", outWarehouseName);
        params.setParam("inWarehouseId", inWareHouseId);
        params.setParam("inWarehouseName", inWarehouseName);
        try {
            JSONArray returnGoodsDetailList = new JSONArray(new Gson().toJson(goodsDetailList));
            params.setParam("returnGoodsDetailList", returnGoodsDetailList);
        } catch (JSONException e) {
            params.setParam("returnGoodsDetailList", null);
        }

        asyncHttpPost1 = new AsyncHttpPost(this, params, GoodsSaveReturnCommonBo.class, true,
                new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                GoodsSaveReturnCommonBo bo = (GoodsSaveReturnCommonBo)result;
                // The new version is stored before finishing or clearing, so the next save in
                // continue mode sends it.
                lastVer = bo.getLastVer();
                if (buttonCount == save_button) {
                    // Result 304 goes back to the screen that started this one, which can react to
                    // the finished save.
                    setResult(304);
                    finish();
                } else {
                    if (buttonCount == save_continue_button) {
                        // Continue mode empties the search input, layouts and maps, so the next
                        // search starts from an empty grid.
                        showBackbtn();
                        mSearchView.getSearchInput().setText("");
                        goodsScrollView.setVisibility(View.GONE);
                        oneView.removeAllViews();
                        twoView.removeAllViews();
                        editListMap.clear();
                        countMap.clear();
                        moneyMap.clear();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
            }

        });
        asyncHttpPost1.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last started request, query or save, when the screen goes away.
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after any quantity field changes: save mode is turned on, and only the focused color's
     * totals are recomputed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setRight();
        computeTotalCount(0);
    }

    /**
     * summaryType 2 recomputes every color in countMap. Any other value recomputes only
     * goodsColor, and does nothing while no field has had focus.
     */
    private void computeTotalCount(int summaryType) {
        // 价格变更时重新计算所有颜色的合计
        if (summaryType == 2) {
            for (Object color : countMap.keySet()) {
                computeTotalSum(color.toString());
            }
        } else {
            if (goodsColor != null) {
                computeTotalSum(goodsColor);
            }
        }
    }

    /**
     * Sums one color's fields and writes its count and money. Empty and "-" fields count as 0, and
     * so does an empty price; for example "2" and "3" at price "10" give count "5" and money "50.00".
     */
    private void computeTotalSum(String color) {
        BigDecimal count = BigDecimal.ZERO;
        EditText countEdt = countMap.get(color);
        EditText moneyEdt = moneyMap.get(color);
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal buyPrice = !StringUtils.isEmpty(buyPriceTv.getText().toString()) ? new BigDecimal(
                buyPriceTv.getText().toString()) : BigDecimal.ZERO;
        // Looks for the color's field list by equality and stops at the first match. A color with
        // no registered fields keeps a count and money of 0.
        for (Object key : editListMap.keySet()) {
            if (key.equals(color)) {
                List<EditText> edittextList = editListMap.get(key);
                for (int i = 0; i < edittextList.size(); i++) {
                    String valueStr = edittextList.get(i).getText().toString();
                    BigDecimal value = BigDecimal.ZERO;
                    if (!StringUtils.isEmpty(valueStr) && !"-".equals(valueStr)) {
                        value = new BigDecimal(valueStr);
                    }
                    count = count.add(value);
                    money = money.add(value.multiply(buyPrice));
                }
                break;
            }
        }
        // Overwrites both total fields of the color. Total fields are disabled, and their text
        // watchers are not added, so this does not start another recompute.
        countEdt.setText(count != null ? decimalFormat.format(count) : "");
        moneyEdt.setText(money != null ? priceFormat.format(money) : "");
    }

    /**
     * Only the package record screen, request 200, returning 303 triggers a reload. The grid and
     * maps are cleared first, then the same style is queried again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 303 && requestCode == 200) {
            goodsScrollView.fullScroll(ScrollView.FOCUS_UP);
            goodsScrollView.setVisibility(View.GONE);
            oneView.removeAllViews();
            twoView.removeAllViews();
            editListMap.clear();
            countMap.clear();
            moneyMap.clear();
            findDatas(styleCode);
        }
    }

    /**
     * The keyboard is created on the first use and reused after that. Each show passes the current
     * price title and text.
     */
    public void showNumberKeyBord() {
        if (widgetKeyBordView == null) {
            widgetKeyBordView = new WidgetKeyBordView(this, getLayoutInflater(), maincontent, this, true, 9,
                                     priceTitleTv.getText().toString(), -1);
            widgetKeyBordView.setInputType(1);
            widgetKeyBordView.setMax(-1.0);
            widgetKeyBordView.setZeroAllow(true);
        }

        widgetKeyBordView.show(priceTitleTv.getText().toString(), buyPriceTv.getText().toString());
    }

    /**
     * The keyboard result becomes the new price, and every color is recomputed because each money
     * total depends on it.
     */
    @Override
    public void onItemCallBack(INameItem item, String requestCode) {
        buyPriceTv.setText(item.getItemName());
        computeTotalCount(change_price);
    }

    /**
     * Adds up the total count fields of all colors and refuses to save when the sum is 0. For
     * example, totals "2" and "3" give 5, so the rows are built with the layout selector that
     * matches the color count.
     */
    private void saveStyle(int type) {
        BigDecimal count = BigDecimal.ZERO;
        for (Object key : countMap.keySet()) {
            String colorCount = countMap.get(key).getText().toString();
            if ("".equals(colorCount) && "-".equals(colorCount)) {
                continue;
            }
            count = count.add(new BigDecimal(colorCount));
        }
        // A sum of zero from fields showing "0" has the same scale as BigDecimal.ZERO, so equals
        // matches it and the error dialog is shown instead of posting.
        if (count.equals(BigDecimal.ZERO)) {
            new ErrDialog(StoreReturnStyleDetailActivity.this, getResources().getString(
                    com.cyterel.lib.R.string.goods_number_must_greater_than_zero)).show();
        } else {
            List<SkcGoodsSkcVo> skcGoodsSkc = mSkcGoodsStyleVo.getSkcList();
            if (skcGoodsSkc != null) {
                if (skcGoodsSkc.size() <= 3) {
                    saveGoods(goods_count_2, type);
                } else {
                    saveGoods(goods_count_3, type);
                }
            }
        }
    }
}
