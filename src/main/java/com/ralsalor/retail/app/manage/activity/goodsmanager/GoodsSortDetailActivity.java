package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.os.Bundle;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.member.activity.TitleActivity;

/**
 * One goods category ("category", mode 0): its name, parent and goods count. Mode 1 (a new
 * category) shows the empty form; the code holds no request that saves a category.
 */
public class GoodsSortDetailActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_sort_detail);
        Category category = (Category) getIntent().getSerializableExtra("category");
        boolean add = getIntent().getIntExtra("mode", 0) == 1;
        setTitleRes(add ? R.string.managescreens_category_add : R.string.managescreens_category_detail);
        String name = category == null || category.name == null ? "" : category.name;
        String parent = category == null || category.parentName == null ? "" : category.parentName;
        int count = category == null || category.goodsSum == null ? 0 : category.goodsSum;
        ((TextView) findViewById(R.id.goods_sort_detail_name)).setText(getString(R.string.managescreens_category_name, name));
        ((TextView) findViewById(R.id.goods_sort_detail_parent)).setText(getString(R.string.managescreens_category_parent, parent));
        ((TextView) findViewById(R.id.goods_sort_detail_count)).setText(getString(R.string.managescreens_category_count, count));
    }
}
