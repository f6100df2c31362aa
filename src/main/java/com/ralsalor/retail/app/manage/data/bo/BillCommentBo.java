/*
 * Extends BaseRemoteBo with a single list of DicItemVo entries; the setter keeps the caller's list
 * reference rather than copying it.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.fire.result.DicItemVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class BillCommentBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private List<DicItemVo> dicItemList;

    public List<DicItemVo> getDicItemList() {
        return dicItemList;
    }

    public void setDicItemList(List<DicItemVo> dicItemList) {
        this.dicItemList = dicItemList;
    }
}
