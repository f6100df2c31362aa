/*
 * Binds ChongZhiListActivity's single list field to the view with id checkList and nulls it again
 * on unbind. The one-argument constructor searches the window's decor view, and unbind throws if
 * it is called twice.
 */
package com.ralsalor.retail.member.view.activity.memberrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class ChongZhiListActivity_ViewBinding implements Unbinder {
    private ChongZhiListActivity target;

    @UiThread
    public ChongZhiListActivity_ViewBinding(ChongZhiListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChongZhiListActivity_ViewBinding(ChongZhiListActivity target, View source) {
        this.target = target;

        // Fails with an error naming mListView if checkList is missing or is not a ListView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.checkList, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChongZhiListActivity target = this.target;
        // A null target means unbind has already run once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
    }
}
