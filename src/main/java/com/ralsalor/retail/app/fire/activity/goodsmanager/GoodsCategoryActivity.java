package com.ralsalor.retail.app.fire.activity.goodsmanager;

import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsSortListActivity;

/**
 * The goods category list under the name the style picker's side menu opens it by.
 */
public class GoodsCategoryActivity extends GoodsSortListActivity {
}
