/*
 * Holds three int counters on a BaseRemoteBo subclass, each with a plain getter and setter.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class MicroSaleBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive ints default to 0, so an unset counter reads as 0 rather than null.
     */
    private int nowCount;

    /**
     * The setters accept any int, including negatives. No sum or relation between the three
     * counters is checked.
     */
    private int insertCount;

    private int notInsertCount;

    public int getNowCount() {
        return nowCount;
    }

    public void setNowCount(int nowCount) {
        this.nowCount = nowCount;
    }

    public int getInsertCount() {
        return insertCount;
    }

    public void setInsertCount(int insertCount) {
        this.insertCount = insertCount;
    }

    public int getNotInsertCount() {
        return notInsertCount;
    }

    public void setNotInsertCount(int notInsertCount) {
        this.notInsertCount = notInsertCount;
    }

}
