package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

/**
 * Stock adjustment: the shop or warehouse to adjust and a new adjustment bill for it.
 * The code names no request for the list of adjustment bills, so none is shown.
 */
public class StockAdjustmentActivity extends TitleActivity implements View.OnClickListener {
    private static final int SELECT_SHOP = 101;
    private static final int ADD_ADJUSTMENT = 102;

    private String shopId;
    private String shopName;
    private TextView shopText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_adjustment_entry);
        setTitleRes(R.string.Inventory_adjust);
        showBackbtn();
        if (RetailApplication.getShopVo() != null) {
            shopId = RetailApplication.getShopVo().getShopId();
            shopName = RetailApplication.getShopVo().getShopName();
        } else if (RetailApplication.getOrganizationVo() != null) {
            shopId = RetailApplication.getOrganizationVo().getId();
            shopName = RetailApplication.getOrganizationVo().getName();
        }
        shopText = (TextView) findViewById(R.id.stock_adjust_shop);
        shopText.setText(getString(R.string.missingscreens_stock_adjust_shop, shopName == null ? "" : shopName));
        if (RetailApplication.getEntityModel() == 2) {
            shopText.setOnClickListener(this);
        }
        findViewById(R.id.stock_adjust_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stock_adjust_shop) {
            Intent intent = new Intent(this, SelectOrgOrShopActivity.class);
            intent.putExtra("tmpDataFromId", shopId);
            intent.putExtra("shopOrWareHouseFlag", true);
            intent.putExtra("selfWareHouse", true);
            intent.putExtra("mode", 1);
            startActivityForResult(intent, SELECT_SHOP);
        } else if (v.getId() == R.id.stock_adjust_add) {
            Intent intent = new Intent(this, StockAdjustmentAddActivity.class);
            intent.putExtra("adjustmentStatue", "add");
            intent.putExtra("shopId", shopId);
            intent.putExtra("shopName", shopName);
            startActivityForResult(intent, ADD_ADJUSTMENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_SHOP && resultCode == 100 && data != null
                && data.getStringExtra("organizationId") != null) {
            shopId = data.getStringExtra("organizationId");
            shopName = data.getStringExtra("organizationName");
            shopText.setText(getString(R.string.missingscreens_stock_adjust_shop, shopName == null ? "" : shopName));
        }
    }
}
