/*
 * Holds one CategoryVo's fields as flat public values, such as depth, parent data and goods count,
 * next to the original object.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import com.ralsalor.retail.member.data.CategoryVo;

import java.io.Serializable;

/**
 * 功能:将CategoryVo中的信息拆开保存
 */
public class Category implements Serializable {
    public String id;
    public int depth;
    public String name;
    public String parents;
    public String parentName;
    public Integer goodsSum;
    
    // 原始数据
    public CategoryVo original;
}
