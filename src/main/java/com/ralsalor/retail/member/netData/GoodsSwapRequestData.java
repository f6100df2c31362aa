package com.ralsalor.retail.member.netData;

/**
 * ClassName: GoodsSwapRequestData <br/>
 * <p/>
 * Description: 特价换购 请求参数 <br/>
 */
public class GoodsSwapRequestData extends BaseRequestData {
    private String salesId;

    /**
     * Null unless set.
     */
    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

}
