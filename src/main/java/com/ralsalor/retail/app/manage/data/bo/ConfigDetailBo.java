/*
 * Bundles two lists on top of BaseRemoteBo, configVoList of ConfigVo and configList of DicVo, each
 * set and read on its own.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.ConfigVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.DicVo;

import java.util.List;

public class ConfigDetailBo extends BaseRemoteBo {
    private static final long serialVersionUID = 1L;
    /**
     * 配置项列表
     */
    private List<ConfigVo> configVoList;

    /**
     * 字典表list
     */
    private List<DicVo>    configList;

    public List<ConfigVo> getConfigVoList() {
        return configVoList;
    }

    public void setConfigVoList(List<ConfigVo> configVoList) {
        this.configVoList = configVoList;
    }

    /**
     * Returns the DicVo list, not the ConfigVo one; the two lists are not linked, and one may be
     * set while the other stays null.
     */
    public List<DicVo> getConfigList() {
        return configList;
    }

    public void setConfigList(List<DicVo> configList) {
        this.configList = configList;
    }
}
