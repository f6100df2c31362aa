/*
 * Result that holds warehouse inventory both as a list and as a single detail record. It extends
 * BaseRemoteBo rather than BaseResult, as SupplyPurchaseResult also does.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.report.WarehouseInventory;
import java.util.List;

public class StockGoodsBalanceResult extends BaseRemoteBo {
    private List<WarehouseInventory> warehouseInventoryList;
    /**
     * The detail record and the list are independent fields. Nothing here ties the detail to any
     * entry of the list.
     */
    private WarehouseInventory warehouseInventoryDetail;

    public List<WarehouseInventory> getWarehouseInventoryList() {
        return warehouseInventoryList;
    }

    public void setWarehouseInventoryList(List<WarehouseInventory> warehouseInventoryList) {
        this.warehouseInventoryList = warehouseInventoryList;
    }

    public WarehouseInventory getWarehouseInventoryDetail() {
        return warehouseInventoryDetail;
    }

    public void setWarehouseInventoryDetail(WarehouseInventory warehouseInventoryDetail) {
        this.warehouseInventoryDetail = warehouseInventoryDetail;
    }
}
