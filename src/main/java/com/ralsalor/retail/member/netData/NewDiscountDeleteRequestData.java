/*
 * Request for deleting a second-item-discount activity. It holds only that activity's ID on top of
 * BaseRequestData.
 */
package com.ralsalor.retail.member.netData;

/**
 * ClassName: NewDiscountDeleteRequestData <br/>
 * <p/>
 * Description: 删除第二件折扣 请求参数 <br/>
 */
public class NewDiscountDeleteRequestData extends BaseRequestData {
    private String salesSecondDiscountId;

    public String getSalesSecondDiscountId() {
        return salesSecondDiscountId;
    }

    public void setSalesSecondDiscountId(String salesSecondDiscountId) {
        this.salesSecondDiscountId = salesSecondDiscountId;
    }
}
