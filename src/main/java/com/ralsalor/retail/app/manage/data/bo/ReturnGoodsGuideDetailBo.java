/*
 * Wraps a single return goods guide entry behind one getter and setter. The entry is null until
 * the setter is called.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.ReturnGoodsGuideVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 退货指引详细信息bo
 */
public class ReturnGoodsGuideDetailBo extends BaseRemoteBo {
    
    private ReturnGoodsGuideVo returnGoodsGuideVo;

    /**
     * @return returnGoodsGuideVo
     */
    public ReturnGoodsGuideVo getReturnGoodsGuideVo() {
        return returnGoodsGuideVo;
    }

    /**
     * @param returnGoodsGuideVo 要设置的 returnGoodsGuideVo
     */
    public void setReturnGoodsGuideVo(ReturnGoodsGuideVo returnGoodsGuideVo) {
        // Stores the reference as given, with no copy and no null check.
        this.returnGoodsGuideVo = returnGoodsGuideVo;
    }
    
}
