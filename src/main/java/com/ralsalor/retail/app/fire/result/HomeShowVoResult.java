/*
 * Holds a single HomeShowVo, the one-item variant of the list that HomeShowResult carries.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.HomeShowVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class HomeShowVoResult extends BaseRemoteBo {

    private static final long serialVersionUID = 5121417583113689503L;

    private HomeShowVo homeShowVo;

    /**
     * @return the homeShowVo
     */
    public HomeShowVo getHomeShowVo() {
        return homeShowVo;
    }

    /**
     * @param homeShowVo
     *            the homeShowVo to set
     */
    public void setHomeShowVo(HomeShowVo homeShowVo) {
        this.homeShowVo = homeShowVo;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        // Static, so it is called on the class. It returns the fixed serialVersionUID constant and
        // does not depend on any instance.
        return serialVersionUID;
    }
}
