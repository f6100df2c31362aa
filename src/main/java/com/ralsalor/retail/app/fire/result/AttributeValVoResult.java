/*
 * Result that adds to BaseRemoteBo a list of AttributeValVoBean entries; the setter keeps the
 * caller's list reference, not a copy.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
* 获取属性值明细列表
*/
public class AttributeValVoResult extends BaseRemoteBo {

    private List<AttributeValVoBean> attributeValList;

    public List<AttributeValVoBean> getAttributeValList() {
        return attributeValList;
    }

    public void setAttributeValList(List<AttributeValVoBean> attributeValList) {
        this.attributeValList = attributeValList;
    }
}
