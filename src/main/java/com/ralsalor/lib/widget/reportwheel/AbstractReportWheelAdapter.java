/*
 * Supplies the view, report record and area data for each column, and tells registered
 * DataSetObservers when its data changes so wheels rebuild. Subclasses call notifyDataChangedEvent
 * or notifyDataInvalidatedEvent after changing their data.
 */
package com.ralsalor.lib.widget.reportwheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Items of a report wheel: one view per column, with the report record and stacked areas behind it.
 */
public abstract class AbstractReportWheelAdapter {

    /**
     * Created on the first registration, so an adapter with no observers never allocates it.
     */
    private List<DataSetObserver> datasetObservers;

    public abstract int getItemsCount();

    public abstract View getItem(int index, View convertView, ViewGroup parent);

    public abstract IReport getCurrentReportVO(int index);

    public abstract ColumnAreaItem[] getAreaItems(int index);

    /**
     * Returning null makes AbstractReportWheel put a blank View in slots outside the data.
     */
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<DataSetObserver>();
        }
        datasetObservers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

    protected void notifyDataChangedEvent() {
        if (datasetObservers != null) {
            for (DataSetObserver observer : datasetObservers) {
                observer.onChanged();
            }
        }
    }

    protected void notifyDataInvalidatedEvent() {
        if (datasetObservers != null) {
            for (DataSetObserver observer : datasetObservers) {
                observer.onInvalidated();
            }
        }
    }
}
