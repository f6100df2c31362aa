/*
 * Remote call result that pairs one PriceInfoVoResult.PriceInfoVo with one PriceRuleVo. Both
 * fields are package-private, so same-package code can assign them without going through the
 * setters.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.PriceRuleVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class SaleDetailResult extends BaseRemoteBo {

    PriceInfoVoResult.PriceInfoVo priceInfoVo;

    PriceRuleVo priceRuleVo;

    public PriceInfoVoResult.PriceInfoVo getPriceInfoVo() {
        return priceInfoVo;
    }

    public void setPriceInfoVo(PriceInfoVoResult.PriceInfoVo priceInfoVo) {
        this.priceInfoVo = priceInfoVo;
    }

    public PriceRuleVo getPriceRuleVo() {
        return priceRuleVo;
    }

    public void setPriceRuleVo(PriceRuleVo priceRuleVo) {
        this.priceRuleVo = priceRuleVo;
    }
    
}
