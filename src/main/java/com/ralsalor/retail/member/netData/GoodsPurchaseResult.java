/*
 * Returns a list of purchase rows with an Integer count and a BigDecimal total, all stored as
 * given; the total is not computed from the list.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.GoodsPurchaseVo;
import java.math.BigDecimal;
import java.util.List;

/**
 * Unlike the other results in this package, it extends BaseRemoteBo rather than BaseResult, so it
 * inherits whatever that class defines instead.
 */
public class GoodsPurchaseResult extends BaseRemoteBo {
    /**
     * The list reference is kept as passed, and totalNum need not match its size since nothing
     * links them.
     */
    private List<GoodsPurchaseVo> goodsPurchaseList;
    private Integer totalNum;
    private BigDecimal totalAmount;

    public List<GoodsPurchaseVo> getGoodsPurchaseList() {
        return goodsPurchaseList;
    }

    public void setGoodsPurchaseList(List<GoodsPurchaseVo> goodsPurchaseList) {
        this.goodsPurchaseList = goodsPurchaseList;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
