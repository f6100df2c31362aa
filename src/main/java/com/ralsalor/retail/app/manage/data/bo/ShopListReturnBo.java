/*
 * Returns shops as two lists, WareHouseVo and AllShopVo, along with a page count and
 * lastCreateTime. The two lists are separate fields; nothing here keeps them in step or relates
 * pageCount to their sizes.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.fire.data.WareHouseVo;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class ShopListReturnBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so null is possible when the value was never set.
     */
    private Integer pageCount;
    private List<WareHouseVo> wareHouseList;
    private List<AllShopVo> allShopList;
    /**
     * Boxed Long; null when unset.
     */
    private Long lastCreateTime;

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public List<WareHouseVo> getWareHouseList() {
        return wareHouseList;
    }

    public void setWareHouseList(List<WareHouseVo> wareHouseList) {
        this.wareHouseList = wareHouseList;
    }

    public List<AllShopVo> getAllShopList() {
        return allShopList;
    }

    public void setAllShopList(List<AllShopVo> allShopList) {
        this.allShopList = allShopList;
    }

    public Long getLastCreateTime() {
        return lastCreateTime;
    }

    public void setLastCreateTime(Long lastCreateTime) {
        this.lastCreateTime = lastCreateTime;
    }
}
