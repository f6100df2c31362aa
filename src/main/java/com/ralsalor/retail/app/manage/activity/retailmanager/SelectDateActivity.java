/*
 * Shows a list of date range choices. onCreate builds five DateItem entries in a fixed order,
 * hands them to SelectDateAdapter on the ListView, then has Utility size the list.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.os.Bundle;
import android.widget.ListView;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.DateItem;
import com.ralsalor.retail.app.manage.adapter.SelectDateAdapter;
import com.ralsalor.retail.app.manage.util.Utility;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

public class SelectDateActivity extends TitleActivity {
    private ListView mListView;
    private SelectDateAdapter adapter;
    ArrayList<DateItem> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_date);

        setTitle(getString(R.string.select_time));
        showBackbtn();
        mListView = (ListView) findViewById(R.id.selectdate_list);
        mList = new ArrayList<DateItem>();
        // The entries are, in order: today, yesterday, last three days, this week and this month.
        mList.add(new DateItem("今天", false));
        // Only the yesterday entry gets true as its second argument.
        mList.add(new DateItem("昨天", true));
        mList.add(new DateItem("最近三天", false));
        mList.add(new DateItem("本周", false));
        mList.add(new DateItem("本月", false));

        adapter = new SelectDateAdapter(this,mList);
        mListView.setAdapter(adapter);
        // Called only after setAdapter, so the helper gets a list that already has its adapter and
        // rows.
        Utility.setListViewHeightBasedOnChildren(mListView);

    }
}
