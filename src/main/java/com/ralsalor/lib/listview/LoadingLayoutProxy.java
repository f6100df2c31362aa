/*
 * Fans each ILoadingLayout call out to the layouts it was given, so one set of label, drawable or
 * typeface calls reaches the header and the footer together. Apart from that set of layouts, it
 * keeps no state.
 */
package com.ralsalor.lib.listview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.HashSet;

/**
 * Passes each label change on to every loading layout it holds (header, footer or both).
 */
public class LoadingLayoutProxy implements ILoadingLayout {

    /**
     * Being a set, the same layout added twice is updated once per call; the iteration order is
     * not defined.
     */
    private final HashSet<LoadingLayout> layouts = new HashSet<LoadingLayout>();

    public void addLayout(LoadingLayout layout) {
        // Null is skipped, so callers can pass a layout that may be absent.
        if (layout != null) {
            layouts.add(layout);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout layout : layouts) {
            layout.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        for (LoadingLayout layout : layouts) {
            layout.setLoadingDrawable(drawable);
        }
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setPullLabel(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setRefreshingLabel(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setReleaseLabel(releaseLabel);
        }
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        for (LoadingLayout layout : layouts) {
            layout.setTextTypeface(tf);
        }
    }
}
