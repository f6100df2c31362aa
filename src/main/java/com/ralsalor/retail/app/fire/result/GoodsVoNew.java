/*
 * Extends GoodsVo with two extra fields: a microShelveStatus string and a microIsSale flag.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.GoodsVo;

public class GoodsVoNew extends GoodsVo {
    private String microShelveStatus;

    /**
     * Primitive boolean, so it reads false until set. The getter follows the is-prefix bean
     * naming, which gives isMicroIsSale.
     */
    private boolean microIsSale;

    /**
     * @return the microShelveStatus
     */
    public String getMicroShelveStatus() {
        return microShelveStatus;
    }

    /**
     * @param microShelveStatus
     *            the microShelveStatus to set
     */
    public void setMicroShelveStatus(String microShelveStatus) {
        this.microShelveStatus = microShelveStatus;
    }

    public boolean isMicroIsSale() {
        return microIsSale;
    }

    public void setMicroIsSale(boolean microIsSale) {
        this.microIsSale = microIsSale;
    }
}
