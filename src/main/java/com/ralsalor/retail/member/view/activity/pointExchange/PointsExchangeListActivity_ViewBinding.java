/*
 * Binds the list view with id checkList to the mListView field of a PointsExchangeListActivity,
 * and clears that field on unbind.
 */
package com.ralsalor.retail.member.view.activity.pointExchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class PointsExchangeListActivity_ViewBinding implements Unbinder {
    private PointsExchangeListActivity target;

    @UiThread
    public PointsExchangeListActivity_ViewBinding(PointsExchangeListActivity target) {
        // Searches the window's decor view, so the content view must already be set, as onCreate
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointsExchangeListActivity_ViewBinding(PointsExchangeListActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.checkList, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointsExchangeListActivity target = this.target;
        // Unbinding twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
