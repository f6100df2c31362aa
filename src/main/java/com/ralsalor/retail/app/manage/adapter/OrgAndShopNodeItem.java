/*
 * Creates an OrgOrShopVo already holding id, parent id, name and code, set through the inherited
 * setters.
 */
package com.ralsalor.retail.app.manage.adapter;

import com.ralsalor.retail.member.data.OrgOrShopVo;

public class OrgAndShopNodeItem extends OrgOrShopVo {
    private static final long serialVersionUID = 1L;

    public OrgAndShopNodeItem(String id, String parentId, String name, String code){
        setId(id);
        setName(name);
        setParentId(parentId);
        setCode(code);
    }
}
