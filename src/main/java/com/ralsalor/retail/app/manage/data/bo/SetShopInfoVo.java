/*
 * Carries shop setup data made of a single activation code object, stored and returned by
 * reference.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.ActivationCodeVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.io.Serializable;

/**
 * 
 * @Description: 门店信息vo
 */
public class SetShopInfoVo extends BaseRemoteBo implements Serializable {

    /**
     * With no explicit serialVersionUID, the serialization runtime derives one from the class
     * structure, so adding or renaming members changes it.
     */
    private ActivationCodeVo activationCodeVo;

    public void setActivationCodeVo(ActivationCodeVo activationCodeVo) {
        this.activationCodeVo = activationCodeVo;
    }

    /**
     * @return ActivationCodeVo
     */
    public ActivationCodeVo getActivationCodeVo() {
        return activationCodeVo;
    }
}
