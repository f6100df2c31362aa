package com.ralsalor.retail.member.data;

import java.util.List;

/**
 * One promotion activity of the older promotion lists (swap, coupon, gift, cut, second-item
 * discount): its name, id, edit flag, version and items.
 */
public interface SalesActivityVo {

    String getActivityName();

    void setActivityName(String activityName);

    String getSalesId();

    short getFlg();

    int getLastVer();

    void setLastVer(int lastVer);

    List<SalesInfoVo> getSalesInfoVoList();

    void setSalesInfoVoList(List<SalesInfoVo> salesInfoVoList);
}
