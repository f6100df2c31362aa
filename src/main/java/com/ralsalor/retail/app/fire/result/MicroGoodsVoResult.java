/*
 * Wraps a single MicroGoodsVo as a result object; the setter stores the reference as given and the
 * getter returns it, null until set.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MicroGoodsVoResult extends BaseRemoteBo{

    private static final long serialVersionUID = 1L;
    
    private MicroGoodsVo microGoodsVo;

    public MicroGoodsVo getMicroGoodsVo() {
        return microGoodsVo;
    }

    public void setMicroGoodsVo(MicroGoodsVo microGoodsVo) {
        this.microGoodsVo = microGoodsVo;
    }

	
    
}
