package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.IncomeVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * Main-screen data: the income list plus activity information for the shop.
 */
public class MainDataBo extends BaseRemoteBo {

    private static final long    serialVersionUID = -5644689294550959892L;
    private List<IncomeVo>       incomeVoList;
    /**
     * 该店是否有进行中活动
     */
    private Short                isHasAction;
    /**
     * Boxed Long, null when no end time is supplied; unboxing it needs a null check first.
     */
    private Long                 endTime;

    /**
     * @return the incomeVoList
     */
    public List<IncomeVo> getIncomeVoList() {
        return incomeVoList;
    }

    /**
     * @param incomeVoList the incomeVoList to set
     */
    public void setIncomeVoList(List<IncomeVo> incomeVoList) {
        this.incomeVoList = incomeVoList;
    }

    /**
     * @return the isHasAction
     */
    public Short getIsHasAction() {
        return isHasAction;
    }

    /**
     * @param isHasAction the isHasAction to set
     */
    public void setIsHasAction(Short isHasAction) {
        this.isHasAction = isHasAction;
    }

    /**
     * @return the endTime
     */
    public Long getEndTime() {
        return endTime;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

}
