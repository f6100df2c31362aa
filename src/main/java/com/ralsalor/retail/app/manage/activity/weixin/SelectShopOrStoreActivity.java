package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.os.Bundle;

import com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity;

/**
 * Picks the shop or warehouse that deals with a micro-shop order: the shop and warehouse picker in
 * choosing mode, the current dealing shop marked; the choice goes back under result 100.
 */
public class SelectShopOrStoreActivity extends SelectOrgOrShopActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra("mode", 1);
        intent.putExtra("shopOrWareHouseFlag", true);
        intent.putExtra("tmpDataFromId", intent.getStringExtra("dealShopId"));
        super.onCreate(savedInstanceState);
    }
}
