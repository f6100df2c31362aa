package com.ralsalor.retail.common.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based wheel adapter; implementations build and recycle item views and notify registered
 * observers when their data changes.
 */
public interface WheelViewAdapter {
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
    public int getItemsCount();
    
    /**
     * Get a View that displays an item at the specified position in a data set.
     * @param index the item index
     * @param recycledView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item View
     */
    public View getItem(int index, View recycledView, ViewGroup parent);
    
    /**
     * Get a View that displays empty item.
     * @param recycledView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the empty item View
     */
    public View getEmptyItem(View recycledView, ViewGroup parent);
    
    /**
     * Register an observer that is called when changes happen to the data used by this adapter
     */
    public void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregister an observer that has previously been registered with this
     * adapter.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
