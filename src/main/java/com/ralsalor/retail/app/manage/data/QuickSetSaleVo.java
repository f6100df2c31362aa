/*
 * Carries a count and a status code returned by a remote call, alongside BaseRemoteBo's fields;
 * both are primitive ints, so they read 0 until set.
 */
package com.ralsalor.retail.app.manage.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.io.Serializable;

/**
 * 一键清仓
 *
 */
public class QuickSetSaleVo extends BaseRemoteBo implements Serializable {
    private int               count;
    private int               quickSetStatus;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getQuickSetStatus() {
        return quickSetStatus;
    }

    public void setQuickSetStatus(int quickSetStatus) {
        this.quickSetStatus = quickSetStatus;
    }

}
