/*
 * Shows a titled list of module entries and, on a tap, opens the activity class the tapped entry
 * carries, or shows an error dialog when that entry lacks permission. onCreate sets the layout and
 * calls initData before initViews. The adapter and the click handler both read the same list
 * field, so a row position indexes straight into it.
 */
package com.ralsalor.retail.app.manage.activity;

import com.ralsalor.retail.member.activity.TitleActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.app.manage.adapter.ModuleManagerAdapter;
import com.ralsalor.retail.app.manage.adapter.ModuleManagerItem;
import com.ralsalor.retail.member.common.ErrDialog;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class SalesManagerActivity extends TitleActivity {
    private ListView listView;
    private ModuleManagerAdapter adapter;
    /**
     * Backing list shared by reference: the adapter is built over this instance, and the click
     * listener reads items from it by position.
     */
    private List<ModuleManagerItem> list = new ArrayList<ModuleManagerItem>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_manager);


        // Runs before initViews, so whatever it puts into list is already there when the adapter
        // is created.
        initData();
        initViews();
    }


    private void initViews() {
        showBackbtn();
        setTitleRes(com.ralsalor.retail.member.R.string.marketing_management);
        listView = (ListView) findViewById(R.id.listView);

        new ListAddFooterItem(this, listView);
        adapter = new ModuleManagerAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is the list index, and each item's isPermission decides whether
                // its target activity may be opened.
                ModuleManagerItem item = list.get(position);
                if (item.isPermission()) {
                    Intent intent = new Intent(SalesManagerActivity.this, item.getCls());
                    startActivity(intent);
                } else {
                    String errmsg = getString(com.ralsalor.retail.member.R.string.MC_MSG_000005);
                    new ErrDialog(SalesManagerActivity.this, errmsg).show();
                }
            }
        });
    }


    private void initData() {
    }

}
