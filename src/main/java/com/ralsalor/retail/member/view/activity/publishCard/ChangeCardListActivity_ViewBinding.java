/*
 * Connects the change-card list screen's single ListView to the view with id checkList and clears
 * it again on unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor searches under the given root, and the lookup fails if the view is
 * missing or is not a ListView.
 */
package com.ralsalor.retail.member.view.activity.publishCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class ChangeCardListActivity_ViewBinding implements Unbinder {
    private ChangeCardListActivity target;

    @UiThread
    public ChangeCardListActivity_ViewBinding(ChangeCardListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeCardListActivity_ViewBinding(ChangeCardListActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.checkList, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeCardListActivity target = this.target;
        // A second unbind call fails here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
