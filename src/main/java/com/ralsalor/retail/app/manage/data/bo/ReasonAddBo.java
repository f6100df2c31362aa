/*
 * Carries one reason id string in a BaseRemoteBo subclass.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class ReasonAddBo extends BaseRemoteBo
{

    private static final long serialVersionUID = 889438340918968622L;
    
    /**
     * The field and its accessors are spelled resonId, so use that exact name when reading or
     * writing it.
     */
    private String resonId;

    public String getResonId() {
        return resonId;
    }

    public void setResonId(String resonId) {
        this.resonId = resonId;
    }
    

}
