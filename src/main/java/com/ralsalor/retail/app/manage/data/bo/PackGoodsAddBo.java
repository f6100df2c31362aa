/*
 * Holds four strings for a pack goods entry in a BaseRemoteBo subclass: id, number, message id and
 * last version.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;


public class PackGoodsAddBo extends BaseRemoteBo {
    private String packGoodsId;

    private String packGoodsNo;

    private String messageId;

    /**
     * Kept as a String here. PackGoodsDetailBo keeps its lastVer as a Long, so a value passed from
     * one class to the other needs converting.
     */
    private String lastVer;

    public String getPackGoodsId() {
        return packGoodsId;
    }

    public void setPackGoodsId(String packGoodsId) {
        this.packGoodsId = packGoodsId;
    }

    public String getPackGoodsNo() {
        return packGoodsNo;
    }

    public void setPackGoodsNo(String packGoodsNo) {
        this.packGoodsNo = packGoodsNo;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getLastVer() {
        return lastVer;
    }

    public void setLastVer(String lastVer) {
        this.lastVer = lastVer;
    }

}
