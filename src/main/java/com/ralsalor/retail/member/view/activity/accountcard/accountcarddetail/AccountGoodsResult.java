/*
 * Holds the goods list returned by a remote call, on top of the shared fields of the common remote
 * result base class.
 */
package com.ralsalor.retail.member.view.activity.accountcard.accountcarddetail;

import com.ralsalor.retail.member.data.AccountGoodsVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class AccountGoodsResult extends BaseRemoteBo {
    private List<AccountGoodsVo> goodsList;

    public List<AccountGoodsVo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<AccountGoodsVo> goodsList) {
        this.goodsList = goodsList;
    }
}
