/*
 * Shows one stock-in goods row read-only: its name, barcode, retail price, current stock, and the
 * quantity with its total amount. The row comes from the shared application map, not from intent
 * extras or a request.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.StockInDetailVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 收货单中一个商品的详情：名称、条码、零售价、库存和金额。
 * The row comes through the application map under "returnCollectAdd"; no request is named for it.
 */
public class StoreCollectInfoActivity extends TitleActivity {
    /**
     * Always keeps at least the integer digit: 0.5 prints as "0.5" and 7 prints as "7".
     */
    private DecimalFormat countFormat = new DecimalFormat("#0.###");
    /**
     * Always prints two decimals, so 7 becomes "7.00" and 3.456 becomes "3.46" under the default
     * half-even rounding.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_collect_info);
        setTitleText("收货" + getString(R.string.goods_detail));
        showBackbtn();
        // Hiding delete and save leaves the screen with no way to change the row.
        findViewById(R.id.delete).setVisibility(View.GONE);
        findViewById(R.id.save).setVisibility(View.GONE);
        // The cast assumes the map entry under this key is a StockInDetailVo; any other type
        // throws here.
        StockInDetailVo vo = (StockInDetailVo) RetailApplication.objMap.get("returnCollectAdd");
        // Without a row, every field keeps the text the layout gives it.
        if (vo == null) {
            return;
        }
        ((TextView) findViewById(R.id.goods_name)).setText(vo.getGoodsName());
        ((TextView) findViewById(R.id.goods_barcode)).setText(vo.getGoodsBarcode());
        ((TextView) findViewById(R.id.goods_lingshou_price)).setText(
                "\u00a5" + priceFormat.format(vo.getRetailPrice() != null ? vo.getRetailPrice() : BigDecimal.ZERO));
        ((TextView) findViewById(R.id.goods_nowStore)).setText(
                countFormat.format(vo.getNowStore() != null ? vo.getNowStore() : BigDecimal.ZERO));
        ((TextView) findViewById(R.id.goods_total)).setText(
                countFormat.format(vo.getGoodsSum() != null ? vo.getGoodsSum() : BigDecimal.ZERO) + " / \u00a5"
                        + priceFormat.format(vo.getGoodsTotalPrice() != null ? vo.getGoodsTotalPrice() : BigDecimal.ZERO));
    }
}
