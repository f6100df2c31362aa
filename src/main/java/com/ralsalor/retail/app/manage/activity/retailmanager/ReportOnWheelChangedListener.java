package com.ralsalor.retail.app.manage.activity.retailmanager;

/**
 * 轮子改变事件监听器.
 */
public interface ReportOnWheelChangedListener {

    /**
     * 当前轮子值改变回调.
     *
     * @param wheel    轮子视图
     * @param oldValue 旧值
     * @param newValue 新值
     */
    void onChanged(AbstractReportWheel wheel, int oldValue, int newValue);
}
