package com.ralsalor.lib.widget.reportwheel;

/**
 * 滚轮轮子改变监听
 *
 *
 */
public interface ReportOnWheelChangedListener {
    /**
     * 回调关键字改变事件
     * 
     * @param wheel
     *            滚轮轮子
     * @param oldValue
     *            以前的值
     * @param newValue
     *            更新后的值
     */
    void onChanged(AbstractReportWheel wheel, int oldValue, int newValue);
}
