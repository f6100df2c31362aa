/*
 * Carries a remote response describing one virtual store: a stock record, an SKC style record and
 * two text flags. It only holds the values that callers set and hands them back through plain
 * accessors.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.SkcGoodsStyleVo;
import com.ralsalor.retail.app.fire.data.StockInfoVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class VirtualStoreDetailResult extends BaseRemoteBo {

    private static final long serialVersionUID = 3235932121917119038L;

    /**
     * Held as text rather than boolean, so readers compare string values; this field and
     * isDistribution are both null until set.
     */
    private String hasStore;

    private StockInfoVo virtualStoreInfo;

    private SkcGoodsStyleVo skcGoodsStyleVo;

    private String isDistribution;

    public String getHasStore() {
        return hasStore;
    }

    public void setHasStore(String hasStore) {
        this.hasStore = hasStore;
    }

    public StockInfoVo getVirtualStoreInfo() {
        return virtualStoreInfo;
    }

    public void setVirtualStoreInfo(StockInfoVo virtualStoreInfo) {
        this.virtualStoreInfo = virtualStoreInfo;
    }

    public SkcGoodsStyleVo getSkcGoodsStyleVo() {
        return skcGoodsStyleVo;
    }

    public void setSkcGoodsStyleVo(SkcGoodsStyleVo skcGoodsStyleVo) {
        this.skcGoodsStyleVo = skcGoodsStyleVo;
    }

    public String getIsDistribution() {
        return isDistribution;
    }

    public void setIsDistribution(String isDistribution) {
        this.isDistribution = isDistribution;
    }
}
