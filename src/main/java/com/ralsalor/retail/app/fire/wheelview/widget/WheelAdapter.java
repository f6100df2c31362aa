package com.ralsalor.retail.app.fire.wheelview.widget;

/**
 * Adapter接口，用于wheel和列表构建
 * 
 */
public abstract interface WheelAdapter {
    /**
     * 适配器构建说明
     * 
     * @return 相应的适配器构建说明
     */
    public abstract String getItem(int index);

    /**
     * 获取项目数
     * 
     * @return 适配器中的总项目数
     */
    public abstract int getItemsCount();

    /**
     * 获取预定义最大长度
     * 
     * @return 即使假设的字符串这么长，也将是最大值
     */
    public abstract int getMaximumLength();
}
