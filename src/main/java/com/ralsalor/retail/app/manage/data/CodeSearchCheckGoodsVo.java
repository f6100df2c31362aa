/*
 * Carries one goods record (shop id, goods id, name and barcode) and converts it into Android
 * ContentValues for a row of the local stock-check table named on getContentValues.
 */
package com.ralsalor.retail.app.manage.data;

import android.content.ContentValues;
import java.io.Serializable;

public class CodeSearchCheckGoodsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shopId;
    private String goodsId;
    private String goodsName;
    private String barCode;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * 本地盘点库 stockchecksearchgoods 表的一行。
     */
    public ContentValues getContentValues() {
        // Column keys are lowercase and differ from the field names, so renaming a column means
        // changing the matching put here; unset fields go in as null values, which an insert
        // stores as SQL NULL.
        ContentValues values = new ContentValues();
        values.put("shopid", shopId);
        values.put("goodsid", goodsId);
        values.put("goodsname", goodsName);
        values.put("barcode", barCode);
        return values;
    }
}
