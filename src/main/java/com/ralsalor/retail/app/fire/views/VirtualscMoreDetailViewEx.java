package com.ralsalor.retail.app.fire.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.ralsalor.retail.app.fire.activity.repertory.VirtualscDetailActivity;

/**
 * The virtual stock grid of a style with more than three colours: the same grid as
 * VirtualLessDetailViewEx, scrolled sideways.
 */
public class VirtualscMoreDetailViewEx extends VirtualLessDetailViewEx {

    private HorizontalScrollView mScrollView;

    public VirtualscMoreDetailViewEx(VirtualscDetailActivity context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mScrollView.addView(super.getView());
    }

    @Override
    public View getView() {
        return mScrollView;
    }
}
