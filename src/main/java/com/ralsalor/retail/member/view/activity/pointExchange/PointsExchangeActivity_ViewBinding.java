/*
 * Binds the points-exchange screen's views to fields of a PointsExchangeActivity and sends the
 * exchange button's clicks to its doClick method. The constructor looks up each view under a root
 * view and fills the activity's fields. unbind later clears those same fields and detaches the
 * click listener, and it may run only once per binding.
 */
package com.ralsalor.retail.member.view.activity.pointExchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;

public class PointsExchangeActivity_ViewBinding implements Unbinder {
    private PointsExchangeActivity target;

    private View view2131296473;

    @UiThread
    public PointsExchangeActivity_ViewBinding(PointsExchangeActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointsExchangeActivity_ViewBinding(final PointsExchangeActivity target, View source) {
        this.target = target;

        View view;
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'mListView'", PullToRefreshListView.class);
        target.mExchangeRl = Utils.findRequiredViewAsType(source, R.id.rl_exchange, "field 'mExchangeRl'", RelativeLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
        // The button is kept in view2131296473 only so that unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'doClick'");
        view2131296473 = view;
        // DebouncingOnClickListener drops rapid repeat clicks and passes each accepted click on to
        // target.doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointsExchangeActivity target = this.target;
        // A second call finds target already null and throws, so each binding is unbound at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.help = null;
        target.mListView = null;
        target.mExchangeRl = null;
        target.tvCount = null;
        target.tvPoints = null;

        view2131296473.setOnClickListener(null);
        view2131296473 = null;
    }
}
