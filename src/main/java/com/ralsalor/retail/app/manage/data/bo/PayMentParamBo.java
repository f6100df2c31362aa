/*
 * Carries two separate lists in a BaseRemoteBo subclass, one of PayMentVo entries and one of PayVo
 * entries. Each list is stored and returned by reference.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.PayMentVo;
import com.ralsalor.retail.app.manage.data.PayVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class PayMentParamBo extends BaseRemoteBo {

    private static final long serialVersionUID = -5143579098149001034L;
    /**
     * The two lists are set independently. Nothing here ties their sizes or order together.
     */
    private List<PayMentVo> payMentVoList;

    private List<PayVo> payVoList;

    public List<PayMentVo> getPayMentVoList() {
        return payMentVoList;
    }

    public void setPayMentVoList(List<PayMentVo> payMentVoList) {
        this.payMentVoList = payMentVoList;
    }

    public List<PayVo> getPayVoList() {
        return payVoList;
    }

    public void setPayVoList(List<PayVo> payVoList) {
        this.payVoList = payVoList;
    }
}
