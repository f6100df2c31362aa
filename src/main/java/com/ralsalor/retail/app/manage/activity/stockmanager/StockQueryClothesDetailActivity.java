/*
 * Shows the stock of one clothing style in one shop, with price and stock for each colour and
 * size. onCreate builds the header views first. It then calls findDatas, which posts the shopId
 * and styleId from the launching Intent. On success the callback stores the style in
 * mSkcGoodsStyleVo and collects each distinct size across its colours. initViews reads that shared
 * field and picks a layout by colour count: showOneView draws one grid with a column per colour,
 * while showTwoView draws a card per colour with sizes paired two to a row. The legend and every
 * price or money cell follow the same ACTION_COST_PRICE_SEARCH permission check, and onDestroy
 * cancels the pending request.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.data.SkcGoodsSizeVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsSkcVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsStyleVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.data.bo.SkcGoodsStyleBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockQueryClothesDetailActivity extends TitleActivity implements View.OnClickListener {

    private ScrollView       goodsScrollView;

    private ImageView        mPic;

    private TextView         mStyleName;

    private TextView         mStyleCode;

    private LinearLayout     oneView;

    private LinearLayout     twoView;

    /**
     * The pattern "#.###" prints at most three fraction digits and drops trailing zeros, so a
     * stock of 12.50 shows as 12.5 and 3.000 as 3. It formats the stock values and total counts.
     */
    private DecimalFormat    decimalFormat = new DecimalFormat("#.###");

    /**
     * The pattern "#0.00" always prints two decimals and at least one integer digit, so 0.5
     * becomes 0.50. Every caller puts ¥ in front of the result and uses ¥0.00 when the value is
     * null.
     */
    private DecimalFormat    priceFormat   = new DecimalFormat("#0.00");

    /**
     * The request started by findDatas. It stays null when the Intent carries no styleId, which is
     * why onDestroy checks it before cancelling.
     */
    private AsyncHttpPost    asyncHttpPost1;

    private TextView         goodsPriceMemoTv;

    /**
     * The style from the last successful response. The callback sets it before calling initViews,
     * which reads the image, name, code and colour list from it.
     */
    private SkcGoodsStyleVo  mSkcGoodsStyleVo;

    private LinearLayout     hangtagPriceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViews looks up its ids. findViews must run before
        // findDatas, because the response callback writes into those views.
        setContentView(R.layout.activity_stock_query_detail);
        setTitleRes(R.string.goods_detail);
        showBackbtn();
        findViews();
        findDatas();
    }

    private void findViews() {
        goodsScrollView = (ScrollView)this.findViewById(R.id.goods_scrollview);
        // Hides a title view of the shared layout, which has no use on this screen.
        this.findViewById(R.id.recharge_search_swap_title).setVisibility(View.GONE);
        mPic = (ImageView)this.findViewById(R.id.goods_pic_img);
        mStyleName = (TextView)this.findViewById(R.id.goods_stylename_tv);
        mStyleCode = (TextView)this.findViewById(R.id.goods_stylecode_tv);
        hangtagPriceLayout = (LinearLayout)this.findViewById(R.id.hangtag_price_layout);
        // The separate hang-tag price block is hidden; prices appear per cell instead.
        hangtagPriceLayout.setVisibility(View.GONE);
        oneView = (LinearLayout)this.findViewById(R.id.oneView);
        twoView = (LinearLayout)this.findViewById(R.id.twoView);
        goodsPriceMemoTv = (TextView)this.findViewById(R.id.goods_price_memo_tv);
        goodsPriceMemoTv.setVisibility(View.VISIBLE);
        // Clears any compound drawables the layout gives this TextView, so the inline images built
        // below are the only icons in the legend.
        goodsPriceMemoTv.setCompoundDrawables(null, null, null, null);
        // Builds an HTML legend: an inline image and a price label, a gap, then a second image and
        // the stock label. The price label matches what the cells show, because both use the same
        // permission check.
        StringBuffer sb = new StringBuffer();
        sb.append("<img style='vertical-align:middle;' src='2131231410'/>");
        sb.append("  ");
        if (CommonUtils.getPermission("ACTION_COST_PRICE_SEARCH")) {
            sb.append(getString(com.cyterel.lib.R.string.commodit_cost_price));
        } else {
            sb.append(getString(com.cyterel.lib.R.string.tag_price));
        }
        sb.append("       ");
        sb.append("<img style='vertical-align:middle;' src='2131231442'/>");
        sb.append("  ");
        sb.append(getString(com.cyterel.lib.R.string.goods_stock_number));

        // img src holds a drawable resource id
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                // Each src attribute is parsed back to an int and loaded through
                // getResources().getDrawable.
                int resId = Integer.parseInt(source);
                drawable = getResources().getDrawable(resId);
                // A Drawable starts with empty bounds and would draw at zero size inside the span,
                // so each image is given 30 by 30 pixels.
                drawable.setBounds(0, 0, 30, 30);
                return drawable;
            }
        };

        // The null TagHandler means only the tags Html handles itself are turned into spans.
        Spanned htmlText = Html.fromHtml(sb.toString(), imgGetter, null);
        goodsPriceMemoTv.setText(htmlText);
    }

    private void findDatas() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.PACK_QUERY_DETAIL);
        // shopId is passed as read, even when null. Only a missing styleId stops the request.
        params.setParam("shopId", getIntent().getStringExtra("shopId"));
        String styleId = getIntent().getStringExtra("styleId");
        // With no styleId, no request is built, asyncHttpPost1 stays null and no data view is
        // filled.
        if (styleId == null)
            return;
        params.setParam("styleId", styleId);

        // The response is parsed into SkcGoodsStyleBo, which onSuccess casts back to that type.
        asyncHttpPost1 = new AsyncHttpPost(this, params, SkcGoodsStyleBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        SkcGoodsStyleBo skcGoodsStyleBo = (SkcGoodsStyleBo)response;
                        if (null != skcGoodsStyleBo) {
                            mSkcGoodsStyleVo = skcGoodsStyleBo.getSkcGoodsStyleVo();
                            if (null != mSkcGoodsStyleVo) {
                                // A style without a styleCode is treated as empty: the scroll view
                                // is not made visible and nothing is drawn.
                                if (mSkcGoodsStyleVo.getStyleCode() != null) {
                                    goodsScrollView.setVisibility(View.VISIBLE);
                                } else {
                                    return;
                                }
                                // sizeList holds each size value once, in order of first
                                // appearance across colours. For example, colour A with S,M and
                                // colour B with M,L give S,M,L. This list sets the size order for
                                // both layouts, so a colour that lacks a size still gets a cell in
                                // that size's row.
                                List<String> sizeList = new ArrayList<String>();
                                List<SkcGoodsSkcVo> skcList = mSkcGoodsStyleVo.getSkcList();
                                if (skcList != null) {
                                    for (int i = 0; i < skcList.size(); i++) {
                                        List<SkcGoodsSizeVo> skcGoodsSizeList = skcList.get(i)
                                                .getSizeList();
                                        for (int j = 0; j < skcGoodsSizeList.size(); j++) {
                                            String sizeStr = skcGoodsSizeList.get(j).getSizeVal();
                                            if (!sizeList.contains(sizeStr)) {
                                                sizeList.add(sizeStr);
                                            }
                                        }
                                    }
                                } else {
                                    // With no colour list the method returns before initViews, so
                                    // even the image, name and code are left unset.
                                    return;
                                }
                                // Called only after mSkcGoodsStyleVo is set and known to have a
                                // styleCode and colour list.
                                initViews(sizeList);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                    }
                });
        // Starts the request; the result arrives only through the callback above.
        asyncHttpPost1.execute();
    }

    private void initViews(List<String> sizeList) {
        // The image is loaded from the style's file path into the header picture.
        RetailApplication.imageLoader.displayImage(mSkcGoodsStyleVo.getFilePath(), mPic);
        // A null name or code leaves the header text empty. The code text gets a fixed label
        // prefix only when the code exists.
        mStyleName.setText(mSkcGoodsStyleVo.getStyleName() != null ? mSkcGoodsStyleVo
                .getStyleName() : "");
        mStyleCode.setText(mSkcGoodsStyleVo.getStyleCode() != null ? "款号:   "
                + mSkcGoodsStyleVo.getStyleCode() : "");
        List<SkcGoodsSkcVo> skcList = mSkcGoodsStyleVo.getSkcList();
        if (skcList != null) {
            // Up to three colours fit as columns of one grid; four or more switch to one card per
            // colour. For example, two colours use oneView and five use twoView. Only the chosen
            // container is made visible.
            if (skcList.size() <= 3) {
                oneView.setVisibility(View.VISIBLE);
                twoView.setVisibility(View.GONE);
                showOneView(skcList, sizeList);
            } else {
                oneView.setVisibility(View.GONE);
                twoView.setVisibility(View.VISIBLE);
                showTwoView(skcList, sizeList);
            }
        }
    }

    /**
     * 颜色在3个以内时的布局
     * @param skcList
     */
    private void showOneView(List<SkcGoodsSkcVo> skcList, List<String> sizeList) {
        // The grid is built off-screen in clothesGoodsInfoView. It is attached to oneView only at
        // the end, so every early return below leaves the whole grid undisplayed.
        View clothesGoodsInfoView = getLayoutInflater().inflate(R.layout.clothes_goods_info_layout,
                null);
        LinearLayout clothesColorLayout = (LinearLayout)clothesGoodsInfoView
                .findViewById(R.id.clothes_color_layout);
        LinearLayout clothesSizeLayout = (LinearLayout)clothesGoodsInfoView
                .findViewById(R.id.clothes_size_layout);

        // 颜色项
        View clothesGoodsColorItemView = getLayoutInflater().inflate(
                R.layout.clothes_goods_color_item, null);
        LinearLayout clothesColorLayoutTemp = (LinearLayout)clothesGoodsColorItemView
                .findViewById(R.id.clothes_color_layout);
        TextView tuijiandingliang = (TextView)clothesGoodsColorItemView
                .findViewById(R.id.tuijiandingliang_Tv);
        // The tuijiandingliang_Tv view is hidden, because this screen shows stock, not order
        // entry.
        tuijiandingliang.setVisibility(View.GONE);

        // The value -1 equals LinearLayout.LayoutParams.MATCH_PARENT and is used when there are no
        // colours. Otherwise the screen width less 150 pixels is split evenly: 1080 px and 3
        // colours give (1080 - 150) / 3 = 310 px. Every colour header and grid cell below uses
        // this width, so the columns line up.
        int colorLayoutWidth = -1;
        int count = skcList.size();
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        if (count == 0) {
            colorLayoutWidth = -1;
        } else {
            colorLayoutWidth = (screenWidth - 150) / count;
        }

        for (int i = 0; i < skcList.size(); i++) {
            SkcGoodsSkcVo skc = skcList.get(i);
            // A null colour entry ends the method before oneView.addView, so none of the grid is
            // shown.
            if (skc == null) {
                return;
            }
            View tempClothesColorItem = getLayoutInflater().inflate(
                    R.layout.clothes_goods_color_item_temp, null);
            LinearLayout currentLayout = (LinearLayout)tempClothesColorItem
                    .findViewById(R.id.color_ordercount_layout);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)currentLayout
                    .getLayoutParams();
            // Each colour header takes the shared column width.
            linearParams.width = colorLayoutWidth;
            currentLayout.setLayoutParams(linearParams);
            TextView clothesColorTv = (TextView)tempClothesColorItem
                    .findViewById(R.id.clothes_color_tv);
            clothesColorTv.setText(skc.getColorVal() != null ? skc.getColorVal() : "");

            TextView pihaoTv = (TextView)tempClothesColorItem.findViewById(R.id.clothes_number_tv);
            // The colour number is shown in parentheses; when it is null it is left empty.
            pihaoTv.setText(skc.getColorNumber() != null ? "(" + skc.getColorNumber() + ")" : "");

            View hidePihaoTv = tempClothesColorItem
                    .findViewById(R.id.clothes_ordercount_tv);
            // Hides the order-count view of the header item.
            hidePihaoTv.setVisibility(View.GONE);
            clothesColorLayoutTemp.addView(tempClothesColorItem);

        }
        // All colour headers sit in one row inside the colour layout.
        clothesColorLayout.addView(clothesColorLayoutTemp);

        // 尺码项
        for (int j = 0; j < sizeList.size() + 2; j++) {
            // The loop runs sizeList.size() + 2 times: one row per size, then j == size for the
            // count row and j == size + 1 for the money row. With sizes S,M,L, j = 3 is the count
            // row and j = 4 the money row. Each row holds a name cell and one cell per colour in
            // skcList order, matching the headers.
            View tempClothesSizeItem = this.getLayoutInflater().inflate(
                    R.layout.clothes_goods_size_item, null);
            LinearLayout clothesGoodsSizeLayout = (LinearLayout)tempClothesSizeItem
                    .findViewById(R.id.goods_size_layout);
            TextView sizeNameTv = (TextView)tempClothesSizeItem.findViewById(R.id.goods_size_name_tv);
            LinearLayout.LayoutParams linear = (LinearLayout.LayoutParams)sizeNameTv
                    .getLayoutParams();
            // Size rows are 128 pixels tall. The two total rows reset this to 88 further down.
            linear.height = 128;
            sizeNameTv.setLayoutParams(linear);
            // 尺码名称
            if (j < sizeList.size()) {
                if (sizeList.get(j) == null) {
                    // A null size ends the method, so the grid is never attached to oneView.
                    return;
                }
                sizeNameTv.setText(sizeList.get(j));

                // 不同颜色同一尺码下不同型号的商品的价格和数量
                for (int k = 0; k < skcList.size(); k++) {
                    // One cell per colour for this size row.
                    SkcGoodsSkcVo skcGoodsSkc = skcList.get(k);
                    if (skcGoodsSkc == null) {
                        return;
                    }

                    View tempClothesGoodsSizeItem = this.getLayoutInflater().inflate(
                            R.layout.clothes_goods_size_item_temp, null);
                    EditText hideGoodsSizeNameEdt = (EditText)tempClothesGoodsSizeItem
                            .findViewById(R.id.goods_size_name_edt);
                    // The edit field is hidden in size rows; those cells show the price and stock
                    // layouts instead.
                    hideGoodsSizeNameEdt.setVisibility(View.GONE);
                    LinearLayout clothesGoodsSizeLayoutTemp = (LinearLayout)tempClothesGoodsSizeItem
                            .findViewById(R.id.goods_size_name_layout);
                    LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams)clothesGoodsSizeLayoutTemp
                            .getLayoutParams();
                    linearLayout.width = colorLayoutWidth;
                    linearLayout.height = 128;
                    // The cell takes the column width and the 128 pixel size-row height.
                    clothesGoodsSizeLayoutTemp.setLayoutParams(linearLayout);
                    List<SkcGoodsSizeVo> skcSize = skcGoodsSkc.getSizeList();
                    if (skcSize == null)
                        return;
                    for (int m = 0; m < skcSize.size(); m++) {
                        SkcGoodsSizeVo goodsSize = skcSize.get(m);
                        if (goodsSize == null) {
                            return;
                        }

                        // Looks for this colour's entry with the row's size. If the colour has no
                        // such size, the loop ends without a match and the cell is added with its
                        // price and stock layouts as inflated.
                        if (sizeList.get(j).equals(goodsSize.getSizeVal())) {
                            String goodsId = goodsSize.getGoodsId();
                            BigDecimal kucunNumber = goodsSize.getNowStore();
                            LinearLayout goodsPriceLayout = (LinearLayout)tempClothesGoodsSizeItem
                                    .findViewById(R.id.goods_price_layout);
                            goodsPriceLayout.setVisibility(View.VISIBLE);
                            TextView goodsPrice = (TextView)tempClothesGoodsSizeItem
                                    .findViewById(R.id.goods_price);
                            LinearLayout goodsKucunNumberLayout = (LinearLayout)tempClothesGoodsSizeItem
                                    .findViewById(R.id.goods_kucun_number_layout);
                            goodsKucunNumberLayout.setVisibility(View.VISIBLE);
                            TextView goodsKucunNumber = (TextView)tempClothesGoodsSizeItem
                                    .findViewById(R.id.goods_kucun_number);

                            // When the item has no goodsId, or its hasStore value is missing or
                            // zero, both price and stock show a dash.
                            if (goodsId == null || null == goodsSize.getHasStore()
                                    || 0 == goodsSize.getHasStore().intValue()) {
                                goodsPrice.setText("-");
                                goodsKucunNumber.setText("-");
                            } else {
                                // 是否拿到成本价、吊牌价的权限
                                if (CommonUtils.getPermission("ACTION_COST_PRICE_SEARCH")) {
                                    goodsPrice.setText(goodsSize.getGoodsPowerPrice() != null ? "¥"
                                            + priceFormat.format(goodsSize.getGoodsPowerPrice())
                                            : "¥0.00");
                                } else {
                                    goodsPrice.setText(goodsSize.getGoodsHangTagPrice() != null ? "¥"
                                            + priceFormat.format(goodsSize.getGoodsHangTagPrice())
                                            : "¥0.00");
                                }
                                goodsKucunNumber.setText(kucunNumber != null ? decimalFormat
                                        .format(kucunNumber) : "");
                            }
                            // The first entry that matches wins; any later entry for the same size
                            // in this colour is ignored.
                            break;
                        }
                    }
                    // The cell is added whether or not a match was found, keeping one cell per
                    // colour in every row.
                    clothesGoodsSizeLayout.addView(tempClothesGoodsSizeItem);
                }
            } else if (j == sizeList.size()) {
                sizeNameTv.setText("总数量");
                // The name cell was set to 128 pixels above and is lowered to 88 for the total
                // rows.
                linear = (LinearLayout.LayoutParams)sizeNameTv.getLayoutParams();
                linear.height = 88;
                sizeNameTv.setLayoutParams(linear);
                // 总数量计算
                for (int k = 0; k < skcList.size(); k++) {
                    if (skcList.get(k) == null) {
                        return;
                    }
                    View tempSizeItem = this.getLayoutInflater().inflate(
                            R.layout.clothes_goods_size_item_temp, null);
                    EditText goodsSizeNameEdt = (EditText)tempSizeItem
                            .findViewById(R.id.goods_size_name_edt);
                    LinearLayout clothesSizeTempLayout = (LinearLayout)tempSizeItem
                            .findViewById(R.id.goods_size_name_layout);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)clothesSizeTempLayout
                            .getLayoutParams();
                    layoutParams.height = 88;
                    goodsSizeNameEdt.setGravity(Gravity.CENTER);
                    layoutParams.width = colorLayoutWidth;
                    // The LayoutParams object read from the wrapper layout is changed and set on
                    // the EditText itself, with height 88 and the column width.
                    goodsSizeNameEdt.setLayoutParams(layoutParams);
                    // Disabled, so the field is shown read-only.
                    goodsSizeNameEdt.setEnabled(false);

                    // A null total count prints 0, unlike stock cells, which print an empty
                    // string.
                    goodsSizeNameEdt.setText(skcList.get(k).getTotalCount() != null ? decimalFormat
                            .format(skcList.get(k).getTotalCount()) : "0");
                    goodsSizeNameEdt.setTextColor(getResources().getColor(R.color.hit_color));
                    clothesGoodsSizeLayout.addView(tempSizeItem);
                }

            } else if (j > sizeList.size()) {
                // The money row has no null check on the colour entry, unlike the count row.
                sizeNameTv.setText("总金额");
                linear = (LinearLayout.LayoutParams)sizeNameTv.getLayoutParams();
                linear.height = 88;
                sizeNameTv.setLayoutParams(linear);
                // 总金额计算
                for (int k = 0; k < skcList.size(); k++) {
                    View tempSizeItem = this.getLayoutInflater().inflate(
                            R.layout.clothes_goods_size_item_temp, null);
                    EditText goodsSizeNameEdt = (EditText)tempSizeItem
                            .findViewById(R.id.goods_size_name_edt);
                    LinearLayout clothesSizeTempLayout = (LinearLayout)tempSizeItem
                            .findViewById(R.id.goods_size_name_layout);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)clothesSizeTempLayout
                            .getLayoutParams();
                    layoutParams.height = 88;
                    goodsSizeNameEdt.setGravity(Gravity.CENTER);
                    layoutParams.width = colorLayoutWidth;
                    goodsSizeNameEdt.setLayoutParams(layoutParams);
                    goodsSizeNameEdt.setEnabled(false);

                    // 是否拿到成本价、吊牌价的权限总金额问题
                    if (CommonUtils.getPermission("ACTION_COST_PRICE_SEARCH")) {
                        // Money totals follow the same permission: power total money with it,
                        // purchase total money without. A null total prints ¥0.00.
                        goodsSizeNameEdt.setText(skcList.get(k).getPowerTotalMoney() != null ? "¥"
                                + priceFormat.format(skcList.get(k).getPowerTotalMoney()) : "¥0.00");
                    } else {
                        goodsSizeNameEdt.setText(skcList.get(k).getPurchaseTotalMoney() != null ? "¥"
                                + priceFormat.format(skcList.get(k).getPurchaseTotalMoney())
                                : "¥0.00");
                    }
                    goodsSizeNameEdt.setTextColor(getResources().getColor(R.color.hit_color));
                    clothesGoodsSizeLayout.addView(tempSizeItem);
                }
            }
            // Each row is added to the size layout after all of its colour cells are built.
            clothesSizeLayout.addView(tempClothesSizeItem);
        }

        // Attached only after every row is built; the early returns above skip this line.
        oneView.addView(clothesGoodsInfoView);
    }

    /**
     * Draws one card per colour, used for four or more colours. Each card shows the colour, its
     * number in parentheses, the size rows and the colour's total count and money. A null colour,
     * a colour with no size list or a null size entry ends the method: cards already added stay,
     * but the current card and all later ones are not shown.
     */
    private void showTwoView(List<SkcGoodsSkcVo> skcList, List<String> sizeList) {
        for (int i = 0; i < skcList.size(); i++) {
            View clothesGoodsInfoViewTemp = getLayoutInflater().inflate(
                    R.layout.clothes_goods_info_layout_more, null);
            LinearLayout clothesSizeLayoutTemp = (LinearLayout)clothesGoodsInfoViewTemp
                    .findViewById(R.id.clothes_size_layout);
            View hideCountTV = clothesGoodsInfoViewTemp
                    .findViewById(R.id.clothes_count_tv);
            // The count view in the card is hidden; totals appear in the two sum fields instead.
            hideCountTV.setVisibility(View.GONE);
            TextView clothesColorTvTemp = (TextView)clothesGoodsInfoViewTemp
                    .findViewById(R.id.clothes_color_tv);
            TextView clothesNumberTvTemp = (TextView)clothesGoodsInfoViewTemp
                    .findViewById(R.id.clothes_number_tv);
            EditText goodsCountSumTvTemp = (EditText)clothesGoodsInfoViewTemp
                    .findViewById(R.id.goods_countsum_tv);
            // Both sum fields use the middle grey text colour.
            goodsCountSumTvTemp.setTextColor(this.getResources().getColor(
                    R.color.standard_middle_gray));
            EditText goodsMoneySumTvTemp = (EditText)clothesGoodsInfoViewTemp
                    .findViewById(R.id.goods_moneysum_tv);
            goodsMoneySumTvTemp.setTextColor(this.getResources().getColor(
                    R.color.standard_middle_gray));

            SkcGoodsSkcVo skc = skcList.get(i);
            if (skc == null) {
                return;
            }
            clothesColorTvTemp.setText(skc.getColorVal() != null ? skc.getColorVal() : "");
            clothesNumberTvTemp.setText(skc.getColorNumber() != null ? "(" + skc.getColorNumber()
                    + ")" : "");
            List<SkcGoodsSizeVo> sizes = skc.getSizeList();
            if (sizes == null) {
                return;
            }
            // two sizes share one row item
            View tempClothesColorItem = null;
            for (int j = 0; j < sizeList.size(); j++) {
                // An even j inflates a new row item and fills its first slot. An odd j fills the
                // second slot of that same item and attaches it. With five sizes the items hold
                // (0,1), (2,3) and (4). The last one is attached by the j == sizeList.size() - 1
                // check, because no odd j follows it. With four sizes that check never fires on an
                // even j, so no item is added twice.
                int mod = j % 2;
                if (mod == 0) {
                    tempClothesColorItem = getLayoutInflater().inflate(
                            R.layout.clothes_goods_color_item_temp_more, null);
                    LinearLayout currentLayout1 = (LinearLayout)tempClothesColorItem
                            .findViewById(R.id.color_ordercount_layout);
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams)currentLayout1
                            .getLayoutParams();
                    // Row items are 128 pixels tall, the same as the size rows of the grid.
                    lp1.height = 128;
                    currentLayout1.setLayoutParams(lp1);
                    TextView clothesColorTv1 = (TextView)tempClothesColorItem
                            .findViewById(R.id.clothes_color_tv1);
                    clothesColorTv1.setText(sizeList.get(j));
                    View hideColorTv = tempClothesColorItem
                            .findViewById(R.id.clothes_ordercount_edtv1);
                    // The order-count field of the first slot is hidden.
                    hideColorTv.setVisibility(View.GONE);

                    for (int k = 0; k < sizes.size(); k++) {
                        SkcGoodsSizeVo goodsSize = sizes.get(k);
                        if (goodsSize == null) {
                            return;
                        }
                        // Here a null size only fails to match, unlike the grid, which returns on
                        // it. Its slot keeps the price and stock layouts as inflated.
                        if (sizeList.get(j) != null && sizeList.get(j).equals(goodsSize.getSizeVal())) {
                            String goodsId = goodsSize.getGoodsId();
                            BigDecimal kucunNumber = goodsSize.getNowStore();
                            LinearLayout goodsPrice1Layout = (LinearLayout)tempClothesColorItem
                                    .findViewById(R.id.goods_price1_layout);
                            goodsPrice1Layout.setVisibility(View.VISIBLE);
                            TextView goodsPrice1 = (TextView)tempClothesColorItem
                                    .findViewById(R.id.goods_price1);
                            LinearLayout goodsKucunNumber1Layout = (LinearLayout)tempClothesColorItem
                                    .findViewById(R.id.goods_kucun_number1_layout);
                            goodsKucunNumber1Layout.setVisibility(View.VISIBLE);
                            TextView goodsKucunNumber1 = (TextView)tempClothesColorItem
                                    .findViewById(R.id.goods_kucun_number1);
                            // Uses the same rule as the grid: with no goodsId, or a hasStore value
                            // missing or zero, both values show a dash.
                            if (goodsId == null || null == goodsSize.getHasStore()
                                    || 0 == goodsSize.getHasStore().intValue()) {
                                goodsPrice1.setText("-");
                                goodsKucunNumber1.setText("-");
                            } else {
                                // 是否拿到成本价、吊牌价的权限
                                if (CommonUtils.getPermission("ACTION_COST_PRICE_SEARCH")) {
                                    goodsPrice1.setText(goodsSize.getGoodsPowerPrice() != null ? "¥"
                                            + priceFormat.format(goodsSize.getGoodsPowerPrice())
                                            : "¥0.00");
                                } else {
                                    goodsPrice1.setText(goodsSize.getGoodsHangTagPrice() != null ? "¥"
                                            + priceFormat.format(goodsSize.getGoodsHangTagPrice())
                                            : "¥0.00");
                                }
                                goodsKucunNumber1.setText(kucunNumber != null ? decimalFormat
                                        .format(kucunNumber) : "");
                            }
                            // Stops at the first matching entry for this size.
                            break;
                        }
                    }
                    if (j == sizeList.size() - 1) {
                        // Attaches the final item when it has only its first slot filled, which
                        // happens when the size count is odd.
                        clothesSizeLayoutTemp.addView(tempClothesColorItem);
                    }
                } else {
                    if (tempClothesColorItem == null) {
                        return;
                    }
                    // Fills the second slot of the item inflated at the previous even j.
                    TextView clothesColorTv2 = (TextView)tempClothesColorItem
                            .findViewById(R.id.clothes_color_tv2);
                    clothesColorTv2.setText(sizeList.get(j));
                    View hideColor2 = tempClothesColorItem
                            .findViewById(R.id.clothes_ordercount_edtv2);
                    hideColor2.setVisibility(View.GONE);
                    TextView goodsColorTv2 = (TextView)tempClothesColorItem
                            .findViewById(R.id.goods_color_tv2);
                    // Only the second slot gets the colour value in goods_color_tv2.
                    goodsColorTv2.setText(skc.getColorVal() != null ? skc.getColorVal() : "");
                    for (int k = 0; k < sizes.size(); k++) {
                        SkcGoodsSizeVo goodsSize = sizes.get(k);
                        if (goodsSize == null) {
                            return;
                        }
                        if (sizeList.get(j) != null && sizeList.get(j).equals(goodsSize.getSizeVal())) {
                            String goodsId = goodsSize.getGoodsId();
                            BigDecimal kucunNumber = goodsSize.getNowStore();
                            LinearLayout goodsPrice2Layout = (LinearLayout)tempClothesColorItem
                                    .findViewById(R.id.goods_price2_layout);
                            goodsPrice2Layout.setVisibility(View.VISIBLE);
                            TextView goodsPrice2 = (TextView)tempClothesColorItem
                                    .findViewById(R.id.goods_price2);
                            LinearLayout goodsKucunNumber2Layout = (LinearLayout)tempClothesColorItem
                                    .findViewById(R.id.goods_kucun_number2_layout);
                            goodsKucunNumber2Layout.setVisibility(View.VISIBLE);
                            TextView goodsKucunNumber2 = (TextView)tempClothesColorItem
                                    .findViewById(R.id.goods_kucun_number2);
                            if (goodsId == null || null == goodsSize.getHasStore()
                                    || 0 == goodsSize.getHasStore().intValue()) {
                                goodsPrice2.setText("-");
                                goodsKucunNumber2.setText("-");
                            } else {
                                // 是否拿到成本价、吊牌价的权限
                                if (CommonUtils.getPermission("ACTION_COST_PRICE_SEARCH")) {
                                    goodsPrice2.setText(goodsSize.getGoodsPowerPrice() != null ? "¥"
                                            + priceFormat.format(goodsSize.getGoodsPowerPrice())
                                            : "¥0.00");
                                } else {
                                    goodsPrice2.setText(goodsSize.getGoodsHangTagPrice() != null ? "¥"
                                            + priceFormat.format(goodsSize.getGoodsHangTagPrice())
                                            : "¥0.00");
                                }
                                goodsKucunNumber2.setText(kucunNumber != null ? decimalFormat
                                        .format(kucunNumber) : "");
                            }
                            break;
                        }
                    }
                    // With both slots filled, the item is attached to the card.
                    clothesSizeLayoutTemp.addView(tempClothesColorItem);
                }
            }
            // The card's count total prints 0 when null, as in the grid.
            goodsCountSumTvTemp.setText(skc.getTotalCount() != null ? decimalFormat
                    .format(skc.getTotalCount()) : "0");
            // 如果有查看成本的权限
            if (CommonUtils.getPermission("ACTION_COST_PRICE_SEARCH")) {
                // The card's money total follows the same permission and ¥0.00 default as the
                // grid's money row.
                goodsMoneySumTvTemp.setText(skc.getPowerTotalMoney() != null ? "¥"
                        + priceFormat.format(skc.getPowerTotalMoney()) : "¥0.00");
            } else {
                goodsMoneySumTvTemp.setText(skc.getPurchaseTotalMoney() != null ? "¥"
                        + priceFormat.format(skc.getPurchaseTotalMoney()) : "¥0.00");
            }
            // Each card is added to twoView only after all of its size items.
            twoView.addView(clothesGoodsInfoViewTemp);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen and returns true, so the key is consumed here. All other keys go
        // to TitleActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request only when findDatas created one.
        if (null != asyncHttpPost1) {
            asyncHttpPost1.cancel();
        }
    }

}
