/*
 * Returns a configuration list of DicVo entries for a sales report response through one plain
 * getter and setter.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.DicVo;

import java.util.List;

public class ReportSellListResult extends BaseResult {
    private List<DicVo> configList;

    public List<DicVo> getConfigList() {
        return configList;
    }

    public void setConfigList(List<DicVo> configList) {
        this.configList = configList;
    }
}
