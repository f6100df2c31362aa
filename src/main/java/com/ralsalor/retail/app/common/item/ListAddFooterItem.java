package com.ralsalor.retail.app.common.item;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Blank footer added to a list, so that its last row can scroll clear of the buttons floating over
 * the bottom of the screen.
 */
public class ListAddFooterItem extends LinearLayout {

    public ListAddFooterItem(Context context, ListView listView) {
        super(context);
        int height = (int) (88 * getResources().getDisplayMetrics().density);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        listView.addFooterView(this, null, false);
    }
}
