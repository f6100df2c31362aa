/*
 * Wraps one recharge record detail object in a BaseResult.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.ChargeRecordDetailVo;

public class GetChargeRecordDetailResult extends BaseResult {

    /**
     * The field and its accessors use the name rechargeRecordDetailsVo while the type is
     * ChargeRecordDetailVo. The object is held by reference and is null until set.
     */
    private ChargeRecordDetailVo rechargeRecordDetailsVo ;
    
    

	/**
	 * rechargeRecordDetailsVo
	 * @return  the rechargeRecordDetailsVo
	 */
	
	public ChargeRecordDetailVo getRechargeRecordDetailsVo() {
		return rechargeRecordDetailsVo;
	}
	

	/**
	 * @param rechargeRecordDetailsVo the rechargeRecordDetailsVo to set
	 */
	public void setRechargeRecordDetailsVo(
			ChargeRecordDetailVo rechargeRecordDetailsVo) {
		this.rechargeRecordDetailsVo = rechargeRecordDetailsVo;
	}
    
}
