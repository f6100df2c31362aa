/*
 * Extends BaseRemoteBo with a page size and a list of AllShopVo entries, adding only plain getters
 * and setters to what the parent provides.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class AllShopListIncludeCompanyBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private Integer pageSize;
    /**
     * The list is stored by reference, not copied, and is null until set.
     */
    private List<AllShopVo> allShopList;

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<AllShopVo> getAllShopList() {
        return allShopList;
    }

    public void setAllShopList(List<AllShopVo> allShopList) {
        this.allShopList = allShopList;
    }
}
