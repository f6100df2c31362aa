package com.ralsalor.lib.widget.reportwheel;

/**
 * 滚动改变监听
 *
 */
public interface ReportOnWheelScrollListener {
    /**
     * 开始滚动回调
     * 
     * @param wheel
     *            滚轮轮子
     */
    void onScrollingStarted(AbstractReportWheel wheel);

    /**
     * 结束滚动回调
     * 
     * @param wheel
     *            滚轮轮子
     */
    void onScrollingFinished(AbstractReportWheel wheel);
}
