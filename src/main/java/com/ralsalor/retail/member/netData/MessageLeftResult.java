/*
 * Pairs a String number with a list of SmsPackageVo entries on top of BaseResult; both are stored
 * and returned as references.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SmsPackageVo;
import java.util.List;

public class MessageLeftResult extends BaseResult {
    /**
     * number is a String, not a numeric type, so arithmetic needs parsing first, and
     * Integer.parseInt throws NumberFormatException on non-digit text.
     */
    private String number;
    private List<SmsPackageVo> smsPackageVoList;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<SmsPackageVo> getSmsPackageVoList() {
        return smsPackageVoList;
    }

    public void setSmsPackageVoList(List<SmsPackageVo> smsPackageVoList) {
        this.smsPackageVoList = smsPackageVoList;
    }
}
