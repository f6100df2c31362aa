package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.widget.ImageView;

/**
 * 商品项拖拽时，存储有关拖拽项的状态，用到的时候会动态赋值
 * 
 */
public class DragItemInfo {

    /** 拖动项肉眼可见的那个View */
    public ImageView dragImgView;

    /** 拖动项对应的对象 */
    public Object    obj;
}
