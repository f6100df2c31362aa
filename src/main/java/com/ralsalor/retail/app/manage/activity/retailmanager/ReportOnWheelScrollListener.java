package com.ralsalor.retail.app.manage.activity.retailmanager;

/**
 * Callback pair for the start and end of wheel scrolling.
 */
public interface ReportOnWheelScrollListener {
    /**
     * 滚动开始.
     *
     * @param wheel 轮子视图
     */
    void onScrollingStarted(AbstractReportWheel wheel);

    /**
     * 滚动结束.
     *
     * @param wheel 轮子视图
     */
    void onScrollingFinished(AbstractReportWheel wheel);
}
