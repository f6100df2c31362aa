/*
 * Holds two lists on a BaseRemoteBo subclass: attachment entries and goods info images. Each
 * setter stores the list reference it is given, with no copy or null check.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.MicroAttachmentVo;
import com.ralsalor.retail.app.manage.data.MicroGoodsImageVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.ArrayList;


public class MicroAttachmentBo extends BaseRemoteBo {

    private static final long serialVersionUID = 5766750095045683070L;
    private ArrayList<MicroAttachmentVo> attachmentList;
    private ArrayList<MicroGoodsImageVo> infoImageVoList;

    public ArrayList<MicroAttachmentVo> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Sets the list that getAttachmentList returns. The setter and getter have different names, so
     * pair them through the attachmentList field rather than by name.
     */
    public void setPicList(ArrayList<MicroAttachmentVo> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public ArrayList<MicroGoodsImageVo> getInfoImageVoList() {
        return infoImageVoList;
    }

    public void setInfoImageVoList(ArrayList<MicroGoodsImageVo> infoImageVoList) {
        this.infoImageVoList = infoImageVoList;
    }
}
