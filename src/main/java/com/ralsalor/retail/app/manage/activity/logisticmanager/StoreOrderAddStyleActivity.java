/*
 * Shows the goods of one style as quantity fields laid out by colour and size, and posts the
 * entered quantities to the order goods save service. A style code from the intent or the search
 * box goes to findDatas, whose response lets initViews set the price line and build either one
 * shared grid (three colours or fewer) or one card per colour. Every registered quantity field is
 * kept per colour in editListMap, and countMap and moneyMap hold each colour's read-only totals,
 * which computeTotalSum refreshes after an edit or a price change. Saving and deleting walk
 * editListMap, read the hidden id views beside each field and send the lines through
 * doGoodsAsyncHttpPost.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as its own click listener for the buttons and the price view, as the single TextWatcher
 * attached to every quantity field, and as the IWidgetCallBack that receives a price typed on the
 * number keyboard. Because one watcher serves all fields, afterTextChanged cannot tell which field
 * changed and relies on goodsColor, which each field's focus listener sets.
 */
public class StoreOrderAddStyleActivity extends TitleActivity implements
        View.OnClickListener, TextWatcher, IWidgetCallBack {
    private ImageView mPic;
    private TextView mStyleName;
    private TextView mStyleCode;
    private TextView priceTitleTv;
    private TextView buyPriceTitleTv;
    private TextView buyPriceTv;
    private Button btnSubmit;
    private Button btnDelete;

    /**
     * Code of the style on screen; it comes from the intent or from the trimmed search text and is
     * copied into every line built by saveGoods and deleteGoods.
     */
    private String styleCode;
    private String memo;
    private String shopId;
    private String inWareHouseId;
    private String outWareHouseId;
    /**
     * Compared with "1" in findDatas to send isThird as true or false; initViews replaces a null
     * value with an empty string.
     */
    private String isThird;
    private String operateType;
    private String callOrderType;
    private String orderType;
    private ScrollView goodsScrollView;
    /**
     * Read with a default of 0; together with callOrderType it decides whether the delete button
     * shows, whether the price can be changed and whether quantity fields stay enabled.
     */
    private int billStatus;
    /**
     * Sent as lastVer on every save and overwritten by the value returned from a successful save,
     * so a later save from the same screen carries the returned value.
     */
    private Long lastVer;
    private Long sendEndTime;
    private String packGoodsId;
    /**
     * Style data from the latest successful findDatas response; null until then, and the source of
     * the style id, name and prices for every saved line.
     */
    private SkcGoodsStyleVo mSkcGoodsStyleVo;
    private String supplyId;
    private SearchView mSearchView;
    private LinearLayout oneView;
    private LinearLayout twoView;
    /**
     * Holds only the most recently started request, whether a query or a save, so onDestroy can
     * cancel just that one.
     */
    private AsyncHttpPost asyncHttpPost1;

    /**
     * Quantity format with up to three decimals and no trailing zeros: 2.500 becomes "2.5" and 3
     * becomes "3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.###");
    /**
     * Money format with exactly two decimals: 62.5 becomes "62.50" and 0 becomes "0.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * Passed to saveGoods and deleteGoods when the grid built by showOneView is on screen, where
     * the hidden id views are siblings of each field; goods_count_3 below marks the card layout of
     * showTwoView.
     */
    private final int goods_count_2 = 2;

    private final int goods_count_3 = 3;

    /**
     * Options for doGoodsAsyncHttpPost: save_button closes the screen after a successful save,
     * while save_continue_button clears it for the next style.
     */
    private final int save_button = 2;
    private final int save_continue_button = 3;
    /**
     * Option for computeTotalCount asking for every colour to be recomputed; it shares the value 2
     * with goods_count_2 and save_button, so its meaning depends on which method receives it.
     */
    private final int change_price = 2;
    /**
     * Colour value to that colour's quantity fields that have a goods entry, in build order;
     * fields shown as "-" are never added. Two colours with the same value share one list.
     */
    private Map<String, List<EditText>> editListMap = new HashMap<String, List<EditText>>();
    /**
     * Colour value to the read-only total quantity field; moneyMap below holds the total amount
     * field. A repeated colour value leaves only the last built field in each map.
     */
    private Map<String, EditText> countMap = new HashMap<String, EditText>();
    private Map<String, EditText> moneyMap = new HashMap<String, EditText>();
    /**
     * True when the purchase price may be viewed; saveGoods then takes each line's price from the
     * on-screen text instead of the style price, and its price change check compares against the
     * style price instead of the tag price.
     */
    private boolean isUseViewPrice = false;
    /**
     * Colour of the quantity field that last gained focus; afterTextChanged recomputes only this
     * colour, and nothing is recomputed while it is still null.
     */
    private String goodsColor;
    /**
     * Created on the first tap on the price and reused afterwards.
     */
    private WidgetKeyBordView widgetKeyBordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_query_detail);
        setTitleRes(R.string.goods_detail);
        showBackbtn();
        // findViews must run before getPreViewIntent, which hides mSearchView, shows the buttons
        // and may start a query whose callback fills the bound views.
        findViews();
        getPreViewIntent();
    }

    private void getPreViewIntent() {
        // Reads the order context passed by the opener; missing string extras come back null,
        // while billStatus, lastVer and sendEndTime default to 0.
        Intent intent = getIntent();
        packGoodsId = intent.getStringExtra("packGoodsId");
        orderType = intent.getStringExtra("orderType");
        operateType = intent.getStringExtra("operateType");
        billStatus = intent.getIntExtra("billStatus", 0);
        supplyId = intent.getStringExtra("supplyId");
        lastVer = intent.getLongExtra("lastVer", 0);
        sendEndTime = intent.getLongExtra("sendEndTime", 0);
        memo = intent.getStringExtra("memo");
        callOrderType = intent.getStringExtra("callOrderType");
        inWareHouseId = intent.getStringExtra("inWareHouseId");
        outWareHouseId = intent.getStringExtra("outWareHouseId");
        isThird = intent.getStringExtra("thirdSupplier");
        shopId = intent.getStringExtra("shopId");
        // Without a shopId extra, entity model 1, or model 2 with a current shop, takes the shop's
        // id; every other case takes the organization id.
        if (StringUtils.isEmpty(shopId)) {
            if (RetailApplication.getEntityModel() == 1
                    || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
                shopId = RetailApplication.getShopVo().getShopId();
            } else {
                shopId = RetailApplication.getOrganizationVo().getId();
            }
        }
        styleCode = intent.getStringExtra("styleCode");
        // With a style code from the intent the search box is hidden and the style is loaded at
        // once; without one the screen starts in search mode with the submit button visible.
        if (!StringUtils.isEmpty(styleCode)) {
            mSearchView.setVisibility(View.GONE);
            findDatas(styleCode);
            // Delete is offered when callOrderType is "1" and billStatus is 4, or when it is "2",
            // billStatus is 1 and ACTION_GOODS_STYLE_EDIT is granted.
            if (callOrderType.equals("1")) {
                if (billStatus == 4) {
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    showBackbtn();
                }
            } else if (callOrderType.equals("2")) {
                if (billStatus == 1 && CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    showBackbtn();
                }
            }
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
        }
    }

    private void setRight() {
        // Runs on every quantity edit: calls change2saveMode, then points mLeft at finish and
        // mRight at saveStyle with save_button, so the title bar's save closes the screen after a
        // successful save.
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
     * findDatas: 按款号查询款式商品数据
     */
    private void findDatas(String styleCode) {
        RequestParameter param = new RequestParameter(true);

        // Query for the style's colours and sizes; packGoodsId goes out as sourceId and orderType
        // as sourceFrom.
        param.setUrl(Constants.LOGISTICS_STOCK_GOODS);

        param.setParam("shopId", shopId);
        param.setParam("styleCode", styleCode);
        param.setParam("sourceFrom", orderType);
        param.setParam("supplyId", supplyId);
        param.setParam("sourceId", packGoodsId);
        // Only the exact string "1" sends true; null or any other value sends false.
        if (isThird != null && "1".equals(isThird)) {
            param.setParam("isThird", true);
        } else {
            param.setParam("isThird", false);
        }
        asyncHttpPost1 = new AsyncHttpPost(StoreOrderAddStyleActivity.this, param,
                SkcGoodsStyleBo.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                SkcGoodsStyleBo bo = (SkcGoodsStyleBo) result;
                // A missing style or style code shows the no-data text; a null response body
                // leaves the screen as it is.
                if (bo != null) {
                    mSkcGoodsStyleVo = bo.getSkcGoodsStyleVo();
                    if (mSkcGoodsStyleVo != null && mSkcGoodsStyleVo.getStyleCode() != null) {
                        // 尺码列表
                        List<String> sizeList = new ArrayList<String>();
                        List<SkcGoodsSkcVo> skcList = mSkcGoodsStyleVo.getSkcList();
                        if (skcList != null) {
                            // Undoes the hiding done when a search, a reload or a
                            // save-and-continue started over.
                            findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                            goodsScrollView.setVisibility(View.VISIBLE);
                            // Collects each size once in first-seen order across all colours, so
                            // the rows follow that order. Example: red with S and M, blue with M
                            // and L gives rows S, M, L; blue's S cell then has no matching entry
                            // and is never registered in editListMap.
                            for (int skcNum = 0; skcNum < skcList.size(); skcNum++) {
                                // 颜色

                                List<SkcGoodsSizeVo> skcSizeList = skcList.get(skcNum)
                                        .getSizeList();

                                for (int sizeNum = 0; sizeNum < skcSizeList.size(); sizeNum++) {
                                    String size = skcSizeList.get(sizeNum).getSizeVal();
                                    if (!sizeList.contains(size)) {
                                        sizeList.add(size);
                                    }
                                }
                            }
                            initViews(sizeList);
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
     * Fills the header, sets the price line and its lock, then builds the quantity layout; it
     * expects editListMap, countMap and moneyMap to be empty, as the search, reload and
     * save-and-continue paths clear them before fetching.
     */
    private void initViews(List<String> sizeList) {
        // 图片链接
        if (mSkcGoodsStyleVo.getFilePath() != null) {
            RetailApplication.imageLoader.displayImage(mSkcGoodsStyleVo.getFilePath(), mPic);
        }
        mStyleName
                .setText((mSkcGoodsStyleVo.getStyleName() != null) ? mSkcGoodsStyleVo.getStyleName()
                        : "");
        mStyleCode.setText((mSkcGoodsStyleVo.getStyleCode() != null) ? "款号:   "
                + mSkcGoodsStyleVo.getStyleCode() : "");
        if (null == isThird) {
            isThird = "";
        }

        // For callOrderType "2": with ACTION_PURCHASE_RETURN_PRICE_SEARCH the style price is shown
        // and stays editable only when billStatus is 1 and the price edit permission is granted;
        // without it the tag price is shown and locked.
        if (callOrderType.equals("2")) {
            if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {
                isUseViewPrice = true;
                priceTitleTv.setText(getString(R.string.goods_price_purchase_point));
                buyPriceTv.setText((mSkcGoodsStyleVo.getStylePrice() != null) ? mSkcGoodsStyleVo
                        .getStylePrice().toString() : "");
                if (billStatus != 1 || !CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_EDIT")) {

                    setPriceView();

                }

            } else {
                // Without the search permission the tag price is shown with two decimals, so 199
                // appears as "199.00", and the line is locked.
                priceTitleTv.setText(getString(com.cyterel.lib.R.string.hang_tag_price));
                buyPriceTv.setText((mSkcGoodsStyleVo.getHangTagPrice() != null) ? priceFormat
                        .format(mSkcGoodsStyleVo.getHangTagPrice()) : "");
                setPriceView();
            }

        } else {
            // For other order types the price is locked unless billStatus is 4, and is also locked
            // without ACTION_PURCHASE_RETURN_PRICE_EDIT, so it stays open only when both hold and
            // the search permission shows the style price.
            if (billStatus != 4) {
                setPriceView();

            }

            if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")) {
                isUseViewPrice = true;
                priceTitleTv.setText(getString(R.string.goods_price_purchase_point));


                // 采购价
                buyPriceTv.setText(mSkcGoodsStyleVo.getStylePrice() != null ?
                        mSkcGoodsStyleVo.getStylePrice().toString()
                        : "");
                if (!CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_EDIT")) {
                    setPriceView();

                }
            } else {
                priceTitleTv.setText(getString(com.cyterel.lib.R.string.hang_tag_price));
                buyPriceTv.setText((mSkcGoodsStyleVo.getHangTagPrice() != null) ? priceFormat
                        .format(mSkcGoodsStyleVo.getHangTagPrice()) : "");
                setPriceView();
            }
        }
        List<SkcGoodsSkcVo> skcList = mSkcGoodsStyleVo.getSkcList();
        // Three colours or fewer go into one grid with a column per colour; more colours get one
        // card each.
        if (skcList == null) {
            return;
        }
        int skcLenth = skcList.size();
        if (skcLenth <= 3) {
            oneView.setVisibility(View.VISIBLE);
            twoView.setVisibility(View.GONE);
            showOneView(skcList, sizeList);
        } else {
            oneView.setVisibility(View.GONE);
            twoView.setVisibility(View.VISIBLE);
            showTwoView(skcList, sizeList);
        }
    }

    /**
     * Locks the price: removing the click listener keeps the number keyboard from opening, and
     * clearing the drawable and greying the text mark the line as fixed.
     */
    private void setPriceView() {
        buyPriceTv.setOnClickListener(null);
        buyPriceTv.setCompoundDrawables(null, null, null, null);
        buyPriceTv.setTextColor(getResources().getColor(R.color.standard_middle_gray));
        buyPriceTitleTv.setTextColor(getResources().getColor(R.color.standard_middle_gray));
    }


    private void findViews() {
        goodsScrollView = findViewById(R.id.goods_scrollview);
        mSearchView = findViewById(R.id.recharge_search_swap_title);
        mSearchView.HideSweep();
        mSearchView.getSearchInput().setHint(getString(com.cyterel.lib.R.string.style_code));
        // This second hint replaces the one set just above, so only the order style code prompt is
        // shown.
        mSearchView.getSearchInput().setHint(getString(com.cyterel.lib.R.string.please_input_order_style_code));
        // Search text is cut at 50 characters.
        mSearchView.getSearchInput().setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(50)});
        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A non-empty search starts over: the view is scrolled up and hidden, both
                // containers emptied and the three maps cleared, since initViews appends to them
                // and fields of the previous style would otherwise be totalled and saved with the
                // new one.
                String canCode = mSearchView.getContent();
                if (!CommonUtils.isEmpty(canCode)) {
                    styleCode = canCode.trim();
                    goodsScrollView.fullScroll(ScrollView.FOCUS_UP);
                    goodsScrollView.setVisibility(View.GONE);
                    oneView.removeAllViews();
                    twoView.removeAllViews();
                    editListMap.clear();
                    countMap.clear();
                    moneyMap.clear();
                    findDatas(canCode.trim());
                } else {
                    new ErrDialog(StoreOrderAddStyleActivity.this,
                            StoreOrderAddStyleActivity.this.getString(com.cyterel.lib.R.string.please_input_order_style_code) + "!")
                            .show();
                }
            }
        });
        // 商品标题内容
        mPic = findViewById(R.id.goods_pic_img);
        mStyleName = findViewById(R.id.goods_stylename_tv);
        mStyleCode = findViewById(R.id.goods_stylecode_tv);
        priceTitleTv = findViewById(R.id.price_title_text);
        buyPriceTitleTv = findViewById(R.id.hangtag_price);

        buyPriceTv = findViewById(R.id.buying_price);
        buyPriceTv.setOnClickListener(this);

        oneView = findViewById(R.id.oneView);
        twoView = findViewById(R.id.twoView);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        btnDelete = findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
    }

    /**
     * showOneView: 少于等于3个颜色的view展示
     */
    private void showOneView(List<SkcGoodsSkcVo> skcList, List<String> sizeList) {
        // Builds one table: a header row of colour names, then one row per size, a total quantity
        // row and a total amount row, each with a cell per colour. The size rows must be built
        // first, because the two total rows read the fields they register in editListMap.
        View clothesLayout = getLayoutInflater().inflate(R.layout.clothes_goods_info_layout, null);
        LinearLayout colorLayout = clothesLayout.findViewById(R.id.clothes_color_layout);
        LinearLayout sizeLayout = clothesLayout.findViewById(R.id.clothes_size_layout);
        // 颜色或尺码条目
        View cloColorView = getLayoutInflater().inflate(R.layout.clothes_goods_color_item, null);
        LinearLayout colorItemLayout = cloColorView.findViewById(R.id.clothes_color_layout);
        View bigTv = cloColorView.findViewById(R.id.tuijiandingliang_Tv);
        bigTv.setVisibility(View.GONE);

        // 动态颜色布局
        View clothesView = null;
        LinearLayout colorTempLayout = null;
        TextView colorTv = null;
        // 显示颜色
        TextView numberTv = null;
        TextView orderCountTv = null;
        // 动态尺码布局 单个类型
        View sizeView = null;
        LinearLayout sizeItemLayout = null;
        TextView sizeTv = null;
        List cloSizeList = skcList;
        int viewWidth;
        // Each colour column gets an equal share of the screen width less 150 pixels: 1080 pixels
        // and 3 colours give 310 each. With no colours the width is -1, the value of MATCH_PARENT.
        int tempWidth = cloSizeList.size() == 0 ? -1 : (getResources().getDisplayMetrics().widthPixels - 150)
                / cloSizeList.size();
        for (int i = 0; i < skcList.size(); i++) {
            SkcGoodsSkcVo goodsSkcVo = skcList.get(i);
            // A null colour entry ends the method before clothesLayout is added to oneView, so no
            // table appears; the same holds for the other early returns below.
            if (goodsSkcVo == null) {
                return;
            }
            clothesView = getLayoutInflater().inflate(R.layout.clothes_goods_color_item_temp, null);
            colorTempLayout = clothesView.findViewById(R.id.color_ordercount_layout);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) colorTempLayout.getLayoutParams();
            viewWidth = tempWidth;
            params.width = viewWidth;

            colorTempLayout.setLayoutParams(params);
            colorTv = clothesView.findViewById(R.id.clothes_color_tv);
            colorTv.setText((goodsSkcVo.getColorVal() != null) ? goodsSkcVo.getColorVal() : "");

            numberTv = clothesView.findViewById(R.id.clothes_number_tv);
            numberTv.setText((goodsSkcVo.getColorNumber() != null) ? "(" + goodsSkcVo.getColorNumber() + ")"
                    : "");
            orderCountTv = clothesView.findViewById(R.id.clothes_ordercount_tv);
            orderCountTv.setVisibility(View.GONE);
            colorItemLayout.addView(clothesView);
        }
        colorLayout.addView(colorItemLayout);
        // Two rows beyond the sizes: with sizes S, M, L the indexes 0 to 2 are sizes, 3 is the
        // total quantity row and 4 the total amount row.
        int sizeLength = sizeList.size() + 2;
        for (int i = 0; i < sizeLength; i++) {
            // 动态大尺码布局
            sizeView = getLayoutInflater().inflate(R.layout.clothes_goods_size_item, null);
            sizeItemLayout = sizeView.findViewById(R.id.goods_size_layout);
            sizeTv = sizeView.findViewById(R.id.goods_size_name_tv);
            if (i < sizeList.size()) {
                if (sizeList.get(i) == null) {
                    return;
                }
                sizeTv.setText(sizeList.get(i));
                for (int j = 0; j < skcList.size(); j++) {
                    SkcGoodsSkcVo goodsSkcVo = skcList.get(j);
                    if (goodsSkcVo == null) {
                        return;
                    }
                    clothesView = getLayoutInflater().inflate(R.layout.clothes_goods_size_item_temp, null);

                    final EditText sizeEdt = clothesView.findViewById(R.id.goods_size_name_edt);
                    // Typed quantities are limited to digits, at most six of them.
                    sizeEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    sizeEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    LinearLayout sizeEdtLayout = clothesView.findViewById(R.id.goods_size_name_layout);
                    LinearLayout.LayoutParams parameter = (LinearLayout.LayoutParams) sizeEdtLayout
                            .getLayoutParams();
                    viewWidth = tempWidth;
                    parameter.width = viewWidth;

                    sizeEdtLayout.setLayoutParams(parameter);
                    final TextView goodsIdTv = clothesView.findViewById(R.id.goods_id_tv);
                    TextView detailIdTv = clothesView.findViewById(R.id.goods_detailid_tv);
                    TextView goodsColor = clothesView.findViewById(R.id.goods_color_tv);
                    List<SkcGoodsSizeVo> sizeVoList;
                    sizeVoList = goodsSkcVo.getSizeList();
                    if (sizeVoList == null) {
                        return;
                    }
                    String color = goodsSkcVo.getColorVal();
                    goodsColor.setText((color != null) ? color : "");
                    TextView purchasePriceTv = clothesView
                            .findViewById(R.id.goods_purchaseprice_tv);

                    purchasePriceTv.setText(goodsSkcVo.getPurchasePrice() != null ? String
                            .valueOf(goodsSkcVo.getPurchasePrice()) : "");
                    for (int k = 0; k < sizeVoList.size(); k++) {
                        SkcGoodsSizeVo skcVo = sizeVoList.get(k);
                        if (skcVo == null) {
                            return;
                        }

                        // Uses the first entry of this colour whose size equals the row's size;
                        // the break after it skips the rest. If none matches, the field keeps its
                        // layout text and is never registered, so it is neither totalled nor
                        // saved.
                        if (!sizeList.get(i).equals(skcVo.getSizeVal())) {
                            continue;
                        }
                        String goodsId = skcVo.getGoodsId();
                        String detailId = skcVo.getDetailId();
                        BigDecimal goodsSum = skcVo.getCount();
                        // No goods id, or a stock flag that is null or 0, shows a locked "-" that
                        // is left out of editListMap.
                        if (goodsId == null || skcVo.getHasStore() == null || skcVo.getHasStore() == 0) {
                            sizeEdt.setEnabled(false);
                            sizeEdt.setText("-");
                            sizeEdt.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                        } else {
                            // The starting count is also kept as the detail view's tag; saveGoods
                            // compares it with the edited count to choose add, edit or del, and
                            // deleteGoods skips lines whose starting count is zero. A null or zero
                            // count shows "0".
                            if (goodsSum != null && goodsSum.compareTo(BigDecimal.ZERO) != 0) {
                                sizeEdt.setText(decimalFormat.format(goodsSum));
                                detailIdTv.setTag(decimalFormat.format(goodsSum));

                            } else {
                                sizeEdt.setText("0");
                                detailIdTv.setTag(0);
                            }
                            // Fields are locked for callOrderType "1" unless billStatus is 4, and
                            // for any other type unless billStatus is 1 and
                            // ACTION_GOODS_STYLE_EDIT is granted; locked fields are still
                            // registered and saved.
                            if (callOrderType.equals("1")) {
                                if (billStatus != 4) {
                                    sizeEdt.setEnabled(false);
                                    sizeEdt.setTextColor(getResources().getColor(com.cyterel.lib.R.color.black));
                                }
                            } else {
                                if (billStatus != 1 || !CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
                                    sizeEdt.setEnabled(false);
                                    sizeEdt.setTextColor(getResources().getColor(com.cyterel.lib.R.color.black));
                                }
                            }

                            goodsIdTv.setText(goodsId);
                            // The goods id view's tag carries the entry's predictSum, later parsed
                            // back into each saved line's predictSum.
                            goodsIdTv.setTag(skcVo.getPredictSum());

                            String idStr = (detailId == null) ? "" : detailId;
                            detailIdTv.setText(idStr);
                            List<EditText> editList = null;
                            // Appends the field to its colour's list, creating the list on first
                            // use; across colours the map is a HashMap and keeps no build order.
                            if (!editListMap.keySet().contains(color)) {
                                editList = new ArrayList<EditText>();
                            } else {
                                editList = editListMap.get(color);
                            }
                            editList.add(sizeEdt);
                            editListMap.put(color, editList);
                        }
                        break;
                    }
                    // Focus records this cell's colour from the hidden colour view beside it, so
                    // afterTextChanged knows which column's totals to refresh.
                    sizeEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                TextView goodsColor = ((View) v.getParent())
                                        .findViewById(R.id.goods_color_tv);
                                StoreOrderAddStyleActivity.this.goodsColor = goodsColor.getText()
                                        .toString();

                            }
                        }
                    });
                    // The watcher is attached only after the starting text is set, so building the
                    // table neither recomputes totals nor switches the title bar to save mode.
                    sizeEdt.addTextChangedListener(StoreOrderAddStyleActivity.this);
                    sizeItemLayout.addView(clothesView);
                }

            } else if (i == sizeList.size()) {
                // Each colour's total quantity is the sum of its registered fields at build time,
                // shown read-only and kept in countMap for computeTotalSum and saveStyle.
                sizeTv.setText("总数量");
                for (int j = 0; j < skcList.size(); j++) {
                    SkcGoodsSkcVo goodsSkc = skcList.get(j);
                    if (goodsSkc == null) {
                        return;
                    }
                    clothesView = getLayoutInflater().inflate(R.layout.clothes_goods_size_item_temp, null);
                    final EditText sizeEdt = clothesView.findViewById(R.id.goods_size_name_edt);
                    LinearLayout sizeEdtLayout = clothesView.findViewById(R.id.goods_size_name_layout);
                    LinearLayout.LayoutParams parameter = (LinearLayout.LayoutParams) sizeEdtLayout
                            .getLayoutParams();
                    viewWidth = tempWidth;
                    parameter.width = viewWidth;

                    sizeEdtLayout.setLayoutParams(parameter);

                    List<EditText> editText = editListMap.get(skcList.get(j).getColorVal());
                    BigDecimal groupNum = BigDecimal.ZERO;
                    for (int k = 0; editText != null && k < editText.size(); k++) {
                        EditText color = editText.get(k);
                        if (!"-".equals(color.getText() + "")) {
                            groupNum = groupNum.add(new BigDecimal(color.getText() + ""));
                        }
                    }

                    sizeEdt.setText(groupNum != null ? decimalFormat.format(groupNum) : "");
                    sizeEdt.setTextColor(getResources().getColor(R.color.hit_color));
                    sizeEdt.setEnabled(false);
                    // 按颜色存放总数量输入框
                    String key = skcList.get(j).getColorVal();
                    countMap.put(key, sizeEdt);
                    sizeItemLayout.addView(clothesView);
                }

            } else if (i > sizeList.size()) {
                // Read-only amount cell per colour, kept in moneyMap so computeTotalSum can
                // overwrite it after an edit or a new price.
                sizeTv.setText("总金额");
                for (int j = 0; j < skcList.size(); j++) {
                    clothesView = getLayoutInflater().inflate(R.layout.clothes_goods_size_item_temp, null);
                    final EditText sizeEdt = clothesView.findViewById(R.id.goods_size_name_edt);

                    sizeEdt.setEnabled(false);
                    sizeEdt.setTextColor(getResources().getColor(R.color.hit_color));
                    LinearLayout sizeEdtLayout = clothesView.findViewById(R.id.goods_size_name_layout);
                    LinearLayout.LayoutParams parameter = (LinearLayout.LayoutParams) sizeEdtLayout
                            .getLayoutParams();
                    viewWidth = tempWidth;
                    parameter.width = viewWidth;
                    sizeEdtLayout.setLayoutParams(parameter);
                    List<EditText> editText = editListMap.get(skcList.get(j).getColorVal());
                    BigDecimal groupNum = BigDecimal.ZERO;
                    for (int k = 0; editText != null && k < editText.size(); k++) {
                        EditText color = editText.get(k);
                        if (!"-".equals(color.getText() + "")) {
                            groupNum = groupNum.add(new BigDecimal(color.getText() + ""));
                        }
                    }
                    // The amount is quantity times the price shown on screen, so that text must
                    // parse as a number; an empty price text counts as zero.
                    BigDecimal buyPrice = StringUtils.isEmpty(buyPriceTv.getText().toString()) ? BigDecimal.ZERO
                            : new BigDecimal(buyPriceTv.getText().toString());

                    // The two-decimal rounding is for display only; saved line totals are
                    // recomputed from the fields.
                    sizeEdt.setText(groupNum != null ? priceFormat.format(groupNum.multiply(buyPrice)) : "");
                    // 按颜色存放总金额输入框
                    String key = skcList.get(j).getColorVal();
                    moneyMap.put(key, sizeEdt);
                    sizeItemLayout.addView(clothesView);
                }

            }
            sizeLayout.addView(sizeView);
        }
        // The whole table is attached only here, after every row is built.
        oneView.addView(clothesLayout);
    }

    /**
     * showTwoView: 大于三个颜色的view展示
     */
    private void showTwoView(List<SkcGoodsSkcVo> skcList, List<String> sizeList) {
        // Builds one card per colour, each listing the sizes two to a row with the colour's total
        // quantity and amount below; every card gets a field for each size in sizeList, even sizes
        // that colour lacks.
        for (int i = 0; i < skcList.size(); i++) {
            // 动态颜色布局
            View clothesLayout = getLayoutInflater().inflate(
                    R.layout.clothes_goods_info_layout_more, null);
            LinearLayout sizeLayout = clothesLayout.findViewById(R.id.clothes_size_layout);
            TextView colorTv = clothesLayout.findViewById(R.id.clothes_color_tv);
            View clothesCount = clothesLayout.findViewById(R.id.clothes_count_tv);
            clothesCount.setVisibility(View.GONE);
            TextView numberTv = clothesLayout.findViewById(R.id.clothes_number_tv);
            TextView countTitle = clothesLayout.findViewById(R.id.goods_countsum_title);
            countTitle.setText(getString(com.cyterel.lib.R.string.total_count_sum));
            EditText countSum = clothesLayout.findViewById(R.id.goods_countsum_tv);
            countSum.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            EditText moneySum = clothesLayout.findViewById(R.id.goods_moneysum_tv);
            moneySum.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            // 颜色或尺码条目
            View cloColorView = null;

            SkcGoodsSkcVo goodsSkcVo = skcList.get(i);
            if (goodsSkcVo == null) {
                return;
            }
            colorTv.setText(goodsSkcVo.getColorVal());
            List<SkcGoodsSizeVo> sizeVoList;

            sizeVoList = goodsSkcVo.getSizeList();
            if (sizeVoList == null) {
                return;
            }
            int size = sizeList.size();

            // Sizes are paired into rows: an even index inflates a new row and fills its first
            // slot, the next odd index fills the second slot and attaches the row. Sizes S, M, L
            // give rows [S, M] and [L], the last attached at once because index 2 is the final
            // one.
            for (int m = 0; m < size; m++) {
                TextView colorTv1 = null;
                EditText orderCountTv1 = null;
                TextView colorTv2 = null;
                EditText orderCountTv2 = null;
                if (m % 2 == 0) {
                    cloColorView = getLayoutInflater().inflate(
                            R.layout.clothes_goods_color_item_temp_more, null);
                    colorTv1 = cloColorView.findViewById(R.id.clothes_color_tv1);
                    if (sizeList.get(m) == null) {
                        return;
                    }
                    colorTv1.setText(sizeList.get(m));
                    orderCountTv1 = cloColorView.findViewById(R.id.clothes_ordercount_edtv1);
                    // The size index is stored as the tag; saveGoods and deleteGoods use its
                    // parity to pick the _tv1 or _tv2 id views of the same row.
                    orderCountTv1.setTag(m);
                    orderCountTv1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    orderCountTv1.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

                    TextView goodsIdTv = cloColorView.findViewById(R.id.goods_id_tv1);
                    TextView detailIdTv = cloColorView.findViewById(R.id.goods_detailid_tv1);
                    TextView goodsColor = cloColorView.findViewById(R.id.goods_color_tv1);
                    String color = goodsSkcVo.getColorVal();
                    goodsColor.setText((color != null) ? color : "");
                    for (int k = 0; k < sizeVoList.size(); k++) {
                        SkcGoodsSizeVo skcVo = sizeVoList.get(k);
                        if (skcVo == null) {
                            return;
                        }

                        if (!sizeList.get(m).equals(skcVo.getSizeVal())) {
                            continue;
                        }
                        String goodsId = skcVo.getGoodsId();
                        String detailId = skcVo.getDetailId();
                        BigDecimal goodsSum = skcVo.getCount();
                        // Same rules as the grid: a missing goods id or stock flag gives a locked
                        // "-" left out of editListMap, and the starting count goes into the detail
                        // view's tag.
                        if (goodsId == null || skcVo.getHasStore() == null || skcVo.getHasStore() == 0) {
                            orderCountTv1.setEnabled(false);
                            orderCountTv1.setText("-");
                            orderCountTv1.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                        } else {
                            if (goodsSum != null && goodsSum.compareTo(BigDecimal.ZERO) != 0) {
                                orderCountTv1.setText(decimalFormat.format(goodsSum));
                                detailIdTv.setTag(decimalFormat.format(goodsSum));

                            } else {
                                orderCountTv1.setText("0");
                                detailIdTv.setTag(0);
                            }
                            if (callOrderType.equals("1")) {
                                if (billStatus != 4) {
                                    orderCountTv1.setEnabled(false);
                                    orderCountTv1.setTextColor(getResources().getColor(com.cyterel.lib.R.color.black));
                                }
                            } else {
                                if (billStatus != 1 || !CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
                                    orderCountTv1.setEnabled(false);
                                    orderCountTv1.setTextColor(getResources().getColor(com.cyterel.lib.R.color.black));
                                }
                            }

                            goodsIdTv.setText(goodsId);
                            goodsIdTv.setTag(skcVo.getPredictSum());

                            String idStr = (detailId == null) ? "" : detailId;
                            detailIdTv.setText(idStr);
                            List<EditText> editList = null;
                            if (!editListMap.keySet().contains(color)) {
                                editList = new ArrayList<EditText>();
                            } else {
                                editList = editListMap.get(color);
                            }
                            editList.add(orderCountTv1);
                            editListMap.put(color, editList);
                        }
                        break;
                    }
                    orderCountTv1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                // The field sits two levels below the row view holding the hidden
                                // colour views, hence the double getParent.
                                View parent = (View) v.getParent().getParent();
                                TextView goodsColor = parent.findViewById(R.id.goods_color_tv1);
                                StoreOrderAddStyleActivity.this.goodsColor = goodsColor
                                        .getText() + "";
                            }
                        }
                    });
                    orderCountTv1.addTextChangedListener(StoreOrderAddStyleActivity.this);
                    if (m == sizeList.size() - 1) {
                        sizeLayout.addView(cloColorView);
                    }

                } else {
                    if (cloColorView == null) {
                        return;
                    }

                    colorTv2 = cloColorView.findViewById(R.id.clothes_color_tv2);
                    colorTv2.setText(sizeList.get(m));
                    orderCountTv2 = cloColorView.findViewById(R.id.clothes_ordercount_edtv2);
                    orderCountTv2.setTag(m);
                    orderCountTv2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    orderCountTv2.setVisibility(View.VISIBLE);
                    orderCountTv2.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

                    TextView goodsIdTv = cloColorView.findViewById(R.id.goods_id_tv2);
                    TextView detailIdTv = cloColorView.findViewById(R.id.goods_detailid_tv2);
                    TextView goodsColor = cloColorView.findViewById(R.id.goods_color_tv2);

                    String color = goodsSkcVo.getColorVal();
                    goodsColor.setText((color != null) ? color : "");
                    for (int k = 0; k < sizeVoList.size(); k++) {
                        SkcGoodsSizeVo skcVo = sizeVoList.get(k);
                        if (skcVo == null) {
                            return;
                        }

                        if (!sizeList.get(m).equals(skcVo.getSizeVal())) {
                            continue;
                        }

                        String goodsId = skcVo.getGoodsId();
                        String detailId = skcVo.getDetailId();
                        BigDecimal goodsSum = skcVo.getCount();
                        if (goodsId == null || skcVo.getHasStore() == null || skcVo.getHasStore() == 0) {
                            orderCountTv2.setEnabled(false);

                            orderCountTv2.setText("-");
                            orderCountTv2.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                        } else {

                            if (goodsSum != null && goodsSum.compareTo(BigDecimal.ZERO) != 0) {
                                orderCountTv2.setText(decimalFormat.format(goodsSum));
                                detailIdTv.setTag(decimalFormat.format(goodsSum));

                            } else {
                                orderCountTv2.setText("0");
                                detailIdTv.setTag(0);

                            }
                            if (callOrderType.equals("1")) {
                                if (billStatus != 4) {
                                    orderCountTv2.setEnabled(false);
                                    orderCountTv2.setTextColor(getResources().getColor(com.cyterel.lib.R.color.black));
                                }
                            } else {
                                if (billStatus != 1 || !CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
                                    orderCountTv2.setEnabled(false);
                                    orderCountTv2.setTextColor(getResources().getColor(com.cyterel.lib.R.color.black));
                                }
                            }

                            goodsIdTv.setText(goodsId);
                            goodsIdTv.setTag(skcVo.getPredictSum());
                            String idStr = (detailId == null) ? "" : detailId;
                            detailIdTv.setText(idStr);
                            List<EditText> editList = null;
                            if (!editListMap.keySet().contains(color)) {
                                editList = new ArrayList<EditText>();
                            } else {
                                editList = editListMap.get(color);
                            }
                            editList.add(orderCountTv2);
                            editListMap.put(color, editList);
                        }
                        break;
                    }
                    orderCountTv2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                View parent = (View) v.getParent().getParent();
                                TextView goodsColor = parent.findViewById(R.id.goods_color_tv2);
                                StoreOrderAddStyleActivity.this.goodsColor = goodsColor
                                        .getText() + "";
                            }
                        }
                    });
                    orderCountTv2.addTextChangedListener(StoreOrderAddStyleActivity.this);
                    sizeLayout.addView(cloColorView);
                }

            }
            String numberStr = (goodsSkcVo.getColorNumber() != null) ? "("
                    + goodsSkcVo.getColorNumber() + ")" : "";
            numberTv.setText(numberStr);
            // 按颜色存放总数量、总金额输入框
            String key = skcList.get(i).getColorVal();
            // Each card's total fields are stored per colour, replacing those of any earlier card
            // with the same colour value.
            countMap.put(key, countSum);
            moneyMap.put(key, moneySum);

            List<EditText> editText = editListMap.get(skcList.get(i).getColorVal());
            BigDecimal groupNum = BigDecimal.ZERO;
            // Starting totals skip "-" and empty fields. Example: counts 2 and 3 at price 10 show
            // 5 and 50.00.
            for (int j = 0; editText != null && j < editText.size(); j++) {
                EditText color = editText.get(j);
                String colorText = color.getText().toString();
                if ("-".equals(colorText) || (StringUtils.isEmpty(colorText)))
                    continue;
                groupNum = groupNum.add(new BigDecimal(color.getText().toString()));

            }
            BigDecimal buyPrice = StringUtils.isEmpty(buyPriceTv.getText().toString()) ? BigDecimal.ZERO
                    : new BigDecimal(buyPriceTv.getText().toString());
            moneySum.setText(priceFormat.format(groupNum.multiply(buyPrice)));
            countSum.setText(decimalFormat.format(groupNum));
            twoView.addView(clothesLayout);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.btn_submit:
                // The submit button saves and keeps the screen open for another style.
                saveStyle(save_continue_button);
                break;
            case R.id.btn_delete:
                // Deletion needs loaded style data; the layout flag follows the same three-colour
                // limit as initViews, and a successful request closes the screen because
                // save_button is passed.
                final List<SkcGoodsSkcVo> cloSizeList = mSkcGoodsStyleVo != null ? mSkcGoodsStyleVo.getSkcList() : null;
                if (cloSizeList != null) {
                    DialogUtils.showOpInfo(this,
                            "确定要删除[ " + mSkcGoodsStyleVo.getStyleName() + " ]吗？",
                            getString(R.string.confirm), getString(R.string.cancel),
                            new IDialogConfirmCallBack() {

                                @Override
                                public void dialogCallBack(String flag, Object... objects) {
                                    if (cloSizeList.size() <= 3) {
                                        deleteGoods(goods_count_2, save_button);
                                    } else {
                                        deleteGoods(goods_count_3, save_button);
                                    }
                                }
                            });
                }
                break;
            case R.id.buying_price:
                showNumberKeyBord();
                break;
            default:
                break;
        }
    }

    /**
     * Turns every registered quantity field into one order line, whether or not it changed, and
     * posts them all with the given option.
     */
    private void saveGoods(int count, int optionType) {
        TextView detailIdTv = null;
        TextView goodsIdTv = null;
        List<GoodsDetailCommonVo> skcVoList = new ArrayList<GoodsDetailCommonVo>();
        GoodsDetailCommonVo goodsDetailVo = null;
        Set<String> set = editListMap.keySet();
        for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
            String key = it.next(); // 颜色
            List<EditText> oredrSum = editListMap.get(key);
            for (int j = 0; j < oredrSum.size(); j++) {
                EditText editText = oredrSum.get(j);
                View parent = (View) editText.getParent();
                View grandParent = null;
                // In the grid the id views are siblings of the field; in a card they are children
                // of the row two levels up, named _tv1 for even size indexes and _tv2 for odd
                // ones.
                if (count == goods_count_2) {
                    detailIdTv = parent.findViewById(R.id.goods_detailid_tv);

                    goodsIdTv = parent.findViewById(R.id.goods_id_tv);
                } else {
                    grandParent = (View) parent.getParent();
                    if (Integer.parseInt(String.valueOf(editText.getTag())) % 2 == 0) {
                        detailIdTv = grandParent.findViewById(R.id.goods_detailid_tv1);
                        goodsIdTv = grandParent.findViewById(R.id.goods_id_tv1);
                    } else {
                        detailIdTv = grandParent.findViewById(R.id.goods_detailid_tv2);
                        goodsIdTv = grandParent.findViewById(R.id.goods_id_tv2);
                    }
                }
                // Skips a field whose detail view cannot be found.
                if (detailIdTv == null)
                    continue;
                goodsDetailVo = new GoodsDetailCommonVo();
                goodsDetailVo.setStyleCode(styleCode);
                goodsDetailVo.setStyleId(mSkcGoodsStyleVo.getStyleId());
                goodsDetailVo.setGoodsName(mSkcGoodsStyleVo.getStyleName());
                goodsDetailVo.setRetailPrice(mSkcGoodsStyleVo.getHangTagPrice() != null ? mSkcGoodsStyleVo.getHangTagPrice() : null);
                // With isUseViewPrice the line price is the on-screen text, an empty text counting
                // as 0; otherwise it is the style price or 0. The line total is price times
                // quantity: 12.5 and 4 give 50.0.
                if (isUseViewPrice) {
                    goodsDetailVo.setGoodsPrice(!StringUtils.isEmpty(buyPriceTv.getText().toString()) ? new BigDecimal(
                            buyPriceTv.getText().toString()) : BigDecimal.ZERO);
                } else {
                    goodsDetailVo
                            .setGoodsPrice(mSkcGoodsStyleVo.getStylePrice() != null ? mSkcGoodsStyleVo.getStylePrice() : BigDecimal.ZERO);

                }
                BigDecimal groupNum = !StringUtils.isEmpty(editText.getText().toString()) ?
                        new BigDecimal(editText.getText().toString())
                        : BigDecimal.ZERO;
                goodsDetailVo.setGoodsSum(groupNum);
                goodsDetailVo.setGoodsTotalPrice(goodsDetailVo.getGoodsPrice().multiply(groupNum));
                goodsDetailVo.setOrderGoodsDetailId(detailIdTv.getText().toString());
                goodsDetailVo.setGoodsId(goodsIdTv.getText().toString());
                goodsDetailVo.setResonVal(0);

                // predictSum comes from the tag on the goods id view; a field without one sends 0.
                goodsDetailVo.setPredictSum(goodsIdTv.getTag() != null ? new BigDecimal(
                        goodsIdTv.getTag().toString()) : BigDecimal.ZERO);
                // The price counts as changed when the on-screen text differs from the style price
                // (with isUseViewPrice) or the tag price (without it), each null read as 0;
                // compareTo ignores scale, so 199 and 199.00 are equal.
                BigDecimal billPrice = !StringUtils.isEmpty(buyPriceTv.getText().toString()) ? new BigDecimal(buyPriceTv
                        .getText().toString()) : BigDecimal.ZERO;
                BigDecimal goodsPrice = isUseViewPrice ? (mSkcGoodsStyleVo.getStylePrice() != null ? mSkcGoodsStyleVo.getStylePrice()
                        : BigDecimal.ZERO) : mSkcGoodsStyleVo.getHangTagPrice() != null ? mSkcGoodsStyleVo.getHangTagPrice() : BigDecimal.ZERO;
                BigDecimal predictSum = detailIdTv.getTag() != null ? new BigDecimal(detailIdTv.getTag().toString()) : BigDecimal.ZERO;
                // i compares the starting count with the edited one: -1 means it grew, 1 that it
                // shrank, 0 that it stayed.
                int i = predictSum.compareTo(groupNum);
                // 价格已改动
                if (goodsPrice.compareTo(billPrice) != 0) {
                    if (StringUtils.isEmpty(detailIdTv.getText().toString())) {
                        if (i == 0) {
                            goodsDetailVo.setOperateType("");
                        } else if (i == -1) {
                            goodsDetailVo.setOperateType("add");
                        }
                    } else {
                        if (i == 0) {
                            goodsDetailVo.setOperateType("edit");
                        } else if (i == -1) {
                            goodsDetailVo.setOperateType("edit");
                        } else if (i == 1) {
                            if (groupNum.compareTo(BigDecimal.ZERO) == 0) {
                                goodsDetailVo.setOperateType("del");
                            } else {
                                goodsDetailVo.setOperateType("edit");
                            }
                        }
                    }
                } else {
                    if (StringUtils.isEmpty(detailIdTv.getText().toString())) {
                        if (i == 0) {
                            goodsDetailVo.setOperateType("");
                        } else if (i == -1) {
                            goodsDetailVo.setOperateType("add");
                        }
                    } else {
                        if (i == 0) {
                            goodsDetailVo.setOperateType("");
                        } else if (i == -1) {
                            goodsDetailVo.setOperateType("edit");
                        } else if (i == 1) {
                            if (groupNum.compareTo(BigDecimal.ZERO) == 0) {
                                goodsDetailVo.setOperateType("del");
                            } else {
                                goodsDetailVo.setOperateType("edit");
                            }
                        }
                    }
                }
                skcVoList.add(goodsDetailVo);
            }
        }
        doGoodsAsyncHttpPost(skcVoList, optionType);
    }

    /**
     * Sends a line for each registered field whose starting count was not zero, carrying its
     * current quantity and price; fields that started at zero have nothing to delete and are
     * skipped.
     */
    private void deleteGoods(int count, int optionType) {
        TextView detailIdTv = null;
        TextView goodsIdTv = null;
        List<GoodsDetailCommonVo> skcVoList = new ArrayList<GoodsDetailCommonVo>();
        GoodsDetailCommonVo goodsDetailVo = null;
        Set<String> set = editListMap.keySet();
        for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
            String key = it.next(); // 颜色
            List<EditText> oredrSum = editListMap.get(key);
            for (int j = 0; j < oredrSum.size(); j++) {
                EditText editText = oredrSum.get(j);
                View parent = (View) editText.getParent();
                View grandParent = null;
                if (count == goods_count_2) {
                    detailIdTv = parent.findViewById(R.id.goods_detailid_tv);
                    goodsIdTv = parent.findViewById(R.id.goods_id_tv);
                } else {
                    grandParent = (View) parent.getParent();
                    if (Integer.parseInt(String.valueOf(editText.getTag())) % 2 == 0) {
                        detailIdTv = grandParent.findViewById(R.id.goods_detailid_tv1);
                        goodsIdTv = grandParent.findViewById(R.id.goods_id_tv1);
                    } else {
                        detailIdTv = grandParent.findViewById(R.id.goods_detailid_tv2);
                        goodsIdTv = grandParent.findViewById(R.id.goods_id_tv2);
                    }
                }
                if (detailIdTv == null)
                    continue;
                BigDecimal predictSum = detailIdTv.getTag() != null ? new BigDecimal(detailIdTv.getTag().toString()) : BigDecimal.ZERO;
                // The tag is either the text "0" or the integer 0 for empty lines; both parse to a
                // zero that equals BigDecimal.ZERO.
                if (predictSum.equals(BigDecimal.ZERO))
                    continue;
                goodsDetailVo = new GoodsDetailCommonVo();
                goodsDetailVo.setStyleCode(styleCode);
                goodsDetailVo.setStyleId(mSkcGoodsStyleVo.getStyleId());
                goodsDetailVo.setGoodsName(mSkcGoodsStyleVo.getStyleName());
                goodsDetailVo.setRetailPrice(mSkcGoodsStyleVo.getHangTagPrice() != null ? mSkcGoodsStyleVo.getHangTagPrice() : null);
                if (isUseViewPrice) {
                    goodsDetailVo.setGoodsPrice(!StringUtils.isEmpty(buyPriceTv.getText().toString()) ? new BigDecimal(
                            buyPriceTv.getText().toString()) : BigDecimal.ZERO);
                } else {
                    goodsDetailVo
                            .setGoodsPrice(mSkcGoodsStyleVo.getStylePrice() != null ? mSkcGoodsStyleVo.getStylePrice() : BigDecimal.ZERO);

                }
                BigDecimal groupNum = !StringUtils.isEmpty(editText.getText().toString()) ?
                        new BigDecimal(editText.getText().toString())
                        : BigDecimal.ZERO;
                goodsDetailVo.setGoodsSum(groupNum);
                goodsDetailVo.setGoodsTotalPrice(goodsDetailVo.getGoodsPrice().multiply(groupNum));
                goodsDetailVo.setOrderGoodsDetailId(detailIdTv.getText().toString());
                goodsDetailVo.setGoodsId(goodsIdTv.getText().toString());
                goodsDetailVo.setResonVal(0);

                goodsDetailVo.setPredictSum(goodsIdTv.getTag() != null ? new BigDecimal(
                        goodsIdTv.getTag().toString()) : BigDecimal.ZERO);
                // Every line in this list is marked "del", whatever its current quantity.
                goodsDetailVo.setOperateType("del");
                skcVoList.add(goodsDetailVo);
            }
        }
        doGoodsAsyncHttpPost(skcVoList, optionType);
    }

    /**
     * Posts the lines with the order context read from the intent; the lines go out as a JSON
     * array built from Gson's text, or as null if that text cannot be parsed back.
     */
    private void doGoodsAsyncHttpPost(List<GoodsDetailCommonVo> skcVoList, final int optionType) {

        RequestParameter param = new RequestParameter(true);

        param.setUrl(Constants.ORDER_GOODS_SAVE);

        param.setParam("shopId", shopId);
        param.setParam("orderGoodsId", packGoodsId);
        param.setParam("operateType", operateType);
        param.setParam("sendEndTime", sendEndTime);
        param.setParam("lastVer", lastVer);
        param.setParam("supplyId", supplyId);
        param.setParam("memo", memo);
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(new Gson().toJson(skcVoList));
            param.setParam("orderGoodsList", jsonArray);

        } catch (JSONException e) {
            param.setParam("orderGoodsList", null);

        }
        param.setParam("type", "1");
        // Warehouse ids are added only when the intent supplied them.
        if (inWareHouseId != null)
            param.setParam("inWareHouseId", inWareHouseId);
        if (outWareHouseId != null)
            param.setParam("outWareHouseId", outWareHouseId);
        asyncHttpPost1 = new AsyncHttpPost(StoreOrderAddStyleActivity.this, param,
                GoodsSaveReturnCommonBo.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        GoodsSaveReturnCommonBo bo = (GoodsSaveReturnCommonBo) result;
                        // Keeps the returned version so a later save from this screen sends it.
                        lastVer = bo.getLastVer();

                        // save_button reports result 304 to the caller and closes;
                        // save_continue_button empties the search and the layout and clears the
                        // three maps for the next style, and rebinds the back button so leaving
                        // later still reports 304.
                        if (optionType == save_button) {
                            StoreOrderAddStyleActivity.this.setResult(304);
                            finish();
                        } else if (optionType == save_continue_button) {
                            showBackbtn();
                            mBack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StoreOrderAddStyleActivity.this.setResult(304);
                                    finish();

                                }
                            });
                            mSearchView.getSearchInput().setText("");
                            goodsScrollView.setVisibility(View.GONE);
                            oneView.removeAllViews();
                            twoView.removeAllViews();
                            editListMap.clear();
                            countMap.clear();
                            moneyMap.clear();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {

                    }
                });
        asyncHttpPost1.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the request stored last can be cancelled here, since each new request replaces the
        // field.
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
     * An edit in any quantity field lands here: the title bar switches to save mode and the
     * focused colour's totals are recomputed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setRight();
        computeTotalCount(0);
    }

    private void computeTotalCount(int option) {
        // change_price refreshes every colour in countMap, as a new price alters every amount; any
        // other option refreshes only goodsColor and does nothing before a field has gained focus.
        if (option == change_price) {
            for (Object key : countMap.keySet()) {
                String eKey = key.toString();
                computeTotalSum(eKey);
            }
        } else {
            if (goodsColor == null) {
                return;
            }
            computeTotalSum(goodsColor);
        }
    }

    private void computeTotalSum(String colorVal) {
        BigDecimal groupNum = BigDecimal.ZERO;
        EditText groupNumEdt = null;
        EditText goodsPriceEdt = null;
        BigDecimal numGroupSum = BigDecimal.ZERO;
        groupNumEdt = countMap.get(colorVal);
        goodsPriceEdt = moneyMap.get(colorVal);
        Set<String> set = editListMap.keySet();
        // Amount is the price on screen times each field's quantity. Example: price 12.5 and
        // quantities 2 and 3 give a total of 5 and an amount of 62.50. An empty price counts as 0.
        BigDecimal buyPrice = StringUtils.isEmpty(buyPriceTv.getText().toString()) ? BigDecimal.ZERO
                : new BigDecimal(buyPriceTv.getText().toString());
        BigDecimal numSum;
        for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
            String key = it.next(); // 颜色
            // Only the requested colour's fields are summed, and the loop stops after it.
            if (!key.equals(colorVal))
                continue;

            List<EditText> oredrSum = editListMap.get(key);
            for (int j = 0; j < oredrSum.size(); j++) {
                EditText edt = oredrSum.get(j);
                String editStr = edt.getText().toString();
                numSum = BigDecimal.ZERO;
                // Empty or "-" text counts as zero, so clearing a field leaves a valid sum.
                if (!StringUtils.isEmpty(editStr) && !"-".equals(editStr)) {
                    BigDecimal num = new BigDecimal(editStr);
                    numSum = num;
                }

                groupNum = groupNum.add(numSum);
                numGroupSum = numGroupSum.add(numSum.multiply(buyPrice));
            }
            break;
        }
        // Results go to the colour's total fields from countMap and moneyMap, which must exist for
        // that colour.
        groupNumEdt.setText(groupNum != null ? decimalFormat.format(groupNum) : "");
        goodsPriceEdt.setText(numGroupSum != null ? priceFormat.format(numGroupSum) : "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 303 for request 200 reloads the current style from scratch, clearing the layout
        // and maps first as the search does.
        if (303 == resultCode) {
            if (200 == requestCode) {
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
    }

    public void showNumberKeyBord() {
        // The keyboard is built once and reused; each show passes the price title and the current
        // price text.
        if (widgetKeyBordView == null) {

            widgetKeyBordView = new WidgetKeyBordView(this,
                    getLayoutInflater(), maincontent, this, true, 9,
                    priceTitleTv.getText().toString(), -1);
            widgetKeyBordView.setInputType(1);
            widgetKeyBordView.setMax(-1.0);
            widgetKeyBordView.setZeroAllow(true);
        }
        widgetKeyBordView
                .show(priceTitleTv.getText().toString(), buyPriceTv
                        .getText().toString());

    }

    @Override
    public void onItemCallBack(INameItem item, String msg) {
        // The keyboard's value becomes the new price text and every colour's amounts are
        // recomputed; saveGoods later compares this text with the style or tag price.
        buyPriceTv.setText(item.getItemName());
        computeTotalCount(change_price);
    }

    private void saveStyle(int saveGoods) {
        // Refuses to save when the colour totals add up to zero, showing an error instead; the
        // totals come from countMap, so computeTotalSum must have kept them current.
        Set<String> colorSet = countMap.keySet();
        BigDecimal colorCount = BigDecimal.ZERO;

        for (Iterator<String> it = colorSet.iterator(); it.hasNext(); ) {
            String colorKey = it.next();
            String count = countMap.get(colorKey).getText().toString();
            if ("".equals(count) && "-".equals(count))
                continue;
            colorCount = colorCount.add(new BigDecimal(count));
        }
        if (colorCount.equals(BigDecimal.ZERO)) {
            new ErrDialog(StoreOrderAddStyleActivity.this, getResources().getString(
                    com.cyterel.lib.R.string.goods_number_must_greater_than_zero)).show();
            return;
        }

        // The layout flag follows the same three-colour limit used by initViews, so saveGoods
        // looks for the id views where they were built; with no colour list nothing is sent.
        List<SkcGoodsSkcVo> cloSizeList = mSkcGoodsStyleVo.getSkcList();
        if (cloSizeList != null) {
            if (cloSizeList.size() <= 3) {
                saveGoods(goods_count_2, saveGoods);
            } else {
                saveGoods(goods_count_3, saveGoods);
            }
        }
    }
}
