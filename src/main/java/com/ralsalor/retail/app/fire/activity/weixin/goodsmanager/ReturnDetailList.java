package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsalor.retail.app.common.view.LinearLayoutForListView;

/**
 * A list that shows all of its rows inside the scrolling detail page.
 */
public class ReturnDetailList extends LinearLayoutForListView {

    public ReturnDetailList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
