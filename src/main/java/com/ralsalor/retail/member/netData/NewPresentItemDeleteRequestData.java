/*
 * Request for deleting a spend-threshold gift activity. It holds only that activity's ID on top of
 * BaseRequestData.
 */
package com.ralsalor.retail.member.netData;

/**
 * ClassName: NewPresentItemDeleteRequestData <br/>
 * <p/>
 * Description: 删除满赠 请求参数 <br/>
 */
public class NewPresentItemDeleteRequestData extends BaseRequestData {
    private String salesMatchRuleSendId;

    public String getSalesMatchRuleSendId() {
        return salesMatchRuleSendId;
    }

    public void setSalesMatchRuleSendId(String salesMatchRuleSendId) {
        this.salesMatchRuleSendId = salesMatchRuleSendId;
    }
}
