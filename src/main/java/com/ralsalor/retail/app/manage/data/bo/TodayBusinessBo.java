/*
 * Holds business summary data as a flat list of summary entries, a list of lists for the month
 * view, and a Short action flag.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.adapter.SummerInfoVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class TodayBusinessBo extends BaseRemoteBo {

    private static final long serialVersionUID = -6617055186525507177L;

    private List<SummerInfoVo> summerOfDateList;

    /**
     * Nested list in which each inner list is one group of SummerInfoVo entries; the code that
     * fills it decides the grouping.
     */
    private List<List<SummerInfoVo>> summerOfMonthList;

    /**
     * Boxed Short, so it can be null in addition to its stored codes.
     */
    private Short isHasAction;

    public List<SummerInfoVo> getSummerOfDateList() {
        return summerOfDateList;
    }

    public void setSummerOfDateList(List<SummerInfoVo> summerOfDateList) {
        this.summerOfDateList = summerOfDateList;
    }

    public Short getIsHasAction() {
        return isHasAction;
    }

    public void setIsHasAction(Short isHasAction) {
        this.isHasAction = isHasAction;
    }

    public List<List<SummerInfoVo>> getSummerOfMonthList() {
        return summerOfMonthList;
    }

    public void setSummerOfMonthList(List<List<SummerInfoVo>> summerOfMonthList) {
        this.summerOfMonthList = summerOfMonthList;
    }
}
