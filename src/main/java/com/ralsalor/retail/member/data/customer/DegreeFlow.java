/*
 * Defines the short codes a points-flow record uses for its action type (1 consume, 2 exchange, 3
 * gift, 4 gift exchange, 5 points flow) and its status (0 cancelled, 1 valid), on top of
 * BaseDegreeFlow.
 */
package com.ralsalor.retail.member.data.customer;

import java.io.Serializable;

public class DegreeFlow extends BaseDegreeFlow implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 消费分数状态：消费1/换购2/赠送3/赠送换购4/积分流水5
	 */
	public final static short ACTION_CONSUME = 1;
	public final static short ACTION_CHANGE = 2;
	public final static short ACTION_GIFT = 3;
	public final static short ACTION_GIFT_CHANGE = 4;
	public final static short ACTION_DEGREE_FLOW = 5;
	

	/**
	 * 状态 0-取消 1-有效
	 */
	public final static short STATUS_CANCEL = 0;
	public final static short STATUS_VALID = 1;

	@Override
	public Object cloneBind() {
		return null;
	}

}
