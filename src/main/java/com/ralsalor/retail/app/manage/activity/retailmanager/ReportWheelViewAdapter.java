package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views and bar data to a report wheel.
 */
public interface ReportWheelViewAdapter {

    /**
     * 根据索引获取元素.
     *
     * @param index      索引
     * @param cachedView 返回存在的可重构视图, 或 null
     * @return 索引所对应的视图对象
     */

    View getItem(int index, View cachedView, ViewGroup parent);
    /**
     * View for a slot with no data item, reusing cachedView when it is given.
     */
    View getEmptyItem(View cachedView, ViewGroup parent);
    /**
     * 获取当前元素数.
     *
     * @return 元素数
     */
    int getItemsCount();


    /**
     * 注册一个观察者
     */
    void registerDataSetObserver(DataSetObserver observer);


    /**
     * 获取色块
     */
    public ColumnAreaItem[] getAreaItems(int index);


    /**
     * Report row backing the item at this index.
     */
    public ReportVO getCurrentReportVO(int index);


    void unregisterDataSetObserver(DataSetObserver observer);



}
