package com.ralsalor.retail.member.data.recharge.bo;

import com.ralsalor.retail.member.data.recharge.base.BaseMoneyFlow;

public class MoneyFlow extends BaseMoneyFlow{

	private static final long serialVersionUID = 1L;
	/**
	 * Action codes 1 to 6 and 8 are used; 7 is not defined here. Some codes are primitive short
	 * and others boxed Short, so == against a boxed value compares references.
	 */
	public static final short ACTION_CHARGE=1;      //充值
    public static final short ACTION_PAY=2;         //支付
    public static final short ACTION_CHANGE=3;      //修改
    public static final short ACTION_BACK=4;        //退款
    public static final Short ACTION_SIGNBILL_PAY=5;//签单支付
    public static final Short ACTION_SIGNBILL_BACK=6;//签单退款
    public static final short STATUS_CANCEL=0;	 //作废
    public static final short STATUS_VALID=1;		 //有效
    public static final Short PAY_CASH = 1;//现金
    public static final Short PAY_CARD = 2;//刷卡
    public static final Short PAY_THREE=3;//第三方
    public static final Short PAY_FREE=4;//免单
    /**
     * The signed-bill pay mode reuses the same value as ACTION_SIGNBILL_PAY, which is 5.
     */
    public static final Short PAY_OTHER=ACTION_SIGNBILL_PAY;//签单
    public static final short ACTION_BACK_RECHARGE = 8;  //充值退款

    @Override
    public Object cloneBind(){
    	// The doClone of BaseMoneyFlow copies the money flow fields and the base fields.
    	MoneyFlow bo=new MoneyFlow();
    	doClone(bo);
    	return bo;
    }
    
    
}
