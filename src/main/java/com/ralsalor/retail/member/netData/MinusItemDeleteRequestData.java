/*
 * Request for deleting a full-reduction activity. It holds only that activity's ID on top of
 * BaseRequestData.
 */
package com.ralsalor.retail.member.netData;

/**
 * ClassName: MinusItemDeleteRequestData <br/>
 * <p/>
 * Description: 删除满减 请求参数 <br/>
 */
public class MinusItemDeleteRequestData extends BaseRequestData {
    private String salesMatchRuleMinusId;

    public String getSalesMatchRuleMinusId() {
        return salesMatchRuleMinusId;
    }

    public void setSalesMatchRuleMinusId(String salesMatchRuleMinusId) {
        this.salesMatchRuleMinusId = salesMatchRuleMinusId;
    }
}
