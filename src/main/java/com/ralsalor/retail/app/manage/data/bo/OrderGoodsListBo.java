/*
 * Holds one page of order goods as a list of OrderGoodsVo plus a page size; as a BaseRemoteBo it
 * can be the class AsyncHttpPost parses a reply into.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.OrderGoodsVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class OrderGoodsListBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private List<OrderGoodsVo> orderGoodsList;
    /**
     * Boxed Integer, so it can be null and must be checked before unboxing.
     */
    private Integer pageSize;

    public List<OrderGoodsVo> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(List<OrderGoodsVo> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
