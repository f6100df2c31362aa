/*
 * Wraps a list of SupplyPurchaseVo for a supply purchase detail response. The accessors are
 * getSupplierPurchaseDetail and setSupplierPurchaseDetail, which follow the field name rather than
 * the class name.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.SupplyPurchaseVo;

import java.util.List;

public class SupplyPurchaseDetailResult extends BaseRemoteBo {

    private List<SupplyPurchaseVo> supplierPurchaseDetail;

    public List<SupplyPurchaseVo> getSupplierPurchaseDetail() {
        return supplierPurchaseDetail;
    }

    public void setSupplierPurchaseDetail(List<SupplyPurchaseVo> supplierPurchaseDetail) {
        this.supplierPurchaseDetail = supplierPurchaseDetail;
    }
}
