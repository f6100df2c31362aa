/*
 * Carries one list of PackGoodsVo on top of whatever BaseRemoteBo holds; the list is stored and
 * returned by reference and is null until setPackGoodsList is called.
 */
package com.ralsalor.retail.app.manage.data.basebo;

import com.ralsalor.retail.app.manage.data.PackGoodsVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class PackGoodsBo extends BaseRemoteBo {
    private static final long serialVersionUID = -1866412263262345891L;
    private List<PackGoodsVo> packGoodsList;

    public List<PackGoodsVo> getPackGoodsList() {
        return packGoodsList;
    }

    public void setPackGoodsList(List<PackGoodsVo> packGoodsList) {
        this.packGoodsList = packGoodsList;
    }
}
