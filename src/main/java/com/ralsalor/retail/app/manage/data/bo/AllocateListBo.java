/*
 * Pairs a list of AllocateVo with a pageSize on top of the BaseRemoteBo fields, each with a plain
 * getter and setter and no link between them.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.AllocateVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class AllocateListBo extends BaseRemoteBo {
    private static final long serialVersionUID = 8792360174878086364L;
    /** 配送列表 */
    private List<AllocateVo> allocateList;

    /** 每页显示行数 */
    private Integer pageSize;

    public List<AllocateVo> getAllocateList() {
        return allocateList;
    }

    public void setAllocateList(List<AllocateVo> allocateList) {
        this.allocateList = allocateList;
    }

    /**
     * Boxed Integer, so it is null until set, and a caller that unboxes it into an int must handle
     * that case.
     */
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
