/*
 * Response body whose saveResult is a boxed Boolean, so readers must handle null as well as true
 * and false.
 */
package com.ralsalor.retail.member.netData;

public class SaveMemberInfoResult extends BaseResult {
    private Boolean saveResult;

    public Boolean getSaveResult() {
        return saveResult;
    }

    public void setSaveResult(Boolean saveResult) {
        this.saveResult = saveResult;
    }
}
