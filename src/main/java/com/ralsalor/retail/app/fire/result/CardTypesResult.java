/*
 * Result that adds a list of SalesKindCardVo to BaseRemoteBo; the list is null until
 * setKindCardList stores the caller's reference.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.SalesKindCardVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 发卡方式返回参数
 */
public class CardTypesResult extends BaseRemoteBo {

    private List<SalesKindCardVo> kindCardList;

    public List<SalesKindCardVo> getKindCardList() {
        return kindCardList;
    }

    public void setKindCardList(List<SalesKindCardVo> kindCardList) {
        this.kindCardList = kindCardList;
    }

}
