package com.ralsalor.lib.folding.listener;

/**
 * 界面折叠回调
 */
public interface OnFoldListener {
    /**
     * 开始滑动状态
     * @param slideOffset  View距离实际Y轴的距离
     */
    void onStartFold(float slideOffset);

    /**
     * 折叠中的状态
     * @param slideOffset View距离实际Y轴的距离
     * @param scrollfraction 手指放开时回归的动画距离
     */
    void onFoldingState(float slideOffset, float scrollfraction);

    /**
     * 停止滑动
     */
    void onEndFold(float scrollfraction);
}
