/*
 * Carries a list of return goods records together with a page size. The list and the Integer size
 * are set separately, and nothing here ties the size to the list length.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.ReturnGoodsVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 退货单列表bo
 * 
 * 
 */
public class ReturnGoodsListBo extends BaseRemoteBo {
    
    /**
     * Fixed serial version. If instances are serialized, changing it makes earlier serialized
     * forms fail to deserialize.
     */
    private static final long serialVersionUID = 6398439332261654815L;
    
    // 退货单List
    private List<ReturnGoodsVo> returnGoodsList;
    
    /**
     * Because this is an Integer, an unset size reads as null rather than 0, so callers that unbox
     * it must check first.
     */
    private Integer pageSize;
    
    /**
     * @return returnGoodsList
     */
    public List<ReturnGoodsVo> getReturnGoodsList() {
        return returnGoodsList;
    }
    
    /**
     * @param returnGoodsList 要设置的 returnGoodsList
     */
    public void setReturnGoodsList(List<ReturnGoodsVo> returnGoodsList) {
        this.returnGoodsList = returnGoodsList;
    }
    
    /**
     * @return pageSize
     */
    public Integer getPageSize() {
        return pageSize;
    }
    
    /**
     * @param pageSize 要设置的 pageSize
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
    
}
