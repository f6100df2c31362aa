/*
 * Loads the colour and size rows of one style for a goods-receipt screen and shows them read-only.
 * onCreate binds the views and starts one request built from the intent extras and the current
 * shop. The reply fills a code line, a name line and one text row per size of each colour. The
 * pending request is kept in a field so that onStop can cancel it.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.data.SkcGoodsSizeVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsSkcVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsStyleVo;
import com.ralsalor.retail.app.manage.data.bo.SkcGoodsStyleBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 收货单中一个款式的商品：各颜色、尺码的收货数量。
 * The code names no request that saves a stock-in bill's style, so the counts are shown only.
 */
public class StoreCollectAddStyleActivity extends TitleActivity {
    /**
     * Holds the request started in findDatas so that onStop can cancel it before it finishes.
     */
    private AsyncHttpPost asyncHttpPost;
    private TextView styleCodeText;
    private TextView styleNameText;
    private LinearLayout goodsLayout;
    /**
     * Formats with up to three decimals and drops trailing zeros, so 12.500 prints as "12.5" and 3
     * prints as "3"; the pattern has no required integer digit, so 0.5 prints as ".5".
     */
    private DecimalFormat countFormat = new DecimalFormat("#.###");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_collect_add_style);
        setTitleRes(R.string.goods_detail);
        showBackbtn();
        styleCodeText = (TextView) findViewById(R.id.store_collect_style_code);
        styleNameText = (TextView) findViewById(R.id.store_collect_style_name);
        goodsLayout = (LinearLayout) findViewById(R.id.store_collect_style_goods);
        // Runs once per creation and fetches the style's rows; the views above must already be
        // bound because the callback writes into them.
        findDatas();
    }

    private void findDatas() {
        Intent intent = getIntent();
        // When no shop is selected, the organisation id is sent as the shopId.
        String shopId = RetailApplication.getShopVo() != null ? RetailApplication.getShopVo().getShopId()
                : RetailApplication.getOrganizationVo().getId();
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.LOGISTICS_STOCK_GOODS);
        params.setParam("shopId", shopId);
        params.setParam("styleCode", intent.getStringExtra("styleCode"));
        params.setParam("sourceFrom", intent.getStringExtra("orderType"));
        params.setParam("supplyId", intent.getStringExtra("supplyId"));
        params.setParam("sourceId", intent.getStringExtra("packGoodsId"));
        // Sends true only when the extra is exactly "1"; null or any other value sends false.
        params.setParam("isThird", "1".equals(intent.getStringExtra("thirdSupplier")));
        asyncHttpPost = new AsyncHttpPost(this, params, SkcGoodsStyleBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                SkcGoodsStyleBo bo = (SkcGoodsStyleBo) result;
                // If the reply or its style is null, the screen keeps its empty layout.
                if (bo != null && bo.getSkcGoodsStyleVo() != null) {
                    showStyle(bo.getSkcGoodsStyleVo());
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Fills the header, then adds one line for each size under each colour, in server order;
     * removing old rows first keeps a repeated call from doubling the list.
     */
    private void showStyle(SkcGoodsStyleVo style) {
        styleCodeText.setText(style.getStyleCode());
        styleNameText.setText(style.getStyleName());
        goodsLayout.removeAllViews();
        // With no colour list, only the code and name are shown.
        if (style.getSkcList() == null) {
            return;
        }
        for (SkcGoodsSkcVo skc : style.getSkcList()) {
            // A colour without sizes adds no row.
            if (skc.getSizeList() == null) {
                continue;
            }
            for (SkcGoodsSizeVo size : skc.getSizeList()) {
                TextView line = new TextView(this);
                // A missing count shows as 0, so every size still gets a line.
                BigDecimal count = size.getCount() != null ? size.getCount() : BigDecimal.ZERO;
                line.setText(getString(R.string.stockin_goods_line, skc.getColorVal(), size.getSizeVal(),
                        countFormat.format(count)));
                goodsLayout.addView(line);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (asyncHttpPost != null) {
            // Stops a reply from arriving after the screen has left view; the callback would
            // otherwise touch views that may be gone.
            asyncHttpPost.cancel();
        }
    }
}
