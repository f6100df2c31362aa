package com.ralsalor.lib.widget.reportwheel;

/**
 * 轮子点击事件监听
 *
 */
public interface ReportOnWheelClickedListener {
    /**
     * 条目选中后调用
     * 
     * @param wheel
     *            滚轮轮子
     * @param itemIndex
     *            item索引值
     */
    void onItemClicked(AbstractReportWheel wheel, int itemIndex);
}
