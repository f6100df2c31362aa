package com.ralsalor.lib.view.sticklistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Header ids group adjacent positions: consecutive positions returning the same id share one
 * header view, so ids must be equal for every item under the same header.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * @param position
     *            The position of the current data.
     * @param convertView
     *            The header view to be reused if possible.
     * @param parent
     *            The parent view which the header will be added too.
     * @return a header view with data appropriate to the current position.
     *         This is the adapters responsibility to recycle the header view.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * Returns an id for the current header, the value returned has no particular
     * meaning just that the returned id's for the same header are equal.
     *
     * @param position
     *            the position of the item to display the header for.
     * @return a long identifying the current header.
     */
    long getHeaderId(int position);

}
