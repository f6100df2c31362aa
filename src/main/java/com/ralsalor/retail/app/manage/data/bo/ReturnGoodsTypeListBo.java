/*
 * Holds the list of return goods type dictionary entries, by reference.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.DicVo;

import java.util.List;

public class ReturnGoodsTypeListBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private List<DicVo> returnTypeList;

    /**
     * Assigns returnTypeList. The bean property these accessors expose is named returnGoodsDicVos,
     * not the field's name.
     */
    public void setReturnGoodsDicVos(List<DicVo> dics) {
        this.returnTypeList = dics;
    }

    public List<DicVo> getReturnGoodsDicVos() {
        return returnTypeList;
    }

}
