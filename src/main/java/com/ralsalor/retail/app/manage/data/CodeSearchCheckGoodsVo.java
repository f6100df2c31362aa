package com.ralsalor.retail.app.manage.data;

import android.content.ContentValues;
import java.io.Serializable;

public class CodeSearchCheckGoodsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shopId;
    private ContentValues contentValues;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public ContentValues getContentValues() {
        return contentValues;
    }

    public void setContentValues(ContentValues contentValues) {
        this.contentValues = contentValues;
    }
}
