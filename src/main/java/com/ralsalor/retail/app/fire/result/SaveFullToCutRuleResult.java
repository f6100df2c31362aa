/*
 * Extends BaseRemoteBo with a single string field, minusRuleId, read and written only through its
 * getter and setter.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class SaveFullToCutRuleResult extends BaseRemoteBo {

    String minusRuleId;

    public String getMinusRuleId() {
        return minusRuleId;
    }

    public void setMinusRuleId(String minusRuleId) {
        this.minusRuleId = minusRuleId;
    }
}
