/*
 * Remote call result carrying two separate lists, one of SaleActVo and one of SalePriceVo. Nothing
 * here links an entry in one list to an entry in the other, and either list may be null.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class SalePriceListResult extends BaseRemoteBo {

    private List<SaleActVo> saleActVoList;

    private List<SalePriceVo> salePriceVos;

    public List<SaleActVo> getSaleActVoList() {
        return saleActVoList;
    }

    public void setSaleActVoList(List<SaleActVo> saleActVoList) {
        this.saleActVoList = saleActVoList;
    }

    public List<SalePriceVo> getSalePriceVos() {
        return salePriceVos;
    }

    public void setSalePriceVos(List<SalePriceVo> salePriceVos) {
        this.salePriceVos = salePriceVos;
    }
}
