/*
 * Holds a list of dictionary entries for reason choices behind one getter and setter pair. The
 * list is held by reference and may be null.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.DicVo;

import java.util.List;

/**
 * 原因选择bo
 * 
 */
public class ReasonListBo extends BaseRemoteBo {

    private static final long serialVersionUID = 4760922594220223862L;

    // 原因list
    private List<DicVo> returnResonList;

    /**
     * @return returnResonList
     */
    public List<DicVo> getReturnResonList() {
        return returnResonList;
    }

    /**
     * @param returnResonList 要设置的 returnResonList
     */
    public void setReturnResonList(List<DicVo> returnResonList) {
        // Stores the caller's list itself without copying, so later edits to it show through the
        // getter.
        this.returnResonList = returnResonList;
    }

}
