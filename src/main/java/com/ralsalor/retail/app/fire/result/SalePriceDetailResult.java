/*
 * Remote call result wrapping one SalePriceVo; the field stays null until setSalePriceVo is
 * called.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class SalePriceDetailResult extends BaseRemoteBo {

    private SalePriceVo salePriceVo;

    public SalePriceVo getSalePriceVo() {
        return salePriceVo;
    }

    public void setSalePriceVo(SalePriceVo salePriceVo) {
        this.salePriceVo = salePriceVo;
    }
}
