package com.ralsalor.retail.member.common;

import android.app.Activity;
import android.content.Intent;

import com.ralsalor.retail.member.activity.ShopActivity;

/**
 * Shop choice of the promotion screens: opens the shop list, which answers the screen's
 * onActivityResult with result 110 to request 111 (extras "intent_shop_name", "intent_ship_id").
 */
public class ShopSelectDialog {

    public static final int REQUEST_SHOP = 111;

    private final Activity activity;

    public ShopSelectDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String shopId) {
        Intent intent = new Intent(activity, ShopActivity.class);
        intent.putExtra("intent_shop_id", shopId);
        activity.startActivityForResult(intent, REQUEST_SHOP);
    }
}
