/*
 * Holds a list of return goods guide entries and an Integer last update time. Each field has a
 * plain getter and setter, neither setter checks its input, and both fields are null until set.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.ReturnGoodsGuideVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 退货指引bo
 */
public class ReturnGoodsGuideBo extends BaseRemoteBo {
    
    /** 返回结果集 */
    List<ReturnGoodsGuideVo> returnGoodsGuideVoList;
    
    /** 最后更新时间 */
    private Integer lastDateTime;
    
    /**
     * @return returnGoodsGuideVoList
     */
    public List<ReturnGoodsGuideVo> getReturnGoodsGuideVoList() {
        return returnGoodsGuideVoList;
    }
    
    /**
     * @param returnGoodsGuideVoList 要设置的 returnGoodsGuideVoList
     */
    public void setReturnGoodsGuideVoList(List<ReturnGoodsGuideVo> returnGoodsGuideVoList) {
        // Keeps the given list by reference, so a caller that later adds to it changes what the
        // getter returns.
        this.returnGoodsGuideVoList = returnGoodsGuideVoList;
    }
    
    /**
     * @return lastDateTime
     */
    public Integer getLastDateTime() {
        return lastDateTime;
    }
    
    /**
     * @param lastDateTime 要设置的 lastDateTime
     */
    public void setLastDateTime(Integer lastDateTime) {
        // Stores the value as given: null stays null, and there is no conversion or range check.
        this.lastDateTime = lastDateTime;
    }
    
}
