/*
 * Pairs one single-item style object with a Short flag that records whether the item is held,
 * using the 0/1 convention given in the field comment.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.fire.data.SkcGoodsStyleVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 小伴奏 单品信息
 * 
 */
public class SkcGoodsStyleBo extends BaseRemoteBo {

    private static final long serialVersionUID = -7032140000160254102L;
    /**
     * 单品
     */
    private SkcGoodsStyleVo skcGoodsStyleVo;
    /**
     * 是否有（0 没有  1有）
     */
    private Short hasStore;


    public SkcGoodsStyleVo getSkcGoodsStyleVo() {
        return skcGoodsStyleVo;
    }

    public void setSkcGoodsStyleVo(SkcGoodsStyleVo skcGoodsStyleVo) {
        this.skcGoodsStyleVo = skcGoodsStyleVo;
    }

    /**
     * Boxed Short, so it can be null as well as 0 or 1; compare with equals, or unbox only after a
     * null check.
     */
    public Short getHasStore() {
        return hasStore;
    }

    public void setHasStore(Short hasStore) {
        this.hasStore = hasStore;
    }
}
