/*
 * Shows one goods category or, in add mode, creates one. onCreate reads "category" and "mode" from
 * the intent and fills the name, parent and goods-count rows. In add mode it swaps the name and
 * count rows for an input field, makes the parent row open a chooser and turns the title's action
 * into save. chooseParent lists the categories stored under "categorys" in
 * RetailApplication.objMap and keeps the chosen one in parent. save posts the trimmed name and the
 * parent's id, and on success stores the new category under "currentCategory", sets result 1003
 * and closes.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.service.RequestParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods category ("category", mode 0): its name, parent and goods count. Mode 1 (a new
 * category) takes a name and a parent from the list's "categorys", saves it and answers 1003 with
 * the new category under "currentCategory".
 */
public class GoodsSortDetailActivity extends TitleActivity {

    private EditText input;
    private TextView parentView;
    /**
     * The parent chosen in add mode; it stays null until the user picks one.
     */
    private Category parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_sort_detail);
        Category category = (Category) getIntent().getSerializableExtra("category");
        // Any mode other than 1, including none, is view mode.
        boolean add = getIntent().getIntExtra("mode", 0) == 1;
        setTitleRes(add ? R.string.managescreens_category_add : R.string.managescreens_category_detail);
        // Each missing value falls back to an empty text or a count of 0, so a screen opened
        // without a category still fills its rows.
        String name = category == null || category.name == null ? "" : category.name;
        // a top category (depth 0) has the list's root marker as its parentName, not a parent
        String parentName = category == null || category.parentName == null || category.depth == 0 ? "" : category.parentName;
        int count = category == null || category.goodsSum == null ? 0 : category.goodsSum;
        ((TextView) findViewById(R.id.goods_sort_detail_name)).setText(getString(R.string.managescreens_category_name, name));
        parentView = (TextView) findViewById(R.id.goods_sort_detail_parent);
        parentView.setText(getString(R.string.managescreens_category_parent, parentName));
        ((TextView) findViewById(R.id.goods_sort_detail_count)).setText(getString(R.string.managescreens_category_count, count));
        if (add) {
            findViewById(R.id.goods_sort_detail_name).setVisibility(View.GONE);
            findViewById(R.id.goods_sort_detail_count).setVisibility(View.GONE);
            input = (EditText) findViewById(R.id.goods_sort_detail_input);
            input.setVisibility(View.VISIBLE);
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseParent();
                }
            });
            // The view returned by change2saveMode gets the save action, so in add mode a tap on
            // it saves.
            change2saveMode().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
        }
    }

    /**
     * Does nothing when no list is stored or it is empty; the spinner's index maps straight back
     * into categorys because names is built in the same order.
     */
    private void chooseParent() {
        final List<Category> categorys = (List<Category>) RetailApplication.objMap.get("categorys");
        if (categorys == null || categorys.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<String>();
        for (Category c : categorys) {
            names.add(c.name);
        }
        OneColumnSpinner spinner = new OneColumnSpinner(this, null, null);
        spinner.setTitleText(getString(R.string.goods_sort_detail_help_title2));
        spinner.setData(names);
        spinner.show(new OneColumnSpinner.OnChoiceListener() {
            @Override
            public void onChoice(int index) {
                // A later choice replaces the earlier parent.
                parent = categorys.get(index);
                parentView.setText(getString(R.string.managescreens_category_parent, parent.name));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void save() {
        // A name of only spaces trims to empty and is refused with an error dialog before any
        // request is sent.
        final String name = input.getText().toString().trim();
        if (name.length() == 0) {
            new ErrDialog(this, getString(R.string.managescreens_category_name_empty)).show();
            return;
        }
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.CATEGORY_SAVE_URL);
        parameter.setParam("name", name);
        // With no parent chosen, "0" is sent as the parent id.
        parameter.setParam("parentId", parent == null ? "0" : parent.id);
        new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The answer body is not read; only the name and original of the new category are
                // set, from the values that were sent.
                Category category = new Category();
                category.name = name;
                category.original = new CategoryVo(name);
                // Here no parent is stored as null, while the request sent "0".
                category.original.setParentId(parent == null ? null : parent.id);
                RetailApplication.objMap.put("currentCategory", category);
                // The new category goes back through objMap rather than a result intent; 1003 is
                // the result code set with it.
                setResult(1003);
                finish();
            }

            @Override
            public void onFail(Exception e) {
            }
        }).execute();
    }
}
