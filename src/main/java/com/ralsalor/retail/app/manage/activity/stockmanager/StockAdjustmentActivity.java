package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elnolin.retail.app.manage.R;

/**
 * Stock adjustment: the shop or warehouse to adjust and a new adjustment bill for it.
 * The code names no request for the list of adjustment bills, so none is shown.
 */
public class StockAdjustmentActivity extends StockShopActivity {
    private static final int ADD_ADJUSTMENT = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_adjustment_entry);
        setTitleRes(R.string.Inventory_adjust);
        showBackbtn();
        initShop(R.id.stock_adjust_shop);
        showShop();
        findViewById(R.id.stock_adjust_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stock_adjust_shop) {
            chooseShop();
        } else if (v.getId() == R.id.stock_adjust_add) {
            Intent intent = new Intent(this, StockAdjustmentAddActivity.class);
            intent.putExtra("adjustmentStatue", "add");
            intent.putExtra("shopId", shopId);
            intent.putExtra("shopName", shopName);
            startActivityForResult(intent, ADD_ADJUSTMENT);
        }
    }

    @Override
    protected void showShop() {
        shopText.setText(getString(R.string.missingscreens_stock_adjust_shop, shopName == null ? "" : shopName));
    }
}
