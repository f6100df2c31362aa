/*
 * Result built on BaseRemoteBo that holds a list of SupplyPurchaseVo records with a totalNum count
 * and a BigDecimal totalAmount.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.SupplyPurchaseVo;
import java.math.BigDecimal;
import java.util.List;

public class SupplyPurchaseResult extends BaseRemoteBo {
    private List<SupplyPurchaseVo> supplierPurchaseList;
    /**
     * totalNum and totalAmount are set on their own. Nothing here derives them from the list's
     * size or sum.
     */
    private Integer totalNum;
    private BigDecimal totalAmount;

    public List<SupplyPurchaseVo> getSupplierPurchaseList() {
        return supplierPurchaseList;
    }

    public void setSupplierPurchaseList(List<SupplyPurchaseVo> supplierPurchaseList) {
        this.supplierPurchaseList = supplierPurchaseList;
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
