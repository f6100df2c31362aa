/*
 * Serializable value pairing a goods id with a list of MicroGoodsImageVo entries. Both are plain
 * references that are set and read back unchanged.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.manage.data.MicroGoodsImageVo;
import java.io.Serializable;
import java.util.List;

public class MicroGoodsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsId;
    /**
     * Each MicroGoodsImageVo in this list must itself be serializable. Otherwise serializing this
     * object with a non-empty list throws NotSerializableException.
     */
    private List<MicroGoodsImageVo> infoImageVoList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public List<MicroGoodsImageVo> getInfoImageVoList() {
        return infoImageVoList;
    }

    public void setInfoImageVoList(List<MicroGoodsImageVo> infoImageVoList) {
        this.infoImageVoList = infoImageVoList;
    }
}
