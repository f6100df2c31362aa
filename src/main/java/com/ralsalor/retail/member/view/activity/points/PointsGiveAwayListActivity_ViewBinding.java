/*
 * Connects the member list screen's single ListView to the view with id checkList and clears it
 * again on unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor searches under the given root, and the lookup fails if the view is
 * missing or is not a ListView.
 */
package com.ralsalor.retail.member.view.activity.points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class PointsGiveAwayListActivity_ViewBinding implements Unbinder {
    private PointsGiveAwayListActivity target;

    @UiThread
    public PointsGiveAwayListActivity_ViewBinding(PointsGiveAwayListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointsGiveAwayListActivity_ViewBinding(PointsGiveAwayListActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.checkList, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointsGiveAwayListActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
