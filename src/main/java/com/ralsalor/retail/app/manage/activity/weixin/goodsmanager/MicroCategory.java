/*
 * Serializable category record with public fields for id, name, parent id, code, sort order, spell
 * and memo; parentId links a category to the one above it.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import java.io.Serializable;

public class MicroCategory implements Serializable {

    private static final long serialVersionUID = -4102091727729178771L;

    /**
     * 品类id
     */
    public String id;

    /**
     * 品类名称
     */
    public String name;

    /**
     * 上级品类id
     */
    public String parentId;

    /**
     * 品类编码
     */
    public String code;

    /**
     * 品类排序
     */
    public int sortCode;

    /**
     * 拼音码
     */
    public String spell;

    /**
     * 备注
     */
    public String memo;


}
