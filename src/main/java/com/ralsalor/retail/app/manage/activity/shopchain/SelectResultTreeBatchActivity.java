package com.ralsalor.retail.app.manage.activity.shopchain;

/**
 * The multi-select shop picker under the name the promotion screens start it by: extras
 * depFlag, shopFlag and "class" (the caller's action); the chosen shops come back as "shopList".
 */
public class SelectResultTreeBatchActivity extends SelectOrgOrShopBatchActivity {
}
