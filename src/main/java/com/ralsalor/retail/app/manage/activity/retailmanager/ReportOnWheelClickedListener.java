package com.ralsalor.retail.app.manage.activity.retailmanager;

/**
 * Callback for a tap on a wheel entry.
 */
public interface ReportOnWheelClickedListener {
    /**
     * 得到数据条目时点击处理.
     *
     * @param wheel    轮子视图
     * @param itemIndex 元素索引
     */
    void onItemClicked(AbstractReportWheel wheel, int itemIndex);
}
