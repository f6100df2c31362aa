package com.ralsalor.lib.widget.reportwheel;

/**
 * 图表业务逻辑数据
 *
 */
public interface IReport
{
}
