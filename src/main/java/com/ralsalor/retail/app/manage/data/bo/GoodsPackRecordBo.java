/*
 * Carries a list of GoodsPackRecordVo from a remote call. The list is stored and returned by
 * reference and is null until set.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.GoodsPackRecordVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class GoodsPackRecordBo extends BaseRemoteBo {
    
    /**
     * Package-private, so classes in this package can read or replace the list without the
     * accessors.
     */
    List<GoodsPackRecordVo> goodsPackRecordList;

    /**
     * 获取列表
     * @return  List<GoodsPackRecordVo> 返回列表
     */
    public List<GoodsPackRecordVo> getGoodsPackRecordList() {
        return goodsPackRecordList;
    }

    /**
     * 设置列表
     * @param goodsPackRecordList
     */
    public void setGoodsPackRecordList(List<GoodsPackRecordVo> goodsPackRecordList) {
        this.goodsPackRecordList = goodsPackRecordList;
    }
    
}
