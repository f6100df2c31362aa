/*
 * Returns a Long lastDateTime and a list of SellReturnVo wrappers, each wrapper holding one
 * RetailSellReturnVo through a plain accessor pair.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.io.Serializable;
import java.util.List;

/**
 * 零售单返回对象
 *
 */
public class RetailSellReturnVoResult extends BaseRemoteBo {
    private static final long serialVersionUID = 1L;

    /**
     * 最后时间
     */
    private Long lastDateTime;

    private List<SellReturnVo> sellReturnList;

    /**
     * Inner, non-static class, so every instance is bound to an enclosing
     * RetailSellReturnVoResult; code outside the class creates one with result.new SellReturnVo().
     */
    public class SellReturnVo implements Serializable {

        private RetailSellReturnVo sellReturn;

        public RetailSellReturnVo getSellReturn() {
            return sellReturn;
        }

        public void setSellReturn(RetailSellReturnVo sellReturn) {
            this.sellReturn = sellReturn;
        }
    }

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public List<SellReturnVo> getSellReturnList() {
        return sellReturnList;
    }

    public void setSellReturnList(List<SellReturnVo> sellReturnList) {
        this.sellReturnList = sellReturnList;
    }

}
