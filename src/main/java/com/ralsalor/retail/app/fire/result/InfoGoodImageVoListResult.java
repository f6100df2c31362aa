/*
 * Carries a list of MicroGoodsImageVo entries from the manage data package under the field
 * infoImageVoList, passed in and out by reference.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.manage.data.MicroGoodsImageVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 货品图片List集合
 * 
 */
public class InfoGoodImageVoListResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * 货品图片列表
     */
    private List<MicroGoodsImageVo> infoImageVoList;

    public List<MicroGoodsImageVo> getInfoImageVoList() {
        return infoImageVoList;
    }

    /**
     * Keeps the list it is given, not a copy.
     */
    public void setInfoImageVoList(List<MicroGoodsImageVo> infoImageVoList) {
        this.infoImageVoList = infoImageVoList;
    }
}
