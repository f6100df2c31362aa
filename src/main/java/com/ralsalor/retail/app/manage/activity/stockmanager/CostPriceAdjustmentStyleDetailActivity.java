/*
 * Shows one style of a cost-price adjustment bill as a colour-by-size grid of adjusted cost
 * prices, and sends that grid to the server as add, edit or delete detail rows. onCreate binds the
 * views and then reads the launching Intent. With a style code the style loads at once; without
 * one the user searches for it. findDatas fetches the style, and initViews builds one of two
 * layouts from it. Each editable price cell goes into textViewsList next to hidden views holding
 * goods id, before price and a detail marker; saveGoods and deleteGoods read these back under the
 * same layout choice before doGoodsAsyncHttpPost submits.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsalor.lib.widget.WidgetKeyBordView;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.app.fire.data.SkcGoodsSizeVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsSkcVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsStyleVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.StockAdjustDetailVo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSaveReturnCommonBo;
import com.ralsalor.retail.app.manage.data.bo.SkcGoodsStyleBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SearchView;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CostPriceAdjustmentStyleDetailActivity extends TitleActivity implements OnClickListener, IWidgetCallBack {

    private ScrollView goodsScrollView;

    /**
     * Not a count: it is the layout selector passed to saveGoods and deleteGoods for the layout
     * used with three or fewer colours.
     */
    private static int goods_count_2 = 2;

    /**
     * Layout selector for more than three colours. It makes saveGoods and deleteGoods look up the
     * hidden fields by the cell's tag parity.
     */
    private static int goods_count_3 = 3;

    /**
     * Action code: after a successful save, return result 304 and close the screen.
     */
    private static int save_button = 2;

    /**
     * Action code: after a successful save, stay open and clear the grid so another style can be
     * entered.
     */
    private static int save_continue_button = 3;

    /**
     * Bill status from the Intent. Cells and buttons are editable only when it is 1, or when it is
     * 2 and the user holds the cost-price check permission.
     */
    private int billStatus;

    private ImageView mPic;

    private TextView mStyleName;

    private TextView mStyleCode;

    private TextView buyPriceTv;

    private TextView buyPriceTitleTv;

    /**
     * Every editable price cell of the shown style, in build order. It is recreated on each
     * successful load and is the only source that saveGoods, deleteGoods and the batch result read
     * from.
     */
    private List<TextView> textViewsList;

    /**
     * Style codes already on the bill. After a load, membership decides whether submit or delete
     * is shown, and a "save and continue" appends to it.
     */
    private ArrayList<String> styleCodes;

    private TextView goodsPointoutTv;

    private SearchView mSearchView;

    /**
     * Style being shown. It comes from the Intent, or from the trimmed search text.
     */
    private String styleCode;

    /**
     * Last loaded style; null until the first successful load. saveStyle and the delete branch
     * return early while it is null.
     */
    private SkcGoodsStyleVo mSkcGoodsStyleVo;

    private LinearLayout oneView;

    private LinearLayout twoView;

    private Button btnSubmit;

    private Button btnDelete;

    private String adjustCode;

    private String adjustReasonId;

    private String adjustReason;

    /**
     * Bill version from the Intent, sent back unchanged with every detail request.
     */
    private Long lastVer;

    private String memo;

    private Short shopType;

    private String shopId;

    /**
     * Request token kept between submits. It is built lazily and cleared only on success, so a
     * retry after a failure sends the same value.
     */
    private String token;

    /**
     * Holds only the most recent request, whether a load or a save. onDestroy cancels it.
     */
    private AsyncHttpPost asyncHttpPost1;

    private final int BATCH_REQUST_CODE = 1001;

    private ImageButton batchBtn;

    /**
     * Formats every price to two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * 分区中选中的价格
     */
    private TextView currentTv;

    /**
     * 数字键盘
     */
    private WidgetKeyBordView widgetKeyBordView;
    /**
     * Number of styles already on the bill. Submit is refused at 200 or more, and each "save and
     * continue" success adds one.
     */
    private int styleSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run before getPreViewIntent, because getPreViewIntent shows and hides the
        // views it binds.
        setContentView(R.layout.activity_stock_query_detail);
        setTitleText(getString(com.cyterel.lib.R.string.cost_price_change)+ getString(R.string.goods_detail));
        showBackbtn();
        findViews();
        getPreViewIntent();
    }

    /**
     * Reads the bill context from the Intent and picks view mode (style code given) or add mode
     * (search first).
     */
    private void getPreViewIntent() {
        Intent intent = getIntent();
        billStatus = intent.getIntExtra("billStatus", 0);
        styleSize = intent.getIntExtra("styleSize", 0);
        lastVer = intent.getLongExtra("lastVer", 0L);
        memo = intent.getStringExtra("memo");
        shopType = intent.getShortExtra("shopType", (short) 1);
        shopId = intent.getStringExtra("shopId");
        styleCodes = intent.getStringArrayListExtra("styleCodes");
        if (StringUtils.isEmpty(shopId)) {
            // && binds tighter than ||, so this means model 1, or model 2 with a shop. Model 2
            // without a shop falls back to the organization id.
            if (RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                    && RetailApplication.getShopVo() != null) {
                shopId = RetailApplication.getShopVo().getShopId();
            } else {
                shopId = RetailApplication.getOrganizationVo().getId();
            }
        }

        adjustCode = intent.getStringExtra("adjustCode");
        adjustReasonId = intent.getStringExtra("adjustReasonId");
        adjustReason = intent.getStringExtra("adjustReason");
        goodsPointoutTv.setVisibility(View.GONE);

        styleCode = intent.getStringExtra("styleCode");
        // View mode: the style loads immediately, the search bar and submit are hidden, and the
        // title's right button saves.
        if (!StringUtils.isEmpty(styleCode)) {
            findDatas();
            setRight();
            mSearchView.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            if (billStatus == 1
                    || billStatus == 2
                    && CommonUtils.getPermission("ACTION_COST_PRICE_BILLS_CHECK")) {
                btnDelete.setVisibility(View.VISIBLE);
            }
        } else {
            // Add mode: nothing is loaded yet, so the right button is hidden and submit saves.
            mRight.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 服务器请求获取数据
     */
    private void findDatas() {
        // Loads one style of this bill by shop, bill number and style code. On success it rebuilds
        // textViewsList and the grid.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.COST_PRICE_ADJUST_STYLE_DETAIL);
        parameter.setParam("shopId", shopId);
        parameter.setParam("costPriceOpNo", adjustCode);

        parameter.setParam("styleCode", styleCode);
        asyncHttpPost1 = new AsyncHttpPost(CostPriceAdjustmentStyleDetailActivity.this, parameter,
                SkcGoodsStyleBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                SkcGoodsStyleBo skcGoodsStyleBo = (SkcGoodsStyleBo) result;

                if (null != skcGoodsStyleBo) {
                    mSkcGoodsStyleVo = skcGoodsStyleBo.getSkcGoodsStyleVo();

                    // No style found: the grid stays hidden and batch pricing is disabled, since
                    // there are no cells to fill.
                    if (mSkcGoodsStyleVo == null || mSkcGoodsStyleVo.getStyleCode() == null) {
                        //找不到款则显示无数据
                        findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                        batchBtn.setVisibility(View.GONE);
                        return;
                    }

                    // A fresh list is needed here because the old cells were detached from the
                    // layouts before this reload.
                    goodsScrollView.setVisibility(View.VISIBLE);

                    textViewsList = new ArrayList<TextView>();
                    //收集所有尺码
                    List<String> mListSkcColor = new ArrayList<String>();
                    // Collects distinct size values across all colours in first-seen order. For
                    // example, colour A with S, M and colour B with M, L gives S, M, L, which
                    // become the grid rows.
                    List<SkcGoodsSkcVo> skcList = mSkcGoodsStyleVo.getSkcList();
                    if (skcList != null) {
                        for (int i = 0; i < skcList.size(); i++) {
                            SkcGoodsSkcVo skcGoods = skcList.get(i);
                            List<SkcGoodsSizeVo> skcSizeList = skcGoods.getSizeList();
                            for (int j = 0; j < skcSizeList.size(); j++) {
                                SkcGoodsSizeVo skcSize = skcSizeList.get(j);
                                String sizeName = skcSize.getSizeVal();
                                if (!mListSkcColor.contains(sizeName)) {
                                    mListSkcColor.add(sizeName);
                                }
                            }
                        }
                        initViews(mListSkcColor);
                    }
                    findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                    // Same permission rule as the cells: status 1, or status 2 with the check
                    // permission.
                    if (billStatus == 1|| billStatus == 2
                            && CommonUtils.getPermission("ACTION_COST_PRICE_BILLS_CHECK")) {
                        batchBtn.setVisibility(View.VISIBLE);
                    }

                    // A style already on the bill can only be deleted here, and a new one can only
                    // be submitted. When styleCodes is null, the button choice from
                    // getPreViewIntent stays as it was.
                    if (styleCodes != null) {
                        if (styleCodes.contains(styleCode)) {
                            btnSubmit.setVisibility(View.GONE);
                            btnDelete.setVisibility(View.VISIBLE);
                        } else {
                            btnSubmit.setVisibility(View.VISIBLE);
                            btnDelete.setVisibility(View.GONE);
                        }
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
     * Fills the header from the style and picks the grid layout by colour count.
     */
    private void initViews(List<String> mListSkcColor) {
        //款图
        if (mSkcGoodsStyleVo.getFilePath() != null) {
            RetailApplication.imageLoader.displayImage(mSkcGoodsStyleVo.getFilePath(), mPic);
        }
        //设置款名
        StringBuffer sb = new StringBuffer();
        // For status 2, an inline image is placed before the name. Its src is parsed by the
        // ImageGetter below as an integer drawable resource id.
        if (null != mSkcGoodsStyleVo.getStyleStatus() && mSkcGoodsStyleVo.getStyleStatus() == 2) {
            sb.append("<img style='vertical-align:middle;' src='2131232249'/>");
            sb.append("  ");
        }

        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = null;

                drawable = getResources().getDrawable(id);

                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        CharSequence styleName = (mSkcGoodsStyleVo.getStyleName() != null ? mSkcGoodsStyleVo.getStyleName() : "-");
        CharSequence charSequence = Html.fromHtml(sb.append(styleName).toString(), imgGetter, null);
        mStyleName.setText(charSequence);

        // The style code gets a label prefix, and a missing code shows "-". The hang-tag price
        // also shows "-" when missing.
        mStyleCode.setText(mSkcGoodsStyleVo.getStyleCode() != null ? "款号:   " + mSkcGoodsStyleVo.getStyleCode() : "-");
        // 挂牌价：如果没有挂牌价则显示-
        buyPriceTv.setText(mSkcGoodsStyleVo.getHangTagPrice() != null ? decimalFormat.format(mSkcGoodsStyleVo
                .getHangTagPrice()) : "-");

        List<SkcGoodsSkcVo> skcList = mSkcGoodsStyleVo.getSkcList();

        if (skcList != null) {
            // Three or fewer colours use the grid layout, more use one block per colour. saveStyle
            // and the delete branch repeat this same test to find the hidden fields.
            if (skcList.size() <= 3) {
                oneView.setVisibility(View.VISIBLE);
                twoView.setVisibility(View.GONE);
                showOneView(skcList, mListSkcColor);
            } else {
                oneView.setVisibility(View.GONE);
                twoView.setVisibility(View.VISIBLE);
                showTwoView(skcList, mListSkcColor);
            }
        }


    }

    /**
     * Binds views and listeners. The hang-tag price is made read-only and grey.
     */
    private void findViews() {

        goodsScrollView = (ScrollView) findViewById(R.id.goods_scrollview);

        batchBtn = (ImageButton) findViewById(R.id.batch_btn);
        batchBtn.setOnClickListener(this);

        mSearchView = (SearchView) findViewById(R.id.recharge_search_swap_title);
        mSearchView.HideSweep();
        mSearchView.getSearchInput().setHint(getString(com.cyterel.lib.R.string.please_input_adjustment_style_code));
        mSearchView.getSearchInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // A search clears the current grid first: scroll to the top, hide it, and remove both
        // layouts' children. Then it reloads. A blank key shows an error instead.
        mSearchView.setRightClickListener(new OnClickListener() {
            public void onClick(View v) {
                String strKey = mSearchView.getContent();
                if (!CommonUtils.isEmpty(strKey)) {
                    styleCode = strKey.trim();
                    goodsScrollView.fullScroll(ScrollView.FOCUS_UP);// 先回到顶部

                    goodsScrollView.setVisibility(View.GONE);
                    oneView.removeAllViews();
                    twoView.removeAllViews();

                    setRight();
                    findDatas();

                } else {
                    ErrDialog errDialog = new ErrDialog(CostPriceAdjustmentStyleDetailActivity.this,
                            getString(com.cyterel.lib.R.string.please_input_adjustment_style_code) + "!");
                    errDialog.show();
                }
            }
        });
        mPic = (ImageView) findViewById(R.id.goods_pic_img);
        mStyleName = (TextView) findViewById(R.id.goods_stylename_tv);
        mStyleCode = (TextView) findViewById(R.id.goods_stylecode_tv);
        buyPriceTitleTv = (TextView) findViewById(R.id.hangtag_price);

        buyPriceTv = (TextView) findViewById(R.id.buying_price);

        buyPriceTv.setOnClickListener(null);
        buyPriceTv.setCompoundDrawables(null, null, null, null);
        buyPriceTv.setTextColor(this.getResources().getColor(R.color.standard_middle_gray));
        buyPriceTitleTv.setTextColor(this.getResources().getColor(R.color.standard_middle_gray));
        oneView = (LinearLayout) findViewById(R.id.oneView);
        twoView = (LinearLayout) findViewById(R.id.twoView);
        goodsPointoutTv = (TextView) findViewById(R.id.goods_pointout_tv);

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
    }

    /**
     * Turns the title bar into save mode. Left returns result 304 without saving, and right saves
     * and closes on success.
     */
    private void setRight() {
        change2saveMode();
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(304);
                finish();
            }
        });
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                saveStyle(save_button);
            }
        });
    }

    /**
     * 保存款调整
     *
     * @param action
     */
    private void saveStyle(int action) {
        // 款未加载时无可保存内容
        if (mSkcGoodsStyleVo == null) {
            return;
        }

        List<SkcGoodsSkcVo> skcList = mSkcGoodsStyleVo.getSkcList();

        if (skcList != null) {
            if (skcList.size() <= 3) {
                saveGoods(goods_count_2, action);
            } else {
                saveGoods(goods_count_3, action);
            }
        }

    }

    /**
     * Builds a grid: one header row of colour names, then one row per size with one price cell per
     * colour.
     */
    private void showOneView(List<SkcGoodsSkcVo> skcList, List<String> mListSkcColor) {

        View goodsInfoLayout = this.getLayoutInflater().inflate(R.layout.clothes_goods_info_layout, null);

        LinearLayout goodsColorLayout = (LinearLayout) goodsInfoLayout.findViewById(R.id.clothes_color_layout);

        LinearLayout goodsSizeLayout = (LinearLayout) goodsInfoLayout.findViewById(R.id.clothes_size_layout);

        View colorInfoLayout = this.getLayoutInflater().inflate(R.layout.clothes_goods_color_item, null);
        LinearLayout colorLayout = (LinearLayout) colorInfoLayout.findViewById(R.id.clothes_color_layout);
        colorInfoLayout.findViewById(R.id.tuijiandingliang_Tv).setVisibility(View.GONE);

        int number = skcList.size();
        // Column width is (screen width minus 150) divided by the colour count. For example, 1080
        // px with 3 colours gives 310 px. Zero colours uses MATCH_PARENT, which avoids dividing by
        // zero.
        int weight = getResources().getDisplayMetrics().widthPixels;

        int all = number == 0 ? LinearLayout.LayoutParams.MATCH_PARENT : (weight - 150) / number;
        for (int i = 0; i < skcList.size(); i++) {
            SkcGoodsSkcVo skcGoods = skcList.get(i);

            // A null entry here or below returns at once, so the half-built layout is never added
            // to oneView.
            if (skcGoods == null) {
                return;
            }
            View colorTempLayout = this.getLayoutInflater().inflate(R.layout.clothes_goods_color_item_temp, null);

            LinearLayout colorSellCountLayout = (LinearLayout) colorTempLayout
                    .findViewById(R.id.color_ordercount_layout);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) colorSellCountLayout.getLayoutParams();
            params.width = all;
            colorSellCountLayout.setLayoutParams(params);

            TextView colorTv = (TextView) colorTempLayout.findViewById(R.id.clothes_color_tv);
            colorTv.setText(skcGoods.getColorVal() != null ? skcGoods.getColorVal() : "");

            // 颜色编码
            TextView colorNumberTv = (TextView) colorTempLayout.findViewById(R.id.clothes_number_tv);
            String colorNumber = skcGoods.getColorNumber() != null ? "(" + skcGoods.getColorNumber() + ")" : "";
            colorNumberTv.setText(colorNumber);
            colorTempLayout.findViewById(R.id.clothes_ordercount_tv).setVisibility(View.GONE);

            colorLayout.addView(colorTempLayout);
        }

        goodsColorLayout.addView(colorLayout);

        for (int i = 0; i < mListSkcColor.size(); i++) {
            View sizeInfoLayout = this.getLayoutInflater().inflate(R.layout.clothes_goods_size_item, null);

            LinearLayout sizeLayout = (LinearLayout) sizeInfoLayout.findViewById(R.id.goods_size_layout);
            TextView sizeNameTv = (TextView) sizeInfoLayout.findViewById(R.id.goods_size_name_tv);

            if (mListSkcColor.get(i) == null) {
                return;
            }
            sizeNameTv.setText(mListSkcColor.get(i));
            for (int j = 0; j < skcList.size(); j++) {
                SkcGoodsSkcVo skcBo = skcList.get(j);
                if (skcBo == null) {
                    return;
                }
                View sizeTempLayout = this.getLayoutInflater().inflate(R.layout.clothes_goods_size_item_temp1, null);

                //默认手动输入成本价
                TextView sizeNameText = (TextView) sizeTempLayout.findViewById(R.id.goods_size_name_text);
                // The tag is not read for this layout, because saveGoods finds this cell's hidden
                // fields as its siblings.
                sizeNameText.setTag(null);

                LinearLayout sizeNameLayout = (LinearLayout) sizeTempLayout.findViewById(R.id.goods_size_name_layout);
                LinearLayout.LayoutParams sizeNameParams = (LinearLayout.LayoutParams) sizeNameLayout
                        .getLayoutParams();
                sizeNameParams.width = all;
                sizeNameLayout.setLayoutParams(sizeNameParams);

                // These three hidden views sit beside the cell and are read back by saveGoods and
                // deleteGoods: goods id, an existing-detail marker, and the before price.
                TextView goodsIdTv = (TextView) sizeTempLayout.findViewById(R.id.goods_id_tv);
                TextView goodsDetailIdTv = (TextView) sizeTempLayout.findViewById(R.id.goods_detailid_tv);
                TextView goodsAdjustCountTv = (TextView) sizeTempLayout.findViewById(R.id.goods_adjustcount_tv);

                List<SkcGoodsSizeVo> sizeList = skcBo.getSizeList();
                if (sizeList == null) {
                    return;
                }
                for (int k = 0; k < sizeList.size(); k++) {
                    SkcGoodsSizeVo sizeBo = sizeList.get(k);
                    if (sizeBo == null) {
                        return;
                    }
                    // Only the first entry matching this row's size fills the cell. A colour
                    // without that size leaves the cell as inflated, and it is not added to
                    // textViewsList.
                    if (mListSkcColor.get(i).equals(sizeBo.getSizeVal())) {
                        String goodsId = sizeBo.getGoodsId();
                        BigDecimal goodscount = sizeBo.getBeforeCostPrice() != null ? sizeBo
                                .getBeforeCostPrice() : BigDecimal.ZERO;
                        goodsAdjustCountTv.setText(decimalFormat.format(goodscount));
                        // A size is editable only with a goods id and a non-zero hasStore.
                        // Otherwise the cell shows a disabled "-".
                        if (goodsId != null && sizeBo.getHasStore() != null && sizeBo.getHasStore() != 0) {
                            BigDecimal zeroPrice = null;
                            // The shown price is the adjusted price if one exists, else the before
                            // price. Null or zero shows "0.00".
                            if (sizeBo.getLaterCostPrice() == null) {
                                zeroPrice = sizeBo.getBeforeCostPrice();
                            } else {
                                zeroPrice = sizeBo.getLaterCostPrice();
                            }
                            if (zeroPrice != null && zeroPrice.compareTo(BigDecimal.ZERO) != 0) {
                                sizeNameText.setText(decimalFormat.format(zeroPrice));
                            } else {
                                sizeNameText.setText("0.00");
                            }
                            // The marker holds text only when an adjusted price already exists.
                            // saveGoods reads an empty marker as "add" and a filled one as "edit".
                            if (sizeBo.getLaterCostPrice() == null) {
                                goodsDetailIdTv.setText("");
                            } else {
                                goodsDetailIdTv.setText(decimalFormat.format(zeroPrice));
                            }
                            if (billStatus == 1
                                    || billStatus == 2
                                    && CommonUtils.getPermission("ACTION_COST_PRICE_BILLS_CHECK")) {
                                sizeNameText.setOnClickListener(this);
                            } else {
                                sizeNameText.setTextColor(this.getResources().getColor(
                                        R.color.standard_middle_gray));
                            }
                            goodsIdTv.setText(goodsId);
                            textViewsList.add(sizeNameText);
                        } else {
                            sizeNameText.setEnabled(false);
                            sizeNameText.setText("-");
                            sizeNameText.setTextColor(this.getResources().getColor(R.color.standard_middle_gray));
                        }
                        break;
                    }
                }
                sizeLayout.addView(sizeTempLayout);
            }
            goodsSizeLayout.addView(sizeInfoLayout);
        }
        oneView.addView(goodsInfoLayout);
    }

    /**
     * Builds one block per colour. Its sizes are laid out two per row: even indexes inflate a new
     * row into slot 1, and odd indexes fill slot 2 of the same row.
     */
    private void showTwoView(List<SkcGoodsSkcVo> skcList, List<String> mListSkcColor) {
        // 颜色行
        for (int i = 0; i < skcList.size(); i++) {
            View goodsInfoLayout = this.getLayoutInflater().inflate(R.layout.clothes_goods_info_layout_more, null);
            LinearLayout goodsSizeLayout = (LinearLayout) goodsInfoLayout.findViewById(R.id.clothes_size_layout);
            goodsInfoLayout.findViewById(R.id.goods_countsum_linear).setVisibility(View.GONE);
            goodsInfoLayout.findViewById(R.id.clothes_count_tv).setVisibility(View.GONE);
            goodsInfoLayout.findViewById(R.id.clothes_number_tv).setVisibility(View.GONE);
            TextView clothes_color_tv = (TextView) goodsInfoLayout.findViewById(R.id.clothes_color_tv);

            SkcGoodsSkcVo skcBo = skcList.get(i);
            if (skcBo == null) {
                return;
            }
            clothes_color_tv.setText(skcBo.getColorVal());
            List<SkcGoodsSizeVo> sizeList = skcBo.getSizeList();
            if (sizeList == null) {
                return;
            }

            View sizeInfoLayout = null;

            for (int j = 0; j < mListSkcColor.size(); j++) {
                if (j % 2 == 0) {
                    sizeInfoLayout = this.getLayoutInflater().inflate(R.layout.clothes_goods_color_item_temp_more1,
                            null);
                    if (mListSkcColor.get(j) == null) {
                        return;
                    }
                    // 颜色/尺码
                    TextView clothesColorTv = (TextView) sizeInfoLayout.findViewById(R.id.clothes_color_tv1);
                    clothesColorTv.setText(mListSkcColor.get(j));

                    // The tag keeps the size index j. saveGoods uses its parity to choose the
                    // slot-1 or slot-2 hidden ids.
                    TextView sizeNameText = (TextView) sizeInfoLayout.findViewById(R.id.clothes_ordercount_edtv1);
                    sizeNameText.setTag(j);

                    TextView goodsIdTv = (TextView) sizeInfoLayout.findViewById(R.id.goods_id_tv1);
                    TextView goodsDetailIdTv = (TextView) sizeInfoLayout.findViewById(R.id.goods_detailid_tv1);
                    TextView goodsAdjustCountTv = (TextView) sizeInfoLayout.findViewById(R.id.goods_adjustcount_tv1);

                    for (int k = 0; k < sizeList.size(); k++) {
                        SkcGoodsSizeVo sizeBo = sizeList.get(k);
                        if (sizeBo == null) {
                            return;
                        }

                        if (mListSkcColor.get(j).equals(sizeBo.getSizeVal())) {
                            // This layout fills the hidden before-price field from
                            // getCostPriceCount, not getBeforeCostPrice.
                            BigDecimal goodscount = sizeBo.getCostPriceCount() != null ? sizeBo.getCostPriceCount()
                                    : BigDecimal.ZERO;
                            goodsAdjustCountTv.setText(decimalFormat.format(goodscount));
                            String goodsId = sizeBo.getGoodsId();
                            if (goodsId != null && sizeBo.getHasStore() != null && sizeBo.getHasStore() != 0) {
                                BigDecimal zeroPrice = null;
                                if (sizeBo.getLaterCostPrice() == null) {
                                    zeroPrice = sizeBo.getBeforeCostPrice();
                                } else {
                                    zeroPrice = sizeBo.getLaterCostPrice();
                                }
                                if (zeroPrice != null && zeroPrice.compareTo(BigDecimal.ZERO) != 0) {
                                    sizeNameText.setText(decimalFormat.format(zeroPrice));
                                } else {
                                    sizeNameText.setText("0.00");
                                }
                                if (sizeBo.getLaterCostPrice() == null) {
                                    goodsDetailIdTv.setText("");
                                } else {
                                    goodsDetailIdTv.setText(decimalFormat.format(zeroPrice));
                                }
                                if (billStatus == 1
                                        || billStatus == 2
                                        && CommonUtils.getPermission("ACTION_COST_PRICE_BILLS_CHECK")) {
                                    sizeNameText.setOnClickListener(this);
                                } else {
                                    sizeNameText.setTextColor(this.getResources().getColor(
                                            R.color.standard_middle_gray));
                                }
                                goodsIdTv.setText(goodsId);
                                textViewsList.add(sizeNameText);
                            } else {
                                sizeNameText.setEnabled(false);
                                sizeNameText.setText("-");
                                sizeNameText.setTextColor(this.getResources().getColor(R.color.standard_middle_gray));
                            }
                        }
                    }
                    // A row is normally added when its odd slot is filled. With an odd size count
                    // the last row has only slot 1, so it is added here. For example, S, M, L
                    // gives rows [S, M] and [L].
                    if (j == mListSkcColor.size() - 1) {
                        goodsSizeLayout.addView(sizeInfoLayout);
                    }
                } else {
                    // An odd index always follows an even one that created the row, so this null
                    // check only guards the loop's first pass.
                    if (sizeInfoLayout == null) {
                        return;
                    }
                    TextView clothesColorTv = (TextView) sizeInfoLayout.findViewById(R.id.clothes_color_tv2);
                    clothesColorTv.setText(mListSkcColor.get(j));

                    TextView sizeNameText = (TextView) sizeInfoLayout.findViewById(R.id.clothes_ordercount_edtv2);
                    sizeNameText.setVisibility(View.VISIBLE);

                    sizeNameText.setTag(j);

                    TextView goodsIdTv = (TextView) sizeInfoLayout.findViewById(R.id.goods_id_tv2);
                    TextView goodsDetailIdTv = (TextView) sizeInfoLayout.findViewById(R.id.goods_detailid_tv2);
                    TextView goodsAdjustCountTv = (TextView) sizeInfoLayout.findViewById(R.id.goods_adjustcount_tv2);
                    for (int k = 0; k < sizeList.size(); k++) {
                        SkcGoodsSizeVo sizeBo = sizeList.get(k);
                        if (sizeBo == null) {
                            return;
                        }

                        if (mListSkcColor.get(j).equals(sizeBo.getSizeVal())) {
                            BigDecimal goodscount = sizeBo.getCostPriceCount() != null ? sizeBo.getCostPriceCount()
                                    : BigDecimal.ZERO;
                            goodsAdjustCountTv.setText(decimalFormat.format(goodscount));
                            String goodsId = sizeBo.getGoodsId();
                            if (goodsId != null && sizeBo.getHasStore() != null && sizeBo.getHasStore() != 0) {
                                BigDecimal zeroPrice = null;
                                if (sizeBo.getLaterCostPrice() == null) {
                                    zeroPrice = sizeBo.getBeforeCostPrice();
                                } else {
                                    zeroPrice = sizeBo.getLaterCostPrice();
                                }
                                if (zeroPrice != null && zeroPrice.compareTo(BigDecimal.ZERO) != 0) {
                                    sizeNameText.setText(decimalFormat.format(zeroPrice));
                                } else {
                                    sizeNameText.setText("0.00");
                                }
                                if (sizeBo.getLaterCostPrice() == null) {
                                    goodsDetailIdTv.setText("");
                                } else {
                                    goodsDetailIdTv.setText(decimalFormat.format(zeroPrice));
                                }
                                if (billStatus == 1
                                        || billStatus == 2
                                        && CommonUtils.getPermission("ACTION_COST_PRICE_BILLS_CHECK")) {
                                    sizeNameText.setOnClickListener(this);
                                } else {
                                    sizeNameText.setTextColor(this.getResources().getColor(
                                            R.color.standard_middle_gray));
                                }
                                goodsIdTv.setText(goodsId);
                                textViewsList.add(sizeNameText);
                            } else {
                                sizeNameText.setEnabled(false);
                                sizeNameText.setText("-");
                                sizeNameText.setTextColor(this.getResources().getColor(R.color.standard_middle_gray));
                            }
                        }
                    }
                    goodsSizeLayout.addView(sizeInfoLayout);
                }
            }

            twoView.addView(goodsInfoLayout);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_left:
                setResult(304);
                finish();
                break;
            case R.id.goods_size_name_text:
            case R.id.clothes_ordercount_edtv1:
            case R.id.clothes_ordercount_edtv2:
                // Remembers which price cell is being edited, so that onItemCallBack writes the
                // keyboard result into it.
                currentTv = (TextView) view;
                showNumberKeyBord();
                break;
            // 批量定价
            case R.id.batch_btn:
                // The result comes back in onActivityResult under BATCH_REQUST_CODE.
                startActivityForResult(new Intent(this, CostPriceBatchPriceActivity.class), BATCH_REQUST_CODE);
                break;
            case R.id.btn_submit:
                // 继续录入
                if (styleSize >= 200) {
                    ErrDialog errDialog = new ErrDialog(
                            CostPriceAdjustmentStyleDetailActivity.this,
                            getString(LoginInfoHelper.getInstance().getLoginResult()
                                    .getIndustryKind() == 101 ? R.string.adjustment_style_exceed
                                    : R.string.adjustment_goods_exceed));
                    errDialog.show();
                    return;
                }

                saveStyle(save_continue_button);
                break;
            case R.id.btn_delete:
                // Uses the same 3-colour threshold as initViews to locate hidden fields. It
                // does nothing until a style has been loaded.
                if (mSkcGoodsStyleVo == null || mSkcGoodsStyleVo.getStyleCode() == null) {
                    break;
                }
                // Delete reuses the save_button action, so the screen returns 304 and closes once
                // the server accepts it.
                List<SkcGoodsSkcVo> skcList = mSkcGoodsStyleVo.getSkcList();
                if (skcList != null) {
                    if (skcList.size() <= 3) {
                        deleteGoods(goods_count_2, save_button);
                    } else {
                        deleteGoods(goods_count_3, save_button);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示数字键盘
     */
    public void showNumberKeyBord() {
        if (widgetKeyBordView == null) {
            widgetKeyBordView = new WidgetKeyBordView(this, this.getLayoutInflater(), content_view, this, true, 9, "调整后成本价", -1);
            widgetKeyBordView.setInputType(1);
            widgetKeyBordView.setMax(-1.0);
            widgetKeyBordView.setZeroAllow(true);
        }
        widgetKeyBordView.show("调整后成本价", currentTv.getText().toString());
    }

    /**
     * Turns every editable cell into one detail row, including unchanged cells. If any hidden view
     * is missing, it returns without sending anything.
     */
    private void saveGoods(int goodsCount, int type) {
        List<StockAdjustDetailVo> mListStockAdjust = new ArrayList<StockAdjustDetailVo>();
        for (int i = 0; i < textViewsList.size(); i++) {

            TextView goodsIdTv, goodsDetailIdTv, goodsAdjustCountTv;

            TextView sizeNameText = textViewsList.get(i);

            // For the three-or-fewer layout, the hidden views are siblings of the cell.
            View sizeLayout = (View) sizeNameText.getParent();

            if (goodsCount == goods_count_2) {
                goodsIdTv = (TextView) sizeLayout.findViewById(R.id.goods_id_tv);
                goodsDetailIdTv = (TextView) sizeLayout.findViewById(R.id.goods_detailid_tv);
                goodsAdjustCountTv = (TextView) sizeLayout.findViewById(R.id.goods_adjustcount_tv);

            } else {
                // For the per-colour layout, the hidden views live one level higher, in the row.
                // The tag's parity picks slot 1 or 2; for example, index 3 gives slot 2.
                int position = Integer.parseInt(String.valueOf(sizeNameText.getTag()));
                sizeLayout = (View) sizeLayout.getParent();
                if (position % 2 == 0) {
                    goodsIdTv = (TextView) sizeLayout.findViewById(R.id.goods_id_tv1);
                    goodsDetailIdTv = (TextView) sizeLayout.findViewById(R.id.goods_detailid_tv1);
                    goodsAdjustCountTv = (TextView) sizeLayout.findViewById(R.id.goods_adjustcount_tv1);

                } else {
                    goodsIdTv = (TextView) sizeLayout.findViewById(R.id.goods_id_tv2);
                    goodsDetailIdTv = (TextView) sizeLayout.findViewById(R.id.goods_detailid_tv2);
                    goodsAdjustCountTv = (TextView) sizeLayout.findViewById(R.id.goods_adjustcount_tv2);
                }
            }
            if (goodsIdTv == null || goodsDetailIdTv == null || goodsAdjustCountTv == null) {
                return;
            }
            StockAdjustDetailVo mStockAdjustDetailVo = new StockAdjustDetailVo();
            String beforeCostPrice = goodsAdjustCountTv.getText().toString();//调整前成本价

            // The before price is parsed back from the hidden text, which was written as a
            // two-decimal string.
            mStockAdjustDetailVo.setBeforeCostPrice(new BigDecimal(beforeCostPrice));
            String count = sizeNameText.getText().toString();
            if ("-".equals(sizeNameText.getText().toString())) {
                count = "0";
            }
            BigDecimal countDecimal = new BigDecimal(count);

            // Operation: no marker and a non-zero price gives "add"; a marker and a non-zero price
            // gives "edit". A zero price sets no operation. For example, a 12.00 cell changed to
            // 15.00 with no marker becomes "add" with later price 15.00.
            if (StringUtils.isEmpty(goodsDetailIdTv.getText().toString())) {
                if (countDecimal.compareTo(BigDecimal.ZERO) != 0) {
                    mStockAdjustDetailVo.setOperateType("add");
                }
            } else {
                if (countDecimal.compareTo(BigDecimal.ZERO) != 0) {
                    mStockAdjustDetailVo.setOperateType("edit");
                }
            }
            mStockAdjustDetailVo.setAdjustReason(adjustReason);
            mStockAdjustDetailVo.setAdjustReasonId(adjustReasonId);
            mStockAdjustDetailVo.setGoodsId(goodsIdTv.getText().toString());
            mStockAdjustDetailVo.setStyleId(mSkcGoodsStyleVo.getStyleId());
            mStockAdjustDetailVo.setStyleCode(mSkcGoodsStyleVo.getStyleCode());

            mStockAdjustDetailVo.setLaterCostPrice(countDecimal);

            mListStockAdjust.add(mStockAdjustDetailVo);
        }
        doGoodsAsyncHttpPost(mListStockAdjust, type);
    }

    /**
     * Builds one "del" row for every editable cell, using the same hidden-field lookup as
     * saveGoods. The later price is parsed from the cell text.
     */
    private void deleteGoods(int goodsCount, final int type) {
        List<StockAdjustDetailVo> mListStockAdjust = new ArrayList<StockAdjustDetailVo>();
        for (int i = 0; i < textViewsList.size(); i++) {
            TextView goodsIdTv, goodsAdjustCountTv;
            TextView sizeNameText = textViewsList.get(i);

            View sizeLayout = (View) sizeNameText.getParent();

            if (goodsCount == goods_count_2) {
                goodsIdTv = (TextView) sizeLayout.findViewById(R.id.goods_id_tv);
                goodsAdjustCountTv = (TextView) sizeLayout.findViewById(R.id.goods_adjustcount_tv);

            } else {
                int position = Integer.parseInt(String.valueOf(sizeNameText.getTag()));
                sizeLayout = (View) sizeLayout.getParent();
                if (position % 2 == 0) {
                    goodsIdTv = (TextView) sizeLayout.findViewById(R.id.goods_id_tv1);
                    goodsAdjustCountTv = (TextView) sizeLayout.findViewById(R.id.goods_adjustcount_tv1);

                } else {
                    goodsIdTv = (TextView) sizeLayout.findViewById(R.id.goods_id_tv2);
                    goodsAdjustCountTv = (TextView) sizeLayout.findViewById(R.id.goods_adjustcount_tv2);
                }
            }

            StockAdjustDetailVo mStockAdjustDetailVo = new StockAdjustDetailVo();
            if (goodsIdTv == null || goodsAdjustCountTv == null) {
                return;
            }

            String beforeCostPrice = goodsAdjustCountTv.getText().toString();//调整前成本价
            mStockAdjustDetailVo.setBeforeCostPrice(new BigDecimal(beforeCostPrice));
            mStockAdjustDetailVo.setOperateType("del");

            mStockAdjustDetailVo.setAdjustReason(adjustReason);
            mStockAdjustDetailVo.setAdjustReasonId(adjustReasonId);
            mStockAdjustDetailVo.setGoodsId(goodsIdTv.getText().toString());
            mStockAdjustDetailVo.setStyleId(mSkcGoodsStyleVo.getStyleId());
            mStockAdjustDetailVo.setStyleCode(mSkcGoodsStyleVo.getStyleCode());
            mStockAdjustDetailVo.setLaterCostPrice(new BigDecimal(sizeNameText.getText().toString()));//调整成本

            mListStockAdjust.add(mStockAdjustDetailVo);
        }
        doGoodsAsyncHttpPost(mListStockAdjust, type);
    }

    /**
     * 请求网络
     *
     * @param mListStockAdjust
     * @param type
     */
    private void doGoodsAsyncHttpPost(List<StockAdjustDetailVo> mListStockAdjust, final int type) {

        // Sends the detail rows for this bill and style. Blank memo text is sent as null.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.COST_PRICE_OP_DETAIL);
        parameter.setParam("costPriceOpNo", adjustCode);
        parameter.setParam("opType", (short) 1);
        parameter.setParam("modifyStatusOnly", (short) 0);
        parameter.setParam("lastVer", lastVer);
        parameter.setParam("memo", memo != null && !StringUtils.isEmpty(memo.trim()) ? memo : null);
        parameter.setParam("shopType", shopType);
        JSONArray jSONArray;
        // The rows are serialized with Gson and reparsed as a JSONArray. If parsing fails, the
        // list parameter is sent as null.
        try {
            String json = new Gson().toJson(mListStockAdjust);
            jSONArray = new JSONArray(json);
            parameter.setParam("costPriceOpDetailList", jSONArray);
        } catch (JSONException e) {
            parameter.setParam("costPriceOpDetailList", null);
        }
        parameter.setParam("shopOrOrgId", shopId);
        parameter.setParam("styleId", mSkcGoodsStyleVo.getStyleId());

        // A missing token is built as the MD5 of the shop id, or of the organization id for model
        // 2 without a shop, plus the current milliseconds.
        token = (StringUtils.isEmpty(token))? CommonUtils
                .MD5((RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ?
                        RetailApplication.getOrganizationVo().getId() :
                        RetailApplication.getShopVo().getShopId())
                        + String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token", token);

        asyncHttpPost1 = new AsyncHttpPost(CostPriceAdjustmentStyleDetailActivity.this, parameter,
                GoodsSaveReturnCommonBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {

                // The token is cleared so the next submit gets a new one.
                token = null;
                if (type == save_button) {
                    setResult(304);
                    finish();
                } else if (type == save_continue_button) {
                    // After "save and continue", the style counts toward the 200 limit. Back now
                    // runs onClick, which returns 304. The search and grid are cleared for the
                    // next style.
                    styleSize += 1;
                    showBackbtn();
                    mBack.setOnClickListener(CostPriceAdjustmentStyleDetailActivity.this);
                    mSearchView.getSearchInput().setText("");
                    goodsScrollView.setVisibility(View.GONE);
                    oneView.removeAllViews();
                    twoView.removeAllViews();
                    editStyleCodes("add");
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost1.execute();
    }

    /**
     * Only "add" changes the list. The saved style is appended so a reload of it shows delete
     * instead of submit.
     */
    private void editStyleCodes(String flag) {
        if ("add".equals(flag)) {
            styleCodes.add(styleCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending load or save, so its callback does not touch this closed screen.
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 103 from the batch screen carries one price. It is written as-is into every
        // editable cell, and an empty value is ignored.
        if (requestCode == BATCH_REQUST_CODE && resultCode == 103) {
            String prower = data.getStringExtra("prowerPrice");
            if (StringUtils.isEmpty(prower)) {
                return;
            }
            for (int i = 0; i < textViewsList.size(); i++) {
                textViewsList.get(i).setText(prower);
            }
        }
    }

    @Override
    public void onItemCallBack(INameItem iNameItem, String editName) {
        if (iNameItem.getItemName() == null) {
            return;
        }

        if (!CheckUtils.isPrice(iNameItem.getItemName())) {
            ErrDialog errDialog = new ErrDialog(this, getString(com.cyterel.lib.R.string.cost_price_check_msg));
            errDialog.show();
            return;
        }
        BigDecimal priceDec = new BigDecimal(iNameItem.getItemName());
        currentTv.setText(decimalFormat.format(priceDec));
    }

}
