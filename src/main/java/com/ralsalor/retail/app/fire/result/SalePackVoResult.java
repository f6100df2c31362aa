/*
 * Holds one SalePackListBean for a detail query, reusing the same bean type that the list result
 * carries.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 打包促销查询详情返回结果
 */
public class SalePackVoResult extends BaseRemoteBo {
    private SalePackListBean salePackVo;

    public SalePackListBean getSalePackVo() {
        return salePackVo;
    }

    public void setSalePackVo(SalePackListBean salePackVo) {
        this.salePackVo = salePackVo;
    }


}
