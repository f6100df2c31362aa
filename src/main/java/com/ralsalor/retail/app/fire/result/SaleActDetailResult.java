/*
 * Pairs one SaleActVo with a list of ShopSalesVo entries; the fields are package-private, and the
 * accessors pass references through unchanged, so unset values read as null.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 商铺营销活动返回对象
 * 
 */
public class SaleActDetailResult extends BaseRemoteBo {
    
    SaleActVo           saleActVo;
    
    List<ShopSalesVo>   shopSalesVoList;
    
    public SaleActVo getSaleActVo() {
        return saleActVo;
    }
    
    public void setSaleActVo(SaleActVo saleActVo) {
        this.saleActVo = saleActVo;
    }
    
    public List<ShopSalesVo> getShopSalesVoList() {
        return shopSalesVoList;
    }
    
    public void setShopSalesVoList(List<ShopSalesVo> shopSalesVoList) {
        this.shopSalesVoList = shopSalesVoList;
    }
    
}
