/*
 * Plain holder pairing a return-reason name with an int value; the int defaults to 0 and the name
 * to null until set.
 */
package com.ralsalor.retail.app.manage.vo;

public class ReturnResonVo {
    /** 退货原因 */
    private String resonName;
    /** 值 */
    private int resonVal;
    
    public int getResonVal() {
        return resonVal;
    }
    public void setResonVal(int resonVal) {
        this.resonVal = resonVal;
    }
    
    public String getResonName() {
        return resonName;
    }
    public void setResonName(String resonName) {
        this.resonName = resonName;
    }

}
