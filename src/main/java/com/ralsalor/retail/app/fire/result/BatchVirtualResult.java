/*
 * Result that adds two BigDecimal maximums to BaseRemoteBo. Each is set separately and is null
 * until its setter runs.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;

/**
 * 获取批量店铺虚拟货品信息
 */

public class BatchVirtualResult extends BaseRemoteBo {
    private static final long serialVersionUID = -4521203275711724185L;

    /**
     * Compare this BigDecimal with compareTo rather than equals when scales may differ, since 1.0
     * and 1.00 are not equal under equals.
     */
    private BigDecimal maxValidVirtualStore;

    private BigDecimal maxValidSupplyRate;

    public BigDecimal getMaxValidVirtualStore() {
        return maxValidVirtualStore;
    }

    public void setMaxValidVirtualStore(BigDecimal maxValidVirtualStore) {
        this.maxValidVirtualStore = maxValidVirtualStore;
    }

    public BigDecimal getMaxValidSupplyRate() {
        return maxValidSupplyRate;
    }

    public void setMaxValidSupplyRate(BigDecimal maxValidSupplyRate) {
        this.maxValidSupplyRate = maxValidSupplyRate;
    }
}
