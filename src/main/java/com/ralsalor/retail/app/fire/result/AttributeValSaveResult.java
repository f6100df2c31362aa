/*
 * Result object adding the String attributeValId to BaseRemoteBo; it stays null until
 * setAttributeValId is called.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 保存属性值返回参数
 */
public class AttributeValSaveResult extends BaseRemoteBo {

    String attributeValId;

    public String getAttributeValId() {
        return attributeValId;
    }

    public void setAttributeValId(String attributeValId) {
        this.attributeValId = attributeValId;
    }

}
