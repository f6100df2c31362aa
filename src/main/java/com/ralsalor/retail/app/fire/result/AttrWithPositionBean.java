/*
 * Holds an attribute's name and id together with an int position. The one constructor sets all
 * three, and each can be changed afterwards through its setter.
 */
package com.ralsalor.retail.app.fire.result;

/**
 * 商品记录上的属性描述Bean 主要用于记录该属性位置和对应id
 */

public class AttrWithPositionBean {
    private String attrName;// 属性名称

    private String attrNameId;// 属性名称Id

    /**
     * A primitive int, so an unset position reads 0, and nothing here checks it against any list's
     * size.
     */
    private int position;// 该属性在列表中位置

    public AttrWithPositionBean(String attrName, String attrNameId, int position) {
        this.attrName = attrName;
        this.attrNameId = attrNameId;
        this.position = position;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrNameId() {
        return attrNameId;
    }

    public void setAttrNameId(String attrNameId) {
        this.attrNameId = attrNameId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
