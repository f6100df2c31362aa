/*
 * A spinner row that reports each change to one shared counter: changed(true) calls add and
 * changed(false) calls minus on the watcher given to setWatcher.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsalor.retail.app.manage.activity.goodsmanager.MySpinnerLayout;

/**
 * Choice row of the WeChat goods editor: a MySpinnerLayout whose changes count in the editor's
 * WeiXinCountWatcher.
 */
public class WeiXinSpinnerLayout extends MySpinnerLayout {

    /**
     * Static, so every instance reports to the last watcher set; while it is null, changes are not
     * counted.
     */
    private static WeiXinCountWatcher watcher;

    public WeiXinSpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiXinSpinnerLayout(Context context) {
        super(context);
    }

    @Override
    protected void changed(boolean add) {
        if (watcher != null) {
            if (add) {
                watcher.add();
            } else {
                watcher.minus();
            }
        }
    }

    public static void setWatcher(WeiXinCountWatcher watcher) {
        WeiXinSpinnerLayout.watcher = watcher;
    }
}
