/*
 * Wraps a list of HomeShowVo entries for the home page reply. The list reference passes through
 * unchanged, and the getter returns null if the setter was never called.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.HomeShowVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 首页信息
 */
public class HomeShowResult extends BaseRemoteBo {

    private static final long serialVersionUID = -5289480614372012808L;

    /**
     * 首页信息列表
     */
    private List<HomeShowVo> homeShowVoList;

    /**
     * @return the homeShowVoList
     */
    public List<HomeShowVo> getHomeShowVoList() {
        return homeShowVoList;
    }

    /**
     * @param homeShowVoList
     *            the homeShowVoList to set
     */
    public void setHomeShowVoList(List<HomeShowVo> homeShowVoList) {
        // Stores the caller's list itself, not a copy.
        this.homeShowVoList = homeShowVoList;
    }
}
