/*
 * Wraps one MicroStyleVo in a result object with a fixed serialVersionUID; the accessor pair
 * stores and returns the reference unchanged, and it is null until set.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.MicroStyleVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MicroStyleVoResult extends BaseRemoteBo {

    private static final long serialVersionUID = -5332135756062301352L;
    
    private MicroStyleVo microStyleVo;

    public MicroStyleVo getMicroStyleVo() {
        return microStyleVo;
    }

    public void setMicroStyleVo(MicroStyleVo microStyleVo) {
        this.microStyleVo = microStyleVo;
    }

}
