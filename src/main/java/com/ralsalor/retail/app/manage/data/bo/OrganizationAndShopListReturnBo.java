/*
 * Carries a list of OrgOrShopVo entries and an Integer pageSize in a BaseRemoteBo subclass.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.OrgOrShopVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class OrganizationAndShopListReturnBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * These two fields are package-private rather than private, so classes in this package can
     * read or write them directly and bypass the accessors.
     */
    List<OrgOrShopVo> sonList;

    Integer pageSize;

    public List<OrgOrShopVo> getSonList() {
        return sonList;
    }

    public void setSonList(List<OrgOrShopVo> sonList) {
        this.sonList = sonList;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

}
