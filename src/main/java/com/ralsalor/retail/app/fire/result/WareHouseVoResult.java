/*
 * Result object carrying one list of WareHouseVo entries on top of the inherited BaseRemoteBo
 * fields, held by reference so a null list stays null.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.WareHouseVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class WareHouseVoResult extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private List<WareHouseVo> wareHouseList;

    public List<WareHouseVo> getWareHouseList() {
        return wareHouseList;
    }

    public void setWareHouseList(List<WareHouseVo> wareHouseList) {
        this.wareHouseList = wareHouseList;
    }
}
