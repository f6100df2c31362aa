/*
 * Connects SaveDetailActivity's bound fields and its doClick handler to views found under a source
 * view, which by default is the window's decor view. Each lookup goes through Utils with a
 * description that names the field or method that needs the view. The cover and layout_main get
 * debouncing click listeners that forward to doClick. unbind nulls the target's fields and removes
 * those listeners, and a second call throws IllegalStateException.
 */
package com.ralsalor.retail.member.view.activity.memberrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;

public class SaveDetailActivity_ViewBinding implements Unbinder {

    private SaveDetailActivity target;

    /**
     * Kept so that unbind can remove the listeners set in the constructor.
     */
    private View viewCoverView;

    private View layoutMainView;

    @UiThread
    public SaveDetailActivity_ViewBinding(SaveDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveDetailActivity_ViewBinding(final SaveDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'mListView'", PullToRefreshListView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.slidingdrawer = Utils.findRequiredViewAsType(source, R.id.slidingdrawer, "field 'slidingdrawer'", SlidingDrawer.class);
        // view_cover is both a field and a click source, so it is stored on the target and also
        // kept here.
        view = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover' and method 'doClick'");

        target.viewCover = view;
        viewCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvType'", ListView.class);
        // layout_main has no field and only gets a click listener.
        view = Utils.findRequiredView(source, R.id.layout_main, "method 'doClick'");
        layoutMainView = view;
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
        SaveDetailActivity target = this.target;
        // target is set to null before anything else is cleared, so any later unbind fails here
        // and does not clear twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.tvTitle = null;
        target.slidingdrawer = null;
        target.viewCover = null;
        target.lvType = null;

        viewCoverView.setOnClickListener(null);
        viewCoverView = null;
        layoutMainView.setOnClickListener(null);
        layoutMainView = null;
    }
}
