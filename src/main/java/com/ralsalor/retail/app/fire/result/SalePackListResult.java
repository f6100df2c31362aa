/*
 * Wraps the list of SalePackListBean entries from a remote call; the getter returns the stored
 * list itself, which is null until set.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 打包促销列表时由远程接口调用返回结果
 */
public class SalePackListResult extends BaseRemoteBo {

    private List<SalePackListBean> salePackList;

    public List<SalePackListBean> getSalePackList() {
        return salePackList;
    }

    public void setSalePackList(List<SalePackListBean> salePackList) {
        this.salePackList = salePackList;
    }
}
