/*
 * Base for stock screens that work on one shop or warehouse. It holds the selected id and name,
 * shows the name in a label, and swaps them for a picked one. A subclass calls initShop after
 * setting its layout and before showShop, since both need the label view. It routes clicks on the
 * label to chooseShop, and it overrides onShopChosen, calling super, to react to a new choice.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

/**
 * A stock screen of one shop or warehouse: the signed-in shop (or organization) first; a chain
 * (entity model 2) picks another on SelectOrgOrShopActivity.
 */
public abstract class StockShopActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult.
     */
    private static final int SELECT_SHOP = 101;

    protected String shopId;
    protected String shopName;
    protected TextView shopText;

    protected void initShop(int shopTextId) {
        if (RetailApplication.getShopVo() != null) {
            shopId = RetailApplication.getShopVo().getShopId();
            shopName = RetailApplication.getShopVo().getShopName();
        } else if (RetailApplication.getOrganizationVo() != null) {
            shopId = RetailApplication.getOrganizationVo().getId();
            shopName = RetailApplication.getOrganizationVo().getName();
        }
        shopText = (TextView) findViewById(shopTextId);
        // Only in entity model 2 is the label clickable; otherwise the signed-in shop stays fixed.
        if (RetailApplication.getEntityModel() == 2) {
            shopText.setOnClickListener(this);
        }
    }

    protected void showShop() {
        // A null name shows as empty text.
        shopText.setText(getString(R.string.stockscreens_shop, shopName == null ? "" : shopName));
    }

    protected void chooseShop() {
        Intent intent = new Intent(this, SelectOrgOrShopActivity.class);
        intent.putExtra("tmpDataFromId", shopId);
        intent.putExtra("shopOrWareHouseFlag", true);
        intent.putExtra("selfWareHouse", true);
        intent.putExtra("mode", 1);
        startActivityForResult(intent, SELECT_SHOP);
    }

    /** After another shop or warehouse is chosen. */
    protected void onShopChosen() {
        showShop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 100 with an organizationId replaces the selection; a cancel or any other
        // result keeps the current shop.
        if (requestCode == SELECT_SHOP && resultCode == 100 && data != null
                && data.getStringExtra("organizationId") != null) {
            shopId = data.getStringExtra("organizationId");
            shopName = data.getStringExtra("organizationName");
            onShopChosen();
        }
    }
}
