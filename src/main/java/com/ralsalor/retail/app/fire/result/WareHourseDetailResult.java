/*
 * Carries a remote response for a warehouse detail view: the warehouse record, a province list, a
 * shop list and a text flag for whether a record exists. It only stores and returns what callers
 * set.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.app.fire.data.WareHouseVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class WareHourseDetailResult extends BaseRemoteBo {

    private static final long serialVersionUID = 4917805990870112037L;

    /**
     * Stored by reference like allShopVoList, so the caller's list and this field are the same
     * object.
     */
    private List<ProvinceVo> addressList;

    private List<AllShopVo> allShopVoList;

    private WareHouseVo wareHouse;

    private String hasRecord;

    public String getHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(String hasRecord) {
        this.hasRecord = hasRecord;
    }

    public WareHouseVo getWareHouse() {
        return wareHouse;
    }

    public void setWareHouse(WareHouseVo wareHouse) {
        this.wareHouse = wareHouse;
    }

    public List<AllShopVo> getAllShopVoList() {
        return allShopVoList;
    }

    public void setAllShopVoList(List<AllShopVo> allShopVoList) {
        this.allShopVoList = allShopVoList;
    }

    public List<ProvinceVo> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<ProvinceVo> addressList) {
        this.addressList = addressList;
    }

    /**
     * Static accessor that exposes the serialization id constant declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
