/*
 * Extends BaseRemoteBo with one string field, meBirSaleId, exposed only through a plain getter and
 * setter.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class SaveBirthDetailResult extends BaseRemoteBo {

    String meBirSaleId;

    public String getMeBirSaleId() {
        return meBirSaleId;
    }

    public void setMeBirSaleId(String meBirSaleId) {
        this.meBirSaleId = meBirSaleId;
    }
}
