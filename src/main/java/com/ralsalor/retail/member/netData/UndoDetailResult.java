/*
 * Holds one RechargeRecordDetailsVo under the name chargeRecordDetail, extending BaseResult, and
 * both accessors pass the reference through unchanged.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.RechargeRecordDetailsVo;

public class UndoDetailResult extends BaseResult {
    private RechargeRecordDetailsVo chargeRecordDetail;

    public RechargeRecordDetailsVo getChargeRecordDetail() {
        return chargeRecordDetail;
    }

    public void setChargeRecordDetail(RechargeRecordDetailsVo chargeRecordDetail) {
        this.chargeRecordDetail = chargeRecordDetail;
    }

    
}
