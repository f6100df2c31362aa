/*
 * Wraps a single MicroGoodsVo in a BaseRemoteBo subclass. The getter returns the same reference
 * last passed to the setter, or null if none was set.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.MicroGoodsVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;


public class MicroGoodsBo extends BaseRemoteBo {

    private static final long serialVersionUID = 2442120380058419640L;
    private MicroGoodsVo microGoodsVo;

    public MicroGoodsVo getMicroGoodsVo() {
        return microGoodsVo;
    }

    public void setMicroGoodsVo(MicroGoodsVo microGoodsVo) {
        this.microGoodsVo = microGoodsVo;
    }
}
