/*
 * Request for undoing a card operation. It names the money flow record by ID and carries the
 * lastVer timestamp alongside it.
 */
package com.ralsalor.retail.member.netData;

/**
 * ClassName: CardUndoParams <br/>
 * Description: 撤销操作 请求参数 <br/>
 */
public class CardUndoParams extends BaseRequestData {
    // 回调时间戳（客户可根据此个属性判断当前操作后 卡主的余额统计是否改变 ）
    private Long lastVer;
    // 流水id
    private String moneyFlowId;

    /**
     * lastVer is a boxed Long and is null when unset.
     */
    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public String getMoneyFlowId() {
        return moneyFlowId;
    }

    public void setMoneyFlowId(String moneyFlowId) {
        this.moneyFlowId = moneyFlowId;
    }
}
