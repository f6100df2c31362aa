/*
 * Reply to a shop list request: a pageSize plus a list of OrgOrShopVo and a list of AllShopVo, on
 * top of BaseResult. Either list stays null when the reply omits it, so callers check before
 * iterating.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.member.data.OrgOrShopVo;
import java.util.List;

public class AllShopListResult extends BaseResult {
    private Integer pageSize;
    private List<OrgOrShopVo> sonList;
    private List<AllShopVo> allShopList;

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<OrgOrShopVo> getSonList() {
        return sonList;
    }

    public void setSonList(List<OrgOrShopVo> sonList) {
        this.sonList = sonList;
    }

    public List<AllShopVo> getAllShopList() {
        return allShopList;
    }

    public void setAllShopList(List<AllShopVo> allShopList) {
        this.allShopList = allShopList;
    }
}
